package com.google.android.gms.tasks;

/**
 * Stand-in for Play services tasks.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}

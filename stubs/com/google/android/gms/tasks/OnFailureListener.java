package com.google.android.gms.tasks;

/**
 * Stand-in for Play services tasks.
 */
public interface OnFailureListener {
    void onFailure(Exception e);
}

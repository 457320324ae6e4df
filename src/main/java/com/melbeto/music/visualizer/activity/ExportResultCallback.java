/*
 * Continues an export after the interstitial closes. It marks the ad as shown only on a successful
 * dismissal, then always calls startExport with the task's quality and the cached frame paths.
 */
package com.melbeto.music.visualizer.activity;

import java.util.ArrayList;

import ads.interstitial.InterstitialAdManager;

// Delegates interstitial result back to the task/activity
public class ExportResultCallback implements InterstitialAdManager.InterstitialAdCallback {
    public final ArrayList list;
    public final ExportPrepareTask task;

    public ExportResultCallback(ExportPrepareTask task, ArrayList list) {
        this.task = task;
        this.list = list;
    }

    @Override
    public void onResult(boolean interstitialDismissSuccess) {
        if (interstitialDismissSuccess) {
            InterstitialAdManager.markShown();
        }
        // Runs whatever the ad outcome, so a failed ad never blocks the export.
        task.activity.startExport(task.quality, list);
    }
}

package com.melbeto.music.visualizer.activity;

import java.util.ArrayList;

import ads.InterstitialAdManager;

// Delegates interstitial result back to the task/activity
public class ExportResultCallback implements InterstitialAdManager.OnAdClosedListener {
    public final ArrayList list;
    public final ExportPrepareTask task;

    public ExportResultCallback(ExportPrepareTask task, ArrayList list) {
        this.task = task;
        this.list = list;
    }

    /**
     * Export starts whether or not the ad was dismissed successfully. Only a successful dismissal
     * marks the ad as shown.
     */
    @Override
    public void onAdClosed(boolean interstitialDismissSuccess) {
        if (interstitialDismissSuccess) {
            InterstitialAdManager.instance.markShown();
        }
        task.activity.startExport(task.quality, list);
    }
}

/*
 * Prepares an export off the main thread: it shows the loading dialog and pauses playback, then
 * writes the activity's preview frames to cache files. Back on the main thread it hides the
 * dialog, resets the interstitial counter and shows an interstitial. ExportResultCallback then
 * passes the saved paths and the quality to EditorActivity.startExport.
 */
package com.melbeto.music.visualizer.activity;

import android.os.AsyncTask;

import com.melbeto.music.visualizer.utils.BitmapUtils;

import java.util.ArrayList;

import ratio.AspectRatios;

public class ExportPrepareTask extends AsyncTask<Void, Void, ArrayList<String>> {

    /**
     * Held strongly so the callback can reach startExport after the ad closes.
     */
    public final EditorActivity activity;
    public final AspectRatios.QualityLevel quality;

    public ExportPrepareTask(EditorActivity activity, AspectRatios.QualityLevel quality) {
        this.activity = activity;
        this.quality = quality;
    }

    @Override
    public void onPreExecute() {
        activity.showLoadingDialog();
        activity.pausePlayback();
    }

    @Override
    public ArrayList<String> doInBackground(Void... v) {
        return prepareBitmaps();
    }

    @Override
    public void onPostExecute(ArrayList<String> list) {
        onBitmapsReady(list);
    }

    public ArrayList<String> prepareBitmaps() {
        // Uses the letterboxed preview frames rather than the raw backgrounds, so the exported
        // frames match the preview size.
        return BitmapUtils.saveBitmapsToCache(activity, activity.previewBitmaps);
    }

    // Shows an interstitial ad before the saved backgrounds are handed to the export screen
    public void onBitmapsReady(ArrayList<String> list) {
        activity.hideLoadingDialog();
        // Passes 8000 ms to the activity's interstitial counter reset before the ad is requested.
        activity.resetInterstitialCounter(8000L);
        activity.showInterstitialAd(new ExportResultCallback(this, list));
    }
}

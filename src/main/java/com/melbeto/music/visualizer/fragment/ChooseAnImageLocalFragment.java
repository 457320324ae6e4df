/*
 * Lets the user pick one image through MediaPicker and passes the chosen URI, with a photo tag, to
 * the host activity. onCreate registers the picker with a limit of 1, and initViews launches it.
 * The selection callback stores the first URI and calls ImageChooserListener when the host
 * implements it. The tag comes from extra_custom_photo_type, or WatermarkFragment's simple name
 * when there are no arguments. Picker errors and the back button both pop the back stack to this
 * fragment's tag.
 */
package com.melbeto.music.visualizer.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import app.databinding.AbstractChooseAnImageBinding;
import app.media.MediaPicker;
import app.util.AppLog;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.AudioUtils;

import java.util.ArrayList;

public class ChooseAnImageLocalFragment extends BaseFragment<AbstractChooseAnImageBinding> {

    public static final String LOG_TAG = ChooseAnImageLocalFragment.class.getSimpleName();

    public ImageChooserListener listener;
    /**
     * Starts as Uri.EMPTY rather than null, and afterwards holds the first picked URI.
     */
    public Uri selectedUri = Uri.EMPTY;

    public interface ImageChooserListener {
        void onImageChosen(Uri uri, String photoTag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_an_image_local;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        MediaPicker.INSTANCE.launchImagePicker();
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.backButton.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (context instanceof ImageChooserListener) {
            listener = (ImageChooserListener) context;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks rejected by AudioUtils.isClickAllowed are dropped before any branch runs.
        if(!AudioUtils.isClickAllowed()) {
            return;
        }

        if (view == binding.backButton) {
            logEvent("choose_an_image_local_frag_click_close", null);

            ((BaseActivity) context).popBackStackTo(LOG_TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The limit of 1 restricts the picker to one image, and only index 0 of the returned list
        // is read.
        MediaPicker.INSTANCE.registerPicker(this, 1, new MediaPicker.PickerListener() {
            @Override
            public void onSelected(ArrayList uris) {
                selectedUri = (Uri) uris.get(0);
                // The URI is kept even when there is no listener; only the callback is skipped.
                if (listener != null) {
                    String tag = WatermarkFragment.class.getSimpleName();

                    Bundle args = getArguments();
                    if (args != null) {
                        // When arguments exist but lack this key, getString returns null and null
                        // becomes the tag.
                        tag = args.getString("extra_custom_photo_type");
                    }

                    logEvent("choose_an_image_local_frag_click_next", null);
                    listener.onImageChosen(selectedUri, tag);
                }
            }

            @Override
            public void onError(String message) {
                AppLog.logInfo(LOG_TAG + "Google picker onError: " + message);
                ((BaseActivity) context).popBackStackTo(LOG_TAG);
            }
        });
    }
}

/*
 * Reorders the background photos. It registers on EventBus, asks the listener for photos through
 * onReady, and on "on_send_raw_background_to_order" shows a copy of them in a horizontal list
 * whose items can be dragged via ItemTouchHelper. Apply hands that list back. Close, or apply
 * before any photos arrive, calls onClose. The fragment always pops itself off the back stack
 * after a click.
 */
package com.melbeto.music.visualizer.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.melbeto.music.visualizer.base.BaseActivity;
import com.melbeto.music.visualizer.base.BaseFragment;
import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.model.EventBusModel;
import com.melbeto.music.visualizer.utils.DragTouchCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PhotoOrderAdapter;
import app.databinding.FragmentPhotoOrderBinding;

/**
 * Reorders the background photos by dragging. The host sends its photos on request (onReady,
 * answered with "on_send_raw_background_to_order"); apply hands back the new order.
 */
public class PhotoOrderFragment extends BaseFragment<FragmentPhotoOrderBinding> {
    private PhotoOrderListener listener;
    /**
     * Null until the photo event arrives.
     */
    private List<Bitmap> bitmaps;

    public interface PhotoOrderListener {
        void onReady();

        void onApply(List<Bitmap> bitmaps);

        void onClose();
    }

    public void setOrderListener(PhotoOrderListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo_order;
    }

    @Override
    public void setupViews(Bundle savedInstanceState, View rootView) {
        binding.rllFragmentPhotoOrderApplyContainer.titleText.setText(R.string.label_order);
        binding.rllFragmentPhotoOrderApplyContainer.closeButton.setOnClickListener(this);
        binding.rllFragmentPhotoOrderApplyContainer.applyButton.setOnClickListener(this);
        binding.rcvFragmentPhotoOrderList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Registered before onReady, so a reply the host posts synchronously from onReady is still
        // delivered here.
        EventBus.getDefault().register(this);
        if (listener != null) {
            listener.onReady();
        }
    }

    @Subscribe
    public void getEventBus(EventBusModel event) {
        if ("on_send_raw_background_to_order".equals(event.getCommand())) {
            // Copied into a new list, so reordering never changes the list the host sent. This
            // copy is what the adapter shows and what apply returns.
            bitmaps = new ArrayList<>(event.getBitmapList());
            PhotoOrderAdapter adapter = new PhotoOrderAdapter(context, bitmaps);
            binding.rcvFragmentPhotoOrderList.setAdapter(adapter);
            // Drag gestures are forwarded to the adapter's moveItem.
            new ItemTouchHelper(new DragTouchCallback(adapter::moveItem)).attachToRecyclerView(binding.rcvFragmentPhotoOrderList);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered with the view, so later events cannot touch a binding that is gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // When no photos have arrived yet, apply takes the onClose branch instead.
            if (v == binding.rllFragmentPhotoOrderApplyContainer.applyButton && bitmaps != null) {
                logEvent("photo_order_fragment_apply", null);
                listener.onApply(bitmaps);
            } else {
                listener.onClose();
            }
        }
        ((BaseActivity) context).popBackStackTo(PhotoOrderFragment.class.getSimpleName());
    }
}

/*
 * A progress dialog with no buttons that cannot be cancelled. The owner feeds it percentages
 * through setProgress and has to close it with dismiss, since back presses and outside touches are
 * disabled.
 */
package app.ui.dialog;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.DialogDownloadPhotoBinding;

public class DownloadPhotoDialog extends base.BaseBindingDialog<DialogDownloadPhotoBinding> {

    public DownloadPhotoDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_download_photo;
    }

    @Override
    public void initView() {
        // The range is 0 to 100, so callers pass percentages.
        binding.progressBar.setMax(100);
        binding.progressBar.setProgress(0);
    }

    @Override
    public void onClick(View view) {

    }

    public void setProgress(int progress) {
        // The animated setProgress overload exists only from API level N; on older devices the bar
        // jumps straight to the new value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress(progress, true);
        } else {
            binding.progressBar.setProgress(progress);
        }
    }
}

/*
 * Presents an available update. showUpdateInfo fills in the version name and the release notes,
 * and for a forced update it hides the later button, leaving update as the only way out of this
 * dialog, which cannot be cancelled. The update button closes the dialog and opens the store
 * listing for the stored package name.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import com.melbeto.music.visualizer.maker.R;
import com.melbeto.music.visualizer.utils.StorageUtils;

import app.databinding.AbstractDialogUpdateAppBinding;

public class UpdateAppDialog extends base.BaseBindingDialog<AbstractDialogUpdateAppBinding> {
    /**
     * Used if showUpdateInfo is never called; showUpdateInfo replaces it with the package name
     * from the update info.
     */
    public String packageName = "com.melbeto.music.visualizer.maker";

    public UpdateAppDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update_app;
    }

    @Override
    public void initView() {
        binding.laterButton.setOnClickListener(this);
        binding.okButton.setOnClickListener(this);
    }

    public void showUpdateInfo(update.UpdateChecker.UpdateInfo updateInfo) {
        packageName = updateInfo.getPackageName();
        binding.versionNameText.setText(updateInfo.getVersionName());
        binding.whatNewsText.setText(updateInfo.getWhatsNew());
        if (updateInfo.isForceUpdate()) {
            binding.laterButton.setVisibility(View.GONE);
        } else {
            binding.laterButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        // Each button logs its own event before acting, so both choices are recorded even though
        // both close the dialog.
        if (view == binding.laterButton) {
            logEvent("update_dialog_click_cancel", null);
            dismiss();
        } else if (view == binding.okButton) {
            logEvent("update_dialog_click_update", null);
            dismiss();
            // The store opens for packageName as last set, which is the default unless
            // showUpdateInfo has run.
            StorageUtils.openStoreListing(context, packageName);
        }
    }
}

/*
 * Binding for a download-photo dialog that exposes its single ProgressBar as a final field after
 * handing the usual arguments to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

public abstract class DialogDownloadPhotoBinding extends ViewDataBinding {

	public final ProgressBar progressBar;

	public DialogDownloadPhotoBinding(Object bindingComponent, View root, int localFieldCount
			, ProgressBar progressBar
	) {
		super(bindingComponent, root, localFieldCount);
		this.progressBar = progressBar;
	}
}

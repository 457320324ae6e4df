/*
 * Keeps the dialog's two buttons as final fields. They are assigned by position from the
 * constructor after ViewDataBinding is set up with the component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DialogPauseDownloadMusicBindingBase extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button okButton;

  public DialogPauseDownloadMusicBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.okButton = okButton;
  }
}

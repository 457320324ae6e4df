/*
 * Holds the template download dialog's cancel button, two progress bars and status text as final
 * fields, set once by the single constructor from views a subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TemplateDownloadDialogBaseBinding extends ViewDataBinding {

    @NonNull
    public final Button cancelButton;
    @NonNull
    public final ProgressBar checkingProgress;
    @NonNull
    public final ProgressBar downloadProgress;
    @NonNull
    public final TextView statusText;

    /**
     * progressBar becomes checkingProgress and progressBar2 becomes downloadProgress. Passing them
     * in the other order compiles and swaps them.
     */
    public TemplateDownloadDialogBaseBinding(Object dataBindingComponent, View view, int i, Button button
            , ProgressBar progressBar, ProgressBar progressBar2, TextView textView) {
        super(dataBindingComponent, view, i);
        this.cancelButton = button;
        this.checkingProgress = progressBar;
        this.downloadProgress = progressBar2;
        this.statusText = textView;
    }
}

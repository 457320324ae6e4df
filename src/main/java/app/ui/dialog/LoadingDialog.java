/*
 * Shows a non-cancellable dialog with a text message and caches one instance per Context.
 * getInstance reuses the cached dialog while it is still reachable. show(context, message) updates
 * the text and then shows the dialog. The listener hooks are empty because no buttons are handled.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import com.melbeto.music.visualizer.maker.R;

import app.databinding.AbstractTextViewBinding;
import base.BaseBindingDialog;

public class LoadingDialog extends BaseBindingDialog<AbstractTextViewBinding> {
    /**
     * The WeakHashMap holds its Context keys weakly, and the WeakReference values do not keep
     * dialogs alive, so a collected dialog is rebuilt on the next lookup.
     */
    private static final Map<Context, WeakReference<LoadingDialog>> instances = new WeakHashMap<>();

    public LoadingDialog(Context c, String message) {
        super(c);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setMessage(message);
    }

    /**
     * The one loading dialog of a screen, made on first use.
     */
    public static LoadingDialog getInstance(Context context) {
        WeakReference<LoadingDialog> ref = instances.get(context);
        // A key that is present can still give null when its dialog was collected, and that case
        // falls through to creation.
        LoadingDialog dialog = ref != null ? ref.get() : null;
        if (dialog == null) {
            // New instances start with an empty message until setMessage or show(context, message)
            // fills it in.
            dialog = new LoadingDialog(context, "");
            instances.put(context, new WeakReference<>(dialog));
        }
        return dialog;
    }

    public final void show(Context context, String message) {
        setMessage(message);
        show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public void bindListeners() {

    }

    /**
     * This needs binding to be set, which the constructor relies on when it calls this method
     * after super.
     */
    public final void setMessage(String message) {
        this.binding.textView.setText(message);
    }

    @Override
    public void onClick(View v) {

    }
}

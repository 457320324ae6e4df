/*
 * Shows a bottom sheet that confirms exit, built by setting a layout and looking up its views
 * instead of using the binding base class. The sheet runs with a full-screen window flag and
 * cannot be cancelled by back press or outside touch. Only the ok button reaches
 * ExitListener.onConfirm; cancel just closes the sheet.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melbeto.music.visualizer.maker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class ExitDialog extends BottomSheetDialog implements View.OnClickListener {

    public Button cancelButton;
    public Button okButton;

    public final ExitListener listener;
    public final Context context;

    public ExitDialog(@NonNull Context context, @Nullable ExitListener listener) {
        super(context);
        this.context = context;
        // setContentView must come before bindViews, because findViewById finds nothing until a
        // layout is set, and the setOnClickListener calls would then throw.
        setContentView(R.layout.dialog_exit);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.listener = listener;
        bindViews();
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            dismiss();
        } else if (v == okButton) {
            // Dismiss is requested before onConfirm runs. A null listener makes ok behave like
            // cancel.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public void bindViews() {
        cancelButton = findViewById(R.id.btn_dialog_exit__cancel);
        okButton = findViewById(R.id.btn_dialog_exit__ok);

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
    }

    public interface ExitListener {
        void onConfirm();
    }
}

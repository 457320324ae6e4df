/*
 * Bottom sheet where the user picks an export quality on a seek bar and chooses either a normal
 * export or one without a watermark. Both buttons hand the quality level mapped from the bar's
 * progress to a QualityListener.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.melbeto.music.visualizer.maker.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ratio.AspectRatios;

public class QualityPopup extends BottomSheetDialog implements View.OnClickListener {
    public final QualityListener listener;

    public AppCompatSeekBar seekBar;
    public Button exportButton;
    public Button exportWithoutWatermarkButton;

    public interface QualityListener {
        void onExport(AspectRatios.QualityLevel quality);

        void onExportWithoutWatermark(AspectRatios.QualityLevel quality);
    }

    public QualityPopup(Context context, QualityListener listener) {
        super(context);
        this.listener = listener;
        getWindow().setFlags(1024, 1024);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        setContentView(R.layout.popup_set_quality);
        seekBar = findViewById(R.id.skb_popup_set_quality__seek);
        exportButton = findViewById(R.id.btn_popup_set_quality__export);
        exportWithoutWatermarkButton = findViewById(R.id.btn_popup_set_quality__exportWithoutWatermark);
        exportButton.setOnClickListener(this);
        exportWithoutWatermarkButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The sheet is dismissed only when a listener is set; with none, taps leave it open.
        if (view == exportButton) {
            QualityListener qualityListener = this.listener;
            if (qualityListener != null) {
                qualityListener.onExport(qualityForProgress(seekBar.getProgress()));
                dismiss();
            }
            return;
        }
        if (view == exportWithoutWatermarkButton) {
            QualityListener qualityListener = this.listener;
            if (qualityListener != null) {
                qualityListener.onExportWithoutWatermark(qualityForProgress(seekBar.getProgress()));
                dismiss();
            }
        }
    }

    /**
     * Maps progress 1 to NORMAL, 2 to MEDIUM and 3 to HIGH; any other value, including 0, gives
     * LOW.
     */
    public final AspectRatios.QualityLevel qualityForProgress(int progress) {
        return progress != 1 ? progress != 2 ? progress != 3 ? AspectRatios.QualityLevel.LOW : AspectRatios.QualityLevel.HIGH : AspectRatios.QualityLevel.MEDIUM : AspectRatios.QualityLevel.NORMAL;
    }
}

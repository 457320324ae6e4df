/*
 * Registers a fragment-scoped content picker and hands its result to a listener as a list of URIs.
 * registerPicker stores the launcher in one static field, so each successful registration replaces
 * the previous one. launchImagePicker then starts that launcher with an image MIME filter. Both
 * result paths report a null or empty selection through onError instead of onSelected.
 */
package app.media;

import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public final class MediaPicker {
    public static final MediaPicker INSTANCE = new MediaPicker();

    public static final String TAG = Reflection.getOrCreateKotlinClass(MediaPicker.class).getSimpleName();

    /**
     * Raw-typed launcher whose launch input is a MIME type string.
     */
    public static ActivityResultLauncher launcher;

    public interface PickerListener {
        void onSelected(java.util.ArrayList<android.net.Uri> items);
        void onError(@Nullable String reason);
    }

    /**
     * maxItem of 1 uses the single-item contract and larger values use the multi-item contract,
     * whose picker sets no limit of its own; zero or negative only reports an error and leaves any
     * earlier launcher in place.
     */
    public final void registerPicker(@NonNull Fragment fragment, int maxItem, @NonNull PickerListener pickerListener){
        if (maxItem <= 0){
            pickerListener.onError("parameter maxItem require > 0");
            return;
        };

        if (maxItem == 1){
            launcher = fragment.registerForActivityResult(new ActivityResultContracts.GetContent(), uri -> deliverSingleUri(pickerListener, uri));
            return;
        }

        launcher = fragment.registerForActivityResult(new ActivityResultContracts.GetMultipleContents(),
                uris -> deliverMultipleUris(pickerListener, uris));
    }

    /**
     * The single-item contract yields a null uri when nothing was chosen, which is reported as an
     * error.
     */
    public static void deliverSingleUri(@NonNull PickerListener pickerListener, @Nullable Uri uri){
        if (uri != null){
            // wraps the single uri in a list
            pickerListener.onSelected(CollectionsKt.arrayListOf(new Uri[]{uri}));
            return;
        }
        pickerListener.onError("No media selected");
    }

    /**
     * Copies into a new ArrayList because onSelected takes that type; an empty list counts as no
     * selection.
     */
    public static void deliverMultipleUris(@NonNull PickerListener pickerListener, @NonNull List<Uri> uris) {
        if (!uris.isEmpty()){
            pickerListener.onSelected(new ArrayList<>(uris));
            return;
        }
        pickerListener.onError("No media selected");
    }

    public final void launchImagePicker(){
       // Without an earlier successful registerPicker call, this does nothing.
       if (launcher != null){
           launcher.launch("image/*");
       }
    }
}

/*
 * Abstract base exposing six views of the music list screen as final fields: a close button, an
 * image, a list container, the RecyclerView, a header container and a title. Each is assigned once
 * from the subclass constructor's mapped slots, after ViewDataBinding has registered the root.
 * Because the fields are final, they keep pointing at the same views for the binding's lifetime.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentChooseMusicOnlineBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final RecyclerView list;

    @NonNull
    public final RelativeLayout headerContainer;

    @NonNull
    public final TextView title;

    /**
     * The subclass passes a localFieldCount of 0, matching its onFieldChange, which never reports
     * a change.
     */
    public FragmentChooseMusicOnlineBindingBase(final Object bindingComponent, final View root, final int localFieldCount, final ImageButton closeButton, final ImageView image, final LinearLayout listContainer, final RecyclerView list, final RelativeLayout headerContainer, final TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.listContainer = listContainer;
        this.list = list;
        this.headerContainer = headerContainer;
        this.title = title;
    }
}

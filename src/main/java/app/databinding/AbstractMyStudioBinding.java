/*
 * Base binding that holds seven views as final public fields, among them a RecyclerView, a
 * ProgressBar, a LinearLayout and a plain View. The constructor passes the component, root and
 * local field count to ViewDataBinding before it assigns the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractMyStudioBinding extends ViewDataBinding {

    public final View emptyView;
    public final ImageButton backButton;
    public final LinearLayout bannerAdLayout;
    public final ProgressBar loadingProgress;
    public final RecyclerView videoList;
    public final RelativeLayout topContainer;
    public final TextView noMediaText;

    /**
     * emptyView is typed as a plain View, so any view passed in that position compiles.
     * MyStudioBindingImpl fills these parameters, in this order, from slots 3, 2, 7, 6, 4, 1 and
     * 5.
     */
    public AbstractMyStudioBinding(Object bindingComponent, View root, int localFieldCount,
            View emptyView, ImageButton backButton,
            LinearLayout bannerAdLayout, ProgressBar loadingProgress, RecyclerView videoList,
            RelativeLayout topContainer, TextView noMediaText) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.backButton = backButton;
        this.bannerAdLayout = bannerAdLayout;
        this.loadingProgress = loadingProgress;
        this.videoList = videoList;
        this.topContainer = topContainer;
        this.noMediaText = noMediaText;
    }

}

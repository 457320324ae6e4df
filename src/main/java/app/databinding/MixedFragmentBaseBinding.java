/*
 * Holds typed references to thirteen views of a fragment layout: a button, two images, two linear
 * layouts, three relative layouts, a progress bar, a list and three text views. A subclass finds
 * the views and passes them to the single constructor, which stores each in a final public field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MixedFragmentBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton actionButton;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final RelativeLayout firstContainer;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout thirdContainer;
    @NonNull
    public final RelativeLayout fourthContainer;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;

    /**
     * Parameters are positional within each type. relativeLayout becomes firstContainer, while
     * relativeLayout2 and relativeLayout3 become thirdContainer and fourthContainer. Swapping two
     * arguments of one type compiles and silently swaps the fields.
     */
    public MixedFragmentBaseBinding(Object dataBindingComponent, View view, int i
            , ImageButton imageButton, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, LinearLayout linearLayout
            , LinearLayout linearLayout2, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3
            , TextView textView, TextView textView2, TextView textView3) {
        // Passes the root and the observable-field count to ViewDataBinding before any view field
        // is set.
        super(dataBindingComponent, view, i);
        this.actionButton = imageButton;
        this.firstImage = imageView;
        this.secondImage = imageView2;
        this.firstContainer = relativeLayout;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.thirdContainer = relativeLayout2;
        this.fourthContainer = relativeLayout3;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
    }
}

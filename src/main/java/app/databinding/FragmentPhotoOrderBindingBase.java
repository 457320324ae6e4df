/*
 * Holds three final fields for the photo-order screen, all set by position in the constructor: the
 * RecyclerView, the nested ApplyEffectBinding for its apply container, and the info TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentPhotoOrderBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView rcvFragmentPhotoOrderList;

  /**
   * This is the only nullable field. It is null when the subclass found no view in the
   * apply-container slot, so callers must check it before use.
   */
  @Nullable
  public final ApplyEffectBinding rllFragmentPhotoOrderApplyContainer;

  @NonNull
  public final TextView txvFragmentPhotoOrderInfoText;

  public FragmentPhotoOrderBindingBase(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView rcvFragmentPhotoOrderList,
      ApplyEffectBinding rllFragmentPhotoOrderApplyContainer,
      TextView txvFragmentPhotoOrderInfoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rcvFragmentPhotoOrderList = rcvFragmentPhotoOrderList;
    this.rllFragmentPhotoOrderApplyContainer = rllFragmentPhotoOrderApplyContainer;
    this.txvFragmentPhotoOrderInfoText = txvFragmentPhotoOrderInfoText;
  }
}

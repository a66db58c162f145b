/*
 * Gives typed access to the views of the item_multi_lan_switch layout: the root ConstraintLayout,
 * two ImageViews, two TextViews and an AlwaysMarqueeTextView. Either inflate overload inflates the
 * layout and passes the root to bind, which can also wrap a view inflated elsewhere. bind finds
 * the five children by id in a fixed order and throws a NullPointerException naming the first
 * missing id, so a returned instance has all its references set.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.AlwaysMarqueeTextView;

public final class ItemMultiLanSwitchBinding implements ViewBinding {
  /**
   * Returned by getRoot and also stored as rootLayout; both are the view given to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final TextView tvMac;

  @NonNull
  public final AlwaysMarqueeTextView tvName;

  @NonNull
  public final ImageView vExchange;

  @NonNull
  public static ItemMultiLanSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiLanSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies layout params; the root is added below
    // only on request, and then parent must not be null.
    View root = inflater.inflate(R_2.layout.item_multi_lan_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * ivProduct and vExchange are both ImageViews, and tvDirection and tvMac are both TextViews, so
   * swapping either pair in the call from bind would compile and bind the wrong views.
   */
  private ItemMultiLanSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivProduct, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView tvDirection, @NonNull TextView tvMac,
      @NonNull AlwaysMarqueeTextView tvName, @NonNull ImageView vExchange) {
    this.rootView = rootView;
    this.ivProduct = ivProduct;
    this.rootLayout = rootLayout;
    this.tvDirection = tvDirection;
    this.tvMac = tvMac;
    this.tvName = tvName;
    this.vExchange = vExchange;
  }

  @NonNull
  public static ItemMultiLanSwitchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves the missing view's id for the message;
    // checks run ivProduct, tvDirection, tvMac, tvName, vExchange, and only the first absent one
    // is reported.
    missingId: {
      // Looked up before the root is cast, so a root that is not a ConstraintLayout and lacks
      // ivProduct gives NullPointerException instead of ClassCastException.
      id = R_2.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R_2.id.tvMac;
      TextView tvMac = ViewBindings.findChildViewById(rootView, id);
      if (tvMac == null) {
        break missingId;
      }

      id = R_2.id.tvName;
      AlwaysMarqueeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R_2.id.vExchange;
      ImageView vExchange = ViewBindings.findChildViewById(rootView, id);
      if (vExchange == null) {
        break missingId;
      }

      return new ItemMultiLanSwitchBinding((ConstraintLayout) rootView, ivProduct, rootLayout,
          tvDirection, tvMac, tvName, vExchange);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

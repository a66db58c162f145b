/*
 * Gives typed access to the views of the fragment_bottom_voice_select layout: a close image, two
 * selectable rows with their images, texts for the title, the tip and one selection label, and a
 * confirm text. inflate produces the view tree and passes its root to bind. bind looks up nine IDs
 * in order, and the private constructor stores them once. A missing ID ends the lookups at that
 * point and raises an exception naming it, so callers never get a binding with a null field.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class FragmentBottomVoiceSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectMan;

  @NonNull
  public final ImageView ivSelectWoman;

  /**
   * Row containers for the two choices. Like the other views, they are found by searching the
   * whole tree under the root, so their depth in the layout does not matter.
   */
  @NonNull
  public final RelativeLayout rlSelectMan;

  @NonNull
  public final RelativeLayout rlSelectWoman;

  @NonNull
  public final TextView tvSelectWoman;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Bound from the resource ID vConfirmTv, which uses the same spelling as this field.
   */
  @NonNull
  public final TextView vConfirmTv;

  /**
   * Private: only bind creates instances, and only after confirming that each view exists.
   */
  private FragmentBottomVoiceSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectMan, @NonNull ImageView ivSelectWoman,
      @NonNull RelativeLayout rlSelectMan, @NonNull RelativeLayout rlSelectWoman,
      @NonNull TextView tvSelectWoman, @NonNull TextView tvTipContent, @NonNull TextView tvTitle,
      @NonNull TextView vConfirmTv) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelectMan = ivSelectMan;
    this.ivSelectWoman = ivSelectWoman;
    this.rlSelectMan = rlSelectMan;
    this.rlSelectWoman = rlSelectWoman;
    this.tvSelectWoman = tvSelectWoman;
    this.tvTipContent = tvTipContent;
    this.tvTitle = tvTitle;
    this.vConfirmTv = vConfirmTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomVoiceSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomVoiceSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root rather than the
    // parent, which is what bind requires. Attachment happens in the addView call below, and it
    // requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_bottom_voice_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomVoiceSelectBinding bind(@NonNull View rootView) {
    // Holds the ID currently being tried; after a break it identifies the missing view for the
    // error message.
    int id;
    missingId: {
      // Checks run top to bottom and the first absent ID wins. For example, with both
      // rl_select_woman and tv_title absent, the message names rl_select_woman.
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_select_man;
      ImageView ivSelectMan = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectMan == null) {
        break missingId;
      }

      id = AppResources.id.iv_select_woman;
      ImageView ivSelectWoman = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectWoman == null) {
        break missingId;
      }

      id = AppResources.id.rl_select_man;
      RelativeLayout rlSelectMan = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectMan == null) {
        break missingId;
      }

      id = AppResources.id.rl_select_woman;
      RelativeLayout rlSelectWoman = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectWoman == null) {
        break missingId;
      }

      id = AppResources.id.tv_select_woman;
      TextView tvSelectWoman = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectWoman == null) {
        break missingId;
      }

      id = AppResources.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vConfirmTv;
      TextView vConfirmTv = ViewBindings.findChildViewById(rootView, id);
      if (vConfirmTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentBottomVoiceSelectBinding((ConstraintLayout) rootView, ivClose, ivSelectMan,
          ivSelectWoman, rlSelectMan, rlSelectWoman, tvSelectWoman, tvTipContent, tvTitle,
          vConfirmTv);
    }
    // getResourceName gives the full package:type/entry name. A missing view ends in a thrown
    // NullPointerException rather than a returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the item_msg_right_two_side layout: the root
 * ConstraintLayout, a bubble ConstraintLayout, a LottiePlayAudioView and a TextView. Either
 * inflate overload inflates the layout and hands the root to bind, which can also be called
 * directly on an existing view. bind finds the three children by id and throws a
 * NullPointerException naming the first missing one, so a returned instance never holds a null
 * reference.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

public final class ItemMsgRightTwoSideBinding implements ViewBinding {
  /**
   * Same object as rootLayout; bind passes the root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout vBubble;

  @NonNull
  public final LottiePlayAudioView vPlayBtn;

  @NonNull
  public final TextView vText;

  @NonNull
  public static ItemMsgRightTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgRightTwoSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only provides layout params; the root is added to it
    // below only when asked, which requires a non-null parent.
    View root = inflater.inflate(R_2.layout.item_msg_right_two_side, parent, false);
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

  private ItemMsgRightTwoSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout vBubble,
      @NonNull LottiePlayAudioView vPlayBtn, @NonNull TextView vText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vBubble = vBubble;
    this.vPlayBtn = vPlayBtn;
    this.vText = vText;
  }

  @NonNull
  public static ItemMsgRightTwoSideBinding bind(@NonNull View rootView) {
    int id;
    // Each check sets id before searching, so after a break id names the absent view; with
    // v_bubble present and vText absent, the message names vText.
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.v_bubble;
      ConstraintLayout vBubble = ViewBindings.findChildViewById(rootView, id);
      if (vBubble == null) {
        break missingId;
      }

      id = R_2.id.v_play_btn;
      LottiePlayAudioView vPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vPlayBtn == null) {
        break missingId;
      }

      id = R_2.id.vText;
      TextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      return new ItemMsgRightTwoSideBinding((ConstraintLayout) rootView, rootLayout, vBubble,
          vPlayBtn, vText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

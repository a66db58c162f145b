/*
 * Gives typed access to the views of the item_msg_left_two_side layout: the root ConstraintLayout,
 * a bubble ConstraintLayout, a LottiePlayAudioView and a TextView. Both inflate overloads inflate
 * the layout and then call bind, and bind can also be called on a view inflated elsewhere. bind
 * finds each child by id and throws a NullPointerException naming the first id it cannot find, so
 * every instance it returns holds four non-null references.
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

public final class ItemMsgLeftTwoSideBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as rootLayout, because bind passes the one root
   * view for both.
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
  public static ItemMsgLeftTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLeftTwoSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the parent only supplies the root's layout params and the root is
    // not added to it; attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R_2.layout.item_msg_left_two_side, parent, false);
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

  private ItemMsgLeftTwoSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout vBubble,
      @NonNull LottiePlayAudioView vPlayBtn, @NonNull TextView vText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vBubble = vBubble;
    this.vPlayBtn = vPlayBtn;
    this.vText = vText;
  }

  @NonNull
  public static ItemMsgLeftTwoSideBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so after a break id holds the missing view's id; if
    // v_bubble is found but v_play_btn is not, the message names v_play_btn.
    missingId: {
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

      return new ItemMsgLeftTwoSideBinding((ConstraintLayout) rootView, rootLayout, vBubble,
          vPlayBtn, vText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated ConstraintLayout message row in a ViewBinding with the root and eight
 * looked-up children as final fields. Either inflate overload inflates the layout and calls bind.
 * bind then resolves the children by id one after another and stops at the first id with no
 * matching view. That id is turned into a resource name and thrown in a NullPointerException. Only
 * a fully resolved tree yields a binding, so every field is non-null once construction returns.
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

import com.airbnb.lottie.LottieAnimationView;

public final class ItemFreeTalkMsgRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llBubble;

  @NonNull
  public final LottieAnimationView playView;

  /**
   * The same object as rootView and getRoot(); bind assigns it by casting the root instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final View vSpace4;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final TextView vTextBottom;

  @NonNull
  public final TextView vTextDebug;

  @NonNull
  public final TextView vTextUp;

  @NonNull
  public static ItemFreeTalkMsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so layout params declared on the root are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeTalkMsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view. The attach step below is the only
    // place it joins the parent, and it requires a non-null parent.
    View root = inflater.inflate(R_2.layout.item_free_talk_msg_right, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemFreeTalkMsgRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llBubble, @NonNull LottieAnimationView playView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextDebug,
      @NonNull TextView vTextUp) {
    this.rootView = rootView;
    this.llBubble = llBubble;
    this.playView = playView;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextUp = vTextUp;
  }

  @NonNull
  public static ItemFreeTalkMsgRightBinding bind(@NonNull View rootView) {
    int id;
    // Assigning id before each lookup is what lets the code after this block report the right
    // view. If both the bubble and a text view are missing, only the bubble, checked first, is
    // named.
    missingId: {
      id = R_2.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      id = R_2.id.playView;
      LottieAnimationView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // The root stands in as rootLayout without a search. A root of any other type throws
      // ClassCastException at this cast.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = R_2.id.v_space_4;
      View vSpace4 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace4 == null) {
        break missingId;
      }

      id = R_2.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R_2.id.vTextBottom;
      TextView vTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTextBottom == null) {
        break missingId;
      }

      id = R_2.id.vTextDebug;
      TextView vTextDebug = ViewBindings.findChildViewById(rootView, id);
      if (vTextDebug == null) {
        break missingId;
      }

      id = R_2.id.vTextUp;
      TextView vTextUp = ViewBindings.findChildViewById(rootView, id);
      if (vTextUp == null) {
        break missingId;
      }

      return new ItemFreeTalkMsgRightBinding((ConstraintLayout) rootView, llBubble, playView,
          rootLayout, vChoose, vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp);
    }
    // Maps the numeric id left by the break to its resource name, so the exception message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

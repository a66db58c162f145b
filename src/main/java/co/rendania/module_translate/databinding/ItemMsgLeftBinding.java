/*
 * Holds typed references to the views of the item_msg_left layout, whose root is a
 * ConstraintLayout. The child views are a choose ImageView, a LottiePlayAudioView, two plain Views
 * and four TextViews. Both inflate overloads end in bind, which casts the root first and then
 * resolves eight child ids in a fixed order. The first absent id stops bind with a
 * NullPointerException that names it.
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
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

public final class ItemMsgLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same view as getRoot(): bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final LottiePlayAudioView vPlayBtn;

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
  public final TextView vUserName;

  /**
   * Private, so instances exist only after bind has found all eight child views.
   */
  private ItemMsgLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose,
      @NonNull LottiePlayAudioView vPlayBtn, @NonNull View vSpace4, @NonNull View vSpaceLine,
      @NonNull TextView vTextBottom, @NonNull TextView vTextDebug, @NonNull TextView vTextUp,
      @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
    this.vPlayBtn = vPlayBtn;
    this.vSpace4 = vSpace4;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextUp = vTextUp;
    this.vUserName = vUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root gets no container-based layout params and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in this call and is done by hand below, so the result is the layout
    // root whether or not a parent is given.
    View root = inflater.inflate(R_2.layout.item_msg_left, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
}

  @NonNull
  public static ItemMsgLeftBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every search, so a break leaves it holding the missing view's id. For
    // example, if only vTextDebug is absent, the first five lookups pass and the message names
    // vTextDebug.
    missingId: {
      // The cast comes before any lookup, so a root of another type throws ClassCastException even
      // when every child id is present.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = R_2.id.v_play_btn;
      LottiePlayAudioView vPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vPlayBtn == null) {
        break missingId;
      }

      id = R_2.id.v_space_4;
      // Typed as a plain View, so the lookup accepts any widget class under v_space_4.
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

      id = R_2.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      return new ItemMsgLeftBinding((ConstraintLayout) rootView, rootLayout, vChoose, vPlayBtn,
          vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
    }
    // Reached only by a break. getResourceName renders id as package:type/name so the message
    // names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

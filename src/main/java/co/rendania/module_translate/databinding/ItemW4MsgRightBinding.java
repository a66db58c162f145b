/*
 * Holds typed references to the child views of one inflated item_w4_msg_right layout, so callers
 * can reach them without repeated lookups. The inflate methods build the view tree and pass it to
 * bind. bind finds each required child by ID and hands them all to the private constructor. bind
 * can also be called directly on a tree inflated elsewhere. Every field is final and set once, so
 * a binding only ever describes the tree it was built from.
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

import co.rendania.module_translate.AppResources;

public final class ItemW4MsgRightBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llBubble;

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
  public final TextView vUserName;

  /**
   * Private, so only bind creates instances, and only after all eight looked-up children have been
   * found.
   */
  private ItemW4MsgRightBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llBubble, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView vChoose, @NonNull View vSpace4, @NonNull View vSpaceLine,
      @NonNull TextView vTextBottom, @NonNull TextView vTextDebug, @NonNull TextView vTextUp,
      @NonNull TextView vUserName) {
    this.rootView = rootView;
    this.llBubble = llBubble;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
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
  public static ItemW4MsgRightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4MsgRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root get layout params suited to it, but attach is always false
    // here. Attaching, when asked for, is done by addView below.
    View root = inflater.inflate(AppResources.layout.item_w4_msg_right, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4MsgRightBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = AppResources.id.ll_bubble;
      ConstraintLayout llBubble = ViewBindings.findChildViewById(rootView, id);
      if (llBubble == null) {
        break missingId;
      }

      // The cast runs after ll_bubble is found but before the other lookups. A root that is not a
      // ConstraintLayout therefore fails here with ClassCastException, not with the missing-ID
      // message.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AppResources.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = AppResources.id.v_space_4;
      View vSpace4 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace4 == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vTextBottom;
      TextView vTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTextBottom == null) {
        break missingId;
      }

      id = AppResources.id.vTextDebug;
      TextView vTextDebug = ViewBindings.findChildViewById(rootView, id);
      if (vTextDebug == null) {
        break missingId;
      }

      id = AppResources.id.vTextUp;
      TextView vTextUp = ViewBindings.findChildViewById(rootView, id);
      if (vTextUp == null) {
        break missingId;
      }

      id = AppResources.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      return new ItemW4MsgRightBinding((ConstraintLayout) rootView, llBubble, rootLayout, vChoose,
          vSpace4, vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
    }
    // id still holds the last ID tried, so the message names the first view that was not found.
    // For example, if every view through vTextDebug is found but vTextUp is not, the message ends
    // with vTextUp's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

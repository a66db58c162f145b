/*
 * Holds the views of the item_w4_msg_left layout: seven children found by id, plus the root
 * itself, exposed through getRoot and also as the public rootLayout. inflate builds the tree and
 * passes it to bind. bind casts the root first, then looks up vChoose, v_space_4, vSpaceLine,
 * vTextBottom, vTextDebug, vTextUp and vUserName in that order, stopping at the first one absent.
 * Only bind calls the private constructor, so every field of a returned binding is set.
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

public final class ItemW4MsgLeftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView and is not a separate lookup, so changes made through
   * either one affect the one root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vChoose;

  /**
   * vSpace4 and vSpaceLine are plain View fields, so any view class under their ids is accepted.
   */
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

  private ItemW4MsgLeftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose, @NonNull View vSpace4,
      @NonNull View vSpaceLine, @NonNull TextView vTextBottom, @NonNull TextView vTextDebug,
      @NonNull TextView vTextUp, @NonNull TextView vUserName) {
    this.rootView = rootView;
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
  public static ItemW4MsgLeftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemW4MsgLeftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.item_w4_msg_left, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemW4MsgLeftBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to the error below.
    int id;
    missingId: {
      // The root is never looked up by id; it is cast directly. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here, before any child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      // The lookup uses the id v_space_4 while the field is named vSpace4, so searching the
      // layouts for the field name will not find this view.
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

      id = R_2.id.vUserName;
      TextView vUserName = ViewBindings.findChildViewById(rootView, id);
      if (vUserName == null) {
        break missingId;
      }

      return new ItemW4MsgLeftBinding((ConstraintLayout) rootView, rootLayout, vChoose, vSpace4,
          vSpaceLine, vTextBottom, vTextDebug, vTextUp, vUserName);
    }
    // A missing vTextDebug, for example, leaves id holding vTextDebug's id and gives a message
    // ending in id/vTextDebug.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the thirteen required child views of a reminder dialog layout rooted in a
 * ConstraintLayout. These are two TextView buttons, title, subtitle and two description texts, a
 * crown image, an auto-select hint, a ConstraintLayout named layoutProgram, and program icon,
 * title, description and arrow views. Both inflate paths end in bind, which resolves each id in
 * the order of the fields and returns the holder only when all thirteen exist. A single absent
 * view stops the lookup and raises a NullPointerException carrying that view's resource name.
 */
package com.rendania.upup.comm.databinding;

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

import com.rendania.upup.comm.AppResources;

public final class CommDialogDeepUseReminderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextView btnRest;

  /**
   * A second ConstraintLayout, separate from the root, found by id among the root's descendants
   * like the other views.
   */
  @NonNull
  public final ConstraintLayout layoutProgram;

  @NonNull
  public final TextView tvAutoSelectHint;

  /**
   * This is an ImageView despite its tv prefix. findChildViewById casts to the declared type, so a
   * layout view of another type with this id fails in bind with ClassCastException.
   */
  @NonNull
  public final ImageView tvCrown;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvProgramArrow;

  @NonNull
  public final TextView tvProgramDesc;

  /**
   * Also an ImageView despite the tv prefix, under the same type rule as tvCrown.
   */
  @NonNull
  public final ImageView tvProgramIcon;

  @NonNull
  public final TextView tvProgramTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with every argument already checked for null.
   */
  private CommDialogDeepUseReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextView btnRest,
      @NonNull ConstraintLayout layoutProgram, @NonNull TextView tvAutoSelectHint,
      @NonNull ImageView tvCrown, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
      @NonNull TextView tvProgramArrow, @NonNull TextView tvProgramDesc,
      @NonNull ImageView tvProgramIcon, @NonNull TextView tvProgramTitle,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnRest = btnRest;
    this.layoutProgram = layoutProgram;
    this.tvAutoSelectHint = tvAutoSelectHint;
    this.tvCrown = tvCrown;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvProgramArrow = tvProgramArrow;
    this.tvProgramDesc = tvProgramDesc;
    this.tvProgramIcon = tvProgramIcon;
    this.tvProgramTitle = tvProgramTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static CommDialogDeepUseReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommDialogDeepUseReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout root, not parent, reaches bind; parent here only
    // supplies layout params.
    View root = inflater.inflate(AppResources.layout.comm_dialog_deep_use_reminder, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, which is the inflated layout itself even when it was added
    // to a parent.
    return rootView;
  }

  @NonNull
  public static CommDialogDeepUseReminderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup, and id always holds the id
    // just tried. So if tvDesc1 is found and tvDesc2 is not, the error reports tvDesc2.
    missingId: {
      id = AppResources.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = AppResources.id.btnRest;
      TextView btnRest = ViewBindings.findChildViewById(rootView, id);
      if (btnRest == null) {
        break missingId;
      }

      // Lookups follow field order, so when several views are missing, only the earliest in this
      // sequence is reported.
      id = AppResources.id.layoutProgram;
      ConstraintLayout layoutProgram = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgram == null) {
        break missingId;
      }

      id = AppResources.id.tvAutoSelectHint;
      TextView tvAutoSelectHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoSelectHint == null) {
        break missingId;
      }

      id = AppResources.id.tvCrown;
      ImageView tvCrown = ViewBindings.findChildViewById(rootView, id);
      if (tvCrown == null) {
        break missingId;
      }

      id = AppResources.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = AppResources.id.tvDesc2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = AppResources.id.tvProgramArrow;
      TextView tvProgramArrow = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramArrow == null) {
        break missingId;
      }

      id = AppResources.id.tvProgramDesc;
      TextView tvProgramDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvProgramIcon;
      ImageView tvProgramIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvProgramTitle;
      TextView tvProgramTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProgramTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null views. The cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      return new CommDialogDeepUseReminderBinding((ConstraintLayout) rootView, btnContinue, btnRest,
          layoutProgram, tvAutoSelectHint, tvCrown, tvDesc1, tvDesc2, tvProgramArrow, tvProgramDesc,
          tvProgramIcon, tvProgramTitle, tvSubtitle, tvTitle);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_mine_guide2 layout, two of which are included
 * layouts held as their own bindings. inflate builds the tree and delegates to bind. bind resolves
 * every required child by id in declaration order and passes them to the private constructor once
 * all are found. If any id is absent, binding stops there and throws a NullPointerException naming
 * it, so a returned instance has no null fields.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogMineGuide2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clOfflineTrans;

  /**
   * Holds the binding of the layout included under cv_item, not the view itself; its children are
   * reached through this object.
   */
  @NonNull
  public final ItemGuideDialogBinding cvItem;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout llAllTrans;

  /**
   * Wraps the include found under mine_include, built in bind the same way as cvItem.
   */
  @NonNull
  public final ViewBlurDialogLineUpBinding mineInclude;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvKindsSource;

  /**
   * Private, so the only route to an instance is bind, which reaches this only when all eight
   * lookups returned non-null.
   */
  private DialogMineGuide2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOfflineTrans, @NonNull ItemGuideDialogBinding cvItem,
      @NonNull ImageView image3, @NonNull LinearLayout llAllTrans,
      @NonNull ViewBlurDialogLineUpBinding mineInclude, @NonNull RealtimeBlurView realtimeBlurView,
      @NonNull TextView textView3, @NonNull TextView tvKindsSource) {
    this.rootView = rootView;
    this.clOfflineTrans = clOfflineTrans;
    this.cvItem = cvItem;
    this.image3 = image3;
    this.llAllTrans = llAllTrans;
    this.mineInclude = mineInclude;
    this.realtimeBlurView = realtimeBlurView;
    this.textView3 = textView3;
    this.tvKindsSource = tvKindsSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineGuide2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root carries no container layout params; the caller attaches it,
    // for example by passing getRoot to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineGuide2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false even when attachToParent is true, so the inflater returns this layout's
    // root instead of the parent; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.dialog_mine_guide2, parent, false);
    // Requires a non-null parent when attachToParent is true; otherwise addView is called on null
    // and throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineGuide2Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any break skips the return below and lands on the throw, with id still holding the last id
    // tried.
    missingId: {
      id = R.id.cl_offline_trans;
      ConstraintLayout clOfflineTrans = ViewBindings.findChildViewById(rootView, id);
      if (clOfflineTrans == null) {
        break missingId;
      }

      // id is updated before each lookup. If cv_item is missing but cl_offline_trans was found,
      // the break leaves id at cv_item, and no later view is searched.
      id = R.id.cv_item;
      View cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }
      // Built right after the null check, so the nested bind always gets the include's non-null
      // root.
      ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

      id = R.id.image3;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.llAllTrans;
      LinearLayout llAllTrans = ViewBindings.findChildViewById(rootView, id);
      if (llAllTrans == null) {
        break missingId;
      }

      id = R.id.mine_include;
      View mineInclude = ViewBindings.findChildViewById(rootView, id);
      if (mineInclude == null) {
        break missingId;
      }
      ViewBlurDialogLineUpBinding binding_mineInclude = ViewBlurDialogLineUpBinding.bind(mineInclude);

      id = R.id.realtimeBlurView;
      RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tvKindsSource;
      TextView tvKindsSource = ViewBindings.findChildViewById(rootView, id);
      if (tvKindsSource == null) {
        break missingId;
      }

      // The root is cast here, after every lookup; a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new DialogMineGuide2Binding((ConstraintLayout) rootView, clOfflineTrans,
          binding_cvItem, image3, llAllTrans, binding_mineInclude, realtimeBlurView, textView3,
          tvKindsSource);
    }
    // Only reached by a break; the numeric id becomes its package:type/entry resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

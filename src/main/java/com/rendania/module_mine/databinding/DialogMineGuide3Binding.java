/*
 * Gives typed access to the views of the dialog_mine_guide3 layout, with two included layouts
 * wrapped in their own binding classes. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up each required child by id, builds the nested bindings as their roots are
 * found, and creates the instance only after the last lookup succeeds. The first id that is
 * missing aborts binding with a NullPointerException naming it.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogMineGuide3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the layout included under cv_item rather than a plain view; bind wraps the
   * include's root in it.
   */
  @NonNull
  public final ItemGuideDialogBinding cvItem;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ConstraintLayout llChargeFish;

  @NonNull
  public final CardView mineCardview;

  /**
   * Same arrangement as cvItem, for the include found under mine_include.
   */
  @NonNull
  public final ViewBlurDialogLineUpBinding mineInclude;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final TextView textView4;

  /**
   * Reached only from bind, after all eight lookups have produced non-null views.
   */
  private DialogMineGuide3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGuideDialogBinding cvItem, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ConstraintLayout llChargeFish, @NonNull CardView mineCardview,
      @NonNull ViewBlurDialogLineUpBinding mineInclude, @NonNull RealtimeBlurView realtimeBlurView,
      @NonNull TextView textView4) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.image4 = image4;
    this.image5 = image5;
    this.llChargeFish = llChargeFish;
    this.mineCardview = mineCardview;
    this.mineInclude = mineInclude;
    this.realtimeBlurView = realtimeBlurView;
    this.textView4 = textView4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineGuide3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params; the caller is
    // responsible for attaching it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineGuide3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns this layout's own root for bind, while a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.dialog_mine_guide3, parent, false);
    // A true attachToParent needs a non-null parent; with null, the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineGuide3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out here to the throw after the block; id then holds the id of the
    // view that was not found.
    missingId: {
      // cv_item is checked first, so if it is absent the message names it even when other views
      // are also missing.
      id = R.id.cv_item;
      View cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }
      // Created only after the null check, so the nested bind never receives null; if a later
      // lookup fails, this binding is discarded with the exception.
      ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.llChargeFish;
      ConstraintLayout llChargeFish = ViewBindings.findChildViewById(rootView, id);
      if (llChargeFish == null) {
        break missingId;
      }

      id = R.id.mine_cardview;
      CardView mineCardview = ViewBindings.findChildViewById(rootView, id);
      if (mineCardview == null) {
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

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      // The root is cast only now, after every lookup; a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view exception.
      return new DialogMineGuide3Binding((ConstraintLayout) rootView, binding_cvItem, image4,
          image5, llChargeFish, mineCardview, binding_mineInclude, realtimeBlurView, textView4);
    }
    // getResourceName converts the numeric id to its package:type/entry name, so, for example, a
    // missing textView4 is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

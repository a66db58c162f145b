/*
 * Gives typed access to the views of the dialog_mine_guide1 layout, including two included layouts
 * exposed through their own binding classes. The inflate overloads build the tree and pass its
 * root to bind. bind finds each required child by id, wraps the included roots in their bindings,
 * and builds the instance only when every lookup succeeds. A missing view ends binding with a
 * NullPointerException naming the first id not found.
 */
package com.rendania.module_mine.databinding;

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

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.module_mine.R;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogMineGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clFish;

  /**
   * Binding of the layout included under cv_item; bind finds that include's root and wraps it, so
   * its children are reached through this object.
   */
  @NonNull
  public final ItemGuideDialogBinding cvItem;

  @NonNull
  public final ImageView image1;

  /**
   * Built the same way as cvItem, from the include found under mine_include.
   */
  @NonNull
  public final ViewBlurDialogLineUpBinding mineInclude;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView tvCharge;

  @NonNull
  public final TextView tvMyFish;

  /**
   * Only bind calls this, and only after all eight lookups have succeeded.
   */
  private DialogMineGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clFish, @NonNull ItemGuideDialogBinding cvItem,
      @NonNull ImageView image1, @NonNull ViewBlurDialogLineUpBinding mineInclude,
      @NonNull RealtimeBlurView realtimeBlurView, @NonNull TextView textView1,
      @NonNull TextView tvCharge, @NonNull TextView tvMyFish) {
    this.rootView = rootView;
    this.clFish = clFish;
    this.cvItem = cvItem;
    this.image1 = image1;
    this.mineInclude = mineInclude;
    this.realtimeBlurView = realtimeBlurView;
    this.textView1 = textView1;
    this.tvCharge = tvCharge;
    this.tvMyFish = tvMyFish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMineGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMineGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent, when given, only sets layout params, addView below
    // does the attaching, and the inflater returns this layout's root for bind.
    View root = inflater.inflate(R.layout.dialog_mine_guide1, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMineGuide1Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found.
    missingId: {
      id = R.id.cl_fish;
      ConstraintLayout clFish = ViewBindings.findChildViewById(rootView, id);
      if (clFish == null) {
        break missingId;
      }

      id = R.id.cv_item;
      View cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }
      // The nested binding is built as soon as its root is found; if a later lookup fails, it is
      // dropped along with everything else when the exception is thrown.
      ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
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

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.tvCharge;
      TextView tvCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvCharge == null) {
        break missingId;
      }

      id = R.id.tvMyFish;
      TextView tvMyFish = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFish == null) {
        break missingId;
      }

      // The root is cast only after every lookup passes, so a root that is not a ConstraintLayout
      // surfaces as ClassCastException rather than as a missing-view error.
      return new DialogMineGuide1Binding((ConstraintLayout) rootView, clFish, binding_cvItem,
          image1, binding_mineInclude, realtimeBlurView, textView1, tvCharge, tvMyFish);
    }
    // getResourceName gives the id's package:type/entry name; for example, a missing tvMyFish is
    // reported by its resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

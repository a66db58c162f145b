/*
 * Binds the offline-package list item layout, item_offline_trans, to 24 typed child views under a
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * finds the 24 children in field order and stops at the first one that is missing. The object is
 * then built through a positional constructor. The binding only holds the references: it sets no
 * text, visibility or progress, so every change to these views is made by whoever holds the
 * binding.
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

import com.lihang.ShadowLayout;
import com.rendania.module_mine.R;
import com.rendania.module_mine.ui.widget.TextRoundProgress;

public final class ItemOfflineTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView ivBuyCar;

  @NonNull
  public final ImageView ivDownloadDone;

  /**
   * Typed as the ShadowLayout class from the com.lihang library, so the matching view in the
   * layout must be of that class.
   */
  @NonNull
  public final ShadowLayout llCard;

  /**
   * Six ConstraintLayout containers are all bound together. Any of them may be hidden in the
   * layout, but it must still exist there, or bind throws.
   */
  @NonNull
  public final ConstraintLayout llDownloadDone;

  @NonNull
  public final ConstraintLayout llDownloading;

  @NonNull
  public final ConstraintLayout llEmpty;

  @NonNull
  public final ConstraintLayout llNotBuy;

  @NonNull
  public final ConstraintLayout llNotDownload;

  @NonNull
  public final ConstraintLayout llWaitDownload;

  /**
   * A child ConstraintLayout with its own id, distinct from the root. findChildViewById searches
   * only the root's descendants, never the root itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView tvFromLanCode;

  @NonNull
  public final TextView tvFromLanName;

  @NonNull
  public final TextView tvPkgSizeDownloading;

  @NonNull
  public final TextView tvPkgSizeNotDownload;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSplit;

  @NonNull
  public final TextView tvSplitBottom;

  @NonNull
  public final TextView tvToLanCode;

  @NonNull
  public final TextView tvToLanName;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvWaitDownload;

  /**
   * Despite the v prefix, this view is bound as a ConstraintLayout, so the layout element with
   * this id must be one.
   */
  @NonNull
  public final ConstraintLayout vSpaceLine;

  /**
   * A custom widget from this module's ui.widget package. The layout must declare it with the same
   * class.
   */
  @NonNull
  public final TextRoundProgress vTextRoundProgress;

  /**
   * Arguments are positional, and many share a type (eleven TextViews, eight ConstraintLayouts).
   * Swapping two of the same type still compiles but binds the wrong views, so this order must
   * match bind's call and the field list.
   */
  private ItemOfflineTransBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image1,
      @NonNull ImageView ivBuyCar, @NonNull ImageView ivDownloadDone, @NonNull ShadowLayout llCard,
      @NonNull ConstraintLayout llDownloadDone, @NonNull ConstraintLayout llDownloading,
      @NonNull ConstraintLayout llEmpty, @NonNull ConstraintLayout llNotBuy,
      @NonNull ConstraintLayout llNotDownload, @NonNull ConstraintLayout llWaitDownload,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView tvFromLanCode,
      @NonNull TextView tvFromLanName, @NonNull TextView tvPkgSizeDownloading,
      @NonNull TextView tvPkgSizeNotDownload, @NonNull TextView tvPrice, @NonNull TextView tvSplit,
      @NonNull TextView tvSplitBottom, @NonNull TextView tvToLanCode,
      @NonNull TextView tvToLanName, @NonNull TextView tvUnit, @NonNull TextView tvWaitDownload,
      @NonNull ConstraintLayout vSpaceLine, @NonNull TextRoundProgress vTextRoundProgress) {
    this.rootView = rootView;
    this.image1 = image1;
    this.ivBuyCar = ivBuyCar;
    this.ivDownloadDone = ivDownloadDone;
    this.llCard = llCard;
    this.llDownloadDone = llDownloadDone;
    this.llDownloading = llDownloading;
    this.llEmpty = llEmpty;
    this.llNotBuy = llNotBuy;
    this.llNotDownload = llNotDownload;
    this.llWaitDownload = llWaitDownload;
    this.rootLayout = rootLayout;
    this.tvFromLanCode = tvFromLanCode;
    this.tvFromLanName = tvFromLanName;
    this.tvPkgSizeDownloading = tvPkgSizeDownloading;
    this.tvPkgSizeNotDownload = tvPkgSizeNotDownload;
    this.tvPrice = tvPrice;
    this.tvSplit = tvSplit;
    this.tvSplitBottom = tvSplitBottom;
    this.tvToLanCode = tvToLanCode;
    this.tvToLanName = tvToLanName;
    this.tvUnit = tvUnit;
    this.tvWaitDownload = tvWaitDownload;
    this.vSpaceLine = vSpaceLine;
    this.vTextRoundProgress = vTextRoundProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOfflineTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOfflineTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the call returns the item root and not the parent. The parent is
    // still used to build layout params, which matters when the item sits in a list.
    View root = inflater.inflate(R.layout.item_offline_trans, parent, false);
    // With attachToParent true, a null parent makes addView throw. Both inflate overloads call
    // bind, so one with a missing view fails right here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOfflineTransBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. Every lookup overwrites it first, so when the block is left by
    // break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.image1;
      // findChildViewById is generic, so the cast to ImageView happens at this assignment. A view
      // with this id but of another class throws ClassCastException instead of reaching the null
      // check.
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.ivBuyCar;
      ImageView ivBuyCar = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCar == null) {
        break missingId;
      }

      id = R.id.ivDownloadDone;
      ImageView ivDownloadDone = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadDone == null) {
        break missingId;
      }

      id = R.id.llCard;
      ShadowLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.llDownloadDone;
      ConstraintLayout llDownloadDone = ViewBindings.findChildViewById(rootView, id);
      if (llDownloadDone == null) {
        break missingId;
      }

      id = R.id.llDownloading;
      ConstraintLayout llDownloading = ViewBindings.findChildViewById(rootView, id);
      if (llDownloading == null) {
        break missingId;
      }

      id = R.id.llEmpty;
      ConstraintLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.llNotBuy;
      ConstraintLayout llNotBuy = ViewBindings.findChildViewById(rootView, id);
      if (llNotBuy == null) {
        break missingId;
      }

      id = R.id.llNotDownload;
      ConstraintLayout llNotDownload = ViewBindings.findChildViewById(rootView, id);
      if (llNotDownload == null) {
        break missingId;
      }

      id = R.id.llWaitDownload;
      ConstraintLayout llWaitDownload = ViewBindings.findChildViewById(rootView, id);
      if (llWaitDownload == null) {
        break missingId;
      }

      id = R.id.rootLayout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.tvFromLanCode;
      TextView tvFromLanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanCode == null) {
        break missingId;
      }

      id = R.id.tvFromLanName;
      TextView tvFromLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvFromLanName == null) {
        break missingId;
      }

      id = R.id.tvPkgSizeDownloading;
      TextView tvPkgSizeDownloading = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgSizeDownloading == null) {
        break missingId;
      }

      id = R.id.tvPkgSizeNotDownload;
      TextView tvPkgSizeNotDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvPkgSizeNotDownload == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // Snake-case ids map to camelCase fields: R.id.tv_split becomes tvSplit, and tv_split_bottom
      // becomes tvSplitBottom. Searching the layout for the field name will not find these.
      id = R.id.tv_split;
      TextView tvSplit = ViewBindings.findChildViewById(rootView, id);
      if (tvSplit == null) {
        break missingId;
      }

      id = R.id.tv_split_bottom;
      TextView tvSplitBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvSplitBottom == null) {
        break missingId;
      }

      id = R.id.tvToLanCode;
      TextView tvToLanCode = ViewBindings.findChildViewById(rootView, id);
      if (tvToLanCode == null) {
        break missingId;
      }

      id = R.id.tvToLanName;
      TextView tvToLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvToLanName == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.tvWaitDownload;
      TextView tvWaitDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitDownload == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      ConstraintLayout vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      // Last of the 24 checks. Only if all pass does control reach the constructor call below.
      id = R.id.vTextRoundProgress;
      TextRoundProgress vTextRoundProgress = ViewBindings.findChildViewById(rootView, id);
      if (vTextRoundProgress == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException if the layout's top
      // element is another type.
      return new ItemOfflineTransBinding((ConstraintLayout) rootView, image1, ivBuyCar,
          ivDownloadDone, llCard, llDownloadDone, llDownloading, llEmpty, llNotBuy, llNotDownload,
          llWaitDownload, rootLayout, tvFromLanCode, tvFromLanName, tvPkgSizeDownloading,
          tvPkgSizeNotDownload, tvPrice, tvSplit, tvSplitBottom, tvToLanCode, tvToLanName, tvUnit,
          tvWaitDownload, vSpaceLine, vTextRoundProgress);
    }
    // Example: if only llNotBuy is absent, the eight lookups before it succeed and the ninth
    // breaks with id equal to R.id.llNotBuy. The message then ends with package:id/llNotBuy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

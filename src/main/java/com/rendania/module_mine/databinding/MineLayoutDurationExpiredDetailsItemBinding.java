/*
 * Binds one expired-duration details item: the same root, time container and four TextViews as the
 * duration-details item, plus a required Guideline child. The ConstraintLayout root is exposed
 * both through getRoot and as clRoot. inflate creates the tree and hands it to bind. bind checks
 * six children in a fixed order and throws a NullPointerException naming the first one that is
 * absent.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class MineLayoutDurationExpiredDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  /**
   * A ConstraintLayout helper that only positions other children. bind still treats it as
   * required, so a layout without it fails to bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final LinearLayout llTimeContent;

  @NonNull
  public final TextView tvDetailsTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPayContent;

  @NonNull
  public final TextView tvStartTime;

  private MineLayoutDurationExpiredDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull Guideline guideline,
      @NonNull LinearLayout llTimeContent, @NonNull TextView tvDetailsTitle,
      @NonNull TextView tvEndTime, @NonNull TextView tvPayContent, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.guideline = guideline;
    this.llTimeContent = llTimeContent;
    this.tvDetailsTitle = tvDetailsTitle;
    this.tvEndTime = tvEndTime;
    this.tvPayContent = tvPayContent;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutDurationExpiredDetailsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutDurationExpiredDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent for layout params but does not attach the view. Attaching happens
    // separately and requires parent to be non-null.
    View root = inflater.inflate(R.layout.mine_layout_duration_expired_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutDurationExpiredDetailsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      // Taken from rootView by a cast, not a lookup, because the root itself is this view. A root
      // that is not a ConstraintLayout throws ClassCastException rather than the missing-view
      // exception.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // guideline is checked first, so a layout lacking it reports R.id.guideline even when later
      // children are missing too. For example, with guideline and tv_pay_content both absent, the
      // message names guideline.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ll_time_content;
      LinearLayout llTimeContent = ViewBindings.findChildViewById(rootView, id);
      if (llTimeContent == null) {
        break missingId;
      }

      id = R.id.tv_details_title;
      TextView tvDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailsTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_pay_content;
      TextView tvPayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvPayContent == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      return new MineLayoutDurationExpiredDetailsItemBinding((ConstraintLayout) rootView, clRoot,
          guideline, llTimeContent, tvDetailsTitle, tvEndTime, tvPayContent, tvStartTime);
    }
    // id here is always the one set just before the failing lookup. It is turned into its
    // package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds one duration-details item: a ConstraintLayout root with a LinearLayout time container and
 * four TextViews for title, start time, end time and pay content. The root doubles as clRoot, so
 * the same ConstraintLayout is reachable through getRoot and through the public clRoot field.
 * inflate creates the tree and delegates to bind. bind checks the five children in a fixed order
 * and throws on the first one that is absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;

public final class MineLayoutDurationDetailsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, exposed publicly under its own name.
   */
  @NonNull
  public final ConstraintLayout clRoot;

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

  private MineLayoutDurationDetailsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llTimeContent,
      @NonNull TextView tvDetailsTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvPayContent, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.clRoot = clRoot;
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
  public static MineLayoutDurationDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineLayoutDurationDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The view is added only when attachToParent is true, and
    // in that case parent must not be null.
    View root = inflater.inflate(R.layout.mine_layout_duration_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineLayoutDurationDetailsItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that is reported.
    int id;
    missingId: {
      // clRoot is taken from rootView itself rather than searched for, because findChildViewById
      // looks below rootView. A root that is not a ConstraintLayout throws ClassCastException
      // here, outside the missing-view path.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      // Lookup order decides which id is reported. For example, if ll_time_content and
      // tv_details_title exist but tv_end_time and tv_start_time are both missing, id ends as
      // R.id.tv_end_time.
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

      return new MineLayoutDurationDetailsItemBinding((ConstraintLayout) rootView, clRoot,
          llTimeContent, tvDetailsTitle, tvEndTime, tvPayContent, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

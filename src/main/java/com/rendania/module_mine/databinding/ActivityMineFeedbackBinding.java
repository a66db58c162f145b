/*
 * Gives typed access to the views of the activity_mine_feedback layout: a CommonButton, an
 * EditText, a CommonLengthEditText, an ImageView, two RecyclerViews, a CardView, a
 * NestedScrollView, a TextView and an included title bar. inflate loads the layout and passes its
 * root to bind. bind resolves eleven ids in a fixed order and builds the instance, or throws
 * naming the first id that was not found.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_mine.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;
import com.rendania.upup.comm.edittext.CommonLengthEditText;

public final class ActivityMineFeedbackBinding implements ViewBinding {
  /**
   * The only handle on the root ConstraintLayout: this binding has no separate root field, so
   * callers reach it through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton continueBtn;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final CommonLengthEditText etFeedback;

  @NonNull
  public final ConstraintLayout llTitle;

  /**
   * Declared as ImageView, so the view under radio_upload_log must be an ImageView or subclass, or
   * the typed lookup throws ClassCastException.
   */
  @NonNull
  public final ImageView radioUploadLog;

  /**
   * Two distinct lists: rvImage comes from rv_image and vRecycleView from v_recycleView, so
   * swapping the ids would bind each field to the other list.
   */
  @NonNull
  public final RecyclerView rvImage;

  @NonNull
  public final CardView vCardView;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final NestedScrollView vScrollView;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public final TextView vUploadLog;

  private ActivityMineFeedbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton continueBtn, @NonNull EditText etEmail,
      @NonNull CommonLengthEditText etFeedback, @NonNull ConstraintLayout llTitle,
      @NonNull ImageView radioUploadLog, @NonNull RecyclerView rvImage, @NonNull CardView vCardView,
      @NonNull RecyclerView vRecycleView, @NonNull NestedScrollView vScrollView,
      @NonNull CommIncludeTitleBarBinding vTitleBar, @NonNull TextView vUploadLog) {
    this.rootView = rootView;
    this.continueBtn = continueBtn;
    this.etEmail = etEmail;
    this.etFeedback = etFeedback;
    this.llTitle = llTitle;
    this.radioUploadLog = radioUploadLog;
    this.rvImage = rvImage;
    this.vCardView = vCardView;
    this.vRecycleView = vRecycleView;
    this.vScrollView = vScrollView;
    this.vTitleBar = vTitleBar;
    this.vUploadLog = vUploadLog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root itself reaches bind; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_mine_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineFeedbackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids here mix snake_case and camelCase; each field is matched by its id constant, not by its
    // own name.
    missingId: {
      id = R.id.continueBtn;
      CommonButton continueBtn = ViewBindings.findChildViewById(rootView, id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_feedback;
      CommonLengthEditText etFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etFeedback == null) {
        break missingId;
      }

      id = R.id.llTitle;
      ConstraintLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.radio_upload_log;
      ImageView radioUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (radioUploadLog == null) {
        break missingId;
      }

      id = R.id.rv_image;
      RecyclerView rvImage = ViewBindings.findChildViewById(rootView, id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.v_card_view;
      CardView vCardView = ViewBindings.findChildViewById(rootView, id);
      if (vCardView == null) {
        break missingId;
      }

      id = R.id.v_recycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.v_scroll_view;
      NestedScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Wrapped in the title bar's own binding so its inner views are reachable through vTitleBar.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // Checked last, after the title bar is wrapped, so an absent v_upload_log is reported only
      // when every earlier view was found.
      id = R.id.v_upload_log;
      TextView vUploadLog = ViewBindings.findChildViewById(rootView, id);
      if (vUploadLog == null) {
        break missingId;
      }

      return new ActivityMineFeedbackBinding((ConstraintLayout) rootView, continueBtn, etEmail,
          etFeedback, llTitle, radioUploadLog, rvImage, vCardView, vRecycleView, vScrollView,
          binding_vTitleBar, vUploadLog);
    }
    // id holds the lookup that failed; its full resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

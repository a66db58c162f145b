/*
 * Binds the activity_music_question layout to typed view references. inflate loads the layout and
 * hands its root to bind. bind looks up each required child by id, wraps the included title bar in
 * its own binding, and builds an immutable holder whose public final fields callers read.
 * getRoot() gives the view to install on the screen. If a child is absent, bind throws a
 * NullPointerException naming that id, so a holder never exists with a null reference.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.google.android.material.divider.MaterialDivider;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityMusicQuestionBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached only through getRoot(); it is the same
   * object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final MaterialDivider divider3;

  @NonNull
  public final MaterialDivider divider4;

  /**
   * Not a child lookup: bind stores the root view itself here, so main and getRoot() return one
   * and the same layout.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @NonNull
  public final TextView tvTips4;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle4;

  /**
   * Nested binding for the included title bar, built in bind from the view found under the
   * vTitleBar id.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  private ActivityMusicQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull MaterialDivider divider3,
      @NonNull MaterialDivider divider4, @NonNull ConstraintLayout main,
      @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull TextView tvTips4,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2, @NonNull TextView tvTitle4,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.main = main;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
    this.tvTips4 = tvTips4;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle4 = tvTitle4;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMusicQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no parent-derived layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMusicQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never lets the inflater attach, so parent still supplies layout
    // params and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null, since addView is called on it.
    View root = inflater.inflate(co.rendania.module_translate.AppResources.layout.activity_music_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMusicQuestionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Each id is stored before its lookup, so after a break id holds the view that failed.
      // Checks run in field order and only the first absent view is reported: with divider present
      // and divider3 absent, the error names divider3 even if later views are missing too.
      id = AppResources.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.divider3;
      MaterialDivider divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = AppResources.id.divider4;
      MaterialDivider divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      // Cast throws ClassCastException if the root is not a ConstraintLayout, and this happens
      // before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = AppResources.id.tv_tips1;
      TextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_tips2;
      TextView tvTips2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_tips4;
      TextView tvTips4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips4 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_title4;
      TextView tvTitle4 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle4 == null) {
        break missingId;
      }

      id = AppResources.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // Wraps the found include root so its own views are reached through this nested binding.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      return new ActivityMusicQuestionBinding((ConstraintLayout) rootView, divider, divider3,
          divider4, main, tvTips1, tvTips2, tvTips4, tvTitle1, tvTitle2, tvTitle4,
          binding_vTitleBar);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

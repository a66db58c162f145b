/*
 * Binds the break time setting layout to typed fields: a close icon, a content container, a title,
 * a MyRuleSeekBar and a tip text. inflate creates the tree and hands its root to bind, and bind
 * may also be used alone on an existing tree. Each view is looked up by id in turn. The first one
 * not found stops binding with a NullPointerException carrying that view's resource name.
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

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.MyRuleSeekBar;

public final class LayoutBreakTimeSettingBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to ConstraintLayout; getRoot returns this object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyRuleSeekBar vRuleSeekBar;

  @NonNull
  public final TextView vTipText;

  @NonNull
  public static LayoutBreakTimeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBreakTimeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root that bind expects.
    // parent, when given, supplies layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_break_time_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Private; bind calls it only once all five lookups have succeeded, so no field is null.
   */
  private LayoutBreakTimeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout rvContent, @NonNull TextView tvTitle,
      @NonNull MyRuleSeekBar vRuleSeekBar, @NonNull TextView vTipText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.vRuleSeekBar = vRuleSeekBar;
    this.vTipText = vTipText;
  }

  @NonNull
  public static LayoutBreakTimeSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.rv_content;
      // The lookup's result is cast to the variable's type, so a view with this id that is not a
      // ConstraintLayout throws ClassCastException rather than the missing-view error.
      ConstraintLayout rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_rule_seek_bar;
      MyRuleSeekBar vRuleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vRuleSeekBar == null) {
        break missingId;
      }

      id = AppResources.id.vTipText;
      TextView vTipText = ViewBindings.findChildViewById(rootView, id);
      if (vTipText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to pass.
      return new LayoutBreakTimeSettingBinding((ConstraintLayout) rootView, ivClose, rvContent,
          tvTitle, vRuleSeekBar, vTipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the environment-setting layout to typed fields. inflate loads the layout and passes its
 * root to bind, which looks up each required child by id and builds the binding only if all five
 * are found. bind casts the root to ConstraintLayout, so the layout's top view must be one. The
 * lookup order decides which id an error names, because the first null ends the search.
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

public final class LayoutEnvironmentSettingBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private LayoutEnvironmentSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout rvContent, @NonNull TextView tvTitle,
      @NonNull MyRuleSeekBar vRuleSeekBar, @NonNull TextView vTipText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.vRuleSeekBar = vRuleSeekBar;
    this.vTipText = vTipText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEnvironmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEnvironmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it. Attaching separately
    // keeps the returned view the layout root rather than the parent, which bind needs.
    View root = inflater.inflate(AppResources.layout.layout_environment_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEnvironmentSettingBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends any missing view straight to the error path. id still holds the id
    // that failed, so the exception names that view.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.rv_content;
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

      return new LayoutEnvironmentSettingBinding((ConstraintLayout) rootView, ivClose, rvContent,
          tvTitle, vRuleSeekBar, vTipText);
    }
    // getResourceName turns the int into package:type/entry form. For example, a missing title
    // gives "Missing required view with ID: <package>:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

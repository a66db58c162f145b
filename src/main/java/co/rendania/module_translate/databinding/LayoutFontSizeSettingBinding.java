/*
 * Binds the font-size setting layout: a close icon, a title, a content container, a demo frame and
 * a rule seek bar. inflate creates the layout and passes the root to bind. bind finds each of the
 * five children by id and throws on the first one missing. The root must be a ConstraintLayout,
 * since bind casts it and getRoot returns that type.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.MyRuleSeekBar;

public final class LayoutFontSizeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final FrameLayout llFontDemo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final MyRuleSeekBar vRuleSeekBar;

  /**
   * Private; bind is the only caller and has already checked every view for null.
   */
  private LayoutFontSizeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout llContent,
      @NonNull FrameLayout llFontDemo, @NonNull TextView tvTitle,
      @NonNull MyRuleSeekBar vRuleSeekBar) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llContent = llContent;
    this.llFontDemo = llFontDemo;
    this.tvTitle = tvTitle;
    this.vRuleSeekBar = vRuleSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFontSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives no container layout params, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFontSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root. Attaching, when asked,
    // happens just below, so bind always receives that root.
    View root = inflater.inflate(AppResources.layout.layout_font_size_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFontSizeSettingBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null jumps past the constructor call. id still holds that
    // lookup's id for the error message.
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // ll_font_demo is required as a FrameLayout. If iv_close, ll_content and this one were all
      // missing, the message would name only iv_close.
      id = AppResources.id.ll_font_demo;
      FrameLayout llFontDemo = ViewBindings.findChildViewById(rootView, id);
      if (llFontDemo == null) {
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

      return new LayoutFontSizeSettingBinding((ConstraintLayout) rootView, ivClose, llContent,
          llFontDemo, tvTitle, vRuleSeekBar);
    }
    // Builds the message from the full resource name, for example "Missing required view with ID:
    // <package>:id/v_rule_seek_bar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

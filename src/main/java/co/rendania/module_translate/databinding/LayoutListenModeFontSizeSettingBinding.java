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

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.MyRuleSeekBar;

public final class LayoutListenModeFontSizeSettingBinding implements ViewBinding {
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

  /**
   * Typed as the module's own seek bar class, so the layout must declare that class under
   * v_rule_seek_bar.
   */
  @NonNull
  public final MyRuleSeekBar vRuleSeekBar;

  @NonNull
  public static LayoutListenModeFontSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutListenModeFontSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried out by the addView call below, not by the inflater. A true value
    // with a null parent throws there.
    View root = inflater.inflate(R_2.layout.layout_listen_mode_font_size_setting, parent, false);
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

  private LayoutListenModeFontSizeSettingBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static LayoutListenModeFontSizeSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null from any lookup breaks out of this block with id still holding the ID just searched.
    // The code after the block uses it to build the error message.
    missingId: {
      id = R_2.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R_2.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R_2.id.ll_font_demo;
      FrameLayout llFontDemo = ViewBindings.findChildViewById(rootView, id);
      if (llFontDemo == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.v_rule_seek_bar;
      // The generic lookup casts to MyRuleSeekBar on assignment. A plain SeekBar under this ID
      // would throw ClassCastException instead of reaching the null check.
      MyRuleSeekBar vRuleSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (vRuleSeekBar == null) {
        break missingId;
      }

      return new LayoutListenModeFontSizeSettingBinding((ConstraintLayout) rootView, ivClose,
          llContent, llFontDemo, tvTitle, vRuleSeekBar);
    }
    // A missing ll_font_demo, for instance, yields "Missing required view with ID:
    // <package>:id/ll_font_demo".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

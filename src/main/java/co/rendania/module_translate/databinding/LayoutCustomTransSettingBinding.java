/*
 * Binds the custom translation setting layout to typed fields for ten child views: a divider, a
 * frame around a Switch, three icons, three text views and a background view. inflate builds the
 * tree and passes its root to bind, which can also be used on an existing tree. bind looks up each
 * id in turn and constructs the binding only when all ten are present. Otherwise it throws a
 * NullPointerException naming the first missing one.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.google.android.material.divider.MaterialDivider;

public final class LayoutCustomTransSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * MaterialDivider comes from the Material Components library. A view under divider of another
   * type makes the lookup's assignment throw ClassCastException.
   */
  @NonNull
  public final MaterialDivider divider;

  @NonNull
  public final FrameLayout flSwitchLab;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivLabIcon;

  @NonNull
  public final ImageView ivRight;

  /**
   * android.widget.Switch, the platform widget, so the view under switch_lab must be that class or
   * a subclass.
   */
  @NonNull
  public final Switch switchLab;

  @NonNull
  public final TextView tvCustomTranslate1;

  @NonNull
  public final TextView tvStartUse;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view kind under v_custom_bg satisfies bind.
   */
  @NonNull
  public final View vCustomBg;

  @NonNull
  public static LayoutCustomTransSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; the caller is responsible for adding getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomTransSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind. parent must be
    // non-null whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.layout_custom_trans_setting, parent, false);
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
   * Private, and reached only from bind after all ten lookups passed, so none of these fields is
   * null.
   */
  private LayoutCustomTransSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialDivider divider, @NonNull FrameLayout flSwitchLab,
      @NonNull ImageView ivClose, @NonNull ImageView ivLabIcon, @NonNull ImageView ivRight,
      @NonNull Switch switchLab, @NonNull TextView tvCustomTranslate1,
      @NonNull TextView tvStartUse, @NonNull TextView tvTitle, @NonNull View vCustomBg) {
    this.rootView = rootView;
    this.divider = divider;
    this.flSwitchLab = flSwitchLab;
    this.ivClose = ivClose;
    this.ivLabIcon = ivLabIcon;
    this.ivRight = ivRight;
    this.switchLab = switchLab;
    this.tvCustomTranslate1 = tvCustomTranslate1;
    this.tvStartUse = tvStartUse;
    this.tvTitle = tvTitle;
    this.vCustomBg = vCustomBg;
  }

  @NonNull
  public static LayoutCustomTransSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.divider;
      MaterialDivider divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.flSwitchLab;
      FrameLayout flSwitchLab = ViewBindings.findChildViewById(rootView, id);
      if (flSwitchLab == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_lab_icon;
      ImageView ivLabIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLabIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = AppResources.id.switch_lab;
      Switch switchLab = ViewBindings.findChildViewById(rootView, id);
      if (switchLab == null) {
        break missingId;
      }

      id = AppResources.id.tv_custom_translate_1;
      TextView tvCustomTranslate1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomTranslate1 == null) {
        break missingId;
      }

      id = AppResources.id.tv_start_use;
      TextView tvStartUse = ViewBindings.findChildViewById(rootView, id);
      if (tvStartUse == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.v_custom_bg;
      View vCustomBg = ViewBindings.findChildViewById(rootView, id);
      if (vCustomBg == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; it runs only after every
      // child was found.
      return new LayoutCustomTransSettingBinding((ConstraintLayout) rootView, divider, flSwitchLab,
          ivClose, ivLabIcon, ivRight, switchLab, tvCustomTranslate1, tvStartUse, tvTitle,
          vCustomBg);
    }
    // Lookups follow the order above, so with flSwitchLab and tv_title both missing, the message
    // names flSwitchLab and never reaches tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

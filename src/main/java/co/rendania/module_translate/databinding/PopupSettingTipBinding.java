/*
 * Holds the arrow image and content text of the setting tip popup under a LinearLayout root. Both
 * inflate overloads delegate to bind, which requires both children before it builds the instance,
 * so both fields are always non-null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class PopupSettingTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTipArrow;

  @NonNull
  public final TextView tvTipContent;

  /**
   * Private; bind reaches it only after both lookups succeed.
   */
  private PopupSettingTipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTipArrow,
      @NonNull TextView tvTipContent) {
    this.rootView = rootView;
    this.ivTipArrow = ivTipArrow;
    this.tvTipContent = tvTipContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupSettingTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; getRoot() is left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupSettingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; attaching is done below, and only when requested.
    View root = inflater.inflate(R_2.layout.popup_setting_tip, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException if either child is absent, or ClassCastException if rootView is
   * not a LinearLayout.
   */
  @NonNull
  public static PopupSettingTipBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R_2.id.iv_tip_arrow;
      ImageView ivTipArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTipArrow == null) {
        break missingId;
      }

      id = R_2.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      // The cast of rootView happens only after both children are found.
      return new PopupSettingTipBinding((LinearLayout) rootView, ivTipArrow, tvTipContent);
    }
    // For example, when only tv_tip_content is absent, id was reassigned from iv_tip_arrow before
    // the break, so the message names id/tv_tip_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

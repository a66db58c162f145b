/*
 * Binds the call TTS setting layout: a close icon, a title and an included block wrapped by its
 * own LayoutRemoteTtsSettingBinding. inflate creates the tree and passes its root to bind. bind
 * finds each child by id and throws a NullPointerException naming the first one it cannot find.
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

public final class LayoutCallTtsSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Holds the binding built from the included view, not the view itself.
   */
  @NonNull
  public final LayoutRemoteTtsSettingBinding layoutTtsSetting;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public static LayoutCallTtsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallTtsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attachment happens below and
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_call_tts_setting, parent, false);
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

  private LayoutCallTtsSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull LayoutRemoteTtsSettingBinding layoutTtsSetting,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutTtsSetting = layoutTtsSetting;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LayoutCallTtsSettingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.layout_tts_setting;
      View layoutTtsSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutTtsSetting == null) {
        break missingId;
      }
      // The nested bind runs before tv_title is checked, so it is called even when tv_title later
      // turns out to be missing.
      LayoutRemoteTtsSettingBinding binding_layoutTtsSetting = LayoutRemoteTtsSettingBinding.bind(layoutTtsSetting);

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout, else the cast throws ClassCastException.
      return new LayoutCallTtsSettingBinding((ConstraintLayout) rootView, ivClose,
          binding_layoutTtsSetting, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

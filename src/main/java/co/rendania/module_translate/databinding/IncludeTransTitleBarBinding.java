/*
 * Holds typed references to the include_trans_title_bar views: the back, language-switch, offline
 * and setting icons, and the title text. Both inflate overloads inflate the layout and delegate to
 * bind. bind checks each child id in sequence and throws on the first one absent, so a returned
 * instance always has every field set. The root ConstraintLayout is exposed twice, as getRoot()
 * and as vTitleLayout.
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

import co.rendania.module_translate.R_2;

public final class IncludeTransTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final ImageView vLanguageSwitchIcon;

  @NonNull
  public final ImageView vOfflineIcon;

  @NonNull
  public final ImageView vSettingIcon;

  /**
   * Same object as rootView; bind reuses the root instead of searching for a child with this id.
   */
  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final TextView vTitleTv;

  /**
   * Only bind calls this, after every lookup has succeeded, so the arguments are already known to
   * be non-null.
   */
  private IncludeTransTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView vBackIv,
      @NonNull ImageView vLanguageSwitchIcon, @NonNull ImageView vOfflineIcon,
      @NonNull ImageView vSettingIcon, @NonNull ConstraintLayout vTitleLayout,
      @NonNull TextView vTitleTv) {
    this.rootView = rootView;
    this.vBackIv = vBackIv;
    this.vLanguageSwitchIcon = vLanguageSwitchIcon;
    this.vOfflineIcon = vOfflineIcon;
    this.vSettingIcon = vSettingIcon;
    this.vTitleLayout = vTitleLayout;
    this.vTitleTv = vTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeTransTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving placement of the root to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeTransTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view equal to the inflated root; attaching is then done by
    // hand below, only when asked.
    View root = inflater.inflate(R_2.layout.include_trans_title_bar, parent, false);
    // parent must be non-null whenever this is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeTransTitleBarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R_2.id.vBackIv;
      // findChildViewById is generic, so the result is cast to ImageView. If the id belongs to
      // some other view type, this throws ClassCastException instead of reporting a missing view.
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R_2.id.vLanguageSwitchIcon;
      ImageView vLanguageSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (vLanguageSwitchIcon == null) {
        break missingId;
      }

      id = R_2.id.vOfflineIcon;
      ImageView vOfflineIcon = ViewBindings.findChildViewById(rootView, id);
      if (vOfflineIcon == null) {
        break missingId;
      }

      id = R_2.id.vSettingIcon;
      ImageView vSettingIcon = ViewBindings.findChildViewById(rootView, id);
      if (vSettingIcon == null) {
        break missingId;
      }

      // No lookup is done here, so id is not updated. A failure in the next step still reports
      // vTitleTv correctly, because id is reassigned before that search.
      ConstraintLayout vTitleLayout = (ConstraintLayout) rootView;

      id = R_2.id.vTitleTv;
      TextView vTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (vTitleTv == null) {
        break missingId;
      }

      return new IncludeTransTitleBarBinding((ConstraintLayout) rootView, vBackIv,
          vLanguageSwitchIcon, vOfflineIcon, vSettingIcon, vTitleLayout, vTitleTv);
    }
    // Converts the numeric id left by the failed step into its resource name, so the error shows a
    // readable id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

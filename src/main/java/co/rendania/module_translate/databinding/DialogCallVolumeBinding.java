/*
 * Wraps the views of the dialog_call_volume layout in typed final fields, so callers reach each
 * view without repeated lookups. Both inflate overloads create the layout and pass its root to
 * bind. bind looks up nine views by id in a fixed order and builds the object only when every one
 * is found. A missing view ends the lookups at once with a NullPointerException naming that view's
 * resource, so no field is ever left null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class DialogCallVolumeBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; bind casts the given root to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView callVolumeIcon;

  @NonNull
  public final TextView callVolumeText;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatSeekBar systemVolumeSeekBar;

  @NonNull
  public final ImageView translateVolumeIcon;

  @NonNull
  public final AppCompatSeekBar translateVolumeSeekBar;

  @NonNull
  public final TextView translateVolumeText;

  @NonNull
  public final TextView tvCallIncreaseVolume;

  @NonNull
  public final TextView tvIncreaseVolume;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private DialogCallVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView callVolumeIcon, @NonNull TextView callVolumeText,
      @NonNull View divider, @NonNull AppCompatSeekBar systemVolumeSeekBar,
      @NonNull ImageView translateVolumeIcon, @NonNull AppCompatSeekBar translateVolumeSeekBar,
      @NonNull TextView translateVolumeText, @NonNull TextView tvCallIncreaseVolume,
      @NonNull TextView tvIncreaseVolume) {
    this.rootView = rootView;
    this.callVolumeIcon = callVolumeIcon;
    this.callVolumeText = callVolumeText;
    this.divider = divider;
    this.systemVolumeSeekBar = systemVolumeSeekBar;
    this.translateVolumeIcon = translateVolumeIcon;
    this.translateVolumeSeekBar = translateVolumeSeekBar;
    this.translateVolumeText = translateVolumeText;
    this.tvCallIncreaseVolume = tvCallIncreaseVolume;
    this.tvIncreaseVolume = tvIncreaseVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent can still supply layout params while
    // inflate returns the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(AppResources.layout.dialog_call_volume, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallVolumeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step records the id it is about to look up, so id still holds that view's id when a
    // lookup returns null and breaks out; if callVolumeText were missing, id would equal
    // AppResources.id.callVolumeText at the break and no later view would be checked.
    missingId: {
      id = AppResources.id.callVolumeIcon;
      ImageView callVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (callVolumeIcon == null) {
        break missingId;
      }

      id = AppResources.id.callVolumeText;
      TextView callVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (callVolumeText == null) {
        break missingId;
      }

      id = AppResources.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResources.id.systemVolumeSeekBar;
      AppCompatSeekBar systemVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (systemVolumeSeekBar == null) {
        break missingId;
      }

      id = AppResources.id.translateVolumeIcon;
      ImageView translateVolumeIcon = ViewBindings.findChildViewById(rootView, id);
      if (translateVolumeIcon == null) {
        break missingId;
      }

      id = AppResources.id.translateVolumeSeekBar;
      AppCompatSeekBar translateVolumeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (translateVolumeSeekBar == null) {
        break missingId;
      }

      id = AppResources.id.translateVolumeText;
      TextView translateVolumeText = ViewBindings.findChildViewById(rootView, id);
      if (translateVolumeText == null) {
        break missingId;
      }

      id = AppResources.id.tv_call_increase_volume;
      TextView tvCallIncreaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvCallIncreaseVolume == null) {
        break missingId;
      }

      id = AppResources.id.tvIncreaseVolume;
      TextView tvIncreaseVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvIncreaseVolume == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded.
      return new DialogCallVolumeBinding((ConstraintLayout) rootView, callVolumeIcon,
          callVolumeText, divider, systemVolumeSeekBar, translateVolumeIcon, translateVolumeSeekBar,
          translateVolumeText, tvCallIncreaseVolume, tvIncreaseVolume);
    }
    // getResourceName turns the numeric id into its full resource name, so the error names the
    // view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

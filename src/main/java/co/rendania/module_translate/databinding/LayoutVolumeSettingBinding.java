/*
 * Holds typed references to the eight child views of the volume setting layout under a
 * ConstraintLayout root, among them a seek bar, a BatteryView and three text views. Both inflate
 * overloads hand the inflated root to bind. bind looks the children up in a fixed order and builds
 * the instance only when all eight are present, so each public field is non-null afterwards. A
 * root that lacks a child, or is not a ConstraintLayout, makes bind throw instead.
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

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.BatteryView;

public final class LayoutVolumeSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is set once by the private constructor, from views bind has already found,
   * and cannot be reassigned.
   */
  @NonNull
  public final ConstraintLayout llVolumeValue;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvDirection;

  @NonNull
  public final BatteryView vBattery;

  @NonNull
  public final TextView vBatteryValue;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final ImageView vIconVolume;

  @NonNull
  public final TextView vMac;

  /**
   * Private; bind is the only caller, and it passes views that are already null-checked.
   */
  private LayoutVolumeSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llVolumeValue, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvDirection, @NonNull BatteryView vBattery, @NonNull TextView vBatteryValue,
      @NonNull ImageView vIcon, @NonNull ImageView vIconVolume, @NonNull TextView vMac) {
    this.rootView = rootView;
    this.llVolumeValue = llVolumeValue;
    this.seekBar = seekBar;
    this.tvDirection = tvDirection;
    this.vBattery = vBattery;
    this.vBatteryValue = vBatteryValue;
    this.vIcon = vIcon;
    this.vIconVolume = vIconVolume;
    this.vMac = vMac;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root stays detached and has no layout params from a
   * container.
   */
  @NonNull
  public static LayoutVolumeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVolumeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params; the returned view is the
    // layout root that bind expects.
    View root = inflater.inflate(R_2.layout.layout_volume_setting, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on the first id not found, or with ClassCastException at the
   * end if rootView is not a ConstraintLayout.
   */
  @NonNull
  public static LayoutVolumeSettingBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    // A break jumps past the return to the throw, leaving id at the failed lookup.
    missingId: {
      id = R_2.id.llVolumeValue;
      ConstraintLayout llVolumeValue = ViewBindings.findChildViewById(rootView, id);
      if (llVolumeValue == null) {
        break missingId;
      }

      id = R_2.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // This lookup uses the id tvDirection, while the two-side layout's field of the same name
      // uses tv_direction, so the field name alone does not tell which id a view carries.
      id = R_2.id.tvDirection;
      TextView tvDirection = ViewBindings.findChildViewById(rootView, id);
      if (tvDirection == null) {
        break missingId;
      }

      id = R_2.id.vBattery;
      BatteryView vBattery = ViewBindings.findChildViewById(rootView, id);
      if (vBattery == null) {
        break missingId;
      }

      id = R_2.id.vBatteryValue;
      TextView vBatteryValue = ViewBindings.findChildViewById(rootView, id);
      if (vBatteryValue == null) {
        break missingId;
      }

      id = R_2.id.vIcon;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R_2.id.vIconVolume;
      ImageView vIconVolume = ViewBindings.findChildViewById(rootView, id);
      if (vIconVolume == null) {
        break missingId;
      }

      id = R_2.id.vMac;
      TextView vMac = ViewBindings.findChildViewById(rootView, id);
      if (vMac == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed.
      return new LayoutVolumeSettingBinding((ConstraintLayout) rootView, llVolumeValue, seekBar,
          tvDirection, vBattery, vBatteryValue, vIcon, vIconVolume, vMac);
    }
    // For example, if only vMac is missing, the seven earlier lookups succeed, id is left at
    // vMac's id, and the message ends with id/vMac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

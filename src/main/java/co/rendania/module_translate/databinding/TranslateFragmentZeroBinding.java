/*
 * Binds the translate_fragment_zero layout to typed, non-null references for its controls, list,
 * timer, title bar and top area. Both inflate methods build the view tree and then call bind, and
 * callers holding an already inflated tree can call bind directly. bind looks up each required id
 * under the root and passes the results to the private constructor. The root must be a
 * ConstraintLayout and is exposed both by getRoot and as llRoot. If any required id is absent,
 * bind throws instead of returning a partly filled object.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.ui.widget.PausableChronometer;

import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class TranslateFragmentZeroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPauseButton;

  @NonNull
  public final ImageView ivSaveButton;

  @NonNull
  public final ConstraintLayout llControl;

  @NonNull
  public final LinearLayout llFont;

  @NonNull
  public final ConstraintLayout llRecycle;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final LinearLayout llTtsSpeed;

  @NonNull
  public final ConstraintLayout llWave;

  /**
   * Holds the view with id llWave, while llWave holds the one with id ll_wave; these are two
   * different ids, so keep the pairing when editing bind.
   */
  @NonNull
  public final ConstraintLayout llWave1;

  @NonNull
  public final Guideline translateGuideline4;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final PausableChronometer vTimer;

  /**
   * Holds the nested binding for the included title bar rather than the raw view, so its children
   * are reached through this object.
   */
  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public final ConstraintLayout vTopLayout;

  @NonNull
  public static TranslateFragmentZeroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFragmentZeroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view; parent only supplies layout params
    // here, and attaching is done below.
    View root = inflater.inflate(co.rendania.module_translate.AppResources.layout.translate_fragment_zero, parent, false);
    // parent must be non-null when attachToParent is true. The view is added before bind runs, so
    // if bind then throws, the half-bound view is already in parent.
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

  private TranslateFragmentZeroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPauseButton, @NonNull ImageView ivSaveButton,
      @NonNull ConstraintLayout llControl, @NonNull LinearLayout llFont,
      @NonNull ConstraintLayout llRecycle, @NonNull ConstraintLayout llRoot,
      @NonNull LinearLayout llTtsSpeed, @NonNull ConstraintLayout llWave,
      @NonNull ConstraintLayout llWave1, @NonNull Guideline translateGuideline4,
      @NonNull RecyclerView vRecycleView, @NonNull PausableChronometer vTimer,
      @NonNull CommIncludeTitleBarBinding vTitleBar, @NonNull ConstraintLayout vTopLayout) {
    this.rootView = rootView;
    this.ivPauseButton = ivPauseButton;
    this.ivSaveButton = ivSaveButton;
    this.llControl = llControl;
    this.llFont = llFont;
    this.llRecycle = llRecycle;
    this.llRoot = llRoot;
    this.llTtsSpeed = llTtsSpeed;
    this.llWave = llWave;
    this.llWave1 = llWave1;
    this.translateGuideline4 = translateGuideline4;
    this.vRecycleView = vRecycleView;
    this.vTimer = vTimer;
    this.vTitleBar = vTitleBar;
    this.vTopLayout = vTopLayout;
  }

  @NonNull
  public static TranslateFragmentZeroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // The order of lookups decides which id the error names. For example, if both iv_save_button
      // and llFont are absent, the break at iv_save_button fires first and only that name is
      // reported.
      id = co.rendania.module_translate.AppResources.id.iv_pause_button;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException instead of breaking out.
      ImageView ivPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseButton == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.iv_save_button;
      ImageView ivSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveButton == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.llControl;
      ConstraintLayout llControl = ViewBindings.findChildViewById(rootView, id);
      if (llControl == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.llFont;
      LinearLayout llFont = ViewBindings.findChildViewById(rootView, id);
      if (llFont == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.llRecycle;
      ConstraintLayout llRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecycle == null) {
        break missingId;
      }

      // The root is not looked up by id because the search covers views below rootView. This cast
      // throws ClassCastException if the layout root is not a ConstraintLayout, and because it
      // sits mid-way, lookups after it are never reached in that case.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = co.rendania.module_translate.AppResources.id.llTtsSpeed;
      LinearLayout llTtsSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llTtsSpeed == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.ll_wave;
      ConstraintLayout llWave = ViewBindings.findChildViewById(rootView, id);
      if (llWave == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.llWave;
      ConstraintLayout llWave1 = ViewBindings.findChildViewById(rootView, id);
      if (llWave1 == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.translate_guideline4;
      Guideline translateGuideline4 = ViewBindings.findChildViewById(rootView, id);
      if (translateGuideline4 == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.v_timer;
      PausableChronometer vTimer = ViewBindings.findChildViewById(rootView, id);
      if (vTimer == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The found view is handed to the title bar binding's own bind. The result, not the raw
      // view, goes to the constructor.
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      id = co.rendania.module_translate.AppResources.id.vTopLayout;
      ConstraintLayout vTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTopLayout == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView for getRoot and once as llRoot.
      return new TranslateFragmentZeroBinding((ConstraintLayout) rootView, ivPauseButton,
          ivSaveButton, llControl, llFont, llRecycle, llRoot, llTtsSpeed, llWave, llWave1,
          translateGuideline4, vRecycleView, vTimer, binding_vTitleBar, vTopLayout);
    }
    // id still holds the value from the lookup that failed. getResourceName turns it into the full
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

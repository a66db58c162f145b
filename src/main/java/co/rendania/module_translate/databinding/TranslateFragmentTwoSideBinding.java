/*
 * Inflates or wraps the two-side translate layout and exposes its required views as typed final
 * fields. The inflate overloads build the tree and call bind; bind looks each id up under the
 * root, and the first absent one aborts with an exception that names it. Two fields hold
 * TwoSideWidget views, one field is the root itself, and the title bar is exposed as a nested
 * binding.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.TwoSideWidget;

public final class TranslateFragmentTwoSideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPauseButton;

  @NonNull
  public final TwoSideWidget llMine;

  @NonNull
  public final TwoSideWidget llOther;

  @NonNull
  public final ConstraintLayout llSimulControl;

  @NonNull
  public final ConstraintLayout llTopControl;

  /**
   * Refers to the same object as rootView; bind fills it from the root itself rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final IncludeTransTitleBarBinding vTitleBar;

  /**
   * Only stores what bind passes, in that order; rootView and rootLayout receive the same object.
   */
  private TranslateFragmentTwoSideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPauseButton, @NonNull TwoSideWidget llMine,
      @NonNull TwoSideWidget llOther, @NonNull ConstraintLayout llSimulControl,
      @NonNull ConstraintLayout llTopControl, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout toolbar, @NonNull View vSpaceLine,
      @NonNull IncludeTransTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.ivPauseButton = ivPauseButton;
    this.llMine = llMine;
    this.llOther = llOther;
    this.llSimulControl = llSimulControl;
    this.llTopControl = llTopControl;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.vSpaceLine = vSpaceLine;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateFragmentTwoSideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateFragmentTwoSideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same parent handling as the inflate overload above: parent only supplies layout params, and
    // the root is attached by hand.
    View root = inflater.inflate(AppResources.layout.translate_fragment_two_side, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateFragmentTwoSideBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = AppResources.id.iv_pause_button;
      ImageView ivPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (ivPauseButton == null) {
        break missingId;
      }

      id = AppResources.id.llMine;
      TwoSideWidget llMine = ViewBindings.findChildViewById(rootView, id);
      if (llMine == null) {
        break missingId;
      }

      id = AppResources.id.llOther;
      TwoSideWidget llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = AppResources.id.llSimulControl;
      ConstraintLayout llSimulControl = ViewBindings.findChildViewById(rootView, id);
      if (llSimulControl == null) {
        break missingId;
      }

      id = AppResources.id.llTopControl;
      ConstraintLayout llTopControl = ViewBindings.findChildViewById(rootView, id);
      if (llTopControl == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so this field is taken from the root
      // directly. The cast throws a ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = AppResources.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      // The title bar's root is wrapped in its own binding before construction, so the vTitleBar
      // field holds that wrapper rather than the view.
      IncludeTransTitleBarBinding binding_vTitleBar = IncludeTransTitleBarBinding.bind(vTitleBar);

      return new TranslateFragmentTwoSideBinding((ConstraintLayout) rootView, ivPauseButton, llMine,
          llOther, llSimulControl, llTopControl, rootLayout, toolbar, vSpaceLine,
          binding_vTitleBar);
    }
    // id holds the value from the lookup that failed. For example, if llMine was found but llOther
    // was not, getResourceName turns llOther's id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

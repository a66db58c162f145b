/*
 * Binds the activity_custom_trans_intro layout: a next-step button plus two included layouts, the
 * intro content and the title bar, each wrapped in its own binding. inflate builds the tree and
 * passes its root to bind. bind finds each child by ID and binds each include as soon as it
 * reaches it. It then returns the instance, or throws naming the first missing ID.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class ActivityCustomTransIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnNextStep;

  /**
   * Holds the included intro layout's binding, not a FrameLayout as the same ID is typed in the
   * custom translation screen's binding.
   */
  @NonNull
  public final IncludeCustomIntroBinding flIntroContainer;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  /**
   * Private, so every instance comes from bind with all three parts already found and bound.
   */
  private ActivityCustomTransIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnNextStep, @NonNull IncludeCustomIntroBinding flIntroContainer,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.flIntroContainer = flIntroContainer;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTransIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTransIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only lends layout params and inflate returns the
    // layout's own root for bind. With attachToParent true, the parent must not be null.
    View root = inflater.inflate(AppResources.layout.activity_custom_trans_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTransIntroBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to report the ID that was not found.
    int id;
    // id is updated before each lookup, so a break leaves it naming the child that was not found.
    missingId: {
      id = AppResources.id.btn_next_step;
      CommonButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = AppResources.id.fl_intro_container;
      View flIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIntroContainer == null) {
        break missingId;
      }
      // The intro include is bound as soon as it is found, so its own bind runs before the title
      // bar lookup below.
      IncludeCustomIntroBinding binding_flIntroContainer = IncludeCustomIntroBinding.bind(flIntroContainer);

      id = AppResources.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The root is cast to ConstraintLayout, so the layout's top element must be one or the cast
      // throws.
      return new ActivityCustomTransIntroBinding((ConstraintLayout) rootView, btnNextStep,
          binding_flIntroContainer, binding_vTitleBar);
    }
    // Only reached by a break; the resource name of the failed ID goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

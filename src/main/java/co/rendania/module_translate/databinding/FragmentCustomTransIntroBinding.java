/*
 * Binds the views of the fragment_custom_trans_intro layout to typed fields. Both inflate
 * overloads end in bind, which finds the button and the two included layouts, wraps each include
 * in its own binding, and only then calls the private constructor. A missing child stops this with
 * a NullPointerException that names the resource, so a layout edit that drops an ID fails on first
 * inflation.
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

import co.rendania.module_translate.R;

import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.databinding.CommIncludeTitleBarBinding;

public final class FragmentCustomTransIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnNextStep;

  /**
   * Holds the nested binding for the included layout, not the raw container view, so its children
   * are reached through this object.
   */
  @NonNull
  public final IncludeCustomIntroBinding flIntroContainer;

  @NonNull
  public final CommIncludeTitleBarBinding vTitleBar;

  @NonNull
  public static FragmentCustomTransIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomTransIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false means bind always gets the layout root rather than the parent,
    // while the parent can still supply layout params. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_custom_trans_intro, parent, false);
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

  private FragmentCustomTransIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnNextStep, @NonNull IncludeCustomIntroBinding flIntroContainer,
      @NonNull CommIncludeTitleBarBinding vTitleBar) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.flIntroContainer = flIntroContainer;
    this.vTitleBar = vTitleBar;
  }

  @NonNull
  public static FragmentCustomTransIntroBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.btn_next_step;
      CommonButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.fl_intro_container;
      View flIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIntroContainer == null) {
        break missingId;
      }
      // The found view is handed to the include's own bind, which does its own lookups on that
      // subtree.
      IncludeCustomIntroBinding binding_flIntroContainer = IncludeCustomIntroBinding.bind(flIntroContainer);

      id = R.id.vTitleBar;
      View vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }
      CommIncludeTitleBarBinding binding_vTitleBar = CommIncludeTitleBarBinding.bind(vTitleBar);

      // The cast holds only if the layout's top element is a ConstraintLayout.
      return new FragmentCustomTransIntroBinding((ConstraintLayout) rootView, btnNextStep,
          binding_flIntroContainer, binding_vTitleBar);
    }
    // Reached only through a break, with id still holding the failed lookup. If both btn_next_step
    // and vTitleBar are absent, btn_next_step is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the fragment_bottom_custom_intro layout: inflate builds the view tree, and bind resolves
 * the close image, the two texts and an included layout. The included layout's own views are
 * wrapped in a nested IncludeCustomIntroBinding. A failed lookup makes bind throw, so a returned
 * object has every field set.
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

public final class FragmentBottomCustomIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a plain view; reach the included layout's children through it.
   */
  @NonNull
  public final IncludeCustomIntroBinding flIntroContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLimits;

  @NonNull
  public final TextView tvTitle;

  private FragmentBottomCustomIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeCustomIntroBinding flIntroContainer, @NonNull ImageView ivClose,
      @NonNull TextView tvLimits, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flIntroContainer = flIntroContainer;
    this.ivClose = ivClose;
    this.tvLimits = tvLimits;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomCustomIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomCustomIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root, then attaches it
    // manually only when asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.fragment_bottom_custom_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomCustomIntroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.fl_intro_container;
      // Found as a plain View because only its descendants matter here; the found view is handed
      // to IncludeCustomIntroBinding.bind rather than stored.
      View flIntroContainer = ViewBindings.findChildViewById(rootView, id);
      if (flIntroContainer == null) {
        break missingId;
      }
      // The nested binding is built at this point, before the close image and the texts are looked
      // up.
      IncludeCustomIntroBinding binding_flIntroContainer = IncludeCustomIntroBinding.bind(flIntroContainer);

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_limits;
      TextView tvLimits = ViewBindings.findChildViewById(rootView, id);
      if (tvLimits == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentBottomCustomIntroBinding((ConstraintLayout) rootView,
          binding_flIntroContainer, ivClose, tvLimits, tvTitle);
    }
    // id still holds the last ID tried, which is the one that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

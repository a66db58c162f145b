/*
 * Wraps the include_card_mask layout, whose root is a ConstraintLayout with no views exposed by
 * id, so the binding holds only the root. inflate follows the same path as the other bindings:
 * inflate unattached, then add by hand.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.rendania.module_translate.AppResources;

public final class IncludeCardMaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private IncludeCardMaskBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeCardMaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeCardMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.include_card_mask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeCardMaskBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation, so this explicit check is what rejects null, naming the
    // parameter in the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups take place; a root that is not a ConstraintLayout throws ClassCastException
    // here.
    return new IncludeCardMaskBinding((ConstraintLayout) rootView);
  }
}

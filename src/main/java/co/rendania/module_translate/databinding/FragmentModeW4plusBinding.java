/*
 * Binds the fragment_mode_w4plus layout. inflate builds the view tree and bind collects three
 * child views plus an included card, which is wrapped in its own ViewW4plusAiTranslateCardBinding
 * instead of being stored as a raw view. Callers reach the card's children through
 * includeW4PlusAiCard and the root through getRoot.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;
import co.rendania.module_translate.ui.widget.TransItemModeView;

public final class FragmentModeW4plusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding, not a view; its root is the view found under the includeW4PlusAiCard id.
   */
  @NonNull
  public final ViewW4plusAiTranslateCardBinding includeW4PlusAiCard;

  @NonNull
  public final TransItemModeView llModeListen;

  @NonNull
  public final TransItemModeView llModeSimul;

  @NonNull
  public final LinearLayout llModes;

  private FragmentModeW4plusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewW4plusAiTranslateCardBinding includeW4PlusAiCard,
      @NonNull TransItemModeView llModeListen, @NonNull TransItemModeView llModeSimul,
      @NonNull LinearLayout llModes) {
    this.rootView = rootView;
    this.includeW4PlusAiCard = includeW4PlusAiCard;
    this.llModeListen = llModeListen;
    this.llModeSimul = llModeSimul;
    this.llModes = llModes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentModeW4plusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentModeW4plusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below, so bind always receives
    // the inflated root rather than the parent. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(AppResources.layout.fragment_mode_w4plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentModeW4plusBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      id = AppResources.id.includeW4PlusAiCard;
      View includeW4PlusAiCard = ViewBindings.findChildViewById(rootView, id);
      if (includeW4PlusAiCard == null) {
        break missingId;
      }
      // The card is bound as soon as its root is found, before the mode views are looked up, so
      // any failure inside the card's own bind surfaces ahead of a missing llModeListen,
      // llModeSimul or ll_modes.
      ViewW4plusAiTranslateCardBinding binding_includeW4PlusAiCard = ViewW4plusAiTranslateCardBinding.bind(includeW4PlusAiCard);

      id = AppResources.id.llModeListen;
      TransItemModeView llModeListen = ViewBindings.findChildViewById(rootView, id);
      if (llModeListen == null) {
        break missingId;
      }

      id = AppResources.id.llModeSimul;
      TransItemModeView llModeSimul = ViewBindings.findChildViewById(rootView, id);
      if (llModeSimul == null) {
        break missingId;
      }

      id = AppResources.id.ll_modes;
      LinearLayout llModes = ViewBindings.findChildViewById(rootView, id);
      if (llModes == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentModeW4plusBinding((ConstraintLayout) rootView, binding_includeW4PlusAiCard,
          llModeListen, llModeSimul, llModes);
    }
    // id holds the first lookup that returned null, and its resource name, such as one ending in
    // id/ll_modes, becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

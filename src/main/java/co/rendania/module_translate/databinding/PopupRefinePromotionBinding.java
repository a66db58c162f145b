/*
 * Holds typed references to the four TextViews of the refine promotion popup layout, under a
 * LinearLayout root. Either inflate overload ends in bind, which looks up the four ids in order
 * and constructs the binding only if all are present. As a result the public fields are never
 * null, and the first absent view stops binding with an exception that names it.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class PopupRefinePromotionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A TextView despite its name. Assigning the lookup result to a TextView casts it, so the view
   * with this id must be a TextView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnPopupEnable;

  @NonNull
  public final TextView tvPopupDesc;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final TextView tvPopupWarning;

  /**
   * Private; bind calls it only after all four views are found.
   */
  private PopupRefinePromotionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnPopupEnable, @NonNull TextView tvPopupDesc,
      @NonNull TextView tvPopupTitle, @NonNull TextView tvPopupWarning) {
    this.rootView = rootView;
    this.btnPopupEnable = btnPopupEnable;
    this.tvPopupDesc = tvPopupDesc;
    this.tvPopupTitle = tvPopupTitle;
    this.tvPopupWarning = tvPopupWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupRefinePromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent; the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupRefinePromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params; with attachToRoot false the inflater returns the
    // layout root, not parent.
    View root = inflater.inflate(R_2.layout.popup_refine_promotion, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout; that cast happens only after every child is found.
   */
  @NonNull
  public static PopupRefinePromotionBinding bind(@NonNull View rootView) {
    // Each child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R_2.id.btnPopupEnable;
      TextView btnPopupEnable = ViewBindings.findChildViewById(rootView, id);
      if (btnPopupEnable == null) {
        break missingId;
      }

      id = R_2.id.tvPopupDesc;
      TextView tvPopupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupDesc == null) {
        break missingId;
      }

      id = R_2.id.tvPopupTitle;
      TextView tvPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R_2.id.tvPopupWarning;
      TextView tvPopupWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvPopupWarning == null) {
        break missingId;
      }

      // Reached only when none of the four lookups broke out of the block.
      return new PopupRefinePromotionBinding((LinearLayout) rootView, btnPopupEnable, tvPopupDesc,
          tvPopupTitle, tvPopupWarning);
    }
    // If tvPopupTitle and tvPopupWarning are both missing, only tvPopupTitle is named, because the
    // block breaks at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

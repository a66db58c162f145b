/*
 * Binds the two child views of the item_language_common layout, a check image and a text view, to
 * public fields under a ConstraintLayout root. The inflate overloads produce the view tree and
 * pass it to bind. bind looks up both children and then either builds the instance or throws,
 * naming the first ID it could not find.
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

public final class ItemLanguageCommonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivChecked;

  @NonNull
  public final TextView tvLang;

  private ItemLanguageCommonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivChecked, @NonNull TextView tvLang) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.tvLang = tvLang;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added to parent afterwards only if asked;
    // parent must then be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_language_common, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageCommonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource names are iv_checked and tv_lang while the fields are ivChecked and tvLang;
      // error messages use the resource names.
      id = AppResources.id.iv_checked;
      ImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = AppResources.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of the wrong type throws ClassCastException
      // only when both children exist.
      return new ItemLanguageCommonBinding((ConstraintLayout) rootView, ivChecked, tvLang);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

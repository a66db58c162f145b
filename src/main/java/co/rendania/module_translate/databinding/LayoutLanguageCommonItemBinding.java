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

import co.rendania.module_translate.R_2;

public final class LayoutLanguageCommonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgState;

  /**
   * Refers to the root view itself, so it is identical to getRoot().
   */
  @NonNull
  public final ConstraintLayout layoutCommon;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvCommonTranslate;

  @NonNull
  public final View viewLine;

  @NonNull
  public static LayoutLanguageCommonItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLanguageCommonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below, and a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R_2.layout.layout_language_common_item, parent, false);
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

  private LayoutLanguageCommonItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgState, @NonNull ConstraintLayout layoutCommon, @NonNull TextView tvCommon,
      @NonNull TextView tvCommonTranslate, @NonNull View viewLine) {
    this.rootView = rootView;
    this.imgState = imgState;
    this.layoutCommon = layoutCommon;
    this.tvCommon = tvCommon;
    this.tvCommonTranslate = tvCommonTranslate;
    this.viewLine = viewLine;
  }

  @NonNull
  public static LayoutLanguageCommonItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed check breaks out of this block. Because id was set just before the failing
    // lookup, the error code after it knows which view is missing.
    missingId: {
      id = R_2.id.img_state;
      ImageView imgState = ViewBindings.findChildViewById(rootView, id);
      if (imgState == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so it cannot be missing. It throws
      // ClassCastException if the root has another type.
      ConstraintLayout layoutCommon = (ConstraintLayout) rootView;

      id = R_2.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = R_2.id.tv_common_translate;
      TextView tvCommonTranslate = ViewBindings.findChildViewById(rootView, id);
      if (tvCommonTranslate == null) {
        break missingId;
      }

      id = R_2.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new LayoutLanguageCommonItemBinding((ConstraintLayout) rootView, imgState,
          layoutCommon, tvCommon, tvCommonTranslate, viewLine);
    }
    // If tv_common and view_line were both absent, only tv_common is named, since its check runs
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the include_setting_item layout's views to typed final fields so callers reach them
 * without repeated lookups. Either inflate overload inflates the layout and passes its root to
 * bind. bind resolves each required child in a fixed order, and the private constructor only
 * stores what bind found. bind also accepts a hierarchy inflated elsewhere, such as an included
 * layout, as long as its root is a ConstraintLayout holding these ids.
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

import co.rendania.module_translate.R_2;

/**
 * Every public view field is non-null once an instance exists, because bind throws before the
 * constructor runs if any lookup fails.
 */
public final class IncludeSettingItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llIcon;

  @NonNull
  public final ImageView vIcon;

  @NonNull
  public final TextView vName;

  @NonNull
  public final ImageView vNextIcon;

  @NonNull
  public final ImageView vQuestion;

  /**
   * Not a separate child: bind assigns the root itself here, so this field and getRoot() return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout vRootLayout;

  @NonNull
  public final TextView vValue;

  private IncludeSettingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llIcon, @NonNull ImageView vIcon, @NonNull TextView vName,
      @NonNull ImageView vNextIcon, @NonNull ImageView vQuestion,
      @NonNull ConstraintLayout vRootLayout, @NonNull TextView vValue) {
    // Stores only; no validation happens here, since bind is the sole caller and has already
    // checked every view.
    this.rootView = rootView;
    this.llIcon = llIcon;
    this.vIcon = vIcon;
    this.vName = vName;
    this.vNextIcon = vNextIcon;
    this.vQuestion = vQuestion;
    this.vRootLayout = vRootLayout;
    this.vValue = vValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeSettingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no ViewGroup to build LayoutParams from,
    // so the caller must set or accept default params when adding the root somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeSettingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent. The
    // parent, if given, still supplies LayoutParams for the root's layout_ attributes.
    View root = inflater.inflate(R_2.layout.include_setting_item, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeSettingItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R_2.id.llIcon;
      ConstraintLayout llIcon = ViewBindings.findChildViewById(rootView, id);
      if (llIcon == null) {
        break missingId;
      }

      id = R_2.id.vIcon;
      ImageView vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R_2.id.vName;
      TextView vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      id = R_2.id.vNextIcon;
      ImageView vNextIcon = ViewBindings.findChildViewById(rootView, id);
      if (vNextIcon == null) {
        break missingId;
      }

      id = R_2.id.vQuestion;
      ImageView vQuestion = ViewBindings.findChildViewById(rootView, id);
      if (vQuestion == null) {
        break missingId;
      }

      // vRootLayout needs no lookup, so id still holds vQuestion's id at this point. The cast
      // throws ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout vRootLayout = (ConstraintLayout) rootView;

      id = R_2.id.vValue;
      TextView vValue = ViewBindings.findChildViewById(rootView, id);
      if (vValue == null) {
        break missingId;
      }

      return new IncludeSettingItemBinding((ConstraintLayout) rootView, llIcon, vIcon, vName,
          vNextIcon, vQuestion, vRootLayout, vValue);
    }
    // Reached only through a break, so id names the first missing view in lookup order. For
    // example, if vIcon is absent, vName and the later views are never searched, and the message
    // names vIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

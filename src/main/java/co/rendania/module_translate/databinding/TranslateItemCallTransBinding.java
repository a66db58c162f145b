/*
 * Binds the translate_item_call_trans layout to its text view and left line view, all under a
 * ConstraintLayout root. Both inflate methods inflate the layout and end in bind, which can also
 * be called directly on an existing tree. bind throws a NullPointerException naming the first
 * missing id rather than return a partly filled object.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TranslateItemCallTransBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View vLeftLine;

  @NonNull
  public static TranslateItemCallTransBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateItemCallTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only supplies layout params, and attaching happens in the
    // next step. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(co.rendania.module_translate.AppResources.layout.translate_item_call_trans, parent, false);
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

  private TranslateItemCallTransBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvText, @NonNull View vLeftLine) {
    this.rootView = rootView;
    this.tvText = tvText;
    this.vLeftLine = vLeftLine;
  }

  @NonNull
  public static TranslateItemCallTransBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, reported below.
    int id;
    missingId: {
      // tv_text is checked first, so if both ids are absent the message names tv_text.
      id = co.rendania.module_translate.AppResources.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = co.rendania.module_translate.AppResources.id.v_left_line;
      View vLeftLine = ViewBindings.findChildViewById(rootView, id);
      if (vLeftLine == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new TranslateItemCallTransBinding((ConstraintLayout) rootView, tvText, vLeftLine);
    }
    // id holds the id whose lookup failed, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the single text view tvLeft in the kind_font_zero_record layout under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind, which returns a holder or
 * throws a NullPointerException if that view is missing.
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

import co.rendania.module_translate.R_2;

public final class KindFontZeroRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvLeft;

  /**
   * Private, so an instance only exists after bind has found tvLeft.
   */
  private KindFontZeroRecordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvLeft) {
    this.rootView = rootView;
    this.tvLeft = tvLeft;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KindFontZeroRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is only valid when attachToParent is false, because addView is called on parent
   * otherwise.
   */
  @NonNull
  public static KindFontZeroRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R_2.layout.kind_font_zero_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KindFontZeroRecordBinding bind(@NonNull View rootView) {
    // With only one child there is no labelled block, so the single failed lookup throws right
    // here.
    int id = R_2.id.tv_left;
    TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
    if (tvLeft == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
    return new KindFontZeroRecordBinding((ConstraintLayout) rootView, tvLeft);
  }
}

/*
 * Binds the layout_rule_seekbar4 layout to eight typed references: four plain Views, two
 * ConstraintLayouts, an AppCompatSeekBar and one TextView. Callers get an instance from either
 * inflate overload, which inflates the layout and passes its root to bind. They can also call bind
 * directly on a root they already hold. bind looks each ID up in field order and builds the object
 * only when all eight are present, so no public field is ever null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class LayoutRuleSeekbar4Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final View line3;

  @NonNull
  public final View line4;

  @NonNull
  public final ConstraintLayout llLine;

  @NonNull
  public final ConstraintLayout llSeekBar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvShowText;

  /**
   * Only bind calls this, and only after all eight lookups succeed.
   */
  private LayoutRuleSeekbar4Binding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4,
      @NonNull ConstraintLayout llLine, @NonNull ConstraintLayout llSeekBar,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvShowText) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llLine = llLine;
    this.llSeekBar = llSeekBar;
    this.seekBar = seekBar;
    this.tvShowText = tvShowText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRuleSeekbar4Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRuleSeekbar4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to inflate only so the layout's root gets matching LayoutParams.
    // attachToRoot stays false so the call returns that root, and attaching is done separately
    // below.
    View root = inflater.inflate(AppResources.layout.layout_rule_seekbar4, parent, false);
    // Requires a non-null parent; a null one throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRuleSeekbar4Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each break skips the return and lands on the throw with id set to the ID that failed.
    missingId: {
      id = AppResources.id.line1;
      // Null here means no view under the root carries this ID; the root's own ID is not matched.
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = AppResources.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = AppResources.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = AppResources.id.line4;
      View line4 = ViewBindings.findChildViewById(rootView, id);
      if (line4 == null) {
        break missingId;
      }

      id = AppResources.id.llLine;
      ConstraintLayout llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      id = AppResources.id.llSeekBar;
      ConstraintLayout llSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (llSeekBar == null) {
        break missingId;
      }

      id = AppResources.id.seekBar;
      AppCompatSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = AppResources.id.tvShowText;
      TextView tvShowText = ViewBindings.findChildViewById(rootView, id);
      if (tvShowText == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if the root is not a ConstraintLayout, even
      // though every child was found.
      return new LayoutRuleSeekbar4Binding((ConstraintLayout) rootView, line1, line2, line3, line4,
          llLine, llSeekBar, seekBar, tvShowText);
    }
    // For example, with line1 through line3 present and line4 absent, id is AppResources.id.line4.
    // getResourceName turns it into its package:type/entry name, and llLine onward are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

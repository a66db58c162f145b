/*
 * Exposes the ten child views of the layout_rule_seekbar6 layout as final public fields: six plain
 * Views, two ConstraintLayouts, an AppCompatSeekBar and a TextView. inflate builds the view tree
 * from the layout resource and hands its root to bind; bind can also be called on a root inflated
 * elsewhere. bind resolves the ten IDs one after another and constructs the object only when all
 * are found, so a returned instance never holds a null field. The root must be a ConstraintLayout
 * for the final cast to succeed.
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

public final class LayoutRuleSeekbar6Binding implements ViewBinding {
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
  public final View line5;

  @NonNull
  public final View line6;

  @NonNull
  public final ConstraintLayout llLine;

  @NonNull
  public final ConstraintLayout llSeekBar;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final TextView tvShowText;

  private LayoutRuleSeekbar6Binding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull View line2, @NonNull View line3, @NonNull View line4, @NonNull View line5,
      @NonNull View line6, @NonNull ConstraintLayout llLine, @NonNull ConstraintLayout llSeekBar,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvShowText) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.line5 = line5;
    this.line6 = line6;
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
  public static LayoutRuleSeekbar6Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the inflated root is returned detached and
    // without parent-based LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRuleSeekbar6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout's root, which bind
    // requires; with attachToRoot true it would return the parent instead.
    View root = inflater.inflate(AppResources.layout.layout_rule_seekbar6, parent, false);
    // If attachToParent is true the parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRuleSeekbar6Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The ten lookups run in field order. The first null breaks to the throw, so later IDs are not
    // checked and id names the failing one.
    missingId: {
      id = AppResources.id.line1;
      // findChildViewById returns null when no descendant of the root has this ID.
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

      id = AppResources.id.line5;
      View line5 = ViewBindings.findChildViewById(rootView, id);
      if (line5 == null) {
        break missingId;
      }

      id = AppResources.id.line6;
      View line6 = ViewBindings.findChildViewById(rootView, id);
      if (line6 == null) {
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

      return new LayoutRuleSeekbar6Binding((ConstraintLayout) rootView, line1, line2, line3, line4,
          line5, line6, llLine, llSeekBar, seekBar, tvShowText);
    }
    // Example: if line1 to line5 resolve and line6 does not, id equals AppResources.id.line6 and
    // the message carries that resource's full name. llLine, llSeekBar, seekBar and tvShowText are
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds the twelve child views of the layout_rule_seekbar layout: three plain Views, two
 * ConstraintLayouts, an AppCompatSeekBar and six TextViews. Inflation and binding are split.
 * inflate produces the view tree from the layout resource, and bind resolves each ID beneath the
 * given root and passes the results to the private constructor. Because bind is the sole route to
 * an instance and returns only after all twelve lookups succeed, every field of a returned binding
 * is non-null. Any absent ID ends binding with a NullPointerException naming that ID.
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

public final class LayoutRuleSeekbarBinding implements ViewBinding {
  /**
   * Stored privately and surfaced through getRoot, typed as ConstraintLayout to match the layout
   * root that bind casts.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  @NonNull
  public final TextView tvValue1;

  @NonNull
  public final TextView tvValue2;

  @NonNull
  public final TextView tvValue3;

  @NonNull
  public final TextView tvValue4;

  @NonNull
  public final TextView tvValue5;

  /**
   * Takes the root plus twelve children in the same order bind finds them; it does no checking of
   * its own.
   */
  private LayoutRuleSeekbarBinding(@NonNull ConstraintLayout rootView, @NonNull View line2,
      @NonNull View line3, @NonNull View line4, @NonNull ConstraintLayout llLine,
      @NonNull ConstraintLayout llSeekBar, @NonNull AppCompatSeekBar seekBar,
      @NonNull TextView tvShowText, @NonNull TextView tvValue1, @NonNull TextView tvValue2,
      @NonNull TextView tvValue3, @NonNull TextView tvValue4, @NonNull TextView tvValue5) {
    this.rootView = rootView;
    this.line2 = line2;
    this.line3 = line3;
    this.line4 = line4;
    this.llLine = llLine;
    this.llSeekBar = llSeekBar;
    this.seekBar = seekBar;
    this.tvShowText = tvShowText;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
    this.tvValue4 = tvValue4;
    this.tvValue5 = tvValue5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRuleSeekbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRuleSeekbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root LayoutParams suited to that
    // parent. inflate still returns the root itself, which is the view bind must receive.
    View root = inflater.inflate(AppResources.layout.layout_rule_seekbar, parent, false);
    // A true flag with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRuleSeekbarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Each lookup sets id before searching. On a break out of this labeled block, id then
    // identifies exactly the view that was not found.
    missingId: {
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

      id = AppResources.id.tvValue1;
      TextView tvValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue1 == null) {
        break missingId;
      }

      id = AppResources.id.tvValue2;
      TextView tvValue2 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue2 == null) {
        break missingId;
      }

      id = AppResources.id.tvValue3;
      TextView tvValue3 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue3 == null) {
        break missingId;
      }

      id = AppResources.id.tvValue4;
      TextView tvValue4 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue4 == null) {
        break missingId;
      }

      id = AppResources.id.tvValue5;
      TextView tvValue5 = ViewBindings.findChildViewById(rootView, id);
      if (tvValue5 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; the cast then throws ClassCastException if
      // the root is some other view type.
      return new LayoutRuleSeekbarBinding((ConstraintLayout) rootView, line2, line3, line4, llLine,
          llSeekBar, seekBar, tvShowText, tvValue1, tvValue2, tvValue3, tvValue4, tvValue5);
    }
    // Example: with line2 through tvValue3 found and tvValue4 missing, id holds
    // AppResources.id.tvValue4. Its resource name is reported and tvValue5 is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the layout_rule_seekbar3 layout: it inflates the layout or accepts its root, finds eight
 * child views by ID and keeps them in final public fields. Those views are a plain View, two
 * ConstraintLayouts, an AppCompatSeekBar and four TextViews. Both inflate overloads end in bind,
 * and bind is the only caller of the private constructor, so every instance holds all eight views
 * non-null. The root itself must be a ConstraintLayout, because bind casts it before constructing.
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

public final class LayoutRuleSeekbar3Binding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout, so callers that need the root as that type need no
   * cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line3;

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

  /**
   * Reached only from bind, after every argument has passed its null check.
   */
  private LayoutRuleSeekbar3Binding(@NonNull ConstraintLayout rootView, @NonNull View line3,
      @NonNull ConstraintLayout llLine, @NonNull ConstraintLayout llSeekBar,
      @NonNull AppCompatSeekBar seekBar, @NonNull TextView tvShowText, @NonNull TextView tvValue1,
      @NonNull TextView tvValue2, @NonNull TextView tvValue3) {
    this.rootView = rootView;
    this.line3 = line3;
    this.llLine = llLine;
    this.llSeekBar = llSeekBar;
    this.seekBar = seekBar;
    this.tvShowText = tvShowText;
    this.tvValue1 = tvValue1;
    this.tvValue2 = tvValue2;
    this.tvValue3 = tvValue3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRuleSeekbar3Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout's root gets no parent-derived LayoutParams, and the caller
    // must add the returned root to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRuleSeekbar3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so a non-null parent only supplies LayoutParams.
    // inflate then returns the layout's own root rather than the parent, and bind needs that root.
    View root = inflater.inflate(AppResources.layout.layout_rule_seekbar3, parent, false);
    // Attaching with a null parent throws NullPointerException here, before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRuleSeekbar3Binding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id still holding the ID just tried;
    // only a full pass reaches the return.
    missingId: {
      id = AppResources.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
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

      return new LayoutRuleSeekbar3Binding((ConstraintLayout) rootView, line3, llLine, llSeekBar,
          seekBar, tvShowText, tvValue1, tvValue2, tvValue3);
    }
    // Example: if line3, llLine, llSeekBar, seekBar, tvShowText and tvValue1 are found but
    // tvValue2 is not, id is AppResources.id.tvValue2. Its resource name goes into the message,
    // and tvValue3 is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

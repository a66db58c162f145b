/*
 * Holds direct references to the views of one screen layout so callers need not look them up by id
 * again. Either inflate method builds the view tree from the layout resource and passes its root
 * to bind. bind finds six required children in a fixed order and builds an instance only when all
 * six are present. Otherwise it throws, naming the first id it could not find.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.rendania.module_translate.AppResources;

public final class TranslateActivityMainBinding implements ViewBinding {
  /**
   * The same object bind received, returned by getRoot. bind casts it, so a layout whose top view
   * is not a ConstraintLayout fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is final and non-null in any instance, because bind throws before reaching
   * the constructor when a lookup fails.
   */
  @NonNull
  public final FrameLayout llFrame;

  @NonNull
  public final FrameLayout llGuide;

  @NonNull
  public final LinearLayout llIndicator1;

  @NonNull
  public final LinearLayout llIndicator2;

  @NonNull
  public final ConstraintLayout llIndicatorTotal;

  @NonNull
  public final ViewPager2 vViewPager2;

  private TranslateActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout llFrame, @NonNull FrameLayout llGuide, @NonNull LinearLayout llIndicator1,
      @NonNull LinearLayout llIndicator2, @NonNull ConstraintLayout llIndicatorTotal,
      @NonNull ViewPager2 vViewPager2) {
    this.rootView = rootView;
    this.llFrame = llFrame;
    this.llGuide = llGuide;
    this.llIndicator1 = llIndicator1;
    this.llIndicator2 = llIndicator2;
    this.llIndicatorTotal = llIndicatorTotal;
    this.vViewPager2 = vViewPager2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so bind always gets the inflated root rather than
    // the parent, which only supplies layout parameters. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.translate_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TranslateActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.ll_frame;
      // findChildViewById searches below the root, not the root itself. A view of the wrong type
      // fails as ClassCastException on this assignment.
      FrameLayout llFrame = ViewBindings.findChildViewById(rootView, id);
      if (llFrame == null) {
        break missingId;
      }

      id = AppResources.id.ll_guide;
      FrameLayout llGuide = ViewBindings.findChildViewById(rootView, id);
      if (llGuide == null) {
        break missingId;
      }

      id = AppResources.id.llIndicator1;
      LinearLayout llIndicator1 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator1 == null) {
        break missingId;
      }

      id = AppResources.id.llIndicator2;
      LinearLayout llIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (llIndicator2 == null) {
        break missingId;
      }

      id = AppResources.id.ll_indicator_total;
      ConstraintLayout llIndicatorTotal = ViewBindings.findChildViewById(rootView, id);
      if (llIndicatorTotal == null) {
        break missingId;
      }

      id = AppResources.id.vViewPager2;
      ViewPager2 vViewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (vViewPager2 == null) {
        break missingId;
      }

      return new TranslateActivityMainBinding((ConstraintLayout) rootView, llFrame, llGuide,
          llIndicator1, llIndicator2, llIndicatorTotal, vViewPager2);
    }
    // Reached only through a break, with id still holding the failed lookup. If ll_guide and
    // vViewPager2 are both absent, only ll_guide is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the views of one inflated layout to typed, non-null fields so callers skip repeated
 * lookups. Either inflate method builds the view tree and hands it to bind, which searches the
 * root's descendants for each required ID in a fixed order. The binding is built only when every
 * view is found; otherwise the first missing ID is reported by resource name in a
 * NullPointerException. The root must be a FrameLayout.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Live AI summary page.
 */
public final class ActivityIxleFenAiSummaryBinding implements ViewBinding {
  /**
   * The view given to bind, cast to FrameLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvTimeline;

  @NonNull
  public final View statusBarSpacer;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvRecapSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBackIcon;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   */
  private ActivityIxleFenAiSummaryBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvTimeline, @NonNull View statusBarSpacer, @NonNull TextView tvEmpty,
      @NonNull TextView tvRecapSubtitle, @NonNull TextView tvTitle, @NonNull ImageView vBackIcon,
      @NonNull ConstraintLayout vTitleLayout) {
    this.rootView = rootView;
    this.rvTimeline = rvTimeline;
    this.statusBarSpacer = statusBarSpacer;
    this.tvEmpty = tvEmpty;
    this.tvRecapSubtitle = tvRecapSubtitle;
    this.tvTitle = tvTitle;
    this.vBackIcon = vBackIcon;
    this.vTitleLayout = vTitleLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIxleFenAiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIxleFenAiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the returned view is the layout's
    // root rather than the parent; the parent still supplies layout parameters.
    View root = inflater.inflate(AppResources.layout.activity_live_talk_ai_summary, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIxleFenAiSummaryBinding bind(@NonNull View rootView) {
    // Holds the ID of the view being looked up, reported if it is missing
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding that view's ID.
    // For example, if tvEmpty is absent, id is AppResources.id.tvEmpty, and tvRecapSubtitle and
    // later views are never searched.
    missingId: {
      id = AppResources.id.rvTimeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = AppResources.id.statusBarSpacer;
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = AppResources.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = AppResources.id.tvRecapSubtitle;
      TextView tvRecapSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vBackIcon;
      ImageView vBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBackIcon == null) {
        break missingId;
      }

      id = AppResources.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a FrameLayout.
      return new ActivityIxleFenAiSummaryBinding((FrameLayout) rootView, rvTimeline,
          statusBarSpacer, tvEmpty, tvRecapSubtitle, tvTitle, vBackIcon, vTitleLayout);
    }
    // Converts the numeric ID into its full resource name so the message identifies which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

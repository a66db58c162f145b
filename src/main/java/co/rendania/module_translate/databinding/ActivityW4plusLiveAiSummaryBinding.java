/*
 * Holds the views of the live summary layout under a FrameLayout root: a timeline list, an
 * empty-state text, two title texts, a back icon, a title ConstraintLayout and a plain spacer
 * view. inflate creates the tree from the layout resource and hands it to bind. bind looks up each
 * view by id in a fixed order and stops at the first one that is absent, reporting its resource
 * name in a NullPointerException. All fields are final and set once by the private constructor, so
 * a holder only exists for a fully resolved tree.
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

import co.rendania.module_translate.R_2;

public final class ActivityW4plusLiveAiSummaryBinding implements ViewBinding {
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
   * Only bind calls this, and only after every lookup has succeeded, so no instance is ever built
   * around a null view.
   */
  private ActivityW4plusLiveAiSummaryBinding(@NonNull FrameLayout rootView,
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
  public static ActivityW4plusLiveAiSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container; use the three-argument form
    // when those params matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityW4plusLiveAiSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is false here even when the caller asks to attach, because the attach is done
    // by hand below after inflation.
    View root = inflater.inflate(R_2.layout.activity_w4plus_live_ai_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityW4plusLiveAiSummaryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The ids are checked in the order written. If tvEmpty and tvTitle were both absent, the error
    // would name tvEmpty, because it is checked first.
    missingId: {
      id = R_2.id.rvTimeline;
      RecyclerView rvTimeline = ViewBindings.findChildViewById(rootView, id);
      if (rvTimeline == null) {
        break missingId;
      }

      id = R_2.id.statusBarSpacer;
      // Typed as a plain View, so any widget class carrying this id will bind without a cast.
      View statusBarSpacer = ViewBindings.findChildViewById(rootView, id);
      if (statusBarSpacer == null) {
        break missingId;
      }

      id = R_2.id.tvEmpty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R_2.id.tvRecapSubtitle;
      TextView tvRecapSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecapSubtitle == null) {
        break missingId;
      }

      id = R_2.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.vBackIcon;
      ImageView vBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (vBackIcon == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The cast requires the layout root to be
      // a FrameLayout.
      return new ActivityW4plusLiveAiSummaryBinding((FrameLayout) rootView, rvTimeline,
          statusBarSpacer, tvEmpty, tvRecapSubtitle, tvTitle, vBackIcon, vTitleLayout);
    }
    // The first absent view's id is turned into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

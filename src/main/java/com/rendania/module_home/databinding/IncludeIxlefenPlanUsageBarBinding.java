/*
 * Binds the include_ixlefen_plan_usage_bar layout, giving typed access to its ConstraintLayout
 * root and nine descendant views: TextViews, ImageViews, LinearLayouts and a ProgressBar. A caller
 * either inflates through one of the two inflate overloads, which end in bind, or calls bind on a
 * tree that is already inflated. bind resolves each child by id in a fixed order and stops at the
 * first one absent, throwing a NullPointerException that names it. One field needs no lookup,
 * because the root itself fills it. The fields are final, so they keep pointing at the views found
 * at bind time.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

/**
 * Binding for include_ixlefen_plan_usage_bar. All ten view fields are non-null after bind
 * returns.
 */
public final class IncludeIxlefenPlanUsageBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnIxlefenPlanUpgrade;

  @NonNull
  public final ImageView ivIxlefenPlanHelp;

  @NonNull
  public final ImageView ivIxlefenPlanIcon;

  @NonNull
  public final LinearLayout llIxlefenPlanLabel;

  @NonNull
  public final LinearLayout llIxlefenPlanUsage;

  /**
   * Typed as a ConstraintLayout because bind fills it by casting the root rather than by searching
   * for a child.
   */
  @NonNull
  public final ConstraintLayout llIxlefenPlanUsageBar;

  @NonNull
  public final ProgressBar pbIxlefenPlanUsage;

  @NonNull
  public final TextView tvIxlefenPlanName;

  @NonNull
  public final TextView tvIxlefenPlanTopupHint;

  @NonNull
  public final TextView tvIxlefenPlanUsage;

  /**
   * Private, so only bind can call it. That is why every argument reaching it has already been
   * checked for null.
   */
  private IncludeIxlefenPlanUsageBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnIxlefenPlanUpgrade, @NonNull ImageView ivIxlefenPlanHelp,
      @NonNull ImageView ivIxlefenPlanIcon, @NonNull LinearLayout llIxlefenPlanLabel,
      @NonNull LinearLayout llIxlefenPlanUsage, @NonNull ConstraintLayout llIxlefenPlanUsageBar,
      @NonNull ProgressBar pbIxlefenPlanUsage, @NonNull TextView tvIxlefenPlanName,
      @NonNull TextView tvIxlefenPlanTopupHint, @NonNull TextView tvIxlefenPlanUsage) {
    this.rootView = rootView;
    this.btnIxlefenPlanUpgrade = btnIxlefenPlanUpgrade;
    this.ivIxlefenPlanHelp = ivIxlefenPlanHelp;
    this.ivIxlefenPlanIcon = ivIxlefenPlanIcon;
    this.llIxlefenPlanLabel = llIxlefenPlanLabel;
    this.llIxlefenPlanUsage = llIxlefenPlanUsage;
    this.llIxlefenPlanUsageBar = llIxlefenPlanUsageBar;
    this.pbIxlefenPlanUsage = pbIxlefenPlanUsage;
    this.tvIxlefenPlanName = tvIxlefenPlanName;
    this.tvIxlefenPlanTopupHint = tvIxlefenPlanTopupHint;
    this.tvIxlefenPlanUsage = tvIxlefenPlanUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeIxlefenPlanUsageBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeIxlefenPlanUsageBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching is done by the addView below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.include_ixlefen_plan_usage_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeIxlefenPlanUsageBarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order. On the first null the break skips to the throw, and id
    // still holds that view's id. For example, if iv_ixlefen_plan_icon and tv_ixlefen_plan_usage
    // are both absent, the message names only iv_ixlefen_plan_icon.
    missingId: {
      id = R.id.btn_ixlefen_plan_upgrade;
      TextView btnIxlefenPlanUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnIxlefenPlanUpgrade == null) {
        break missingId;
      }

      id = R.id.iv_ixlefen_plan_help;
      ImageView ivIxlefenPlanHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivIxlefenPlanHelp == null) {
        break missingId;
      }

      id = R.id.iv_ixlefen_plan_icon;
      ImageView ivIxlefenPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIxlefenPlanIcon == null) {
        break missingId;
      }

      id = R.id.ll_ixlefen_plan_label;
      LinearLayout llIxlefenPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (llIxlefenPlanLabel == null) {
        break missingId;
      }

      id = R.id.ll_ixlefen_plan_usage;
      LinearLayout llIxlefenPlanUsage = ViewBindings.findChildViewById(rootView, id);
      if (llIxlefenPlanUsage == null) {
        break missingId;
      }

      // No lookup or null check is needed, since the root is already known to exist. A root that
      // is not a ConstraintLayout fails here with ClassCastException instead of reaching the throw
      // below.
      ConstraintLayout llIxlefenPlanUsageBar = (ConstraintLayout) rootView;

      id = R.id.pb_ixlefen_plan_usage;
      ProgressBar pbIxlefenPlanUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbIxlefenPlanUsage == null) {
        break missingId;
      }

      id = R.id.tv_ixlefen_plan_name;
      TextView tvIxlefenPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvIxlefenPlanName == null) {
        break missingId;
      }

      id = R.id.tv_ixlefen_plan_topup_hint;
      TextView tvIxlefenPlanTopupHint = ViewBindings.findChildViewById(rootView, id);
      if (tvIxlefenPlanTopupHint == null) {
        break missingId;
      }

      id = R.id.tv_ixlefen_plan_usage;
      TextView tvIxlefenPlanUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvIxlefenPlanUsage == null) {
        break missingId;
      }

      // llIxlefenPlanUsageBar and rootView are one instance here.
      return new IncludeIxlefenPlanUsageBarBinding((ConstraintLayout) rootView,
          btnIxlefenPlanUpgrade, ivIxlefenPlanHelp, ivIxlefenPlanIcon, llIxlefenPlanLabel,
          llIxlefenPlanUsage, llIxlefenPlanUsageBar, pbIxlefenPlanUsage, tvIxlefenPlanName,
          tvIxlefenPlanTopupHint, tvIxlefenPlanUsage);
    }
    // Reached only through a break, so id is always one of the child ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

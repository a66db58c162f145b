/*
 * Gives typed access to the views of the W4 upgrade screen layout
 * (R.layout.activity_home_w4_upgrade). Both inflate methods build the view tree and pass its root
 * to bind. bind looks up every child id in a fixed order and either returns a binding with all
 * fields filled or throws a NullPointerException naming the first id it could not find. The root
 * must be a ConstraintLayout: bind casts it and stores it twice, once as rootView and once as
 * main.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;
import com.rendania.upup.comm.widget.ProgressButton;

/**
 * All fields are final and non-null. The constructor is private, so the only way to get an
 * instance is through bind, which never returns a partly filled binding.
 */
public final class ActivityHomeW4UpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot(); this is the same object as the public field main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four battery progress bars form two left/right pairs. bind fills the IxleFen pair from the
   * live_talk ids, and that pairing in bind is the only link between each field and its view.
   */
  @NonNull
  public final ProgressBar batteryProgressLeft;

  @NonNull
  public final ProgressBar batteryProgressIxleFenLeft;

  @NonNull
  public final ProgressBar batteryProgressIxleFenRight;

  @NonNull
  public final ProgressBar batteryProgressRight;

  @NonNull
  public final TextView btnInitial;

  /**
   * ProgressButton comes from the shared widget package. bind finds it with the same generic
   * lookup as the stock widgets, so the view at btn_upgrade must be of this type or the assignment
   * in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressButton btnUpgrade;

  @NonNull
  public final ConstraintLayout clBatteryLeft;

  @NonNull
  public final ConstraintLayout clBatteryRight;

  @NonNull
  public final ConstraintLayout clCenter;

  @NonNull
  public final ConstraintLayout clIxleFenBatteryLeft;

  @NonNull
  public final ConstraintLayout clIxleFenBatteryRight;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * These are ConstraintLayout Group helpers. They draw nothing themselves and pass their
   * visibility to the views they reference, so one call on groupLeft shows or hides that whole
   * set.
   */
  @NonNull
  public final Group groupLeft;

  @NonNull
  public final Group groupRight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIxleFenLeft;

  @NonNull
  public final ImageView ivIxleFenRight;

  @NonNull
  public final ImageView ivW4Header;

  @NonNull
  public final LinearLayout llIxleFenEarbuds;

  /**
   * bind does not look this up by id. It is the root view itself, cast to ConstraintLayout, so
   * main and getRoot() always return the same instance.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvLeftBattery;

  @NonNull
  public final TextView tvIxleFenLabelLeft;

  @NonNull
  public final TextView tvIxleFenLabelRight;

  @NonNull
  public final TextView tvNewVersion;

  @NonNull
  public final TextView tvProductionChoose;

  @NonNull
  public final TextView tvRightBattery;

  @NonNull
  public final TextView tvUpgradeTips;

  @NonNull
  public final TextView tvVersionTips;

  /**
   * Stores each argument without checking it, because bind has already rejected nulls. The
   * parameter order must match the argument order in the call at the end of bind, since many
   * parameters share a type and a swap would still compile.
   */
  private ActivityHomeW4UpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar batteryProgressLeft, @NonNull ProgressBar batteryProgressIxleFenLeft,
      @NonNull ProgressBar batteryProgressIxleFenRight, @NonNull ProgressBar batteryProgressRight,
      @NonNull TextView btnInitial, @NonNull ProgressButton btnUpgrade,
      @NonNull ConstraintLayout clBatteryLeft, @NonNull ConstraintLayout clBatteryRight,
      @NonNull ConstraintLayout clCenter, @NonNull ConstraintLayout clIxleFenBatteryLeft,
      @NonNull ConstraintLayout clIxleFenBatteryRight, @NonNull ConstraintLayout clTopContainer,
      @NonNull Group groupLeft, @NonNull Group groupRight, @NonNull ImageView ivBack,
      @NonNull ImageView ivIxleFenLeft, @NonNull ImageView ivIxleFenRight,
      @NonNull ImageView ivW4Header, @NonNull LinearLayout llIxleFenEarbuds,
      @NonNull ConstraintLayout main, @NonNull TextView tvCurrentVersion,
      @NonNull TextView tvLeftBattery, @NonNull TextView tvIxleFenLabelLeft,
      @NonNull TextView tvIxleFenLabelRight, @NonNull TextView tvNewVersion,
      @NonNull TextView tvProductionChoose, @NonNull TextView tvRightBattery,
      @NonNull TextView tvUpgradeTips, @NonNull TextView tvVersionTips) {
    this.rootView = rootView;
    this.batteryProgressLeft = batteryProgressLeft;
    this.batteryProgressIxleFenLeft = batteryProgressIxleFenLeft;
    this.batteryProgressIxleFenRight = batteryProgressIxleFenRight;
    this.batteryProgressRight = batteryProgressRight;
    this.btnInitial = btnInitial;
    this.btnUpgrade = btnUpgrade;
    this.clBatteryLeft = clBatteryLeft;
    this.clBatteryRight = clBatteryRight;
    this.clCenter = clCenter;
    this.clIxleFenBatteryLeft = clIxleFenBatteryLeft;
    this.clIxleFenBatteryRight = clIxleFenBatteryRight;
    this.clTopContainer = clTopContainer;
    this.groupLeft = groupLeft;
    this.groupRight = groupRight;
    this.ivBack = ivBack;
    this.ivIxleFenLeft = ivIxleFenLeft;
    this.ivIxleFenRight = ivIxleFenRight;
    this.ivW4Header = ivW4Header;
    this.llIxleFenEarbuds = llIxleFenEarbuds;
    this.main = main;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvLeftBattery = tvLeftBattery;
    this.tvIxleFenLabelLeft = tvIxleFenLabelLeft;
    this.tvIxleFenLabelRight = tvIxleFenLabelRight;
    this.tvNewVersion = tvNewVersion;
    this.tvProductionChoose = tvProductionChoose;
    this.tvRightBattery = tvRightBattery;
    this.tvUpgradeTips = tvUpgradeTips;
    this.tvVersionTips = tvVersionTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from any container. Use the
   * three-argument form when the target container is known.
   */
  @NonNull
  public static ActivityHomeW4UpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeW4UpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for that container.
    // Attaching is done by hand below. When attachToParent is true, parent must be non-null, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_home_w4_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a required view is missing, bind throws, and root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityHomeW4UpgradeBinding bind(@NonNull View rootView) {
    // Set before every lookup, so when the block is left early, id still holds the id of the view
    // that was not found.
    int id;
    // Labeled block: each failed lookup breaks to the error path after the block. Reaching the
    // return statement means every lookup succeeded.
    missingId: {
      id = R.id.battery_progress_left;
      // findChildViewById searches the views beneath rootView. A null here means no view with this
      // id exists in the inflated tree.
      ProgressBar batteryProgressLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressLeft == null) {
        break missingId;
      }

      // The lookups run in this fixed order. If several views are missing, only the first one in
      // this sequence is reported.
      id = R.id.battery_progress_live_talk_left;
      ProgressBar batteryProgressIxleFenLeft = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressIxleFenLeft == null) {
        break missingId;
      }

      id = R.id.battery_progress_live_talk_right;
      ProgressBar batteryProgressIxleFenRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressIxleFenRight == null) {
        break missingId;
      }

      id = R.id.battery_progress_right;
      ProgressBar batteryProgressRight = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgressRight == null) {
        break missingId;
      }

      id = R.id.btn_initial;
      TextView btnInitial = ViewBindings.findChildViewById(rootView, id);
      if (btnInitial == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      ProgressButton btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.cl_battery_left;
      ConstraintLayout clBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryLeft == null) {
        break missingId;
      }

      id = R.id.cl_battery_right;
      ConstraintLayout clBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (clBatteryRight == null) {
        break missingId;
      }

      id = R.id.cl_center;
      ConstraintLayout clCenter = ViewBindings.findChildViewById(rootView, id);
      if (clCenter == null) {
        break missingId;
      }

      id = R.id.cl_live_talk_battery_left;
      ConstraintLayout clIxleFenBatteryLeft = ViewBindings.findChildViewById(rootView, id);
      if (clIxleFenBatteryLeft == null) {
        break missingId;
      }

      id = R.id.cl_live_talk_battery_right;
      ConstraintLayout clIxleFenBatteryRight = ViewBindings.findChildViewById(rootView, id);
      if (clIxleFenBatteryRight == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.group_left;
      Group groupLeft = ViewBindings.findChildViewById(rootView, id);
      if (groupLeft == null) {
        break missingId;
      }

      id = R.id.group_right;
      Group groupRight = ViewBindings.findChildViewById(rootView, id);
      if (groupRight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_live_talk_left;
      ImageView ivIxleFenLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenLeft == null) {
        break missingId;
      }

      id = R.id.iv_live_talk_right;
      ImageView ivIxleFenRight = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenRight == null) {
        break missingId;
      }

      id = R.id.iv_w4_header;
      ImageView ivW4Header = ViewBindings.findChildViewById(rootView, id);
      if (ivW4Header == null) {
        break missingId;
      }

      id = R.id.ll_live_talk_earbuds;
      LinearLayout llIxleFenEarbuds = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenEarbuds == null) {
        break missingId;
      }

      // The cast happens here, before the remaining lookups. A root that is not a ConstraintLayout
      // throws a ClassCastException rather than the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_current_version;
      TextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_left_battery;
      TextView tvLeftBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftBattery == null) {
        break missingId;
      }

      id = R.id.tv_live_talk_label_left;
      TextView tvIxleFenLabelLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenLabelLeft == null) {
        break missingId;
      }

      id = R.id.tv_live_talk_label_right;
      TextView tvIxleFenLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenLabelRight == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.tv_production_choose;
      TextView tvProductionChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionChoose == null) {
        break missingId;
      }

      id = R.id.tv_right_battery;
      TextView tvRightBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvRightBattery == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_tips;
      TextView tvUpgradeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTips == null) {
        break missingId;
      }

      id = R.id.tv_version_tips;
      TextView tvVersionTips = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionTips == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter. The argument order mirrors the
      // constructor's parameter list one for one.
      return new ActivityHomeW4UpgradeBinding((ConstraintLayout) rootView, batteryProgressLeft,
          batteryProgressIxleFenLeft, batteryProgressIxleFenRight, batteryProgressRight,
          btnInitial, btnUpgrade, clBatteryLeft, clBatteryRight, clCenter, clIxleFenBatteryLeft,
          clIxleFenBatteryRight, clTopContainer, groupLeft, groupRight, ivBack, ivIxleFenLeft,
          ivIxleFenRight, ivW4Header, llIxleFenEarbuds, main, tvCurrentVersion, tvLeftBattery,
          tvIxleFenLabelLeft, tvIxleFenLabelRight, tvNewVersion, tvProductionChoose,
          tvRightBattery, tvUpgradeTips, tvVersionTips);
    }
    // getResourceName turns the numeric id back into its full resource name. For example, if the
    // tv_version_tips lookup fails, the message ends in id/tv_version_tips.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, at bind time, means no binding with a null field is ever handed to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the subscription manager layout to typed view references. inflate builds the view tree,
 * which has a FrameLayout root, and bind looks up each required child by id and passes every found
 * view to the private constructor. Seven of those children are wrapped in
 * ItemW4plusSubMgrGridBinding objects through that class's bind, so callers reach their inner
 * views through nested bindings. If any required id is absent, bind stops at the first missing one
 * and throws a NullPointerException naming it, so a binding object exists only when every listed
 * view was found.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Holds one final reference per required view. Instances come only from bind, which null-checks
 * every lookup before calling the private constructor, so each field is set once and is non-null
 * in any instance a caller receives.
 */
public final class ActivityW4plusSubscriptionManagerBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the same object bind cast to FrameLayout. getRoot returns it
   * unchanged, and callers use it to attach or display the whole layout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each grid field is a nested binding over one included item view, not the view itself. All
   * seven share the ItemW4plusSubMgrGridBinding type, so code reaches a grid's inner views through
   * that binding's own fields.
   */
  @NonNull
  public final ItemW4plusSubMgrGridBinding gridAv;

  @NonNull
  public final ItemW4plusSubMgrGridBinding gridCall;

  @NonNull
  public final ItemW4plusSubMgrGridBinding gridDomain;

  @NonNull
  public final ItemW4plusSubMgrGridBinding gridDuplex;

  @NonNull
  public final ItemW4plusSubMgrGridBinding gridListen;

  @NonNull
  public final ItemW4plusSubMgrGridBinding gridMemory;

  @NonNull
  public final ItemW4plusSubMgrGridBinding gridSummary;

  /**
   * The remaining fields are plain view references found under the root by id. Their declared
   * types must match the views in the layout, because bind assigns each lookup result straight
   * into a local of that type, and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final ImageView ivW4PlusSubMgrBack;

  @NonNull
  public final ImageView ivW4PlusSubMgrPageBg;

  @NonNull
  public final ImageView ivW4PlusSubMgrPlanIcon;

  @NonNull
  public final ImageView ivW4PlusSubMgrProgress;

  @NonNull
  public final LinearLayout llW4PlusSubMgrAccount;

  @NonNull
  public final LinearLayout llW4PlusSubMgrFaq;

  @NonNull
  public final LinearLayout llW4PlusSubMgrManage;

  @NonNull
  public final LinearLayout llW4PlusSubMgrRestore;

  @NonNull
  public final LinearLayout llW4PlusSubMgrTopCard;

  @NonNull
  public final RelativeLayout rlW4PlusSubMgrTitleBar;

  @NonNull
  public final TextView tvW4PlusSubMgrAccount;

  @NonNull
  public final TextView tvW4PlusSubMgrAgreement;

  @NonNull
  public final TextView tvW4PlusSubMgrBrief;

  @NonNull
  public final TextView tvW4PlusSubMgrGridTitle;

  @NonNull
  public final TextView tvW4PlusSubMgrManageTarget;

  @NonNull
  public final TextView tvW4PlusSubMgrPlanName;

  @NonNull
  public final TextView tvW4PlusSubMgrPrivacy;

  @NonNull
  public final TextView tvW4PlusSubMgrRenew;

  @NonNull
  public final TextView tvW4PlusSubMgrRenewNow;

  @NonNull
  public final TextView tvW4PlusSubMgrTerms;

  /**
   * Private, so that only bind can create an instance, and only after every lookup has succeeded.
   * It stores its arguments as given and checks nothing itself.
   */
  private ActivityW4plusSubscriptionManagerBinding(@NonNull FrameLayout rootView,
      @NonNull ItemW4plusSubMgrGridBinding gridAv, @NonNull ItemW4plusSubMgrGridBinding gridCall,
      @NonNull ItemW4plusSubMgrGridBinding gridDomain,
      @NonNull ItemW4plusSubMgrGridBinding gridDuplex,
      @NonNull ItemW4plusSubMgrGridBinding gridListen,
      @NonNull ItemW4plusSubMgrGridBinding gridMemory,
      @NonNull ItemW4plusSubMgrGridBinding gridSummary, @NonNull ImageView ivW4PlusSubMgrBack,
      @NonNull ImageView ivW4PlusSubMgrPageBg, @NonNull ImageView ivW4PlusSubMgrPlanIcon,
      @NonNull ImageView ivW4PlusSubMgrProgress, @NonNull LinearLayout llW4PlusSubMgrAccount,
      @NonNull LinearLayout llW4PlusSubMgrFaq, @NonNull LinearLayout llW4PlusSubMgrManage,
      @NonNull LinearLayout llW4PlusSubMgrRestore, @NonNull LinearLayout llW4PlusSubMgrTopCard,
      @NonNull RelativeLayout rlW4PlusSubMgrTitleBar, @NonNull TextView tvW4PlusSubMgrAccount,
      @NonNull TextView tvW4PlusSubMgrAgreement, @NonNull TextView tvW4PlusSubMgrBrief,
      @NonNull TextView tvW4PlusSubMgrGridTitle, @NonNull TextView tvW4PlusSubMgrManageTarget,
      @NonNull TextView tvW4PlusSubMgrPlanName, @NonNull TextView tvW4PlusSubMgrPrivacy,
      @NonNull TextView tvW4PlusSubMgrRenew, @NonNull TextView tvW4PlusSubMgrRenewNow,
      @NonNull TextView tvW4PlusSubMgrTerms) {
    this.rootView = rootView;
    this.gridAv = gridAv;
    this.gridCall = gridCall;
    this.gridDomain = gridDomain;
    this.gridDuplex = gridDuplex;
    this.gridListen = gridListen;
    this.gridMemory = gridMemory;
    this.gridSummary = gridSummary;
    this.ivW4PlusSubMgrBack = ivW4PlusSubMgrBack;
    this.ivW4PlusSubMgrPageBg = ivW4PlusSubMgrPageBg;
    this.ivW4PlusSubMgrPlanIcon = ivW4PlusSubMgrPlanIcon;
    this.ivW4PlusSubMgrProgress = ivW4PlusSubMgrProgress;
    this.llW4PlusSubMgrAccount = llW4PlusSubMgrAccount;
    this.llW4PlusSubMgrFaq = llW4PlusSubMgrFaq;
    this.llW4PlusSubMgrManage = llW4PlusSubMgrManage;
    this.llW4PlusSubMgrRestore = llW4PlusSubMgrRestore;
    this.llW4PlusSubMgrTopCard = llW4PlusSubMgrTopCard;
    this.rlW4PlusSubMgrTitleBar = rlW4PlusSubMgrTitleBar;
    this.tvW4PlusSubMgrAccount = tvW4PlusSubMgrAccount;
    this.tvW4PlusSubMgrAgreement = tvW4PlusSubMgrAgreement;
    this.tvW4PlusSubMgrBrief = tvW4PlusSubMgrBrief;
    this.tvW4PlusSubMgrGridTitle = tvW4PlusSubMgrGridTitle;
    this.tvW4PlusSubMgrManageTarget = tvW4PlusSubMgrManageTarget;
    this.tvW4PlusSubMgrPlanName = tvW4PlusSubMgrPlanName;
    this.tvW4PlusSubMgrPrivacy = tvW4PlusSubMgrPrivacy;
    this.tvW4PlusSubMgrRenew = tvW4PlusSubMgrRenew;
    this.tvW4PlusSubMgrRenewNow = tvW4PlusSubMgrRenewNow;
    this.tvW4PlusSubMgrTerms = tvW4PlusSubMgrTerms;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get layout-specific methods
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent. LayoutInflater then has no container to resolve the root's layout
   * parameters against, so use the three-argument form when the eventual parent is known.
   */
  @NonNull
  public static ActivityW4plusSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it. attachToParent only decides whether the new root is added to
   * parent. parent must be non-null whenever attachToParent is true, because addView is then
   * called on it.
   */
  @NonNull
  public static ActivityW4plusSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so that inflate returns the layout's own root rather than
    // parent, which is the view bind expects. parent still supplies layout parameters, and the
    // explicit addView below does the attaching.
    View root = inflater.inflate(AppResources.layout.activity_w4plus_subscription_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If a required view is missing, the exception is thrown even
    // though the root may already have been added to parent.
    return bind(root);
  }

  /**
   * Looks up all required views under rootView in a fixed order, stopping at the first one not
   * found. rootView must be a FrameLayout, because the cast in the final constructor call
   * otherwise throws ClassCastException.
   */
  @NonNull
  public static ActivityW4plusSubscriptionManagerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it below.
    int id;
    // Every lookup assigns id before searching, so on break the variable holds exactly the id that
    // failed. For example, if gridAv and gridCall are found but gridDomain is not, id equals
    // AppResources.id.gridDomain and no later view is checked.
    missingId: {
      id = AppResources.id.gridAv;
      View gridAv = ViewBindings.findChildViewById(rootView, id);
      if (gridAv == null) {
        break missingId;
      }
      // A grid view is wrapped right after it is found, so each nested bind call happens before
      // any later id is looked up.
      ItemW4plusSubMgrGridBinding binding_gridAv = ItemW4plusSubMgrGridBinding.bind(gridAv);

      id = AppResources.id.gridCall;
      View gridCall = ViewBindings.findChildViewById(rootView, id);
      if (gridCall == null) {
        break missingId;
      }
      ItemW4plusSubMgrGridBinding binding_gridCall = ItemW4plusSubMgrGridBinding.bind(gridCall);

      id = AppResources.id.gridDomain;
      View gridDomain = ViewBindings.findChildViewById(rootView, id);
      if (gridDomain == null) {
        break missingId;
      }
      ItemW4plusSubMgrGridBinding binding_gridDomain = ItemW4plusSubMgrGridBinding.bind(gridDomain);

      id = AppResources.id.gridDuplex;
      View gridDuplex = ViewBindings.findChildViewById(rootView, id);
      if (gridDuplex == null) {
        break missingId;
      }
      ItemW4plusSubMgrGridBinding binding_gridDuplex = ItemW4plusSubMgrGridBinding.bind(gridDuplex);

      id = AppResources.id.gridListen;
      View gridListen = ViewBindings.findChildViewById(rootView, id);
      if (gridListen == null) {
        break missingId;
      }
      ItemW4plusSubMgrGridBinding binding_gridListen = ItemW4plusSubMgrGridBinding.bind(gridListen);

      id = AppResources.id.gridMemory;
      View gridMemory = ViewBindings.findChildViewById(rootView, id);
      if (gridMemory == null) {
        break missingId;
      }
      ItemW4plusSubMgrGridBinding binding_gridMemory = ItemW4plusSubMgrGridBinding.bind(gridMemory);

      id = AppResources.id.gridSummary;
      View gridSummary = ViewBindings.findChildViewById(rootView, id);
      if (gridSummary == null) {
        break missingId;
      }
      ItemW4plusSubMgrGridBinding binding_gridSummary = ItemW4plusSubMgrGridBinding.bind(gridSummary);

      // From here on the views are used directly, with no nested binding. Each local's declared
      // type decides what the generic lookup result is cast to.
      id = AppResources.id.ivW4PlusSubMgrBack;
      ImageView ivW4PlusSubMgrBack = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusSubMgrBack == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusSubMgrPageBg;
      ImageView ivW4PlusSubMgrPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusSubMgrPageBg == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusSubMgrPlanIcon;
      ImageView ivW4PlusSubMgrPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusSubMgrPlanIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivW4PlusSubMgrProgress;
      ImageView ivW4PlusSubMgrProgress = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusSubMgrProgress == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusSubMgrAccount;
      LinearLayout llW4PlusSubMgrAccount = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusSubMgrAccount == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusSubMgrFaq;
      LinearLayout llW4PlusSubMgrFaq = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusSubMgrFaq == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusSubMgrManage;
      LinearLayout llW4PlusSubMgrManage = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusSubMgrManage == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusSubMgrRestore;
      LinearLayout llW4PlusSubMgrRestore = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusSubMgrRestore == null) {
        break missingId;
      }

      id = AppResources.id.llW4PlusSubMgrTopCard;
      LinearLayout llW4PlusSubMgrTopCard = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusSubMgrTopCard == null) {
        break missingId;
      }

      id = AppResources.id.rlW4PlusSubMgrTitleBar;
      RelativeLayout rlW4PlusSubMgrTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlW4PlusSubMgrTitleBar == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrAccount;
      TextView tvW4PlusSubMgrAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrAccount == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrAgreement;
      TextView tvW4PlusSubMgrAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrAgreement == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrBrief;
      TextView tvW4PlusSubMgrBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrBrief == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrGridTitle;
      TextView tvW4PlusSubMgrGridTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrGridTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrManageTarget;
      TextView tvW4PlusSubMgrManageTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrManageTarget == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrPlanName;
      TextView tvW4PlusSubMgrPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrPlanName == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrPrivacy;
      TextView tvW4PlusSubMgrPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrPrivacy == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrRenew;
      TextView tvW4PlusSubMgrRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrRenew == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrRenewNow;
      TextView tvW4PlusSubMgrRenewNow = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrRenewNow == null) {
        break missingId;
      }

      id = AppResources.id.tvW4PlusSubMgrTerms;
      TextView tvW4PlusSubMgrTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusSubMgrTerms == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded. The argument order must match the
      // constructor's parameter order: many neighbouring parameters share a type, so a swap would
      // still compile but bind the wrong views.
      return new ActivityW4plusSubscriptionManagerBinding((FrameLayout) rootView, binding_gridAv,
          binding_gridCall, binding_gridDomain, binding_gridDuplex, binding_gridListen,
          binding_gridMemory, binding_gridSummary, ivW4PlusSubMgrBack, ivW4PlusSubMgrPageBg,
          ivW4PlusSubMgrPlanIcon, ivW4PlusSubMgrProgress, llW4PlusSubMgrAccount, llW4PlusSubMgrFaq,
          llW4PlusSubMgrManage, llW4PlusSubMgrRestore, llW4PlusSubMgrTopCard,
          rlW4PlusSubMgrTitleBar, tvW4PlusSubMgrAccount, tvW4PlusSubMgrAgreement,
          tvW4PlusSubMgrBrief, tvW4PlusSubMgrGridTitle, tvW4PlusSubMgrManageTarget,
          tvW4PlusSubMgrPlanName, tvW4PlusSubMgrPrivacy, tvW4PlusSubMgrRenew, tvW4PlusSubMgrRenewNow,
          tvW4PlusSubMgrTerms);
    }
    // Runs only after a break. getResourceName turns the numeric id into the resource's full name,
    // so the message identifies which layout view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means bind and both inflate overloads never hand back a
    // partially filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed, non-null references to 29 views of the activity_ixlefen_subscription_manager layout
 * plus its root. Either inflate overload inflates the layout, optionally adds it to a parent, and
 * hands the root to bind. bind resolves each id in turn and builds the instance through the
 * private constructor. If any id has no matching view, bind throws NullPointerException naming it,
 * so no instance exists with a missing field. Apart from these final references the object holds
 * no state, and nothing must be called in a set order after bind returns.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Holds the views of activity_ixlefen_subscription_manager.xml that its screen binds.
 */
public final class ActivityIxlefenSubscriptionManagerBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind obtains it by casting the view it was given, so the root
   * element of this layout has to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as CommonButton. If the view at this id is some other View class, the assignment in bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CommonButton btnIxleFenSubscriptionManagerUpgrade;

  /**
   * The eight benefit images are plain ImageViews, each found and checked on its own. This differs
   * from the paywall binding, whose benefit rows are nested bindings with their own fields.
   */
  @NonNull
  public final ImageView ivIxleFenManagerBenefitAv;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitCall;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitDuplex;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitKeypoint;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitListen;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitPolish;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitSummary;

  @NonNull
  public final ImageView ivIxleFenManagerBenefitVocab;

  @NonNull
  public final ImageView ivIxleFenSubscriptionManagerBack;

  @NonNull
  public final ImageView ivIxleFenSubscriptionManagerHelp;

  @NonNull
  public final ImageView ivIxleFenSubscriptionManagerPageBg;

  @NonNull
  public final ImageView ivIxleFenSubscriptionManagerPlanIcon;

  @NonNull
  public final LinearLayout llIxleFenSubscriptionManagerFaq;

  /**
   * The FAQ, manage, plan card and upgrade containers are held as LinearLayout, and no views
   * inside them have fields here. Their children have to be reached through these containers.
   */
  @NonNull
  public final LinearLayout llIxleFenSubscriptionManagerManage;

  @NonNull
  public final LinearLayout llIxleFenSubscriptionManagerPlanCard;

  @NonNull
  public final LinearLayout llIxleFenSubscriptionManagerUpgrade;

  @NonNull
  public final ProgressBar pbIxleFenSubscriptionManagerUsage;

  /**
   * The only RelativeLayout here. Changing the container type at this id in the layout has to be
   * mirrored in this field, the constructor and bind.
   */
  @NonNull
  public final RelativeLayout rlIxleFenSubscriptionManagerTitleBar;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerAgreement;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerBenefitTitle;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerBrief;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerManageTarget;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerPlanName;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerPrivacy;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerStatus;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerTerms;

  /**
   * Usage and its suffix are two separate TextViews with separate ids, so each can be set on its
   * own and each is checked on its own.
   */
  @NonNull
  public final TextView tvIxleFenSubscriptionManagerUsage;

  @NonNull
  public final TextView tvIxleFenSubscriptionManagerUsageSuffix;

  /**
   * The constructor is private, so bind is the only source of instances. The 29 view parameters
   * follow the alphabetical order bind uses. Since many share a type, a reordering that still
   * compiles can attach fields to the wrong views.
   */
  private ActivityIxlefenSubscriptionManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnIxleFenSubscriptionManagerUpgrade,
      @NonNull ImageView ivIxleFenManagerBenefitAv,
      @NonNull ImageView ivIxleFenManagerBenefitCall,
      @NonNull ImageView ivIxleFenManagerBenefitDuplex,
      @NonNull ImageView ivIxleFenManagerBenefitKeypoint,
      @NonNull ImageView ivIxleFenManagerBenefitListen,
      @NonNull ImageView ivIxleFenManagerBenefitPolish,
      @NonNull ImageView ivIxleFenManagerBenefitSummary,
      @NonNull ImageView ivIxleFenManagerBenefitVocab,
      @NonNull ImageView ivIxleFenSubscriptionManagerBack,
      @NonNull ImageView ivIxleFenSubscriptionManagerHelp,
      @NonNull ImageView ivIxleFenSubscriptionManagerPageBg,
      @NonNull ImageView ivIxleFenSubscriptionManagerPlanIcon,
      @NonNull LinearLayout llIxleFenSubscriptionManagerFaq,
      @NonNull LinearLayout llIxleFenSubscriptionManagerManage,
      @NonNull LinearLayout llIxleFenSubscriptionManagerPlanCard,
      @NonNull LinearLayout llIxleFenSubscriptionManagerUpgrade,
      @NonNull ProgressBar pbIxleFenSubscriptionManagerUsage,
      @NonNull RelativeLayout rlIxleFenSubscriptionManagerTitleBar,
      @NonNull TextView tvIxleFenSubscriptionManagerAgreement,
      @NonNull TextView tvIxleFenSubscriptionManagerBenefitTitle,
      @NonNull TextView tvIxleFenSubscriptionManagerBrief,
      @NonNull TextView tvIxleFenSubscriptionManagerManageTarget,
      @NonNull TextView tvIxleFenSubscriptionManagerPlanName,
      @NonNull TextView tvIxleFenSubscriptionManagerPrivacy,
      @NonNull TextView tvIxleFenSubscriptionManagerStatus,
      @NonNull TextView tvIxleFenSubscriptionManagerTerms,
      @NonNull TextView tvIxleFenSubscriptionManagerUsage,
      @NonNull TextView tvIxleFenSubscriptionManagerUsageSuffix) {
    this.rootView = rootView;
    this.btnIxleFenSubscriptionManagerUpgrade = btnIxleFenSubscriptionManagerUpgrade;
    this.ivIxleFenManagerBenefitAv = ivIxleFenManagerBenefitAv;
    this.ivIxleFenManagerBenefitCall = ivIxleFenManagerBenefitCall;
    this.ivIxleFenManagerBenefitDuplex = ivIxleFenManagerBenefitDuplex;
    this.ivIxleFenManagerBenefitKeypoint = ivIxleFenManagerBenefitKeypoint;
    this.ivIxleFenManagerBenefitListen = ivIxleFenManagerBenefitListen;
    this.ivIxleFenManagerBenefitPolish = ivIxleFenManagerBenefitPolish;
    this.ivIxleFenManagerBenefitSummary = ivIxleFenManagerBenefitSummary;
    this.ivIxleFenManagerBenefitVocab = ivIxleFenManagerBenefitVocab;
    this.ivIxleFenSubscriptionManagerBack = ivIxleFenSubscriptionManagerBack;
    this.ivIxleFenSubscriptionManagerHelp = ivIxleFenSubscriptionManagerHelp;
    this.ivIxleFenSubscriptionManagerPageBg = ivIxleFenSubscriptionManagerPageBg;
    this.ivIxleFenSubscriptionManagerPlanIcon = ivIxleFenSubscriptionManagerPlanIcon;
    this.llIxleFenSubscriptionManagerFaq = llIxleFenSubscriptionManagerFaq;
    this.llIxleFenSubscriptionManagerManage = llIxleFenSubscriptionManagerManage;
    this.llIxleFenSubscriptionManagerPlanCard = llIxleFenSubscriptionManagerPlanCard;
    this.llIxleFenSubscriptionManagerUpgrade = llIxleFenSubscriptionManagerUpgrade;
    this.pbIxleFenSubscriptionManagerUsage = pbIxleFenSubscriptionManagerUsage;
    this.rlIxleFenSubscriptionManagerTitleBar = rlIxleFenSubscriptionManagerTitleBar;
    this.tvIxleFenSubscriptionManagerAgreement = tvIxleFenSubscriptionManagerAgreement;
    this.tvIxleFenSubscriptionManagerBenefitTitle = tvIxleFenSubscriptionManagerBenefitTitle;
    this.tvIxleFenSubscriptionManagerBrief = tvIxleFenSubscriptionManagerBrief;
    this.tvIxleFenSubscriptionManagerManageTarget = tvIxleFenSubscriptionManagerManageTarget;
    this.tvIxleFenSubscriptionManagerPlanName = tvIxleFenSubscriptionManagerPlanName;
    this.tvIxleFenSubscriptionManagerPrivacy = tvIxleFenSubscriptionManagerPrivacy;
    this.tvIxleFenSubscriptionManagerStatus = tvIxleFenSubscriptionManagerStatus;
    this.tvIxleFenSubscriptionManagerTerms = tvIxleFenSubscriptionManagerTerms;
    this.tvIxleFenSubscriptionManagerUsage = tvIxleFenSubscriptionManagerUsage;
    this.tvIxleFenSubscriptionManagerUsageSuffix = tvIxleFenSubscriptionManagerUsageSuffix;
  }

  /**
   * Returns the root given to bind, which from either inflate overload is the layout's own
   * top-level view.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent: the root comes back unattached and without
   * LayoutParams derived from a parent.
   */
  @NonNull
  public static ActivityIxlefenSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Otherwise the parent only serves to give the root
   * suitable LayoutParams.
   */
  @NonNull
  public static ActivityIxlefenSubscriptionManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag to the inflater is fixed at false so the returned view is the layout root
    // itself, which is what bind expects. This holds even when the caller asked for attachment.
    View root = inflater.inflate(R_2.layout.activity_ixlefen_subscription_manager, parent, false);
    if (attachToParent) {
      // Attachment is done by hand after inflation. A null parent here throws NullPointerException
      // before bind runs.
      parent.addView(root);
    }
    // bind checks every required view, so inflate either returns a complete binding or throws.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout and looks up each id among its descendants.
   * findChildViewById skips rootView's own id, which is why the root is taken by cast instead.
   */
  @NonNull
  public static ActivityIxlefenSubscriptionManagerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that on a break its value is the id that failed, which the
    // lines after the block report.
    int id;
    missingId: {
      // Ids are checked in alphabetical order of their names. If both
      // btnIxleFenSubscriptionManagerUpgrade and tvIxleFenSubscriptionManagerTerms are absent, the
      // message names the button, because it is checked first.
      id = R_2.id.btnIxleFenSubscriptionManagerUpgrade;
      CommonButton btnIxleFenSubscriptionManagerUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnIxleFenSubscriptionManagerUpgrade == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitAv;
      ImageView ivIxleFenManagerBenefitAv = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitAv == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitCall;
      ImageView ivIxleFenManagerBenefitCall = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitCall == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitDuplex;
      ImageView ivIxleFenManagerBenefitDuplex = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitDuplex == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitKeypoint;
      ImageView ivIxleFenManagerBenefitKeypoint = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitKeypoint == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitListen;
      ImageView ivIxleFenManagerBenefitListen = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitListen == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitPolish;
      ImageView ivIxleFenManagerBenefitPolish = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitPolish == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitSummary;
      ImageView ivIxleFenManagerBenefitSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitSummary == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenManagerBenefitVocab;
      ImageView ivIxleFenManagerBenefitVocab = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerBenefitVocab == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenSubscriptionManagerBack;
      ImageView ivIxleFenSubscriptionManagerBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenSubscriptionManagerBack == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenSubscriptionManagerHelp;
      ImageView ivIxleFenSubscriptionManagerHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenSubscriptionManagerHelp == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenSubscriptionManagerPageBg;
      ImageView ivIxleFenSubscriptionManagerPageBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenSubscriptionManagerPageBg == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenSubscriptionManagerPlanIcon;
      ImageView ivIxleFenSubscriptionManagerPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenSubscriptionManagerPlanIcon == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenSubscriptionManagerFaq;
      LinearLayout llIxleFenSubscriptionManagerFaq = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenSubscriptionManagerFaq == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenSubscriptionManagerManage;
      LinearLayout llIxleFenSubscriptionManagerManage = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenSubscriptionManagerManage == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenSubscriptionManagerPlanCard;
      LinearLayout llIxleFenSubscriptionManagerPlanCard = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenSubscriptionManagerPlanCard == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenSubscriptionManagerUpgrade;
      LinearLayout llIxleFenSubscriptionManagerUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenSubscriptionManagerUpgrade == null) {
        break missingId;
      }
      // Each lookup takes its type from the variable it is assigned to, and findChildViewById
      // itself does no type check. A view of another class at this id therefore fails at this
      // assignment rather than later.
      id = R_2.id.pbIxleFenSubscriptionManagerUsage;
      ProgressBar pbIxleFenSubscriptionManagerUsage = ViewBindings.findChildViewById(rootView, id);
      if (pbIxleFenSubscriptionManagerUsage == null) {
        break missingId;
      }
      id = R_2.id.rlIxleFenSubscriptionManagerTitleBar;
      RelativeLayout rlIxleFenSubscriptionManagerTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (rlIxleFenSubscriptionManagerTitleBar == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerAgreement;
      TextView tvIxleFenSubscriptionManagerAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerAgreement == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerBenefitTitle;
      TextView tvIxleFenSubscriptionManagerBenefitTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerBenefitTitle == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerBrief;
      TextView tvIxleFenSubscriptionManagerBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerBrief == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerManageTarget;
      TextView tvIxleFenSubscriptionManagerManageTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerManageTarget == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerPlanName;
      TextView tvIxleFenSubscriptionManagerPlanName = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerPlanName == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerPrivacy;
      TextView tvIxleFenSubscriptionManagerPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerPrivacy == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerStatus;
      TextView tvIxleFenSubscriptionManagerStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerStatus == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerTerms;
      TextView tvIxleFenSubscriptionManagerTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerTerms == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerUsage;
      TextView tvIxleFenSubscriptionManagerUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerUsage == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenSubscriptionManagerUsageSuffix;
      TextView tvIxleFenSubscriptionManagerUsageSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSubscriptionManagerUsageSuffix == null) {
        break missingId;
      }
      // Reached only if all 29 lookups returned a view. The cast throws ClassCastException if the
      // given root is not a ConstraintLayout, and the argument order must mirror the constructor.
      return new ActivityIxlefenSubscriptionManagerBinding((ConstraintLayout) rootView, btnIxleFenSubscriptionManagerUpgrade, ivIxleFenManagerBenefitAv, ivIxleFenManagerBenefitCall, ivIxleFenManagerBenefitDuplex, ivIxleFenManagerBenefitKeypoint, ivIxleFenManagerBenefitListen, ivIxleFenManagerBenefitPolish, ivIxleFenManagerBenefitSummary, ivIxleFenManagerBenefitVocab, ivIxleFenSubscriptionManagerBack, ivIxleFenSubscriptionManagerHelp, ivIxleFenSubscriptionManagerPageBg, ivIxleFenSubscriptionManagerPlanIcon, llIxleFenSubscriptionManagerFaq, llIxleFenSubscriptionManagerManage, llIxleFenSubscriptionManagerPlanCard, llIxleFenSubscriptionManagerUpgrade, pbIxleFenSubscriptionManagerUsage, rlIxleFenSubscriptionManagerTitleBar, tvIxleFenSubscriptionManagerAgreement, tvIxleFenSubscriptionManagerBenefitTitle, tvIxleFenSubscriptionManagerBrief, tvIxleFenSubscriptionManagerManageTarget, tvIxleFenSubscriptionManagerPlanName, tvIxleFenSubscriptionManagerPrivacy, tvIxleFenSubscriptionManagerStatus, tvIxleFenSubscriptionManagerTerms, tvIxleFenSubscriptionManagerUsage, tvIxleFenSubscriptionManagerUsageSuffix);
    }
    // Reached only through a break. getResourceName turns id into its package:type/entry name for
    // the message, and it would itself throw Resources.NotFoundException for an id the resources
    // do not define.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException when bind runs, naming the first failed
    // id. This replaces leaving a null field for later code to trip over.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

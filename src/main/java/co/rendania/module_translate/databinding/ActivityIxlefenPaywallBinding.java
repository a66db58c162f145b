/*
 * Wraps the view tree of the activity_ixlefen_paywall layout in an object whose final fields hold
 * 34 views and four ItemIxlefenPaywallBenefitBinding rows, so callers reach them without doing
 * their own lookups. Either inflate overload inflates the layout, may attach it to a parent, and
 * then passes the root to bind. bind finds every required view by id under that root and hands
 * them all to the private constructor. bind stops at the first id it cannot find and throws
 * NullPointerException naming that id, so a returned instance never holds a null field. After
 * construction the object keeps only these references and needs no further calls in any order.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Holds the IxleFen paywall's views; the four benefit rows are nested bindings of one item layout.
 */
public final class ActivityIxlefenPaywallBinding implements ViewBinding {
  /**
   * bind does not look this view up; it casts the view it was given. The top-level element of the
   * layout must therefore be a ConstraintLayout, or bind throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;
  @NonNull
  public final ImageView ivIxleFenPaywallTopBg;
  @NonNull
  public final View viewIxleFenPaywallTopScrim;
  @NonNull
  public final ImageView btnIxleFenPaywallClose;
  @NonNull
  public final LinearLayout llIxleFenPaywallScrollContent;
  @NonNull
  public final ImageView ivIxleFenPaywallHeaderIcon;
  @NonNull
  public final TextView tvIxleFenPaywallTitle;
  @NonNull
  public final TextView tvIxleFenPaywallTitleStar;
  /**
   * Each of the three tabs is a LinearLayout with two TextViews of its own among the fields, a
   * label and a Star view. Each of these three views has a separate id and a separate null check
   * in bind.
   */
  @NonNull
  public final LinearLayout tabIxleFenPaywallUnlimited;
  @NonNull
  public final TextView tvIxleFenPaywallTabUnlimited;
  @NonNull
  public final TextView tvIxleFenPaywallTabUnlimitedStar;
  @NonNull
  public final LinearLayout tabIxleFenPaywallPro;
  @NonNull
  public final TextView tvIxleFenPaywallTabPro;
  @NonNull
  public final TextView tvIxleFenPaywallTabProStar;
  @NonNull
  public final LinearLayout tabIxleFenPaywallRefill;
  @NonNull
  public final TextView tvIxleFenPaywallTabRefill;
  @NonNull
  public final TextView tvIxleFenPaywallTabRefillStar;
  /**
   * These three tier views are held as LinearLayout. The view at each of these ids must be a
   * LinearLayout or a subclass, or the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout cbUnlimitedTier;
  @NonNull
  public final LinearLayout llProTierNew;
  @NonNull
  public final LinearLayout cbRefillTier;
  @NonNull
  public final ConstraintLayout clIxleFenPaywallCard;
  /**
   * Unlike the other fields, the four benefit rows are bindings rather than views, and a row's
   * inner views are reached through that binding's own fields. This class keeps no direct field
   * for the row's root view; bind uses it only as a local.
   */
  @NonNull
  public final ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallDuplex;
  @NonNull
  public final ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallListen;
  @NonNull
  public final ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallCall;
  @NonNull
  public final ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallAv;
  @NonNull
  public final ImageView ivIxleFenPaywallAiVocab;
  @NonNull
  public final ImageView ivIxleFenPaywallAiPolish;
  @NonNull
  public final ImageView ivIxleFenPaywallAiKeypoint;
  @NonNull
  public final ImageView ivIxleFenPaywallAiSummary;
  /**
   * Price options and pay method are held only as containers, and no views inside them have fields
   * in this binding. Anything they hold has to be reached through these LinearLayouts.
   */
  @NonNull
  public final LinearLayout llIxleFenPaywallPriceOptions;
  @NonNull
  public final LinearLayout llIxleFenPaywallPayMethod;
  @NonNull
  public final LinearLayout llIxleFenPaywallBottomContent;
  @NonNull
  public final TextView tvIxleFenPaywallBrief;
  /**
   * Declared as CommonButton, so the view with this id must be of that type for the assignment in
   * bind to succeed.
   */
  @NonNull
  public final CommonButton btnIxleFenPaywallPurchase;
  @NonNull
  public final TextView tvIxleFenPaywallSubscriptionLegal;
  @NonNull
  public final TextView tvIxleFenPaywallRestore;
  /**
   * A second TextView with its own id, separate from tvIxleFenPaywallRestore above. Both must be
   * present for bind to return.
   */
  @NonNull
  public final TextView btnIxleFenPaywallRestore;
  @NonNull
  public final TextView tvIxleFenPaywallTerms;
  @NonNull
  public final TextView tvIxleFenPaywallPrivacy;
  /**
   * The constructor is private, so instances come only from bind, which passes each argument after
   * its null check. The parameters are positional and must match the argument list in bind.
   * Swapping two views of the same type there would still compile but would point the fields at
   * the wrong views.
   */
  private ActivityIxlefenPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIxleFenPaywallTopBg,
      @NonNull View viewIxleFenPaywallTopScrim,
      @NonNull ImageView btnIxleFenPaywallClose,
      @NonNull LinearLayout llIxleFenPaywallScrollContent,
      @NonNull ImageView ivIxleFenPaywallHeaderIcon,
      @NonNull TextView tvIxleFenPaywallTitle,
      @NonNull TextView tvIxleFenPaywallTitleStar,
      @NonNull LinearLayout tabIxleFenPaywallUnlimited,
      @NonNull TextView tvIxleFenPaywallTabUnlimited,
      @NonNull TextView tvIxleFenPaywallTabUnlimitedStar,
      @NonNull LinearLayout tabIxleFenPaywallPro,
      @NonNull TextView tvIxleFenPaywallTabPro,
      @NonNull TextView tvIxleFenPaywallTabProStar,
      @NonNull LinearLayout tabIxleFenPaywallRefill,
      @NonNull TextView tvIxleFenPaywallTabRefill,
      @NonNull TextView tvIxleFenPaywallTabRefillStar,
      @NonNull LinearLayout cbUnlimitedTier,
      @NonNull LinearLayout llProTierNew,
      @NonNull LinearLayout cbRefillTier,
      @NonNull ConstraintLayout clIxleFenPaywallCard,
      @NonNull ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallDuplex,
      @NonNull ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallListen,
      @NonNull ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallCall,
      @NonNull ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallAv,
      @NonNull ImageView ivIxleFenPaywallAiVocab,
      @NonNull ImageView ivIxleFenPaywallAiPolish,
      @NonNull ImageView ivIxleFenPaywallAiKeypoint,
      @NonNull ImageView ivIxleFenPaywallAiSummary,
      @NonNull LinearLayout llIxleFenPaywallPriceOptions,
      @NonNull LinearLayout llIxleFenPaywallPayMethod,
      @NonNull LinearLayout llIxleFenPaywallBottomContent,
      @NonNull TextView tvIxleFenPaywallBrief,
      @NonNull CommonButton btnIxleFenPaywallPurchase,
      @NonNull TextView tvIxleFenPaywallSubscriptionLegal,
      @NonNull TextView tvIxleFenPaywallRestore,
      @NonNull TextView btnIxleFenPaywallRestore,
      @NonNull TextView tvIxleFenPaywallTerms,
      @NonNull TextView tvIxleFenPaywallPrivacy) {
    this.rootView = rootView;
    this.ivIxleFenPaywallTopBg = ivIxleFenPaywallTopBg;
    this.viewIxleFenPaywallTopScrim = viewIxleFenPaywallTopScrim;
    this.btnIxleFenPaywallClose = btnIxleFenPaywallClose;
    this.llIxleFenPaywallScrollContent = llIxleFenPaywallScrollContent;
    this.ivIxleFenPaywallHeaderIcon = ivIxleFenPaywallHeaderIcon;
    this.tvIxleFenPaywallTitle = tvIxleFenPaywallTitle;
    this.tvIxleFenPaywallTitleStar = tvIxleFenPaywallTitleStar;
    this.tabIxleFenPaywallUnlimited = tabIxleFenPaywallUnlimited;
    this.tvIxleFenPaywallTabUnlimited = tvIxleFenPaywallTabUnlimited;
    this.tvIxleFenPaywallTabUnlimitedStar = tvIxleFenPaywallTabUnlimitedStar;
    this.tabIxleFenPaywallPro = tabIxleFenPaywallPro;
    this.tvIxleFenPaywallTabPro = tvIxleFenPaywallTabPro;
    this.tvIxleFenPaywallTabProStar = tvIxleFenPaywallTabProStar;
    this.tabIxleFenPaywallRefill = tabIxleFenPaywallRefill;
    this.tvIxleFenPaywallTabRefill = tvIxleFenPaywallTabRefill;
    this.tvIxleFenPaywallTabRefillStar = tvIxleFenPaywallTabRefillStar;
    this.cbUnlimitedTier = cbUnlimitedTier;
    this.llProTierNew = llProTierNew;
    this.cbRefillTier = cbRefillTier;
    this.clIxleFenPaywallCard = clIxleFenPaywallCard;
    this.itemIxleFenPaywallDuplex = itemIxleFenPaywallDuplex;
    this.itemIxleFenPaywallListen = itemIxleFenPaywallListen;
    this.itemIxleFenPaywallCall = itemIxleFenPaywallCall;
    this.itemIxleFenPaywallAv = itemIxleFenPaywallAv;
    this.ivIxleFenPaywallAiVocab = ivIxleFenPaywallAiVocab;
    this.ivIxleFenPaywallAiPolish = ivIxleFenPaywallAiPolish;
    this.ivIxleFenPaywallAiKeypoint = ivIxleFenPaywallAiKeypoint;
    this.ivIxleFenPaywallAiSummary = ivIxleFenPaywallAiSummary;
    this.llIxleFenPaywallPriceOptions = llIxleFenPaywallPriceOptions;
    this.llIxleFenPaywallPayMethod = llIxleFenPaywallPayMethod;
    this.llIxleFenPaywallBottomContent = llIxleFenPaywallBottomContent;
    this.tvIxleFenPaywallBrief = tvIxleFenPaywallBrief;
    this.btnIxleFenPaywallPurchase = btnIxleFenPaywallPurchase;
    this.tvIxleFenPaywallSubscriptionLegal = tvIxleFenPaywallSubscriptionLegal;
    this.tvIxleFenPaywallRestore = tvIxleFenPaywallRestore;
    this.btnIxleFenPaywallRestore = btnIxleFenPaywallRestore;
    this.tvIxleFenPaywallTerms = tvIxleFenPaywallTerms;
    this.tvIxleFenPaywallPrivacy = tvIxleFenPaywallPrivacy;
  }

  /**
   * Returns the same ConstraintLayout object that bind received. This is the view a caller
   * attaches or adds to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams generated from a
   * parent. It stays detached until the caller adds getRoot() somewhere.
   */
  @NonNull
  public static ActivityIxlefenPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is given, the inflater uses it to build the root's LayoutParams even without
   * attaching. Passing attachToParent true requires a non-null parent, because the root is then
   * added to it directly.
   */
  @NonNull
  public static ActivityIxlefenPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is fixed at false so the inflater returns the layout's own root rather than
    // the parent. Attaching separately below lets bind receive that root in both cases.
    View root = inflater.inflate(R_2.layout.activity_ixlefen_paywall, parent, false);
    if (attachToParent) {
      // Adds the root only after inflation, so bind still runs on the layout root. If parent is
      // null this call throws NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Builds the binding from a root inflated elsewhere, with each lookup searching the views below
   * rootView. The first required id that is not found ends the search with an exception instead of
   * a partly filled binding.
   */
  @NonNull
  public static ActivityIxlefenPaywallBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the failed
    // lookup. The code after the block turns that id into a readable name.
    int id;
    // Every break missingId leaves this block early. The only way past the block without returning
    // is the exception that follows it.
    missingId: {
      // Lookups run in the order the fields are declared. If both ivIxleFenPaywallTopBg and
      // tvIxleFenPaywallPrivacy are absent, the message names ivIxleFenPaywallTopBg, because it is
      // checked first.
      id = R_2.id.ivIxleFenPaywallTopBg;
      ImageView ivIxleFenPaywallTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallTopBg == null) {
        break missingId;
      }
      id = R_2.id.viewIxleFenPaywallTopScrim;
      View viewIxleFenPaywallTopScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewIxleFenPaywallTopScrim == null) {
        break missingId;
      }
      id = R_2.id.btnIxleFenPaywallClose;
      ImageView btnIxleFenPaywallClose = ViewBindings.findChildViewById(rootView, id);
      if (btnIxleFenPaywallClose == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenPaywallScrollContent;
      LinearLayout llIxleFenPaywallScrollContent = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenPaywallScrollContent == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenPaywallHeaderIcon;
      ImageView ivIxleFenPaywallHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallHeaderIcon == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTitle;
      TextView tvIxleFenPaywallTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTitle == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTitleStar;
      TextView tvIxleFenPaywallTitleStar = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTitleStar == null) {
        break missingId;
      }
      id = R_2.id.tabIxleFenPaywallUnlimited;
      LinearLayout tabIxleFenPaywallUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tabIxleFenPaywallUnlimited == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTabUnlimited;
      TextView tvIxleFenPaywallTabUnlimited = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTabUnlimited == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTabUnlimitedStar;
      TextView tvIxleFenPaywallTabUnlimitedStar = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTabUnlimitedStar == null) {
        break missingId;
      }
      id = R_2.id.tabIxleFenPaywallPro;
      LinearLayout tabIxleFenPaywallPro = ViewBindings.findChildViewById(rootView, id);
      if (tabIxleFenPaywallPro == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTabPro;
      TextView tvIxleFenPaywallTabPro = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTabPro == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTabProStar;
      TextView tvIxleFenPaywallTabProStar = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTabProStar == null) {
        break missingId;
      }
      id = R_2.id.tabIxleFenPaywallRefill;
      LinearLayout tabIxleFenPaywallRefill = ViewBindings.findChildViewById(rootView, id);
      if (tabIxleFenPaywallRefill == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTabRefill;
      TextView tvIxleFenPaywallTabRefill = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTabRefill == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTabRefillStar;
      TextView tvIxleFenPaywallTabRefillStar = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTabRefillStar == null) {
        break missingId;
      }
      id = R_2.id.cbUnlimitedTier;
      LinearLayout cbUnlimitedTier = ViewBindings.findChildViewById(rootView, id);
      if (cbUnlimitedTier == null) {
        break missingId;
      }
      id = R_2.id.llProTierNew;
      LinearLayout llProTierNew = ViewBindings.findChildViewById(rootView, id);
      if (llProTierNew == null) {
        break missingId;
      }
      id = R_2.id.cbRefillTier;
      LinearLayout cbRefillTier = ViewBindings.findChildViewById(rootView, id);
      if (cbRefillTier == null) {
        break missingId;
      }
      id = R_2.id.clIxleFenPaywallCard;
      ConstraintLayout clIxleFenPaywallCard = ViewBindings.findChildViewById(rootView, id);
      if (clIxleFenPaywallCard == null) {
        break missingId;
      }
      // The row's root is found here by the id it carries in this layout. Only that row's subtree,
      // not the whole screen, is then given to ItemIxlefenPaywallBenefitBinding.bind.
      id = R_2.id.itemIxleFenPaywallDuplex;
      View itemIxleFenPaywallDuplexRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemIxleFenPaywallDuplexRoot == null) {
        break missingId;
      }
      // The row is bound right after its null check and before the next lookup. Any exception from
      // that call therefore propagates before the later ids are checked.
      ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallDuplex = ItemIxlefenPaywallBenefitBinding.bind(itemIxleFenPaywallDuplexRoot);
      id = R_2.id.itemIxleFenPaywallListen;
      View itemIxleFenPaywallListenRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemIxleFenPaywallListenRoot == null) {
        break missingId;
      }
      ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallListen = ItemIxlefenPaywallBenefitBinding.bind(itemIxleFenPaywallListenRoot);
      id = R_2.id.itemIxleFenPaywallCall;
      View itemIxleFenPaywallCallRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemIxleFenPaywallCallRoot == null) {
        break missingId;
      }
      ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallCall = ItemIxlefenPaywallBenefitBinding.bind(itemIxleFenPaywallCallRoot);
      id = R_2.id.itemIxleFenPaywallAv;
      View itemIxleFenPaywallAvRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemIxleFenPaywallAvRoot == null) {
        break missingId;
      }
      ItemIxlefenPaywallBenefitBinding itemIxleFenPaywallAv = ItemIxlefenPaywallBenefitBinding.bind(itemIxleFenPaywallAvRoot);
      id = R_2.id.ivIxleFenPaywallAiVocab;
      ImageView ivIxleFenPaywallAiVocab = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallAiVocab == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenPaywallAiPolish;
      ImageView ivIxleFenPaywallAiPolish = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallAiPolish == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenPaywallAiKeypoint;
      ImageView ivIxleFenPaywallAiKeypoint = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallAiKeypoint == null) {
        break missingId;
      }
      id = R_2.id.ivIxleFenPaywallAiSummary;
      ImageView ivIxleFenPaywallAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenPaywallAiSummary == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenPaywallPriceOptions;
      LinearLayout llIxleFenPaywallPriceOptions = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenPaywallPriceOptions == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenPaywallPayMethod;
      LinearLayout llIxleFenPaywallPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenPaywallPayMethod == null) {
        break missingId;
      }
      id = R_2.id.llIxleFenPaywallBottomContent;
      LinearLayout llIxleFenPaywallBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenPaywallBottomContent == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallBrief;
      TextView tvIxleFenPaywallBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallBrief == null) {
        break missingId;
      }
      id = R_2.id.btnIxleFenPaywallPurchase;
      CommonButton btnIxleFenPaywallPurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnIxleFenPaywallPurchase == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallSubscriptionLegal;
      TextView tvIxleFenPaywallSubscriptionLegal = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallSubscriptionLegal == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallRestore;
      TextView tvIxleFenPaywallRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallRestore == null) {
        break missingId;
      }
      id = R_2.id.btnIxleFenPaywallRestore;
      TextView btnIxleFenPaywallRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnIxleFenPaywallRestore == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallTerms;
      TextView tvIxleFenPaywallTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallTerms == null) {
        break missingId;
      }
      id = R_2.id.tvIxleFenPaywallPrivacy;
      TextView tvIxleFenPaywallPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenPaywallPrivacy == null) {
        break missingId;
      }
      // Reached only when all 38 lookups succeeded. The root is cast to ConstraintLayout here, and
      // the arguments must stay in the constructor's parameter order.
      return new ActivityIxlefenPaywallBinding((ConstraintLayout) rootView, ivIxleFenPaywallTopBg, viewIxleFenPaywallTopScrim, btnIxleFenPaywallClose, llIxleFenPaywallScrollContent, ivIxleFenPaywallHeaderIcon, tvIxleFenPaywallTitle, tvIxleFenPaywallTitleStar, tabIxleFenPaywallUnlimited, tvIxleFenPaywallTabUnlimited, tvIxleFenPaywallTabUnlimitedStar, tabIxleFenPaywallPro, tvIxleFenPaywallTabPro, tvIxleFenPaywallTabProStar, tabIxleFenPaywallRefill, tvIxleFenPaywallTabRefill, tvIxleFenPaywallTabRefillStar, cbUnlimitedTier, llProTierNew, cbRefillTier, clIxleFenPaywallCard, itemIxleFenPaywallDuplex, itemIxleFenPaywallListen, itemIxleFenPaywallCall, itemIxleFenPaywallAv, ivIxleFenPaywallAiVocab, ivIxleFenPaywallAiPolish, ivIxleFenPaywallAiKeypoint, ivIxleFenPaywallAiSummary, llIxleFenPaywallPriceOptions, llIxleFenPaywallPayMethod, llIxleFenPaywallBottomContent, tvIxleFenPaywallBrief, btnIxleFenPaywallPurchase, tvIxleFenPaywallSubscriptionLegal, tvIxleFenPaywallRestore, btnIxleFenPaywallRestore, tvIxleFenPaywallTerms, tvIxleFenPaywallPrivacy);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName returns a
    // name of the form package:type/entry, and it throws Resources.NotFoundException if the id is
    // unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a layout that lacks a needed view as a NullPointerException when bind runs. The
    // mismatch therefore shows up when the screen is built rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the paywall layout under a FrameLayout root. The layout holds texts, images, layouts and a
 * scrim view, plus four benefit rows that are each wrapped in a nested
 * ItemW4plusPaywallV2BenefitBinding. inflate builds the tree from the paywall layout and passes it
 * to bind. bind resolves twenty ids in a fixed order; for each benefit row it first finds the
 * row's root view and then immediately binds that row. The first absent id ends binding with a
 * NullPointerException naming its resource. Otherwise the private constructor stores everything in
 * final fields.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class ActivityW4plusPaywallBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnW4PlusPaywallSubscribe;

  @NonNull
  public final ConstraintLayout clW4PlusPaywallCard;

  /**
   * The four benefit fields hold nested bindings rather than views. Reach a row's root through
   * getRoot() and its inner views through that binding.
   */
  @NonNull
  public final ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallAv;

  @NonNull
  public final ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallCall;

  @NonNull
  public final ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallDuplex;

  @NonNull
  public final ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallListen;

  @NonNull
  public final ImageView ivW4PlusPaywallClose;

  @NonNull
  public final ImageView ivW4PlusPaywallPayIcon;

  @NonNull
  public final ImageView ivW4PlusPaywallTopBg;

  @NonNull
  public final LinearLayout llW4PlusPaywallBottom;

  @NonNull
  public final TextView tvW4PlusPaywallBrief;

  @NonNull
  public final TextView tvW4PlusPaywallPayMethod;

  @NonNull
  public final TextView tvW4PlusPaywallPlanLabel;

  @NonNull
  public final TextView tvW4PlusPaywallPrice;

  @NonNull
  public final TextView tvW4PlusPaywallPrivacy;

  @NonNull
  public final TextView tvW4PlusPaywallRestore;

  @NonNull
  public final TextView tvW4PlusPaywallSubAgreement;

  @NonNull
  public final TextView tvW4PlusPaywallTerms;

  @NonNull
  public final TextView tvW4PlusPaywallV2Title;

  /**
   * Typed as a plain View, so this id can sit on any widget class without breaking the binding.
   */
  @NonNull
  public final View viewW4PlusPaywallTopScrim;

  /**
   * Private, and called only at the end of bind after all twenty lookups have found their views,
   * so every field is non-null.
   */
  private ActivityW4plusPaywallBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnW4PlusPaywallSubscribe,
      @NonNull ConstraintLayout clW4PlusPaywallCard,
      @NonNull ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallAv,
      @NonNull ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallCall,
      @NonNull ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallDuplex,
      @NonNull ItemW4plusPaywallV2BenefitBinding itemW4PlusPaywallListen,
      @NonNull ImageView ivW4PlusPaywallClose, @NonNull ImageView ivW4PlusPaywallPayIcon,
      @NonNull ImageView ivW4PlusPaywallTopBg, @NonNull LinearLayout llW4PlusPaywallBottom,
      @NonNull TextView tvW4PlusPaywallBrief, @NonNull TextView tvW4PlusPaywallPayMethod,
      @NonNull TextView tvW4PlusPaywallPlanLabel, @NonNull TextView tvW4PlusPaywallPrice,
      @NonNull TextView tvW4PlusPaywallPrivacy, @NonNull TextView tvW4PlusPaywallRestore,
      @NonNull TextView tvW4PlusPaywallSubAgreement, @NonNull TextView tvW4PlusPaywallTerms,
      @NonNull TextView tvW4PlusPaywallV2Title, @NonNull View viewW4PlusPaywallTopScrim) {
    this.rootView = rootView;
    this.btnW4PlusPaywallSubscribe = btnW4PlusPaywallSubscribe;
    this.clW4PlusPaywallCard = clW4PlusPaywallCard;
    this.itemW4PlusPaywallAv = itemW4PlusPaywallAv;
    this.itemW4PlusPaywallCall = itemW4PlusPaywallCall;
    this.itemW4PlusPaywallDuplex = itemW4PlusPaywallDuplex;
    this.itemW4PlusPaywallListen = itemW4PlusPaywallListen;
    this.ivW4PlusPaywallClose = ivW4PlusPaywallClose;
    this.ivW4PlusPaywallPayIcon = ivW4PlusPaywallPayIcon;
    this.ivW4PlusPaywallTopBg = ivW4PlusPaywallTopBg;
    this.llW4PlusPaywallBottom = llW4PlusPaywallBottom;
    this.tvW4PlusPaywallBrief = tvW4PlusPaywallBrief;
    this.tvW4PlusPaywallPayMethod = tvW4PlusPaywallPayMethod;
    this.tvW4PlusPaywallPlanLabel = tvW4PlusPaywallPlanLabel;
    this.tvW4PlusPaywallPrice = tvW4PlusPaywallPrice;
    this.tvW4PlusPaywallPrivacy = tvW4PlusPaywallPrivacy;
    this.tvW4PlusPaywallRestore = tvW4PlusPaywallRestore;
    this.tvW4PlusPaywallSubAgreement = tvW4PlusPaywallSubAgreement;
    this.tvW4PlusPaywallTerms = tvW4PlusPaywallTerms;
    this.tvW4PlusPaywallV2Title = tvW4PlusPaywallV2Title;
    this.viewW4PlusPaywallTopScrim = viewW4PlusPaywallTopScrim;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityW4plusPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attach. The root therefore gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityW4plusPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to resolve layout params; attaching is done separately below, so
    // bind always receives the paywall root itself.
    View root = inflater.inflate(R_2.layout.activity_w4plus_paywall, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this line throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityW4plusPaywallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before searching. On any break, id therefore holds exactly the id that
    // failed, and the check order decides which name is reported when several views are absent.
    missingId: {
      id = R_2.id.btnW4PlusPaywallSubscribe;
      TextView btnW4PlusPaywallSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (btnW4PlusPaywallSubscribe == null) {
        break missingId;
      }

      id = R_2.id.clW4PlusPaywallCard;
      ConstraintLayout clW4PlusPaywallCard = ViewBindings.findChildViewById(rootView, id);
      if (clW4PlusPaywallCard == null) {
        break missingId;
      }

      // Each benefit row is found as a plain View because only its root is needed here; its typed
      // access comes from the nested binding.
      id = R_2.id.itemW4PlusPaywallAv;
      View itemW4PlusPaywallAv = ViewBindings.findChildViewById(rootView, id);
      if (itemW4PlusPaywallAv == null) {
        break missingId;
      }
      // Binding the row right after finding it resolves the row's inner views before the next id
      // is checked. If this nested bind throws, the exception leaves bind directly and never
      // reaches the message built at the end of this method.
      ItemW4plusPaywallV2BenefitBinding binditemW4PlusPaywallAv = ItemW4plusPaywallV2BenefitBinding.bind(itemW4PlusPaywallAv);

      id = R_2.id.itemW4PlusPaywallCall;
      View itemW4PlusPaywallCall = ViewBindings.findChildViewById(rootView, id);
      if (itemW4PlusPaywallCall == null) {
        break missingId;
      }
      ItemW4plusPaywallV2BenefitBinding binditemW4PlusPaywallCall = ItemW4plusPaywallV2BenefitBinding.bind(itemW4PlusPaywallCall);

      // All four rows share one binding class. Any change to what that class expects inside a row
      // applies to every row here at once.
      id = R_2.id.itemW4PlusPaywallDuplex;
      View itemW4PlusPaywallDuplex = ViewBindings.findChildViewById(rootView, id);
      if (itemW4PlusPaywallDuplex == null) {
        break missingId;
      }
      ItemW4plusPaywallV2BenefitBinding binditemW4PlusPaywallDuplex = ItemW4plusPaywallV2BenefitBinding.bind(itemW4PlusPaywallDuplex);

      id = R_2.id.itemW4PlusPaywallListen;
      View itemW4PlusPaywallListen = ViewBindings.findChildViewById(rootView, id);
      if (itemW4PlusPaywallListen == null) {
        break missingId;
      }
      ItemW4plusPaywallV2BenefitBinding binditemW4PlusPaywallListen = ItemW4plusPaywallV2BenefitBinding.bind(itemW4PlusPaywallListen);

      // From here on, the lookups are plain typed views with no nested binding. Each still breaks
      // out on null in the same way.
      id = R_2.id.ivW4PlusPaywallClose;
      ImageView ivW4PlusPaywallClose = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPaywallClose == null) {
        break missingId;
      }

      id = R_2.id.ivW4PlusPaywallPayIcon;
      ImageView ivW4PlusPaywallPayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPaywallPayIcon == null) {
        break missingId;
      }

      id = R_2.id.ivW4PlusPaywallTopBg;
      ImageView ivW4PlusPaywallTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivW4PlusPaywallTopBg == null) {
        break missingId;
      }

      id = R_2.id.llW4PlusPaywallBottom;
      LinearLayout llW4PlusPaywallBottom = ViewBindings.findChildViewById(rootView, id);
      if (llW4PlusPaywallBottom == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallBrief;
      TextView tvW4PlusPaywallBrief = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallBrief == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallPayMethod;
      TextView tvW4PlusPaywallPayMethod = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallPayMethod == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallPlanLabel;
      TextView tvW4PlusPaywallPlanLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallPlanLabel == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallPrice;
      TextView tvW4PlusPaywallPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallPrice == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallPrivacy;
      TextView tvW4PlusPaywallPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallPrivacy == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallRestore;
      TextView tvW4PlusPaywallRestore = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallRestore == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallSubAgreement;
      TextView tvW4PlusPaywallSubAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallSubAgreement == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallTerms;
      TextView tvW4PlusPaywallTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallTerms == null) {
        break missingId;
      }

      id = R_2.id.tvW4PlusPaywallV2Title;
      TextView tvW4PlusPaywallV2Title = ViewBindings.findChildViewById(rootView, id);
      if (tvW4PlusPaywallV2Title == null) {
        break missingId;
      }

      // This is the last lookup. Only when it succeeds does control reach the constructor call;
      // any earlier break skips the constructor entirely.
      id = R_2.id.viewW4PlusPaywallTopScrim;
      View viewW4PlusPaywallTopScrim = ViewBindings.findChildViewById(rootView, id);
      if (viewW4PlusPaywallTopScrim == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Nine are TextViews and four
      // are benefit bindings, so swapping two of the same type would still compile but put the
      // wrong view in a field.
      return new ActivityW4plusPaywallBinding((FrameLayout) rootView, btnW4PlusPaywallSubscribe,
          clW4PlusPaywallCard, binditemW4PlusPaywallAv, binditemW4PlusPaywallCall,
          binditemW4PlusPaywallDuplex, binditemW4PlusPaywallListen, ivW4PlusPaywallClose,
          ivW4PlusPaywallPayIcon, ivW4PlusPaywallTopBg, llW4PlusPaywallBottom,
          tvW4PlusPaywallBrief, tvW4PlusPaywallPayMethod, tvW4PlusPaywallPlanLabel,
          tvW4PlusPaywallPrice, tvW4PlusPaywallPrivacy, tvW4PlusPaywallRestore,
          tvW4PlusPaywallSubAgreement, tvW4PlusPaywallTerms, tvW4PlusPaywallV2Title,
          viewW4PlusPaywallTopScrim);
    }
    // For example, if every view up to tvW4PlusPaywallPrice were found and that one were absent,
    // id would still hold its value, and this line would produce that entry's full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

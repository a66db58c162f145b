/*
 * Ties the views of the dialog_ixlefen_purchase_success layout to fields. inflate builds the
 * layout and hands its root to bind, which looks up the card, its top view, the tier and close
 * images, three text views, the benefits container and the confirm button by id. The lookups run
 * in that fixed order, and the first one that fails ends binding with a NullPointerException
 * naming that id. Because the private constructor is reached only after every lookup succeeds, no
 * binding ever holds a null view. The root is a FrameLayout.
 */
package com.rendania.upup.comm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.upup.comm.R;
import com.rendania.upup.comm.button.CommonButton;

/**
 * Binding of dialog_ixlefen_purchase_success, the IxleFen purchase confirmation card.
 */
public final class DialogIxlefenPurchaseSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout cardIxleFenSuccess;

  /**
   * Bound as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View viewIxleFenSuccessTop;

  @NonNull
  public final ImageView ivIxleFenSuccessTier;

  @NonNull
  public final ImageView ivIxleFenSuccessClose;

  @NonNull
  public final TextView tvIxleFenSuccessTitle;

  @NonNull
  public final TextView tvIxleFenSuccessSubtitle;

  @NonNull
  public final TextView tvIxleFenSuccessDetail;

  @NonNull
  public final LinearLayout llIxleFenSuccessBenefits;

  /**
   * A CommonButton, so setting isEnabled also switches its background between the enabled and
   * disabled colours.
   */
  @NonNull
  public final CommonButton btnIxleFenSuccessConfirm;

  private DialogIxlefenPurchaseSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout cardIxleFenSuccess,
      @NonNull View viewIxleFenSuccessTop,
      @NonNull ImageView ivIxleFenSuccessTier,
      @NonNull ImageView ivIxleFenSuccessClose,
      @NonNull TextView tvIxleFenSuccessTitle,
      @NonNull TextView tvIxleFenSuccessSubtitle,
      @NonNull TextView tvIxleFenSuccessDetail,
      @NonNull LinearLayout llIxleFenSuccessBenefits,
      @NonNull CommonButton btnIxleFenSuccessConfirm) {
    this.rootView = rootView;
    this.cardIxleFenSuccess = cardIxleFenSuccess;
    this.viewIxleFenSuccessTop = viewIxleFenSuccessTop;
    this.ivIxleFenSuccessTier = ivIxleFenSuccessTier;
    this.ivIxleFenSuccessClose = ivIxleFenSuccessClose;
    this.tvIxleFenSuccessTitle = tvIxleFenSuccessTitle;
    this.tvIxleFenSuccessSubtitle = tvIxleFenSuccessSubtitle;
    this.tvIxleFenSuccessDetail = tvIxleFenSuccessDetail;
    this.llIxleFenSuccessBenefits = llIxleFenSuccessBenefits;
    this.btnIxleFenSuccessConfirm = btnIxleFenSuccessConfirm;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIxlefenPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIxlefenPurchaseSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends its layout parameters here; the root is added to it in the next step when
    // attachToParent asks for that.
    View root = inflater.inflate(R.layout.dialog_ixlefen_purchase_success, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so attachToParent true with a null parent throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIxlefenPurchaseSuccessBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id first, so after a break id names the view that was not found.
    missingId: {
      id = R.id.cardIxleFenSuccess;
      LinearLayout cardIxleFenSuccess = ViewBindings.findChildViewById(rootView, id);
      if (cardIxleFenSuccess == null) {
        break missingId;
      }

      id = R.id.viewIxleFenSuccessTop;
      View viewIxleFenSuccessTop = ViewBindings.findChildViewById(rootView, id);
      if (viewIxleFenSuccessTop == null) {
        break missingId;
      }

      id = R.id.ivIxleFenSuccessTier;
      ImageView ivIxleFenSuccessTier = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenSuccessTier == null) {
        break missingId;
      }

      id = R.id.ivIxleFenSuccessClose;
      ImageView ivIxleFenSuccessClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenSuccessClose == null) {
        break missingId;
      }

      id = R.id.tvIxleFenSuccessTitle;
      TextView tvIxleFenSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSuccessTitle == null) {
        break missingId;
      }

      id = R.id.tvIxleFenSuccessSubtitle;
      TextView tvIxleFenSuccessSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSuccessSubtitle == null) {
        break missingId;
      }

      id = R.id.tvIxleFenSuccessDetail;
      TextView tvIxleFenSuccessDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvIxleFenSuccessDetail == null) {
        break missingId;
      }

      id = R.id.llIxleFenSuccessBenefits;
      LinearLayout llIxleFenSuccessBenefits = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenSuccessBenefits == null) {
        break missingId;
      }

      id = R.id.btnIxleFenSuccessConfirm;
      // The found view is cast to CommonButton when assigned, so the layout must declare that
      // class for this id.
      CommonButton btnIxleFenSuccessConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnIxleFenSuccessConfirm == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root is cast to FrameLayout here.
      return new DialogIxlefenPurchaseSuccessBinding((FrameLayout) rootView, cardIxleFenSuccess, viewIxleFenSuccessTop, ivIxleFenSuccessTier, ivIxleFenSuccessClose, tvIxleFenSuccessTitle, tvIxleFenSuccessSubtitle, tvIxleFenSuccessDetail, llIxleFenSuccessBenefits, btnIxleFenSuccessConfirm);
    }
    // getResourceName turns the id into its package:type/entry form for the message, so a missing
    // confirm button is reported by its btnIxleFenSuccessConfirm entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the dialog_offline_lan layout, or takes a view that is already inflated, and collects
 * 26 of its child views by id into public final fields, so callers can use them without looking
 * them up. Both inflate overloads end in bind. bind does every lookup in a fixed order and calls
 * the private constructor only once all views are found. A built binding never changes: it holds
 * the root and the child references and nothing else. getRoot returns the same view that bind was
 * given.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.button.CommonButton;

public final class DialogOfflineLanBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to ConstraintLayout. It is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The view with id btn_more_lan must be a CommonButton or a subclass. Otherwise the typed
   * assignment in bind throws a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CommonButton btnMoreLan;

  @NonNull
  public final ConstraintLayout clData;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ConstraintLayout llAccentLeft;

  @NonNull
  public final ConstraintLayout llAccentRight;

  @NonNull
  public final ConstraintLayout llCurLan;

  @NonNull
  public final LinearLayout llLanLeft;

  @NonNull
  public final LinearLayout llLanRight;

  @NonNull
  public final ConstraintLayout llLeftRoot;

  @NonNull
  public final RelativeLayout llRecycle;

  @NonNull
  public final ConstraintLayout llRightRoot;

  @NonNull
  public final TextView mineTextview5;

  /**
   * bind only finds this RecyclerView and sets no adapter or layout manager, so callers must
   * attach both before any rows show.
   */
  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final TextView transDownloadedLanList;

  /**
   * This Space draws nothing, yet it is required like every other field: bind fails if the layout
   * drops the translate_space2 id.
   */
  @NonNull
  public final Space translateSpace2;

  @NonNull
  public final TextView tvAccentL;

  @NonNull
  public final TextView tvAccentR;

  @NonNull
  public final TextView tvCurLan;

  @NonNull
  public final TextView tvLanLeft;

  @NonNull
  public final TextView tvLanRight;

  @NonNull
  public final TextView tvMoreLan;

  @NonNull
  public final ImageView vIconPhone;

  @NonNull
  public final ImageView vIconProduct;

  @NonNull
  public final TextView vTvLeft;

  @NonNull
  public final TextView vTvRight;

  /**
   * No parent is passed, so the root's layout_ attributes are not turned into layout params, and
   * the root is not attached anywhere. The caller must place getRoot() in a dialog or container
   * itself.
   */
  @NonNull
  public static DialogOfflineLanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOfflineLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than
    // parent, and bind searches and casts that root. A non-null parent still supplies layout
    // params for the root, even though it is only added below.
    View root = inflater.inflate(R_2.layout.dialog_offline_lan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private DialogOfflineLanBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnMoreLan, @NonNull ConstraintLayout clData, @NonNull ImageView ivClose,
      @NonNull ImageView ivExchange, @NonNull ConstraintLayout llAccentLeft,
      @NonNull ConstraintLayout llAccentRight, @NonNull ConstraintLayout llCurLan,
      @NonNull LinearLayout llLanLeft, @NonNull LinearLayout llLanRight,
      @NonNull ConstraintLayout llLeftRoot, @NonNull RelativeLayout llRecycle,
      @NonNull ConstraintLayout llRightRoot, @NonNull TextView mineTextview5,
      @NonNull RecyclerView rvItems, @NonNull TextView transDownloadedLanList,
      @NonNull Space translateSpace2, @NonNull TextView tvAccentL, @NonNull TextView tvAccentR,
      @NonNull TextView tvCurLan, @NonNull TextView tvLanLeft, @NonNull TextView tvLanRight,
      @NonNull TextView tvMoreLan, @NonNull ImageView vIconPhone, @NonNull ImageView vIconProduct,
      @NonNull TextView vTvLeft, @NonNull TextView vTvRight) {
    this.rootView = rootView;
    this.btnMoreLan = btnMoreLan;
    this.clData = clData;
    this.ivClose = ivClose;
    this.ivExchange = ivExchange;
    this.llAccentLeft = llAccentLeft;
    this.llAccentRight = llAccentRight;
    this.llCurLan = llCurLan;
    this.llLanLeft = llLanLeft;
    this.llLanRight = llLanRight;
    this.llLeftRoot = llLeftRoot;
    this.llRecycle = llRecycle;
    this.llRightRoot = llRightRoot;
    this.mineTextview5 = mineTextview5;
    this.rvItems = rvItems;
    this.transDownloadedLanList = transDownloadedLanList;
    this.translateSpace2 = translateSpace2;
    this.tvAccentL = tvAccentL;
    this.tvAccentR = tvAccentR;
    this.tvCurLan = tvCurLan;
    this.tvLanLeft = tvLanLeft;
    this.tvLanRight = tvLanRight;
    this.tvMoreLan = tvMoreLan;
    this.vIconPhone = vIconPhone;
    this.vIconProduct = vIconProduct;
    this.vTvLeft = vTvLeft;
    this.vTvRight = vTvRight;
  }

  @NonNull
  public static DialogOfflineLanBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view, with its id kept for the error.
    int id;
    // The block can only end through the return at its bottom or through a break. So control
    // reaches the code after the block only when a lookup came back null.
    missingId: {
      id = R_2.id.btn_more_lan;
      CommonButton btnMoreLan = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreLan == null) {
        break missingId;
      }

      id = R_2.id.cl_data;
      ConstraintLayout clData = ViewBindings.findChildViewById(rootView, id);
      if (clData == null) {
        break missingId;
      }

      id = R_2.id.iv_close;
      // Example: if iv_close is absent but btn_more_lan and cl_data exist, id is left as
      // R_2.id.iv_close. The break then skips the remaining 23 lookups, and the error names
      // iv_close. Only the first missing id in this order is ever reported, even if several are
      // missing.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R_2.id.iv_exchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = R_2.id.ll_accent_left;
      ConstraintLayout llAccentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llAccentLeft == null) {
        break missingId;
      }

      id = R_2.id.ll_accent_right;
      ConstraintLayout llAccentRight = ViewBindings.findChildViewById(rootView, id);
      if (llAccentRight == null) {
        break missingId;
      }

      id = R_2.id.ll_cur_lan;
      ConstraintLayout llCurLan = ViewBindings.findChildViewById(rootView, id);
      if (llCurLan == null) {
        break missingId;
      }

      id = R_2.id.llLanLeft;
      LinearLayout llLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLanLeft == null) {
        break missingId;
      }

      id = R_2.id.llLanRight;
      LinearLayout llLanRight = ViewBindings.findChildViewById(rootView, id);
      if (llLanRight == null) {
        break missingId;
      }

      id = R_2.id.llLeftRoot;
      ConstraintLayout llLeftRoot = ViewBindings.findChildViewById(rootView, id);
      if (llLeftRoot == null) {
        break missingId;
      }

      id = R_2.id.ll_recycle;
      RelativeLayout llRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecycle == null) {
        break missingId;
      }

      id = R_2.id.llRightRoot;
      ConstraintLayout llRightRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRightRoot == null) {
        break missingId;
      }

      id = R_2.id.mine_textview5;
      TextView mineTextview5 = ViewBindings.findChildViewById(rootView, id);
      if (mineTextview5 == null) {
        break missingId;
      }

      id = R_2.id.rv_items;
      RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
      if (rvItems == null) {
        break missingId;
      }

      id = R_2.id.trans_downloaded_lan_list;
      TextView transDownloadedLanList = ViewBindings.findChildViewById(rootView, id);
      if (transDownloadedLanList == null) {
        break missingId;
      }

      id = R_2.id.translate_space2;
      Space translateSpace2 = ViewBindings.findChildViewById(rootView, id);
      if (translateSpace2 == null) {
        break missingId;
      }

      id = R_2.id.tv_accent_l;
      TextView tvAccentL = ViewBindings.findChildViewById(rootView, id);
      if (tvAccentL == null) {
        break missingId;
      }

      id = R_2.id.tv_accent_r;
      TextView tvAccentR = ViewBindings.findChildViewById(rootView, id);
      if (tvAccentR == null) {
        break missingId;
      }

      id = R_2.id.tv_cur_lan;
      TextView tvCurLan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLan == null) {
        break missingId;
      }

      id = R_2.id.tvLanLeft;
      TextView tvLanLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLanLeft == null) {
        break missingId;
      }

      id = R_2.id.tvLanRight;
      TextView tvLanRight = ViewBindings.findChildViewById(rootView, id);
      if (tvLanRight == null) {
        break missingId;
      }

      id = R_2.id.tv_more_lan;
      TextView tvMoreLan = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreLan == null) {
        break missingId;
      }

      id = R_2.id.vIconPhone;
      ImageView vIconPhone = ViewBindings.findChildViewById(rootView, id);
      if (vIconPhone == null) {
        break missingId;
      }

      id = R_2.id.vIconProduct;
      ImageView vIconProduct = ViewBindings.findChildViewById(rootView, id);
      if (vIconProduct == null) {
        break missingId;
      }

      id = R_2.id.vTvLeft;
      TextView vTvLeft = ViewBindings.findChildViewById(rootView, id);
      if (vTvLeft == null) {
        break missingId;
      }

      id = R_2.id.vTvRight;
      TextView vTvRight = ViewBindings.findChildViewById(rootView, id);
      if (vTvRight == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // throws a ClassCastException here, after all the child lookups have already passed.
      return new DialogOfflineLanBinding((ConstraintLayout) rootView, btnMoreLan, clData, ivClose,
          ivExchange, llAccentLeft, llAccentRight, llCurLan, llLanLeft, llLanRight, llLeftRoot,
          llRecycle, llRightRoot, mineTextview5, rvItems, transDownloadedLanList, translateSpace2,
          tvAccentL, tvAccentR, tvCurLan, tvLanLeft, tvLanRight, tvMoreLan, vIconPhone, vIconProduct,
          vTvLeft, vTvRight);
    }
    // getResourceName turns the numeric id into its package:type/entry name. The message then
    // reads like "Missing required view with ID: <package>:id/iv_close" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null or a partly filled object, means callers never
    // hold a binding with an unset field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class LayoutLightSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llLeft;

  @NonNull
  public final ConstraintLayout llProductImageL;

  @NonNull
  public final ConstraintLayout llProductImageR;

  @NonNull
  public final ConstraintLayout llProductInfo;

  @NonNull
  public final ConstraintLayout llRight;

  /**
   * The list's adapter and layout manager are not set here and must be supplied by whoever holds
   * the binding.
   */
  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vProductImgL;

  @NonNull
  public final ImageView vProductImgR;

  @NonNull
  public final TextView vTopTipText;

  @NonNull
  public static LayoutLightSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLightSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent below, which
    // throws a NullPointerException if parent is null.
    View root = inflater.inflate(R_2.layout.layout_light_setting, parent, false);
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

  private LayoutLightSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llLeft, @NonNull ConstraintLayout llProductImageL,
      @NonNull ConstraintLayout llProductImageR, @NonNull ConstraintLayout llProductInfo,
      @NonNull ConstraintLayout llRight, @NonNull RecyclerView rvItem, @NonNull TextView tvTitle,
      @NonNull ImageView vProductImgL, @NonNull ImageView vProductImgR,
      @NonNull TextView vTopTipText) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llLeft = llLeft;
    this.llProductImageL = llProductImageL;
    this.llProductImageR = llProductImageR;
    this.llProductInfo = llProductInfo;
    this.llRight = llRight;
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
    this.vProductImgL = vProductImgL;
    this.vProductImgR = vProductImgR;
    this.vTopTipText = vTopTipText;
  }

  @NonNull
  public static LayoutLightSettingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ten lookups share one pattern: set id, search the root's children, and break out on
    // null. The first absent view in this order is the one reported. For example, if llLeft and
    // vProductImgR are both missing, only llLeft appears in the message, because its check comes
    // second.
    missingId: {
      id = R_2.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R_2.id.llLeft;
      // findChildViewById is generic, so the declared local type decides the cast. A view with
      // this ID but another class throws ClassCastException instead of returning null.
      ConstraintLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R_2.id.llProductImageL;
      ConstraintLayout llProductImageL = ViewBindings.findChildViewById(rootView, id);
      if (llProductImageL == null) {
        break missingId;
      }

      id = R_2.id.llProductImageR;
      ConstraintLayout llProductImageR = ViewBindings.findChildViewById(rootView, id);
      if (llProductImageR == null) {
        break missingId;
      }

      id = R_2.id.llProductInfo;
      ConstraintLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R_2.id.llRight;
      ConstraintLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R_2.id.rv_item;
      RecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.vProductImgL;
      ImageView vProductImgL = ViewBindings.findChildViewById(rootView, id);
      if (vProductImgL == null) {
        break missingId;
      }

      id = R_2.id.vProductImgR;
      ImageView vProductImgR = ViewBindings.findChildViewById(rootView, id);
      if (vProductImgR == null) {
        break missingId;
      }

      id = R_2.id.vTopTipText;
      TextView vTopTipText = ViewBindings.findChildViewById(rootView, id);
      if (vTopTipText == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found, so a root of the wrong type
      // surfaces after the missing-view checks have passed.
      return new LayoutLightSettingBinding((ConstraintLayout) rootView, ivClose, llLeft,
          llProductImageL, llProductImageR, llProductInfo, llRight, rvItem, tvTitle, vProductImgL,
          vProductImgR, vTopTipText);
    }
    // getResourceName gives the package:id/name form, for example "<package>:id/rv_item" for a
    // missing list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

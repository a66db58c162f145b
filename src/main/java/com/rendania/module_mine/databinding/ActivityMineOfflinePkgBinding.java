/*
 * Binds the views of the activity_mine_offline_pkg layout to non-null typed fields: a product
 * chooser row, an account area, a list, an empty-state group, a status include and a title bar.
 * Both inflate methods inflate this layout and end in bind, which may also be given a view
 * inflated elsewhere. bind looks up each child by id in a fixed order and keeps the last id it
 * tried in a local, so a failed lookup can be reported by resource name. It calls the private
 * constructor only once every lookup has succeeded. The root view is exposed twice, through
 * getRoot() and rootLayout, and the status area is exposed as a nested binding.
 */
package com.rendania.module_mine.databinding;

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

import com.rendania.module_mine.R;
import com.rendania.upup.base.databinding.BaseIncludeStatusLayoutBinding;
import com.rendania.upup.comm.button.CommonButton;

public final class ActivityMineOfflinePkgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton btnConnect;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivProduct;

  @NonNull
  public final ConstraintLayout llChooseProduct;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDownloadTips;

  @NonNull
  public final TextView tvEmptyContent;

  @NonNull
  public final TextView tvMyFish;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final ConstraintLayout vAccountRemain;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vSpaceLine;

  /**
   * Nested binding for the included status layout; its own views are reached through this field,
   * not through this class.
   */
  @NonNull
  public final BaseIncludeStatusLayoutBinding vStateLayout;

  /**
   * In this layout the title bar is a plain ConstraintLayout, not an included binding, so its
   * children have no fields on this class.
   */
  @NonNull
  public final ConstraintLayout vTitleBar;

  /**
   * Parameters must keep the same order as the arguments bind passes. Several share a type (six
   * TextViews and six ConstraintLayouts), so a swapped pair would still compile and quietly bind
   * the wrong views.
   */
  private ActivityMineOfflinePkgBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton btnConnect, @NonNull ConstraintLayout clEmpty,
      @NonNull ImageView ivEmpty, @NonNull ImageView ivProduct,
      @NonNull ConstraintLayout llChooseProduct, @NonNull ConstraintLayout rootLayout,
      @NonNull TextView textView1, @NonNull TextView textView3, @NonNull TextView tvDownloadTips,
      @NonNull TextView tvEmptyContent, @NonNull TextView tvMyFish, @NonNull TextView tvProductName,
      @NonNull ConstraintLayout vAccountRemain, @NonNull ImageView vBackIv,
      @NonNull RecyclerView vRecycleView, @NonNull View vSpaceLine,
      @NonNull BaseIncludeStatusLayoutBinding vStateLayout,
      @NonNull ConstraintLayout vTitleBar) {
    this.rootView = rootView;
    this.btnConnect = btnConnect;
    this.clEmpty = clEmpty;
    this.ivEmpty = ivEmpty;
    this.ivProduct = ivProduct;
    this.llChooseProduct = llChooseProduct;
    this.rootLayout = rootLayout;
    this.textView1 = textView1;
    this.textView3 = textView3;
    this.tvDownloadTips = tvDownloadTips;
    this.tvEmptyContent = tvEmptyContent;
    this.tvMyFish = tvMyFish;
    this.tvProductName = tvProductName;
    this.vAccountRemain = vAccountRemain;
    this.vBackIv = vBackIv;
    this.vRecycleView = vRecycleView;
    this.vSpaceLine = vSpaceLine;
    this.vStateLayout = vStateLayout;
    this.vTitleBar = vTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout object that rootLayout holds.
    return rootView;
  }

  @NonNull
  public static ActivityMineOfflinePkgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineOfflinePkgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view itself when attachToParent is true. That path
    // needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_mine_offline_pkg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineOfflinePkgBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path while id still holds the id
    // that failed. Lookups run in this order, starting from btn_connect, so if several views are
    // absent only the first is reported.
    missingId: {
      id = R.id.btn_connect;
      CommonButton btnConnect = ViewBindings.findChildViewById(rootView, id);
      if (btnConnect == null) {
        break missingId;
      }

      id = R.id.cl_empty;
      ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivProduct;
      ImageView ivProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivProduct == null) {
        break missingId;
      }

      id = R.id.llChooseProduct;
      ConstraintLayout llChooseProduct = ViewBindings.findChildViewById(rootView, id);
      if (llChooseProduct == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root view cast. The cast throws
      // ClassCastException if the root is another type.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_download_tips;
      TextView tvDownloadTips = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadTips == null) {
        break missingId;
      }

      id = R.id.tv_empty_content;
      TextView tvEmptyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContent == null) {
        break missingId;
      }

      id = R.id.tvMyFish;
      TextView tvMyFish = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFish == null) {
        break missingId;
      }

      id = R.id.tvProductName;
      TextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.vAccountRemain;
      ConstraintLayout vAccountRemain = ViewBindings.findChildViewById(rootView, id);
      if (vAccountRemain == null) {
        break missingId;
      }

      id = R.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R.id.vSpaceLine;
      // Only the null check applies here, since any View type is accepted for this field.
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R.id.vStateLayout;
      View vStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (vStateLayout == null) {
        break missingId;
      }
      // The status include is found as a plain View and wrapped in its own binding before the last
      // lookup runs.
      BaseIncludeStatusLayoutBinding binding_vStateLayout = BaseIncludeStatusLayoutBinding.bind(vStateLayout);

      id = R.id.vTitleBar;
      ConstraintLayout vTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBar == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded, so each field of the new instance is
      // non-null. The root is cast again here for the rootView field.
      return new ActivityMineOfflinePkgBinding((ConstraintLayout) rootView, btnConnect, clEmpty,
          ivEmpty, ivProduct, llChooseProduct, rootLayout, textView1, textView3, tvDownloadTips,
          tvEmptyContent, tvMyFish, tvProductName, vAccountRemain, vBackIv, vRecycleView,
          vSpaceLine, binding_vStateLayout, vTitleBar);
    }
    // For example, if vRecycleView is absent, id still holds R.id.vRecycleView, and the thrown
    // NullPointerException message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

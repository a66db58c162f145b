/*
 * Gives typed access to the views of the mine_fragment_home layout so callers can use them without
 * their own id lookups. Either inflate method loads the layout and passes its root to bind. bind
 * looks up every listed id under that root in a fixed order. If all are found, the private
 * constructor stores them in final fields, and getRoot later returns the root. If any is missing,
 * bind throws a NullPointerException naming the first missing id, so no partly filled binding is
 * ever returned.
 */
package com.rendania.module_mine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.rendania.module_mine.R;
import com.rendania.module_mine.ui.widget.MineItemView;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.widget.FeedbackView;
import com.youth.banner.Banner;

/**
 * Implements ViewBinding, whose only contract here is getRoot. Every other view is a public final
 * field, assigned once and non-null once construction finishes.
 */
public final class MineFragmentHomeBinding implements ViewBinding {
  /**
   * Private so callers reach the root only through getRoot. It is the same object that was passed
   * to bind, cast to ConstraintLayout there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the com.youth.banner library's Banner, so that library's methods are callable without
   * a cast.
   */
  @NonNull
  public final Banner banner;

  /**
   * Declared as a plain View, so only View methods such as visibility and layout params are
   * available on it.
   */
  @NonNull
  public final View bottomSpace;

  /**
   * Typed as the shared CommonButton class from the comm package rather than a framework Button.
   */
  @NonNull
  public final CommonButton btnGoToDownloadOffline;

  @NonNull
  public final ConstraintLayout clMySubscription;

  @NonNull
  public final ConstraintLayout clPayGroup;

  /**
   * Typed as FeedbackView from the shared comm widget package.
   */
  @NonNull
  public final FeedbackView feedbackView;

  /**
   * The numbered image and text fields keep the names of their layout ids. The numbering has gaps
   * (no image6 or image7), so a missing number says nothing about missing views.
   */
  @NonNull
  public final ImageView image10;

  @NonNull
  public final ImageView image11;

  @NonNull
  public final ImageView image12;

  @NonNull
  public final ImageView image13;

  @NonNull
  public final ImageView image14;

  @NonNull
  public final ImageView image15;

  @NonNull
  public final ImageView image4;

  @NonNull
  public final ImageView image5;

  @NonNull
  public final ImageView image8;

  @NonNull
  public final ImageView image9;

  @NonNull
  public final ImageView imageFishEnd;

  @NonNull
  public final ImageView imageMyFish;

  @NonNull
  public final ImageView ivCopyUserId;

  @NonNull
  public final ImageView ivFishIcon;

  @NonNull
  public final ImageView ivOfflineSwitchIcon;

  @NonNull
  public final ImageView ivScanCode;

  @NonNull
  public final ConstraintLayout llAbout;

  @NonNull
  public final ConstraintLayout llBottomContent;

  @NonNull
  public final ConstraintLayout llBottomContent2;

  @NonNull
  public final ConstraintLayout llChargeFish;

  /**
   * Declared as a TextView even though the neighbouring ll fields are layouts. Code using it gets
   * TextView methods, and a layout change to another view class would make bind fail with a
   * ClassCastException.
   */
  @NonNull
  public final TextView llCommunity;

  @NonNull
  public final ConstraintLayout llContactUs;

  @NonNull
  public final LinearLayout llCopy;

  @NonNull
  public final ConstraintLayout llCoupon;

  @NonNull
  public final ConstraintLayout llMyFish;

  /**
   * MineItemView is this module's own widget; llMySubscription and llOfflineTrans share this type.
   */
  @NonNull
  public final MineItemView llMyOrder;

  @NonNull
  public final MineItemView llMySubscription;

  @NonNull
  public final LinearLayout llOfflineNotDownloaded;

  @NonNull
  public final ConstraintLayout llOfflineSwitch;

  @NonNull
  public final MineItemView llOfflineTrans;

  @NonNull
  public final ConstraintLayout llPerson;

  @NonNull
  public final ConstraintLayout llSetting;

  @NonNull
  public final ConstraintLayout llUseGuide;

  /**
   * Held as a plain View, so callers can only change generic properties such as visibility on it.
   */
  @NonNull
  public final View mineSettingRedDot;

  /**
   * The framework android.widget.Switch, not an AndroidX or Material switch, so its listener and
   * checked-state API are the framework ones.
   */
  @NonNull
  public final Switch switchOfflineMode;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textViewMyFish;

  @NonNull
  public final TextView tvAiLab;

  @NonNull
  public final TextView tvFishText;

  @NonNull
  public final TextView tvGiveMark;

  @NonNull
  public final TextView tvMyFish;

  @NonNull
  public final TextView tvOfflineNotDownloadedHint;

  @NonNull
  public final TextView tvOfflineSwitchText;

  @NonNull
  public final TextView tvProductionInfo;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView vHeadImage;

  /**
   * A NestedScrollView, which can take part in nested scrolling with parents that support it.
   */
  @NonNull
  public final NestedScrollView vScrollView;

  /**
   * The SmartRefreshLayout from the scwang library.
   */
  @NonNull
  public final SmartRefreshLayout vSwipeRefreshLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Parameters repeat many types, so the order here must match the call in bind exactly.
   */
  private MineFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull View bottomSpace, @NonNull CommonButton btnGoToDownloadOffline,
      @NonNull ConstraintLayout clMySubscription, @NonNull ConstraintLayout clPayGroup,
      @NonNull FeedbackView feedbackView, @NonNull ImageView image10, @NonNull ImageView image11,
      @NonNull ImageView image12, @NonNull ImageView image13, @NonNull ImageView image14,
      @NonNull ImageView image15, @NonNull ImageView image4, @NonNull ImageView image5,
      @NonNull ImageView image8, @NonNull ImageView image9, @NonNull ImageView imageFishEnd,
      @NonNull ImageView imageMyFish, @NonNull ImageView ivCopyUserId,
      @NonNull ImageView ivFishIcon, @NonNull ImageView ivOfflineSwitchIcon,
      @NonNull ImageView ivScanCode, @NonNull ConstraintLayout llAbout,
      @NonNull ConstraintLayout llBottomContent, @NonNull ConstraintLayout llBottomContent2,
      @NonNull ConstraintLayout llChargeFish, @NonNull TextView llCommunity,
      @NonNull ConstraintLayout llContactUs, @NonNull LinearLayout llCopy,
      @NonNull ConstraintLayout llCoupon, @NonNull ConstraintLayout llMyFish,
      @NonNull MineItemView llMyOrder, @NonNull MineItemView llMySubscription,
      @NonNull LinearLayout llOfflineNotDownloaded, @NonNull ConstraintLayout llOfflineSwitch,
      @NonNull MineItemView llOfflineTrans, @NonNull ConstraintLayout llPerson,
      @NonNull ConstraintLayout llSetting, @NonNull ConstraintLayout llUseGuide,
      @NonNull View mineSettingRedDot, @NonNull Switch switchOfflineMode,
      @NonNull TextView textView4, @NonNull TextView textView6, @NonNull TextView textView7,
      @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textViewMyFish,
      @NonNull TextView tvAiLab, @NonNull TextView tvFishText, @NonNull TextView tvGiveMark,
      @NonNull TextView tvMyFish, @NonNull TextView tvOfflineNotDownloadedHint,
      @NonNull TextView tvOfflineSwitchText, @NonNull TextView tvProductionInfo,
      @NonNull TextView tvUserId, @NonNull TextView tvUserName, @NonNull ImageView vHeadImage,
      @NonNull NestedScrollView vScrollView, @NonNull SmartRefreshLayout vSwipeRefreshLayout) {
    // Each assignment copies one parameter into the field of the same name. Adding a view means
    // adding a field, a parameter, an assignment, a lookup in bind and an argument in the
    // constructor call, all kept in the same order.
    this.rootView = rootView;
    this.banner = banner;
    this.bottomSpace = bottomSpace;
    this.btnGoToDownloadOffline = btnGoToDownloadOffline;
    this.clMySubscription = clMySubscription;
    this.clPayGroup = clPayGroup;
    this.feedbackView = feedbackView;
    this.image10 = image10;
    this.image11 = image11;
    this.image12 = image12;
    this.image13 = image13;
    this.image14 = image14;
    this.image15 = image15;
    this.image4 = image4;
    this.image5 = image5;
    this.image8 = image8;
    this.image9 = image9;
    this.imageFishEnd = imageFishEnd;
    this.imageMyFish = imageMyFish;
    this.ivCopyUserId = ivCopyUserId;
    this.ivFishIcon = ivFishIcon;
    this.ivOfflineSwitchIcon = ivOfflineSwitchIcon;
    this.ivScanCode = ivScanCode;
    this.llAbout = llAbout;
    this.llBottomContent = llBottomContent;
    this.llBottomContent2 = llBottomContent2;
    this.llChargeFish = llChargeFish;
    this.llCommunity = llCommunity;
    this.llContactUs = llContactUs;
    this.llCopy = llCopy;
    this.llCoupon = llCoupon;
    this.llMyFish = llMyFish;
    this.llMyOrder = llMyOrder;
    this.llMySubscription = llMySubscription;
    this.llOfflineNotDownloaded = llOfflineNotDownloaded;
    this.llOfflineSwitch = llOfflineSwitch;
    this.llOfflineTrans = llOfflineTrans;
    this.llPerson = llPerson;
    this.llSetting = llSetting;
    this.llUseGuide = llUseGuide;
    this.mineSettingRedDot = mineSettingRedDot;
    this.switchOfflineMode = switchOfflineMode;
    this.textView4 = textView4;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textViewMyFish = textViewMyFish;
    this.tvAiLab = tvAiLab;
    this.tvFishText = tvFishText;
    this.tvGiveMark = tvGiveMark;
    this.tvMyFish = tvMyFish;
    this.tvOfflineNotDownloadedHint = tvOfflineNotDownloadedHint;
    this.tvOfflineSwitchText = tvOfflineSwitchText;
    this.tvProductionInfo = tvProductionInfo;
    this.tvUserId = tvUserId;
    this.tvUserName = tvUserName;
    this.vHeadImage = vHeadImage;
    this.vScrollView = vScrollView;
    this.vSwipeRefreshLayout = vSwipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, not a copy, so changes made through the root and through the
    // fields affect the same hierarchy.
    return rootView;
  }

  @NonNull
  public static MineFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent. The layout's root therefore gets no layout params derived from a parent,
    // and its own layout_ attributes are not applied until some later addView supplies params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the real parent but attachToParent false. The root still receives layout
    // params built for that parent, and inflate returns the layout's own root. With true, inflate
    // would return the parent instead, and bind would search the wrong view.
    View root = inflater.inflate(R.layout.mine_fragment_home, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation. When attachToParent is true, parent must be
      // non-null; a null parent here throws NullPointerException before bind runs.
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing view still throws even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Works on any view that holds this layout's content, whether it came from inflate or elsewhere.
   * Lookups run strictly in the order written, and only the first failure is reported.
   */
  @NonNull
  public static MineFragmentHomeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing; its id is reported below.
    int id;
    // The labeled block lets each failed lookup jump straight to the throw after it, skipping the
    // return. id always holds the last id tried. For example, if banner is found but bottom_space
    // is not, id equals R.id.bottom_space when the break runs.
    missingId: {
      id = R.id.banner;
      // findChildViewById takes its return type from the variable. If a view with this id exists
      // but is not a Banner, the assignment throws ClassCastException instead of reaching the null
      // check.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.btnGoToDownloadOffline;
      CommonButton btnGoToDownloadOffline = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToDownloadOffline == null) {
        break missingId;
      }

      id = R.id.cl_my_subscription;
      ConstraintLayout clMySubscription = ViewBindings.findChildViewById(rootView, id);
      if (clMySubscription == null) {
        break missingId;
      }

      id = R.id.cl_pay_group;
      ConstraintLayout clPayGroup = ViewBindings.findChildViewById(rootView, id);
      if (clPayGroup == null) {
        break missingId;
      }

      // A null result means no view with this id was found under the root. The break leaves the
      // method by the throw without looking up any later id.
      id = R.id.feedback_view;
      FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.image10;
      ImageView image10 = ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.image11;
      ImageView image11 = ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image12;
      ImageView image12 = ViewBindings.findChildViewById(rootView, id);
      if (image12 == null) {
        break missingId;
      }

      id = R.id.image13;
      ImageView image13 = ViewBindings.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.image14;
      ImageView image14 = ViewBindings.findChildViewById(rootView, id);
      if (image14 == null) {
        break missingId;
      }

      id = R.id.image15;
      ImageView image15 = ViewBindings.findChildViewById(rootView, id);
      if (image15 == null) {
        break missingId;
      }

      id = R.id.image4;
      ImageView image4 = ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      ImageView image5 = ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image8;
      ImageView image8 = ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image9;
      ImageView image9 = ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.image_fish_end;
      ImageView imageFishEnd = ViewBindings.findChildViewById(rootView, id);
      if (imageFishEnd == null) {
        break missingId;
      }

      id = R.id.image_my_fish;
      ImageView imageMyFish = ViewBindings.findChildViewById(rootView, id);
      if (imageMyFish == null) {
        break missingId;
      }

      id = R.id.ivCopyUserId;
      ImageView ivCopyUserId = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyUserId == null) {
        break missingId;
      }

      id = R.id.iv_fish_icon;
      ImageView ivFishIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFishIcon == null) {
        break missingId;
      }

      id = R.id.ivOfflineSwitchIcon;
      ImageView ivOfflineSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivOfflineSwitchIcon == null) {
        break missingId;
      }

      id = R.id.ivScanCode;
      ImageView ivScanCode = ViewBindings.findChildViewById(rootView, id);
      if (ivScanCode == null) {
        break missingId;
      }

      id = R.id.ll_about;
      ConstraintLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      ConstraintLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content_2;
      ConstraintLayout llBottomContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent2 == null) {
        break missingId;
      }

      id = R.id.llChargeFish;
      ConstraintLayout llChargeFish = ViewBindings.findChildViewById(rootView, id);
      if (llChargeFish == null) {
        break missingId;
      }

      // Looked up as a TextView to match the field. If the layout's llCommunity element became a
      // layout class, this line would throw ClassCastException.
      id = R.id.llCommunity;
      TextView llCommunity = ViewBindings.findChildViewById(rootView, id);
      if (llCommunity == null) {
        break missingId;
      }

      id = R.id.llContactUs;
      ConstraintLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.llCopy;
      LinearLayout llCopy = ViewBindings.findChildViewById(rootView, id);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.llCoupon;
      ConstraintLayout llCoupon = ViewBindings.findChildViewById(rootView, id);
      if (llCoupon == null) {
        break missingId;
      }

      id = R.id.llMyFish;
      ConstraintLayout llMyFish = ViewBindings.findChildViewById(rootView, id);
      if (llMyFish == null) {
        break missingId;
      }

      id = R.id.ll_my_order;
      // The three MineItemView lookups depend on the layout using that exact class or a subclass
      // for these ids.
      MineItemView llMyOrder = ViewBindings.findChildViewById(rootView, id);
      if (llMyOrder == null) {
        break missingId;
      }

      id = R.id.llMySubscription;
      MineItemView llMySubscription = ViewBindings.findChildViewById(rootView, id);
      if (llMySubscription == null) {
        break missingId;
      }

      id = R.id.llOfflineNotDownloaded;
      LinearLayout llOfflineNotDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineNotDownloaded == null) {
        break missingId;
      }

      id = R.id.llOfflineSwitch;
      ConstraintLayout llOfflineSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineSwitch == null) {
        break missingId;
      }

      id = R.id.llOfflineTrans;
      MineItemView llOfflineTrans = ViewBindings.findChildViewById(rootView, id);
      if (llOfflineTrans == null) {
        break missingId;
      }

      id = R.id.llPerson;
      ConstraintLayout llPerson = ViewBindings.findChildViewById(rootView, id);
      if (llPerson == null) {
        break missingId;
      }

      id = R.id.llSetting;
      ConstraintLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.llUseGuide;
      ConstraintLayout llUseGuide = ViewBindings.findChildViewById(rootView, id);
      if (llUseGuide == null) {
        break missingId;
      }

      id = R.id.mine_setting_red_dot;
      View mineSettingRedDot = ViewBindings.findChildViewById(rootView, id);
      if (mineSettingRedDot == null) {
        break missingId;
      }

      // Must resolve to an android.widget.Switch or a subclass. A switch of an unrelated class
      // with this id would fail at this assignment.
      id = R.id.switchOfflineMode;
      Switch switchOfflineMode = ViewBindings.findChildViewById(rootView, id);
      if (switchOfflineMode == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.textView_my_fish;
      TextView textViewMyFish = ViewBindings.findChildViewById(rootView, id);
      if (textViewMyFish == null) {
        break missingId;
      }

      id = R.id.tvAiLab;
      TextView tvAiLab = ViewBindings.findChildViewById(rootView, id);
      if (tvAiLab == null) {
        break missingId;
      }

      id = R.id.tvFishText;
      TextView tvFishText = ViewBindings.findChildViewById(rootView, id);
      if (tvFishText == null) {
        break missingId;
      }

      id = R.id.tvGiveMark;
      TextView tvGiveMark = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveMark == null) {
        break missingId;
      }

      id = R.id.tvMyFish;
      TextView tvMyFish = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFish == null) {
        break missingId;
      }

      id = R.id.tvOfflineNotDownloadedHint;
      TextView tvOfflineNotDownloadedHint = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineNotDownloadedHint == null) {
        break missingId;
      }

      id = R.id.tvOfflineSwitchText;
      TextView tvOfflineSwitchText = ViewBindings.findChildViewById(rootView, id);
      if (tvOfflineSwitchText == null) {
        break missingId;
      }

      id = R.id.tv_production_info;
      TextView tvProductionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionInfo == null) {
        break missingId;
      }

      id = R.id.tvUserId;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.vHeadImage;
      ImageView vHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (vHeadImage == null) {
        break missingId;
      }

      id = R.id.vScrollView;
      // The scroll and refresh containers are searched like any other id. Views nested inside them
      // are still found, because the lookup covers the whole subtree under the root.
      NestedScrollView vScrollView = ViewBindings.findChildViewById(rootView, id);
      if (vScrollView == null) {
        break missingId;
      }

      id = R.id.vSwipeRefreshLayout;
      // Last of the required lookups. Only when this passes does control reach the constructor
      // call.
      SmartRefreshLayout vSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (vSwipeRefreshLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout. It runs only after
      // every lookup succeeds, so a wrong root type surfaces as ClassCastException here, not as a
      // missing-id error. Arguments of the same type, such as the many ImageViews, would compile
      // silently if swapped, so their order must follow the constructor.
      return new MineFragmentHomeBinding((ConstraintLayout) rootView, banner, bottomSpace,
          btnGoToDownloadOffline, clMySubscription, clPayGroup, feedbackView, image10, image11,
          image12, image13, image14, image15, image4, image5, image8, image9, imageFishEnd,
          imageMyFish, ivCopyUserId, ivFishIcon, ivOfflineSwitchIcon, ivScanCode, llAbout,
          llBottomContent, llBottomContent2, llChargeFish, llCommunity, llContactUs, llCopy,
          llCoupon, llMyFish, llMyOrder, llMySubscription, llOfflineNotDownloaded, llOfflineSwitch,
          llOfflineTrans, llPerson, llSetting, llUseGuide, mineSettingRedDot, switchOfflineMode,
          textView4, textView6, textView7, textView8, textView9, textViewMyFish, tvAiLab,
          tvFishText, tvGiveMark, tvMyFish, tvOfflineNotDownloadedHint, tvOfflineSwitchText,
          tvProductionInfo, tvUserId, tvUserName, vHeadImage, vScrollView, vSwipeRefreshLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, for example the
    // package followed by id/bottom_space. If the id were unknown to these resources, it would
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so every caller of bind or inflate either gets a complete
    // binding or an exception naming the first missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

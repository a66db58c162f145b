/*
 * Binds the inflated activity_listen_mode layout to typed view references. inflate builds the view
 * tree and hands its root to bind, which looks up each required child by ID in a fixed order and
 * passes them all to the private constructor, so every instance holds non-null views from one
 * tree. The first lookup that returns null ends the search, and bind throws a NullPointerException
 * naming that view's resource, so a layout missing any of these IDs fails at bind time rather than
 * on later use. The root must be a ConstraintLayout, and it is stored both as the root and as the
 * main field.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.rendania.module_translate.AppResources;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.upup.comm.widget.InterceptTabLayout;

public final class ActivityListenModeBinding implements ViewBinding {
  /**
   * The inflated root that getRoot returns; it is the same object as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivMic;

  @NonNull
  public final ImageView ivTabBg;

  /**
   * Not looked up by ID: bind fills it with the root view cast to ConstraintLayout, so main and
   * getRoot() refer to one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nsvLcTest;

  @NonNull
  public final NestedScrollView nsvLeft;

  @NonNull
  public final NestedScrollView nsvRight;

  @NonNull
  public final InterceptTabLayout tabLayout;

  @NonNull
  public final TextView tvFeedback;

  @NonNull
  public final TextView tvTestLc;

  @NonNull
  public final TextView tvTestLeft;

  @NonNull
  public final TextView tvTestRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBackIv;

  /**
   * A ConstraintLayout Group holds no children of its own; it applies visibility and similar
   * changes to the views it references.
   */
  @NonNull
  public final Group vTitleGroup;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  @NonNull
  public final ImageView vTitleRightIcon;

  @NonNull
  public final ViewPager2 vpModeContainer;

  /**
   * Private, so bind is the only way to create an instance; it stores only views that bind has
   * already checked for null.
   */
  private ActivityListenModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivMic, @NonNull ImageView ivTabBg,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nsvLcTest,
      @NonNull NestedScrollView nsvLeft, @NonNull NestedScrollView nsvRight,
      @NonNull InterceptTabLayout tabLayout, @NonNull TextView tvFeedback, @NonNull TextView tvTestLc,
      @NonNull TextView tvTestLeft, @NonNull TextView tvTestRight, @NonNull TextView tvTitle,
      @NonNull ImageView vBackIv, @NonNull Group vTitleGroup,
      @NonNull ConstraintLayout vTitleLayout, @NonNull ImageView vTitleRightIcon,
      @NonNull ViewPager2 vpModeContainer) {
    this.rootView = rootView;
    this.ivMic = ivMic;
    this.ivTabBg = ivTabBg;
    this.main = main;
    this.nsvLcTest = nsvLcTest;
    this.nsvLeft = nsvLeft;
    this.nsvRight = nsvRight;
    this.tabLayout = tabLayout;
    this.tvFeedback = tvFeedback;
    this.tvTestLc = tvTestLc;
    this.tvTestLeft = tvTestLeft;
    this.tvTestRight = tvTestRight;
    this.tvTitle = tvTitle;
    this.vBackIv = vBackIv;
    this.vTitleGroup = vTitleGroup;
    this.vTitleLayout = vTitleLayout;
    this.vTitleRightIcon = vTitleRightIcon;
    this.vpModeContainer = vpModeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static ActivityListenModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attachToRoot false and then added by hand, so the returned
   * root is the layout's own top view and not the parent, which bind's cast relies on. The parent
   * still supplies layout parameters during inflation. When attachToParent is true, parent must be
   * non-null, because addView is called on it.
   */
  @NonNull
  public static ActivityListenModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_listen_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree whose root is this layout's ConstraintLayout, including one inflated
   * elsewhere. A child found under an ID but of a different type than its field fails with
   * ClassCastException at the assignment, not with the missing-view error.
   */
  @NonNull
  public static ActivityListenModeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block; id then holds the ID of that view.
    int id;
    // Lookups run in the order shown, so when several IDs are absent the exception names the first
    // one: if both iv_mic and tv_title are missing, id is left at iv_mic.
    missingId: {
      id = AppResources.id.iv_mic;
      LottieAnimationView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = AppResources.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after the two
      // lookups above have passed.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = AppResources.id.nsv_lc_test;
      NestedScrollView nsvLcTest = ViewBindings.findChildViewById(rootView, id);
      if (nsvLcTest == null) {
        break missingId;
      }

      id = AppResources.id.nsv_left;
      NestedScrollView nsvLeft = ViewBindings.findChildViewById(rootView, id);
      if (nsvLeft == null) {
        break missingId;
      }

      id = AppResources.id.nsv_right;
      NestedScrollView nsvRight = ViewBindings.findChildViewById(rootView, id);
      if (nsvRight == null) {
        break missingId;
      }

      id = AppResources.id.tabLayout;
      InterceptTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = AppResources.id.tv_feedback;
      TextView tvFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedback == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_lc;
      TextView tvTestLc = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLc == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_left;
      TextView tvTestLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_test_right;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = AppResources.id.vTitleGroup;
      Group vTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (vTitleGroup == null) {
        break missingId;
      }

      id = AppResources.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = AppResources.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      id = AppResources.id.vp_mode_container;
      ViewPager2 vpModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpModeContainer == null) {
        break missingId;
      }

      return new ActivityListenModeBinding((ConstraintLayout) rootView, ivMic, ivTabBg, main,
          nsvLcTest, nsvLeft, nsvRight, tabLayout, tvFeedback, tvTestLc, tvTestLeft, tvTestRight,
          tvTitle, vBackIv, vTitleGroup, vTitleLayout, vTitleRightIcon, vpModeContainer);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the activity_free_talk layout so callers can reach them
 * without their own findViewById calls. inflate creates the layout with a LayoutInflater and hands
 * its root to bind. bind looks up each of the 22 child views by id, stops at the first one that is
 * absent, and otherwise passes them all with the root to the private constructor. Every public
 * field is therefore set once and is non-null for the life of the binding, and getRoot exposes the
 * ConstraintLayout the layout inflates to.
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

import co.rendania.module_translate.R_2;

import com.rendania.upup.comm.widget.InterceptTabLayout;

public final class ActivityFreeTalkBinding implements ViewBinding {
  /**
   * The layout's outermost view. Unlike the child views below, it is kept private and exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView contentBg;

  @NonNull
  public final ConstraintLayout introContent;

  @NonNull
  public final ImageView introImg;

  @NonNull
  public final ImageView ivTabBg;

  @NonNull
  public final ConstraintLayout mainContent;

  @NonNull
  public final NestedScrollView nsvLcTest;

  @NonNull
  public final NestedScrollView nsvLeft;

  @NonNull
  public final NestedScrollView nsvRight;

  @NonNull
  public final TextView startTv;

  @NonNull
  public final InterceptTabLayout tabLayout;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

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
   * A ConstraintLayout helper rather than a drawn view: changing its visibility applies to every
   * view it references in the layout.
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
   * Private so that instances come only from bind, which has already checked that none of these
   * arguments is null; the constructor only stores them.
   */
  private ActivityFreeTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView contentBg,
      @NonNull ConstraintLayout introContent, @NonNull ImageView introImg,
      @NonNull ImageView ivTabBg, @NonNull ConstraintLayout mainContent,
      @NonNull NestedScrollView nsvLcTest, @NonNull NestedScrollView nsvLeft,
      @NonNull NestedScrollView nsvRight, @NonNull TextView startTv,
      @NonNull InterceptTabLayout tabLayout, @NonNull TextView tip1, @NonNull TextView tip2,
      @NonNull TextView tip3, @NonNull TextView tvTestLc, @NonNull TextView tvTestLeft,
      @NonNull TextView tvTestRight, @NonNull TextView tvTitle, @NonNull ImageView vBackIv,
      @NonNull Group vTitleGroup, @NonNull ConstraintLayout vTitleLayout,
      @NonNull ImageView vTitleRightIcon, @NonNull ViewPager2 vpModeContainer) {
    this.rootView = rootView;
    this.contentBg = contentBg;
    this.introContent = introContent;
    this.introImg = introImg;
    this.ivTabBg = ivTabBg;
    this.mainContent = mainContent;
    this.nsvLcTest = nsvLcTest;
    this.nsvLeft = nsvLeft;
    this.nsvRight = nsvRight;
    this.startTv = startTv;
    this.tabLayout = tabLayout;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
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

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, matching the cast made in bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFreeTalkBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment, so the root's layout_ attributes
    // have no parent to be turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFreeTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams of the parent's type from
    // the root's XML attributes. Attach stays false so the call returns the new root instead of
    // the parent, and attaching is done separately below.
    View root = inflater.inflate(R_2.layout.activity_free_talk, parent, false);
    // Callers that pass true must also pass a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated view tree. rootView must itself be a ConstraintLayout, or the
   * cast at the end throws ClassCastException, and the lookups search its descendants, not
   * rootView itself.
   */
  @NonNull
  public static ActivityFreeTalkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the return and falls through to the error report, with
    // id still holding the id that failed. The label shares its name with the String below, which
    // Java allows because labels and variables live in separate namespaces.
    missingId: {
      id = R_2.id.contentBg;
      // findChildViewById is generic, so the returned view is cast to ImageView at this
      // assignment. A view of another type under this id throws ClassCastException rather than
      // reaching the null check.
      ImageView contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        // Lookups run in a fixed order and stop at the first absent view, so only that one is
        // reported. For example, with introContent missing, id stays R_2.id.introContent and none
        // of the later views is searched.
        break missingId;
      }

      id = R_2.id.introContent;
      ConstraintLayout introContent = ViewBindings.findChildViewById(rootView, id);
      if (introContent == null) {
        break missingId;
      }

      id = R_2.id.introImg;
      ImageView introImg = ViewBindings.findChildViewById(rootView, id);
      if (introImg == null) {
        break missingId;
      }

      id = R_2.id.iv_tab_bg;
      ImageView ivTabBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTabBg == null) {
        break missingId;
      }

      id = R_2.id.mainContent;
      ConstraintLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R_2.id.nsv_lc_test;
      NestedScrollView nsvLcTest = ViewBindings.findChildViewById(rootView, id);
      if (nsvLcTest == null) {
        break missingId;
      }

      id = R_2.id.nsv_left;
      NestedScrollView nsvLeft = ViewBindings.findChildViewById(rootView, id);
      if (nsvLeft == null) {
        break missingId;
      }

      id = R_2.id.nsv_right;
      NestedScrollView nsvRight = ViewBindings.findChildViewById(rootView, id);
      if (nsvRight == null) {
        break missingId;
      }

      id = R_2.id.startTv;
      TextView startTv = ViewBindings.findChildViewById(rootView, id);
      if (startTv == null) {
        break missingId;
      }

      id = R_2.id.tabLayout;
      InterceptTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R_2.id.tip1;
      TextView tip1 = ViewBindings.findChildViewById(rootView, id);
      if (tip1 == null) {
        break missingId;
      }

      id = R_2.id.tip2;
      TextView tip2 = ViewBindings.findChildViewById(rootView, id);
      if (tip2 == null) {
        break missingId;
      }

      id = R_2.id.tip3;
      TextView tip3 = ViewBindings.findChildViewById(rootView, id);
      if (tip3 == null) {
        break missingId;
      }

      id = R_2.id.tv_test_lc;
      TextView tvTestLc = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLc == null) {
        break missingId;
      }

      id = R_2.id.tv_test_left;
      TextView tvTestLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvTestLeft == null) {
        break missingId;
      }

      id = R_2.id.tv_test_right;
      TextView tvTestRight = ViewBindings.findChildViewById(rootView, id);
      if (tvTestRight == null) {
        break missingId;
      }

      id = R_2.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R_2.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R_2.id.vTitleGroup;
      Group vTitleGroup = ViewBindings.findChildViewById(rootView, id);
      if (vTitleGroup == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      id = R_2.id.vTitleRightIcon;
      ImageView vTitleRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (vTitleRightIcon == null) {
        break missingId;
      }

      id = R_2.id.vp_mode_container;
      ViewPager2 vpModeContainer = ViewBindings.findChildViewById(rootView, id);
      if (vpModeContainer == null) {
        break missingId;
      }

      // Reached only when all 22 lookups found a view.
      return new ActivityFreeTalkBinding((ConstraintLayout) rootView, contentBg, introContent,
          introImg, ivTabBg, mainContent, nsvLcTest, nsvLeft, nsvRight, startTv, tabLayout, tip1,
          tip2, tip3, tvTestLc, tvTestLeft, tvTestRight, tvTitle, vBackIv, vTitleGroup,
          vTitleLayout, vTitleRightIcon, vpModeContainer);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example package:id/contentBg when the first lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException signals that a non-null field could not be filled; the message carries
    // the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

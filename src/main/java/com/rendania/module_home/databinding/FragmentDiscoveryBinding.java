/*
 * Holds typed references to the views of the discovery fragment layout, so callers reach each view
 * without an id lookup of their own. Both inflate overloads inflate the layout and hand its root
 * to bind. bind looks up nineteen child views by id in a fixed order and passes them, with the
 * root, to the private constructor. bind can also be called on a root that was inflated elsewhere.
 * A binding exists only if the root is a ConstraintLayout and every listed child was found;
 * otherwise bind throws.
 */
package com.rendania.module_home.databinding;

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

import com.rendania.module_home.R;
import com.rendania.upup.comm.button.CommonButton;
import com.rendania.upup.comm.widget.FeedbackView;

import org.libpag.PAGImageView;

/**
 * A view binding for the XML layout {@code fragment_discovery.xml}.
 */
public final class FragmentDiscoveryBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which is the one accessor the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the child view whose id matches its name in bind; all are final and set
   * once, so they never change for the life of the binding.
   */
  @NonNull
  public final CommonButton cbStart;

  @NonNull
  public final ConstraintLayout clLabor;

  @NonNull
  public final ConstraintLayout clNetworkErrorGroup;

  @NonNull
  public final ConstraintLayout clNewUser;

  @NonNull
  public final FeedbackView feedbackView;

  @NonNull
  public final ImageView ivIntroBg;

  @NonNull
  public final ImageView ivLaborNext;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final PAGImageView pagTranslator;

  @NonNull
  public final RecyclerView rvData;

  @NonNull
  public final TextView tvLabor;

  @NonNull
  public final TextView tvLaborIntro;

  @NonNull
  public final TextView tvLongTextTips;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNetworkError;

  @NonNull
  public final TextView tvNewUserTitle;

  @NonNull
  public final TextView tvProductionInfo;

  @NonNull
  public final TextView tvRetry;

  /**
   * Private, so instances come only from bind, after every view has been checked for null; that
   * check is what makes the NonNull on each field hold.
   */
  private FragmentDiscoveryBinding(@NonNull ConstraintLayout rootView, @NonNull CommonButton cbStart,
      @NonNull ConstraintLayout clLabor, @NonNull ConstraintLayout clNetworkErrorGroup,
      @NonNull ConstraintLayout clNewUser, @NonNull FeedbackView feedbackView,
      @NonNull ImageView ivIntroBg, @NonNull ImageView ivLaborNext, @NonNull ImageView ivMore,
      @NonNull ImageView ivTop, @NonNull PAGImageView pagTranslator, @NonNull RecyclerView rvData,
      @NonNull TextView tvLabor, @NonNull TextView tvLaborIntro, @NonNull TextView tvLongTextTips,
      @NonNull TextView tvMore, @NonNull TextView tvNetworkError, @NonNull TextView tvNewUserTitle,
      @NonNull TextView tvProductionInfo, @NonNull TextView tvRetry) {
    this.rootView = rootView;
    this.cbStart = cbStart;
    this.clLabor = clLabor;
    this.clNetworkErrorGroup = clNetworkErrorGroup;
    this.clNewUser = clNewUser;
    this.feedbackView = feedbackView;
    this.ivIntroBg = ivIntroBg;
    this.ivLaborNext = ivLaborNext;
    this.ivMore = ivMore;
    this.ivTop = ivTop;
    this.pagTranslator = pagTranslator;
    this.rvData = rvData;
    this.tvLabor = tvLabor;
    this.tvLaborIntro = tvLaborIntro;
    this.tvLongTextTips = tvLongTextTips;
    this.tvMore = tvMore;
    this.tvNetworkError = tvNetworkError;
    this.tvNewUserTitle = tvNewUserTitle;
    this.tvProductionInfo = tvProductionInfo;
    this.tvRetry = tvRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout parameters are not resolved
    // against any container; the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiscoveryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for it, but attach is always
    // false: when attaching, inflate returns the parent, and bind needs the layout root itself.
    View root = inflater.inflate(R.layout.fragment_discovery, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; with null, this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiscoveryBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its resource name.
    int id;
    // A labeled block. Every failed check breaks to the throw after it, and full success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // id is set before each lookup so that, after a break, it still names the view that was not
      // found. For example, if cb_start is found but cl_labor is not, id holds R.id.cl_labor and
      // the message names that resource.
      id = R.id.cb_start;
      // The result is cast to the type of the variable, so a view of another class with this id
      // fails with ClassCastException instead of the missing-view message.
      CommonButton cbStart = ViewBindings.findChildViewById(rootView, id);
      if (cbStart == null) {
        // Once one view is missing, the later lookups are skipped, so only the first gap in this
        // order is reported.
        break missingId;
      }

      id = R.id.cl_labor;
      ConstraintLayout clLabor = ViewBindings.findChildViewById(rootView, id);
      if (clLabor == null) {
        break missingId;
      }

      id = R.id.cl_network_error_group;
      ConstraintLayout clNetworkErrorGroup = ViewBindings.findChildViewById(rootView, id);
      if (clNetworkErrorGroup == null) {
        break missingId;
      }

      id = R.id.cl_new_user;
      ConstraintLayout clNewUser = ViewBindings.findChildViewById(rootView, id);
      if (clNewUser == null) {
        break missingId;
      }

      id = R.id.feedback_view;
      FeedbackView feedbackView = ViewBindings.findChildViewById(rootView, id);
      if (feedbackView == null) {
        break missingId;
      }

      id = R.id.iv_intro_bg;
      ImageView ivIntroBg = ViewBindings.findChildViewById(rootView, id);
      if (ivIntroBg == null) {
        break missingId;
      }

      id = R.id.iv_labor_next;
      ImageView ivLaborNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLaborNext == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.pag_translator;
      PAGImageView pagTranslator = ViewBindings.findChildViewById(rootView, id);
      if (pagTranslator == null) {
        break missingId;
      }

      id = R.id.rv_data;
      RecyclerView rvData = ViewBindings.findChildViewById(rootView, id);
      if (rvData == null) {
        break missingId;
      }

      id = R.id.tv_labor;
      TextView tvLabor = ViewBindings.findChildViewById(rootView, id);
      if (tvLabor == null) {
        break missingId;
      }

      id = R.id.tv_labor_intro;
      TextView tvLaborIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvLaborIntro == null) {
        break missingId;
      }

      id = R.id.tv_long_text_tips;
      TextView tvLongTextTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLongTextTips == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_network_error;
      TextView tvNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkError == null) {
        break missingId;
      }

      id = R.id.tv_new_user_title;
      TextView tvNewUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewUserTitle == null) {
        break missingId;
      }

      id = R.id.tv_production_info;
      TextView tvProductionInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvProductionInfo == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root class throws ClassCastException here,
      // even when all the children were found.
      return new FragmentDiscoveryBinding((ConstraintLayout) rootView, cbStart, clLabor,
          clNetworkErrorGroup, clNewUser, feedbackView, ivIntroBg, ivLaborNext, ivMore, ivTop,
          pagTranslator, rvData, tvLabor, tvLaborIntro, tvLongTextTips, tvMore, tvNetworkError,
          tvNewUserTitle, tvProductionInfo, tvRetry);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message says
    // which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException; its message is the fixed prefix followed by
    // that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

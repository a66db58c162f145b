/*
 * Gives typed access to nine views of the dialog_new_user_select_language layout, whose root must
 * be a ConstraintLayout, among them a RecyclerView, a NestedScrollView and two inner
 * ConstraintLayouts. inflate builds the view tree and passes its root to bind, which finds each
 * child by ID in field order and returns a complete binding or throws, naming the first missing
 * ID.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Holds every required view as a final non-null field, set once by the private constructor that
 * only bind calls.
 */
public final class DialogNewUserSelectLanguageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any widget under bottom_space passes the lookup and callers get only
   * View methods.
   */
  @NonNull
  public final View bottomSpace;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout llTotalContent;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final ConstraintLayout scrollContent;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvPleaseSelectLan;

  @NonNull
  public final TextView tvTotal;

  /**
   * Looked up as a TextView; a different widget type under v_top fails with ClassCastException at
   * the lookup.
   */
  @NonNull
  public final TextView vTop;

  private DialogNewUserSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomSpace, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout llTotalContent, @NonNull RecyclerView rvLanguage,
      @NonNull ConstraintLayout scrollContent, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvPleaseSelectLan, @NonNull TextView tvTotal, @NonNull TextView vTop) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.ivClose = ivClose;
    this.llTotalContent = llTotalContent;
    this.rvLanguage = rvLanguage;
    this.scrollContent = scrollContent;
    this.scrollView = scrollView;
    this.tvPleaseSelectLan = tvPleaseSelectLan;
    this.tvTotal = tvTotal;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root gets no container layout params and must be placed by
    // the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, then added below when attachToParent is true, so bind sees the
    // layout root and parent must be non-null in that case.
    View root = inflater.inflate(AppResources.layout.dialog_new_user_select_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserSelectLanguageBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // A break leaves id holding the ID whose lookup returned null; the return inside is reached
    // only when all nine were found.
    missingId: {
      // The resource IDs here are snake_case while fields are camelCase, so a failure for
      // bottomSpace reports an entry ending in id/bottom_space.
      id = AppResources.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.ll_total_content;
      ConstraintLayout llTotalContent = ViewBindings.findChildViewById(rootView, id);
      if (llTotalContent == null) {
        break missingId;
      }

      id = AppResources.id.rv_language;
      // The binding sets no adapter or layout manager on this RecyclerView; it only exposes it.
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = AppResources.id.scroll_content;
      ConstraintLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = AppResources.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = AppResources.id.tv_please_select_lan;
      TextView tvPleaseSelectLan = ViewBindings.findChildViewById(rootView, id);
      if (tvPleaseSelectLan == null) {
        break missingId;
      }

      id = AppResources.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = AppResources.id.v_top;
      TextView vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; another root type throws ClassCastException here, after
      // all lookups succeed.
      return new DialogNewUserSelectLanguageBinding((ConstraintLayout) rootView, bottomSpace,
          ivClose, llTotalContent, rvLanguage, scrollContent, scrollView, tvPleaseSelectLan, tvTotal,
          vTop);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, and throws
    // Resources.NotFoundException if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, so a missing view stops construction instead of producing
    // a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout_select_language layout to six child views: a BubbleLayout, two RecyclerViews, a
 * NestedScrollView and two TextViews. The inflate overloads inflate the layout and pass its root
 * to bind. bind finds each view by ID and only then calls the private constructor, so a returned
 * instance has no null field. The resource IDs use snake_case while the fields use camelCase, so
 * rv_common becomes rvCommon.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.widget.BubbleLayout;

public final class LayoutSelectLanguageBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout; bind casts the root to that type before storing
   * it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BubbleLayout bubbleLayout;

  @NonNull
  public final RecyclerView rvCommon;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final NestedScrollView slWrap;

  @NonNull
  public final TextView tvCommon;

  @NonNull
  public final TextView tvTotal;

  private LayoutSelectLanguageBinding(@NonNull ConstraintLayout rootView,
      @NonNull BubbleLayout bubbleLayout, @NonNull RecyclerView rvCommon,
      @NonNull RecyclerView rvLanguage, @NonNull NestedScrollView slWrap,
      @NonNull TextView tvCommon, @NonNull TextView tvTotal) {
    this.rootView = rootView;
    this.bubbleLayout = bubbleLayout;
    this.rvCommon = rvCommon;
    this.rvLanguage = rvLanguage;
    this.slWrap = slWrap;
    this.tvCommon = tvCommon;
    this.tvTotal = tvTotal;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root, not the parent, which is what
    // bind needs; the parent only informs LayoutParams.
    View root = inflater.inflate(AppResources.layout.layout_select_language, parent, false);
    // Needs a non-null parent when attachToParent is true; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectLanguageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // The six IDs are searched in field order, and a missing one breaks out of this block with id
    // still set to it.
    missingId: {
      id = AppResources.id.bubbleLayout;
      BubbleLayout bubbleLayout = ViewBindings.findChildViewById(rootView, id);
      if (bubbleLayout == null) {
        break missingId;
      }

      id = AppResources.id.rv_common;
      RecyclerView rvCommon = ViewBindings.findChildViewById(rootView, id);
      if (rvCommon == null) {
        break missingId;
      }

      id = AppResources.id.rv_language;
      RecyclerView rvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = AppResources.id.sl_wrap;
      NestedScrollView slWrap = ViewBindings.findChildViewById(rootView, id);
      if (slWrap == null) {
        break missingId;
      }

      id = AppResources.id.tv_common;
      TextView tvCommon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommon == null) {
        break missingId;
      }

      id = AppResources.id.tv_total;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutSelectLanguageBinding((ConstraintLayout) rootView, bubbleLayout, rvCommon,
          rvLanguage, slWrap, tvCommon, tvTotal);
    }
    // Example: if bubbleLayout, rv_common and rv_language are found but sl_wrap is not, id is
    // AppResources.id.sl_wrap and the message names it. tv_common and tv_total are left
    // unsearched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

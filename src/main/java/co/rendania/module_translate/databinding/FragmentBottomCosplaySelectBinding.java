/*
 * Holds typed references to the views with IDs in the fragment_bottom_cosplay_select layout, so
 * callers reach the three option rows, their icons and texts, the close image and the buttons
 * without repeated lookups. The inflate overloads turn the layout resource into a view tree and
 * hand its root to bind. bind resolves each ID under that root and passes all results to the
 * private constructor. Every field is final and set once, and if any required ID is not found,
 * bind throws instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

public final class FragmentBottomCosplaySelectBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * ConstraintLayout, so any other root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Three parallel option groups share one suffix scheme: the unsuffixed field is the first group,
   * then 2 and 3. Each group has its own container, icon, selection icon, content text and tip
   * text.
   */
  @NonNull
  public final ConstraintLayout clCosplaySelect;

  @NonNull
  public final ConstraintLayout clCosplaySelect2;

  @NonNull
  public final ConstraintLayout clCosplaySelect3;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCosplayIcon;

  @NonNull
  public final ImageView ivCosplayIcon2;

  @NonNull
  public final ImageView ivCosplayIcon3;

  @NonNull
  public final ImageView ivCosplaySelectIcon;

  @NonNull
  public final ImageView ivCosplaySelectIcon2;

  @NonNull
  public final ImageView ivCosplaySelectIcon3;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and getRoot return
   * the same object.
   */
  @NonNull
  public final ConstraintLayout llTotalContent;

  @NonNull
  public final TextView tvCosplayContent;

  @NonNull
  public final TextView tvCosplayContent2;

  @NonNull
  public final TextView tvCosplayContent3;

  @NonNull
  public final TextView tvCosplayTip;

  @NonNull
  public final TextView tvCosplayTip2;

  @NonNull
  public final TextView tvCosplayTip3;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that instances come only from bind, which has already checked that each argument
   * was found; the constructor only stores the references.
   */
  private FragmentBottomCosplaySelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCosplaySelect, @NonNull ConstraintLayout clCosplaySelect2,
      @NonNull ConstraintLayout clCosplaySelect3, @NonNull ImageView ivClose,
      @NonNull ImageView ivCosplayIcon, @NonNull ImageView ivCosplayIcon2,
      @NonNull ImageView ivCosplayIcon3, @NonNull ImageView ivCosplaySelectIcon,
      @NonNull ImageView ivCosplaySelectIcon2, @NonNull ImageView ivCosplaySelectIcon3,
      @NonNull ConstraintLayout llTotalContent, @NonNull TextView tvCosplayContent,
      @NonNull TextView tvCosplayContent2, @NonNull TextView tvCosplayContent3,
      @NonNull TextView tvCosplayTip, @NonNull TextView tvCosplayTip2,
      @NonNull TextView tvCosplayTip3, @NonNull TextView tvGuide, @NonNull TextView tvOk,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clCosplaySelect = clCosplaySelect;
    this.clCosplaySelect2 = clCosplaySelect2;
    this.clCosplaySelect3 = clCosplaySelect3;
    this.ivClose = ivClose;
    this.ivCosplayIcon = ivCosplayIcon;
    this.ivCosplayIcon2 = ivCosplayIcon2;
    this.ivCosplayIcon3 = ivCosplayIcon3;
    this.ivCosplaySelectIcon = ivCosplaySelectIcon;
    this.ivCosplaySelectIcon2 = ivCosplaySelectIcon2;
    this.ivCosplaySelectIcon3 = ivCosplaySelectIcon3;
    this.llTotalContent = llTotalContent;
    this.tvCosplayContent = tvCosplayContent;
    this.tvCosplayContent2 = tvCosplayContent2;
    this.tvCosplayContent3 = tvCosplayContent3;
    this.tvCosplayTip = tvCosplayTip;
    this.tvCosplayTip2 = tvCosplayTip2;
    this.tvCosplayTip3 = tvCosplayTip3;
    this.tvGuide = tvGuide;
    this.tvOk = tvOk;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the stored root unchanged, which is the same object bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent. The resulting root is detached and gets no layout
   * params from a parent, so the caller must attach it.
   */
  @NonNull
  public static FragmentBottomCosplaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomCosplaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attachToRoot is
    // always false here. Attaching is done by the explicit addView below, so bind receives this
    // layout's root rather than the parent.
    View root = inflater.inflate(AppResources.layout.fragment_bottom_cosplay_select, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomCosplaySelectBinding bind(@NonNull View rootView) {
    // Each lookup first stores its ID here, so when a check breaks out of the labeled block this
    // variable still names the view that was absent.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if both
      // cl_cosplay_select_2 and tv_ok are absent, only cl_cosplay_select_2 is reported.
      id = AppResources.id.cl_cosplay_select;
      // findChildViewById is generic, so assigning the result to ConstraintLayout casts the found
      // view. A view with this ID but a different type raises ClassCastException rather than
      // producing null.
      ConstraintLayout clCosplaySelect = ViewBindings.findChildViewById(rootView, id);
      if (clCosplaySelect == null) {
        break missingId;
      }

      id = AppResources.id.cl_cosplay_select_2;
      ConstraintLayout clCosplaySelect2 = ViewBindings.findChildViewById(rootView, id);
      if (clCosplaySelect2 == null) {
        break missingId;
      }

      id = AppResources.id.cl_cosplay_select_3;
      ConstraintLayout clCosplaySelect3 = ViewBindings.findChildViewById(rootView, id);
      if (clCosplaySelect3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.iv_cosplay_icon;
      ImageView ivCosplayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplayIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_cosplay_icon_2;
      ImageView ivCosplayIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplayIcon2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_cosplay_icon_3;
      ImageView ivCosplayIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplayIcon3 == null) {
        break missingId;
      }

      id = AppResources.id.iv_cosplay_select_icon;
      ImageView ivCosplaySelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplaySelectIcon == null) {
        break missingId;
      }

      id = AppResources.id.iv_cosplay_select_icon_2;
      ImageView ivCosplaySelectIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplaySelectIcon2 == null) {
        break missingId;
      }

      id = AppResources.id.iv_cosplay_select_icon_3;
      ImageView ivCosplaySelectIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCosplaySelectIcon3 == null) {
        break missingId;
      }

      // Assigned without a lookup or null check because it is the root itself; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout llTotalContent = (ConstraintLayout) rootView;

      id = AppResources.id.tv_cosplay_content;
      TextView tvCosplayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayContent == null) {
        break missingId;
      }

      id = AppResources.id.tv_cosplay_content_2;
      TextView tvCosplayContent2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayContent2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_cosplay_content_3;
      TextView tvCosplayContent3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayContent3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_cosplay_tip;
      TextView tvCosplayTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayTip == null) {
        break missingId;
      }

      id = AppResources.id.tv_cosplay_tip_2;
      TextView tvCosplayTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayTip2 == null) {
        break missingId;
      }

      id = AppResources.id.tv_cosplay_tip_3;
      TextView tvCosplayTip3 = ViewBindings.findChildViewById(rootView, id);
      if (tvCosplayTip3 == null) {
        break missingId;
      }

      id = AppResources.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = AppResources.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded, so the constructor never receives null.
      return new FragmentBottomCosplaySelectBinding((ConstraintLayout) rootView, clCosplaySelect,
          clCosplaySelect2, clCosplaySelect3, ivClose, ivCosplayIcon, ivCosplayIcon2,
          ivCosplayIcon3, ivCosplaySelectIcon, ivCosplaySelectIcon2, ivCosplaySelectIcon3,
          llTotalContent, tvCosplayContent, tvCosplayContent2, tvCosplayContent3, tvCosplayTip,
          tvCosplayTip2, tvCosplayTip3, tvGuide, tvOk, tvTitle);
    }
    // Turns the numeric ID into its full resource name, so the error message names the missing
    // view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

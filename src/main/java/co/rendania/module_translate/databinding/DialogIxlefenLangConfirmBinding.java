/*
 * Gives typed access to the nine child views of the dialog_ixlefen_lang_confirm layout, whose root
 * must be a LinearLayout. Either inflate builds the view tree and passes its root to bind, or a
 * caller passes an existing root to bind directly. bind looks each child up by ID in a fixed order
 * and either returns a binding with every field filled or throws, naming the first ID it could not
 * find.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Holds the views of dialog_ixlefen_lang_confirm. Every field is set once by bind and none can be
 * null, because bind throws rather than build a partial binding.
 */
public final class DialogIxlefenLangConfirmBinding implements ViewBinding {
  /**
   * Returned only through getRoot; it is the same view that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnStart;

  @NonNull
  public final ImageView ivExchange;

  @NonNull
  public final ImageView ivLeftRoleIcon;

  @NonNull
  public final ImageView ivRightRoleIcon;

  @NonNull
  public final TextView tvEarbudLang;

  @NonNull
  public final TextView tvLeftRoleLabel;

  @NonNull
  public final TextView tvPhoneLang;

  @NonNull
  public final TextView tvPickupTip;

  @NonNull
  public final TextView tvRightRoleLabel;

  /**
   * Private, so every instance comes from bind, which has already found each view.
   */
  private DialogIxlefenLangConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnStart, @NonNull ImageView ivExchange,
      @NonNull ImageView ivLeftRoleIcon, @NonNull ImageView ivRightRoleIcon,
      @NonNull TextView tvEarbudLang, @NonNull TextView tvLeftRoleLabel,
      @NonNull TextView tvPhoneLang, @NonNull TextView tvPickupTip,
      @NonNull TextView tvRightRoleLabel) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.ivExchange = ivExchange;
    this.ivLeftRoleIcon = ivLeftRoleIcon;
    this.ivRightRoleIcon = ivRightRoleIcon;
    this.tvEarbudLang = tvEarbudLang;
    this.tvLeftRoleLabel = tvLeftRoleLabel;
    this.tvPhoneLang = tvPhoneLang;
    this.tvPickupTip = tvPickupTip;
    this.tvRightRoleLabel = tvRightRoleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout params from a container; the caller places getRoot
   * wherever it is shown.
   */
  @NonNull
  public static DialogIxlefenLangConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIxlefenLangConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view by hand below, so bind receives the layout's own root
    // rather than parent, which inflate would return if attaching here.
    View root = inflater.inflate(AppResources.layout.dialog_ixlefen_lang_confirm, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup runs after attaching, so if bind throws, the view just added stays in parent.
    return bind(root);
  }

  @NonNull
  public static DialogIxlefenLangConfirmBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID that
    // failed; reaching the return means all nine were found.
    missingId: {
      // Order decides only the error message: if btnStart and tvPhoneLang are both absent, the
      // message names btnStart because it is checked first.
      id = AppResources.id.btnStart;
      // The lookup searches below rootView; a view of the wrong type under this ID fails with
      // ClassCastException on assignment instead of giving null.
      TextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = AppResources.id.ivExchange;
      ImageView ivExchange = ViewBindings.findChildViewById(rootView, id);
      if (ivExchange == null) {
        break missingId;
      }

      id = AppResources.id.ivLeftRoleIcon;
      ImageView ivLeftRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftRoleIcon == null) {
        break missingId;
      }

      id = AppResources.id.ivRightRoleIcon;
      ImageView ivRightRoleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRightRoleIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvEarbudLang;
      TextView tvEarbudLang = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudLang == null) {
        break missingId;
      }

      id = AppResources.id.tvLeftRoleLabel;
      TextView tvLeftRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftRoleLabel == null) {
        break missingId;
      }

      id = AppResources.id.tvPhoneLang;
      TextView tvPhoneLang = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLang == null) {
        break missingId;
      }

      id = AppResources.id.tvPickupTip;
      TextView tvPickupTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPickupTip == null) {
        break missingId;
      }

      id = AppResources.id.tvRightRoleLabel;
      TextView tvRightRoleLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvRightRoleLabel == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException here,
      // after every child has been found.
      return new DialogIxlefenLangConfirmBinding((LinearLayout) rootView, btnStart, ivExchange,
          ivLeftRoleIcon, ivRightRoleIcon, tvEarbudLang, tvLeftRoleLabel, tvPhoneLang, tvPickupTip,
          tvRightRoleLabel);
    }
    // Turns the numeric ID into its package:type/entry name for a readable message;
    // getResourceName itself throws Resources.NotFoundException for an ID with no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Turns the inflated dialog_ixlefen_ftf_mode_select layout into an object holding nine typed child
 * views: two ConstraintLayouts, two ImageViews and five TextViews. The inflate overloads create
 * the view tree and pass its root to bind. bind resolves the ids in a fixed sequence and builds
 * the object only when all nine are present; otherwise it throws a NullPointerException naming the
 * first id that failed. The fields are public and final, so callers read views straight off the
 * binding and cannot replace them.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Holds the views of dialog_ixlefen_ftf_mode_select. Unlike the other dialogs here, its root is a
 * FrameLayout.
 */
public final class DialogIxlefenFtfModeSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind's cast requires the inflated root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as ConstraintLayout, so the view bind finds under cardEarbudsPhone must be of that
   * class; a different view class with that id fails with a ClassCastException at the assignment.
   */
  @NonNull
  public final ConstraintLayout cardEarbudsPhone;

  @NonNull
  public final ConstraintLayout cardOneEarbudEach;

  @NonNull
  public final ImageView ivEarbudsPhone;

  @NonNull
  public final ImageView ivOneEarbudEach;

  @NonNull
  public final TextView tvEarbudsPhoneDesc;

  @NonNull
  public final TextView tvEarbudsPhoneTitle;

  @NonNull
  public final TextView tvOneEarbudEachDesc;

  @NonNull
  public final TextView tvOneEarbudEachTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller, and it passes the arguments in field declaration order.
   */
  private DialogIxlefenFtfModeSelectBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout cardEarbudsPhone, @NonNull ConstraintLayout cardOneEarbudEach,
      @NonNull ImageView ivEarbudsPhone, @NonNull ImageView ivOneEarbudEach,
      @NonNull TextView tvEarbudsPhoneDesc, @NonNull TextView tvEarbudsPhoneTitle,
      @NonNull TextView tvOneEarbudEachDesc, @NonNull TextView tvOneEarbudEachTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardEarbudsPhone = cardEarbudsPhone;
    this.cardOneEarbudEach = cardOneEarbudEach;
    this.ivEarbudsPhone = ivEarbudsPhone;
    this.ivOneEarbudEach = ivOneEarbudEach;
    this.tvEarbudsPhoneDesc = tvEarbudsPhoneDesc;
    this.tvEarbudsPhoneTitle = tvEarbudsPhoneTitle;
    this.tvOneEarbudEachDesc = tvOneEarbudEachDesc;
    this.tvOneEarbudEachTitle = tvOneEarbudEachTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIxlefenFtfModeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes are not turned into layout params, and the
    // view is left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIxlefenFtfModeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens below, so bind always receives the layout
    // root.
    View root = inflater.inflate(AppResources.layout.dialog_ixlefen_ftf_mode_select, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIxlefenFtfModeSelectBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Nine lookups run in declaration order; if cardEarbudsPhone and cardOneEarbudEach are present
    // but ivEarbudsPhone is absent, the block exits on the third step with id equal to
    // AppResources.id.ivEarbudsPhone.
    missingId: {
      id = AppResources.id.cardEarbudsPhone;
      ConstraintLayout cardEarbudsPhone = ViewBindings.findChildViewById(rootView, id);
      if (cardEarbudsPhone == null) {
        break missingId;
      }

      id = AppResources.id.cardOneEarbudEach;
      ConstraintLayout cardOneEarbudEach = ViewBindings.findChildViewById(rootView, id);
      if (cardOneEarbudEach == null) {
        break missingId;
      }

      id = AppResources.id.ivEarbudsPhone;
      ImageView ivEarbudsPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivEarbudsPhone == null) {
        break missingId;
      }

      id = AppResources.id.ivOneEarbudEach;
      ImageView ivOneEarbudEach = ViewBindings.findChildViewById(rootView, id);
      if (ivOneEarbudEach == null) {
        break missingId;
      }

      id = AppResources.id.tvEarbudsPhoneDesc;
      TextView tvEarbudsPhoneDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsPhoneDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvEarbudsPhoneTitle;
      TextView tvEarbudsPhoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEarbudsPhoneTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvOneEarbudEachDesc;
      TextView tvOneEarbudEachDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvOneEarbudEachDesc == null) {
        break missingId;
      }

      id = AppResources.id.tvOneEarbudEachTitle;
      TextView tvOneEarbudEachTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOneEarbudEachTitle == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All nine views were found; only here is the root cast and the object built.
      return new DialogIxlefenFtfModeSelectBinding((FrameLayout) rootView, cardEarbudsPhone,
          cardOneEarbudEach, ivEarbudsPhone, ivOneEarbudEach, tvEarbudsPhoneDesc,
          tvEarbudsPhoneTitle, tvOneEarbudEachDesc, tvOneEarbudEachTitle, tvTitle);
    }
    // Converts the id held at the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

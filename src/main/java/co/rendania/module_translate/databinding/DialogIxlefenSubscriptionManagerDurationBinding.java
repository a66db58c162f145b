/*
 * Gives typed access to the close icon and the item container of the
 * dialog_ixlefen_subscription_manager_duration layout, whose root must be a FrameLayout. inflate
 * creates the view tree and passes it to bind, which looks both children up by ID and throws,
 * naming the first one that is absent.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

/**
 * Binding for dialog_ixlefen_subscription_manager_duration. The close icon and the item container
 * are both required.
 */
public final class DialogIxlefenSubscriptionManagerDurationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivIxleFenManagerDurationClose;

  /**
   * The binding only holds this container; nothing here adds, removes or reads its children.
   */
  @NonNull
  public final LinearLayout llIxleFenManagerDurationItems;

  private DialogIxlefenSubscriptionManagerDurationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivIxleFenManagerDurationClose,
      @NonNull LinearLayout llIxleFenManagerDurationItems) {
    this.rootView = rootView;
    this.ivIxleFenManagerDurationClose = ivIxleFenManagerDurationClose;
    this.llIxleFenManagerDurationItems = llIxleFenManagerDurationItems;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIxlefenSubscriptionManagerDurationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIxlefenSubscriptionManagerDurationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added afterwards, so bind gets the layout root, not parent, even when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.dialog_ixlefen_subscription_manager_duration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIxlefenSubscriptionManagerDurationBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is not found.
    int id;
    missingId: {
      // Checked first, so if both views are missing the message names this close icon and not the
      // item container.
      id = AppResources.id.ivIxleFenManagerDurationClose;
      ImageView ivIxleFenManagerDurationClose = ViewBindings.findChildViewById(rootView, id);
      if (ivIxleFenManagerDurationClose == null) {
        break missingId;
      }

      id = AppResources.id.llIxleFenManagerDurationItems;
      LinearLayout llIxleFenManagerDurationItems = ViewBindings.findChildViewById(rootView, id);
      if (llIxleFenManagerDurationItems == null) {
        break missingId;
      }

      // Needs a FrameLayout root; any other root type throws ClassCastException instead of the
      // missing-view error.
      return new DialogIxlefenSubscriptionManagerDurationBinding((FrameLayout) rootView,
          ivIxleFenManagerDurationClose, llIxleFenManagerDurationItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a handler for that type also catches a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

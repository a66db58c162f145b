/*
 * Holds direct references to the views of the item_history_msg_listen layout so callers can reach
 * them without repeated lookups. Both inflate overloads inflate the layout unattached, optionally
 * add it to a parent, and then hand the root to bind. bind resolves six required children by ID
 * and builds the instance through the private constructor. bind is the only route to an instance,
 * and it throws as soon as one child cannot be found.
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
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

public final class ItemHistoryMsgListenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final LottiePlayAudioView vPlayBtn;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final TextView vTextBottom;

  @NonNull
  public final TextView vTextDebug;

  @NonNull
  public final TextView vTextTop;

  private ItemHistoryMsgListenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView vChoose,
      @NonNull LottiePlayAudioView vPlayBtn, @NonNull View vSpaceLine,
      @NonNull TextView vTextBottom, @NonNull TextView vTextDebug, @NonNull TextView vTextTop) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.vChoose = vChoose;
    this.vPlayBtn = vPlayBtn;
    this.vSpaceLine = vSpaceLine;
    this.vTextBottom = vTextBottom;
    this.vTextDebug = vTextDebug;
    this.vTextTop = vTextTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHistoryMsgListenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root stays detached and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryMsgListenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is never asked to attach, so the view handed to bind is the layout's own root
    // rather than the parent; the view is added afterwards only on request, and parent must then
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(AppResources.layout.item_history_msg_listen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHistoryMsgListenBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id naming the first
    // missing view, in the order listed below.
    missingId: {
      // This cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = AppResources.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      // The resource is named v_play_btn, unlike the field, and that is the name a failure message
      // reports.
      id = AppResources.id.v_play_btn;
      LottiePlayAudioView vPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (vPlayBtn == null) {
        break missingId;
      }

      id = AppResources.id.vSpaceLine;
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = AppResources.id.vTextBottom;
      TextView vTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (vTextBottom == null) {
        break missingId;
      }

      id = AppResources.id.vTextDebug;
      TextView vTextDebug = ViewBindings.findChildViewById(rootView, id);
      if (vTextDebug == null) {
        break missingId;
      }

      id = AppResources.id.vTextTop;
      TextView vTextTop = ViewBindings.findChildViewById(rootView, id);
      if (vTextTop == null) {
        break missingId;
      }

      return new ItemHistoryMsgListenBinding((ConstraintLayout) rootView, vRoot, vChoose, vPlayBtn,
          vSpaceLine, vTextBottom, vTextDebug, vTextTop);
    }
    // getResourceName yields a package:type/entry string, for example one ending in id/vTextTop,
    // and that string is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

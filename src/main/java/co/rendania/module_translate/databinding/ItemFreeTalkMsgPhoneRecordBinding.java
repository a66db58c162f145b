/*
 * Binds a message row whose ConstraintLayout root holds two Lottie animation views, a bubble
 * layout and a text view. inflate creates the tree and passes it to bind, which looks up four
 * children by id in order and throws a NullPointerException naming the first id it cannot find.
 * The binding is built only when all four are present. rootLayout and getRoot() refer to the same
 * root object.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

import com.airbnb.lottie.LottieAnimationView;

public final class ItemFreeTalkMsgPhoneRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView playView;

  /**
   * This field is not searched for: bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout rrBubble;

  @NonNull
  public final LottieAnimationView vRecording;

  @NonNull
  public final TextView vText;

  @NonNull
  public static ItemFreeTalkMsgPhoneRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFreeTalkMsgPhoneRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater. The view is added to the parent separately,
    // so the parent must be non-null when the flag is true.
    View root = inflater.inflate(R_2.layout.item_free_talk_msg_phone_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemFreeTalkMsgPhoneRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView playView, @NonNull ConstraintLayout rootLayout,
      @NonNull ConstraintLayout rrBubble, @NonNull LottieAnimationView vRecording,
      @NonNull TextView vText) {
    this.rootView = rootView;
    this.playView = playView;
    this.rootLayout = rootLayout;
    this.rrBubble = rrBubble;
    this.vRecording = vRecording;
    this.vText = vText;
  }

  @NonNull
  public static ItemFreeTalkMsgPhoneRecordBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left early on the first null lookup. Since id is assigned before every
    // lookup, the code after the block knows which view was missing.
    missingId: {
      id = R_2.id.playView;
      LottieAnimationView playView = ViewBindings.findChildViewById(rootView, id);
      if (playView == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R_2.id.rr_bubble;
      ConstraintLayout rrBubble = ViewBindings.findChildViewById(rootView, id);
      if (rrBubble == null) {
        break missingId;
      }

      id = R_2.id.vRecording;
      LottieAnimationView vRecording = ViewBindings.findChildViewById(rootView, id);
      if (vRecording == null) {
        break missingId;
      }

      id = R_2.id.vText;
      TextView vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      return new ItemFreeTalkMsgPhoneRecordBinding((ConstraintLayout) rootView, playView, rootLayout,
          rrBubble, vRecording, vText);
    }
    // Resolves the failing id to its resource name, so the exception states which layout child was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

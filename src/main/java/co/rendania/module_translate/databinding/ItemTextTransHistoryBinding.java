/*
 * Binds a history row holding a title label, two HighLightTextView text areas, a
 * LottiePlayAudioView, an ImageView and a spacer view. inflate builds the tree and routes its root
 * through bind, which callers may also use on a view they inflated themselves. bind resolves the
 * six children in field order and stops at the first absent one. The private constructor runs only
 * after all lookups succeed, so no field is ever null.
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

import co.rendania.module_translate.R_2;
import co.rendania.module_translate.ui.widget.LottiePlayAudioView;

import com.rendania.upup.comm.widget.HighLightTextView;

public final class ItemTextTransHistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottiePlayAudioView ivPlayResult;

  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final View vSpaceLine;

  @NonNull
  public final HighLightTextView vTextRecognize;

  @NonNull
  public final HighLightTextView vTextTrans;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public static ItemTextTransHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTransHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs layout params here. Attachment happens below and needs a non-null
    // parent.
    View root = inflater.inflate(R_2.layout.item_text_trans_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemTextTransHistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottiePlayAudioView ivPlayResult, @NonNull ImageView vChoose,
      @NonNull View vSpaceLine, @NonNull HighLightTextView vTextRecognize,
      @NonNull HighLightTextView vTextTrans, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.ivPlayResult = ivPlayResult;
    this.vChoose = vChoose;
    this.vSpaceLine = vSpaceLine;
    this.vTextRecognize = vTextRecognize;
    this.vTextTrans = vTextTrans;
    this.vTitle = vTitle;
  }

  @NonNull
  public static ItemTextTransHistoryBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.iv_play_result;
      // Lookups of custom classes such as LottiePlayAudioView and HighLightTextView cast the found
      // view to that class. The layout must therefore declare these types or subclasses of them.
      LottiePlayAudioView ivPlayResult = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayResult == null) {
        break missingId;
      }

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = R_2.id.v_space_line;
      // vSpaceLine accepts any View, so changing its class in the layout needs no change here.
      View vSpaceLine = ViewBindings.findChildViewById(rootView, id);
      if (vSpaceLine == null) {
        break missingId;
      }

      id = R_2.id.vTextRecognize;
      HighLightTextView vTextRecognize = ViewBindings.findChildViewById(rootView, id);
      if (vTextRecognize == null) {
        break missingId;
      }

      id = R_2.id.vTextTrans;
      HighLightTextView vTextTrans = ViewBindings.findChildViewById(rootView, id);
      if (vTextTrans == null) {
        break missingId;
      }

      id = R_2.id.vTitle;
      TextView vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // All six lookups have succeeded at this point, and the cast limits the root to a
      // ConstraintLayout.
      return new ItemTextTransHistoryBinding((ConstraintLayout) rootView, ivPlayResult, vChoose,
          vSpaceLine, vTextRecognize, vTextTrans, vTitle);
    }
    // The name is read from the root's resources, e.g. vTextTrans when the first four children
    // exist but that one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

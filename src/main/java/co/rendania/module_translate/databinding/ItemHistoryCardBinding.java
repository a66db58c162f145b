/*
 * Inflates or wraps the item_history_card layout and holds typed references to its
 * ConstraintLayout root and eight named children. Two of those children are HighLightTextView
 * widgets from the shared comm package. The inflate overloads route through bind, which looks each
 * child up by id in a fixed order. bind either builds the holder via the private constructor or
 * throws naming the first absent view, so every field of a returned instance is non-null. Callers
 * reach the child views through the public fields and place getRoot on screen.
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

import com.rendania.upup.comm.widget.HighLightTextView;

public final class ItemHistoryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found through the snake_case id tv_ai_summary, so the field name does not match the layout id
   * literally. tvModeTag is found the same way through tv_mode_tag.
   */
  @NonNull
  public final TextView tvAiSummary;

  @NonNull
  public final TextView tvModeTag;

  /**
   * vChoose is an ImageView despite its generic prefix. vDate and vTitle are TextViews, and vMark
   * is a plain View.
   */
  @NonNull
  public final ImageView vChoose;

  @NonNull
  public final TextView vDate;

  @NonNull
  public final View vMark;

  /**
   * Both text fields use HighLightTextView rather than TextView. Only members that class exposes
   * are available here without further casts.
   */
  @NonNull
  public final HighLightTextView vTextRecognize;

  @NonNull
  public final HighLightTextView vTextTrans;

  @NonNull
  public final TextView vTitle;

  @NonNull
  public static ItemHistoryCardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without parent-built LayoutParams, so its layout_ attributes
    // are not applied during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHistoryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always receives the card's own root. Adding it to the
    // parent is a separate step below.
    View root = inflater.inflate(R_2.layout.item_history_card, parent, false);
    // A true attachToParent requires a non-null parent; otherwise addView throws
    // NullPointerException.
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

  private ItemHistoryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAiSummary, @NonNull TextView tvModeTag, @NonNull ImageView vChoose,
      @NonNull TextView vDate, @NonNull View vMark, @NonNull HighLightTextView vTextRecognize,
      @NonNull HighLightTextView vTextTrans, @NonNull TextView vTitle) {
    this.rootView = rootView;
    this.tvAiSummary = tvAiSummary;
    this.tvModeTag = tvModeTag;
    this.vChoose = vChoose;
    this.vDate = vDate;
    this.vMark = vMark;
    this.vTextRecognize = vTextRecognize;
    this.vTextTrans = vTextTrans;
    this.vTitle = vTitle;
  }

  @NonNull
  public static ItemHistoryCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, and each assignment to id comes before its lookup. Example:
      // with tv_mode_tag and vDate both missing, the break happens at tv_mode_tag, and only that
      // id reaches the message.
      id = R_2.id.tv_ai_summary;
      TextView tvAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSummary == null) {
        break missingId;
      }

      id = R_2.id.tv_mode_tag;
      TextView tvModeTag = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTag == null) {
        break missingId;
      }

      id = R_2.id.vChoose;
      ImageView vChoose = ViewBindings.findChildViewById(rootView, id);
      if (vChoose == null) {
        break missingId;
      }

      id = R_2.id.vDate;
      TextView vDate = ViewBindings.findChildViewById(rootView, id);
      if (vDate == null) {
        break missingId;
      }

      id = R_2.id.vMark;
      View vMark = ViewBindings.findChildViewById(rootView, id);
      if (vMark == null) {
        break missingId;
      }

      id = R_2.id.vTextRecognize;
      // The lookup result is assigned to HighLightTextView without an explicit cast. If the view
      // under vTextRecognize is of another class, a ClassCastException is thrown here rather than
      // the missing-view exception.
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

      // All eight children were found. The root cast still throws ClassCastException if bind was
      // given a view that is not a ConstraintLayout.
      return new ItemHistoryCardBinding((ConstraintLayout) rootView, tvAiSummary, tvModeTag,
          vChoose, vDate, vMark, vTextRecognize, vTextTrans, vTitle);
    }
    // getResourceName yields the "package:type/entry" form, so the error names the missing view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

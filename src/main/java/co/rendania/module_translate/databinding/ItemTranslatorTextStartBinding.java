/*
 * Binds the item_translator_text_start layout to typed references for its button, an inner
 * ConstraintLayout group, an image and a text view. inflate builds the tree from that layout and
 * passes the root to bind. bind looks up all four children under the root and returns one
 * immutable instance holding them. A missing child makes bind throw instead of returning a partial
 * binding, so every public field is non-null once an instance exists.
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

import com.rendania.upup.comm.button.CommonButton;

import org.raphets.roundimageview.RoundImageView;

public final class ItemTranslatorTextStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbStartTalk;

  @NonNull
  public final ConstraintLayout clTalkGroup;

  @NonNull
  public final RoundImageView icTranslator;

  @NonNull
  public final TextView tvTranslatorText;

  @NonNull
  public static ItemTranslatorTextStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorTextStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachToRoot stays false so the returned view is the
    // layout root that bind expects, not the parent.
    View root = inflater.inflate(R_2.layout.item_translator_text_start, parent, false);
    if (attachToParent) {
      // The attach is done by hand after inflation; with attachToParent true and a null parent
      // this throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private ItemTranslatorTextStartBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbStartTalk, @NonNull ConstraintLayout clTalkGroup,
      @NonNull RoundImageView icTranslator, @NonNull TextView tvTranslatorText) {
    this.rootView = rootView;
    this.cbStartTalk = cbStartTalk;
    this.clTalkGroup = clTalkGroup;
    this.icTranslator = icTranslator;
    this.tvTranslatorText = tvTranslatorText;
  }

  @NonNull
  public static ItemTranslatorTextStartBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Lookups run in a fixed order and the first null ends the block with id set to that child's
    // ID; for example, if both cb_start_talk and cl_talk_group are absent, only cb_start_talk is
    // reported.
    missingId: {
      id = R_2.id.cb_start_talk;
      CommonButton cbStartTalk = ViewBindings.findChildViewById(rootView, id);
      if (cbStartTalk == null) {
        break missingId;
      }

      id = R_2.id.cl_talk_group;
      ConstraintLayout clTalkGroup = ViewBindings.findChildViewById(rootView, id);
      if (clTalkGroup == null) {
        break missingId;
      }

      id = R_2.id.ic_translator;
      RoundImageView icTranslator = ViewBindings.findChildViewById(rootView, id);
      if (icTranslator == null) {
        break missingId;
      }

      id = R_2.id.tv_translator_text;
      TextView tvTranslatorText = ViewBindings.findChildViewById(rootView, id);
      if (tvTranslatorText == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast requires the layout's root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new ItemTranslatorTextStartBinding((ConstraintLayout) rootView, cbStartTalk,
          clTalkGroup, icTranslator, tvTranslatorText);
    }
    // getResourceName turns the numeric id into a readable resource name, so the exception names
    // the view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

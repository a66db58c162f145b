/*
 * Binds the dialog_ai_re_summary_edit layout, rooted in a NestedScrollView, to twelve typed child
 * views, two of which are the custom edit text types CommonLengthEditText and XEditText. inflate
 * produces the view tree and delegates to bind. bind looks each view up by id in a fixed order and
 * passes them all to the private constructor. The first id not found stops the lookups and is
 * reported through a NullPointerException, so a returned binding always has every field set.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.rendania.upup.comm.edittext.CommonLengthEditText;
import com.rendania.upup.comm.edittext.XEditText;

public final class DialogAiReSummaryEditBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Typed CommonLengthEditText, so the view with id et_topic must be that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonLengthEditText etTopic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAiSummary;

  @NonNull
  public final TextView tvAspect;

  /**
   * Despite the tv prefix, this field is typed XEditText, matching what bind assigns from the
   * tv_aspect_choose lookup. Code using it gets an XEditText, not a plain TextView.
   */
  @NonNull
  public final XEditText tvAspectChoose;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvLanguageChoose;

  @NonNull
  public final TextView tvPartners;

  @NonNull
  public final TextView tvPartnersChoose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopic;

  private DialogAiReSummaryEditBinding(@NonNull NestedScrollView rootView,
      @NonNull CommonLengthEditText etTopic, @NonNull ImageView ivClose,
      @NonNull TextView tvAiSummary, @NonNull TextView tvAspect,
      @NonNull XEditText tvAspectChoose, @NonNull TextView tvIntro, @NonNull TextView tvLanguage,
      @NonNull TextView tvLanguageChoose, @NonNull TextView tvPartners,
      @NonNull TextView tvPartnersChoose, @NonNull TextView tvTitle, @NonNull TextView tvTopic) {
    this.rootView = rootView;
    this.etTopic = etTopic;
    this.ivClose = ivClose;
    this.tvAiSummary = tvAiSummary;
    this.tvAspect = tvAspect;
    this.tvAspectChoose = tvAspectChoose;
    this.tvIntro = tvIntro;
    this.tvLanguage = tvLanguage;
    this.tvLanguageChoose = tvLanguageChoose;
    this.tvPartners = tvPartners;
    this.tvPartnersChoose = tvPartnersChoose;
    this.tvTitle = tvTitle;
    this.tvTopic = tvTopic;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAiReSummaryEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiReSummaryEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root for bind, not parent.
    // Attaching is left to the addView call below, which needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.dialog_ai_re_summary_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiReSummaryEditBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it below.
    int id;
    // Example: if et_topic, iv_close and tv_ai_summary are found but tv_aspect is not, the block
    // breaks with id set to tv_aspect's value, and the eight later lookups never run.
    missingId: {
      id = AppResources.id.et_topic;
      CommonLengthEditText etTopic = ViewBindings.findChildViewById(rootView, id);
      if (etTopic == null) {
        break missingId;
      }

      id = AppResources.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = AppResources.id.tv_ai_summary;
      TextView tvAiSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvAiSummary == null) {
        break missingId;
      }

      id = AppResources.id.tv_aspect;
      TextView tvAspect = ViewBindings.findChildViewById(rootView, id);
      if (tvAspect == null) {
        break missingId;
      }

      id = AppResources.id.tv_aspect_choose;
      // The lookup is generic, so the local's declared type XEditText determines the cast. A
      // layout view of another class fails here with ClassCastException, not with the missing-view
      // exception.
      XEditText tvAspectChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvAspectChoose == null) {
        break missingId;
      }

      id = AppResources.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = AppResources.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = AppResources.id.tv_language_choose;
      TextView tvLanguageChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageChoose == null) {
        break missingId;
      }

      id = AppResources.id.tv_partners;
      TextView tvPartners = ViewBindings.findChildViewById(rootView, id);
      if (tvPartners == null) {
        break missingId;
      }

      id = AppResources.id.tv_partners_choose;
      TextView tvPartnersChoose = ViewBindings.findChildViewById(rootView, id);
      if (tvPartnersChoose == null) {
        break missingId;
      }

      id = AppResources.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.tv_topic;
      TextView tvTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvTopic == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. rootView must be a NestedScrollView for
      // this cast, and the arguments must follow the constructor's order, since most of them share
      // the TextView type.
      return new DialogAiReSummaryEditBinding((NestedScrollView) rootView, etTopic, ivClose,
          tvAiSummary, tvAspect, tvAspectChoose, tvIntro, tvLanguage, tvLanguageChoose, tvPartners,
          tvPartnersChoose, tvTitle, tvTopic);
    }
    // Runs only after a break. It maps the failing id to its full resource name so the exception
    // message identifies the absent view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

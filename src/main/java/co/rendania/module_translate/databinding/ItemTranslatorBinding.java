/*
 * Binds a translator row with a choose button, two RoundImageView images and three labels. inflate
 * creates the tree and delegates to bind, which also accepts a root inflated elsewhere. bind
 * resolves the six children in field order and throws at the first absent one, so callers get
 * either a full binding or an exception.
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

public final class ItemTranslatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonButton cbChoose;

  @NonNull
  public final RoundImageView rivNation;

  @NonNull
  public final RoundImageView rivTranslator;

  @NonNull
  public final TextView tvIntroTips;

  @NonNull
  public final TextView tvLanguage;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static ItemTranslatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTranslatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, so only the flag controls attachment. attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R_2.layout.item_translator, parent, false);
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

  private ItemTranslatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonButton cbChoose, @NonNull RoundImageView rivNation,
      @NonNull RoundImageView rivTranslator, @NonNull TextView tvIntroTips,
      @NonNull TextView tvLanguage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.cbChoose = cbChoose;
    this.rivNation = rivNation;
    this.rivTranslator = rivTranslator;
    this.tvIntroTips = tvIntroTips;
    this.tvLanguage = tvLanguage;
    this.tvName = tvName;
  }

  @NonNull
  public static ItemTranslatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R_2.id.cb_choose;
      // CommonButton and RoundImageView are custom classes, so the views with these ids must be of
      // these types or subclasses. Otherwise the assignment fails with ClassCastException.
      CommonButton cbChoose = ViewBindings.findChildViewById(rootView, id);
      if (cbChoose == null) {
        break missingId;
      }

      id = R_2.id.riv_nation;
      RoundImageView rivNation = ViewBindings.findChildViewById(rootView, id);
      if (rivNation == null) {
        break missingId;
      }

      id = R_2.id.riv_translator;
      RoundImageView rivTranslator = ViewBindings.findChildViewById(rootView, id);
      if (rivTranslator == null) {
        break missingId;
      }

      id = R_2.id.tv_intro_tips;
      TextView tvIntroTips = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroTips == null) {
        break missingId;
      }

      id = R_2.id.tv_language;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // tv_name is checked last, so its absence is reported only when the five earlier views
      // exist.
      id = R_2.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only after every lookup returned non-null, and the root must also be
      // a ConstraintLayout for the cast.
      return new ItemTranslatorBinding((ConstraintLayout) rootView, cbChoose, rivNation,
          rivTranslator, tvIntroTips, tvLanguage, tvName);
    }
    // getResourceName turns the numeric id into its resource name. For example, a missing
    // riv_translator after cb_choose and riv_nation were found puts that name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the dialog_speaker_guide1 layout, rooted at a
 * ConstraintLayout. The inflate overloads inflate the layout and delegate to bind. bind looks up
 * six required children by ID, and two of them, cv_item and mine_include, are wrapped in their own
 * nested bindings. A missing child makes bind throw with that child's resource name, so a returned
 * instance always has every field filled. Lookups run in a fixed order, and only the first absent
 * ID is reported.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.AppResources;

import com.github.mmin18.widget.RealtimeBlurView;
import com.rendania.upup.comm.databinding.ItemGuideDialogBinding;
import com.rendania.upup.comm.databinding.ViewBlurDialogLineUpBinding;

public final class DialogSpeakerGuide1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemGuideDialogBinding cvItem;

  /**
   * Binding of the mine_include child; views inside it are reached through this object, not
   * through fields of this class.
   */
  @NonNull
  public final ViewBlurDialogLineUpBinding mineInclude;

  @NonNull
  public final RealtimeBlurView realtimeBlurView;

  @NonNull
  public final CardView translateCardview;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public static DialogSpeakerGuide1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root is neither attached nor given
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpeakerGuide1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root by hand, because inflating with attach set to true
    // would return the parent instead of the layout root that bind expects.
    View root = inflater.inflate(AppResources.layout.dialog_speaker_guide1, parent, false);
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

  private DialogSpeakerGuide1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ItemGuideDialogBinding cvItem, @NonNull ViewBlurDialogLineUpBinding mineInclude,
      @NonNull RealtimeBlurView realtimeBlurView, @NonNull CardView translateCardview,
      @NonNull TextView tvLeft, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.cvItem = cvItem;
    this.mineInclude = mineInclude;
    this.realtimeBlurView = realtimeBlurView;
    this.translateCardview = translateCardview;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
  }

  @NonNull
  public static DialogSpeakerGuide1Binding bind(@NonNull View rootView) {
    int id;
    // Labeled block: any failed lookup breaks to the throw below with id still set to the failing
    // resource.
    missingId: {
      id = AppResources.id.cv_item;
      View cvItem = ViewBindings.findChildViewById(rootView, id);
      if (cvItem == null) {
        break missingId;
      }
      // Wraps cv_item as soon as it is found; later lookups still search from rootView, not from
      // inside this nested view.
      ItemGuideDialogBinding binding_cvItem = ItemGuideDialogBinding.bind(cvItem);

      id = AppResources.id.mine_include;
      View mineInclude = ViewBindings.findChildViewById(rootView, id);
      if (mineInclude == null) {
        break missingId;
      }
      ViewBlurDialogLineUpBinding binding_mineInclude = ViewBlurDialogLineUpBinding.bind(mineInclude);

      // This ID is written realtimeBlurView in camel case, unlike its neighbours, so the layout
      // must use exactly that name.
      id = AppResources.id.realtimeBlurView;
      RealtimeBlurView realtimeBlurView = ViewBindings.findChildViewById(rootView, id);
      if (realtimeBlurView == null) {
        break missingId;
      }

      id = AppResources.id.translate_cardview;
      CardView translateCardview = ViewBindings.findChildViewById(rootView, id);
      if (translateCardview == null) {
        break missingId;
      }

      id = AppResources.id.tv_left;
      TextView tvLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvLeft == null) {
        break missingId;
      }

      id = AppResources.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout; passing a view of another type fails here with
      // ClassCastException.
      return new DialogSpeakerGuide1Binding((ConstraintLayout) rootView, binding_cvItem,
          binding_mineInclude, realtimeBlurView, translateCardview, tvLeft, tvRight);
    }
    // getResourceName turns the failing ID into a readable package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

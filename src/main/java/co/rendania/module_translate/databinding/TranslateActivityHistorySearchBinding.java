/*
 * Holds typed references to the views of one layout resource whose root is a ConstraintLayout. The
 * inflate overloads produce the tree and delegate to bind, which can also wrap a tree inflated
 * elsewhere. bind finds each of the eight required children by id, in order. It builds the binding
 * only when none is missing, so every public field is non-null.
 */
package co.rendania.module_translate.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.module_translate.R_2;

public final class TranslateActivityHistorySearchBinding implements ViewBinding {
  /**
   * Private, exposed only through getRoot with the ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llRecycle;

  @NonNull
  public final ConstraintLayout llSearch;

  @NonNull
  public final ImageView vBackIv;

  @NonNull
  public final EditText vEditText;

  @NonNull
  public final RecyclerView vRecycleView;

  @NonNull
  public final ImageView vSearchImg;

  @NonNull
  public final TextView vTipSearchText;

  @NonNull
  public final ConstraintLayout vTitleLayout;

  /**
   * Called only from bind once each view is known to exist; it stores references and does nothing
   * else.
   */
  private TranslateActivityHistorySearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llRecycle, @NonNull ConstraintLayout llSearch,
      @NonNull ImageView vBackIv, @NonNull EditText vEditText,
      @NonNull RecyclerView vRecycleView, @NonNull ImageView vSearchImg,
      @NonNull TextView vTipSearchText, @NonNull ConstraintLayout vTitleLayout) {
    this.rootView = rootView;
    this.llRecycle = llRecycle;
    this.llSearch = llSearch;
    this.vBackIv = vBackIv;
    this.vEditText = vEditText;
    this.vRecycleView = vRecycleView;
    this.vSearchImg = vSearchImg;
    this.vTipSearchText = vTipSearchText;
    this.vTitleLayout = vTitleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TranslateActivityHistorySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's own layout_ attributes get no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TranslateActivityHistorySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here, whatever attachToParent says. parent only shapes its layout
    // params.
    View root = inflater.inflate(R_2.layout.translate_activity_history_search, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException even though
   * every child was found.
   */
  @NonNull
  public static TranslateActivityHistorySearchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id kept for the error message.
    int id;
    // id is set before each search, so a failed search leaves it naming that view. For example, if
    // vEditText is missing, the three earlier views are found and id stays R_2.id.vEditText when
    // control leaves the block.
    missingId: {
      id = R_2.id.llRecycle;
      ConstraintLayout llRecycle = ViewBindings.findChildViewById(rootView, id);
      if (llRecycle == null) {
        break missingId;
      }

      id = R_2.id.llSearch;
      ConstraintLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R_2.id.vBackIv;
      ImageView vBackIv = ViewBindings.findChildViewById(rootView, id);
      if (vBackIv == null) {
        break missingId;
      }

      id = R_2.id.vEditText;
      EditText vEditText = ViewBindings.findChildViewById(rootView, id);
      if (vEditText == null) {
        break missingId;
      }

      id = R_2.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      id = R_2.id.vSearchImg;
      ImageView vSearchImg = ViewBindings.findChildViewById(rootView, id);
      if (vSearchImg == null) {
        break missingId;
      }

      id = R_2.id.vTipSearchText;
      TextView vTipSearchText = ViewBindings.findChildViewById(rootView, id);
      if (vTipSearchText == null) {
        break missingId;
      }

      id = R_2.id.vTitleLayout;
      ConstraintLayout vTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (vTitleLayout == null) {
        break missingId;
      }

      // Argument order must follow the constructor, as three ConstraintLayout and two ImageView
      // arguments could be swapped without a compile error.
      return new TranslateActivityHistorySearchBinding((ConstraintLayout) rootView, llRecycle,
          llSearch, vBackIv, vEditText, vRecycleView, vSearchImg, vTipSearchText, vTitleLayout);
    }
    // Turns the numeric id into its full resource name, so the thrown message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps an inflated home_fragment_new_user layout in an object holding its ConstraintLayout root
 * and four required child views as typed fields. Both inflate overloads build the view tree and
 * pass it to bind, or a caller can hand an existing tree to bind directly. bind looks up each
 * child by id in a fixed order and constructs the object only after all four are found. A missing
 * child ends in a NullPointerException naming its id, so every field is non-null on any instance.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendania.module_home.R;

public final class HomeFragmentNewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flProductContainer;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final RecyclerView vRecycleView;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private HomeFragmentNewUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flProductContainer, @NonNull TextView textView1,
      @NonNull TextView textView2, @NonNull RecyclerView vRecycleView) {
    this.rootView = rootView;
    this.flProductContainer = flProductContainer;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.vRecycleView = vRecycleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent without adding the view yet. attachToParent true needs a non-null parent, because
    // addView is then called on it.
    View root = inflater.inflate(R.layout.home_fragment_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentNewUserBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return. id still holds
    // the failing id, so only the first missing view in lookup order is reported: if textView1 and
    // vRecycleView are both absent, the message names textView1.
    missingId: {
      id = R.id.fl_product_container;
      FrameLayout flProductContainer = ViewBindings.findChildViewById(rootView, id);
      if (flProductContainer == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.vRecycleView;
      RecyclerView vRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (vRecycleView == null) {
        break missingId;
      }

      return new HomeFragmentNewUserBinding((ConstraintLayout) rootView, flProductContainer,
          textView1, textView2, vRecycleView);
    }
    // getResourceName turns the numeric id into its resource name, so the exception text names the
    // view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the widget_conn_button tree. Its fields reference four ConstraintLayout groups, two
 * TextViews, one Lottie animation view and the ConstraintLayout root, which is also exposed as
 * vRootLayout. The inflate overloads build the tree and hand it to bind. bind resolves seven
 * children by ID in a fixed order and stops at the first absent one with a NullPointerException
 * naming it. The object holds references only: it sets no visibility, text or animation state, so
 * callers decide which group to show.
 */
package com.rendania.module_home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.rendania.module_home.R;

public final class WidgetConnButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llConnected;

  @NonNull
  public final ConstraintLayout llConnecting;

  @NonNull
  public final ConstraintLayout llNotConnect;

  @NonNull
  public final ConstraintLayout llUpgradeBle;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvUpgradeDfu;

  @NonNull
  public final LottieAnimationView vLottieAnimationView;

  /**
   * Same object as the private rootView. It gives public field access to the root alongside
   * getRoot().
   */
  @NonNull
  public final ConstraintLayout vRootLayout;

  private WidgetConnButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llConnected, @NonNull ConstraintLayout llConnecting,
      @NonNull ConstraintLayout llNotConnect, @NonNull ConstraintLayout llUpgradeBle,
      @NonNull TextView tvConnect, @NonNull TextView tvUpgradeDfu,
      @NonNull LottieAnimationView vLottieAnimationView, @NonNull ConstraintLayout vRootLayout) {
    this.rootView = rootView;
    this.llConnected = llConnected;
    this.llConnecting = llConnecting;
    this.llNotConnect = llNotConnect;
    this.llUpgradeBle = llUpgradeBle;
    this.tvConnect = tvConnect;
    this.tvUpgradeDfu = tvUpgradeDfu;
    this.vLottieAnimationView = vLottieAnimationView;
    this.vRootLayout = vRootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetConnButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the caller must add getRoot() to a container itself, and the
    // root's layout_ attributes apply only once it is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetConnButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false keeps the return value equal to the widget's root. With
    // true it would be the parent, and bind would search the parent's tree.
    View root = inflater.inflate(R.layout.widget_conn_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetConnButtonBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block. Because id was set just before that lookup, the
    // error path below reports exactly the ID that was missing.
    missingId: {
      id = R.id.llConnected;
      // Returns null when no descendant of rootView has this ID; rootView itself is never matched.
      ConstraintLayout llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = R.id.llConnecting;
      ConstraintLayout llConnecting = ViewBindings.findChildViewById(rootView, id);
      if (llConnecting == null) {
        break missingId;
      }

      id = R.id.llNotConnect;
      ConstraintLayout llNotConnect = ViewBindings.findChildViewById(rootView, id);
      if (llNotConnect == null) {
        break missingId;
      }

      id = R.id.llUpgradeBle;
      ConstraintLayout llUpgradeBle = ViewBindings.findChildViewById(rootView, id);
      if (llUpgradeBle == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tvUpgradeDfu;
      TextView tvUpgradeDfu = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDfu == null) {
        break missingId;
      }

      // Last of the seven lookups. If, say, both tvConnect and vLottieAnimationView are absent,
      // only tvConnect is reported, because it is checked first.
      id = R.id.vLottieAnimationView;
      LottieAnimationView vLottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (vLottieAnimationView == null) {
        break missingId;
      }

      // vRootLayout needs no lookup, since findChildViewById would never return the root. The
      // given view is reused by casting, so it must be a ConstraintLayout or a ClassCastException
      // is thrown.
      ConstraintLayout vRootLayout = (ConstraintLayout) rootView;

      // rootView is cast again here, so both the first and last constructor arguments refer to the
      // same view object.
      return new WidgetConnButtonBinding((ConstraintLayout) rootView, llConnected, llConnecting,
          llNotConnect, llUpgradeBle, tvConnect, tvUpgradeDfu, vLottieAnimationView, vRootLayout);
    }
    // Builds a package:type/entry name from the failed ID so the exception message shows which
    // required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

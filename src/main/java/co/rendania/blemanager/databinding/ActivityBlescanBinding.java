/*
 * Gives the scan screen typed references to its root ConstraintLayout and ten child views, which
 * bind produces once it has checked the required IDs in the activity_blescan layout. inflate
 * creates the tree with no parent and forwards it to bind. bind looks the IDs up one at a time in
 * a fixed order and stops at the first absent one, reporting that ID's resource name in a
 * NullPointerException. Callers read the public final fields, which do not change after
 * construction.
 */
package co.rendania.blemanager.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import co.rendania.blemanager.R;

public final class ActivityBlescanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnPlayTest;

  @NonNull
  public final ImageButton btnQuestion;

  @NonNull
  public final Button btnScan;

  @NonNull
  public final Button btnStartTestLeft;

  @NonNull
  public final Button btnStartTestRight;

  @NonNull
  public final ConstraintLayout clStartRecord;

  @NonNull
  public final ConstraintLayout llBottom;

  @NonNull
  public final TextView tvConnect;

  @NonNull
  public final TextView tvTipContent;

  @NonNull
  public final TextView tvTipTitle;

  /**
   * Stores the views exactly as given. bind is the path that checks each one was found, so calling
   * this constructor directly skips that check.
   */
  public ActivityBlescanBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnPlayTest,
      @NonNull ImageButton btnQuestion, @NonNull Button btnScan, @NonNull Button btnStartTestLeft,
      @NonNull Button btnStartTestRight, @NonNull ConstraintLayout clStartRecord,
      @NonNull ConstraintLayout llBottom, @NonNull TextView tvConnect,
      @NonNull TextView tvTipContent, @NonNull TextView tvTipTitle) {
    this.rootView = rootView;
    this.btnPlayTest = btnPlayTest;
    this.btnQuestion = btnQuestion;
    this.btnScan = btnScan;
    this.btnStartTestLeft = btnStartTestLeft;
    this.btnStartTestRight = btnStartTestRight;
    this.clStartRecord = clStartRecord;
    this.llBottom = llBottom;
    this.tvConnect = tvConnect;
    this.tvTipContent = tvTipContent;
    this.tvTipTitle = tvTipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlescanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false means the root's own layout_ attributes are
    // not applied against any parent. The caller attaches getRoot() itself, for example with
    // setContentView.
    return bind(inflater.inflate(R.layout.activity_blescan, null, false));
  }

  @NonNull
  public static ActivityBlescanBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // naming that view. For example, if btn_scan is absent, the first two lookups succeed, id ends
    // as R.id.btn_scan, and the exception text ends with that entry's resource name.
    missingId: {
      id = R.id.btn_play_test;
      // findChildViewById searches the children of rootView, not rootView itself. The result is
      // inferred as the declared local type, so a view of an incompatible class under this ID
      // throws ClassCastException rather than taking the missing-view path.
      Button btnPlayTest = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayTest == null) {
        break missingId;
      }

      id = R.id.btn_question;
      ImageButton btnQuestion = ViewBindings.findChildViewById(rootView, id);
      if (btnQuestion == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      Button btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.btn_start_test_left;
      Button btnStartTestLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTestLeft == null) {
        break missingId;
      }

      id = R.id.btn_start_test_right;
      Button btnStartTestRight = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTestRight == null) {
        break missingId;
      }

      id = R.id.cl_start_record;
      ConstraintLayout clStartRecord = ViewBindings.findChildViewById(rootView, id);
      if (clStartRecord == null) {
        break missingId;
      }

      // This lookup and those after it for et_name, et_uuid, img_loading, layout_setting,
      // list_device, ll_bottom_content, ll_device_content, tv_update_time and txt_setting only
      // make bind fail when the view is absent. The binding stores no field for them.
      id = R.id.et_mac;
      EditText etMac = ViewBindings.findChildViewById(rootView, id);
      if (etMac == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_uuid;
      EditText etUuid = ViewBindings.findChildViewById(rootView, id);
      if (etUuid == null) {
        break missingId;
      }

      id = R.id.img_loading;
      ImageView imgLoading = ViewBindings.findChildViewById(rootView, id);
      if (imgLoading == null) {
        break missingId;
      }

      id = R.id.layout_setting;
      LinearLayout layoutSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutSetting == null) {
        break missingId;
      }

      id = R.id.list_device;
      ListView listDevice = ViewBindings.findChildViewById(rootView, id);
      if (listDevice == null) {
        break missingId;
      }

      id = R.id.ll_bottom;
      ConstraintLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_bottom_content;
      ConstraintLayout llBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (llBottomContent == null) {
        break missingId;
      }

      id = R.id.ll_device_content;
      LinearLayout llDeviceContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceContent == null) {
        break missingId;
      }

      id = R.id.tvConnect;
      TextView tvConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvConnect == null) {
        break missingId;
      }

      id = R.id.tv_tip_content;
      TextView tvTipContent = ViewBindings.findChildViewById(rootView, id);
      if (tvTipContent == null) {
        break missingId;
      }

      id = R.id.tv_tip_title;
      TextView tvTipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipTitle == null) {
        break missingId;
      }

      id = R.id.tv_update_time;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      id = R.id.txt_setting;
      TextView txtSetting = ViewBindings.findChildViewById(rootView, id);
      if (txtSetting == null) {
        break missingId;
      }

      // The cast assumes the root element is a ConstraintLayout; a root of another type raises
      // ClassCastException here instead of the missing-view exception.
      return new ActivityBlescanBinding((ConstraintLayout) rootView, btnPlayTest, btnQuestion,
          btnScan, btnStartTestLeft, btnStartTestRight, clStartRecord, llBottom, tvConnect,
          tvTipContent, tvTipTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message identifies the
    // exact ID that broke the chain.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

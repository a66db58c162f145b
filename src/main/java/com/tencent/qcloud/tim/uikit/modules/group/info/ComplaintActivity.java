/*
 * Shows a complaint form with a title bar, a text field, a clear icon and a submit button. The
 * title bar's back action finishes the screen, and a text watcher shows the clear icon only while
 * the trimmed input is non-empty. Submitting first requires a network connection and then
 * non-blank text. Once both pass, a loading dialog is shown for 2000 ms and then dismissed, a
 * success toast appears and the activity finishes.
 */
package com.tencent.qcloud.tim.uikit.modules.group.info;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.base.BaseActvity;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.base.dialog.LoadingDialog;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;

import common.NetworkUtils;
import common.ToastUtils;

import app.AppContextHolder;

public class ComplaintActivity extends BaseActvity implements View.OnClickListener {

    public TitleBarLayout titleBar;
    public EditText inputEdit;
    public ImageView clearIcon;
    public Button commitButton;

    public LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        // Created once here and reused by every submit, so the delayed task below dismisses the
        // same dialog that was shown.
        loadingDialog = new LoadingDialog(this);

        titleBar = findViewById(R.id.complaint_title_bar);
        titleBar.setTitle(getResources().getString(R.string.complaint), ITitleBarLayout.POSITION.MIDDLE);
        titleBar.getRightIcon().setVisibility(View.GONE);
        titleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        inputEdit = findViewById(R.id.et_complaint);
        clearIcon = findViewById(R.id.iv_clear);
        commitButton = findViewById(R.id.btn_commit);


        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the field's whole text and trims it, so input of only spaces counts as
                // empty and keeps the icon hidden.
                clearIcon.setVisibility(TextUtils.isEmpty(inputEdit.getText().toString().trim()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Both clicks go to onClick below, which tells them apart by view id.
        clearIcon.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_clear) {
            // Emptying the field fires the text watcher, which then hides the clear icon.
            inputEdit.setText("");
        } else if (v.getId() == R.id.btn_commit) {
            // The network check runs before the text check, so when offline the user sees the
            // network message even with an empty field.
            if (!NetworkUtils.isNetworkConnected(ComplaintActivity.this)) {
                ToastUtils.show(AppContextHolder.getContext().getString(R.string.network_disconnected));
                return;
            }
            if (TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
                Toast.makeText(ComplaintActivity.this, getResources().getString(R.string.please_fill_in_the_reason_for_the_complaint),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            loadingDialog.show();
            // The delayed task is posted through the button's view. When it runs, it dismisses the
            // dialog, shows the success toast and closes the screen.
            commitButton.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                    Toast.makeText(ComplaintActivity.this, ComplaintActivity.this.
                            getResources().getString(R.string.submit_successfully), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }, 2000);
        }
    }
}

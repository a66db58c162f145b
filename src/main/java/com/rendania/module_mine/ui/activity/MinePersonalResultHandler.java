package com.rendania.module_mine.ui.activity;

import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.soldaro.alert.Alert;

/**
 * caseIndex affects only onActivityResult. Case 0 expects a picked media Uri, and any other value
 * expects a crop ActivityResult. onItemClick serves the head's sheet of choices.
 */
public final class MinePersonalResultHandler implements ActivityResultCallback, Alert.OnItemClickListener {
    public final int caseIndex;
    public final MinePersonalActivity activity;

    public MinePersonalResultHandler(MinePersonalActivity minePersonalActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = minePersonalActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.caseIndex) {
            case 0:
                MinePersonalActivity.onPickedMedia(this.activity, (Uri) result);
                break;
            default:
                MinePersonalActivity.onCropResult(this.activity, (ActivityResult) result);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        MinePersonalActivity.onHeadIconDialogItemClick(this.activity, view, position);
    }
}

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

    public MinePersonalResultHandler(MinePersonalActivity minePersonalActivity, int i) {
        this.caseIndex = i;
        this.activity = minePersonalActivity;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (this.caseIndex) {
            case 0:
                MinePersonalActivity.onPickedMedia(this.activity, (Uri) obj);
                break;
            default:
                MinePersonalActivity.onCropResult(this.activity, (ActivityResult) obj);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int i10) {
        MinePersonalActivity.onHeadIconDialogItemClick(this.activity, view, i10);
    }
}

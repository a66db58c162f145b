/*
 * Adapts two callback interfaces onto one CancelAccountActivity. An activity result is cast to
 * ActivityResult and forwarded, while a WeChat response's error code and code string are passed
 * straight on. Both flows land in static handlers on the same activity.
 */
package com.rendania.module_mine.ui.activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.rendania.upup.comm.helper.WeChatHelper;

public final class CancelAccountWechatListener implements ActivityResultCallback, WeChatHelper.IWechatRespListener {
    public final CancelAccountActivity activity;

    public CancelAccountWechatListener(CancelAccountActivity cancelAccountActivity) {
        this.activity = cancelAccountActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        CancelAccountActivity.forwardStartForResult(this.activity, (ActivityResult) result);
    }

    @Override
    public void onWechatResp(Integer errCode, String code) {
        CancelAccountActivity.onWeChatAuthResult(this.activity, errCode, code);
    }
}

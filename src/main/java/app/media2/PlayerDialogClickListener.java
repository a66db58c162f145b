/*
 * Dialog click listener whose action is fixed at construction by which, not by the button index
 * passed to onClick. Both branches dismiss the dialog first. For 0 it then calls H on the player
 * and sets JZVideoPlayer.D; for any other value it calls e.
 */
package app.media2;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.echat.jzvd.JZVideoPlayer;
import com.echat.jzvd.JZVideoPlayerStandard;

/**
 * 播放器对话框点击监听器
 */
public final class PlayerDialogClickListener implements DialogInterface.OnClickListener {

    public final JZVideoPlayerStandard player;
    public final int which;

    public PlayerDialogClickListener(JZVideoPlayerStandard player, int which) {
        this.which = which;
        this.player = player;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every click is reported to SensorsDataAutoTrackHelper before either branch runs.
        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
        switch (this.which) {

            case 0:
                dialog.dismiss();
                player.H();
                JZVideoPlayer.D = true;
                break;

            default:
                dialog.dismiss();
                player.e();
                break;
        }
    }

}

/*
 * Logs phone call events delivered as broadcasts. An outgoing-call broadcast is logged with its
 * dialed number, and any other broadcast is sorted by the call state that TelephonyManager reports
 * at that moment. Two static fields carry state from one onReceive call to the next. A ringing
 * broadcast records the caller and marks the call as incoming, and later off-hook or idle
 * broadcasts read that flag to decide whether to log an answered or ended incoming call.
 */
package co.rendania.module_translate.receiver;

import app.log.Logger2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import androidx.room.g_2;

public class MyPhoneCallReceiver extends BroadcastReceiver {

    private static final String TAG = "MyPhoneCallReceiver";

    /**
     * Static, so the number outlives the receiver instance; it is set only when the state is
     * ringing.
     */
    private static String mIncomingNumber;
    /**
     * Set by a ringing broadcast and cleared only by an outgoing-call broadcast; an idle broadcast
     * leaves it true.
     */
    private static boolean mIncomingFlag = false;

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger2.log(TAG,"onReceive()");
        String action = intent.getAction();

        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            //如果是去电
            mIncomingFlag = false;
            String phoneNumber = intent.getStringExtra("android.intent.extra.PHONE_NUMBER");
            Logger2.log(TAG,"call OUT:" + phoneNumber);
        } else {
            //非去电即来电
            TelephonyManager tManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The state comes from the system rather than from the intent; states other than the
            // three cases below fall through with no log.
            switch (tManager.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:// 来电等待接听  当有电话进来响铃的时候
                    mIncomingFlag = true;
                    mIncomingNumber = intent.getStringExtra("incoming_number");
                    Logger2.log(TAG,"RINGING :"+ mIncomingNumber);
                    Logger2.log(TAG,"**********************CALL_STATE_IDLE!!!!**********************");
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK://摘机（接听，拨号）  当电话接听的时候
                    // Off-hook also happens when dialing out, so the flag is what separates an
                    // answered incoming call from an outgoing one.
                    if(mIncomingFlag){
                        g_2.C(new StringBuilder("incoming ACCEPT :"), mIncomingNumber, TAG);
                    }
                    Logger2.log(TAG,"**********************CALL_STATE_OFFHOOK!!!!**********************");
                    break;
                case TelephonyManager.CALL_STATE_IDLE://空闲  电话停止进来的时候 或者电话接听被拒绝
                    if(mIncomingFlag){
                        Logger2.log(TAG,"incoming IDLE");
                    }
                    Logger2.log(TAG,"挂断");
                    Logger2.log(TAG,"**********************CALL_STATE_IDLE!!!!**********************");
                    break;
            }

        }
    }
}

/*
 * Handler thread that receives messages carrying DataInfo and passes each one to tryToAddData on
 * the holder's current object, logging the result and its waiting flag. The handler field is set
 * only after onLooperPrepared runs on the new thread, so messages can be posted to it only after
 * that.
 */
package app.net;

import app.bluetooth.monitor.DataHandler;
import app.bluetooth.ota.DataInfo;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import app.log.Logger2;

public final class WorkThread extends HandlerThread implements Handler.Callback {

    public final DataHandler holder;

    public Handler handler;

    public WorkThread(DataHandler holder) {
        super("Work_Thread", 10);
        this.holder = holder;
    }

    @Override
    public final boolean handleMessage(Message message) {
        String tag;
        IntArgLambda current;
        DataInfo dataInfo;
        int what = message.what;
        // What 1 is logged as send data and what 2 as received data, and any other value is
        // ignored. Only the received path skips a null DataInfo.
        if (what != 1) {
            if (what == 2) {
                dataInfo = (DataInfo) message.obj;
                tag = "DataHandler";
                current = (IntArgLambda) this.holder.current;
                if (current != null && dataInfo != null) {
                    Logger2.log(2, tag, "-tryToAddRecvData-  ret : " + current.tryToAddData(dataInfo) + ",isWaiting = " + current.isWaiting);
                }
            }
        } else {
            dataInfo = (DataInfo) message.obj;
            tag = "DataHandler";
            current = (IntArgLambda) this.holder.current;
            if (current != null) {
                Logger2.log(2, tag, "-tryToAddSendData-  ret : " + current.tryToAddData(dataInfo) + ",isWaiting = " + current.isWaiting);
            }
        }

        // Returning false lets the Handler go on to its own handleMessage after this callback.
        return false;
    }

    @Override
    public final void onLooperPrepared() {
        super.onLooperPrepared();
        this.handler = new Handler(this.getLooper(), this);
    }
}

/*
 * Handler whose mode picks how target is cast and how messages are handled: 0 drives a
 * SessionState's enabled flag, 1 runs a MessengerUtils server's register, unregister and send
 * protocol, and any other mode controls a SurfaceHolder2's player and surface.
 */
package app.bluetooth.monitor;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import com.blankj.utilcode.util.MessengerUtils;
import com.blankj.utilcode.util.l_2;

import app.media2.SurfaceHolder2;

public final class MessageDispatcher extends Handler {

  public final Object target; // SessionState or ServerService or SurfaceHolder2
  public final int mode;

  public MessageDispatcher(Object target, Looper mainLooper, int mode) {
    super(mainLooper);
    this.mode = mode;
    this.target = target;
  }

  /**
   * Binds to the calling thread's Looper, since no Looper is passed; mode is fixed to 1.
   */
  public MessageDispatcher(MessengerUtils.ServerService target) {
    mode = 1;
    this.target = target;
  }


  @Override
  public void handleMessage(Message msg) {
    switch (mode) {
      case 0:
        super.handleMessage(msg);
        // Message 1 turns the session back on only when AttemptResultCallback.activeCount is zero
        // or below.
        if (msg.what == 1) {
          if (AttemptResultCallback.activeCount > 0) {
            ((SessionState) target).getClass();
          } else {
            ((SessionState) target).enabled = true;
          }
        }
        break;
      case 1:
        MessengerUtils.ServerService server = (MessengerUtils.ServerService) target;
        switch (msg.what) {
          case 0: // 注册
            // Clients are keyed by arg1, so registering the same id again replaces its reply
            // Messenger.
            server.a.put(msg.arg1, msg.replyTo);
            break;
          case 1: // 取消注册
            server.a.remove(msg.arg1);
            break;
          case 2: // 发送
            int serviceFlag = MessengerUtils.ServerService.d;
            server.a(msg); // 处理消息
            Bundle bundle = msg.getData();
            if (bundle != null) {
              String tag = bundle.getString("MESSENGER_UTILS");
              // The bundle's MESSENGER_UTILS string picks a callback from l_2.a; an absent tag or
              // an unknown key skips delivery.
              if (tag != null && l_2.a.get(tag) != null) {
                ((MessengerUtils.MessageCallback) l_2.a.get(tag)).messageCall(bundle);
              }
              break;
            }
            break;
          default:
            super.handleMessage(msg);
            break;
        }
        break;
      default:
        super.handleMessage(msg);
        SurfaceHolder2 holder2 = (SurfaceHolder2) target;
        switch (msg.what) {
          case 0:
            holder2.width = 0;
            holder2.height = 0;
            holder2.player.reset();
            // The previous Surface is released before a new one wraps the shared SurfaceTexture,
            // so only one Surface stays attached to the player.
            if (SurfaceHolder2.surfaceTexture != null) {
              if (SurfaceHolder2.surface != null) {
                SurfaceHolder2.surface.release();
              }
              SurfaceHolder2.surface = new Surface(SurfaceHolder2.surfaceTexture);
              holder2.player.setSurface(SurfaceHolder2.surface);
            }
            break;
          case 2:
            holder2.player.release();
            break;
        }
    }
  }
}

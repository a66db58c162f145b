/*
 * Runs, through the fragment's b, the follow-up work for three JsBridge messages, picked by type.
 * Type 0 maps the chat status stored in the fragment's q to a title passed to k and to the title
 * and visibility of f. Type 1 calls g() for one evaluation result. Type 2 parses staff info into G
 * and starts a ChatTask thread for the head image. For types 1 and 2, JsBridge puts the payload in
 * functionName and the name in value.
 */
package app.chat.ui;

import android.text.TextUtils;

import com.github.dormetix.chat.EChatFragment;

import org.json.JSONObject;

import app.log.Logger2;

public final class JsCallRunnable implements Runnable {
    public final int type;
    public final JsBridge bridge;
    public final String functionName;
    public final String value;
    public JsCallRunnable(JsBridge bridge, String functionName, String value, int type) {
        this.type = type;
        this.bridge = bridge;
        this.functionName = functionName;
        this.value = value;
    }
    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EChatFragment eChatFragment = this.bridge.fragment;
                String status = eChatFragment.q;
                String calledFunction = this.functionName;
                // The branches test q against exact status words in order. The end check comes
                // last, so it only sees statuses that none of the exact words matched.
                if (status.equals("unKnown")) {
                    eChatFragment.k("   ");
                    eChatFragment.f.setVisible(false);
                } else if (eChatFragment.q.equals("waiting")) {
                    eChatFragment.k("等待接入对话");
                    eChatFragment.f.setVisible(true);
                } else if (eChatFragment.q.equals("chatting")) {
                    eChatFragment.k("对话中");
                    eChatFragment.f.setTitle("结束对话");
                    // While chatting, a known staff name replaces the status title.
                    String staffName = eChatFragment.G;
                    if (staffName != null) {
                        eChatFragment.k(staffName);
                    }
                    eChatFragment.f.setVisible(true);
                } else if (eChatFragment.q.equals("leaveDisabled")) {
                    eChatFragment.k("非工作时间");
                    eChatFragment.f.setVisible(false);
                } else if (eChatFragment.q.equals("leaveToService")) {
                    eChatFragment.k("请留言");
                    eChatFragment.f.setTitle("结束留言");
                    eChatFragment.f.setVisible(true);
                } else if (eChatFragment.q.equals("leaveToUrl")) {
                    eChatFragment.k("非工作时间");
                    eChatFragment.f.setVisible(false);
                } else if (eChatFragment.q.equals("robot")) {
                    if (TextUtils.isEmpty(eChatFragment.G)) {
                        eChatFragment.k("机器人对话中");
                    } else {
                        eChatFragment.k(eChatFragment.G);
                    }
                    eChatFragment.f.setVisible(true);
                } else if (eChatFragment.q.contains("end")) {
                    eChatFragment.k("等待接入");
                    eChatFragment.f.setVisible(false);
                    String thirdPart = eChatFragment.q.split("-")[2];
                    String secondPart = eChatFragment.q.split("-")[1];
                    if ("0".equals(thirdPart) && "1".equals(secondPart)) {
                        eChatFragment.g();
                    }
                }
                Logger2.e("JS Call", "functionName: " + calledFunction + ",  value: " + this.value);
                return;
            case 1:
                EChatFragment evaluateFragment = this.bridge.fragment;
                evaluateFragment.getClass();
                String evaluateValue = this.functionName;
                // The payload needs a hyphen. For example, x-2 calls g(), x-1 does not, and a
                // value with no hyphen throws.
                if (evaluateValue.split("-")[1].equals("2")) {
                    evaluateFragment.g();
                }
                Logger2.e("JS Call", this.value + "." + evaluateValue);
                return;
            default:
                String staffInfo = this.functionName;
                EChatFragment staffFragment = this.bridge.fragment;
                staffFragment.getClass();
                try {
                    // The first parse needs only staffNickName, so the title still updates when
                    // staffHead is missing.
                    JSONObject nameObject = new JSONObject(staffInfo);
                    staffFragment.G = nameObject.getString("staffNickName");
                    staffFragment.k(staffFragment.G);
                } catch (Exception ignored) {
                }
                try {
                    // The second parse needs both keys. On success, the head value goes to a
                    // type-1 ChatTask on a new thread.
                    JSONObject staffObject = new JSONObject(staffInfo);
                    String staffHead = staffObject.getString("staffHead");
                    staffFragment.G = staffObject.getString("staffNickName");
                    new Thread(new ChatTask(staffFragment, staffHead, 1)).start();
                } catch (Exception ignored) {
                }
                Logger2.e("JS Call", this.value + "." + staffInfo);
                return;
        }
    }
}

/*
 * Wraps the WeChat open SDK for payment, authorization and install checks through one shared
 * IWXAPI object. Callers register the app, send a PayReq or SendAuth.Req, then pass the returning
 * Intent to handleIntent, which makes the SDK call onResp here; onResp gives the listener the
 * error code, plus the auth code after a successful authorization. Use the same getInstance object
 * for setRespListener and handleIntent, since the listener is held per instance.
 */
package com.rendania.upup.comm.helper;

import app.log.Logger2;

import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rendania.upup.base.BaseApp;

public class WeChatHelper implements IWXAPIEventHandler {
    private static final String WX_PACKAGE_VALUE = "Sign=WXPay";
    private static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WX_PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private static WeChatHelper instance;
    // IWXAPI 是第三方app和微信通信的openapi接口
    private static IWXAPI api = WXAPIFactory.createWXAPI(BaseApp.context(), WX_APP_ID, true);

    /**
     * 调用微信支付
     */
    public void pay(String prepayid, String noncestr, String timestamp, String sign) {
        // Supplies the fixed app id, partner id and package value, so only the order-specific
        // values come from the caller.
        pay(WX_APP_ID, WX_PARTNER_ID, prepayid, WX_PACKAGE_VALUE, noncestr, timestamp, sign);
    }

    /**
     * 调用微信支付
     */
    public void pay(String appid, String partnerid, String prepayid, String packageValue, String noncestr, String timestamp, String sign) {
        // A null appid, partnerid or packageValue falls back to the class constants; the other
        // fields are copied as given, null included.
        PayReq request = new PayReq();

        //商户号
        request.appId = appid == null ? WX_APP_ID : appid;
        request.partnerId = partnerid == null ? WX_PARTNER_ID : partnerid;
        request.packageValue = packageValue == null ? WX_PACKAGE_VALUE : packageValue;
        //随机串，防重发
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;//支付时间
        //签名
        request.sign = sign;
        // The result comes back later through handleIntent and onResp, not as a return value.
        api.sendReq(request);
    }

    public static WeChatHelper getInstance() {
        // 获取实例是否为空 空的话重写实例化
        if (instance == null) {
            instance = new WeChatHelper();
        }
        return instance;
    }

    /**
     * 注册App
     */
    public static void registerApp() {
        Logger2.info("", "注册微信App");
        api.registerApp(WX_APP_ID);
    }

    /**
     * 回调结果
     */
    public void handleIntent(Intent intent) {
        // Passing this makes the SDK deliver the parsed request or response to this object's onReq
        // or onResp.
        api.handleIntent(intent, this);
    }

    /**
     * 检查是否安装微信
     */
    public boolean isWechatInstall() {
        return api.isWXAppInstalled();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        Logger2.info("WeChatHelper", "微信回调onResp errCode:" + baseResp.errCode + " type: " + baseResp.getType() + " transaction: " + baseResp.transaction);
        switch (baseResp.getType()) {
            case 1:

                break;
        }
        // -4, -2 and 0 are handled below. Any other errCode is reported with no code.
        switch (baseResp.errCode) {
            case -4:
                //拒绝授权
                if (respListener != null) {
                    respListener.onWechatResp(baseResp.errCode, null);
                }
                break;
            case -2:
                //发送取消
                if (respListener != null) {
                    respListener.onWechatResp(baseResp.errCode, null);
                }
                break;
            case 0:
                //发送成功
                String code = "";
                // Type 1 is an authorization, so the response is cast to SendAuth.Resp to read its
                // code; a successful response of any type other than 1 or 5 reaches no listener.
                if (baseResp.getType() == 1) {
                    //授权
                    code = ((SendAuth.Resp) baseResp).code;
                    if (respListener != null) {
                        respListener.onWechatResp(baseResp.errCode, code);
                    }
                } else if (baseResp.getType() == 5) {
                    //支付
                    if (respListener != null) {
                        respListener.onWechatResp(baseResp.errCode, null);
                    }
                }
                break;
            default:
                //发送失败等其他错误
                if (respListener != null) {
                    respListener.onWechatResp(baseResp.errCode, null);
                }
                break;
        }
    }

    /**
     * 获取微信授权
     * snsapi_base は静默授权
     * snsapi_userinfo 需要有用户同意授权
     */
    public void sendAuthRequest(String scope, String state) {
        // Scope and state go to the SDK unchanged; the listener later gets the authorization code
        // in onResp when errCode is 0.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = scope;
        req.state = state;
        api.sendReq(req);
    }

    /**
     * 用来监听微信回调
     */
    public IWechatRespListener respListener = null;
    public void setRespListener(IWechatRespListener respListener) {
        this.respListener = respListener;
    }
    public interface IWechatRespListener {
        void onWechatResp(Integer errCode, String code);
    }
}

/*
 * Holds one request or response exchanged with a speech server as public fields, and Gson turns
 * every field into JSON. One constructor builds it from a packet, marking it as a request or
 * parsing the packet as a JSON response. The other constructor records a failure with a given
 * state code. spanId mirrors whichever timestamp setReqTime or setRespTime set last. The client
 * type, version and key fields take TmkSpeechClient's static values as they are when the object is
 * created.
 */
package co.rendania.kafka;

import co.rendania.tmkengine.JsonRequest;
import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.TmkPacket;
import co.rendania.tmkengine.TmkPacket3x;
import co.rendania.tmkengine.TmkSpeechClient;
import co.rendania.tmkengine.utils.MD5;

import com.google.gson.Gson;

public class KafkaMsg {

    // 客户端的IP地址
    public String ip = "";
    // 服务器的端口号
    public String port = "";
    // 服务请求起始时间，或者回包时间
    public long spanId = 0;
    // 父请求ID，一个请求可以划分为多个子请求
    public String parentSpanId = "";
    // 客户端类型，如iOS、android
    public String clientType = TmkSpeechClient.ClientType;
    // 客户端 版本
    public String clientVersion = TmkSpeechClient.ClientVersion;
    // 客户端唯一标识KEY，多租户使用
    public String clientUnionKey = TmkSpeechClient.ClientUnionKey;
    // 客户端本次会话请求的唯一标识
    public long traceId = 0;
    // 请求回包内容—md5
    public String context = "";
    // 引擎（客户端请求类型）
    public String type = "";
    // 服务器请求时间
    public long reqTime = 0; public void setReqTime(long time){reqTime = time; spanId = reqTime;}
    // 服务器响应，自定义状态码
    public int stateCode = 0;
    // 服务器响应，自定义状态码说明
    public String stateMsg = "";
    // 服务器响应，引擎（若请求）
    public String engine = "";
    // 服务器响应时间
    public long respTime = 0; public void setRespTime(long time){respTime = time; spanId = respTime;}
    // 网络上行带宽
    public float kbps = 0.0f;
    // 上行压缩编码格式
    public boolean opus = false;

    /**
     * Neither constructor sets this, so it serializes as 0 unless the caller assigns it.
     */
    public long sendTime = 0;


    public KafkaMsg(TmkPacket tmkPacket, JsonRequest jsonRequest, boolean isRequest, boolean isOpus, float netKbps, String server, int port) {
        this.ip = server;
        // The port is stored as decimal text, so 443 becomes "443".
        this.port = port+"";
        this.traceId = jsonRequest.session;
        // Stores only the MD5 of the packet body, not the body itself.
        this.context = MD5.calculateMD5(tmkPacket.getBody());
        this.type = jsonRequest.getType().getCode();
        this.opus = isOpus;
        this.kbps = netKbps;


        // A response whose body is not of type BODY_JSON leaves engine, respTime, stateCode and
        // stateMsg at their defaults, and spanId stays 0.
        if(isRequest) {
            setReqTime(System.currentTimeMillis());
        } else if(tmkPacket.getType() == TmkPacket3x.BODY_JSON) {
            // 包体为字符串时解析响应
            JsonResponse jsonResponse = JsonResponse.parse((String) tmkPacket.get());
            this.engine = jsonResponse.getEngine();
            setRespTime(System.currentTimeMillis());
            this.stateCode = jsonResponse.getCode();
            this.stateMsg = jsonResponse.getMessage();
        }
    }

    /**
     * No timestamp is set here, so reqTime, respTime and spanId stay 0, context is empty, kbps is
     * 0 and opus is false.
     */
    public KafkaMsg(JsonRequest jsonRequest, int stateCode, String stateMsg, String server, int port) {
        this.ip = server;
        this.port = port+"";
        this.traceId = jsonRequest.session;
        this.context = "";
        this.type = jsonRequest.getType().getCode();
        this.stateCode = stateCode;
        this.stateMsg = stateMsg;
    }

    public String toJSONString() {
        // A new Gson is created on each call. Public fields such as sendTime are written even when
        // they still hold their defaults.
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}

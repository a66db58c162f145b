/*
 * Runs one client session against the speech server over a TmkClient, from connecting to
 * completion. start() gives the session an id, installs the inner listener and connects.
 * onConnected sends the request as JSON, and server JSON frames are routed to the ContextListener
 * by status code. For recognition requests, a Ready frame starts a sender thread. That thread
 * drains audioQueue, which writeAudio and stop fill through writeAudioCache. Audio is queued
 * either as 40-byte Opus frames or as raw 3200-byte PCM chunks. A zero-length chunk marks the end
 * of the audio, and a finished or dropped connection detaches the listener and interrupts the
 * sender.
 */
package co.rendania.tmkengine;

import opus.OpusEncoder;

import co.rendania.speech.utils.RingBuffer;
import co.rendania.tmkengine.NettyClient.TmkClient;
import co.rendania.tmkengine.NettyClient.TmkClient.TmkClientListener;
import co.rendania.tmkengine.NettyClient.TmkClient.TmkEngineException;
import co.rendania.tmkengine.utils.OpusUtil;
import co.rendania.tmkengine.utils.TmkLogger;

import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;

import org.concentus.OpusException;

public class NetSessionContext {

    /**
     * Set only by cancel() and read through isCancelled().
     */
    private boolean cancelled;
    private NetSessionContext.ContextListener listener;
    private JsonRequest request;
    private long session;
    private TmkClient tcpClient;
    /**
     * Running total of audio body bytes passed to doWrite, including the Opus-encoded sizes when
     * Opus is on.
     */
    private int nBytesWrote;
    private boolean stopped;
    /**
     * Set once the client reports the connection finished or dropped.
     */
    private boolean invalid;
    /**
     * One instance serves both encoding outgoing audio and decoding incoming TTS frames through
     * OpusUtil.decode.
     */
    OpusEncoder encoder;
    /**
     * Pre-incremented in sendAudioLoop, so the first audio packet carries sequence 1; TmkPacket3x
     * writes it as protocolId.
     */
    private int pcmPacketIndex = 0;
    /**
     * Created and started on the first audio write, and stopped by the zero-length end packet.
     */
    NetTrafficStats netTrafficStats;

    /**
     * Created on first use with the arguments 16000 and 1; later calls return the same instance.
     */
    public OpusEncoder getOpusEncoder() throws OpusException {
        if (null == encoder) {
            encoder = new OpusEncoder(16000, 1);
        }
        return encoder;
    }


    /**
     * Receives connection and frame events from TmkClient; start() installs it and
     * onFinishedOrDisconnected removes it.
     */
    private TmkClientListener tmkClientListener = new TmkClientListener() {

        @Override
        public void onConnected() {
            logD("已经连接服务器 " + tcpClient.getHost() + ":" + tcpClient.getPort());
            String jsonString = request.toJSONString();
            logD("发送请求[json]: " + jsonString);
            doWrite(new TmkPacket(session, jsonString), false);
        }

        @Override
        public void onFinishedOrDisconnected(TmkEngineException e) {
            invalid = true;
            logD("主动关闭了连接 " + tcpClient.getHost() + ":" + tcpClient.getPort());
            String desc = null;
            if (null != e) {
                if (e.cause != null) {
                    int code = JsonResponse.Status.NetworkError.getCode();
                    desc = JsonResponse.Status.NetworkError.getDesc() + "(连接等): " + e.cause.getLocalizedMessage();
                    if (listener != null) {
                        listener.onError(NetSessionContext.this, session, null, code, desc);
                    }
                } else if (e.status != null) {
                    int code = e.status.getCode();
                    desc = e.status.getDesc();
                    if (listener != null) {
                        listener.onError(NetSessionContext.this, session, null, code, desc);
                    }
                }
                logE("发生了异常 " + tcpClient.getHost() + ":" + tcpClient.getPort() + " e:" + desc);
            }
            // Detaching the listener stops later client events from reaching this context, and the
            // interrupt ends a sender thread blocked on take().
            clearTmkClientListener();
            stopSenderThread();
        }

        @Override
        public void onSocketJsonFrame(long session, JsonResponse jsonResponse) {
            logD("收到响应[json]: " + jsonResponse.toJSONString());
            if (listener == null) {
                logE("listener == null, return.");
                return;
            }
            String engine = null;
            if (request.getType() == JsonRequest.Type.Translate) {
                if (jsonResponse.getTranslate() != null) {
                    engine = jsonResponse.getTranslate().getEngine();
                }
            } else if (request.getType() == JsonRequest.Type.Synthesize) {
                if (jsonResponse.getSynthesize() != null) {
                    engine = jsonResponse.getSynthesize().getEngine();
                }
            } else {
                if (jsonResponse.getSpeech() != null) {
                    engine = jsonResponse.getSpeech().getEngine();
                }
            }
            if (jsonResponse.getCode() == JsonResponse.Status.Ready.getCode()) {
                // Only request types other than Synthesize and Translate start the audio sender on
                // Ready.
                if (request.getType() != JsonRequest.Type.Synthesize && request.getType() != JsonRequest.Type.Translate) {
                    doReady();
                }
            } else if (jsonResponse.getCode() == JsonResponse.Status.Completed.getCode()) {
                listener.onCompleted(NetSessionContext.this, session, engine);
                tcpClient.disconnect(null);
            } else if (jsonResponse.getCode() == JsonResponse.Status.RecognizeResult.getCode()) {
                JsonResponse.Speech result = jsonResponse.getSpeech();
                listener.onRecognizeResult(NetSessionContext.this, session, result.getIsLast(), result.getrText(), result.gettText(),engine);
            } else if (jsonResponse.getCode() == JsonResponse.Status.TranslateResult.getCode()) {
                JsonResponse.Translate translate = jsonResponse.getTranslate();
                // When the server returns corrected text for a translate request, the request's
                // own text is placed in the result as the original before the callback.
                if (null != translate.getCorrectedText() && request instanceof JsonTranslateRequest) {
                    translate.setOriginalText(((JsonTranslateRequest) request).getText());
                }
                listener.onTranslateResult(NetSessionContext.this, session, translate.gettText(), translate,engine);
                //翻译完毕之后
                tcpClient.disconnect(null);
            } else if (jsonResponse.getCode() > JsonResponse.Status.Error.getCode()) {
                listener.onError(NetSessionContext.this, session, engine, jsonResponse.getCode(), jsonResponse.getMessage());
                if (jsonResponse.getCode() == JsonResponse.Status.InvalidAuthorization.getCode()) {
                    logD("认证失败");
                }
                tcpClient.disconnect(new TmkEngineException(JsonResponse.Status.get(jsonResponse.getCode())));
            }
        }

        @Override
        public void onSocketReceive(TmkPacket packet) {
            boolean isOpus = false;
            if (request instanceof JsonRecognizeRequest) {
                isOpus = ((JsonRecognizeRequest) request).isOpus();
            }
            if (packet.getType() == TmkPacket.BODY_JSON) {
                JsonResponse jsonResponse = JsonResponse.parse((String) packet.get());
                onSocketJsonFrame(packet.getSession(), jsonResponse);

            } else if (packet.getType() == TmkPacket.BODY_SOUND) {
                onSocketSoundFrame(packet.getSession(), (byte[]) packet.get());
            }

        }

        @Override
        public void onSocketSoundFrame(long session, byte[] soundData) {
            JsonSynthesizeRequest sr = (JsonSynthesizeRequest) request;

            if (sr.isTTSOpus()) {
                try {
                    byte[] reallyData = OpusUtil.decode(soundData, getOpusEncoder());
                    soundData = reallyData;
                } catch (Exception e) {
                }
            }

            if (listener != null) {
                listener.onSynthesizeBuffer(NetSessionContext.this, session, soundData, soundData.length);
            }
        }

    };

    private void doReady() {
        // One sender thread per Ready. It exits after taking the zero-length end marker, or when
        // interrupted on cancel or disconnect.
        senderThread = new Thread(() -> sendAudioLoop());
        senderThread.start();
    }

    /**
     * volatile so that stopSenderThread, called from other threads, sees the thread doReady last
     * started.
     */
    private volatile Thread senderThread;

    private void stopSenderThread() {
        // Reading the field once into a local means the null check and the interrupt act on the
        // same thread object.
        Thread t = senderThread;
        if (t != null) {
            t.interrupt();
        }
    }

    /**
     * Unbounded, so put() does not block here; a zero-length array is the end-of-audio marker.
     */
    private LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();

    private void sendAudioLoop() {
        // take() blocks until audio arrives. The empty marker is itself written to the server
        // before the loop exits, so the server sees the end of the audio.
        while (true) {
            try {
                byte[] data = audioQueue.take();
                doWrite(new TmkPacket(session, data, ++pcmPacketIndex), true);

                // 最后一段数据长度为 0
                if (data.length == 0) {
                    break;
                }

            } catch (InterruptedException e) {
                // An interrupt ends the loop, as the session was cancelled or disconnected.
                e.printStackTrace();
                break;
            }
        }
    }

    private void clearTmkClientListener() {
        tcpClient.setListener(null);
    }

    /**
     * Audio still waiting in audioQueue is not sent once the sender thread is interrupted.
     */
    public void cancel() {
        cancelled = true;
        tcpClient.disconnect(null);
        stopSenderThread();
    }

    /**
     * For audio, the bytes sent are converted to seconds at 2 bytes per sample and 16000 samples
     * per second. Raw 32000 bytes gives 32000/2/16000 = 1.0 s, and Opus 2000 bytes gives
     * 2000*16/2/16000 = 1.0 s.
     */
    public void doWrite(TmkPacket packet, boolean isAudioData) {

        boolean isRecognizeOpus = false;
        if (request instanceof JsonRecognizeRequest) {
            isRecognizeOpus = ((JsonRecognizeRequest) request).isOpus();
        }

        if (isAudioData) {
            if (null == netTrafficStats) {
                netTrafficStats = new NetTrafficStats(this.session);
                netTrafficStats.start();
            }

            nBytesWrote += packet.getBody().length;
            int nAudioBytes = nBytesWrote;
            float nAudioBytes_s;
            if (isRecognizeOpus)
                nAudioBytes_s = (float) (nAudioBytes * OpusCompressionRatio / 2.0 / 16000.0);
            else
                nAudioBytes_s = (float) (nAudioBytes / 2.0 / 16000.0);
            // Logs only when the computed seconds are an exact multiple of 5.
            if (nAudioBytes_s % 5.0f == 0) {
                logD("已发送数据: " + nAudioBytes_s + "s");
            }
            // A zero-length body is the end marker, so the traffic stats are stopped and the
            // totals for the session are logged.
            if (packet.getBody().length == 0) {
                float speedPerS = netTrafficStats.stop();
                logD("发送空包(停止识别), 本次识别数据: " + nAudioBytes_s + "s(" + nBytesWrote + "bytes) kbps: " + speedPerS);
            }
        }
        tcpClient.write(packet);
    }

    public ContextListener getListener() {
        return listener;
    }

    public JsonRequest getRequest() {
        return request;
    }

    public long getSession() {
        return session;
    }

    public TmkClient getTcpClient() {
        return tcpClient;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public boolean isStopped() {
        return stopped;
    }

    public void logD(String content) {
        TmkLogger.d("任务[" + session + "]" + content);
    }

    public void logE(String content) {
        TmkLogger.e("任务[" + session + "]" + content);
    }

    /**
     * The ratio 16 equals bytesIn20ms/encodeSize, 640/40. 640 bytes is 320 two-byte samples, which
     * is 20 ms at 16000 samples per second.
     */
    int OpusCompressionRatio = 16;
    int bytesIn20ms = 640;//每20ms的数据
    int encodeSize = 40;
    int nPacketPerSend = 1;

    /**
     * Scratch buffers are reused across calls; the synchronized writeAudioCache and putSendQueue
     * keep callers from sharing them at the same time.
     */
    byte[] decodePacket = new byte[bytesIn20ms];
    byte[] encodePacket = new byte[encodeSize];
    byte[] decodePackets = new byte[bytesIn20ms];
    byte[] encodePackets = new byte[encodeSize];
    /**
     * Holds PCM left over between writeAudio calls until a whole frame or chunk is available.
     */
    RingBuffer cache = new RingBuffer(bytesIn20ms * 10);

    /**
     * Frame n of 640 bytes is read from inputData at n*640, and its encoding is copied into
     * outputData at n*40. An encoding error is logged and the loop goes on.
     */
    public synchronized void putSendQueue(byte[] inputData, byte[] outputData, int nPacket, boolean isLast) throws InterruptedException {
        for (int n = 0; n < nPacket; n++) {
            System.arraycopy(inputData, n * bytesIn20ms, decodePacket, 0, bytesIn20ms);
            try {
                getOpusEncoder().encode(decodePacket, bytesIn20ms / 2, encodePacket);
            } catch (OpusException | AssertionError e) {
                logE("opus编码异常: " + e.getLocalizedMessage());
                e.printStackTrace();
            }
            System.arraycopy(encodePacket, 0, outputData, n * encodeSize, encodeSize);
        }
        // The copy keeps queued data separate from outputData, which callers reuse on the next
        // call.
        audioQueue.put(Arrays.copyOf(outputData, outputData.length));
        //如果是最后一个数据，放入一个空数据标记结束
        if (isLast) {
            audioQueue.put(new byte[0]);
        }
    }

    public void setListener(ContextListener listener) {
        this.listener = listener;
    }

    public void setRequest(JsonRequest request) {
        this.request = request;
    }

    /**
     * The session is the decimal concatenation of Prefix, uniqueId and a four-digit tail from 1000
     * to 9999, and it must parse as a long or parseLong throws NumberFormatException. request and
     * tcpClient must already be set, because both receive the new session.
     */
    public void setSession(long uniqueId) {
        int tail = new Random().nextInt(9000) + 1000;
        long session = Long.parseLong(TmkSpeechClient.Prefix + uniqueId + tail);
        this.session = session;
        this.request.session = session;
        tcpClient.setSession(session);
    }

    public void setTcpClient(TmkClient tcpClient) {
        this.tcpClient = tcpClient;
    }

    public void start() {
        // Zero means no session has been set, so the current time in milliseconds becomes
        // uniqueId.
        if (session == 0) {
            setSession(System.currentTimeMillis());
        }
        tcpClient.setListener(tmkClientListener);
        logD("将连接服务器 " + tcpClient.getHost() + ":" + tcpClient.getPort());
        tcpClient.connect();
    }

    public void stop() {
        stopped = true;
        // ASR requests flush the cached audio and queue the end marker, so the server ends
        // recognition on its own. Other request types just disconnect.
        if (request.getType().isAsr()) {
            try {
                writeAudioCache(true, new byte[0]);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } else {
            tcpClient.disconnect(null);
        }
    }

    /**
     * Copying lets the caller reuse its array at once. If the thread is interrupted, the chunk is
     * dropped after a stack trace.
     */
    public void writeAudio(byte[] data) {
        try {
            byte[] newData = new byte[data.length];
            System.arraycopy(data, 0, newData, 0, data.length);
            writeAudioCache(false, newData);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public synchronized void writeAudioCache(boolean isLast, byte[] data) throws InterruptedException {
        // The cast requires request to be a JsonRecognizeRequest.
        if (((JsonRecognizeRequest) request).isOpus()) {
            cache.write(data);//存放reminder

            // With nPacketPerSend at 1, each whole 640-byte frame in the cache is encoded to 40
            // bytes and queued on its own.
            while (cache.readable() >= bytesIn20ms * nPacketPerSend) {

                cache.read(decodePackets);
                putSendQueue(decodePackets, encodePackets, nPacketPerSend, isLast);
            }
            if (isLast) {
                // After the loop fewer than 640 bytes remain, so a partial remainder rounds up to
                // one frame. For example, 360 leftover bytes give nPacket 1 and a 640-byte buffer.
                int nPacket = cache.readable() / bytesIn20ms;
                double ddd = cache.readable() % bytesIn20ms;
                if (ddd != 0) {
                    nPacket++;
                }
                byte[] decodePacketsLast = new byte[bytesIn20ms * nPacket];
                cache.read(decodePacketsLast);
                byte[] encodePacketsLast = new byte[encodeSize * nPacket];
                putSendQueue(decodePacketsLast, encodePacketsLast, nPacket, isLast);
            }
        }else{
            cache.write(data);//存放reminder
            // Raw PCM is queued in 3200-byte chunks, which is 3200/2/16000 = 0.1 s each.
            while (cache.readable() >= 3200) {
                byte[] decodePacketsLast = new byte[3200];
                cache.read(decodePacketsLast);
                audioQueue.put(decodePacketsLast);
            }
            if (isLast) {
                byte[] decodePacketsLast = new byte[3200];
                cache.read(decodePacketsLast);
                audioQueue.put(decodePacketsLast);
                audioQueue.put(new byte[0]);
            }
        }
    }


    /**
     * Session callbacks; each call passes the context and its session id, and engine may be null.
     */
    public interface ContextListener {
        void onRecognizeResult(NetSessionContext sessionContext, long session, boolean isLast, String rText, String tText, String engine);

        void onSynthesizeBuffer(NetSessionContext sessionContext, long session, byte[] data, int count);

        void onError(NetSessionContext sessionContext, long session, String engine, int code, String message);

        void onTranslateResult(NetSessionContext sessionContext, long session, String translate, JsonResponse.Translate response,String engine);

        void onCompleted(NetSessionContext sessionContext, long session, String engine);

    }
}

package stubs.speech;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Stands in for the speech servers that the engine client (co.rendania.tmkengine) reaches over
 * netty: a server on a free localhost port speaking the client's 3.x frames (int 0xffffffe, byte
 * type 0 JSON / 1 sound, long session, int sequence, int length, body).
 *
 * One connection carries one request, the first JSON frame. Recognition and speech translation
 * answer Ready, take the audio (20 ms opus frames of 40 bytes, or PCM) until an empty frame, and
 * hear it as ToneVoice speech: partial results while it arrives, the final one (with its
 * translation for speech translation) at the end, then Completed. Translation answers with the
 * text translated by the WordList. Synthesis speaks the text in the requested voice and sends it
 * back (opus frames of 80 bytes when asked), then Completed. A language the word list lacks is
 * refused with the protocol's unsupported-language codes.
 *
 * The app reaches it through EngineHost: pass (host(), port()) to AiSpeechManager.create, or list
 * it in the route list the backend serves (system property backend.speech.routes =
 * "127.0.0.1:port:code").
 */
public final class SpeechServer implements AutoCloseable {
    static final int SYN = 0xffffffe;
    static final int HEADER = 21;
    static final byte JSON = 0;
    static final byte SOUND = 1;
    public static final String ENGINE = "standin";

    static final int READY = 1000, COMPLETED = 1001, RECOGNIZE_RESULT = 1002, TRANSLATE_RESULT = 1003;
    static final int INVALID_PARAMETERS = 2003, UNSUPPORTED_TRANSLATION = 2004, UNSUPPORTED_RECOGNITION = 2005,
            UNSUPPORTED_SYNTHESIS = 2006, ILLEGAL_REQUEST = 2008;

    private final NioEventLoopGroup group = new NioEventLoopGroup(2);
    private final Channel channel;

    /** One frame as it travels. */
    static final class Frame {
        final byte type;
        final long session;
        final byte[] body;

        Frame(byte type, long session, byte[] body) {
            this.type = type;
            this.session = session;
            this.body = body;
        }
    }

    public SpeechServer() throws InterruptedException {
        channel = new ServerBootstrap()
                .group(group)
                .channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new Decoder(), new Encoder(), new Session());
                    }
                })
                .bind("127.0.0.1", 0).sync().channel();
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return ((InetSocketAddress) channel.localAddress()).getPort();
    }

    @Override
    public void close() {
        channel.close().syncUninterruptibly();
        group.shutdownGracefully();
    }

    static final class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
            if (in.readableBytes() < HEADER) {
                return;
            }
            in.markReaderIndex();
            int syn = in.readInt();
            byte type = in.readByte();
            long session = in.readLong();
            in.readInt();
            int length = in.readInt();
            if (syn != SYN || length < 0) {
                ctx.close();
                return;
            }
            if (in.readableBytes() < length) {
                in.resetReaderIndex();
                return;
            }
            byte[] body = new byte[length];
            in.readBytes(body);
            out.add(new Frame(type, session, body));
        }
    }

    static final class Encoder extends MessageToByteEncoder<Frame> {
        @Override
        protected void encode(ChannelHandlerContext ctx, Frame f, ByteBuf out) {
            out.writeInt(SYN);
            out.writeByte(f.type);
            out.writeLong(f.session);
            out.writeInt(0);
            out.writeInt(f.body.length);
            out.writeBytes(f.body);
        }
    }

    /** One connection: its request and, for recognition, the audio heard so far. */
    static final class Session extends SimpleChannelInboundHandler<Frame> {
        private JsonObject request;
        private String type;
        private long session;
        private boolean opus;
        private OpusDecoder decoder;
        private short[] pcm = new short[16000 * 4];
        private int samples;
        private String lastHeard = "";
        private int heardUpTo;

        @Override
        protected void channelRead0(ChannelHandlerContext ctx, Frame f) throws Exception {
            if (request == null) {
                if (f.type != JSON) {
                    error(ctx, ILLEGAL_REQUEST, "first frame must be the request");
                    return;
                }
                request = JsonParser.parseString(new String(f.body, StandardCharsets.UTF_8)).getAsJsonObject();
                session = f.session;
                type = str(request, "type");
                start(ctx);
            } else if (f.type == SOUND && isAsr()) {
                if (f.body.length == 0) {
                    finish(ctx);
                } else {
                    hearAudio(f.body);
                    // A partial result for every half second of new audio.
                    if (samples - heardUpTo >= 8000) {
                        heardUpTo = samples;
                        String heard = ToneVoice.hear(pcm, samples);
                        if (!heard.isEmpty() && !heard.equals(lastHeard)) {
                            lastHeard = heard;
                            send(ctx, speech(heard, null, false));
                        }
                    }
                }
            }
        }

        private boolean isAsr() {
            return "Recognize".equals(type) || type.endsWith("SpeechTranslation");
        }

        private void start(ChannelHandlerContext ctx) {
            String src = firstCode(request.get("srcCode"));
            WordList words = WordList.get();
            if (type == null) {
                error(ctx, INVALID_PARAMETERS, "no type");
            } else if (isAsr()) {
                if (!words.supports(src)) {
                    error(ctx, UNSUPPORTED_RECOGNITION, "unsupported recognition language " + src);
                    return;
                }
                if (type.endsWith("SpeechTranslation") && !words.supports(firstCode(request.get("dstCode")))) {
                    error(ctx, UNSUPPORTED_TRANSLATION, "unsupported translation language " + request.get("dstCode"));
                    return;
                }
                opus = request.has("opus") && request.get("opus").getAsBoolean();
                send(ctx, status(READY));
            } else if ("Translate".equals(type)) {
                String dst = str(request, "dstCode");
                if (!words.supports(src) || !words.supports(dst)) {
                    error(ctx, UNSUPPORTED_TRANSLATION, "unsupported translation language " + src + " -> " + dst);
                    return;
                }
                JsonObject r = status(TRANSLATE_RESULT);
                JsonObject t = new JsonObject();
                t.addProperty("engine", ENGINE);
                t.addProperty("tText", words.translate(str(request, "text"), src, dst));
                r.add("translate", t);
                send(ctx, r);
            } else if ("Synthesize".equals(type)) {
                if (!words.supports(src)) {
                    error(ctx, UNSUPPORTED_SYNTHESIS, "unsupported synthesis language " + src);
                    return;
                }
                synthesize(ctx, src);
            } else {
                error(ctx, ILLEGAL_REQUEST, "unknown type " + type);
            }
        }

        private void synthesize(ChannelHandlerContext ctx, String src) {
            short[] voice = ToneVoice.speak(str(request, "text"), str(request, "gender"));
            boolean ttsOpus = request.has("ttsOpus") && request.get("ttsOpus").getAsBoolean();
            try {
                OpusEncoder encoder = null;
                if (ttsOpus) {
                    encoder = new OpusEncoder(16000, 1, OpusApplication.OPUS_APPLICATION_VOIP);
                    encoder.setBitrate(32000);
                    encoder.setUseVBR(false);
                }
                // A second of speech per frame sent.
                for (int at = 0; at < voice.length; at += 16000) {
                    int n = Math.min(16000, voice.length - at);
                    byte[] body;
                    if (encoder != null) {
                        int frames = (n + 319) / 320;
                        short[] padded = new short[frames * 320];
                        System.arraycopy(voice, at, padded, 0, n);
                        body = new byte[frames * 80];
                        for (int i = 0; i < frames; i++) {
                            encoder.encode(padded, i * 320, 320, body, i * 80, 80);
                        }
                    } else {
                        body = new byte[n * 2];
                        for (int i = 0; i < n; i++) {
                            body[2 * i] = (byte) voice[at + i];
                            body[2 * i + 1] = (byte) (voice[at + i] >> 8);
                        }
                    }
                    ctx.write(new Frame(SOUND, session, body));
                }
                JsonObject done = status(COMPLETED);
                JsonObject s = new JsonObject();
                s.addProperty("engine", ENGINE);
                done.add("synthesize", s);
                send(ctx, done);
            } catch (OpusException e) {
                error(ctx, 2009, "synthesis failed: " + e.getMessage());
            }
        }

        private void hearAudio(byte[] body) throws OpusException {
            if (opus) {
                if (decoder == null) {
                    decoder = new OpusDecoder(16000, 1);
                }
                short[] frame = new short[320];
                for (int at = 0; at + 40 <= body.length; at += 40) {
                    int n = decoder.decode(body, at, 40, frame, 0, 320, false);
                    append(frame, n);
                }
            } else {
                short[] s = new short[body.length / 2];
                for (int i = 0; i < s.length; i++) {
                    s[i] = (short) ((body[2 * i] & 0xff) | (body[2 * i + 1] << 8));
                }
                append(s, s.length);
            }
        }

        private void append(short[] s, int n) {
            if (samples + n > pcm.length) {
                short[] bigger = new short[Math.max(pcm.length * 2, samples + n)];
                System.arraycopy(pcm, 0, bigger, 0, samples);
                pcm = bigger;
            }
            System.arraycopy(s, 0, pcm, samples, n);
            samples += n;
        }

        private void finish(ChannelHandlerContext ctx) {
            String heard = ToneVoice.hear(pcm, samples);
            if (!heard.isEmpty()) {
                String translation = null;
                if (type.endsWith("SpeechTranslation")) {
                    translation = WordList.get().translate(heard, firstCode(request.get("srcCode")), firstCode(request.get("dstCode")));
                }
                send(ctx, speech(heard, translation, true));
            }
            JsonObject done = status(COMPLETED);
            JsonObject s = new JsonObject();
            s.addProperty("engine", ENGINE);
            done.add("speech", s);
            send(ctx, done);
        }

        private JsonObject speech(String rText, String tText, boolean isLast) {
            JsonObject r = status(RECOGNIZE_RESULT);
            JsonObject s = new JsonObject();
            s.addProperty("engine", ENGINE);
            s.addProperty("rText", rText);
            if (tText != null) {
                s.addProperty("tText", tText);
            }
            s.addProperty("isLast", isLast);
            r.add("speech", s);
            return r;
        }

        private static JsonObject status(int code) {
            JsonObject r = new JsonObject();
            r.addProperty("code", code);
            return r;
        }

        private void error(ChannelHandlerContext ctx, int code, String message) {
            JsonObject r = status(code);
            r.addProperty("message", message);
            send(ctx, r);
        }

        private void send(ChannelHandlerContext ctx, JsonObject json) {
            ctx.writeAndFlush(new Frame(JSON, session, new Gson().toJson(json).getBytes(StandardCharsets.UTF_8)));
        }

        private static String str(JsonObject o, String key) {
            JsonElement e = o.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** Multi-language requests carry arrays of codes; the first one is the speaker's. */
        private static String firstCode(JsonElement e) {
            if (e == null || e.isJsonNull()) {
                return null;
            }
            if (e.isJsonArray()) {
                JsonArray a = e.getAsJsonArray();
                return a.size() == 0 ? null : a.get(0).getAsString();
            }
            return e.getAsString();
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }
}

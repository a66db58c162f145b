/*
 * Wraps one Netty TCP connection to a speech engine for a single session and reports its life
 * cycle to a TmkClientListener. connect builds an NIO event loop and a pipeline of idle detection,
 * packet decoder, packet encoder and TmkClientHandler, then blocks until the socket connects. The
 * handler stores the channel context on activation, forwards decoded packets to the listener and
 * sends the packets given to write. Connect errors, send errors, pipeline exceptions and the idle
 * timeout all lead to disconnect, which notifies the listener and shuts down the event loop.
 * disconnect calls the listener without a null check, so setListener must run before connect.
 */
package co.rendania.tmkengine.NettyClient;

import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.TmkPacket;
import co.rendania.tmkengine.utils.TmkLogger;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.ssl.SslContext;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;

public final class TmkClient {
    /**
     * Only onConnected, onSocketReceive and onFinishedOrDisconnected are invoked by this class;
     * handler callbacks run on the Netty event loop thread.
     */
    public interface TmkClientListener {
        void onConnected();
        void onFinishedOrDisconnected(TmkEngineException exception);
        void onSocketReceive(TmkPacket packet);
        void onSocketSoundFrame(long session, byte[] audioBytes);
        void onSocketJsonFrame(long session, JsonResponse jsonResponse);
    }
    /**
     * Carries the reason a session ended: either a throwable or a server status, with the other
     * field left null. It is a plain holder, not a Throwable, and disconnect(null) passes no
     * holder at all.
     */
    public static class TmkEngineException {
        public Throwable cause;
        public JsonResponse.Status status;
        public TmkEngineException(Throwable cause) {
            this.cause = cause;
        }
        public TmkEngineException(JsonResponse.Status status) {
            this.status = status;
        }
    }

    /**
     * Created lazily by getTmkClientHandler during pipeline setup and cleared by disconnect, so
     * while it is null write returns false.
     */
    private TmkClientHandler clientHandler;
    private TmkClientIdleHandler clientIdleHandler;
    /**
     * Read when the channel is initialised, so setHost or setPort only affects a later connect.
     */
    private String HOST;
    private int PORT;
    private long session;
    /**
     * Set by connect and nulled once the close path shuts it down; connect treats a non-null value
     * as a sign that it already ran.
     */
    private NioEventLoopGroup group;
    private TmkClientListener listener;

    public TmkClient(String host, int port, long session) {
        HOST = host;
        PORT = port;
        this.session = session;
    }

    /**
     * 返回false, 表示重复连接或连接已断开
     * 连接失败时通过监听器回调断开事件
     */
    public boolean connect() {

        // A leftover group means connect already ran on this instance; it returns false without
        // touching the existing channel.
        if (group != null) {
            if (group.isShutdown()) {
                logE("连接已断开, 无法再连接: " + HOST + ":" + PORT);
            } else {
                logD("请勿重复连接: " + HOST + ":" + PORT);
            }
            return false;
        }
        group = new NioEventLoopGroup();
        try {
            final SslContext sslCtx = SslUtil.buildSslContext();
            Bootstrap bootstrap = new Bootstrap();
            // A connection attempt gives up after 10 seconds, and that timeout surfaces as an
            // exception from sync below.
            bootstrap.option(ChannelOption.CONNECT_TIMEOUT_MILLIS, 10000);
            bootstrap
                    .group(group)
                    .channel(NioSocketChannel.class)
                    .handler(new ChannelInitializer<SocketChannel>() {
                        @Override
                        public void initChannel(SocketChannel ch) throws Exception {
                            // Inbound bytes pass SSL, then idle tracking, then the decoder before
                            // reaching the handler, while packets written by the handler go
                            // through the encoder back toward the socket. The idle handler sits
                            // ahead of the codecs so it counts raw reads and writes.
                            ChannelPipeline pipeline = ch.pipeline();
                            if (sslCtx != null) {
                                pipeline.addLast(sslCtx.newHandler(ch.alloc(), HOST, PORT));
                            }
                            pipeline.addLast(getTmkClientIdleHandler());
                            pipeline.addLast(new TmkPacketDecoder());
                            pipeline.addLast(new TmkPacketEncoder());
                            pipeline.addLast(getTmkClientHandler());
                        }
                    });
            // sync blocks the calling thread until the TCP connect finishes and rethrows its
            // failure, so connect should not be called from a Netty event loop thread.
            bootstrap.connect(HOST, PORT).sync();
            return true;
        } catch (CertificateException | SSLException e) {
            // 报证书异常
            logE("证书异常(CertificateException | SSLException): " + e.getLocalizedMessage());
            e.printStackTrace();
            // A failure here happens before channelActive, so the handler context is still null
            // and disconnect notifies the listener directly.
            disconnect(new TmkEngineException(e));
        } catch (Exception e) {
            // 连接超时异常: ConnectTimeoutException
            // 连接断开异常：SocketException: Network is unreachable, SocketException Host is unresolved
            logE("连接等异常(ConnectTimeoutException | IOException): " + e.getLocalizedMessage());
            e.printStackTrace();
            disconnect(new TmkEngineException(e));
        }
        return true;
    }

    /**
     * 关闭通道, 回调[连接关闭监听]并释放 EventLoopGroup
     */
    public void disconnect(TmkEngineException exception) {
        // With a captured channel, the listener call and group shutdown are deferred to the close
        // future, so they run only after the channel has actually closed. Without one they happen
        // at once. Any exception raised here is printed and swallowed.
        try {
            if (clientHandler != null && clientHandler.ctx != null) {
                clientHandler.ctx.channel().closeFuture().addListener((ChannelFutureListener) future -> {
                    logE("监听到连接被关闭, 若是主动调用 close (接下来会打印主动关闭)触发则无需理会");
                    listener.onFinishedOrDisconnected(exception);
                    if (group != null) {
                        // The group is nulled after shutdown, so a later connect on this instance
                        // builds a new loop.
                        group.shutdownGracefully();
                        group = null;
                    }
                });
                clientHandler.ctx.channel().close();
                clientHandler.ctx.channel().disconnect();
                // Clearing the handler makes later write calls return false and sends any further
                // disconnect call down the direct branch.
                clientHandler = null;

            } else {
                listener.onFinishedOrDisconnected(exception);
                if (group != null) {
                    group.shutdownGracefully();
                    group = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHost() {
        return HOST;
    }

    public int getPort() {
        return PORT;
    }

    public long getSession() {
        return session;
    }

    /**
     * One handler per client: the instance added to the pipeline is the same one that write and
     * disconnect reach through the field.
     */
    public TmkClientHandler getTmkClientHandler() {
        if (clientHandler == null) {
            clientHandler = new TmkClientHandler();
        }
        return clientHandler;
    }

    /**
     * Lazily creates one idle handler and reuses it for this client.
     */
    public TmkClientIdleHandler getTmkClientIdleHandler() {
        if (clientIdleHandler == null) {
            clientIdleHandler = new TmkClientIdleHandler();
        }
        return clientIdleHandler;
    }

    /**
     * Prefixes each message with the session so logs from concurrent tasks can be told apart.
     */
    public void logD(String debug) {
        TmkLogger.d("任务[" + session + "]" + debug);
    }

    public void logE(String error) {
        TmkLogger.e("任务[" + session + "]" + error);
    }

    public void setHost(String host) {
        HOST = host;
    }

    public void setListener(TmkClientListener listener) {
        this.listener = listener;
    }

    public void setPort(int port) {
        PORT = port;
    }

    public void setSession(long session) {
        this.session = session;
    }

    /**
     * Returns false when no handler exists yet or after disconnect, otherwise whatever sendMsg
     * reports.
     */
    public boolean write(TmkPacket packet) {
        if (clientHandler != null) {
            // 发包
            return clientHandler.sendMsg(packet);
        }
        return false;
    }

    /**
     * Depends on the context captured in channelActive; every send before that point is refused.
     */
    public class TmkClientHandler extends SimpleChannelInboundHandler<TmkPacket> {
        /**
         * Counts consecutive sends refused because the channel was not active; the next send on an
         * active channel resets it.
         */
        private int mHandlerActiveNum = 0;
        private ChannelHandlerContext ctx;
        /**
         * Attached to each write. A failed write on a still-active channel ends the session with
         * its cause, while a failure after the channel went inactive is only logged.
         */
        private final ChannelFutureListener packetSender = future -> {
            if (!future.isSuccess()) {
                if (!ctx.channel().isActive()) {
                    logE("socket 通道未被激活/已断开, 不再抛出异常");
                } else {
                    logE("发送异常: " + future.cause().getLocalizedMessage());
                    future.cause().printStackTrace();
                    disconnect(new TmkEngineException(future.cause()));
                }
            }
        };

        @Override
        public void channelRead0(ChannelHandlerContext ctx, TmkPacket jsonAudioResonse) {
            // 处理连接后收到的消息
            if (listener == null) {
                // Packets that arrive while no listener is set are logged and then dropped.
                logE("!!!监听器为空, 仍然收到消息: " + (String) jsonAudioResonse.get());
            }

            if (listener != null) {
                // 回调给外层
                listener.onSocketReceive(jsonAudioResonse);
            }
        }

        @Override
        public void channelActive(ChannelHandlerContext ctx) {
            // This is the first point where the connection is usable; sendMsg and disconnect reach
            // the channel through the stored context.
            this.ctx = ctx;

            // 触发连接成功事件回调
            if (listener != null) {
                // 回调给外层
                listener.onConnected();
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            // Any exception raised in the pipeline, including errors from the decoder, ends the
            // session with that cause.
            cause.printStackTrace();
            disconnect(new TmkEngineException(cause));
        }

        private void sendNumbersTest() {
            ChannelFuture future = null;
            for (int i = 0; i < 4096; i++) {
                future = ctx.write(i);
            }
            future.addListener(packetSender);
            ctx.flush();
        }

        public boolean sendMsg(TmkPacket packet) {
            if (ctx == null || !ctx.channel().isActive()) {
                // Example: with no active channel, the first nine calls only log and return false,
                // and the tenth also calls disconnect(null), so the listener receives a null
                // exception.
                if (++mHandlerActiveNum >= 10) {
                    disconnect(null);
                }
                logE("socket 通道未被激活/已断开, 不再发送数据");
                return false;
            } else {
                mHandlerActiveNum = 0;
            }
            // Each packet is flushed as soon as it is written. The outcome is reported later to
            // packetSender, so true means the packet was queued, not that it was delivered.
            ctx.write(packet).addListener(packetSender);
            ctx.flush();
            return true;
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
            if (evt instanceof IdleStateEvent) {
                IdleStateEvent e = (IdleStateEvent) evt;
                logE("idle 空闲检测事件(读空闲会超时关闭): " + e.state());
                // With these settings only ALL_IDLE can fire. Read and write idle times of zero
                // disable those checks in IdleStateHandler, so 8 seconds without any read or write
                // ends the session as a server timeout.
                switch (e.state()) {
                    case READER_IDLE:
                        break;
                    case ALL_IDLE:
                        disconnect(new TmkEngineException(JsonResponse.Status.ServerResponeTimeout));
                        break;
                }
            } else {
                // Other user events continue down the pipeline unchanged.
                super.userEventTriggered(ctx, evt);
            }
        }
    }

    /**
     * The times are in seconds, the unit used by IdleStateHandler's int constructor.
     */
    public class TmkClientIdleHandler extends IdleStateHandler {
        private static final int ALL_IDLE_TIME = 8;
        private static final int READ_IDLE_TIME = 0;
        private static final int WRITE_IDLE_TIME = 0;

        public TmkClientIdleHandler() {
            super(
                    READ_IDLE_TIME, WRITE_IDLE_TIME, ALL_IDLE_TIME
            );
        }
    }
}

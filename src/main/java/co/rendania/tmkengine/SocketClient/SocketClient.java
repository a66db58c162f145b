/*
 * Plain TCP client for a framed protocol: connect() opens a socket to host:port (default 7889),
 * tells the listener, then starts a background thread that reads frames and passes JSON or sound
 * bodies to the listener. Outgoing frames are written and flushed right away on the caller's
 * thread. Host and listener must be set before connect(), and the write methods work only after
 * connect() succeeds, because the output stream is null until then. The reader thread ends itself
 * and calls onFinishedOrDisconnected when a frame read returns -1.
 */
package co.rendania.tmkengine.SocketClient;

import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.NettyClient.TmkClient;
import co.rendania.tmkengine.TmkPacket;
import co.rendania.tmkengine.TmkPacket3x;
import co.rendania.tmkengine.utils.TmkLogger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;

public class SocketClient {
    private String host;
    private int port=7889;
    private LinkedBlockingQueue<byte[]> writeQueue = new LinkedBlockingQueue<>();
    private TmkClient.TmkClientListener listener ;
    private Socket socket;
    private DataInputStream dataInputStream;
    private OutputStream outputStream;

    public SocketClient() {
    }

    public void write(long session_id, String data){
        write(new TmkPacket(session_id,data));
    }
    public void write(long session_id, byte[] data){
        write(new TmkPacket(session_id,data));
    }

    /**
     * Serializes the whole packet and flushes it at once. An IOException is printed and swallowed,
     * so callers get no sign that the write failed.
     */
    private void write(TmkPacket packet) {
        try {
            byte[] bytes = packet.toByteArray();
            outputStream.write(bytes);
            outputStream.flush();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //线程读取服务器反馈数据，json or audio
    private void runReadThread(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A new packet object is made for each frame. Frames whose body type is neither
                // JSON nor sound are read and then dropped.
                while (true) {
                    TmkPacket3x tmkPacket = new TmkPacket();
                    int n = tmkPacket.read(dataInputStream);
                    // -1 from read means the stream has ended, so the listener is told once with a
                    // null argument and the thread exits.
                    if(n== -1){
                        //finish inputstream
                        listener.onFinishedOrDisconnected(null);
                        TmkLogger.d("读线程退出");
                        break;
                    }
                    if(tmkPacket.getType() == TmkPacket3x.BODY_JSON) {
                        listener.onSocketJsonFrame(tmkPacket.getSession(),JsonResponse.parse((String) tmkPacket.get()));
                    } else if(tmkPacket.getType() == TmkPacket3x.BODY_SOUND) {
                        listener.onSocketSoundFrame(tmkPacket.getSession(),(byte[])tmkPacket.get());
                    }

                }
            }
        }).start();
    }

    /**
     * onConnected fires before the reader thread starts, so the listener always hears about the
     * connection before any frame. On IOException, including an unresolvable host, it returns
     * false and the listener is not called.
     */
    public boolean connect() {
        try {
            TmkLogger.d("connect: "+host+":"+port);
            InetAddress addr = InetAddress.getByName(host);
            socket = new Socket(addr,port);
            outputStream = socket.getOutputStream();
            dataInputStream = new DataInputStream(socket.getInputStream());
            listener.onConnected() ;
            runReadThread();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Closes input, output, then socket. An IOException from an earlier close skips the later
     * ones.
     */
    public void disconnect(){
        try {
            if (dataInputStream != null) {
                dataInputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
            if (socket != null) {
                TmkLogger.d("socket: "+socket.isConnected());
                socket.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }



    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    public void setHost(String host) {
        this.host = host;
    }
    public void setListener(TmkClient.TmkClientListener listener) {
        this.listener = listener;
    }
    public void setPort(int port) {
        this.port = port;
    }
}

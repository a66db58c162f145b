/*
 * Checks the engine's wire format and how the client streams audio over it. TmkPacket bytes are
 * compared byte by byte, then fed to TmkPacketDecoder in two pieces and once with a broken marker.
 * streamAudio runs a one-connection local server on a second thread; it answers the client's
 * opening frame with a Ready JSON packet and records every audio frame up to the empty one. The
 * two audio tests drive the shared TmkSpeechClient through it. The last test lets SocketClient
 * connect to a bare server socket that sends one sound packet and closes.
 */
package co.rendania.speech;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.rendania.tmkengine.JsonResponse;
import co.rendania.tmkengine.NetSessionContext;
import co.rendania.tmkengine.TmkPacket;
import co.rendania.tmkengine.TmkSpeechClient;
import co.rendania.tmkengine.NettyClient.TmkClient;
import co.rendania.tmkengine.NettyClient.TmkPacketDecoder;
import co.rendania.tmkengine.SocketClient.SocketClient;

import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;
import io.netty.handler.codec.DecoderException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** How the engine client frames its packets and the audio it streams to the speech server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EngineFramingTest {

    @Test
    public void framesHaveA21ByteBigEndianHeaderAndAreReassembledFromPieces() {
        // The third constructor argument fills header bytes 13 to 16, the int that readFrame
        // treats as the sequence. The expected array is the 21-byte header: four marker bytes, the
        // type byte, the eight session bytes high byte first, the sequence 5 and the body length
        // 3. The three body bytes follow it.
        TmkPacket packet = new TmkPacket(0x0102030405060708L, new byte[]{9, 8, 7}, 5);
        byte[] bytes = packet.toByteArray();
        assertEquals(21 + 3, bytes.length);
        assertArrayEquals(new byte[]{0x0f, (byte) 0xff, (byte) 0xff, (byte) 0xfe, TmkPacket.BODY_SOUND,
                1, 2, 3, 4, 5, 6, 7, 8, 0, 0, 0, 5, 0, 0, 0, 3, 9, 8, 7}, bytes);

        EmbeddedChannel channel = new EmbeddedChannel(new TmkPacketDecoder());
        // Ten bytes are fewer than the 21-byte header, so the decoder must hold them and emit
        // nothing yet.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 0, 10));
        assertEquals(null, channel.readInbound());
        // The other 14 bytes complete header and body, so one packet comes out, rebuilt across the
        // two writes.
        channel.writeInbound(Unpooled.wrappedBuffer(bytes, 10, bytes.length - 10));
        TmkPacket decoded = channel.readInbound();
        assertEquals(0x0102030405060708L, decoded.getSession());
        assertArrayEquals(new byte[]{9, 8, 7}, (byte[]) decoded.get());

        // Zeroing byte 3 changes the leading marker. EmbeddedChannel rethrows the decoder's
        // failure as a DecoderException, whose message must mention the magic.
        bytes[3] = 0;
        try {
            channel.writeInbound(Unpooled.wrappedBuffer(bytes));
            throw new AssertionError("a wrong marker must be refused");
        } catch (DecoderException expected) {
            assertTrue(expected.getMessage().contains("magic"));
        }
    }

    /** A server that answers Ready and records the audio frames that follow, up to the empty one. */
    private static List<byte[]> streamAudio(boolean opus, byte[]... writes) throws Exception {
        // A single thread plays the server while the client runs on the test thread.
        ExecutorService pool = Executors.newSingleThreadExecutor();
        // Port 0 lets the system pick a free port, which is then handed to the client.
        try (ServerSocket server = new ServerSocket(0)) {
            Future<List<byte[]>> frames = pool.submit((Callable<List<byte[]>>) () -> {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    DataOutputStream out = new DataOutputStream(s.getOutputStream());
                    // The client's opening frame is read without noting its sequence. It is
                    // answered with a JSON packet whose code is Ready's, and only then does the
                    // loop wait for audio.
                    readFrame(in, null);
                    out.write(new TmkPacket(1, "{\"code\":" + JsonResponse.Status.Ready.getCode() + "}").toByteArray());
                    List<byte[]> audio = new ArrayList<>();
                    List<Integer> sequences = new ArrayList<>();
                    byte[] body;
                    // The empty body is added before the loop ends, so every returned list ends
                    // with the zero-length frame that closes the stream.
                    do {
                        body = readFrame(in, sequences);
                        audio.add(body);
                    } while (body.length > 0);
                    // The audio frames, the empty one included, must carry sequences 1, 2, 3 and
                    // so on in arrival order. A failure here reaches the test as an
                    // ExecutionException from frames.get.
                    for (int i = 0; i < sequences.size(); i++) {
                        assertEquals(i + 1, (int) sequences.get(i));
                    }
                    return audio;
                }
            });
            // The shared client is pointed at the local server before the recognizer is made. The
            // listener ignores every callback because only what reaches the socket is checked.
            TmkSpeechClient.shareInstance().setSpecificHost(new EngineHost("127.0.0.1", server.getLocalPort()));
            NetSessionContext context = TmkSpeechClient.shareInstance().createRecognizer("en-US", opus, new NetSessionContext.ContextListener() {
                @Override public void onRecognizeResult(NetSessionContext c, long session, boolean isLast, String rText, String tText, String engine) { }
                @Override public void onSynthesizeBuffer(NetSessionContext c, long session, byte[] data, int count) { }
                @Override public void onError(NetSessionContext c, long session, String engine, int code, String message) { }
                @Override public void onTranslateResult(NetSessionContext c, long session, String translate, JsonResponse.Translate response, String engine) { }
                @Override public void onCompleted(NetSessionContext c, long session, String engine) { }
            });
            context.start();
            for (byte[] w : writes) {
                context.writeAudio(w);
            }
            context.stop();
            // If the server thread never sees the empty frame, this wait times out after 10
            // seconds instead of hanging.
            return frames.get(10, TimeUnit.SECONDS);
        } finally {
            // shutdownNow interrupts the server thread in case it is still blocked in accept or a
            // read.
            pool.shutdownNow();
        }
    }

    /**
     * Reads one frame in header order. The marker must match, the type byte and session are
     * skipped, and the sequence is kept when a list is given. readFully blocks until the whole
     * body has arrived.
     */
    private static byte[] readFrame(DataInputStream in, List<Integer> sequences) throws Exception {
        assertEquals(0x0ffffffe, in.readInt());
        in.readByte();
        in.readLong();
        int sequence = in.readInt();
        if (sequences != null) {
            sequences.add(sequence);
        }
        byte[] body = new byte[in.readInt()];
        in.readFully(body);
        return body;
    }

    @Test
    public void opusAudioGoesUpIn40ByteFramesOf20MsWithTheLastFramePadded() throws Exception {
        // 1000 + 500 bytes of PCM: two whole 640-byte frames and a 220-byte rest.
        List<byte[]> frames = streamAudio(true, new byte[1000], new byte[500]);
        // 1500 bytes of PCM make two 640-byte frames, and the 220-byte rest is padded to a third.
        // Each frame goes up encoded as 40 bytes.
        assertEquals(40, frames.get(0).length);
        assertEquals(40, frames.get(1).length);
        assertEquals(40, frames.get(2).length);
        assertEquals(4, frames.size());
        assertEquals(0, frames.get(3).length);
    }

    @Test
    public void pcmAudioGoesUpIn3200ByteChunksWithTheLastChunkPadded() throws Exception {
        // 4000 bytes make one full 3200-byte chunk and an 800-byte rest, which is padded with
        // zeros to a second chunk.
        byte[] pcm = new byte[4000];
        pcm[3999] = 7;
        List<byte[]> frames = streamAudio(false, pcm);
        assertEquals(3, frames.size());
        assertEquals(3200, frames.get(0).length);
        assertEquals(3200, frames.get(1).length);
        // pcm[3999] sits 799 bytes into the second chunk, so the 7 lands at index 799 and the
        // padding starts at 800.
        assertEquals(7, frames.get(1)[799]);
        assertEquals(0, frames.get(1)[800]);
        // The third frame is the empty end frame.
        assertEquals(0, frames.get(2).length);
    }

    @Test
    public void theSocketClientHandsOnASoundFrameAndThenTheDisconnect() throws Exception {
        try (ServerSocket server = new ServerSocket(0)) {
            List<byte[]> sounds = new ArrayList<>();
            CountDownLatch closed = new CountDownLatch(1);
            SocketClient client = new SocketClient();
            client.setHost("127.0.0.1");
            client.setPort(server.getLocalPort());
            client.setListener(new TmkClient.TmkClientListener() {
                @Override public void onConnected() { }
                @Override public void onFinishedOrDisconnected(TmkClient.TmkEngineException exception) { closed.countDown(); }
                @Override public void onSocketReceive(TmkPacket packet) { }
                @Override public void onSocketSoundFrame(long session, byte[] audioBytes) { sounds.add(audioBytes); }
                @Override public void onSocketJsonFrame(long session, JsonResponse jsonResponse) { }
            });
            // connect can succeed before accept runs, because the listen backlog completes the
            // connection.
            assertTrue(client.connect());
            // Closing the accepted socket right after the write gives the client one sound packet
            // followed by the end of the stream.
            try (Socket s = server.accept()) {
                s.getOutputStream().write(new TmkPacket(3, new byte[]{1, 2}).toByteArray());
            }
            // The latch waits for the disconnect callback, and the sound list is checked only
            // after that.
            assertTrue(closed.await(10, TimeUnit.SECONDS));
            assertArrayEquals(new byte[]{1, 2}, sounds.get(0));
            client.disconnect();
        }
    }
}

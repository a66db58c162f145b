/*
 * Converts raw 16 kHz mono audio to and from fixed-size Opus frames using codec objects cached by
 * a caller-chosen key. Input is cut into equal chunks, with the last one zero-padded, and each
 * chunk is coded into one reused buffer. Each buffer is then appended to the output. Decoding
 * reads 80-byte frames into 640-byte buffers, and encoding does the reverse. Every public coding
 * method is synchronized on the class, so the shared codec map and the codecs are used by one
 * thread at a time.
 */
package co.rendania.tmkengine.utils;

import app.log.Logger2;

import opus.OpusEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.concentus.OpusException;

public class OpusUtil {

    private static final String TAG = "OpusUtil";
    /**
     * One codec per key serves both encode and decode, so coder state carries over between calls
     * that use the same key.
     */
    private static Map<String, OpusEncoder> opusCodecMap = new HashMap<>();

    private final static int mBytesDecodeFrames = 80;                       //opus 帧数据为 80 字节
    // 解码完成，长度为 640
    private static int mBytesPerDecodePacket = 640;


    public static synchronized byte[] decode(byte[] originalByte, OpusEncoder decoder) {

        byte[] decodePerBuffer = new byte[mBytesPerDecodePacket];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // For example, a 200-byte input gives chunks of 80, 80 and 40 padded to 80, so the output
        // is 3 × 640 = 1920 bytes.
        List<byte[]> originalList = splitByteArray(originalByte, mBytesDecodeFrames);
        for (int i = 0; i < originalList.size(); i++) {
            byte[] buffer = originalList.get(i);
            try {
                if (decoder != null){
                    decoder.decode(buffer, decodePerBuffer, 320);
                }
                // If the codec is null the buffer is written unchanged: zeros at first, later the
                // previous chunk's output. If decode throws, this write is skipped and the chunk
                // adds nothing.
                byteArrayOutputStream.write(decodePerBuffer);
            } catch (OpusException | IOException e) {
                Logger2.log(TAG, "opus decode 失败：" + e.toString());
            }
        }
        Logger2.log(TAG, "opus decode 完成");
        return byteArrayOutputStream.toByteArray();
    }

    public static synchronized byte[] decode(byte[] originalByte, String key) {

        byte[] decodePerBuffer = new byte[mBytesPerDecodePacket];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OpusEncoder decode = getOpusCodec(key);
        List<byte[]> originalList = splitByteArray(originalByte, mBytesDecodeFrames);
        for (int i = 0; i < originalList.size(); i++) {
            byte[] buffer = originalList.get(i);
            try {
                if (decode != null){
                    decode.decode(buffer, decodePerBuffer, 320);
                }
                byteArrayOutputStream.write(decodePerBuffer);
            } catch (OpusException | IOException e) {
                Logger2.log(TAG, "opus decode 失败：" + e.toString());
            }
        }
        Logger2.log(TAG, "opus decode 完成");
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Output is a fixed 80 bytes per chunk, since the whole buffer is written and encode's return
     * value is not used. For example, 1000 input bytes give chunks of 640 and 360 padded to 640,
     * so 160 output bytes.
     */
    public static synchronized byte[] encode(byte[] bytes, String key){
        byte[] encodePerBuffer = new byte[mBytesDecodeFrames]; // 转 opus 后的数据
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        OpusEncoder encoder = getOpusCodec(key);
        List<byte[]> originalList = splitByteArray(bytes, mBytesPerDecodePacket);
        for (int i = 0; i < originalList.size(); i++) {
            byte[] buffer = originalList.get(i);
            try {
                if (encoder != null){
                    encoder.encode(buffer, 320, encodePerBuffer); // 转 opus
                }
                byteArrayOutputStream.write(encodePerBuffer);
            } catch (OpusException | IOException e) {
                Logger2.log(TAG, "opus encode 失败：" + e.toString());
            }
        }
        Logger2.log(TAG, "opus encode 完成");
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Creates the codec lazily at 16000 Hz, 1 channel. If creation fails, null is cached under the
     * key, so later calls with that key skip coding.
     */
    private static OpusEncoder getOpusCodec(String key) {
        if (opusCodecMap.containsKey(key)){
            return opusCodecMap.get(key);
        } else {
            OpusEncoder opusCodec = null;
            try {
                opusCodec = new OpusEncoder(16000, 1);
            } catch (OpusException e) {
                Logger2.log(TAG, "opus 初始化失败：" + e.toString());
            }
            opusCodecMap.put(key, opusCodec);
            return opusCodec;
        }
    }

    /**
     * Copies fixed-size pieces and zero-pads the last one. For example, length 10 with chunk size
     * 4 gives [0,4), [4,8) and [8,10) padded to 4, so 3 chunks. An empty array gives an empty
     * list, so the coding methods return an empty array.
     */
    public static List<byte[]> splitByteArray(byte[] originalArray, int chunkSize) {
        List<byte[]> parts = new ArrayList<>();

        int currentIndex = 0;
        while (currentIndex < originalArray.length) {
            byte[] chunk = Arrays.copyOfRange(originalArray, currentIndex, Math.min(currentIndex + chunkSize, originalArray.length));
            if (chunk.length < chunkSize) {
                byte[] paddedChunk = new byte[chunkSize];
                System.arraycopy(chunk, 0, paddedChunk, 0, chunk.length);
                chunk = paddedChunk;
            }
            parts.add(chunk);
            currentIndex += chunkSize;
        }

        return parts;
    }

}

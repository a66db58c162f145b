/*
 * Decodes a GIF from an InputStream by reading the whole stream into a byte array, wrapping it in
 * a ByteBuffer and passing it to the held decoder with the requested width, height and options.
 * handles() rejects the source when the disable-animation option is true. Otherwise it asks
 * ImageHeaderReader, using the parser list and array pool, whether the stream's header marks a
 * GIF.
 */
package app.gif;

import app.image.ImageHeaderReader;
import app.load.Options;
import app.load.ResourceDecoder;
import app.log.Logger2;
import app.pool.ArrayPool;
import app.resource.Resource;

import android.util.Log;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class StreamGifDecoder implements ResourceDecoder {

    public final ArrayList parsers;
    
    public final CancelAccountClickListener decoder;
    
    public final ArrayPool arrayPool;
    
    public StreamGifDecoder(ArrayList arraylist, CancelAccountClickListener CancelAccountClickListener, ArrayPool ArrayPool) {
        parsers = arraylist;
        decoder = CancelAccountClickListener;
        arrayPool = ArrayPool;
    }

    @Override
    public Resource decode(Object source, int width, int height,
                           Options options) {
        // The source must be an InputStream; any other type throws ClassCastException here.
        InputStream inputStream = (InputStream) source;
        byte[] data = inputStreamToBytes(inputStream);
        // A read failure comes back as null, so decode yields no resource instead of throwing.
        if (data == null) {
            return null;
        }
        ByteBuffer byteBuffer = ByteBuffer.wrap(data);
        return decoder.decode(byteBuffer, width, height, options);
    }

    @Override
    public boolean handles(Object source, Options options)
            throws IOException {
        InputStream inputStream = (InputStream) source;
        // Disabled animation returns before the header is read, so the stream is left untouched in
        // that case.
        if ((Boolean) options.get(GifOptions.DISABLE_ANIMATION)) {
            return false;
        }
        return ImageHeaderReader.getImageType(arrayPool, inputStream, parsers) == ImageHeaderParser.ImageType.GIF;
    }

    /**
     * Copies the stream in 16384-byte chunks until read returns -1. On IOException it logs only
     * when WARN is loggable for the tag and returns null, discarding any partial data. The stream
     * is not closed here.
     */
    private static byte[] inputStreamToBytes(InputStream is) {
        int bufferSize = 16384;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(bufferSize);
        try {
            int read;
            byte[] data = new byte[bufferSize];
            while ((read = is.read(data)) != -1) {
                buffer.write(data, 0, read);
            }
            buffer.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", Log.WARN)) {
                Logger2.e("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }
        return buffer.toByteArray();
    }
}

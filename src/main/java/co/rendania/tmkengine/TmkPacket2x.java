/*
 * Frames one message in the 2.x wire layout. The layout is a sync int, a type byte (0 for JSON, 1
 * for sound), an 8-byte session, a 4-byte body length and then the body. That makes a 17-byte
 * header, and Netty writes the numbers big-endian. Constructors fill the fields and set length
 * from the body. flushToByteBuf or toByteArray serialize the packet, and read parses one packet
 * from a stream.
 */
package co.rendania.tmkengine;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TmkPacket2x {

    private int syn = 0xfffffff;
    private byte type;
    private long session;
    private int length;

    private byte[] body;

    public TmkPacket2x() {

    }

    public TmkPacket2x(long session, String body) {
        this.session = session;
        type = BODY_JSON;
        // Encodes as UTF-8, matching the decoding in get().
        this.body = body.getBytes(StandardCharsets.UTF_8);
        this.length = this.body.length;
    }

    public TmkPacket2x(long session, byte[] body) {
        this.session = session;
        type = BODY_SOUND;
        this.body = body;
        this.length = this.body.length;
    }
    /**
     * The 2.x header has no sequence field, so this builds the same packet as the two-argument
     * sound constructor.
     */
    public TmkPacket2x(long session, byte[] body,int sequence) {
        this.session = session;
        type = BODY_SOUND;
        this.body = body;
        this.length = this.body.length;
    }

    public TmkPacket2x(long session, byte type, byte[] body) {
        this.session = session;
        this.type = type;
        this.body = body;
        this.length = this.body.length;
    }

    public static final byte BODY_JSON = 0;
    public static final byte BODY_SOUND = 1;


    public static final int SYN = 0xfffffff;

    public int getSyn() {
        return syn;
    }

    public byte getType() {
        return type;
    }

    public long getSession() {
        return session;
    }

    public byte[] getBody() {
        return body;
    }

    public int getLength() {
        return length;
    }

    /**
     * Sound packets return the body array itself, JSON packets return a new UTF-8 string, and any
     * other type returns null.
     */
    public Object get() {
        if (type == BODY_SOUND) {
            return body;
        } else if (type == BODY_JSON) {
            return new String(body, StandardCharsets.UTF_8);
        }
            return null;
    }

    public static int headerSize() {
        return 4 + 1 + 8 + 4;
    }

    public byte[] toByteArray() {
        // The buffer is allocated at the exact serialized size and released after its bytes are
        // copied out.
        ByteBuf buf = Unpooled.buffer(headerSize() + length);
        flushToByteBuf(buf);
        byte[] data = new byte[buf.readableBytes()];
        buf.readBytes(data);
        buf.release();
        return data;
    }


    public void flushToByteBuf(ByteBuf stream) {
        stream.writeInt(syn);
        stream.writeByte(type);
        stream.writeLong(session);
        stream.writeInt(length);
        stream.writeBytes(this.body, 0, length);
    }

    @Deprecated
    public int read(DataInputStream stream) {
        if (stream == null) {
            return -1;
        }
        try {
            this.syn = stream.readInt();
            this.type = stream.readByte();
            this.session = stream.readLong();
            this.length = stream.readInt();
            this.body = new byte[this.length];
            stream.readFully(this.body);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }
}

/*
 * Frames one message in the 3.x wire layout. It matches the 2.x layout with a different sync
 * value, plus a 4-byte protocolId between the session and the length, for a 21-byte header. Sound
 * packets built with a sequence store it as protocolId, and NetSessionContext numbers its audio
 * packets this way starting at 1. Other constructors leave protocolId at 0. Serialization and the
 * deprecated read follow the same field order, so a written packet reads back field for field.
 */
package co.rendania.tmkengine;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class TmkPacket3x {

    private int syn = 0xffffffe;
    private byte type;
    private long session;
    private int protocolId;
    private int length;

    private byte[] body;

    public TmkPacket3x() {

    }

    public TmkPacket3x(long seesion, String body) {
        this.session = seesion;
        this.type = BODY_JSON;
        // Encodes as UTF-8, matching the decoding in get().
        this.body = body.getBytes(StandardCharsets.UTF_8);
        this.length = this.body.length;
    }

    public TmkPacket3x(long session, byte[] body) {
        this.session = session;
        this.type = BODY_SOUND;
        this.body = body;
        this.length = this.body.length;
    }

    /**
     * sequence becomes protocolId, which the receiver can use to order audio packets.
     */
    public TmkPacket3x(long session, byte[] body, int sequence) {
        this.session = session;
        this.type = BODY_SOUND;
        this.body = body;
        this.length = this.body.length;
        this.protocolId = sequence;
    }

    public TmkPacket3x(long seesion, byte type, byte[] body) {
        this.session = seesion;
        this.type = type;
        this.body = body;
        this.length = this.body.length;
    }

    public static final byte BODY_JSON = 0;
    public static final byte BODY_SOUND = 1;

    public static final int SYN = 0xffffffe;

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
        return 4 + 1 + 8 + 4 + 4;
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
        // protocolId sits between session and length, so readers must take it in this position.
        stream.writeInt(protocolId);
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
            this.protocolId = stream.readInt();
            this.length = stream.readInt();
            this.body = new byte[this.length];
            stream.readFully(this.body);
        } catch (IOException e) {
            return -1;
        }
        return 0;
    }
}

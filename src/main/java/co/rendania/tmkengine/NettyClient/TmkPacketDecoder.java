/*
 * Turns the inbound byte stream into TmkPacket objects, one per complete frame. The decoder reads
 * a magic int, a type byte, a session long, an extras-length int and a data-length int, then takes
 * the next dataLength bytes as the packet data. If anything is incomplete, the reader index is
 * restored so ByteToMessageDecoder retries when more bytes arrive. A wrong magic or a negative
 * length throws CorruptedFrameException.
 */
package co.rendania.tmkengine.NettyClient;

import co.rendania.tmkengine.TmkPacket;
import co.rendania.tmkengine.TmkPacket3x;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.CorruptedFrameException;

import java.util.List;

public class TmkPacketDecoder extends ByteToMessageDecoder {
    @Override
    public void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) {
        if (in.readableBytes() < TmkPacket3x.headerSize()) {
            return;
        }
        in.markReaderIndex();
        int magic;
        byte type;
        long session;
        int extrasLength = 0;
        int dataLength;
        magic = in.readInt();
        if (magic != TmkPacket3x.SYN) {
            in.resetReaderIndex();
            throw new CorruptedFrameException("Invalid magic number(syn: 268435454): " + magic);
        }
        type = in.readByte();
        session = in.readLong();
        if (TmkPacket3x.SYN == magic) {
            extrasLength = in.readInt();
        }
        dataLength = in.readInt();
        if (dataLength < 0) {
            in.resetReaderIndex();
            throw new CorruptedFrameException("Invalid data length: " + dataLength);
        }
        // Example: a header announcing 100 data bytes with only 60 readable rewinds to the frame
        // start and emits nothing.
        if (in.readableBytes() < dataLength) {
            in.resetReaderIndex();
            return;
        }
        byte[] data = new byte[dataLength];
        in.readBytes(data);
        out.add(new TmkPacket(session, type, data));
    }
}

/*
 * Serialises each outbound TmkPacket by letting the packet write its own bytes into the buffer
 * Netty supplies, so the wire format is defined in TmkPacket.
 */
package co.rendania.tmkengine.NettyClient;

import co.rendania.tmkengine.TmkPacket;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToByteEncoder;

public class TmkPacketEncoder extends MessageToByteEncoder<TmkPacket> {
    @Override
    public void encode(ChannelHandlerContext ctx, TmkPacket in, ByteBuf out) {
        in.flushToByteBuf(out);
    }
}

/*
 * Describes one device command and serializes it as header, then payload, then an optional
 * one-byte length, then extra bytes when the length is positive. The static factories choose which
 * parts are present. ofPayload and ofLengthed drop both the header and the length byte, while
 * ofNotify and ofCommand drop only the header. ofSimple, ofExtra and ofSingleLength keep the
 * default two-byte header and the length byte. The byte fields stay public and can be changed
 * after construction.
 */
package app.ble3;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class W4Command {

    public final String commandName;
    public String type = W4Commands.decode("0004");
    public final String description;
    /**
     * Set to 3 by ofNotify and to 2 by every other factory and by the one-argument constructor.
     */
    public final int commandType;
    public static final String defaultType = W4Commands.decode("0004");
    public static final String defaultDescription = W4Commands.decode("0005");

    /**
     * 写入头部
     */
    public byte[] header;
    /**
     * 写入内容{不包括length和data}
     */
    public byte[] payload;
    /**
     * 写入内容长度，大于0时在后面写入附加数组
     */
    public int payloadLength;
    /**
     * 附加写入的数组
     */
    public byte[] extraPayload;
    /**
     * 是否写入长度字节
     */
    public boolean hasLengthField;

    public String unusedText;

    public W4Command(String commandName) {
        W4Commands.decode("0005");
        // Both constructors start with the same two-byte header and the length byte enabled;
        // factories that need neither reset them afterwards.
        header = new byte[]{(byte) 0x74, (byte) 0x6B};
        hasLengthField = true;
        commandType = 2;
        this.commandName = commandName;
        this.type = defaultType;
        this.description = defaultDescription;
    }

    public W4Command(int commandType, String commandName, String type, String description) {
        W4Commands.decode("0005");
        header = new byte[]{(byte) 0x74, (byte) 0x6B};
        hasLengthField = true;
        this.commandType = commandType;
        this.commandName = commandName;
        this.type = type;
        this.description = description;
    }

    public static W4Command ofPayload(String commandName, String type, String description, byte[] payload) {
        W4Command w4Command = new W4Command(2, commandName, type, description);
        w4Command.payload = payload;
        w4Command.header = new byte[0];
        w4Command.hasLengthField = false;
        return w4Command;
    }

    /**
     * Writes no header and no length byte, but payloadLength still decides whether extraPayload is
     * appended. For example, W4Volume with length 1 and extra {0} serializes to just {0}.
     */
    public static W4Command ofLengthed(String commandName, byte[] payload, int payloadLength, byte[] extraPayload) {
        W4Command w4Command = new W4Command(2, commandName, "", "");
        w4Command.payload = payload;
        w4Command.header = new byte[0];
        w4Command.hasLengthField = false;
        w4Command.payloadLength = payloadLength;
        w4Command.extraPayload = extraPayload;
        return w4Command;
    }

    public static W4Command ofNotify(String commandName, String type, String description, byte[] payload) {
        W4Command w4Command = new W4Command(3, commandName, type, description);
        w4Command.header = new byte[0];
        w4Command.payload = payload;
        return w4Command;
    }

    public static W4Command ofCommand(String commandName, String type, String description, byte[] payload) {
        W4Command w4Command = new W4Command(2, commandName, type, description);
        w4Command.header = new byte[0];
        w4Command.payload = payload;
        return w4Command;
    }

    public static W4Command ofSimple(String commandName, byte[] payload) {
        W4Command w4Command = new W4Command(commandName);
        w4Command.payload = payload;
        return w4Command;
    }

    public static W4Command ofExtra(String commandName, byte[] payload, int payloadLength, byte[] extraPayload) {
        W4Command w4Command = new W4Command(commandName);
        w4Command.payload = payload;
        w4Command.payloadLength = payloadLength;
        w4Command.extraPayload = extraPayload;
        return w4Command;
    }

    /**
     * Fixes the length at 1, so extraPayload is always appended. With an empty payload and extra
     * {5}, this gives 0x74, 0x6B, 1, 5.
     */
    public static W4Command ofSingleLength(String commandName, byte[] payload, byte[] extraPayload) {
        W4Command w4Command = new W4Command(commandName);
        w4Command.payload = payload;
        w4Command.payloadLength = 1;
        w4Command.extraPayload = extraPayload;
        return w4Command;
    }

    /**
     * A null header yields an empty array. For ofSimple with payload {0x25, 0x01}, the result is
     * 0x74, 0x6B, 0x25, 0x01, 0; the trailing 0 is the length byte, and no extra bytes follow
     * because payloadLength is 0. write(int) keeps only the low eight bits of the length.
     */
    public final byte[] toBytes() {
        if (header == null) return new byte[0];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(header);
            out.write(payload);
            if (hasLengthField) out.write(payloadLength);
            if (payloadLength > 0) out.write(extraPayload);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = out.toByteArray();
        return bytes;
    }

    /**
     * Same layout as toBytes, but appends the argument instead of the extraPayload field when
     * payloadLength is positive. With a null header it returns the argument as is.
     */
    public final byte[] toBytesWithPayload(byte[] extraPayload) {
        if (header == null) return extraPayload;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            out.write(header);
            out.write(payload);
            if (hasLengthField) out.write(payloadLength);
            if (payloadLength > 0) out.write(extraPayload);
        } catch (IOException e) {
            e.printStackTrace();
        }
        byte[] bytes = out.toByteArray();
        return bytes;
    }

}

/*
 * Every constructor forwards to TmkPacket3x, so these packets use the 3.x wire layout. The class
 * also carries both sync constants.
 */
package co.rendania.tmkengine;

public class TmkPacket extends TmkPacket3x {
    public TmkPacket() {
        super();
    }

    public TmkPacket(long seesion, byte type, byte[] body) {
        super(seesion, type, body);
    }

    public TmkPacket(long seesion, String body) {
        super(seesion, body);
    }

    public TmkPacket(long session, byte[] body) {
        super(session, body);
    }

    public TmkPacket(long session, byte[] body, int sequence) {
        super(session, body, sequence);
    }

    public static final int SYN2x = 0xfffffff;
    public static final int SYN3x = 0xffffffe;

    /**
     * This static method hides TmkPacket3x.headerSize() and returns 17. toByteArray in the parent
     * still sizes its buffer with TmkPacket3x.headerSize().
     */
    public static int headerSize() {
        return 8 + 8 + 1;
    }


}

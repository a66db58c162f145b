package co.rendania.speech.utils;

/**
 * FIFO of 16-bit samples for block processing: peek looks at the next block without taking it,
 * read takes it. Like RingBuffer, a write that does not fit grows the buffer.
 */
public class ShortRingBuffer {
    private short[] buf;
    private int head;
    private int count;

    public ShortRingBuffer(int capacity) {
        buf = new short[Math.max(capacity, 1)];
    }

    public synchronized int readable() {
        return count;
    }

    public synchronized void write(short[] data) {
        if (count + data.length > buf.length) {
            short[] bigger = new short[Math.max(buf.length * 2, count + data.length)];
            copyOut(bigger, 0, count);
            buf = bigger;
            head = 0;
        }
        int tail = (head + count) % buf.length;
        int first = Math.min(data.length, buf.length - tail);
        System.arraycopy(data, 0, buf, tail, first);
        System.arraycopy(data, first, buf, 0, data.length - first);
        count += data.length;
    }

    public synchronized int peek(short[] dst) {
        return copyOut(dst, 0, dst.length);
    }

    public synchronized int read(short[] dst) {
        return read(dst, 0, dst.length, false);
    }

    /**
     * Takes up to len samples into dst at off; with peek true they stay in the buffer.
     */
    public synchronized int read(short[] dst, int off, int len, boolean peek) {
        int n = copyOut(dst, off, len);
        if (!peek) {
            head = (head + n) % buf.length;
            count -= n;
        }
        return n;
    }

    private int copyOut(short[] dst, int off, int len) {
        int n = Math.min(len, count);
        int first = Math.min(n, buf.length - head);
        System.arraycopy(buf, head, dst, off, first);
        System.arraycopy(buf, 0, dst, off + first, n - first);
        return n;
    }

    public synchronized void clear() {
        head = 0;
        count = 0;
    }
}

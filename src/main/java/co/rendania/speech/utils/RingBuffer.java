package co.rendania.speech.utils;

/**
 * FIFO of bytes between a writer that delivers packets of any size and a reader that takes fixed
 * frames. The capacity is the initial size: a write that does not fit grows the buffer, so no
 * audio is lost.
 */
public class RingBuffer {
    private byte[] buf;
    private int head;
    private int count;

    public RingBuffer(int capacity) {
        buf = new byte[Math.max(capacity, 1)];
    }

    public synchronized int readable() {
        return count;
    }

    public synchronized void write(byte[] data) {
        write(data, 0, data.length);
    }

    public synchronized void write(byte[] data, int off, int len) {
        if (count + len > buf.length) {
            byte[] bigger = new byte[Math.max(buf.length * 2, count + len)];
            peek(bigger, 0, count);
            buf = bigger;
            head = 0;
        }
        int tail = (head + count) % buf.length;
        int first = Math.min(len, buf.length - tail);
        System.arraycopy(data, off, buf, tail, first);
        System.arraycopy(data, off + first, buf, 0, len - first);
        count += len;
    }

    /**
     * Fills dst from the start with up to dst.length bytes and returns how many were read; the
     * rest of dst is left as it was.
     */
    public synchronized int read(byte[] dst) {
        int n = peek(dst, 0, dst.length);
        head = (head + n) % buf.length;
        count -= n;
        return n;
    }

    private int peek(byte[] dst, int off, int len) {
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

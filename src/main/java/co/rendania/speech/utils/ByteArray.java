/*
 * Growable byte buffer in which data is the backing array and length counts the valid bytes at its
 * front, so the array can be larger than length after cat grows it, and getArray trims it back.
 */
package co.rendania.speech.utils;

public class ByteArray {
    private int length;
    private byte[] data;

    public ByteArray(byte[] data) {
        this.data = null;
        this.length = 0;
        this.data = data;
        this.length = data.length;
    }

    public ByteArray() {
        this.data = null;
        this.length = 0;
        this.length = 0;
        this.data = new byte[0];
    }

    // Appends len bytes of o from start, doubling the buffer when it is too small.
    public void cat(byte[] o, int start, int len) {
        byte[] nb;
        if (this.length + len > this.data.length) {
            // For example, capacity 4 holding 3 and appending 2 gives max(4, 2) << 1 = 8, and an
            // empty buffer taking 5 gets 10.
            nb = new byte[Math.max(this.data.length, len) << 1];
            System.arraycopy(this.data, 0, nb, 0, this.length);
            System.arraycopy(o, start, nb, this.length, len);
            this.data = nb;
        } else {
            System.arraycopy(o, start, this.data, this.length, len);
        }
        this.length += len;
    }

    public void cat(byte[] o) {
        cat(o, 0, o.length);
    }

    public byte[] getArray() {
        int currentLength = this.length;
        byte[] buffer = this.data;
        // The trimmed copy replaces the backing array, so the returned array is the live buffer.
        if (currentLength == buffer.length) {
            return buffer;
        }
        byte[] b = new byte[this.length];
        System.arraycopy(this.data, 0, b, 0, this.length);
        this.data = b;
        return b;
    }

    public int getLength() {
        return this.length;
    }

    public byte[] getSubArray(int start, int len) {
        // Bounds are those of the backing array, enforced by System.arraycopy.
        byte[] b = new byte[len];
        System.arraycopy(this.data, start, b, 0, len);
        return b;
    }

    public void removeHead(int len) {
        byte[] buffer = this.data;
        // Asking to remove more than the stored length empties the array.
        if (this.length >= len) {
            // Spare capacity is kept, so capacity 8 holding 6 with 2 removed leaves capacity 6
            // holding 4.
            byte[] nb = new byte[buffer.length - len];
            System.arraycopy(buffer, len, nb, 0, buffer.length - len);
            this.data = nb;
            this.length -= len;
            return;
        }
        this.data = new byte[0];
        this.length = 0;
    }
}

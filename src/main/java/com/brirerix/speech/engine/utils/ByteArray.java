/*
 * Growable byte buffer that appends slices of other arrays and returns an exact-length array of
 * everything appended. The array passed to the second constructor becomes the backing buffer
 * itself.
 */
package com.brirerix.speech.engine.utils;

public class ByteArray {

    private byte[] data;
    private int length;

    public ByteArray() {
        this.length = 0;
        this.data = new byte[length];
    }

    public ByteArray(byte[] data) {
        this.data = data;
        this.length = this.data.length;
    }

    /**
     * 追加数组
     * @param data 追加的数据
     * @param index 起始下标
     * @param length 追加长度
     */
    public void cat(byte[] data, int index, int length) {
        if (this.length + length > this.data.length) {
            // New capacity is twice the larger of the current capacity and the incoming length.
            // For example, capacity 10 holding 8 bytes plus 4 more gives max(10,4)<<1 = 20. An
            // empty buffer taking 5 bytes gives 10.
            int cut = Math.max(this.data.length, length) << 1;
            byte[] data2 = new byte[cut];
            System.arraycopy(this.data, 0, data2, 0, this.length);
            System.arraycopy(data, index, data2, this.length, length);
            this.data = data2;
        } else {
            System.arraycopy(data, index, this.data, this.length, length);
        }
        this.length += length;
    }

    public void cat(byte[] data) {
        cat(data, 0, data.length);
    }

    public byte[] getArray() {
        if (length == data.length) {
            return data;
        }
        // Trims spare capacity and keeps the trimmed array as the backing buffer, so a later cat
        // must grow again.
        byte[] data2 = new byte[length];
        System.arraycopy(data, 0, data2, 0, length);
        this.data = data2;
        return data2;
    }

    public int getLength() {
        return length;
    }
}

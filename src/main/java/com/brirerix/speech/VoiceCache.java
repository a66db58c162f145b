/*
 * Keeps a growable byte buffer: push appends at the end, pop removes bytes from the front, and
 * getArray hands out the leading bytes, usually as a copy.
 */
package com.brirerix.speech;

public class VoiceCache {
    private byte[] data;
    private int length;

    public VoiceCache() {
        data = new byte[0];
        this.length = 0;
    }

    /**
     * Wraps the given array itself with no spare room, so the first push reallocates.
     */
    public VoiceCache(byte[] array) {
        this.data = array;
        this.length = array.length;
    }

    public void push(byte[] array, int begin, int length) {
        // The new size is twice the larger of the old capacity and the incoming length, which
        // always fits both; with 20 stored, capacity 20 and a push of 30, it gives 60 bytes.
        if (this.length + length > this.data.length) {
            int size = Math.max(this.data.length, length) << 1;
            byte[] newArray = new byte[size];

            System.arraycopy(this.data, 0, newArray, 0, this.length);
            System.arraycopy(array, begin, newArray, this.length, length);
            this.data = newArray;
        } else {
            System.arraycopy(array, begin, this.data, this.length, length);
        }

        this.length += length;
    }

    public void push(byte[] array) {
        this.push(array, 0, array.length);
    }

    public byte[] getArray() {
        return this.getArray(this.length);
    }

    public byte[] getArray(int length) {
        // Only when the whole buffer is requested and it is exactly full is the backing array
        // returned, so the caller then shares it with the cache.
        if (length == this.length && this.length == this.data.length) {
            return this.data;
        }

        // A negative length, or one above the stored count, falls back to a copy of all stored
        // bytes, so asking for 5 of 3 returns 3.
        if (length <= this.length && length >= 0) {
            byte[] newArray = new byte[length];
            System.arraycopy(this.data, 0, newArray, 0, length);
            return newArray;
        } else {
            byte[] newArray = new byte[this.length];
            System.arraycopy(this.data, 0, newArray, 0, this.length);
            return newArray;
        }
    }

    public int getLength() {
        return this.length;
    }

    /**
     * Drops the first size bytes into a new array of exactly the remaining length, so capacity
     * then equals length; a size above the stored count leaves the cache unchanged.
     */
    public void pop(int size) {
        int newLength = this.length - size;

        if (newLength < 0) {
            return;
        }

        byte[] newArray = new byte[newLength];
        System.arraycopy(this.data, size, newArray, 0, newLength);
        this.data = newArray;
        this.length = newLength;
    }
}

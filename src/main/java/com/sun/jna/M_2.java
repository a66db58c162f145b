/*
 * Stores its elements in array a, where only the first b slots are in use. add runs the same
 * linear search as contains and inserts nothing when a match exists, so the set rule holds. When
 * the array is full it grows to one and a half times the count needed. remove fills the freed slot
 * with the last element, so element order changes after a removal. iterator walks over a copy of
 * the used slots, so later adds and removes do not touch an iteration already in progress.
 */
package com.sun.jna;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;

/**
 * Array-backed set with a linear search; two elements count as equal when they are
 * the same object or share class, size and pointer.
 */
public final class M_2 extends AbstractCollection implements Set {

    public N_2[] a;
    public int b;

    /**
     * Returns the slot index of the first element equal to the argument under the rule above, or
     * -1 when there is none; each call costs time in proportion to b.
     */
    public final int a(N_2 element) {
        for (int i = 0; i < this.b; i++) {
            N_2 current = this.a[i];
            if (element == current) {
                return i;
            }
            if (element.getClass() == current.getClass() && element.size() == current.size() && element.getPointer().equals(current.getPointer())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final boolean add(Object obj) {
        // Anything that is not an N_2 throws ClassCastException here.
        N_2 element = (N_2) obj;
        if (contains(element)) {
            return false;
        }
        int required = this.b + 1;
        N_2[] elements = this.a;
        if (elements == null) {
            // The array is sized for the needed count times 3/2: the first add gets length 1, and
            // a full array of length 3 given a fourth element grows to length 6.
            this.a = new N_2[((required * 3) / 2)];
        } else if (elements.length < required) {
            N_2[] grown = new N_2[((required * 3) / 2)];
            System.arraycopy(elements, 0, grown, 0, elements.length);
            this.a = grown;
        }
        this.a[this.b++] = element;
        return true;
    }

    @Override
    public final boolean contains(Object obj) {
        return a((N_2) obj) != -1;
    }

    @Override
    public final Iterator iterator() {
        // The copy holds only the used slots, so the iterator never returns the null entries past
        // b; because it comes from Arrays.asList, its remove is not supported.
        int count = this.b;
        N_2[] snapshot = new N_2[count];
        if (count > 0) {
            System.arraycopy(this.a, 0, snapshot, 0, count);
        }
        return Arrays.asList(snapshot).iterator();
    }

    @Override
    public final boolean remove(Object obj) {
        int index = a((N_2) obj);
        if (index == -1) {
            return false;
        }
        // Example: removing index 0 from [x, y, z] moves z into slot 0 and clears slot 2, giving
        // [z, y] with b equal to 2.
        this.b--;
        if (this.b >= 0) {
            // move the last element into the freed slot
            this.a[index] = this.a[this.b];
            this.a[this.b] = null;
        }
        return true;
    }

    @Override
    public final int size() {
        return this.b;
    }
}

/*
 * Subclass of u_2 built from an address; toString puts "auto-" before the inherited text.
 */
package com.sun.jna;

public final class E_2 extends u_2 {
    public E_2(long address) {
        super(address);
    }

    @Override
    public final String toString() {
        return "auto-" + super.toString();
    }
}

package com.sun.jna;

public final class D_2 extends Pointer {

    /**
     * The raw address goes unchanged to the Pointer constructor.
     */
    public D_2(long pointer) {
        super(pointer);
    }

    /** Always shares itself, whatever offset and size are asked for. */
    @Override
    public final Pointer F(long offset, long size) {
        return this;
    }
}

package com.rendania.upup.comm.utils;

// Runs the encoder's encode loop (mode 0) or its write loop (any other mode).
public final class EncodeThreadTask implements Runnable {
    public final RawAACEncoder encoder;
    public final int mode;

    public EncodeThreadTask(RawAACEncoder encoder, int mode) {
        this.mode = mode;
        this.encoder = encoder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Blocks this executor thread until the chosen loop returns, which happens after encoding
        // stops and its queue drains.
        switch (mode) {
            case 0:
                RawAACEncoder.runEncodeLoop(encoder);
                break;
            default:
                RawAACEncoder.runWriteLoop(encoder);
                break;
        }
    }
}

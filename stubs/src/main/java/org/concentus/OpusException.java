package org.concentus;

/**
 * Stand-in for the Concentus codec's exception as the app's codec wrapper throws it (the original
 * org.concentus package is not served; its codec is, as io.github.jaredmdobson:concentus).
 */
public class OpusException extends Exception {
    public OpusException(String message) {
        super(message);
    }

    public OpusException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}

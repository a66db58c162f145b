/*
 * Exception that carries an integer error code next to a text description, defaulting to code -1
 * and an empty description. toString always delegates to getPlainDescription(true), so the printed
 * form includes the code.
 */
package com.iflytek.voice.common;

public class VoiceError extends Exception {
    private int errorCode;
    private String description;

    public String getPlainDescription(boolean fullInfo) {
        String msg = this.description;
        if (fullInfo) {
            // For example, description "timeout" with code 5 gives "timeout.5)".
            msg = msg + "." + errorCode + ")";
        }
        return msg;
    }

    public VoiceError() {
        errorCode = -1;
        description = "";
    }

    public VoiceError(int errorCode) {
        description = "";
        this.errorCode = errorCode;
    }

    public VoiceError(int errorCode, String description) {
        super(description);
        this.description = description;
        this.errorCode = errorCode;
    }

    /**
     * The wrapped exception's toString text becomes the description, but nothing is passed to
     * super, so getMessage keeps the Throwable default.
     */
    public VoiceError(Exception e) {
        description = "";
        errorCode = -1;
        description = e.toString();
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return getPlainDescription(true);
    }
}

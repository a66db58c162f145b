package io.agora.rtm;

/** Stand-in for Agora RTM's error report (RTM is not served): a code and its reason. */
public class ErrorInfo {
    private final int errorCode;
    private final String errorReason;
    private final String operation;

    public ErrorInfo(int errorCode, String errorReason, String operation) {
        this.errorCode = errorCode;
        this.errorReason = errorReason;
        this.operation = operation;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorReason() {
        return errorReason;
    }

    @Override
    public String toString() {
        return "ErrorInfo{" + operation + " " + errorCode + " " + errorReason + "}";
    }
}

package io.agora.rtm;

/** Stand-in for Agora RTM's result callback (RTM is not served). */
public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}

/*
 * Fluent builder that collects host, port (default 7889, as in SocketClient) and listener, then
 * copies them into a new SocketClient through its setters. build() does not connect, and each call
 * returns a separate client.
 */
package co.rendania.tmkengine.SocketClient;

import co.rendania.tmkengine.NettyClient.TmkClient;

public final class SocketClientBuilder {
    private String host;
    private int port=7889;
    private TmkClient.TmkClientListener listener;

    private SocketClientBuilder() {
    }

    public static SocketClientBuilder aTcpClient() {
        return new SocketClientBuilder();
    }

    //build() - build a Client
    public   SocketClient build () {
        // Fields that were never set pass through as null, so connect() on the result still needs
        // a host and a listener.
        SocketClient socketClient = new SocketClient();
        socketClient.setHost(host);
        socketClient.setPort(port);
        socketClient.setListener(listener);
        return socketClient;
    }

    public SocketClientBuilder withHost(String host) {
        this.host = host;
        return this;
    }

    public SocketClientBuilder withListener(TmkClient.TmkClientListener listener) {
        this.listener = listener;
        return this;
    }

    public SocketClientBuilder withPort(int port) {
        this.port = port;
        return this;
    }

}

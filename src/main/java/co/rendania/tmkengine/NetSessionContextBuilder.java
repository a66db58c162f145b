/*
 * Gathers a listener, a request and a TmkClient, then hands them to a new NetSessionContext
 * through its setters. Any value not supplied is passed on as null. No session is set here, so
 * start() assigns one. Instances are obtained through aContext() because the constructor is
 * private.
 */
package co.rendania.tmkengine;

import co.rendania.tmkengine.NettyClient.TmkClient;

public final class NetSessionContextBuilder {
    private NetSessionContext.ContextListener listener;
    private JsonRequest request;
    private TmkClient tcpClient;

    private NetSessionContextBuilder() {
    }

    public static NetSessionContextBuilder aContext() {
        return new NetSessionContextBuilder();
    }

    public NetSessionContext build() {
        NetSessionContext context = new NetSessionContext();
        context.setListener(listener);
        context.setRequest(request);
        context.setTcpClient(tcpClient);
        return context;
    }

    public NetSessionContextBuilder withListener(NetSessionContext.ContextListener listener) {
        this.listener = listener;
        return this;
    }

    public NetSessionContextBuilder withRequest(JsonRequest request) {
        this.request = request;
        return this;
    }

    public NetSessionContextBuilder withTcpClient(TmkClient tcpClient) {
        this.tcpClient = tcpClient;
        return this;
    }
}

package io.agora.rtm;

/** Stand-in for Agora RTM's proxy settings (RTM is not served); the local room needs no proxy. */
public class RtmProxyConfig {
    private RtmConstants.RtmProxyType proxyType = RtmConstants.RtmProxyType.NONE;
    private String server;
    private int port;
    private String account;
    private String password;

    public void setProxyType(RtmConstants.RtmProxyType proxyType) {
        this.proxyType = proxyType;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public RtmConstants.RtmProxyType getProxyType() {
        return proxyType;
    }
}

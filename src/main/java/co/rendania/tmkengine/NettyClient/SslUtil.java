/*
 * Supplies the optional TLS context for client channels; buildSslContext returns null, so
 * TmkClient adds no SSL handler to the pipeline.
 */
package co.rendania.tmkengine.NettyClient;

import io.netty.handler.ssl.SslContext;

import java.security.cert.CertificateException;

import javax.net.ssl.SSLException;

public final class SslUtil {
    private static final boolean SSL = false;
    private SslUtil() { }
    // SSL 未启用, 返回 null 表示使用明文连接
    public static SslContext buildSslContext() throws CertificateException, SSLException {
        return null;
    }
}

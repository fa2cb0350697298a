/*
 * Supplies the socket factory and the hostname check for HTTPS connections. The factory comes from
 * SslSocketFactories and the check is the platform default.
 */
package app.http.client;

import app.net.ssl.SslSocketFactories;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

/**
 * 功    能：Https 配置（ApiConfig.getOpenHttps() 为 true 时使用），证书见 ApiConfig.getSslSocketConfigure()
 */
public class HttpsUtils {

    public static SSLSocketFactory getSslSocketFactory() {
        return SslSocketFactories.createSslSocketFactory();
    }

    public static HostnameVerifier getHostnameVerifier() {
        // The platform's default verifier, which matches the host name against the certificate.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }
}

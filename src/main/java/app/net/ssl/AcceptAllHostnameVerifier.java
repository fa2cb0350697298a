/*
 * Hostname verifier that hands each check to the platform default used by HttpsURLConnection, so
 * its answer matches standard HTTPS hostname checking.
 */
package app.net.ssl;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * 使用系统默认的主机名校验
 */
public class AcceptAllHostnameVerifier implements HostnameVerifier {

    @Override
    @SuppressLint("BadHostnameVerifier")
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}

package app.net.ssl;

import android.annotation.SuppressLint;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

/**
 * 不校验主机名，任何主机名都视为通过
 */
public class AcceptAllHostnameVerifier implements HostnameVerifier {

    @Override
    @SuppressLint("BadHostnameVerifier")
    public boolean verify(String hostname, SSLSession session) {
        return true;
    }
}

/*
 * Builds SSLSocketFactory instances from the settings in ApiConfig. createSslSocketFactory sets up
 * client-authenticated TLS. It loads a client key store and a trust store from the app assets,
 * gives them to key and trust manager factories, and initializes an SSLContext of the configured
 * protocol. createSslSocketFactoryFromCertificates builds an in-memory trust store from the
 * certificate streams it is given and offers no client key. Both methods print and ignore any
 * exception and then return null, so callers must check the result.
 */
package app.net.ssl;

import com.vallevan.baselib.http.utils.ApiConfig;
import com.vallevan.baselib.http.utils.SslSocketConfigure;

import app.common.util.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * 证书的客户端SSL配置
 */
public class SslSocketFactories {

    public static SSLSocketFactory createSslSocketFactory() {
        SslSocketConfigure sslSocketConfigure = ApiConfig.getSslSocketConfigure();
        //用户证书
        InputStream clientInputStream = null;
        //服务端自签名证书
        InputStream trustInputStream;
        SSLSocketFactory factory = null;
        try {
            KeyStore clientKeyStore;
            KeyStore trustKeyStore;
            // Both stores use the configured keystore type and are read from asset file names
            // taken from the configuration.
            clientKeyStore = KeyStore.getInstance(sslSocketConfigure.getKeystoreType());
            trustKeyStore = KeyStore.getInstance(sslSocketConfigure.getKeystoreType());
            clientInputStream = AppContext.getContext().getAssets().open(sslSocketConfigure.getClientPriKey());
            trustInputStream = AppContext.getContext().getAssets().open(sslSocketConfigure.getTrustPubKey());
            // load checks each store against its configured password. A wrong password or a
            // missing asset jumps to the catch, and the method returns null.
            clientKeyStore.load(clientInputStream, sslSocketConfigure.getClientBKSPassword().toCharArray());
            trustKeyStore.load(trustInputStream, sslSocketConfigure.getTruststoreBKSPassword().toCharArray());

            // The streams are closed only after both loads, since load reads them to the end. A
            // failure to close is printed and does not stop the setup.
            try {
                if (clientInputStream != null) {
                    clientInputStream.close();
                }
                if (clientInputStream != null) {
                    trustInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            SSLContext sslContext = SSLContext.getInstance(sslSocketConfigure.getProtocolType());
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(sslSocketConfigure.getCertificateType());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(sslSocketConfigure.getCertificateType());
            trustManagerFactory.init(trustKeyStore);
            // The client keystore password also unlocks the private key, so the two passwords must
            // be the same.
            keyManagerFactory.init(clientKeyStore, sslSocketConfigure.getClientBKSPassword().toCharArray());
            // Key managers present the client certificate, and trust managers check server
            // certificates against the trust store.
            sslContext.init(keyManagerFactory.getKeyManagers(), trustManagerFactory.getTrustManagers(), new SecureRandom());
            factory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return factory;
    }

    public static SSLSocketFactory createSslSocketFactoryFromCertificates(InputStream... certificates) {
        SSLSocketFactory sslSocketFactory = null;
        try {
            // Certificates are parsed with the configured certificate type, while the trust
            // manager below uses the platform default algorithm.
            CertificateFactory certificateFactory = CertificateFactory.getInstance(ApiConfig.getSslSocketConfigure().getCertificateType());
            String keyStoreType = KeyStore.getDefaultType();
            KeyStore keyStore = KeyStore.getInstance(keyStoreType);
            // Loading with null creates an empty in-memory store to receive the given
            // certificates.
            keyStore.load(null);
            int index = 0;
            for (InputStream certificate : certificates) {
                // Aliases are the stream positions as strings: the first certificate gets "0" and
                // the second gets "1".
                keyStore.setCertificateEntry(Integer.toString(index++), certificateFactory.generateCertificate(certificate));
                if (certificate != null) {
                    try {
                        certificate.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            SSLContext sslContext = SSLContext.getInstance(ApiConfig.getSslSocketConfigure().getProtocolType());
            String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(tmfAlgorithm);
            trustManagerFactory.init(keyStore);
            // With no key managers, no client certificate is offered; only server trust is
            // configured.
            sslContext.init(null, trustManagerFactory.getTrustManagers(), new SecureRandom());
            sslSocketFactory = sslContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sslSocketFactory;
    }

}

/*
 * Holds the fixed names used to set up mutual TLS: the BKS keystore type, the client and trust
 * store file names read from assets, their passwords, the TLS protocol and the X509 certificate
 * type. There are only getters, so every instance carries these field values unchanged. ApiConfig
 * keeps one shared instance.
 */
package com.vallevan.baselib.http.utils;

/**
 * 功    能：双向认证证书配置，证书文件放在 assets 下
 */
public class SslSocketConfigure {

    private String keystoreType = "BKS";
    private String clientPriKey = "client.bks";
    private String trustPubKey = "truststore.bks";
    private String clientBKSPassword = "";
    private String truststoreBKSPassword = "";
    private String protocolType = "TLS";
    private String certificateType = "X509";

    public String getKeystoreType() {
        return keystoreType;
    }

    public String getClientPriKey() {
        return clientPriKey;
    }

    public String getTrustPubKey() {
        return trustPubKey;
    }

    public String getClientBKSPassword() {
        return clientBKSPassword;
    }

    public String getTruststoreBKSPassword() {
        return truststoreBKSPassword;
    }

    public String getProtocolType() {
        return protocolType;
    }

    public String getCertificateType() {
        return certificateType;
    }
}

/*
 * Holds the access key id, secret and security token of a temporary OSS credential. There are no
 * setters, and unset fields read as null.
 */
package com.belbeto.store.base.entity;

/**
 * 阿里云 OSS 上传用的临时凭证（STS）
 */
public class AliTokenEty {
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }
}

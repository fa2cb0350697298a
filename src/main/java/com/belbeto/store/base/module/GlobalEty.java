/*
 * Holds one domain string and returns it with a trailing slash, ready to be joined with an object
 * path.
 */
package com.belbeto.store.base.module;

public class GlobalEty {
    private String aliyunOssDomain;

    public String getAliyunOssDomain() {
        return aliyunOssDomain+"/";
    }
}

package com.belbeto.store.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A failure the server reports (such as an expired token, 402/403) becomes the
 * HttpResponseException that BaseViewModel sends down the logout path, also after BaseRepository's
 * catch maps it a second time; transport failures stay plain HttpThrowables.
 */
public class TokenExpiryJoinTest {

    @Test
    public void serverFailureKeepsItsTypeAndCodeThroughBothMappings() {
        HttpThrowable reported = HttpResultHandler.INSTANCE.handlderHttpResponse(402, "登录已过期");
        HttpThrowable remapped = HttpResultHandler.INSTANCE.handlerHttpFailure(reported, null);

        assertTrue(remapped instanceof HttpResponseException);
        assertEquals(402, remapped.code);
        assertEquals("登录已过期", remapped.msg);
        assertTrue(!(HttpResultHandler.INSTANCE.handlerHttpFailure(new java.net.ConnectException(), null)
                instanceof HttpResponseException));
    }
}

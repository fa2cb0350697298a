package com.belbeto.store.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.belbeto.store.network.VarConfig;
import com.vallevan.baselib.http.utils.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.common.util.AppContext;
import app.core.AppConfig;
import app.toast.SpUtils;

/**
 * The manifest's Application starts the app: context holders and the SP store that OpenActivity
 * reads are ready at once, the API base URL comes from store.base.url; device headers are set up
 * only once the privacy agreement has been given (on that launch or an earlier one).
 */
@RunWith(RobolectricTestRunner.class)
public class NjApplicationTest {

    @Test
    public void startSetsUpWhatTheStartPathNeeds() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof NjApplication);
        assertSame(app.getApplicationContext(), NjApplication.getContext());
        assertSame(app.getApplicationContext(), NjApplication.getAppContext());
        assertSame(app.getApplicationContext(), AppContext.getContext());
        assertEquals(System.getProperty("store.base.url", AppConfig.API_BASE_URL), VarConfig.HTTP_BASE_URL);
        assertEquals(VarConfig.HTTP_BASE_URL, ApiConfig.getBaseUrl());

        // First launch: OpenActivity finds no agreement, and no device data has been read.
        ApiConfig.setHeads(null);
        SpUtils.removeKey("agreement_agree");
        app.onCreate();
        assertFalse((Boolean) SpUtils.getValue("agreement_agree", false));
        assertNull(ApiConfig.getHeads());

        // A later launch after agreeing: the application sets up the request headers itself.
        SpUtils.putValue("agreement_agree", true);
        app.onCreate();
        Map<String, String> heads = ApiConfig.getHeads();
        assertNotNull(heads);
        assertEquals("2", heads.get("appCode"));
        assertNotNull(heads.get("deviceId"));
    }
}

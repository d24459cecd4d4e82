/*
 * Robolectric test of JsonPoster.postJson with a recording callback. Each success or error appends
 * one line to calls, and post waits until a new line appears. The single test aims the base URL at
 * a closed loopback port. It expects exactly one network error carrying the action tag, a null
 * retCode and the network message, and it expects the backend route to record nothing.
 */
package app.util2;

import static com.velrorio.pay.PayTestSupport.startStandIn;
import static com.velrorio.pay.PayTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import app.backend.PayRoutes;
import app.config2.ApiConfig;
import app.sdk.net.ResponseData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonPosterTest {

    final List<String> calls = new ArrayList<>();
    final JsonResultCallback callback = new JsonResultCallback() {
        @Override
        public void onSuccess(String tag, JSONObject respond, String message) {
            calls.add("success " + tag);
        }

        @Override
        public void onError(String tag, ResponseData response, String message) {
            // Joining tag, retCode and message into one string lets a single equality check cover
            // all three.
            calls.add("error " + tag + " " + response.retCode + " " + message);
        }
    };

    @Before
    public void setUp() throws Exception {
        startStandIn();
    }

    void post(Activity activity, String action, Map<String, String> params) throws Exception {
        // Counting calls before posting makes post wait for this request's callback rather than an
        // earlier one.
        final int before = calls.size();
        JsonPoster.postJson(activity, action, callback, params,
                ApiConfig.mBaseUrl + action + ApiConfig.mPageSuffix, "JsonPosterTest");
        waitFor(() -> calls.size() > before);
    }

    @Test
    public void aServerThatCannotBeReachedIsANetworkError() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Nothing is expected to listen on port 1 of loopback, so the connection fails before any
        // server is reached.
        ApiConfig.mBaseUrl = "http://127.0.0.1:1/mhc/";
        post(activity, "QryBindCrdInfo", new LinkedHashMap<String, String>());
        assertEquals("error QryBindCrdInfo null 网络异常,请稍后再试", calls.get(0));
        // The route recording nothing for the action confirms that no request reached the local
        // backend.
        assertNull(PayRoutes.received("QryBindCrdInfo"));
    }
}

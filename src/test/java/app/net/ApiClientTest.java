/*
 * Robolectric tests that run ApiClient against a local backend on a free port. Setup points
 * AppConfig at that host, rebuilds the API service and registers a receiver that records the
 * user_login_state of every user-info broadcast. The first test sends one member-pack request and
 * checks its query, headers, sign and parsed body. The second saves an unknown token, runs
 * checkToken and waits for a logout broadcast.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.velrilia.app.member.entity.MemberPackListEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.backend.Backend;
import app.config.AppConfig;
import app.util.PrefsHelper;
import app.util.UserManager;
import okhttp3.Request;
import retrofit2.Response;

/**
 * The app's own client against the backend stand-in on loopback: one request with its headers and
 * sign, parsed by the client's converter; and the token check of UserManager, refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /** A user of the stand-in's seed data and the token it knows him by. */
    private static final int USER_ID = 10001;
    private static final String TOKEN = "tok-10001-a7c3e9";

    private final List<String> loginStates = new ArrayList<>();

    @Before
    public void pointTheHostAtTheStandIn() throws Exception {
        // Backend.start(0) returns the host used as base URL; initApiService must run after
        // setCustomHost so that the service is built with that host.
        AppConfig.setCustomHost(Backend.start(0));
        ApiClient.getInstance().initApiService();
        // The receiver is registered on the application, so the logout broadcast that the second
        // test waits for lands in loginStates.
        RuntimeEnvironment.getApplication().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loginStates.add(intent.getStringExtra("user_login_state"));
            }
        }, new IntentFilter("action_user_info_update"));
    }

    @After
    public void stopTheStandIn() {
        Backend.stop();
    }

    @Test
    public void requestCarriesHeadersAndSignAndComesBackParsed() throws Exception {
        // The saved token is what the token header and the cookie must carry below.
        UserManager.getInstance().saveToken(USER_ID, TOKEN);

        // blockingFirst waits for the response on this thread, so the assertions below see a
        // finished call.
        Response<MemberPackListEntity> response = ApiClient.getInstance().apiService
                .getMemberPackList("big_gift_items", app.util.AppConfig.getInstance().getToken())
                .blockingFirst();

        // The request is taken from the raw response, so the assertions check what was actually
        // sent, including headers added by the client.
        Request sent = response.raw().request();
        assertTrue(sent.url().toString().startsWith(AppConfig.customHost + "api/index?"));
        assertEquals("big_gift_items", sent.url().queryParameter("code"));
        assertTrue(sent.url().queryParameterNames().contains("app-version"));
        assertEquals(TOKEN, sent.header("token"));
        assertEquals("2", sent.header("platform"));
        assertTrue(sent.header("Cookie").contains("token=" + TOKEN));
        String stamp = sent.header("api-time-stamp");
        // The expected sign is recomputed from the timestamp the client sent, so the check does
        // not depend on the clock.
        assertEquals(expectedSign(stamp), sent.header("api-sign"));

        // Both the HTTP status and the body's own status field must be 200, and the parsed data
        // must hold at least one named item.
        assertEquals(200, response.code());
        assertEquals(200, response.body().getStatus());
        assertFalse(response.body().getData().isEmpty());
        assertNotNull(response.body().getData().get(0).getItemName());
    }

    @Test
    public void tokenTheBackendRefusesLogsTheUserOut() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The backend has not issued this token, so the check that checkToken triggers is refused.
        UserManager.getInstance().saveToken(USER_ID, "a-token-the-backend-does-not-know");
        assertTrue(UserManager.getInstance().isLoggedIn());

        UserManager.getInstance().checkToken();

        // checkToken answers asynchronously; waiting for the broadcast shows that the logout path
        // ran, not only that a call was made.
        waitFor(() -> loginStates.contains("logout"));
        assertFalse(UserManager.getInstance().isLoggedIn());
        // Logout must also clear the stored token in the file_user_info prefs.
        assertEquals("", PrefsHelper.getString2(context, "file_user_info", "key_user_token", ""));
    }

    /** The sign the backend expects, computed here independently of the client. */
    private static String expectedSign(String stamp) throws Exception {
        String[] parts = {"YOUR_API_SIGN_KEY", stamp};
        // Sorting makes the joined string depend only on the two values, not on which one is the
        // key.
        Arrays.sort(parts);
        String joined = parts[0] + "&&" + parts[1];
        String first = md5(new StringBuilder(joined).reverse().toString());
        // The joined text is reversed and hashed, that hash is reversed and hashed again, and the
        // result is upper-cased.
        return md5(new StringBuilder(first).reverse().toString()).toUpperCase();
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x restores the leading zeros that BigInteger drops; a digest starting with byte 0x0f
        // would otherwise lose a hex digit.
        return String.format("%032x", new BigInteger(1, digest));
    }

    /** The callbacks come on the client's threads; the broadcasts arrive on the main looper. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows fifteen seconds; each round runs the pending main-looper tasks, then sleeps 20
        // ms.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checking again after the loop fails with "timed out" instead of continuing with a false
        // condition.
        assertTrue("timed out", condition.getAsBoolean());
    }
}

package com.velrilia.app.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push SDK reaches the app's PushService through its service action; with no push connection
 * here the service runs and offers no binding.
 */
@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    @Test
    public void theSdkFindsThePushServiceByItsAction() {
        Context context = RuntimeEnvironment.getApplication();
        Intent action = new Intent("cn.jiguang.user.service.action").setPackage(context.getPackageName());
        ResolveInfo found = context.getPackageManager().resolveService(action, 0);
        assertEquals(PushService.class.getName(), found.serviceInfo.name);

        PushService service = Robolectric.setupService(PushService.class);
        assertNull(service.onBind(action));
    }
}

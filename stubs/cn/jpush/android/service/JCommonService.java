// Stand-in for the JPush SDK (cn.jpush), which no registry serves: the push SDK's common service,
// which an app subclasses. There is no push connection here, so the service does no work and
// cannot be bound.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

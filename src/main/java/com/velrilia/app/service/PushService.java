/*
 * Subclasses JPush's JCommonService without adding anything, so all behaviour is inherited.
 */
package com.velrilia.app.service;

import cn.jpush.android.service.JCommonService;

public class PushService extends JCommonService {

}

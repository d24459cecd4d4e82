// Stand-in for the WeChat open SDK (sign-in and pay go through the WeChat app, which can't be had
// here): a request the app hands to WeChat.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}

// Stand-in for the WeChat open SDK: WeChat's answer to a request; errCode 0 is success.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public static final int ERR_OK = 0;

    public int errCode;
}

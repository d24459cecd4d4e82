// Stand-in for the WeChat open SDK: told of WeChat's answers by IWXAPI.handleIntent.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * Only onResp is declared here; the SDK's handler also has onReq, for requests that WeChat sends
 * to the app.
 */
public interface IWXAPIEventHandler {
    void onResp(BaseResp resp);
}

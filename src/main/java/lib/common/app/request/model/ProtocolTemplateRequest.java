/*
 * Parameter holder whose only field, bankNo, becomes the single entry of the map that build()
 * returns.
 */
package lib.common.app.request.model;

import java.util.Map;

import sdk.module.pay.api.request.RequestParams;

/**
 * GetProtocolTemplateName: the names and pages of the service and bank protocols for a bank.
 */
public class ProtocolTemplateRequest {

    public final Params params = new Params();

    public static class Params extends RequestParams {
        public String bankNo;

        public Map<String, String> build() {
            return toMap();
        }
    }
}

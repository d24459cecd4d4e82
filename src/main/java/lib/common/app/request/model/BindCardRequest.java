/*
 * Parameter holder for the card-binding request; the public String fields of Params become the
 * request's key-value pairs.
 */
package lib.common.app.request.model;

import java.util.Map;

import sdk.module.pay.api.request.RequestParams;

/**
 * BindQuickCrdSendSms: sends the card holder's details to bind a card; the server answers with an
 * SMS to the bank phone.
 */
public class BindCardRequest {

    public final Params params = new Params();

    public static class Params extends RequestParams {
        public String cardType;
        public String cvn2;
        public String expDate;
        public String cardNo;
        public String phone;
        public String idNo;
        public String userName;
        public String bankNo;
        public String merchantId;
        public String mercUserNo;

        public Map<String, String> build() {
            // build simply delegates to toMap, so every public String field is sent under its
            // field name, unset ones as null values.
            return toMap();
        }
    }
}

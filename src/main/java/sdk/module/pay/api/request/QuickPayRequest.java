/*
 * Parameter fields for paying with a bound card, sent by field name through RequestParams.toMap;
 * cardToken selects the card.
 */
package sdk.module.pay.api.request;

/**
 * BindQuickCrdPayBySdk: pays with a bound card and the SMS code.
 */
public class QuickPayRequest {

    public final Params params = new Params();

    public static class Params extends RequestParams {
        public String merchantId;
        public String mercUserNo;
        public String smsCode;
        public String type;
        public String cardToken;
    }
}

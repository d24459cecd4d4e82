/*
 * Parameter fields for the card query; InputCardNoActivity fills them and sends toMap() under the
 * tag QryBindCrdInfo.
 */
package sdk.module.pay.api.request;

/**
 * QryBindCrdInfo: the cards the user has bound, or the card with the given number.
 */
public class QueryBindCardRequest {

    public final Params params = new Params();

    public static class Params extends RequestParams {
        public String userNo;
        public String cardNo;
        public String merchantId;
        public String mercUserNo;
        public String type;
    }
}

/*
 * Parameter fields for the SMS-code request; all of them, cardToken included, are sent by name
 * through RequestParams.toMap.
 */
package sdk.module.pay.api.request;

/**
 * SendSmsCode: the pay server sends an SMS code to the phone (type "1" log-in, "2" pay).
 */
public class SmsCodeRequest {

    public final Params params = new Params();

    public static class Params extends RequestParams {
        public String mobileNo;
        public String type;
        public String merchantId;
        public String mercUserNo;
        public String cardToken;
    }
}

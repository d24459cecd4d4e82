/*
 * Parameter fields for the user login request; RequestParams.toMap turns each public String field
 * into a pair keyed by its name.
 */
package sdk.module.pay.api.request;

/**
 * BindUserLogin: logs the merchant's user in with phone number and SMS code.
 */
public class BindUserRequest {

    public final Params params = new Params();

    public static class Params extends RequestParams {
        public String mobileNo;
        public String msgCode;
        public String type;
        public String merchantId;
        public String mercUserNo;
    }
}

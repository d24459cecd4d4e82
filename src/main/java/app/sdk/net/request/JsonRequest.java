/*
 * Request whose body is the JSONObject's text and whose answer must be a JSON object carrying
 * retCode and retMsg. parseResponse writes both fields into the ResponseData. It returns success
 * only for code 0000, and any other code becomes an error. A body that cannot be parsed becomes an
 * error carrying the exception.
 */
package app.sdk.net.request;

import app.net.request.BodyRequest;
import app.sdk.net.ErrorMessages;
import app.sdk.net.Response2;
import app.sdk.net.ResponseData;

import java.nio.charset.Charset;

import org.json.JSONObject;

/**
 * Posts a JSONObject and parses the answer as one: retCode "0000" is success, any other code an
 * error carrying the server's retMsg.
 */
public class JsonRequest extends BodyRequest<JSONObject> {

    public static final String SUCCESS_CODE = "0000";

    public JsonRequest(int method, String url, JSONObject jsonRequest,
                       Response2.Listener<JSONObject> listener, Response2.ErrorListener errorListener) {
        // A null JSONObject is passed on as a null body string.
        super(method, url, jsonRequest == null ? null : jsonRequest.toString(), listener, errorListener);
    }

    @Override
    public Response2<JSONObject> parseResponse(ResponseData response) {
        try {
            // Decoded as UTF-8 whatever charset the response declares; an empty or non-JSON body
            // throws and is caught below.
            JSONObject json = new JSONObject(new String(response.data, Charset.forName("UTF-8")));
            // optString gives "" for a missing key, so retCode and retMsg are never null after
            // these two lines.
            response.retCode = json.optString("retCode");
            response.retMsg = json.optString("retMsg");
            if (SUCCESS_CODE.equals(response.retCode)) {
                return Response2.success(json, response.retMsg);
            }
            return Response2.error(response, response.retMsg);
        } catch (Exception e) {
            // Keeps the status and bytes but sets the exception as cause; retMsg is null in this
            // new object, so ErrorMessages returns the timeout or network text.
            ResponseData error = new ResponseData(response.statusCode, response.data, e);
            return Response2.error(error, ErrorMessages.getMessage(error).toString());
        }
    }
}

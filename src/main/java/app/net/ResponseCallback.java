/*
 * Turns Retrofit's raw-body callback into two abstract hooks: OnSucceed with the body text and
 * OnFailed with an error type. An unsuccessful HTTP status or an empty or unreadable body reports
 * -1. A transport failure reports -2 with the exception message, except when the device is
 * offline; then only a network-error toast appears and neither hook runs. A JSON status code of
 * 4001 logs the user out and shows a token-error toast, but the data still goes to OnSucceed.
 */
package app.net;

import com.velrilia.app.R;

import app.util.AppConfig;
import app.util.AppUtils;
import app.util.DialogUtils;
import app.util.JsonUtils;
import app.util.StringUtils;
import app.util.UserManager;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback implements Callback<ResponseBody> {
    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String data = null;
        try {
            if (response != null && response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    // ResponseBody.string() reads the body and closes it, so the body can be
                    // consumed only once.
                    data = responseBody.string();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (StringUtils.isEmpty(data)) {
                OnFailed(-1, null);
            } else {
                if (JsonUtils.getStatusCode(data) == 4001) {
                    UserManager.getInstance().logout();
                    DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.token_error);
                }
                OnSucceed(data);
            }
        } catch (Exception e) {
            // Exceptions thrown from the subclass hooks are caught and printed here, so they never
            // reach Retrofit.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable throwable){

        try{
            throwable.printStackTrace();
            if (!AppUtils.isNetworkConnected(AppConfig.getInstance().getContext())) {
                DialogUtils.showToastRes(AppConfig.getInstance().getContext(), R.string.network_error);
            } else {
                OnFailed(-2, throwable.getMessage());
            }
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    public abstract void OnSucceed(String data);

    public abstract void OnFailed(int errorType, String msg);


}

/*
 * Holds the logged-in user's token, id and detail record, keeps the token and id in the
 * file_user_info preferences file, and reports login changes through broadcasts. The first
 * getInstance call builds the singleton from the stored token and id and immediately starts
 * checkToken, which asks the server whether the token is still valid. A valid token is saved
 * again, which also puts it into ParamStore, and fetchUserDetail follows; a failure at either step
 * ends in logout. logout clears the model, ParamStore and the preferences file, broadcasts the
 * logout and calls the customer-service helper's logout.
 */
package app.util;

import android.content.Context;
import android.content.Intent;

import com.velrilia.app.login.entity.UserDetailModel;
import com.velrilia.app.login.entity.UserModel;

import app.config.ParamStore;
import app.config.json.JsonUtil;
import app.net.ApiClient;
import app.net.ResponseCallback;

import org.json.JSONObject;

/**
 * describe:管理登录用户管理类
 */
public class UserManager {
    /**
     * Never null after construction; logout blanks its fields instead of replacing it.
     */
    private UserModel userModel;
    private Context context;
    private static UserManager instance = null;

    private UserManager() {
        // If AppConfig has no context yet, the guarded reads below fall back to their defaults, so
        // the user starts logged out and checkToken sends nothing.
        context = AppConfig.getInstance().getContext();
        String token = PrefsHelper.getString2(context, "file_user_info", "key_user_token", "");
        int user_id = PrefsHelper.getInt2(context, "file_user_info", "key_user_id", 0);
        // isLoggedIn is true as soon as a stored token exists, before the server check finishes.
        userModel = new UserModel(token, user_id);
        checkToken();
    }

    public static UserManager getInstance() {
        if (instance == null) instance = new UserManager();
        return instance;
    }

    /**
     * 检查token是否过期
     */
    public void checkToken() {
        // Reads the stored values again rather than the model, so only a persisted token is
        // checked.
        final String token = PrefsHelper.getString2(context, "file_user_info", "key_user_token", "");
        final int user_id = PrefsHelper.getInt2(context, "file_user_info", "key_user_id", 0);
        // With no stored token, no request is sent and no callback runs.
        if (StringUtils.isNotEmpty(token)) {
            ApiClient.getInstance().apiService.checkToken().enqueue(new ResponseCallback() {
                @Override
                public void OnSucceed(String response) {
                    if (JsonUtils.isStatusOk(response)) {
                        // Saving again is what puts the token into ParamStore; the constructor
                        // only loads it into the model.
                        saveToken(user_id, token);
                        fetchUserDetail(user_id);//再查用户信息
                    } else {
                        logout();
                    }
                }

                @Override
                public void OnFailed(int code, String hintString) {
                    logout();
                }
            });
        }
    }

    public void clearUser() {
        // The whole file_user_info file is cleared below, not just the token and id keys.
        ParamStore.remove("token");
        userModel.setToken("");
        userModel.setUid(0);
        userModel.setUserDetail(null);

        PrefsHelper.clearPrefs(context, "file_user_info");
    }

    private void handleLogoutFailure(String messageInfo) {
        logout();

        // Shows the server's message if it is not empty, otherwise a generic failure text.
        if (StringUtils.isNotEmpty(messageInfo))
            DialogUtils.showToastText(context, messageInfo);
        else
            DialogUtils.showToastText(context, "获取用户信息失败");
    }

    public UserModel getUserModel() {
        return userModel;
    }

    public UserModel getUser() {
        return getUserModel();
    }

    private void resetMainTab() {
        CustomerServiceHelper.getInstance().logout(1);
    }

    /**
     * These flag checks read the user detail, which stays null until the detail fetch succeeds; until
     * then they are false.
     */
    public boolean isRealnameVerified() {
        return isLoggedIn() && userModel.getUserDetail() != null &&
                userModel.getUserDetail().getIs_realname() == 1;
    }

    public boolean isNewUser() {
        return isLoggedIn() && userModel.getUserDetail() != null &&
                userModel.getUserDetail().getNew_user() == 1;
    }

    public boolean isNewUserFlag() {
        return isLoggedIn() && userModel.getUserDetail() != null &&
                userModel.getUserDetail().getIs_new_user() == 1;
    }

    public boolean isPromoter() {
        return isLoggedIn() && userModel.getUserDetail() != null &&
                userModel.getUserDetail().getPopularize_level() == 2;
    }

    /**
     * A member is a promoter: the member screens show the member badge exactly when isPromoter.
     */
    public boolean isMember() {
        return isPromoter();
    }

    public boolean isLoggedIn() {
        // Only the token is checked; the uid may still be 0.
        return !StringUtils.isEmpty(userModel.getToken());
    }

    public boolean isLogin() {
        return isLoggedIn();
    }

    public void fetchUserDetail(final int user_id) {
        // Every failure path here, whether a request failure, a non-OK status, a null detail or a
        // parse error, logs the user out and shows a toast.
        ApiClient.getInstance().apiService.getUserDetail().enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String hintString) {
                handleLogoutFailure("");
            }

            @Override
            public void OnSucceed(String data) {
                try {
                    if (!JsonUtils.isStatusOk(data)) {
                        handleLogoutFailure(JsonUtils.getMessage(data));
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(data);
                    // The detail is parsed from the response's data field; if that field is
                    // missing, JSONException is thrown and the catch handles it.
                    UserDetailModel userDetail = JsonUtil.fromJson(jsonObject.getString("data"), UserDetailModel.class);
                    if (userDetail != null) {
                        updateUserDetail(userDetail);
                        // The login broadcast goes out only after the detail is stored, so
                        // receivers can read it right away.
                        broadcastLoginState("login");
                    } else {
                        handleLogoutFailure("");
                    }
                } catch (Exception e) {
                    handleLogoutFailure("");
                }
            }
        });
    }

    private void fetchUserStats() {
        // Sends the stats request; both callbacks ignore the result.
        ApiClient.getInstance().apiService.getUserStats().enqueue(new ResponseCallback() {
            @Override
            public void OnFailed(int code, String hintString) {
            }

            @Override
            public void OnSucceed(String data) {
            }
        });
    }

    /**
     * Receivers match action_user_info_update and read user_login_state, which the calls in this
     * class set to login or logout.
     */
    public void broadcastLoginState(String loginState) {
        Intent intent = new Intent();
        intent.setAction("action_user_info_update");
        intent.putExtra("user_login_state", loginState);
        context.sendBroadcast(intent);
    }

    /**
     * 保存登录状态
     */
    public void saveToken(final int user_id, String token) {
        // Updates the model, ParamStore and preferences in that order; each preference write
        // commits synchronously.
        userModel.setToken(token);
        userModel.setUid(user_id);
        ParamStore.set("token", token);
        PrefsHelper.putString(context, "file_user_info", "key_user_token", userModel.getToken());
        PrefsHelper.putInt(context, "file_user_info", "key_user_id", userModel.getUid());
    }

    public void updateUserDetail(UserDetailModel userDetail) {
        userModel.setUserDetail(userDetail);
    }

    public void logout() {
        // The stats request is issued while the token is still set, then the state is cleared,
        // then the logout broadcast goes out and the main tab is reset.
        fetchUserStats();
        clearUser();
        broadcastLoginState("logout");
        resetMainTab();
    }
}

/*
 * Wraps the account endpoints of the public API (login, registration, password reset, code login
 * and verification-code request) in static helpers that report back through listener callbacks.
 * Each helper passes its arguments to the matching PublicApi call with a Retrofit callback, and
 * each callback folds the outcome into one load(success, response, message) call. A response whose
 * code equals Result.CODE_OK gives true and the response; any other code gives false, null and the
 * server's message; a transport failure gives false, null and a fixed failure text. Callers must
 * check success before touching the response, since it is null on both failure paths.
 */
package com.dranolix.ui.Utils;

import com.dranolix.bean.LoginResponse;
import com.dranolix.bean.base.Result;
import com.dranolix.network.ApiClient;
import com.dranolix.network.PublicApi;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserUtils {
    /**
     * The API is fetched from ApiClient on every call rather than kept in a field, so each helper
     * uses whatever instance ApiClient currently returns.
     */
    private static PublicApi getHomeApi() {
        return ApiClient.getPublicApi();
    }


    /**
     * 获取登录信息
     *
     * @param account
     * @param pwd
     * @param listener
     */
    public static void getLoginInfo(String account, String pwd,
                                    final getLoginListener listener) {
        getHomeApi().getlogin(account, pwd, new Callback<LoginResponse>() {

            @Override
            public void success(LoginResponse loginResp, Response arg1) {
                // The HTTP call itself succeeded here, but the server's own result code still
                // decides success, and a non-OK code is reported with the server's message instead
                // of the fixed text.
                if (loginResp.getCode() == Result.CODE_OK) {
                    listener.load(true, loginResp,
                            "获取信息成功");
                } else {
                    listener.load(false, null, loginResp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError arg0) {
                listener.load(false, null, "获取信息失败");
            }
        });
    }

    /**
     * Callback for login and verification-code results; its signature matches getRegisterListener,
     * so the two interfaces carry exactly the same data.
     */
    public interface getLoginListener {
        public void load(boolean success, LoginResponse loginResp,
                         String message);
    }


    /**
     * 获取注册信息
     *
     * @param account
     * @param pwd
     * @param listener
     */
    public static void getRegisterInfo(String account, String pwd, String code,
                                       final getRegisterListener listener) {
        // Registration sends the account, the password and the verification code the user
        // received, and its result goes through the same OK-code check as login.
        getHomeApi().getRegister(account, pwd, code, new Callback<LoginResponse>() {

            @Override
            public void success(LoginResponse loginResp, Response arg1) {
                if (loginResp.getCode() == Result.CODE_OK) {
                    listener.load(true, loginResp,
                            "获取信息成功");
                } else {
                    listener.load(false, null, loginResp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError arg0) {
                listener.load(false, null, "获取信息失败");
            }
        });
    }

    public interface getRegisterListener {
        public void load(boolean success, LoginResponse loginResp,
                         String message);
    }


    /**
     * 找回密码
     *
     * @param account
     * @param pwd
     * @param listener
     */
    public static void forgetPwd(String account, String pwd, String code,
                                 final getRegisterListener listener) {
        // Password reset reuses the register listener type; FindPassWordActivity passes the
        // password already MD5-hashed here.
        getHomeApi().forgetpwd(account, pwd, code, new Callback<LoginResponse>() {

            @Override
            public void success(LoginResponse loginResp, Response arg1) {
                if (loginResp.getCode() == Result.CODE_OK) {
                    listener.load(true, loginResp,
                            "获取信息成功");
                } else {
                    listener.load(false, null, loginResp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError arg0) {
                listener.load(false, null, "获取信息失败");
            }
        });
    }

    /**
     * 获取验证码登录
     *
     * @param account
     * @param pwd
     * @param listener
     */
    public static void getVerifylogin(String account, String pwd,
                                      final getRegisterListener listener) {
        getHomeApi().verifylogin(account, pwd, new Callback<LoginResponse>() {

            @Override
            public void success(LoginResponse loginResp, Response arg1) {
                if (loginResp.getCode() == Result.CODE_OK) {
                    listener.load(true, loginResp,
                            "获取信息成功");
                } else {
                    listener.load(false, null, loginResp.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError arg0) {
                listener.load(false, null, "获取信息失败");
            }
        });
    }


    /**
     * 获取验证码
     *
     * @param account
     * @param listener
     */
    public static void getVerifyInfo(String account, String type,
                                     final getLoginListener listener) {
        // The type argument tells the server what the code is for; FindPassWordActivity passes
        // "forgotten" for a reset code and reads the issued code back from the response's login
        // info.
        getHomeApi().getVerify(account, type,
                new Callback<LoginResponse>() {

                    @Override
                    public void success(LoginResponse loginResp,
                                        Response arg1) {
                        if (loginResp.getCode() == Result.CODE_OK) {
                            listener.load(true, loginResp,
                                    "获取信息成功");
                        } else {
                            listener.load(false, null, loginResp.getMessage());
                        }
                    }

                    @Override
                    public void failure(RetrofitError arg0) {
                        listener.load(false, null, "获取信息失败");
                    }
                });

    }

}

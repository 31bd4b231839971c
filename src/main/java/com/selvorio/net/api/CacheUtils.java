/*
 * Gives static access to account data in the account_cache preferences. init must run first,
 * because every other method reads sp, which is null until then. init also drops the cached
 * LoginVO, so the next getLoginData reparses the stored JSON. setLoginData replaces both the
 * memory copy and the stored JSON. canUse and getConfig answer from that cached object.
 */
package com.selvorio.net.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selvorio.net.api.common.vo.LoginVO;
import com.selvorio.net.api.common.vo.UserFeatureVO;
import com.selvorio.net.api.common.vo.UserPassword;
import com.selvorio.net.api.constants.FeatureEnum;
import com.selvorio.net.api.constants.SysConfigEnum;

/**
 * The account state: user name, password and the last login answer, kept in preferences.
 */
public class CacheUtils {
    static Context context;
    private static SharedPreferences sp;
    private static LoginVO loginVO;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        sp = context.getSharedPreferences("account_cache", Context.MODE_PRIVATE);
        loginVO = null;
    }

    public static UserPassword getUserPassword() {
        // Missing values are read as "".
        return new UserPassword(sp.getString("userName", ""), sp.getString("password", ""));
    }

    public static void setUserNamePassword(String userName, String password) {
        sp.edit().putString("userName", userName).putString("password", password).apply();
    }

    public static synchronized LoginVO getLoginData() {
        if (loginVO == null) {
            // With nothing stored, "{}" parses to a LoginVO with default fields.
            loginVO = new Gson().fromJson(sp.getString("loginData", "{}"), LoginVO.class);
        }
        return loginVO;
    }

    public static synchronized void setLoginData(LoginVO data) {
        // null is replaced by an empty LoginVO, so later reads get an object.
        loginVO = data == null ? new LoginVO() : data;
        sp.edit().putString("loginData", new Gson().toJson(loginVO)).apply();
    }

    public static boolean canUse(FeatureEnum feature) {
        for (UserFeatureVO userFeature : getLoginData().getUserFeatures()) {
            if (userFeature.getFeature() == feature) {
                return true;
            }
        }
        return false;
    }

    public static String getConfig(SysConfigEnum key) {
        // Looks up the constant's name(), passing "" as the second argument.
        return getLoginData().getConfig(key.name(), "");
    }
}

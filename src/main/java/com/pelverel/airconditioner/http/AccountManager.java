/*
 * One shared holder of the login flag, stored in SpUtils under "islogin".
 */
package com.pelverel.airconditioner.http;

import com.pelverel.airconditioner.utils.SpUtils;

public class AccountManager {


    private AccountManager() {
    }

    public static AccountManager getInstance() {
        return AccountManagerHolder.instance;
    }

    private static class AccountManagerHolder {
        /**
         * Created once, when getInstance first loads the holder class.
         */
        private final static AccountManager instance = new AccountManager();
    }

    public void setUserinfo() {
        SpUtils.putString("islogin", "0");
    }

    public boolean isLogin() {
        // "0" means logged in; a missing key falls back to "1", so the user counts as logged out
        // until setUserinfo runs.
        if (SpUtils.getString("islogin", "1").equals("0")) {
            return true;
        } else {
            return false;
        }
    }
}

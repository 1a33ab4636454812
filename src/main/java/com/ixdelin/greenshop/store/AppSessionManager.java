/*
 * Keeps the three session strings in a private preferences file named GreenShopSession.
 * LoginActivity writes them after sign-in and reads the user id to decide whether to skip the
 * form. logoutUser wipes the file, so that check fails again.
 */
package com.ixdelin.greenshop.store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

/**
 * The signed-in user's details, kept in SharedPreferences.
 */
public class AppSessionManager {
    public static final String KEY_USER_ID = "userid";
    public static final String KEY_USER_NAME = "UserName";
    public static final String KEY_USER_CATEGORY = "UserCategory";

    private final SharedPreferences pref;

    public AppSessionManager(Context context) {
        pref = context.getSharedPreferences("GreenShopSession", Context.MODE_PRIVATE);
    }

    /**
     * All three keys go through one editor. apply returns before the disk write finishes, while
     * reads on the same preferences already see the new values.
     */
    public void createLoginSession(String userId, String userName, String userCategory) {
        pref.edit()
                .putString(KEY_USER_ID, userId)
                .putString(KEY_USER_NAME, userName)
                .putString(KEY_USER_CATEGORY, userCategory)
                .apply();
    }

    /**
     * Always holds all three keys, each mapped to null when unset. Callers therefore test the
     * value for null rather than calling containsKey.
     */
    public HashMap<String, String> getUserDetails() {
        HashMap<String, String> user = new HashMap<>();
        user.put(KEY_USER_ID, pref.getString(KEY_USER_ID, null));
        user.put(KEY_USER_NAME, pref.getString(KEY_USER_NAME, null));
        user.put(KEY_USER_CATEGORY, pref.getString(KEY_USER_CATEGORY, null));
        return user;
    }

    public void logoutUser() {
        pref.edit().clear().apply();
    }
}

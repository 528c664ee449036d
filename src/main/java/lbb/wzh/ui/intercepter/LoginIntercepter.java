/*
 * Gates screens behind a login check that reads the string "loginFlag" from the "userInfo" shared
 * preferences, where only the exact value "true" counts as logged in. LoginOrNo records the
 * requested activity in the static targetActivity and, when the user is not logged in or reading
 * fails, shows a toast and starts LoginActivity. LoginJudge runs the same check silently.
 */
package lbb.wzh.ui.intercepter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import lbb.wzh.activity.LoginActivity;
import lbb.wzh.ui.activity.home.HomeActivity;
import lbb.wzh.utils.DialogUtil;

public class LoginIntercepter {
    /**
     * Shared static destination that defaults to HomeActivity; each LoginOrNo call overwrites it,
     * whether or not the user turns out to be logged in.
     */
    public  static Class<?> targetActivity= HomeActivity.class;
    public  static String ACTION_LOGIN_SUCCESS="ACTION_LOGIN_SUCCESS";



    /**
     * Returns true only when loginFlag equals "true". A missing, empty or other value, or any
     * exception, returns false after LoginActivity has already been started.
     */
    public static boolean LoginOrNo(Context context,Class<?> activity){
        targetActivity=activity;
        boolean isLogin=false;
        SharedPreferences settings = null;
        try{
            // Mode 0 is Context.MODE_PRIVATE.
            settings = context.getSharedPreferences("userInfo", 0);
            String LoginFlag = settings.getString("loginFlag", null);
            if (LoginFlag != null && !LoginFlag.equals("")&& LoginFlag.equals("true")) {
                isLogin=true;
            }else{
                DialogUtil.ToastShow(context, "请先登录" + "~");
                Intent intent = new Intent(context,LoginActivity.class);
                context.startActivity(intent);
            }
        }catch (Exception e){
            DialogUtil.ToastShow(context, "请先登录");
            Intent intent = new Intent(context,LoginActivity.class);
            context.startActivity(intent);
        }
        return isLogin;
    }

    /**
     * Same flag test as LoginOrNo, but with no toast, no navigation and no change to
     * targetActivity; any exception simply yields false.
     */
    public static boolean LoginJudge(Context context){
        boolean isLogin=false;
        SharedPreferences settings = null;
        try{
            settings = context.getSharedPreferences("userInfo", 0);
            String LoginFlag = settings.getString("loginFlag", null);
            if (LoginFlag != null && !LoginFlag.equals("")&& LoginFlag.equals("true")) {
                isLogin=true;
            }
        }catch (Exception e){
        }
        return isLogin;
    }
}

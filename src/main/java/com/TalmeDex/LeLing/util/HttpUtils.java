/*
 * Provides the bottom tab bar data and reads and writes the signed-in user's fields in the
 * Url.SP_USER preferences store. saveUserInfo writes the login response into that store, the
 * getters read single fields back, and clearUser resets every field. After a reset, strings read
 * as "", ints as -1 and flags as false. The tab list is built fresh on each call.
 */
package com.TalmeDex.LeLing.util;

import android.content.Context;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.RegisterBean;
import com.TalmeDex.LeLing.entiy.ImageTabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.project.lib.Util.SharedPreferencesUtil;

import java.util.ArrayList;

public class HttpUtils {

    /**
     * Tabs are added in display order, so home, business school and mine take indexes 0, 1 and 2.
     */
    public static ArrayList<CustomTabEntity> getBottomBarData() {
        ArrayList<CustomTabEntity> mTabs = new ArrayList<>();
        ImageTabEntity tabEntity;
        tabEntity = new ImageTabEntity("首页", "", "");
        tabEntity.setSelectedIcon(R.mipmap.home_s);
        tabEntity.setUnSelectedIcon(R.mipmap.home_u);
        mTabs.add(tabEntity);

        tabEntity = new ImageTabEntity("商学院", "", "");
        tabEntity.setSelectedIcon(R.mipmap.advisory_s);
        tabEntity.setUnSelectedIcon(R.mipmap.advisory_u);
        mTabs.add(tabEntity);

        tabEntity = new ImageTabEntity("我的", "", "");
        tabEntity.setSelectedIcon(R.mipmap.mine_s);
        tabEntity.setUnSelectedIcon(R.mipmap.mine_u);
        mTabs.add(tabEntity);
        return mTabs;
    }

    /**
     * @desc 返回token
     */
    public static String getToken(Context context) {

        // Returns "" after clearUser, because the token is reset to an empty string.
        return SharedPreferencesUtil.instance(context, Url.SP_USER).getString(Url.SP_USER_TOKEN);
    }

    /**
     * @desc 返回id
     */
    public static String getID(Context context) {

        return SharedPreferencesUtil.instance(context, Url.SP_USER).getString(Url.SP_USER_ID);
    }

    /**
     * @desc 返回名称
     */
    public static String getName(Context context) {

        return SharedPreferencesUtil.instance(context, Url.SP_USER).getString(Url.SP_USER_NAME);
    }

    /**
     * @desc 返回手机号
     */
    public static String getPhone(Context context) {

        return SharedPreferencesUtil.instance(context, Url.SP_USER).getString(Url.SP_USER_PHONE);
    }

    /**
     * 返回环信id
     */
    public static String getHuanXiID(Context context) {

        return SharedPreferencesUtil.instance(context, Url.SP_USER).getString(Url.SP_USER_SOCKET_ACCOUNT);
    }

    public static String getHead(Context context) {

        return SharedPreferencesUtil.instance(context, Url.SP_USER).getString(Url.SP_USER_IMAGE);
    }

    public static int getDeptID(Context context) {

        // Reads -1 after clearUser; saveUserInfo never writes this key.
        return SharedPreferencesUtil.instance(context, Url.SP_USER).getInt(Url.SP_USER_DEPTID);
    }

    /**
     * Both password keys and the socket password are reset here, though saveUserInfo never writes
     * them.
     */
    public static void clearUser(Context context) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.instance(context, Url.SP_USER);
        sp.putString(Url.SP_USER_TOKEN, "");
        sp.putInt(Url.SP_USER_DEPTID, -1);
        sp.putString(Url.SP_USER_NAME, "");
        sp.putString(Url.SP_USER_PHONE, "");
        sp.putString(Url.SP_USER_PASS, "");
        sp.putString(Url.SP_USER_SOCKET_PASS, "");
        sp.putString(Url.SP_USER_SOCKET_ACCOUNT, "");
        sp.putBoolean(Url.SP_USER_IS_LOGIN, false);
        // After clearUser, SP_USER_IS_EXIT and SP_USER_IS_LOGIN are both false; saveUserInfo sets
        // both to true.
        sp.putBoolean(Url.SP_USER_IS_EXIT, false);
        sp.putString(Url.SP_USER_IMAGE, "");
        sp.putInt(Url.SP_USER_STATUS, -1);
        sp.putString(Url.SP_USER_ID, "");
        sp.putString(Url.SP_USER_WX_ID, "");
        sp.putString(Url.SP_USER_WX_ONID, "");
        sp.putInt(Url.LEAVE, -1);
        sp.putBoolean(Url.SIGN, false);
    }

    /**
     * 用户信息本地存贮
     */
    public static void saveUserInfo(Context context, RegisterBean bean) {
        SharedPreferencesUtil sp = SharedPreferencesUtil.instance(context, Url.SP_USER);
        // The outer data object holds the token and sign flag, and its nested data object holds
        // the profile fields.
        sp.putString(Url.SP_USER_TOKEN, bean.getData().getToken());
        sp.putString(Url.SP_USER_IMAGE, bean.getData().getData().getHeadPath());
        sp.putString(Url.SP_USER_ID, bean.getData().getData().getId());
        sp.putString(Url.SP_USER_NAME, bean.getData().getData().getNickname());
        sp.putString(Url.SP_USER_WX_ID, bean.getData().getData().getWxOpenid());
        sp.putString(Url.SP_USER_WX_ONID, bean.getData().getData().getWxUnionid());
        // The user's level is stored under the LEAVE key, which clearUser resets to -1.
        sp.putInt(Url.LEAVE,bean.getData().getData().getLevel());
        sp.putBoolean(Url.SIGN,bean.getData().isIsSign());
        // The login flags are written last, after every profile field has been stored.
        sp.putBoolean(Url.SP_USER_IS_LOGIN, true);
        sp.putBoolean(Url.SP_USER_IS_EXIT, true);
    }
}

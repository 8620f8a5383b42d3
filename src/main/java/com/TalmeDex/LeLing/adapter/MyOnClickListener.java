package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.TalmeDex.LeLing.util.Url;
import com.project.lib.Util.SharedPreferencesUtil;

/**
 * Reads the login flag from shared preferences on every click, then calls the subclass's
 * onClick() when logged in, else asks the user to log in.
 */
public abstract class MyOnClickListener implements View.OnClickListener {
    private boolean isLogin;
    @Override
    public void onClick(View v) {
        isLogin= SharedPreferencesUtil.instance(v.getContext(), Url.SP_USER).getBoolean(Url.SP_USER_IS_LOGIN);
        if (isLogin) {
            onClick();
        } else {
            noLogin(v.getContext());
        }
    }
    public abstract void onClick();

    /**
     * Shows a short toast asking the user to log in.
     */
    public void noLogin(Context context){
        Toast.makeText(context,"请先登录",Toast.LENGTH_SHORT).show();
    }
}

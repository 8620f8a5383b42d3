/*
 * Shows the splash screen and decides where the user goes next. initData opens the user
 * preferences and checks three things: the stored login flag, a non-empty token and a stored
 * WeChat union id. If all three pass, login posts that id, and on a flag of 1 it saves the
 * returned user data and opens MainActivity. Otherwise srartActivity opens LoginActivity1 after
 * 3000 ms. Each path that leaves the screen calls finish, so back navigation does not return to
 * the splash.
 */
package com.TalmeDex.LeLing.ui;

import android.text.TextUtils;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.RegisterBean;
import com.TalmeDex.LeLing.entiy.LoginEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.timer.DownTimer;
import com.project.lib.Util.timer.DownTimerListener;

public class SplashActivity extends AbActivty {


    private SharedPreferencesUtil sp;

    @Override
    protected void setContentView() {
        super.setContentView();
        setFullScreen();
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        sp = SharedPreferencesUtil.instance(this, Url.SP_USER);
        // All three checks must pass. A login flag saved without a token or union id still leads
        // to the login screen.
        if (sp.getBoolean(Url.SP_USER_IS_LOGIN) && !TextUtils.isEmpty(HttpUtils.getToken(mContext)) && !TextUtils.isEmpty(sp.getString(Url.SP_USER_WX_ONID))) {
            login(sp.getString(Url.SP_USER_WX_ONID));
        } else {
            srartActivity(3000, LoginActivity1.class); //登陆

        }
    }

    public void login(String id) {
        LoginEntiy entiy = new LoginEntiy();
        entiy.setWxUnionid(id);

        // The id is posted as JSON under "data" with no token set on the request.
        mHttpUtil.setUrl(Url.LOGIN1).post().setParmas("data", JsonUtil.getStringFromObject(entiy))
                .execute(new HttpListener<RegisterBean>() {
                    @Override
                    public void onError(Exception e) {
                        showToast("登录失败");
                        finish();
                    }

                    @Override
                    public void onSuccess(RegisterBean bean) {
                        if (bean.getFlag() == 1) {
                            // The returned user info is stored before MainActivity starts.
                            HttpUtils.saveUserInfo(mContext, bean);
                            showToast(bean.getMessage());
                            startActivity(mContext, MainActivity.class);
                            finish();
                        } else {
                            startActivity(mContext, LoginActivity1.class);
                            finish();
                            showToast("登录失败");
                        }
                    }
                });
    }

    /**
     * DownTimer counts down time milliseconds and ignores each tick. onFinish starts clazz and
     * then finishes the splash, so a delay of 3000 opens the next screen after three seconds.
     */
    public void srartActivity(long time, final Class clazz) {
        DownTimer timer = new DownTimer();
        timer.setListener(new DownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                startActivity(mContext, clazz);
                finish();
            }
        });
        timer.startDown(time);
    }

}

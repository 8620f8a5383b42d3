/*
 * Builds the account screen: it binds the header, order-status shortcuts and red badge counters,
 * and wires each tap to an activity. getData reads the stored login flag and, when it is set,
 * sends three requests whose successful replies flow into setInfo, setInfoMoney and setOrderNum,
 * with setRedNum formatting every badge. The inherited mHttpUtil is reconfigured for each request
 * in turn. sp is loaded in getData before any reply can arrive, and mBean keeps the last accepted
 * profile reply for the QR and group taps.
 */
package com.TalmeDex.LeLing.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.MyOnClickListener;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.bean.InfoMoneyBean;
import com.TalmeDex.LeLing.bean.OrderNumBean;
import com.TalmeDex.LeLing.entiy.BaseBean;
import com.TalmeDex.LeLing.entiy.UserId;
import com.TalmeDex.LeLing.ui.AddressActivity;
import com.TalmeDex.LeLing.ui.CommissionActivity;
import com.TalmeDex.LeLing.ui.GroupInfoActivity;
import com.TalmeDex.LeLing.ui.InviteActivity;
import com.TalmeDex.LeLing.ui.JiHuoActivity;
import com.TalmeDex.LeLing.ui.LoginActivity1;
import com.TalmeDex.LeLing.ui.MineInfoActivity;
import com.TalmeDex.LeLing.ui.MoneyActivity;
import com.TalmeDex.LeLing.ui.MyGroupActivity;
import com.TalmeDex.LeLing.ui.OrderActivity;
import com.TalmeDex.LeLing.ui.QRCodeActivity;
import com.TalmeDex.LeLing.ui.WebViewActivity;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.google.gson.Gson;
import com.project.framelib.base.AbBaseFragment;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.base.ActivityManager;
import com.project.lib.http.DownloadImage;

public class MineFragment extends AbBaseFragment {

    /**
     * Reassigned on every getData call and read by setInfo; setInfo runs only from a getData
     * reply, so sp is set by then.
     */
    private SharedPreferencesUtil sp;

    private TextView pnum, vip, name, exit;
    private ImageView head, qr1;

    private LinearLayout mine_info, address, commission_order,
            brank, order, service, un_pay_order, un_send, un_get,
            un_commend, money;

    /**
     * Badge counters filled through setRedNum: commission_red from the money reply, the others
     * from the order-count reply.
     */
    private TextView commission_red, uncommend_red, unget_red, unsend_red, unpay_red, service_red;

    private RelativeLayout mygroup, qr;
    /**
     * Copy of the stored login flag taken in getData; when it is false no request is sent.
     */
    private boolean islogin;

    /**
     * Last profile reply whose flag was 1; it stays null until such a reply arrives, and the QR
     * and group taps do nothing while it is null.
     */
    private InfoBean mBean;

    private LinearLayout qiandao;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onFragmentStartLazy() {
        super.onFragmentStartLazy();
        // Refreshes the profile and counters every time this hook runs, since initData is empty
        // and loads nothing.
        getData();
    }

    @Override
    protected void initView() {
        setContext();
        pnum = findView(R.id.pnum);
        vip = findView(R.id.vip);
        name = findView(R.id.name);
        head = findView(R.id.head);
        qr1 = findView(R.id.qr1);

        mygroup = findView(R.id.mygroup);
        qr = findView(R.id.qr);

        order = findView(R.id.order);
        service = findView(R.id.service);
        un_pay_order = findView(R.id.un_pay_order);
        un_send = findView(R.id.un_send);
        un_get = findView(R.id.un_get);
        un_commend = findView(R.id.un_commend);
        address = findView(R.id.address);
        commission_order = findView(R.id.commission_order);
        brank = findView(R.id.brank);
        mine_info = findView(R.id.mine_info);
        service_red=findView(R.id.service_red);
        uncommend_red = findView(R.id.uncommend_red);
        unget_red = findView(R.id.unget_red);
        unsend_red = findView(R.id.unsend_red);
        unpay_red = findView(R.id.unpay_red);
        commission_red = findView(R.id.commission_red);
        qiandao = findView(R.id.qiandao);
        money = findView(R.id.money);
        exit = findView(R.id.exit);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        super.initListener();

        exit.setOnClickListener(
                new MyOnClickListener() {
                    @Override
                    public void onClick() {
                        // Logout order: the saved user is cleared first, then ActivityManager is
                        // asked to finish all activities and the host activity is finished, and
                        // the login screen is started last.
                        HttpUtils.clearUser(mContext);
                        ActivityManager.getInstance().finishAll();
                        getActivity().finish();
                        startActivity(mContext, LoginActivity1.class);
                    }
                }
        );

        qiandao.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, WebViewActivity.class);
            }
        });

        money.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, MoneyActivity.class);
            }
        });
        qr1.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, InviteActivity.class);
            }
        });

        qr.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                // mBean is only set by a successful profile reply, so a tap before that returns
                // without opening anything.
                if (mBean == null) return;
                Intent intent = new Intent(mContext, QRCodeActivity.class);
                // The user's level goes to the QR screen under the extra key "s".
                intent.putExtra("s", mBean.getData().getLevel());
                startActivity(intent);
            }
        });

        mygroup.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                if (mBean == null) return;
                // Level 1 opens the group info screen; any other level opens the group list
                // screen.
                if (mBean.getData().getLevel() == 1) {
                    startActivity(mContext, GroupInfoActivity.class);
                } else
                    startActivity(mContext, MyGroupActivity.class);

            }
        });

        mine_info.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, MineInfoActivity.class);
            }
        });

        un_commend.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startOrderActivity(4);
            }
        });

        un_get.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startOrderActivity(3);
            }
        });

        un_send.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startOrderActivity(2);
            }
        });

        un_pay_order.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startOrderActivity(1);
            }
        });

        service.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startOrderActivity(5);
            }
        });

        order.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startOrderActivity(0);
            }
        });

        address.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, AddressActivity.class);
            }
        });

        commission_order.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, CommissionActivity.class);
            }
        });

        brank.setOnClickListener(new MyOnClickListener() {
            @Override
            public void onClick() {
                startActivity(mContext, JiHuoActivity.class);
            }
        });
    }

    /**
     * The "pos" extra picks the order list tab: 0 from order for all orders, 1 to 4 from the
     * unpaid, unsent, unreceived and uncommented shortcuts, and 5 from service; setOrderNum fills
     * the badges in the same 1 to 5 order.
     */
    private void startOrderActivity(int pos) {
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("pos", pos);
        startActivity(intent);
    }

    public void getData() {
        sp = SharedPreferencesUtil.instance(mContext, Url.SP_USER);
        islogin = sp.getBoolean(Url.SP_USER_IS_LOGIN);
        // When logged out, only the name label changes to the login/register prompt; the other
        // views keep their layout text and no request is made.
        if (!islogin) {
            name.setText("登录/注册");
        } else {
            final BaseBean bean = new BaseBean();
            bean.setToken(HttpUtils.getToken(mContext));
            // Profile request: a GET to INFO carrying the stored token. The three requests go out
            // back to back, so their replies may arrive in any order, and each reply touches only
            // its own views.
            mHttpUtil.setUrl(Url.INFO)
                    .get()
                    .setToken(HttpUtils.getToken(mContext))
                    .execute(new HttpListener<InfoBean>() {
                        // Failures are ignored, leaving the views and mBean as they were.
                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onSuccess(InfoBean bean) {
                            // Only flag 1 counts as success; any other flag leaves both the views
                            // and mBean unchanged.
                            if (bean.getFlag() == 1) {
                                setInfo(bean);
                                mBean = bean;
                            }
                        }
                    });

            // Money request: a GET to INFO_MONEY whose reply drives only the commission badge.
            mHttpUtil.setUrl(Url.INFO_MONEY)
                    .setToken(HttpUtils.getToken(mContext))
                    .get()
                    .execute(new HttpListener<InfoMoneyBean>() {
                        @Override
                        public void onError(Exception e) {

                        }

                        @Override
                        public void onSuccess(InfoMoneyBean bean) {
                            if (bean.getFlag() == 1) {
                                setInfoMoney(bean);
                            }
                        }
                    });

            // The stored customer id is wrapped in a UserId, turned into JSON and sent as the
            // "data" form field of the INFO_NUM POST.
            UserId userId = new UserId();
            userId.setCustomerId(HttpUtils.getID(mContext));

            mHttpUtil.setUrl(Url.INFO_NUM)
                    .setToken(HttpUtils.getToken(mContext))
                    .post()
                    .setParmas("data", JsonUtil.getStringFromObject(userId))
                    .execute(new HttpListener<OrderNumBean>() {
                        @Override
                        public void onError(Exception e) {

                        }

                        // parse the raw response here and hand it on to onSuccess
                        @Override
                        public void success(String result) {
                            Gson gson = new Gson();
                            OrderNumBean orderNumBean = gson.fromJson(result, OrderNumBean.class);
                            onSuccess(orderNumBean);
                        }

                        @Override
                        public void onSuccess(OrderNumBean bean) {
                            // Same rule as the other replies: badges change only when the flag is
                            // 1.
                            if (bean.getFlag() == 1) {
                                setOrderNum(bean);
                            }
                        }
                    });
        }
    }

    private void setInfoMoney(InfoMoneyBean bean) {
        // getTotalFanNum is shown as the commission badge count.
        setRedNum(commission_red, bean.getData().getTotalFanNum());
    }

    private void setOrderNum(OrderNumBean bean) {
        // getOne to getFive fill the unpaid, unsent, unreceived, uncommented and service badges,
        // matching order tabs 1 to 5.
        setRedNum(unpay_red, bean.getData().getOne());
        setRedNum(unsend_red, bean.getData().getTwo());
        setRedNum(unget_red, bean.getData().getThree());
        setRedNum(uncommend_red, bean.getData().getFrou());
        setRedNum(service_red,bean.getData().getFive());
    }

    // badge shows the count capped at 99 and is hidden when there is nothing to show
    private void setRedNum(TextView view, int count) {
        // Example: 7 shows "7"; 250 takes the second branch and shows "99"; 0 or a negative count
        // falls to the last branch and hides the badge.
        if (count > 0 && count < 100) {
            view.setText(count + "");
            view.setVisibility(View.VISIBLE);
        } else if (count > 99) {
            view.setText("99");
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    private void setInfo(InfoBean bean) {
        // The name comes from preferences, not from the reply.
        name.setText(sp.getString(Url.SP_USER_NAME));

        // The BOSS code line, built from the stored user id, is written only when isPayOrder is
        // true; otherwise vip keeps its current text.
        if (bean.getData().isPayOrder()) {
            vip.setText("BOSS编码:" + sp.getString(Url.SP_USER_ID));
        }

        // Level 1 users get no referrer line.
        if (bean.getData().getLevel() != 1) {
            String s = "暂无推广人";
            // A parent id of "0" keeps the no-promoter placeholder; any other id shows the reply's
            // WeChat name.
            if (!bean.getData().getParentId().equals("0")) {
                s = bean.getData().getWeChatName();
            }
            pnum.setText("推荐人:" + s);
        }

        // The avatar from getHeadPath is loaded into head through DownloadImage.
        DownloadImage.downloadImage(bean.getData().getHeadPath(),
                head, true, mContext);
    }
}

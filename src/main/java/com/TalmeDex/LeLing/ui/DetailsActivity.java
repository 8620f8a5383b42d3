/*
 * Shows one goods item: a banner header, goods info, an optional comment section and a description
 * in a scrolling list, plus a title bar whose opacity and highlighted section tab follow the
 * scroll. initData fetches the goods, then getComment fetches comments, and only then is the
 * adapter built. The adapter reports each section's pixel height back, giving the offsets item1,
 * item2 and item3 that the tab clicks and the scroll listener compare against the running scroll
 * total. A size popup and an address picker update the shared selection and the address, and pay
 * checks the user's level before opening the payment screen.
 */
package com.TalmeDex.LeLing.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.DetailsAdapter;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.bean.BaseDeatilsBean;
import com.TalmeDex.LeLing.bean.CommentBean;
import com.TalmeDex.LeLing.bean.GoodsBean;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.bean.OrderSelectBean;
import com.TalmeDex.LeLing.entiy.GoodsHeadEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.TalmeDex.LeLing.view.GoodSizePopupwindow;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.DensityUtil;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.SharedPreferencesUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.http.ViewPagerNetworkImagelayoutHolderView1;
import com.project.lib.view.LoadDialog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DetailsActivity extends AbActivty {

    private String uid;
    private String goodsID;
    private String token;

    @Bind(R.id.recycler_view)
    LRecyclerView recyclerView;
    @Bind(R.id.left_icon)
    ImageView leftIcon;
    @Bind(R.id.left_text)
    TextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.right)
    TextView right;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.titlel)
    TextView titlel;
    @Bind(R.id.titler)
    TextView titler;
    /**
     * Rows in display order: the goods bean (type 1), the comment bean (type 2) when comments were
     * fetched, and the description bean (type 3).
     */
    private List<BaseDeatilsBean> list;
    private LinearLayoutManager manager;
    @Bind(R.id.button)
    LinearLayout title_button;
    private DetailsAdapter adapter;
    /**
     * Scroll offsets in pixels where sections start, filled in from adapter height callbacks; 0
     * means not yet reported and disables the matching tab click.
     */
    private int item1 = 0, item2 = 0, item3 = 0;
    /**
     * Scroll distance in pixels over which the title bar fades from transparent to opaque white.
     */
    private float mRecyclerFactor;
    /**
     * Running sum of every dy seen by the scroll listener, used as the list's current vertical
     * offset.
     */
    private float totaldy;
    /**
     * Delivery address chosen in AddressActivity; pay refuses to continue while this is null.
     */
    private AddressListBean.DataBean address;
    private boolean islogin;
    private View headView;
    private ConvenientBanner banner;
    @Bind(R.id.main)
    RelativeLayout main;
    @Bind(R.id.pay)
    TextView pay;
    /**
     * Quantity and selected goods-detail index, starting at 1 and 0, shared with the adapter, the
     * size popup and PayActivity.
     */
    private OrderSelectBean orderSelectBean = new OrderSelectBean();
    /**
     * Last successful details response; pay reads the chosen goods detail from it.
     */
    private GoodsBean goodsBean;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_details);
    }

    /**
     * Loads a vendor utility class by name through reflection and calls its static no-argument
     * hasNotchInScreen method. A missing class or method, or any other exception, is only logged,
     * and the result stays false.
     */
    public boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "hasNotchInScreen Exception");
        } finally {
            // Returning from finally means any exception thrown in the try block ends with the
            // current value of ret instead of propagating.
            return ret;
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        //设置状态栏
        if (!hasNotchInScreen(this))
            StatusBarUtil.setTranslucentForImageView(this, 0, titleBar);
        leftIcon.setBackgroundResource(R.mipmap.back_b);
        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Without a notch, the factor is the 450 dp banner height minus the status bar and the 40
        // dp title bar; with a notch the status bar is added instead. For example, 900 px, a 50 px
        // bar and 80 px give 900 − 50 − 80 = 770.
        if (hasNotchInScreen(this)) {
            mRecyclerFactor = DensityUtil.dp2px(this, 450) + DensityUtil.getStatusBarHeight(this) - DensityUtil.dp2px(mContext, 40);
        } else
            mRecyclerFactor = DensityUtil.dp2px(this, 450) - DensityUtil.getStatusBarHeight(this) - DensityUtil.dp2px(mContext, 40);//轮播图的高度减去状态栏的高度
        // The head view holding the banner is inflated detached; setAdapter later adds it as the
        // list header.
        headView = View.inflate(this, R.layout.details_head, null);
        banner = (ConvenientBanner) headView.findViewById(R.id.convenientBanner);
    }

    @Override
    protected void initListener() {
        super.initListener();

        // Scrolls back by the whole running total, returning the list to the top; this does
        // nothing until item1 is known.
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item1 != 0) {
                    recyclerView.scrollBy(0, (int) -totaldy);
                }
            }
        });
        // Both branches scroll by item1 − totaldy + 20, landing 20 px past the first section's
        // offset. For example, totaldy 1000 and item1 800 give a scroll of −180, ending at 820.
        titler.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item2 != 0) {
                    if (totaldy > item1)
                        recyclerView.scrollBy(0, (int) -(totaldy - item1) + 20);
                    else
                        recyclerView.scrollBy(0, (int) (item1 - totaldy) + 20);
                }
            }
        });
        titlel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item3 != 0) {
                    // Lands at item2 from wherever the list is.
                    recyclerView.scrollBy(0, (int) (item2 - totaldy));
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Calls to recyclerView.scrollBy from the tab handlers also pass through here,
                // which keeps totaldy in step with them.
                totaldy += dy;

                // Highlights the tab for the current region: title before item1, titler between
                // item1 and item2, titlel past item2. Exact equality with an offset matches no
                // branch and leaves the colours unchanged.
                if (item2 != 0 && item1 != 0) {
                    if (totaldy < item1) {
                        title.setTextColor(res.getColor(R.color.red));
                        titlel.setTextColor(res.getColor(R.color.black));
                        titler.setTextColor(res.getColor(R.color.black));
                    } else if (totaldy > item1 && totaldy < item2) {
                        titler.setTextColor(res.getColor(R.color.red));
                        title.setTextColor(res.getColor(R.color.black));
                        titlel.setTextColor(res.getColor(R.color.black));
                    } else if (totaldy > item2) {
                        titlel.setTextColor(res.getColor(R.color.red));
                        title.setTextColor(res.getColor(R.color.black));
                        titler.setTextColor(res.getColor(R.color.black));
                    }
                }

                // The alpha grows linearly with scroll. With a factor of 770, totaldy 385 gives
                // 127.5, so the button stays hidden and the status bar gets alpha 127. Totaldy 616
                // gives 204, so the button shows and the status bar turns white at alpha 204.
                if (totaldy <= mRecyclerFactor) {
                    float al = totaldy / mRecyclerFactor * 255;
                    if (al < 160) {
                        title_button.setVisibility(View.GONE);
                        if (!hasNotchInScreen(mContext))
                            StatusBarUtil.setTranslucentForImageView(DetailsActivity.this, (int) al, titleBar);
                    } else {
                        title_button.setVisibility(View.VISIBLE);
                        // At 160 and above, the status bar is coloured white at the same alpha on
                        // every device, including notched ones.
                        StatusBarUtil.setColor(DetailsActivity.this, Color.argb((int) al, 255, 255, 255));
                    }
                    titleBar.setBackgroundColor(Color.argb((int) al, 255, 255, 255));
                } else {
                    // Beyond the fade distance the bar is fully opaque white and the button stays
                    // visible.
                    titleBar.setBackgroundColor(Color.parseColor("#ffffff"));
                    title_button.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Starts the load chain: the dialog shown here stays up through both the details and the
     * comment requests and is dismissed only when one of them ends or fails.
     */
    @Override
    protected void initData() {
        LoadDialog.show(mContext);
        orderSelectBean.setNum(1);
        orderSelectBean.setPos(0);
        islogin = SharedPreferencesUtil.instance(mContext, Url.SP_USER).getBoolean(Url.SP_USER_IS_LOGIN);
        goodsID = getIntent().getStringExtra("id");
        GoodsHeadEntiy entiy = new GoodsHeadEntiy();
        entiy.setId(goodsID);
        mHttpUtil.setUrl(Url.DETAILS)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .post()
                .execute(new HttpListener<GoodsBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(GoodsBean t) {
                        // Any other flag, or missing data, ends the chain with the dialog
                        // dismissed and no adapter set.
                        if (t != null && t.getFlag() == 1) {
                            goodsBean = t;
                            if (t.getData() != null) {
                                // Banner pictures come from the first goods detail's
                                // comma-separated list of picture URLs.
                                setBanner(t.getData().getGoodsDetail().get(0).getListPicUrl());
                                t.setType(1);
                                list = new ArrayList<>();
                                list.add(t);
                                BaseDeatilsBean baseDeatilsBean = new BaseDeatilsBean();
                                baseDeatilsBean.setType(3);
                                baseDeatilsBean.setDes(t.getData().getGoodsDetail().get(0).getGoodsDesc());
                                list.add(baseDeatilsBean);
                                // The comment request is made only after list exists, because its
                                // callback inserts into it and builds the adapter.
                                getComment();
                            } else {
                                LoadDialog.dismiss(mContext);
                            }
                        } else {
                            LoadDialog.dismiss(mContext);
                        }
                    }
                });
    }


    private void getComment() {
        GoodsHeadEntiy entiy = new GoodsHeadEntiy();
        // The goods id is sent as the category id of the comment query.
        entiy.setCategoryId(goodsID);
        mHttpUtil.setUrl(Url.DETAILS_COMMENT1)
                .setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(entiy))
                .post()
                .execute(new HttpListener<CommentBean>() {
                    @Override
                    public void onError(Exception e) {
                        LoadDialog.dismiss(mContext);
                    }

                    @Override
                    public void onSuccess(CommentBean t) {
                        LoadDialog.dismiss(mContext);
                        if (t.getFlag() == 1 && t.getData() != null) {
                            t.setType(2);
                            // Inserting at index 1 puts comments between the goods row and the
                            // description.
                            list.add(1, t);
                            setAdapter(list);
                        } else {
                            // Without comments, the adapter still gets the goods and description
                            // rows, and the comment tab is hidden.
                            setAdapter(list);
                            titler.setVisibility(View.GONE);
                        }
                    }
                });
    }


    private void setBanner(String pics) {
        // Each comma-separated URL becomes one banner page; for example, "a.jpg,b.jpg" yields two
        // pages.
        String[] images = pics.split(",");
        List<String> imageList = Arrays.asList(images);
        banner.setPages(new CBViewHolderCreator<ViewPagerNetworkImagelayoutHolderView1>() {
            @Override
            public ViewPagerNetworkImagelayoutHolderView1 createHolder() {
                return new ViewPagerNetworkImagelayoutHolderView1();
            }
        }, imageList)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        // The true argument draws pages in reverse order, as StackTransformer's stacking effect
        // expects.
        banner.getViewPager().setPageTransformer(true, new StackTransformer());
    }

    /**
     * Builds a new DetailsAdapter wrapped in an LRecyclerViewAdapter, with pull refresh and load
     * more turned off, because the list is static.
     */
    private void setAdapter(List<BaseDeatilsBean> list) {
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new DetailsAdapter(this);
        adapter.setDataList(list);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
        // The banner head view becomes the list's first row, which is why the offsets include the
        // fade distance.
        lRecyclerViewAdapter.addHeaderView(headView);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(lRecyclerViewAdapter);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        adapter.setListener(new DetailsAdapter.OnItemHeightListener() {
            @Override
            public void setOnItemHeightListener(int height, int type) {
                // Zero heights are ignored, leaving that offset at 0. Each offset builds on the
                // previous one, so 1001 must report before 1002 and 1002 before the rest. For
                // example, a factor of 770 and heights 600 and 400 give item1 1370 and item2 1770.
                if (height != 0) {
                    if (type == 1001) {
                        if (height == 0)
                            title.setVisibility(View.GONE);
                        item1 = (int) (height + mRecyclerFactor);
                    } else if (type == 1002) {
                        if (height == 0)
                            titlel.setVisibility(View.GONE);
                        item2 = item1 + height;
                    } else {
                        if (height == 0)
                            titler.setVisibility(View.GONE);
                        item3 = item2 + height;
                    }
                }
            }

            @Override
            public void setOnAddressListener() {
                // Logged-out users get no address picker.
                if (islogin)
                    getAddress();
            }

            @Override
            public void showPop(List<GoodsBean.DataBean.GoodsDetailBean> bean) {
                showPopupwindow(bean);
            }
        });
    }

    private void showPopupwindow(List<GoodsBean.DataBean.GoodsDetailBean> bean) {
        // The popup receives the goods details and the shared selection, and it opens at the
        // bottom of main.
        final GoodSizePopupwindow sizePopWin = new GoodSizePopupwindow(mContext, bean, orderSelectBean);
        sizePopWin.getContentView();
        sizePopWin.showAtLocation(main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //添加弹窗消失事件
        backgroundAlpha(0.2f);
        // Dimming is undone and the popup's final selection pushed to the adapter whenever the
        // popup closes, however it was closed.
        sizePopWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (adapter != null) {
                    adapter.setOrderSelectBean(sizePopWin.getBean());
                    adapter.notifyDataSetChanged();
                }
                backgroundAlpha(1f);
            }
        });
        // Applies a selection to the adapter as soon as the popup reports it, before dismissal.
        sizePopWin.setResult(new GoodSizePopupwindow.Result() {
            @Override
            public void result(OrderSelectBean bean) {
                if (adapter != null) {
                    adapter.setOrderSelectBean(bean);
                    adapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Called with 0.2 while the size popup is open and with 1 when it closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }


    private void getAddress() {
        // Request code 1005 is matched in onActivityResult; the "from" extra is read by
        // AddressActivity.
        Intent intent = new Intent(mContext, AddressActivity.class);
        intent.putExtra("from", "d");
        startActivityForResult(intent, 1005);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1 carries an address; the Serializable under "data" replaces the stored
        // address and refreshes the adapter.
        if (requestCode == 1005) {
            if (resultCode == 1) {
                AddressListBean.DataBean bean = (AddressListBean.DataBean) data.getExtras().getSerializable("data");
                if (bean != null) {
                    address = bean;
                    if (adapter != null) {
                        adapter.setAddress(address);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @OnClick({R.id.left, R.id.pay, R.id.icon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.pay:
                // Pay acts only for logged-in users with an address chosen; otherwise nothing
                // happens or a toast asks for an address.
                if (islogin) {
                    if (address == null) {
                        showToast("请先选择收货地址");
                        return;
                    }

                    LoadDialog.show(mContext);
                    // Fetches the user's info first, so the level and parent checks use current
                    // server data.
                    mHttpUtil.setUrl(Url.INFO)
                            .get()
                            .setToken(HttpUtils.getToken(mContext))
                            .execute(new HttpListener<InfoBean>() {
                                @Override
                                public void onError(Exception e) {
                                    LoadDialog.dismiss(mContext);
                                }

                                @Override
                                public void onSuccess(InfoBean t) {
                                    LoadDialog.dismiss(mContext);
                                    if (t.getFlag() == 1) {
                                        // Caches the level and payOrder flag in the user
                                        // preferences for use elsewhere.
                                        SharedPreferencesUtil.instance(mContext, Url.SP_USER)
                                                .putInt(Url.LEAVE, t.getData().getLevel());
                                        SharedPreferencesUtil.instance(mContext, Url.SP_USER)
                                                .putBoolean(Url.PAYORDER, t.getData().isPayOrder());
                                        // A user may buy when their level is 1 or they have a
                                        // parent other than "0"; anyone else gets a no-permission
                                        // toast.
                                        if (t.getData().getLevel() == 1 || !t.getData().getParentId().equals("0")) {
                                            Intent intent = new Intent(mContext, PayActivity.class);
                                            intent.putExtra("address", address);
                                            // The selection is passed under "num", and the goods
                                            // passed is the detail at the selected index.
                                            intent.putExtra("num", orderSelectBean);
                                            intent.putExtra("goods", goodsBean.getData()
                                                    .getGoodsDetail().get(orderSelectBean.getPos()));
                                            startActivity(intent);
                                        } else {
                                            showToast("您还没有权限购买");
                                        }
                                    }
                                }
                            });

                }
                break;
            default:
                break;
        }
    }
}

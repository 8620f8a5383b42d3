/*
 * Lists the user's addresses and lets the user add, edit, delete or pick one. initData fetches
 * Url.ADDRESS_LIST and either builds a new adapter or shows the empty layout. The "from" extra
 * decides the mode. With "d", tapping a row returns that address as result 1 and closes, and
 * adding uses request 1101. Otherwise tapping opens AddAddressActivity for editing with 1002, and
 * adding uses 1001. onActivityResult reloads the list when any of these returns result 1, and
 * deletions go through a confirm dialog before the server call.
 */
package com.TalmeDex.LeLing.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.AddressAdapter;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.entiy.UserEntiy;
import com.TalmeDex.LeLing.util.DialogUtil;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.dialog.BaseDialog;
import com.project.lib.view.LoadDialog;

import java.util.List;

/**
 * 地址管理
 */
public class AddressActivity extends AbActivty {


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

    private AddressAdapter addressAdapter;
    private LRecyclerViewAdapter mLRecyclerViewAdapter;
    @Bind(R.id.empty)
    TextView empty;
    @Bind(R.id.empty_layout)
    LinearLayout emptyLayout;
    @Bind(R.id.list)
    LRecyclerView recyclerView;
    private int onClickPos;

    private AddressListBean bean;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_address);

    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        // The right text is hidden and the add icon takes its place in the title bar.
        right.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);
        icon.setImageResource(R.mipmap.add);
        title.setText("地址管理");
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AddAddressActivity.class);
                // The isEmpty test runs first so equals is never called on a missing extra. In
                // pick mode the "d" extra is passed on and 1101 is used, so the return can prompt
                // a choice.
                if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))
                        && getIntent().getStringExtra("from").equals("d")) {
                    intent.putExtra("from", "d");
                    startActivityForResult(intent, 1101);
                } else {
                    startActivityForResult(intent, 1001);
                }

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 1 reloads. Any other result, such as backing out of AddAddressActivity
        // with the default cancelled code, leaves the list as it is. After an add in pick mode
        // (1101), a toast asks the user to pick an address from the refreshed list.
        if (requestCode == 1001 && resultCode == 1) {
            initData();
        } else if (requestCode == 1002 && resultCode == 1) {
            initData();
        } else if (requestCode == 1101 && resultCode == 1) {
            initData();
            showToast("请选择收货地址");
        }

    }


    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // The list is made visible before the request, so an earlier empty state does not remain
        // while loading. The response then chooses list or empty layout; on error neither is
        // changed.
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.ADDRESS_LIST).get().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<AddressListBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(AddressListBean bean) {
                LoadDialog.dismiss(mContext);
                // A flag other than 1 shows the server message and leaves the views as they are. A
                // null or empty data list switches to the empty layout.
                if (bean.getFlag() == 1) {
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        setAdapter(bean.getData());
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(bean.getMessage());
                }
            }
        });
    }


    /**
     * Each load replaces the adapter and its LRecyclerViewAdapter wrapper with new ones, so
     * positions passed to the listener index the list of the adapter now shown.
     */
    private void setAdapter(List<AddressListBean.DataBean> dataList) {
        emptyLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        addressAdapter = new AddressAdapter(mContext);
        addressAdapter.setDataList(dataList);
        // Swipe and tap callbacks: delete asks for confirmation first, top does nothing, and a row
        // tap depends on the from extra.
        addressAdapter.setOnDelListener(new AddressAdapter.onSwipeListener() {
            @Override
            public void onDel(int pos) {

                showDialogDelete(pos);
            }

            @Override
            public void onTop(int pos) {


            }

            @Override
            public void onClick(int pos) {
                if (!TextUtils.isEmpty(getIntent().getStringExtra("from"))
                        && getIntent().getStringExtra("from").equals("d")) {
                    Intent intent = new Intent();
                    intent.putExtra("data", addressAdapter.getDataList().get(pos));
                    setResult(1, intent);
                    finish();
                } else {
                    onClickPos = pos;
                    Intent intent = new Intent(mContext, AddAddressActivity.class);
                    intent.putExtra("bean", addressAdapter.getDataList().get(pos));
                    startActivityForResult(intent, 1002);
                }

            }
        });

        mLRecyclerViewAdapter = new LRecyclerViewAdapter(addressAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mLRecyclerViewAdapter);
        // Pull to refresh and load more are turned off, so the list only changes through initData
        // and deleteAddress.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        recyclerView.setFooterViewColor(R.color.gray, R.color.gray, R.color.white);
    }


    public void showDialogDelete(final int pos) {
        View v = LayoutInflater.from(this).inflate(R.layout.dialog_confirm,
                (ViewGroup) findViewById(android.R.id.content), false);
        // Confirming deletes the row at pos and closes the dialog at once, before the server
        // answers. Cancel only closes the dialog.
        final BaseDialog dialog = DialogUtil.initDialog(this, v, false);
        dialog.getView(R.id.cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.getView(R.id.certified).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteAddress(pos);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @OnClick(R.id.left)
    public void onViewClicked() {
        finish();

    }

    /**
     * 删除地址
     */
    private void deleteAddress(final int pos) {

        UserEntiy login = new UserEntiy();
        // The delete request sends only the address id, wrapped in a UserEntiy and turned into
        // JSON as the data parameter.
        login.setId(addressAdapter.getDataList().get(pos).getId());
        mHttpUtil.setUrl(Url.ADDRESS_DELETE).post().setToken(HttpUtils.getToken(mContext))
                .setParmas("data", JsonUtil.getStringFromObject(login)).execute(new HttpListener<ABaseBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(ABaseBean bean) {

                LoadDialog.dismiss(mContext);
                if (bean.getFlag() == 1) {
                    // The row is removed locally only after flag 1, using the position captured
                    // when the dialog opened. When the last row goes, the empty layout replaces
                    // the list.
                    addressAdapter.getDataList().remove(pos);
                    mLRecyclerViewAdapter.notifyDataSetChanged();
                    if (addressAdapter.getDataList().size() == 0) {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else {
                    showToast(bean.getMessage());
                }

            }
        });

    }


}

/*
 * Binds a product detail list whose items come in three kinds, chosen by each bean's getType().
 * Type 1 binds a goods header with name, chosen specification, price and delivery address. Type 2
 * binds a single comment with avatar, text, score and a picture grid, and type 3 loads an HTML
 * description into a WebView. getItemViewType maps the type to 1001, 1002 or 1003 and stores the
 * matching layout in layoutID, which getLayoutId then returns, so the layout depends on which
 * position getItemViewType saw last. Every bind goes through getMeasureHeight, so the listener
 * receives each item's measured height with its type code.
 */
package com.TalmeDex.LeLing.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.bean.BaseDeatilsBean;
import com.TalmeDex.LeLing.bean.CommentBean;
import com.TalmeDex.LeLing.bean.GoodsBean;
import com.TalmeDex.LeLing.bean.OrderSelectBean;
import com.TalmeDex.LeLing.ui.CommentListActivity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.ListBaseAdapter;
import com.project.framelib.base.SuperViewHolder;
import com.project.lib.http.DownloadImage;

import java.util.Arrays;
import java.util.List;

public class DetailsAdapter extends ListBaseAdapter<BaseDeatilsBean> {
    /**
     * Layout of the last position passed to getItemViewType; starts at 0 and keeps its previous
     * value when a type outside 1 to 3 is seen.
     */
    private int layoutID;
    private OnItemHeightListener listener;
    private int pos = 0;
    /**
     * Delivery address shown in the goods item; while null, that text view keeps whatever the
     * layout or an earlier bind put there.
     */
    private AddressListBean.DataBean address;
    /**
     * Chosen specification index and quantity; while null, the goods item shows the first
     * specification with quantity 1.
     */
    private OrderSelectBean orderSelectBean;

    /**
     * Holds the HTML of the most recently bound type-3 item after its img tags have been widened.
     */
    private String url;

    public DetailsAdapter(Context context) {
        super(context);
    }

    /**
     * Only stores the address; the goods item shows it the next time it is bound.
     */
    public void setAddress(AddressListBean.DataBean address) {
        this.address = address;

    }

    public void setOrderSelectBean(OrderSelectBean orderSelectBean) {
        this.orderSelectBean = orderSelectBean;
    }


    @Override
    public int getItemViewType(int position) {
        // Mapping: type 1 gives 1001 with item_details1, type 2 gives 1002 with item_details3, and
        // type 3 gives 1003 with item_details2.
        if (mDataList.get(position).getType() == 1) {
            layoutID = R.layout.item_details1;
            return 1001;
        } else if (mDataList.get(position).getType() == 2) {
            layoutID = R.layout.item_details3;
            return 1002;
        } else if (mDataList.get(position).getType() == 3) {
            layoutID = R.layout.item_details2;
            return 1003;
        }
        // Any other type returns the base class's view type and leaves layoutID from the previous
        // call.
        return super.getItemViewType(position);
    }


    @Override
    public int getLayoutId() {
        return layoutID;
    }


    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Calling getItemViewType here also rewrites layoutID as a side effect.
        int type = getItemViewType(position);
        if (type == 1001) {

            // Type-1 items must be GoodsBean instances or the cast throws, and the detail list
            // needs at least one entry because index 0 is read unconditionally.
            final GoodsBean goodsBean = (GoodsBean) mDataList.get(position);
            final List<GoodsBean.DataBean.GoodsDetailBean> bean = goodsBean.getData().getGoodsDetail();
            LinearLayout item = holder.getView(R.id.item);
            LinearLayout formatll = holder.getView(R.id.formatll);
            LinearLayout itemaddress = holder.getView(R.id.itemaddress);
            TextView address1 = holder.getView(R.id.address);
            TextView price = holder.getView(R.id.price);
            TextView title = holder.getView(R.id.title);
            TextView title1 = holder.getView(R.id.title1);
            title.setText(bean.get(0).getName());
            if (address != null) {
                address1.setText(address.getProvinceName() + address.getCityName() + address.getCountyName());
            }
            if (orderSelectBean == null) {
                // Example: a format of "Large" shows "LargeX  1" and the first specification's
                // unit price.
                title1.setText(bean.get(0).getSpecifition().getFormat() + "X  1");
                price.setText(bean.get(0).getUnitPrice() + "");
            } else {
                // getPos() indexes the specification list and must be in range; e.g. pos 1 and num
                // 3 shows the second format followed by "X 3" and that entry's price.
                title1.setText(bean.get(orderSelectBean.getPos()).getSpecifition().getFormat() + "X " + orderSelectBean.getNum());
                price.setText(bean.get(orderSelectBean.getPos()).getUnitPrice() + "");
            }

            // Reports the height of the whole goods container, tagged 1001.
            getMeasureHeight(item, type);

            itemaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.setOnAddressListener();
                    }
                }
            });

            // MyOnClickListener reads the login flag at click time and runs this body only when it
            // is true; otherwise it shows a login prompt toast.
            formatll.setOnClickListener(new MyOnClickListener() {
                @Override
                public void onClick() {
                    if (listener != null) {
                        listener.showPop(bean);
                    }
                }
            });


        }


        if (type == 1002) {
            // Type-2 items must be CommentBean instances or the cast throws.
            final CommentBean bean = (CommentBean) mDataList.get(position);
            LinearLayout item = holder.getView(R.id.item);
            LinearLayout headl = holder.getView(R.id.headl);
            LRecyclerView recycler_view = holder.getView(R.id.recycler_view);
            TextView comment_num = holder.getView(R.id.comment_num);
            TextView comment_rate = holder.getView(R.id.comment_rate);
            TextView name = holder.getView(R.id.name);
            TextView content = holder.getView(R.id.content);
            TextView time = holder.getView(R.id.time);
            ImageView head = holder.getView(R.id.head);
            headl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, CommentListActivity.class);
                    // The comment list screen gets the category id under the extra key "id".
                    intent.putExtra("id", bean.getData().getCategoryId());
                    mContext.startActivity(intent);
                }
            });

            DownloadImage.downloadImage(bean.getData().getHeadUrl(), head, true, mContext);

            name.setText(bean.getData().getNickName());
            // An empty or null comment text is replaced by a fixed default-praise message.
            if (!TextUtils.isEmpty(bean.getData().getUserComment())) {
                content.setText(bean.getData().getUserComment());
            } else {
                content.setText("用户未及时评论,系统默认好评");
            }

            comment_rate.setText(bean.getData().getAvgScore() + " ");
            time.setText(bean.getData().getCreateDate());
            // userPics is a comma-separated list; e.g. "a.jpg,b.jpg" gives two cells in a 3-column
            // grid, with a new adapter built on every bind.
            if (!TextUtils.isEmpty(bean.getData().getUserPics())) {
                ImageAdapter adapter = new ImageAdapter(mContext);
                String[] p = bean.getData().getUserPics().split(",");
                List<String> list = Arrays.asList(p);
                adapter.setDataList(list);
                GridLayoutManager manager = new GridLayoutManager(mContext, 3);
                recycler_view.setLayoutManager(manager);
                LRecyclerViewAdapter adapter1 = new LRecyclerViewAdapter(adapter);
                recycler_view.setAdapter(adapter1);
                recycler_view.setPullRefreshEnabled(false);
                recycler_view.setLoadMoreEnabled(false);
            } else {
                // Clearing the adapter keeps a reused row from showing another comment's pictures.
                recycler_view.setAdapter(null);
            }
            getMeasureHeight(item, type);

        }
        if (type == 1003) {
            WebView webView = holder.getView(R.id.webView);

            WebSettings mSetting = webView.getSettings();
            mSetting.setJavaScriptEnabled(true);
            mSetting.setBlockNetworkImage(false);//显示网络图片
            mSetting.setBuiltInZoomControls(true);//设置缩放按钮
            mSetting.setSupportZoom(false);//设置缩放

            // getDes() holds HTML; each "<img" gets an inline 100% width so images fit the
            // WebView, e.g. "<img src=x>" becomes "<img style='width:100%' src=x>".
            url = mDataList.get(position).getDes();
            url = url.replaceAll("<img", "<img style='width:100%'");

            webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);

            // The WebView itself is measured, so the listener learns the rendered content height
            // each time layout changes it.
            getMeasureHeight(webView, type);
        }


    }


    /**
     * The layout listener of the view's last bind (kept in its tag) reports the height on every
     * layout pass; one of an earlier bind removes itself. Passes where the height is 0 and there is
     * no listener are skipped.
     */
    public void getMeasureHeight(final View view, final int type) {
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (view.getTag() != this) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    return;
                }
                if (listener == null || view.getHeight() == 0) {
                    return;
                }
                listener.setOnItemHeightListener(view.getHeight(), type);
            }
        };
        // The tag is set before the listener is added, so the first layout pass already sees this
        // listener as current; this replaces any other tag on the view.
        view.setTag(layoutListener);
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }


    /**
     * Until a listener is set, heights, address taps and specification taps are dropped.
     */
    public void setListener(OnItemHeightListener listener) {
        this.listener = listener;
    }

    /**
     * The second argument of setOnItemHeightListener is the view type code (1001 to 1003).
     */
    public interface OnItemHeightListener {
        void setOnItemHeightListener(int height, int type);

        void showPop(List<GoodsBean.DataBean.GoodsDetailBean> goodDetailBeanList);

        void setOnAddressListener();
    }
}

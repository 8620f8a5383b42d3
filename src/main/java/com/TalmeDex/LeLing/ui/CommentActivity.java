/*
 * A screen for reviewing the first product of an order passed in the intent, with a star score,
 * text and optional photos. Photos come from a picker dialog, are compressed, and appear in a
 * three-column grid whose list always ends with an empty string slot. Publishing goes through sub,
 * which either posts the review at once or starts one upload per photo. The uploads share imageNum
 * and pics: each finished upload, failed or not, raises imageNum, and the one that makes it equal
 * pathList's size calls subdata. subdata then posts the review with the collected pics and closes
 * the screen when the server flag is 1.
 */
package com.TalmeDex.LeLing.ui;

import android.Manifest;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.adapter.ImageSelectAdapter;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.FileBean;
import com.TalmeDex.LeLing.bean.OrderBean;
import com.TalmeDex.LeLing.entiy.RCommentEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.TaksePhotoUtil;
import com.TalmeDex.LeLing.util.Url;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.LogUtil;
import com.project.lib.Util.PermissionUtils;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.http.DownloadImage;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyTextView;
import com.project.lib.view.RatingGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.shaohui.advancedluban.OnMultiCompressListener;

public class CommentActivity extends AbActivty {

    @Bind(R.id.left_icon)
    ImageView leftIcon;
    @Bind(R.id.left_text)
    MyTextView leftText;
    @Bind(R.id.left)
    LinearLayout left;
    @Bind(R.id.title)
    MyTextView title;
    @Bind(R.id.right)
    MyTextView right;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.title_bar)
    RelativeLayout titleBar;
    @Bind(R.id.goods_pic)
    ImageView goodsPic;
    @Bind(R.id.rating)
    RatingGroup rating;
    @Bind(R.id.content)
    EditText content;
    @Bind(R.id.recycler_view)
    LRecyclerView recyclerView;
    private ImageSelectAdapter imageSelectAdapter;
    /**
     * Grid contents before any photo is picked; the single empty string is the trailing slot the
     * adapter shows after the real image paths.
     */
    private List<String> dataList;
    private OrderBean.DataBean.RecordsBean bean;
    /**
     * Score sent with the review, kept as a string; it stays "5" unless a star is tapped, and then
     * holds the tapped position.
     */
    private String service = "5";
    /**
     * Null until the first picker result; afterwards holds compressed file paths, with a trailing
     * "" while shown in the grid.
     */
    private List<String> pathList;
    /**
     * Count of uploads finished in the current publish, successes and failures alike; compared
     * with pathList's size to detect the last one.
     */
    private int imageNum;
    /**
     * Comma-separated values returned by successful uploads, sent as the review's picture list.
     */
    private String pics = "";

    @Override
    protected void setContentView() {
        // The base setup runs before this screen's layout is applied.
        super.setContentView();
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        StatusBarUtil.setStatusBarTextColor(this);
        title.setText("发表评论");
        right.setText("发布");
        // The right title-bar item becomes the publish button that onViewClicked routes to sub.
        right.setTextColor(res.getColor(R.color.black));
    }

    @Override
    protected void initView() {
        rating.setNum(5);
        // The star listener only records the choice; nothing is sent until publish.
        rating.setOnClick(new RatingGroup.StarOnClickListener() {
            @Override
            public void onClick(int pos) {
                service = pos + "";
            }
        });
        dataList = new ArrayList<>();
        // Seeds the grid with just the empty slot so only the add entry shows at first.
        dataList.add("");
        imageSelectAdapter = new ImageSelectAdapter(mContext);
        imageSelectAdapter.setDataList(dataList);
        LRecyclerViewAdapter adapter = new LRecyclerViewAdapter(imageSelectAdapter);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        recyclerView.setAdapter(adapter);
        // The grid is a fixed picker, so pull-to-refresh and load-more are both turned off.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadMoreEnabled(false);
        imageSelectAdapter.addOnclickLitener(new ImageSelectAdapter.AddOnclickLitener() {
            @Override
            public void add() {
                // Returns the permissions from this pair that are not yet granted; an empty list
                // means both are granted and the picker opens at once, otherwise the missing ones
                // are requested with code 100.
                List<String> list = PermissionUtils.checkMorePermissions(mContext,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE});
                if (list.size() == 0) {
                    //权限已授予
                    selectImage();
                } else {
                    PermissionUtils.requestMorePermissions(mContext, list, 100);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code is ignored and both permissions are checked again; the picker opens
        // only when both are now granted, so a partial grant or a denial does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> list = PermissionUtils.checkMorePermissions(mContext,
                new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
        if (list.size() == 0) {
            //权限已授予
            selectImage();
        }
    }

    @Override
    protected void initData() {
        // Expects a serialized order under "data" with at least one detail, since its first
        // detail's goods supply the picture shown here and the ids used in subdata.
        bean = (OrderBean.DataBean.RecordsBean) getIntent().getSerializableExtra("data");
        DownloadImage.downloadImage(bean.getDetails().get(0).getGoods().getPrimaryPicUrl(), goodsPic, false, mContext);
    }

    /**
     * 选择图片
     */
    public void selectImage() {
        TaksePhotoUtil.showDialoag(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only picker results with an OK result and a non-null intent are handled.
        if (requestCode == TaksePhotoUtil.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            // Replaces any earlier selection rather than adding to it.
            pathList = data.getStringArrayListExtra("result");
            TaksePhotoUtil.compress(mContext, pathList, new OnMultiCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(List<File> fileList) {
                    LogUtil.d("TAG", "压缩成功");
                    // The original picked paths are swapped for the compressed files, in the order
                    // compress returns them, and the empty slot is added back at the end.
                    pathList.clear();
                    for (int i = 0, j = fileList.size(); i < j; i++) {
                        pathList.add(fileList.get(i).getPath());
                    }
                    pathList.add("");
                    // Posts the grid update to the UI thread, where views must be changed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            imageSelectAdapter.setDataList(pathList);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {
                    // When compression fails the original picked paths are kept and shown with the
                    // trailing slot.
                    pathList.add("");
                    imageSelectAdapter.setDataList(pathList);
                }
            });
        }
    }

    /**
     * Shared handler for both title-bar items, told apart by view id: left closes the screen,
     * right publishes.
     */
    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.right:
                sub();
                break;
        }
    }

    private void sub() {
        String c = content.getText().toString();
        // An empty review stops here, before any upload starts.
        if (TextUtils.isEmpty(c)) {
            showToast("请填写评价内容");
        } else {
            // Resets the counters so each publish tap starts a fresh round of uploads.
            imageNum = 0;
            pics = "";
            // no image picked yet: nothing to upload
            if (pathList == null) {
                pathList = new ArrayList<>();
            } else if (pathList.size() > 0 && TextUtils.isEmpty(pathList.get(pathList.size() - 1))) {
                // Drops the trailing empty slot so only real paths are uploaded and imageNum can
                // be matched against the list size. A later tap finds it gone and keeps the paths.
                pathList.remove(pathList.size() - 1);
            }
            // One upload is started per path; they run side by side and only their callbacks,
            // through imageNum, decide when the review is posted.
            if (pathList.size() > 0) {
                for (String s : pathList) {
                    upImage(s);
                }
            } else {
                subdata();
            }
        }
    }

    /**
     * Final step of publishing, reached straight from sub with no photos or from the last upload
     * callback; the text is read and checked again.
     */
    private void subdata() {
        String c = content.getText().toString();
        if (TextUtils.isEmpty(c)) {
            showToast("请填写评价内容");
        } else {
            RCommentEntiy entiy = new RCommentEntiy();
            entiy.setUserComment(c);
            // Example: tapping a star whose position is 4 sends the score "4"; with no tap the
            // default "5" is sent.
            entiy.setScore(service);
            entiy.setCategoryId(bean.getDetails().get(0).getGoods().getCategoryId());
            entiy.setGoodsId(bean.getDetails().get(0).getGoodsId());
            entiy.setOrderId(bean.getId());
            // Empty when there are no photos or no upload succeeded.
            entiy.setUserPics(pics);
            LoadDialog.show(mContext);
            // The review is sent as JSON under the "data" key with the user's token.
            mHttpUtil.setUrl(Url.ADD).setParmas("data", JsonUtil.getStringFromObject(entiy))
                    .post()
                    .setToken(HttpUtils.getToken(mContext))
                    .execute(new HttpListener<ABaseBean>() {
                        @Override
                        public void onError(Exception e) {
                            LoadDialog.dismiss(mContext);
                        }

                        @Override
                        public void onSuccess(ABaseBean bean) {
                            LoadDialog.dismiss(mContext);
                            showToast(bean.getMessage());
                            // Only flag 1 closes the screen; any other flag leaves it open after
                            // showing the server message.
                            if (bean.getFlag() == 1) {
                                finish();
                            }
                        }
                    });
        }
    }

    /**
     * Every call shows the loading dialog and each callback dismisses it, one show and one dismiss
     * per image.
     */
    private void upImage(String s) {
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.UPIMAGE).setToken(HttpUtils.getToken(mContext)).setParmas("data", new File(s)).post()
                .execute(new HttpListener<FileBean>() {
                    @Override
                    public void onError(Exception e) {
                        // A failed upload still counts toward the total so the review can be
                        // posted without that image.
                        imageNum++;
                        LoadDialog.dismiss(mContext);
                        if (imageNum == pathList.size()) {
                            subdata();
                        }
                    }

                    @Override
                    public void onSuccess(FileBean bean) {
                        LoadDialog.dismiss(mContext);
                        // A failed upload also raises imageNum but adds nothing to pics, and posts
                        // the review when it is the last to finish. Entries land in pics in
                        // completion order, not pathList order.
                        imageNum++;
                        if (bean.getFlag() == 1) {
                            // Example with three paths whose uploads return a, b and c in that
                            // order: the first two append "a," and "b,", and the third makes
                            // imageNum 3, appends "c" with no comma and posts "a,b,c".
                            if (imageNum == pathList.size()) {
                                pics += bean.getData();
                                subdata();
                            } else {
                                pics += bean.getData() + ",";
                            }
                        } else if (imageNum == pathList.size()) {
                            subdata();
                        }
                    }
                });
    }
}

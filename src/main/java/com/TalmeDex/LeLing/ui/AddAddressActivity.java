/*
 * Lets the user create a new delivery address, or edit one passed in as the "bean" extra. initData
 * builds a main-looper Handler, and its first message starts one background thread that parses the
 * bundled province/city/area JSON into three nested lists. Only after MSG_LOAD_SUCCESS sets
 * isLoaded does a tap on the city icon open the three-level picker, whose choice fills the region
 * names and area code. save validates the form, builds an AddressEntiy and posts it as JSON to the
 * edit or add URL, depending on whether a bean was passed, and on flag 1 finishes with result code
 * 1.
 */
package com.TalmeDex.LeLing.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.AddressListBean;
import com.TalmeDex.LeLing.bean.JsonBean;
import com.TalmeDex.LeLing.entiy.AddressEntiy;
import com.TalmeDex.LeLing.util.GetJsonDataUtil;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MySwitch;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 新建或修改收货地址
 */
public class AddAddressActivity extends AbActivty {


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
    @Bind(R.id.name)
    EditText name;
    @Bind(R.id.phone)
    EditText phone;
    @Bind(R.id.city_content)
    TextView city_content;
    @Bind(R.id.city)
    ImageView city;
    @Bind(R.id.area)
    EditText area;
    @Bind(R.id.defaultarea)
    MySwitch defaultarea;
    @Bind(R.id.save)
    TextView save;


    /**
     * Created at most once by the MSG_LOAD_DATA branch; the null check keeps a repeated message
     * from starting a second parse.
     */
    private Thread thread;

    /**
     * MSG_LOAD_FAILED is sent by parseData when parsing throws, but handleMessage acts only on the
     * other two codes.
     */
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * These lists run side by side with province index p. options2Items.get(p) holds that
     * province's cities, and options3Items.get(p).get(c) holds the areas of city c. For example,
     * picker positions (2,0,3) read the fourth area of the first city of the third province.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<JsonBean.CityBean>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<JsonBean.CityBean.AreaBean>>> options3Items = new ArrayList<>();

    /**
     * Holds the last picker selection, fed to setSelectOptions so the picker reopens on the
     * previous choice; it starts at the first entry of each level.
     */
    private int provincePos = 0;
    private int cityPos = 0;
    private int areaPos = 0;

    /**
     * Written only from handleMessage on the main thread and read in onViewClicked, so the picker
     * is never built from half-filled lists.
     */
    private boolean isLoaded = false;
    private String userName;
    private String userPhone;
    private String userArea;
    private String address;
    /**
     * The region names and code come either from the passed bean or from the picker; save sends
     * these fields, not the displayed city_content text.
     */
    private String areaCode;
    private String provinceName;
    private String cityName;
    private String countyName;

    private String url="";

    /**
     * Non-null only in edit mode; it decides the title and button text, the request URL and
     * whether an id is sent.
     */
    private AddressEntiy addressEntiy;
    private AddressListBean.DataBean dataBean;



    @SuppressLint("HandlerLeak")
    private Handler mHandler;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_add_address);
    }

    @Override
    protected void initTitle() {
        StatusBarUtil.setStatusBarTextColor(this);
        leftIcon.setImageResource(R.mipmap.back_b);
        title.setTextColor(res.getColor(R.color.black));

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Bound to the main looper so the worker thread's MSG_LOAD_SUCCESS sets isLoaded on the UI
        // thread.
        mHandler = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_LOAD_DATA:
                        if (thread == null) {
                            thread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    initJsonData();
                                }
                            });
                            thread.start();
                        }
                        break;
                    case MSG_LOAD_SUCCESS:
                        isLoaded = true;
                        break;
                }
            }
        };
        // Starts the region load as soon as the screen opens, so the data is ready by the time the
        // user taps the city icon.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);

        // getExtras() returns null when the activity is started without extras. The resulting
        // NullPointerException is caught, dataBean stays null and the screen falls through to
        // new-address mode.
        try {
            dataBean = (AddressListBean.DataBean) getIntent().getExtras().getSerializable("bean");
        }catch (NullPointerException e){
            e.printStackTrace();
        }

        if(dataBean!=null){

            name.setText(dataBean.getUserName());
            phone.setText(dataBean.getTelNumber());
            // The three names are joined with no separator, in the same form the picker writes
            // into this view.
            city_content.setText(dataBean.getProvinceName() +dataBean.getCityName()+dataBean.getCountyName());
            provinceName = dataBean.getProvinceName();
            cityName = dataBean.getCityName();
            countyName = dataBean.getCountyName();
            areaCode = dataBean.getNationalCode();
            save.setText("修改地址");
            title.setText("修改地址");
            area.setText(dataBean.getDetailInfo());
            // "1" marks the default address, which is the same encoding save uses when it writes
            // isDefault.
            if(dataBean.getIsDefault().equals("1")){
                defaultarea.setChecked(true); //是默认地址
            }else{
                defaultarea.setChecked(false);  //不是默认地址
            }


        }else{
            save.setText("保存地址");
            title.setText("新建地址");
        }
    }

    @OnClick({R.id.left,R.id.city})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left:
                finish();
                break;
            case R.id.city:
                // Taps are ignored until loading finishes, so the picker is never shown over empty
                // or partly built lists.
                if (isLoaded) {
                    hintKbTwo();
                    showPickerView();
                }
                break;
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                save();
            }
        });
    }

    /**
     * The checks run in order and the first failure shows its toast and stops. The phone check
     * tests only the length: "1380013800" has 10 characters and is rejected, while any
     * 11-character text passes.
     */
    private void save(){
        userName = name.getText().toString();
        userPhone = phone.getText().toString();
        address = area.getText().toString();
        // userArea is only tested for emptiness; it stays empty until the picker is used or a bean
        // fills it.
        userArea = city_content.getText().toString();

        boolean b = defaultarea.isChecked();
        if(TextUtils.isEmpty(userName))
        {
            showToast("收货人不能为空");
        }else if(TextUtils.isEmpty(userPhone))
        {
            showToast("收货人电话不能为空");
        }else if(userPhone.length()!=11)
        {
            showToast("收货人电话必须为11位");
        }else if(TextUtils.isEmpty(userArea))
        {

            showToast("收货人区域不能为空");
        }else if(TextUtils.isEmpty(address))
        {
            showToast("收货人详细地址不能为空");
        }else{
            LoadDialog.show(mContext);
            addressEntiy = new AddressEntiy();
            addressEntiy.setProvinceName(provinceName);
            addressEntiy.setCountyName(countyName);
            addressEntiy.setCityName(cityName);
            addressEntiy.setDetailInfo(address);
            addressEntiy.setTelNumber(userPhone);
            // The postal code is always sent as an empty string.
            addressEntiy.setPostalCode("");
            addressEntiy.setNationalCode(areaCode);
            addressEntiy.setUserName(userName);

            if(b){
                addressEntiy.setIsDefault("1");

            }else{
                addressEntiy.setIsDefault("0");
            }

            // In edit mode the bean's id is copied so the server knows which record to change, and
            // the change URL is used; otherwise the add URL is used.
            if(dataBean!=null){
                addressEntiy.setId(dataBean.getId());
                url = Url.ACHANGE_ADDRESS;
            }else{
                url = Url.ADDRESS;
            }
            // The token goes with the request, and the whole entity travels as one "data"
            // parameter holding its JSON string.
            mHttpUtil.setUrl(url)
                    .post()
                    .setToken(HttpUtils.getToken(mContext))
                    .setParmas("data", JsonUtil.getStringFromObject(addressEntiy))
                    .execute(new HttpListener<ABaseBean>() {
                        @Override
                        public void onError(Exception e) {
                            LoadDialog.dismiss(mContext);
                        }

                        @Override
                        public void onSuccess(ABaseBean bean) {
                            LoadDialog.dismiss(mContext);
                            showToast(bean.getMessage());
                            // Only flag 1 closes the screen; any other flag shows the server's
                            // message and keeps the form open.
                            if(bean.getFlag()==1){
                                back(dataBean);
                            }


                        }
                    });

        }
    }

    /**
     * A new picker is built on every tap, fed the current lists and started at the last saved
     * positions.
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The positions are saved so the next showPickerView reopens at this choice.
                provincePos = options1;
                cityPos = options2;
                areaPos = options3;

                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2).getName()
                        + options3Items.get(options1).get(options2).get(options3).getName();
                provinceName = options1Items.get(options1).getPickerViewText();
                cityName = options2Items.get(options1).get(options2).getName();
                countyName = options3Items.get(options1).get(options2).get(options3).getName();
                // When a city had no areas, position options3 points at the empty placeholder
                // added in initJsonData, so the name and code come from that entry.
                areaCode = options3Items.get(options1).get(options2).get(options3).getCode();


                city_content.setText(tx);
            }
        })
                .setTitleText("城市选择")
                .setDividerColor(res.getColor(R.color.light_white))
                .setTextColorCenter(res.getColor(R.color.red)) //设置选中项文字颜色
                .setContentTextSize(14)
                .setLineSpacingMultiplier(2)
                .isRestoreItem(false)
                .setTitleBgColor(res.getColor(R.color.white))
                .setCancelColor(res.getColor(R.color.black))
                .setSubmitColor(res.getColor(R.color.red))
                .setSelectOptions(provincePos, cityPos, areaPos)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It fills options2Items and options3Items in step with the
     * provinces, so index p in all three lists refers to the same province, and it signals the
     * Handler only at the end.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province1.json");//读取 province1.json 数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<JsonBean.CityBean> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<JsonBean.CityBean.AreaBean>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int cityIndex = 0; cityIndex < jsonBean.get(i).getCityList().size(); cityIndex++) {//遍历该省份的所有城市
                JsonBean.CityBean cityBean = jsonBean.get(i).getCityList().get(cityIndex);
                CityList.add(cityBean);//添加城市
                ArrayList<JsonBean.CityBean.AreaBean> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，添加一个空地区占位
                if (jsonBean.get(i).getCityList().get(cityIndex).getAreaList() != null
                        && jsonBean.get(i).getCityList().get(cityIndex).getAreaList().size() != 0) {
                    City_AreaList.addAll(jsonBean.get(i).getCityList().get(cityIndex).getAreaList());
                } else {
                    City_AreaList.add(new JsonBean.CityBean.AreaBean());
                }

                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Each array element is decoded on its own with Gson. On an exception, the entries decoded
     * before it are still returned, and input that is not a valid JSON array yields an empty list.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject returns null for an element that is not an object, and the
                // toString call then throws into the catch below.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message so none is handled after the activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
    /**
     * The parameter is not read; both add and edit end with result code 1 and an empty Intent.
     */
    public void back(AddressListBean.DataBean dataBean){

        Intent intent = new Intent();
        this.setResult(1,intent);
        this.finish();

    }
}

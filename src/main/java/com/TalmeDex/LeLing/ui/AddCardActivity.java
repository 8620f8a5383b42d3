/*
 * Edits the signed-in user's payout bank card. On load it asks Url.INFO for the user's data, keeps
 * the response in mBean and, when flag is 1 and a card is on file, fills the four text fields from
 * the first card. While the number is typed, 15 to 19 digits that pass the Luhn check are looked
 * up with BankInfoUtils to fill the bank field and remember the card type. Save runs sub(), which
 * checks the fields and card type, then posts to ADDCARD or CHANGECARD and closes on success.
 */
package com.TalmeDex.LeLing.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.TalmeDex.LeLing.R;
import com.TalmeDex.LeLing.bean.ABaseBean;
import com.TalmeDex.LeLing.bean.InfoBean;
import com.TalmeDex.LeLing.entiy.CardEntiy;
import com.TalmeDex.LeLing.util.HttpListener;
import com.TalmeDex.LeLing.util.HttpUtils;
import com.TalmeDex.LeLing.util.Url;
import com.project.framelib.base.AbActivty;
import com.project.lib.Util.BankInfoUtils;
import com.project.lib.Util.JsonUtil;
import com.project.lib.Util.StatusBarUtil;
import com.project.lib.view.LoadDialog;
import com.project.lib.view.MyEditView;
import com.project.lib.view.MyTextView;

public class AddCardActivity extends AbActivty {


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
    @Bind(R.id.card)
    MyEditView card;
    @Bind(R.id.name)
    MyEditView name;
    @Bind(R.id.bankname)
    MyEditView bankname;
    @Bind(R.id.bname)
    MyEditView bname;
    @Bind(R.id.r1)
    RadioButton r1;
    @Bind(R.id.r2)
    RadioButton r2;
    @Bind(R.id.typel)
    LinearLayout typel;
    /**
     * Last successful Url.INFO response. sub() reads it to choose between add and change, and it
     * stays null until that request succeeds.
     */
    private InfoBean mBean;
    /**
     * Lookup result for the most recent number that passed checkBankCard. Later edits that fail
     * the check leave it as it is. While it is null, no number has passed yet and sub() skips the
     * card type check.
     */
    private BankInfoUtils bankinfobean;

    @Override
    protected void setContentView() {
        super.setContentView();
        setContentView(R.layout.activity_add_card);
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        // Red status bar and title bar with white text and a white back arrow. The background of
        // left is removed so the red shows through. The title reads "payout account" and the right
        // text "save".
        StatusBarUtil.setColor(this, res.getColor(R.color.red));
        titleBar.setBackgroundColor(res.getColor(R.color.red));
        left.setBackground(null);
        title.setText("收款账号");
        leftIcon.setImageResource(R.mipmap.back_w);
        leftText.setTextColor(res.getColor(R.color.white));
        title.setTextColor(res.getColor(R.color.white));
        right.setTextColor(res.getColor(R.color.white));
        right.setText("保存");
    }

    @Override
    protected void initView() {


    }

    @Override
    protected void initData() {
        // The dialog is dismissed on both error and success, so it never outlives the request.
        LoadDialog.show(mContext);
        mHttpUtil.setUrl(Url.INFO).get().setToken(HttpUtils.getToken(mContext)).execute(new HttpListener<InfoBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(InfoBean bean) {
                LoadDialog.dismiss(mContext);

                mBean = bean;
                // With flag 1 and no saved card the fields stay blank and save adds a new card.
                // With any other flag they also stay blank and save does nothing, because sub()
                // returns early.
                if (bean.getFlag() == 1) {
                    if (bean.getData().getBank() != null && bean.getData().getBank().size() > 0) {
                        // Only the first card of the list is shown, which is the same card whose
                        // id sub() sends with CHANGECARD.
                        card.setText(bean.getData().getBank().get(0).getCardNum());
                        name.setText(bean.getData().getBank().get(0).getOpenerName());
                        bankname.setText(bean.getData().getBank().get(0).getBanchBank());
                        bname.setText(bean.getData().getBank().get(0).getOpenBank());

                    }
                }

            }
        });


    }

    @Override
    protected void initListener() {
        super.initListener();
        card.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Input outside 15 to 19 characters is skipped here, so partial numbers typed on
                // the way never reach the Luhn check or BankInfoUtils.
                if (s.toString().length() >= 15 && s.toString().length() <= 19) {
                    if(checkBankCard(s.toString())){
                        bankinfobean = new BankInfoUtils(s.toString());
                        // Only the bank field is overwritten; the branch and the holder name keep
                        // what was typed.
                        bname.setText(bankinfobean.getBankName());
                    }

                }

            }
        });
    }

    @OnClick({R.id.left, R.id.right})
    public void onViewClicked(View view) {
        // Both ids come from the binder's listeners. Back closes without saving, and save runs
        // sub().
        switch (view.getId()) {
            case R.id.left:

                finish();

                break;
            case R.id.right:
                sub();
                break;

        }
    }

    private void changeCard() {


    }

    private void sub() {
        // Fields are checked in screen order and only the first empty one is reported.
        // TextUtils.isEmpty looks only at null or zero length, so text made only of spaces counts
        // as filled.
        final String crad1 = card.getText().toString();
        if (TextUtils.isEmpty(crad1)) {
            showToast("请填写银行卡号");
            return;
        }
        final String name1 = name.getText().toString();
        if (TextUtils.isEmpty(name1)) {
            showToast("请填写预留名");
            return;
        }
        final String bankname1 = bankname.getText().toString();
        if (TextUtils.isEmpty(bankname1)) {
            showToast("请填写所属分行");
            return;
        }
        final String bname1 = bname.getText().toString();
        if (TextUtils.isEmpty(bname1)) {
            showToast("请填写开户行");
            return;
        }

        // The type check runs only after some number has passed checkBankCard. Any type string
        // other than 储蓄卡 (savings card) stops the save with a toast.
        if (bankinfobean!=null){
           if (!bankinfobean.getCardType().equals("储蓄卡")){
               showToast("请填写储蓄卡");
               return;
           }
        }



        // The entity carries the user id, the four field values and type "1". It is turned into
        // JSON and sent as the data parameter.
        final CardEntiy entiy = new CardEntiy();
        entiy.setCustomerId(HttpUtils.getID(mContext));
        entiy.setCardNum(crad1);
        entiy.setBanchBank(bankname1);
        entiy.setOpenBank(bname1);
        entiy.setOpenerName(name1);
        entiy.setType("1");
        String url = "";
        // With no saved card the form is added. Otherwise it changes the first card and must carry
        // that card's id. Until the saved card has loaded, a tap does nothing.
        if (mBean == null || mBean.getFlag() != 1) {
            return;
        }
        if (mBean.getData().getBank()==null||mBean.getData().getBank().size() == 0) {
            url = Url.ADDCARD;

        } else {
            url = Url.CHANGECARD;
            entiy.setId(mBean.getData().getBank().get(0).getId());

        }
        mHttpUtil.setUrl(url).setToken(HttpUtils.getToken(mContext)).setParmas("data", JsonUtil.getStringFromObject(entiy)).execute(new HttpListener<ABaseBean>() {
            @Override
            public void onError(Exception e) {
                LoadDialog.dismiss(mContext);
            }

            @Override
            public void onSuccess(ABaseBean bean) {
                LoadDialog.dismiss(mContext);
                // The server message is shown for any flag. Only flag 1 closes the screen, so
                // after a failure the user can correct the fields and tap save again.
                showToast(bean.getMessage());
                if (bean.getFlag()==1){
                    finish();
                }
            }
        });
    }
    /**
     * luhm校验规则<br>
     * 16位银行卡号（19位通用）:
     * 1.将未带校验位的 15（或18）位卡号从右依次编号 1 到 15（18），位于奇数位号上的数字乘以 2<br>
     * 2.将奇位乘积的个十百位全部相加，再加上所有偶数位上的数字<br>
     * 3.将加法和加上校验位能被 10 整除。<br>
     */
    public static boolean checkBankCard(String bankCard) {
        // For a 16-digit number, the first 15 digits go to getBankCardCheckCode and the result is
        // compared with the 16th. 'N' means the prefix held a non-digit. A non-digit in the last
        // place simply fails the comparison.
        if (bankCard.length() < 15 || bankCard.length() > 19) {
            return false;
        }
        char bit = getBankCardCheckCode(bankCard.substring(0, bankCard.length() - 1));
        if (bit == 'N') {
            return false;
        }
        return bankCard.charAt(bankCard.length() - 1) == bit;
    }

    /**
     * 从不含校验位的银行卡卡号采用 Luhm 校验算法获得校验位
     */
    public static char getBankCardCheckCode(String nonCheckCodeBankCard) {
        // Null, blank, or any non-digit character gives 'N', which checkBankCard treats as
        // invalid.
        if (nonCheckCodeBankCard == null || nonCheckCodeBankCard.trim().length() == 0
                || !nonCheckCodeBankCard.matches("\\d+")) {
            //如果传的不是数据返回N
            return 'N';
        }
        char[] chs = nonCheckCodeBankCard.trim().toCharArray();
        int luhmSum = 0;
        // Walks from the rightmost digit. j counts positions from the right starting at 0, so the
        // digit next to the missing check digit is doubled, and so is every second digit after it.
        for (int i = chs.length - 1, j = 0; i >= 0; i--, j++) {
            int k = chs[i] - '0';
            if (j % 2 == 0) {
                k *= 2;
                // A doubled digit above 9 is replaced by the sum of its digits. For example, 8
                // becomes 16, then 1 + 6 = 7.
                k = k / 10 + k % 10;
            }
            luhmSum += k;
        }
        // The check digit makes the total a multiple of 10. Traced for 7992739871, the sum is 67,
        // 67 % 10 is 7, and 10 - 7 gives '3'. A sum already ending in 0 gives '0'.
        return (luhmSum % 10 == 0) ? '0' : (char) ((10 - luhmSum % 10) + '0');
    }
}

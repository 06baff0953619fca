/*
 * Second step of the bank card flow: it takes the name and ID map from step one and collects a
 * card number, bank branch, city and phone number. It validates these, adds them to the map and
 * opens step three with it. The city comes back from ChooseCityActivity through onActivityResult
 * and is kept in mAreaInfo, which the validation checks. The screen closes when an
 * ADD_BANK_SUCCESS event arrives.
 */
package com.dranolix.ui.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.AreaInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.view.FaunaEditText;
import com.dranolix.event.UIEvent;
import com.dranolix.global.ParamKey;
import com.dranolix.ui.activity.mine.store.ChooseCityActivity;
import com.dranolix.util.StringUtil;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WalletAddCardStepTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Puts the two values under the keys name and id_no in a HashMap, which later steps extend and
     * pass on under the same "data" extra.
     */
    public static void start(Context context, String mName, String mIdNum){
        HashMap<String, String> mMap = new HashMap<>();
        mMap.put("name", mName);
        mMap.put("id_no", mIdNum);
        Intent intent = new Intent(context, WalletAddCardStepTwoActivity.class);
        intent.putExtra("data", mMap);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.card_num)
    FaunaEditText mCardNum;
    @Bind(R.id.card_type)
    FaunaEditText mCardType;
    @Bind(R.id.card_city)
    TextView mCardCity;
    @Bind(R.id.card_phone)
    FaunaEditText mCardPhone;
    @Bind(R.id.btn_next)
    Button mBtnNext;

    /**
     * Stays null until a city is chosen, and nextStepUp refuses to continue while it is null.
     */
    private AreaInfo mAreaInfo;

    /**
     * Arrives holding name and id_no and leaves for step three with the card fields added.
     */
    private HashMap<String, String> mMap;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_two_activity;
    }

    @Override
    protected void initUI() {
        mMap = (HashMap<String, String>) getIntent().getSerializableExtra("data");
        mToolbar.setLeftTextClickListener(this);
    }

    @OnClick({R.id.card_city, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_city: //城市
                // onActivityResult reads the chosen city when a RESULT_OK result with
                // REQUEST_CODE_CHOOSE_CITY comes back.
                ChooseCityActivity.start(this, ChooseCityActivity.ChooseType.CITY);
                break;
            case R.id.btn_next: //下一步
                nextStepUp();
                break;
            default:
                break;
        }
    }

    /**
     * Sticky so the ADD_BANK_SUCCESS posted by step three closes this screen too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @Override
    public void onMessageEvent(UIEvent event) {
        switch (event.flag) {
            case UIEvent.ADD_BANK_SUCCESS: //关闭流程
                finish();
                break;
            default:
                break;
        }
    }

    private void nextStepUp() {
        // The checks run in this order and stop at the first failure: empty card number, card
        // number format, branch, city, empty phone, phone format. For example, a valid card and
        // branch with no city chosen shows only the province/city message, even if the phone is
        // also blank.
        String mCardNumText = mCardNum.getText().toString().trim();
        if (TextUtils.isEmpty(mCardNumText)) {
            showToastError(getString(R.string.please_input_bank_card_num));
            return;
        }

        if(!StringUtil.checkBankCard(mCardNumText)){
            showToastError(getString(R.string.please_input_true_bank_card_num));
            return;
        }

        String mCardTypeText = mCardType.getText().toString().trim();
        if(TextUtils.isEmpty(mCardTypeText)){
            showToastError(getString(R.string.please_input_open_bank_branch));
            return;
        }

        if(mAreaInfo==null){
            showToastError(getString(R.string.please_select_opening_bank_provice_city));
            return;
        }

        String mCardPhoneText = mCardPhone.getText().toString().trim();
        if(TextUtils.isEmpty(mCardPhoneText)){
            showToastError(getString(R.string.please_input_bank_card_phone));
            return;
        }
        if(!StringUtil.isPhoneNum(mCardPhoneText)){
            showToastError(getString(R.string.wrong_mobile_phone));
            return;
        }

        // Values are added only after every check passes. A second tap on next writes the current
        // values under the same keys.
        mMap.put("bank_no", mCardNumText);
        mMap.put("bank_name", mCardTypeText);
        mMap.put("mobile", mCardPhoneText);
        // String concatenation turns the province and city values into text, because the map holds
        // only strings.
        mMap.put("province", mAreaInfo.getProvince() + "");
        mMap.put("city", mAreaInfo.getCity() + "");

        WalletAddCardStepThreeActivity.start(this, mMap);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ParamKey.REQUEST_CODE_CHOOSE_CITY) { //城市选择
                // The area arrives as the Serializable extra cityname. The label shows its address
                // name, while mAreaInfo keeps the whole object for nextStepUp.
                mAreaInfo = (AreaInfo) data.getSerializableExtra("cityname");
                mCardCity.setText(mAreaInfo.getAddressName());
            }
        }
    }
}

/*
 * Builds a form for applying as a partner or agent. It collects a contact name, phone, SMS code
 * and address, a store type picked in StoreTypeActivity, and a cooperation mode picked from a
 * bottom sheet. The two selections live in store_type_id and sf, which start at -1 for "not
 * chosen". onActivityResult and the sheet listener fill them in. The submit click runs apply,
 * which validates every input in a fixed order and then sends the application with the user's
 * token.
 */
package com.dranolix.ui.activity.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.CommonBean;
import com.dranolix.bean.LoginResponse;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.Utils.UserUtils;
import com.dranolix.ui.activity.mine.store.StoreTypeActivity;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.lang.ref.WeakReference;

public class PartnerActivity extends BaseActivity {

    @Bind(R.id.contact_text)
    EditText contactText;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.et_address)
    EditText etAddress;
    @Bind(R.id.verify_code_text)
    EditText etCode;
    @Bind(R.id.store_type_text)
    TextView storeTypeText;
    /**
     * Stays -1 until onActivityResult stores a chosen id, and apply refuses to submit while it is
     * -1.
     */
    private int store_type_id = -1;
    @Bind(R.id.sf_type_text)
    TextView sfTypeText;

    /**
     * Holds the cooperation-mode code sent to the server: 4, 5 or 6 for sheet positions 0, 1 and
     * 2, and -1 until one is picked.
     */
    private int sf = -1;
    @Bind(R.id.verify_code_image)
    TextView verify_code_image;
    /**
     * Built once by initType during initUI, then shown each time the cooperation-mode container is
     * clicked.
     */
    private QMUIBottomSheet bottomSheet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        super.initUI();
        setToolbar("成为合伙人", true);
        // Builds bottomSheet, which the sf_type_container click needs to show.
        initType();
    }

    @OnClick({R.id.verify_code_image,R.id.store_type_container, R.id.sf_type_container, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verify_code_image:
                getCode(etPhone,verify_code_image);
                break;
            case R.id.store_type_container:
                Intent intent = new Intent(this, StoreTypeActivity.class);
                // Request code 200 is passed here, but onActivityResult below checks only the
                // result code, 2000.
                startActivityForResult(intent, 200);
                break;
            case R.id.sf_type_container:
                bottomSheet.show();
                break;
            case R.id.submit:
                apply();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2000 counts as a selection; any other result leaves the earlier store
        // type in place. A missing "currentTypeId" extra gives -1, which keeps apply blocked.
        if (resultCode == 2000) {
            storeTypeText.setText(data.getStringExtra("currentType"));
            store_type_id = data.getIntExtra("currentTypeId", -1);

        }
    }

    /**
     * Checks contact, phone, code, address, store type and mode in that order. The first one that
     * is missing shows its own toast and returns, so the user sees one message per tap.
     * TextUtils.isEmpty tests length only, so text that is only spaces passes.
     */
    private void apply() {
        String contact = contactText.getText().toString();
        if (TextUtils.isEmpty(contact)) {
            ToastUtil.show("请输入联系人");
            return;
        } else {
            String phone = etPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtil.show("请输入手机号");
                return;
            } else {
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("请输入验证码");
                    return;
                } else {
                    String address = etAddress.getText().toString();
                    if (TextUtils.isEmpty(address)) {
                        ToastUtil.show("请输入地址");
                        return;
                    } else {
                        if (store_type_id == -1) {
                            ToastUtil.show("请选择店铺类型");
                            return;
                        } else {
                            if (sf == -1) {
                                ToastUtil.show("请选择合作方式");
                                return;
                            } else {
                                // Both ids are turned into strings by concatenation, so
                                // store_type_id 3 and sf 5 are sent as "3" and "5".
                                RetrofitClient.getInstance()
                                        .createApi()
                                        .applyAgent(getToken(), contact, phone, code, store_type_id + "", address, sf + "")
                                        .compose(RxUtils.io_main())
                                        .subscribe(new BaseObjObserver<CommonBean>(PartnerActivity.this) {
                                            @Override
                                            protected void onHandleSuccess(CommonBean bean) {
                                                // On success the user is told the application was
                                                // submitted and the screen closes.
                                                ToastUtil.show("提交成功，请耐心等待");
                                                PartnerActivity.this.finish();
                                            }
                                        });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps each sheet position to a label and a code. Tapping the second item (position 1) shows
     * that item's label in sfTypeText and sets sf to 5. Any other position changes nothing but
     * still closes the sheet.
     */
    private void initType() {
        bottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setGravityCenter(true)
                .setTitle("合作方式")
                .addItem("合伙人")
                .addItem("市级代理")
                .addItem("省级代理")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (position == 0) {
                            sfTypeText.setText("合伙人");
                            sf = 4;
                        } else if (position == 1) {
                            sfTypeText.setText("市级代理");
                            sf = 5;
                        } else if (position == 2) {
                            sfTypeText.setText("省级代理");
                            sf = 6;
                        }
                        // Dismissed in every branch, so the sheet closes after any tap.
                        dialog.dismiss();
                    }
                }).build();
    }


    /**
     * Takes the phone field and the button that was tapped. An empty phone shows a toast and sends
     * no request.
     */
    private void getCode(EditText editText, final TextView textView) {
        final String phone = editText.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        } else {
            // Passes "login" as the type argument of the verification request; the listener
            // reports success or an error message.
            UserUtils.getVerifyInfo(phone, "login", new UserUtils.getLoginListener() {
                @Override
                public void load(boolean isSuccess, LoginResponse data, String msg) {
                    if (isSuccess) {
                        showToastSuccess("验证码已经发送");
                        // Starts a timer on the button through BaseUtils.startTimer. The button is
                        // wrapped in a WeakReference, so the timer holds it only weakly.
                        BaseUtils.startTimer(new WeakReference<TextView>(textView));
                    } else {
                        showToastError(msg);
                    }
                }
            });
        }
    }

}

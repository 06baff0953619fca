/*
 * Final step of the bank card flow: the user attaches four photos (ID front, ID back, holding the
 * ID, bank card front). The photos are uploaded, and the strings the upload response yields are
 * added to the map carried from step two, which is then submitted with addBank. selectorImage
 * records the slot being filled in mSelectPos and opens a camera or gallery sheet.
 * onActivityResult stores the picked path in that slot, and showImage previews it. On success the
 * activity posts a sticky ADD_BANK_SUCCESS so the earlier steps close, then finishes.
 */
package com.dranolix.ui.activity.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.event.UIEvent;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.util.BaseUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class WalletAddCardStepThreeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The map must be a HashMap, which is Serializable, because initUI reads it back with
     * getSerializableExtra under the same "data" key.
     */
    public static void start(Context context, HashMap<String, String> map) {
        Intent intent = new Intent(context, WalletAddCardStepThreeActivity.class);
        intent.putExtra("data", map);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar)
    CommonTitleBar mToolbar;
    @Bind(R.id.id_card_frond)
    ImageView mIdCardFrond;
    @Bind(R.id.id_card_end)
    ImageView mIdCardEnd;
    @Bind(R.id.id_card_hold)
    ImageView mIdCardHold;
    @Bind(R.id.bank_front)
    ImageView mBankFront;

    /**
     * Holds the fields from steps one and two. commitRequest adds the picture and token entries to
     * this same map before sending it.
     */
    private HashMap<String, String> mMap;
    /**
     * Holds one local path per slot: 0 is the ID front, 1 the ID back, 2 holding the ID, and 3 the
     * bank card front. A null entry means that slot is not picked yet.
     */
    private String[] mImgPath = new String[4];
    /**
     * The slot the next image result goes into. It is set before the picker opens because
     * onActivityResult receives no slot index of its own.
     */
    private int mSelectPos;

    @Override
    protected int getLayoutId() {
        return R.layout.wallet_add_card_step_three_activity;
    }

    @Override
    protected void initUI() {
        mMap = (HashMap<String, String>) getIntent().getSerializableExtra("data");
    }


    @OnClick({R.id.id_card_frond_add, R.id.id_card_end_add, R.id.id_card_hold_add, R.id.bank_front_add, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_card_frond_add: //身份证正面
                selectorImage(0);
                break;
            case R.id.id_card_end_add: //身份证反面
                selectorImage(1);
                break;
            case R.id.id_card_hold_add: //手持身份证正面
                selectorImage(2);
                break;
            case R.id.bank_front_add: //银行卡正面
                selectorImage(3);
                break;
            case R.id.btn_next: //下一步
                // Slots are checked in order from 0 to 3. For example, with slots 1 and 3 both
                // empty, only the ID back message shows.
                if (mImgPath[0] == null) {
                    showToastError("请上传身份证正面照片");
                    return;
                }
                if (mImgPath[1] == null) {
                    showToastError("请上传身份证背面照片");
                    return;
                }
                if (mImgPath[2] == null) {
                    showToastError("请上传手持身份证正面照片");
                    return;
                }
                if (mImgPath[3] == null) {
                    showToastError("请上传银行卡照片");
                    return;
                }
                // Arrays.asList keeps the slot order, which commitRequest relies on when it maps
                // the results back by index.
                uploadFile(Arrays.asList(mImgPath));
                break;
            default:
                break;
        }
    }

    private void uploadFile(List<String> imagePaths) {
        // showContent later removes this progress view; it is called in onError, in
        // commitRequest's short-result branch and on addBank success.
        showProgress();
        UploadFileApi.uploadImage(imagePaths, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showContent();
                showToastError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> mList = UploadFileApi.getUploadResponse(response);
                commitRequest(mList);
            }
        });
    }

    private void commitRequest(List<String> imagePaths) {
        // Fewer than four results cannot fill all four picture keys, so nothing is submitted. For
        // example, three results would leave bankcard_pic without a value.
        if (imagePaths.size() < 4) {
            showContent();
            showToastError("上传图片出错！请检查网络");
            return;
        }
        // Results map back by position: index 0 goes to idcard_pic1, index 1 to idcard_pic2, index
        // 2 to idcard_pic3 and index 3 to bankcard_pic, matching the slot order of mImgPath.
        mMap.put("idcard_pic1", imagePaths.get(0));
        mMap.put("idcard_pic2", imagePaths.get(1));
        mMap.put("idcard_pic3", imagePaths.get(2));
        mMap.put("bankcard_pic", imagePaths.get(3));
        mMap.put("token", getToken());
        ApiClient.getUserApi().addBank(mMap, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showContent();
                // Posted sticky so steps one and two close on receiving ADD_BANK_SUCCESS, even
                // though they are not in front.
                EventBus.getDefault().postSticky(new UIEvent(UIEvent.ADD_BANK_SUCCESS));
                finish();
            }
        });
    }

    /**
     * 图片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == ParamKey.REQUEST_IMAGE) {
                List<String> mResult = BaseUtils.getImagePath(data);
                // Only the first returned path is kept, and it overwrites whatever the slot held,
                // so picking again replaces the earlier photo.
                mImgPath[mSelectPos] = mResult.get(0);
            } else if (requestCode == ParamKey.REQUEST_CAMERA) {
                List<String> mPhotoResult = BaseUtils.getImagePath(data);
                mImgPath[mSelectPos] = mPhotoResult.get(0);
            }

            showImage();
        }
    }

    private void showImage() {

        ImageView mCurrentImage = null;
        switch (mSelectPos) {
            case 0:
                mCurrentImage = mIdCardFrond;
                break;
            case 1:
                mCurrentImage = mIdCardEnd;
                break;
            case 2:
                mCurrentImage = mIdCardHold;
                break;
            case 3:
                mCurrentImage = mBankFront;
                break;
            default:
                mCurrentImage = mIdCardFrond;
                break;
        }
        // Loads the preview straight from the local path through a file URI.
        mCurrentImage.setImageURI(Uri.fromFile(new File(mImgPath[mSelectPos])));
    }

    /**
     * 选择证件照片
     */
    private void selectorImage(int pos) {
        mSelectPos = pos;
        QMUIBottomSheet.BottomListSheetBuilder mBuilder = new QMUIBottomSheet.BottomListSheetBuilder(this);
        mBuilder.setGravityCenter(true);
        mBuilder.setAddCancelBtn(true);
        mBuilder.setTitle("添加门店照片");
        mBuilder.addItem("拍照").addItem("从相册选择");
        mBuilder.setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
            @Override
            public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                // Positions follow the addItem order: 0 is the camera item and 1 is the gallery
                // item.
                if (position == 1) { //本地相册
                    BaseUtils.selectPicture(WalletAddCardStepThreeActivity.this, 1, null);
                } else if (position == 0) { //拍照
                    BaseUtils.launchCamera(WalletAddCardStepThreeActivity.this, true);
                }
                // The sheet is dismissed after either choice, so it is gone by the time the picker
                // returns.
                dialog.dismiss();
            }
        });
        QMUIBottomSheet mPicDialog = mBuilder.build();
        mPicDialog.show();
    }
}

/*
 * Collects feedback text and up to nine pictures and submits them. Pictures chosen through
 * BaseUtils.selectPicture come back in onActivityResult and are appended to mImageList, the list
 * the grid adapter shows. On submit the text is checked first. Then either the pictures are
 * uploaded and the returned paths are sent with addFeedback, or addFeedback is sent at once with
 * no pictures; success closes the screen. The title bar's refresh button opens the user's feedback
 * list.
 */
package com.dranolix.ui.activity.feedback;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.global.AppConfig;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.adapter.order.PickerImageGridAdapter;
import com.dranolix.util.BaseUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 描述：提交反馈
 */

public class SubmitFeeBackActivity extends BaseActivity {

    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.input_text)
    EditText mInputText;
    @Bind(R.id.tv_kefu)
    TextView tv_kefu;
    @Bind(R.id.grid_view)
    NoScrollGridView mGridView;
    /**
     * This list is shared with the grid adapter and the picker call, so it must be changed in
     * place, not replaced.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private String mContent;
    private PickerImageGridAdapter mGridAdapter;

    public static void start(Context context) {
        Intent intent = new Intent(context, SubmitFeeBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_feedback_submit_activity;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyFeedbackActivity.start(SubmitFeeBackActivity.this);
            }
        });

        initPickImageGridView();
        // The customer service phone line is shown only when the app config and its shop_user
        // value are both present.
        if (AppConfig.configBean != null && AppConfig.configBean.getShop_user() != null) {
            tv_kefu.setText("客服电话：" + AppConfig.configBean.getShop_user());
        }
    }

    private void initPickImageGridView() {
        // The 9 passed here matches the cap used when the picker is opened below.
        mGridView.setAdapter(mGridAdapter = new PickerImageGridAdapter(this, mImageList, 9));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only a tap on the position just past the last picture, whose index equals the
                // list size, opens the picker; taps on the pictures do nothing here.
                if (i == mImageList.size()) {
                    // Asks only for the remaining slots: with 3 pictures held, the picker may
                    // return 6 more.
                    BaseUtils.selectPicture(SubmitFeeBackActivity.this,
                            9 - (mImageList == null ? 0 : mImageList.size()),
                            mImageList);
                }
            }
        });
    }

    @OnClick(R.id.next_step_btn)
    public void onViewClicked() {
        // The text is trimmed, so input of only spaces counts as empty and is rejected before any
        // progress or request.
        mContent = mInputText.getText().toString().trim();
        if (TextUtils.isEmpty(mContent)) {
            showToastError("请输入您要反馈的问题");
            return;
        }

        // Progress is shown before either branch; the upload failure paths hide it again with
        // showContent.
        showProgress();
        if (mImageList.size() > 0) {
            uploadFile(mImageList);
        } else {
            // null stands for "no pictures" and is passed through formatListParams as the pic
            // value.
            commitRequest(null);
        }
    }

    /**
     * mContent is the field set in onViewClicked, so the request carries the text as it was when
     * submit was pressed.
     */
    private void commitRequest(List<String> pathList) {
        ApiClient.getPublicApi().addFeedback(ApiClient.toMap(
                new String[][]{
                        {"token", getToken()},
                        {"content", mContent},
                        {"pic", ApiClient.formatListParams(pathList)},
                }
        ), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                // Only success closes the screen; this override adds nothing to the error paths.
                showToastSuccess("感谢您的反馈");
                finish();
            }
        });
    }

    private void uploadFile(List<String> filePath) {
        // A failed upload hides the progress, shows an error message and submits nothing.
        UploadFileApi.uploadImage(filePath, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showContent();
                showToastError("上传失败了，请重新上传！");
            }

            @Override
            public void onResponse(String response, int id) {
                // The server reply is parsed into stored picture paths, and an empty result is
                // handled the same way as onError.
                List<String> picList = UploadFileApi.getUploadResponse(response);
                if (picList.size() > 0) {
                    commitRequest(picList);
                } else {
                    showContent();
                    showToastError("上传失败了，请重新上传！");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQUEST_IMAGE: request code of the image picker
        if (resultCode == RESULT_OK && requestCode == ParamKey.REQUEST_IMAGE) {
            // Results are appended so earlier picks stay, and notifyDataSetChanged makes the grid
            // show the enlarged list.
            mImageList.addAll(BaseUtils.getImagePath(data));
            mGridAdapter.notifyDataSetChanged();
        }
    }
}

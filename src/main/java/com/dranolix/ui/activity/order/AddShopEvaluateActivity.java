/*
 * Lets the user rate an order, write text, attach up to six pictures and choose anonymity, or, in
 * view mode, only loads the order's comments. Listeners keep value and is_nm current, and
 * onActivityResult appends picked picture paths to picList. On submit, commitOrderEva either
 * uploads picList and passes the returned ids to commitRequest, or calls commitRequest with an
 * empty string when there are no pictures. In view mode the submit button is hidden and
 * getCommitByOrderId only shows an error view when no comment comes back.
 */
package com.dranolix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.bean.order.AddEvaModel;
import com.dranolix.enumerate.EvaluateType;
import com.dranolix.enumerate.Type;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.adapter.order.PickerImageGridAdapter;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class AddShopEvaluateActivity extends BaseActivity {

    @Bind(R.id.product_img)
    ImageView product_img;
    @Bind(R.id.high_opinion)
    RadioButton high_opinion;
    @Bind(R.id.middle_opinion)
    RadioButton middle_opinion;
    @Bind(R.id.low_opinion)
    RadioButton low_opinion;
    @Bind(R.id.eva_desc)
    EditText eva_desc;
    @Bind(R.id.grid_view)
    GridView grid_view;
    @Bind(R.id.is_anonymous)
    CheckBox is_anonymous;
    @Bind(R.id.next_step_btn)
    Button mNextStepBtn;
    @Bind(R.id.radio_group)
    RadioGroup radio_group;

    /**
     * The same list instance is handed to the adapter, so additions appear after
     * notifyDataSetChanged, and the grid's extra add-picture cell sits at index picList.size().
     */
    private List<String> picList = new ArrayList<>();
    private PickerImageGridAdapter pickerImageGridAdapter;
    private int id; // 订单id
    /**
     * Stays 0 until a radio button is checked, and is submitted as it is.
     */
    private int value; // 评分
    private String content;
    /**
     * Stays 0 until the checkbox changes state.
     */
    private int is_nm;// 是否匿名
    private String img_url;
    private boolean is_view;

    /**
     * The extra keys must match those read in initUI; isView true opens the read-only mode.
     */
    public static void start(Activity activity, int id, String img_url, boolean isView) {
        Intent intent = new Intent(activity, AddShopEvaluateActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("img_url", img_url);
        intent.putExtra("is_view", isView);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_shop_evaluate;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }


    @Override
    protected void initUI() {
        // Defaults to 0 when the caller supplied no id.
        id = getIntent().getIntExtra("id", 0);
        img_url = getIntent().getStringExtra("img_url");
        is_view = getIntent().getBooleanExtra("is_view", false);
        if (is_view) {
            setToolbar("\u8bc4\u4ef7\u8be6\u60c5", true);
            mNextStepBtn.setVisibility(View.GONE);
            getCommitByOrderId();
        } else {
            setToolbar("\u53d1\u8868\u8bc4\u4ef7", true);
            showContent();
        }
        BaseUtils.glideRound(img_url, product_img);
        // A checked id outside the three cases leaves value unchanged.
        radio_group.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.high_opinion:   //好评
                    value = EvaluateType.HIGH.getValue();
                    break;
                case R.id.middle_opinion: //中评
                    value = EvaluateType.MIDDLE.getValue();
                    break;
                case R.id.low_opinion:    //差评
                    value = EvaluateType.LOW.getValue();
                    break;
            }
        });
        eva_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable text) {
                // Trimmed, but commitRequest reads eva_desc itself rather than this field.
                content = text.toString().trim();
            }
        });

        is_anonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                is_nm = isChecked ? Type.YES.getValue() : Type.NO.getValue();
            }
        });

        // 6 is the picture cap, matched by the 6 - picList.size() below: with 2 pictures picked,
        // the picker allows 4 more.
        pickerImageGridAdapter = new PickerImageGridAdapter(this, picList, 6);
        grid_view.setAdapter(pickerImageGridAdapter);
        grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell after the last picture is the "add picture" cell
                if (position == picList.size()) {
                    // The current list is passed so the picker knows what is already chosen;
                    // results return through onActivityResult.
                    BaseUtils.selectPictureNoCrop(AddShopEvaluateActivity.this, 6 - picList.size(), (ArrayList<String>) picList);
                }
            }
        });
    }


    @OnClick(R.id.next_step_btn)
    public void onViewClicked() {
        commitOrderEva();
    }

    private void getCommitByOrderId() {
        ApiClient.getEvaluateApi().getOrderComment(ApiClient.toMap(new String[][]{{"token", getToken()},
                        {"order_id", id + ""}}),
                new ApiCallback<Page<EvaluateItem>>() {
                    @Override
                    public void onApiSuccess(Page<EvaluateItem> result) {
                        if (null == result.getData() || result.getData().size() <= 0) {
                            showErrorView("\u6682\u65e0\u8bc4\u4ef7\u4fe1\u606f");
                        }
                    }
                });
    }

    private void commitOrderEva() {
        showProgress();
        boolean isUploadPic = false;
        // Exactly one path calls commitRequest: the upload callback when pictures exist, otherwise
        // the direct call with no picture ids.
        if (picList.size() > 0) {
            isUploadPic = true;
            uploadFile();
        }
        if (!isUploadPic)
            commitRequest("");
    }

    /**
     * A failed upload submits no evaluation.
     */
    private void uploadFile() {
        UploadFileApi.uploadImage(picList, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The progress state is cleared and nothing is submitted.
                showContent();
                ToastUtil.show("\u56fe\u7247\u4e0a\u4f20\u5931\u8d25");
            }

            @Override
            public void onResponse(String response, int id) {
                // Uploaded picture ids are joined into one parameter string by formatListParams.
                List<String> picIdList = UploadFileApi.getUploadResponse(response);
                String ids = ApiClient.formatListParams(picIdList);
                commitRequest(ids);
            }
        });
    }

    private void commitRequest(String pic) {
        // Text is checked only here, after any upload has already run, so with pictures and empty
        // text the upload still happens before the request is refused.
        String content = eva_desc.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showContent();
            ToastUtil.show("\u8bf7\u8f93\u5165\u5185\u5bb9");
            return;
        }
        // Built from whatever value and is_nm hold at submit time, so an unrated submission sends
        // 0.
        AddEvaModel addEvaModel = new AddEvaModel(id, content, pic, value, is_nm);
        List<AddEvaModel> addEvaModels = new ArrayList<>();
        addEvaModels.add(addEvaModel);
        // The single model is sent as a one-element JSON array alongside the order id.
        ApiClient.getEvaluateApi().addComment(getToken(), id + "", "5", "5", "5", ApiClient.toJsonArray(addEvaModels),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void result) {
                        showToastSuccess("\u8bc4\u4ef7\u6210\u529f");
                        // The screen closes only on success; other outcomes leave it open.
                        finish();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for REQUEST_IMAGE is handled, and new paths are appended to the
        // existing list rather than replacing it.
        if (resultCode == RESULT_OK) {
            if (requestCode == ParamKey.REQUEST_IMAGE) {
                picList.addAll(BaseUtils.getImagePath(data));
                pickerImageGridAdapter.notifyDataSetChanged();
            }

        }
    }
}

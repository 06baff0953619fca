/*
 * Screen for writing, appending to, or viewing a buyer's evaluation of an order, with the mode
 * chosen by intent extras. In view mode it loads the existing comments and shows the three shop
 * ratings read-only. Otherwise it builds one editor row per distinct goods id through
 * AddEvaluateAdapter. To submit, commitOrderEva counts the models that have images and uploads
 * each one. Every successful upload stores the returned ids on its model and decrements
 * pendingUploads, and at zero commitRequest sends addComment or appendComment. On success it posts
 * a sticky ORDER_EVALUETE event and finishes. Picked images come back through onActivityResult
 * into the adapter's selected model.
 */
package com.dranolix.ui.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.core.content.ContextCompat;

import butterknife.Bind;
import butterknife.OnClick;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.bean.order.AddEvaModel;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderGoods;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.event.UIEvent;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.adapter.AddEvaluateAdapter;
import com.dranolix.ui.adapter.ViewEvaluateAdapter;
import com.dranolix.util.BaseUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description 添加评价
 */

public class AddEvaluateActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.goods_container)
    LinearLayout mGoodsContainer;
    @Bind(R.id.shop_review_container)
    LinearLayout mShopReviewContainer;
    @Bind(R.id.describe_mark)
    RatingBar mDescribeMark;
    @Bind(R.id.send_speed)
    RatingBar mSendSpeed;
    @Bind(R.id.service_attitude)
    RatingBar mServiceAttitude;
    @Bind(R.id.next_step_btn)
    Button mNextStepBtn;
    /**
     * The order arrives as a Parcelable extra; its id is sent with every request.
     */
    private Order mOrder;
    private boolean is_view;
    private List<EvaluateItem> mEvaluateItems;
    private AddEvaluateAdapter mBuyerEvaAdapter;
    /**
     * A type of 1 hides the shop rating block with INVISIBLE, which keeps its space, while append
     * mode uses GONE.
     */
    private int type;
    private boolean is_append;
    // uploads still running before the comment can be sent
    private int pendingUploads;

    @Override
    protected int getLayoutId() {
        return R.layout.add_evaluate_activity;
    }

    /**
     * Delegates with is_append false, so this opens a new evaluation.
     */
    public static void start(Activity context, Order order) {
        start(context, order, false);
    }

    public static void start(Activity context, Order order, boolean is_append) {
        Intent starter = new Intent(context, AddEvaluateActivity.class);
        starter.putExtra("order", (Parcelable) order);
        starter.putExtra("is_append", is_append);
        context.startActivity(starter);
    }

    /**
     * The starter variants set is_view, and type in the second one. is_append is not put, so it
     * reads as false.
     */
    public static void starter(Activity context, Order order, boolean is_view) {
        Intent starter = new Intent(context, AddEvaluateActivity.class);
        starter.putExtra("order", (Parcelable) order);
        starter.putExtra("is_view", is_view);
        context.startActivity(starter);
    }

    public static void starter(Activity context, Order order, boolean is_view, int type) {
        Intent starter = new Intent(context, AddEvaluateActivity.class);
        starter.putExtra("order", (Parcelable) order);
        starter.putExtra("is_view", is_view);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        // The extras must be read first because every later branch, including initRatingBar,
        // depends on them.
        mOrder = getIntent().getParcelableExtra("order");
        is_view = getIntent().getBooleanExtra("is_view", false);
        type = getIntent().getIntExtra("type", 0);
        is_append = getIntent().getBooleanExtra("is_append", false);
        if (type == 1) {
            mShopReviewContainer.setVisibility(View.INVISIBLE);
        }
        mTitle.setLeftTextClickListener(this);
        // The right-hand title text is set empty, but its click listener still submits, just as
        // the next-step button does.
        mTitle.setRefreshText("");
        mTitle.setRefreshTextColor(ContextCompat.getColor(this, R.color.colorAccent));
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commitOrderEva();
            }
        });
        if (is_view) {
            mTitle.setTitleText("评价详情");
            mNextStepBtn.setVisibility(View.GONE);
            // View mode shows nothing until the server's comments arrive.
            getCommitByOrderId();
        } else {
            if (is_append) {
                mTitle.setTitleText("追加评价");
                mNextStepBtn.setText("发表追评");
                mShopReviewContainer.setVisibility(View.GONE);
            } else {
                mTitle.setTitleText(getString(R.string.evaluate_publish));
                mNextStepBtn.setText("发表评价");
            }
            showContent();
            fullEvaGoodsData();
        }
        initRatingBar();

    }

    private void getCommitByOrderId() {
        ApiClient.getEvaluateApi().getOrderComment(ApiClient.toMap(new String[][]{
                        {"token", getToken()},
                        {"order_id", mOrder.getId() + ""}}), new ApiCallback<Page<EvaluateItem>>() {
                    @Override
                    public void onApiSuccess(Page<EvaluateItem> data) {
                        mEvaluateItems = data.getData();
                        // A null or empty list shows the error view instead of ratings.
                        if (mEvaluateItems != null && mEvaluateItems.size() > 0) {
                            showOrderReview();
                        } else {
                            showErrorView("暂无评价信息");
                        }
                    }
                }
        );
    }

    private void showOrderReview() {
        // The shop-level scores come only from the first item. They are strings, so
        // Float.parseFloat throws on null or non-numeric values.
        EvaluateItem evaluateItem = mEvaluateItems.get(0);
        mDescribeMark.setRating(Float.parseFloat(evaluateItem.getDesc_score()));
        mSendSpeed.setRating(Float.parseFloat(evaluateItem.getLogistics_score()));
        mServiceAttitude.setRating(Float.parseFloat(evaluateItem.getService_score()));
        // Clearing first keeps repeated calls from stacking duplicate rows.
        mGoodsContainer.removeAllViews();
        ViewEvaluateAdapter viewEvaluateAdapter = new ViewEvaluateAdapter(this, mEvaluateItems);
        for (int i = 0; i < mEvaluateItems.size(); i++) {
            View view = viewEvaluateAdapter.getView(i, null, null);
            mGoodsContainer.addView(view);
        }
    }

    /**
     * 初始化评分
     */
    private void initRatingBar() {
        // setIsIndicator makes the bars display-only. In edit mode the activity listens for
        // changes instead.
        if (is_view) {
            mDescribeMark.setIsIndicator(true);
            mSendSpeed.setIsIndicator(true);
            mServiceAttitude.setIsIndicator(true);
        } else {
            mDescribeMark.setOnRatingBarChangeListener(this);
            mSendSpeed.setOnRatingBarChangeListener(this);
            mServiceAttitude.setOnRatingBarChangeListener(this);
        }
    }

    private void fullEvaGoodsData() {
        List<OrderGoods> order_goods = mOrder.getOrder_goods();
        // Keying by goods id collapses repeated goods into one row, with the later entry winning;
        // two lines with goods_id 7 give one row. HashMap.values() has no defined order, so row
        // order may differ from the order's list.
        Map<String, OrderGoods> oGoods = new HashMap<>();
        if (order_goods != null) {
            for (int i = 0; i < order_goods.size(); i++) {
                oGoods.put(String.valueOf(order_goods.get(i).getGoods_id()), order_goods.get(i));
            }
        }
        List<OrderGoods> goodsList = new ArrayList<>(oGoods.values());
        // This adapter owns the AddEvaModels that submission serializes. It must exist before an
        // image result or a submit arrives.
        mBuyerEvaAdapter = new AddEvaluateAdapter(this, goodsList, is_append);
        mGoodsContainer.removeAllViews();
        for (int i = 0; i < goodsList.size(); i++) {
            View view = mBuyerEvaAdapter.getView(i, null, null);
            mGoodsContainer.addView(view);
        }
    }

    /**
     * Appends the picked paths to the model at the adapter's selected position. Then it re-runs
     * getView with each existing child as convertView, refreshing rows in place without adding new
     * ones.
     */
    public void onActivityResult(List<String> image) {
        mBuyerEvaAdapter.getAddEvaModels().get(mBuyerEvaAdapter.getSelectPosition()).getImagePath().addAll(image);
        for (int i = 0; i < mGoodsContainer.getChildCount(); i++) {
            mBuyerEvaAdapter.getView(i, mGoodsContainer.getChildAt(i), null);
        }
    }

    private void commitOrderEva() {
        // The dialog is dismissed on a successful commit or on an upload error.
        showTipDialog("发布中");
        List<AddEvaModel> addEvaModels = mBuyerEvaAdapter.getAddEvaModels();
        boolean hasPic = false;
        // The count is finished before any upload starts, so the decrements in the callbacks reach
        // zero only after the last upload. With three models, two of them with images, it starts
        // at 2; the first response leaves 1 and the second triggers commitRequest.
        pendingUploads = 0;
        for (int i = 0; i < addEvaModels.size(); i++) {
            if (addEvaModels.get(i).getImagePath().size() > 0) {
                pendingUploads++;
            }
        }
        for (int i = 0; i < addEvaModels.size(); i++) {
            AddEvaModel evaModel = addEvaModels.get(i);
            if (evaModel.getImagePath().size() > 0) {
                uploadFile(evaModel);
                hasPic = true;
            }
        }
        // When no model has images, the comment is sent at once.
        if (!hasPic) {
            commitRequest();
        }
    }

    private void uploadFile(final AddEvaModel addEvaModel) {
        // All of one model's paths go up in a single request.
        UploadFileApi.uploadImage(addEvaModel.getImagePath(), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // pendingUploads is not decremented here, so this submission never reaches
                // commitRequest. Submitting again recounts from zero.
                dismissTipDialog();
                showToastError("发布失败");
            }

            @Override
            public void onResponse(String response, int id) {
                List<String> imageIds = UploadFileApi.getUploadResponse(response);
                // The returned ids are stored on the model and are serialized with it by
                // toJsonArray in commitRequest.
                addEvaModel.setPic(ApiClient.formatListParams(imageIds));
                if (--pendingUploads == 0) {
                    commitRequest();
                }
            }
        });
    }

    private void commitRequest() {
        if (!is_append) {
            // A new comment sends the three ratings as strings (a rating of 4.5 becomes "4.5"). An
            // appended comment sends only the per-goods models.
            ApiClient.getEvaluateApi().addComment(getToken(), mOrder.getId() + "",
                    mDescribeMark.getRating() + "", mSendSpeed.getRating() + "",
                    mServiceAttitude.getRating() + "", ApiClient.toJsonArray(mBuyerEvaAdapter.getAddEvaModels()),
                    new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void data) {
                            showToastSuccess("评价成功");
                            dismissTipDialog();
                            // A sticky post lets a subscriber that registers after this screen
                            // finishes still receive the event.
                            EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_EVALUETE));
                            finish();
                        }
                    });
        } else {
            ApiClient.getEvaluateApi().appendComment(getToken(), mOrder.getId() + "",
                    ApiClient.toJsonArray(mBuyerEvaAdapter.getAddEvaModels()),
                    new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void data) {
                            dismissTipDialog();
                            showToastSuccess("追评成功");
                            EventBus.getDefault().postSticky(new UIEvent(UIEvent.ORDER_EVALUETE));
                            finish();
                        }
                    });
        }
    }

    /**
     * Request code REQUEST_IMAGE carries images picked for the selected product; cancelled results
     * are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ParamKey.REQUEST_IMAGE) {
                // BaseUtils.getImagePath turns the result intent into a path list for the list
                // overload above.
                onActivityResult(BaseUtils.getImagePath(data));
            }
        }
    }

    @OnClick(R.id.next_step_btn)
    public void onViewClicked() {
        commitOrderEva();
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // This listener is attached only in edit mode. Each bar is matched by id, and
        // commitRequest reads the ratings from the bars when it sends.
        switch (ratingBar.getId()) {
            case R.id.describe_mark:
                mDescribeMark.setRating(rating);
                break;
            case R.id.send_speed:
                mSendSpeed.setRating(rating);
                break;
            case R.id.service_attitude:
                mServiceAttitude.setRating(rating);
                break;
        }

    }
}

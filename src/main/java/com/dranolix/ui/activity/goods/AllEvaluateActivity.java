/*
 * Shows a product's reviews under a row of filter tags and pages through them. The screen asks for
 * review counts and builds one tag per filter from them. Separately, it asks for the first
 * unfiltered page of reviews. Picking a tag stores its parameter array in curParam, rebuilds all
 * tags so the picked one is highlighted, and reloads from the first page. Loading more reuses
 * curParam with the next page number. PageIndicator holds the loaded rows the adapter shows, and
 * its pull-refresh flag decides whether a response replaces or extends them.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.bean.evaluate.EvaluateStatistical;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.customctrls.homepulltorefresh.HomeLoadMoreListView;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.GoodsEvaluateAdapter;
import com.dranolix.util.PageIndicator;
import com.dranolix.util.PopUtil;
import com.dranolix.util.ScreenUtil;

public class AllEvaluateActivity  extends BaseActivity
        implements View.OnClickListener, HomeLoadMoreListView.HomeLoadMoreListener {

    @Bind(R.id.flow_container)
    FlowLayout flow_container;
    @Bind(R.id.more_flag_container)
    LinearLayout more_flag_container;
    @Bind(R.id.more_flag)
    ImageView more_flag;

    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.list_view)
    HomeLoadMoreListView mListView;

    private int mGoodsId;
    private String shop_id;
    /**
     * Counts from the statistical request, kept so a tag click can rebuild the tags without asking
     * again.
     */
    private EvaluateStatistical mEvaluateStatistical;
    /**
     * Created on the first list response and reused after that; later responses only notify it.
     */
    private GoodsEvaluateAdapter mGoodsEvaAdapter;

    /**
     * The active filter's parameters. createEvaTagView compares this against each tag's array by
     * content, not by reference.
     */
    private String[][] curParam;

    private PageIndicator<EvaluateItem> mPageIndicator = new PageIndicator<>();

    /**
     * Flipped by each click on more_flag_container; while true, the next click expands the tag
     * row.
     */
    private boolean isOpen = true;

    /**
     * Puts goods_id and shop_id in the intent that initUI reads back.
     */
    public static void start(Context context, int goodsId, String shopId) {
        Intent intent = new Intent(context, AllEvaluateActivity.class);
        intent.putExtra("goods_id", goodsId);
        intent.putExtra("shop_id", shopId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.eva_detail_activity;
    }

    @Override
    protected void initUI() {
        // A missing goods_id becomes 0; a missing shop_id stays null.
        mGoodsId = getIntent().getIntExtra("goods_id", 0);
        shop_id = getIntent().getStringExtra("shop_id");
        title.setRightStyleClickListener(this);
        title.setLeftTextClickListener(this);
        more_flag_container.setOnClickListener(this);
        mListView.setLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The counts and the first page are requested independently, so the tags appear only when
        // the counts arrive, whichever response comes first.
        ApiClient.getEvaluateApi().statistical(mGoodsId, shop_id,
                new ApiCallback<EvaluateStatistical>() {
                    @Override
                    public void onApiSuccess(EvaluateStatistical data) {
                        mEvaluateStatistical = data;
                        showEvaFlowData(data);
                    }
                });
        // This array is not the array held by any tag, but its content matches the unfiltered
        // tag's array.
        curParam = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""}
        };
        requestEvaluateData(curParam);
    }

    /**
     * Adds eight tags in a fixed order: all, positive, neutral, negative, matches description,
     * good logistics, has pictures and good seller service. Each label ends with its count from
     * data.
     */
    private void showEvaFlowData(EvaluateStatistical data) {
        // Each filter repeats goods_id, shop_id and page. A tag starts its filter from the first
        // page, so the arrays are built in pull-refresh mode (page 1), whatever was loaded before.
        mPageIndicator.setPullRefresh(true);
        String[][] param = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""}
        };

        TextView all = createEvaTagView("全部(" + data.getTotal_num() + ")", param);
        flow_container.addView(all);

        // The three goods_score tags send 2, 1 and 0 as given. The next filters send the range
        // string 4.0,5.0 under different keys, and the picture tag sends is_pic 1.
        String[][] param2 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"goods_score", "2"}
        };

        TextView haopin = createEvaTagView("好评(" + data.getPositive() + ")", param2);
        flow_container.addView(haopin);

        String[][] param3 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"goods_score", "1"}
        };

        TextView zhongping = createEvaTagView("中评(" + data.getNeutral() + ")", param3);
        flow_container.addView(zhongping);

        String[][] param4 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"goods_score", "0"}
        };

        TextView chaping = createEvaTagView("差评(" + data.getNegative() + ")", param4);
        flow_container.addView(chaping);

        String[][] param5 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"desc_score", "4.0,5.0"}
        };

        TextView desc = createEvaTagView("跟描述一致(" + data.getDesc_good() + ")", param5);
        flow_container.addView(desc);

        String[][] param6 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"logistics_score", "4.0,5.0"}
        };

        TextView express = createEvaTagView("物流服务好(" + data.getLogistics_good() + ")", param6);
        flow_container.addView(express);

        String[][] param12 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"is_pic", "1"}
        };

        TextView haspic = createEvaTagView("有图(" + data.getPic_num() + ")", param12);
        flow_container.addView(haspic);

        String[][] param7 = new String[][]{
                {"goods_id", mGoodsId + ""},
                {"shop_id", shop_id},
                {"page", mPageIndicator.getPageNum() + ""},
                {"service_score", "4.0,5.0"}
        };

        TextView service = createEvaTagView("商家服务好(" + data.getService_good() + ")", param7);
        flow_container.addView(service);
    }

    /**
     * ApiClient.toMap turns the key-value pairs into the request map. The result goes to
     * showEvaList, which reads the pull-refresh flag when the response arrives to choose between
     * replacing and appending.
     */
    private void requestEvaluateData(String[][] param) {
        ApiClient.getEvaluateApi().getCommentByGoods(ApiClient.toMap(param),
                new ApiCallback<Page<EvaluateItem>>() {
                    @Override
                    public void onApiSuccess(Page<EvaluateItem> result) {
                        showEvaList(result);
                    }
                });
    }

    /**
     * Styles a tag and gives it a click that switches the filter. The tag whose array equals
     * curParam by content gets the highlighted background. Others get black7_corners3_bg if the
     * label contains the negative-review word, else red9_corners4_bg.
     */
    private TextView createEvaTagView(String text, String[][] param) {
        TextView tagView = new TextView(this);
        tagView.setBackgroundResource(R.drawable.selector_radius);
        tagView.setTextSize(13);
        tagView.setTextColor(getResources().getColorStateList(R.color.selector_c));
        tagView.setGravity(Gravity.CENTER);
        tagView.setText(text);
        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // curParam must be set before the rebuild so the deepEquals check below highlights
                // this tag.
                curParam = param;
                // Removing all tags first keeps the row from doubling, since showEvaFlowData only
                // adds.
                flow_container.removeAllViews();
                showEvaFlowData(mEvaluateStatistical);
                // Set again after the rebuild so the response replaces the old rows.
                mPageIndicator.setPullRefresh(true);
                showProgress();
                requestEvaluateData(param);
            }
        });
        tagView.setClickable(true);
        if (Arrays.deepEquals(curParam, param)) {
            tagView.setBackgroundResource(R.drawable.red1_corners4_bg);
        } else {
            if (text.contains("差评")) {
                tagView.setBackgroundResource(R.drawable.black7_corners3_bg);
            } else {
                tagView.setBackgroundResource(R.drawable.red9_corners4_bg);
            }
        }
        return tagView;
    }

    @Override
    public void onLoadMore() {
        // Appending rather than refreshing keeps earlier rows in the indicator. This request
        // carries the active filter with the next page number.
        mPageIndicator.setPullRefresh(false);
        // A copy with a new page pair is sent instead of editing curParam. That way curParam keeps
        // matching its tag's array, and the highlight survives a later rebuild. Example: with the
        // positive tag active, only the page pair is replaced and goods_score 2 is kept.
        String[][] param = new String[curParam.length][];
        for (int i = 0; i < curParam.length; i++) {
            param[i] = "page".equals(curParam[i][0])
                    ? new String[]{"page", mPageIndicator.getPageNum() + ""}
                    : curParam[i];
        }
        requestEvaluateData(param);
    }

    /**
     * Example: with datas.getTotal() at 25 and 25 rows held after adding, the list is told there
     * is no more; with 20 rows held, it only ends the loading state.
     */
    private void showEvaList(Page<EvaluateItem> datas) {
        // In pull-refresh mode the earlier rows are dropped before the new page is added.
        if (mPageIndicator.isPullRefresh()) {
            mPageIndicator.clear();
        }
        mPageIndicator.add(datas.getData());
        if (mGoodsEvaAdapter == null) {
            // The adapter gets the indicator's list from getAll, plus a flag that is true only
            // when mGoodsId is -1.
            mGoodsEvaAdapter = new GoodsEvaluateAdapter(this, mPageIndicator.getAll(),
                    mGoodsId == -1);
            mPageIndicator.bindAdapter(mListView, mGoodsEvaAdapter);
        }
        if (mPageIndicator.getAll().size() == datas.getTotal()) {
            mListView.hasNoMoreDatas();
        } else {
            mListView.loadComplete();
        }
        // Notifying last makes the list show the rows just added or replaced.
        mGoodsEvaAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // BaseActivity handles every click first, then the IDs below are checked.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.more_flag_container:
                // When isOpen is true, the tag row grows to wrap its content and shows an up
                // arrow. Otherwise it returns to 30dp, converted to pixels, with a down arrow.
                if (isOpen) {
                    isOpen = false;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            flow_container.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    flow_container.setLayoutParams(params);
                    more_flag.setImageResource(R.drawable.arrow_up);
                } else {
                    isOpen = true;
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                            flow_container.getLayoutParams();
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ScreenUtil.dp2px(this, 30f);
                    flow_container.setLayoutParams(params);
                    more_flag.setImageResource(R.drawable.arrow_down);
                }
                break;
            case R.id.msg_layout:
                // The popup is anchored to the msg_layout view.
                PopUtil.showPopupMsg(this, findViewById(R.id.msg_layout));
                break;
        }
    }
}

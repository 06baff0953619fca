/*
 * Base screen for a shop goods detail page: it assembles the image/video banner, the collection
 * icons and a review section with tag counts and one sample review, and it handles the back key
 * and activity results. initData starts a share-info request for logged-in users and an
 * evaluation-statistics request. The statistics reply feeds showEvaluateInfo, which either hides
 * the review widgets when there are none or requests the comment page, whose reply goes to
 * showEvaItem. Apart from the two bound ImageViews, the view fields are never assigned in this
 * class and must be in place before those replies run. This screen is not itself a share listener,
 * yet it still passes activity results to the share SDK.
 */
package com.dranolix.ui.activity.goods;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.bean.evaluate.EvaluateStatistical;
import com.dranolix.bean.user.ShareInfo;
import com.dranolix.customctrls.flowlayout.FlowLayout;
import com.dranolix.event.UIEvent;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.ui.activity.VideoPlayerActivity;
import com.dranolix.ui.adapter.GoodsEvaluateAdapter;
import com.dranolix.ui.holderview.HolderView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseShopGoodsDetailActivity extends BaseActivity  {

    /**
     * Of these labels, only mRightText is written here: showEvaluateInfo puts the total review
     * count into it.
     */
    protected TextView mLeftText, mRightText;
    protected View mLeftDivider, mRightDivider;

    protected TextView mTvGoodsEvaNum;
    protected TextView mTvAllEvaBtn;

    protected FlowLayout mGoodsEvaFlow;

    protected TextView mTvGoodsParams;
    protected LinearLayout mLlGoodsParamsDetail;

    protected WebView mWebview;

    protected LinearLayout mGoodsEvaItemContainer;
    /**
     * Wraps the tag flow layout, so hiding it removes the whole tag area when a goods item has no
     * reviews.
     */
    protected LinearLayout mGoodsEvaFlowConttainer;

    protected TextView mTvNoEvaTip;
    protected RelativeLayout mGoodsMarkLayout;
    protected ConvenientBanner<String> mConvenientBanner;

    /**
     * Goods id read at call time by both review requests and by every see-all action. It should be
     * set before initData, or its default of 0 is sent.
     */
    protected int mGoodsId;
    /**
     * Stays null unless a logged-in user's share-info request succeeds.
     */
    protected ShareInfo mShareInfo;

    /**
     * Filled by the ViewBinder; showCollectState always updates this image together with
     * mHeadRightText.
     */
    @Bind(R.id.collection_btn)
    ImageView mCollectStateTv;
    @Bind(R.id.head_right_text)
    ImageView mHeadRightText;


    @Override
    protected void initData() {
        // The parent setup runs before either request starts. The two replies are independent and
        // may arrive in any order.
        super.initData();
        getShareInfo();
        getEvaluateStatistical();
    }

    protected void getShareInfo() {

        if (BaseApp.isLogin()) {
            ApiClient.getUserApi().getShareInfo(getToken(),new ApiCallback<ShareInfo>() {
                @Override
                public void onApiSuccess(ShareInfo data) {
                    mShareInfo = data;
                }
            });
        }
    }


    /**
     * 获取商品评价统计信息
     */
    protected void getEvaluateStatistical() {
        // Only a successful reply is handled here, so after a failure this class leaves the review
        // section as it was. The second argument is sent as an empty string.
        ApiClient.getEvaluateApi().statistical(mGoodsId, "",new ApiCallback<EvaluateStatistical>() {
            @Override
            public void onApiSuccess(EvaluateStatistical data) {
                showEvaluateInfo(data);
            }
        });
    }

    /**
     * 获取商品评价
     */
    protected void getGoodsEva() {

        // The id is sent as text in a single-entry map; for example, goods 57 becomes goods_id=57.
        ApiClient.getEvaluateApi().getCommentByGoods(ApiClient.toMap(new String[][]{
                {"goods_id", mGoodsId + ""}}), new ApiCallback<Page<EvaluateItem>>() {
            @Override
            public void onApiSuccess(Page<EvaluateItem> data) {
                showEvaItem(data);
            }
        });
    }


    protected void showEvaItem(Page<EvaluateItem> data) {
        // Renders only the first review of the page: the adapter is asked for position 0 with no
        // view to reuse and no parent, and the result is added below any earlier content of the
        // container.
        GoodsEvaluateAdapter adapter = new GoodsEvaluateAdapter(
                this, data.getData(), false);
        View eva_item_view = adapter.getView(0, null, null);

        mGoodsEvaItemContainer.addView(eva_item_view);
        // The sample review is clickable and leads to the full review list of this goods item.
        eva_item_view.setOnClickListener(  new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllEvaluateActivity.start(BaseShopGoodsDetailActivity.this, mGoodsId, "");
            }
        });
    }


    protected void showEvaluateInfo(EvaluateStatistical data) {

        // With no reviews, the empty-state tip is shown while the tag area and the see-all button
        // are hidden, and no comment request is sent.
        if(data.getTotal_num()<=0){

            mTvNoEvaTip.setVisibility(View.VISIBLE);
            mGoodsEvaFlowConttainer.setVisibility(View.GONE);
            mTvAllEvaBtn.setVisibility(View.GONE);
        }else {

            // Starts the sample-review request first; the labels and tags below are filled right
            // away, and the sample arrives later.
            getGoodsEva();

            // Both titles carry the total; for example, 7 reviews give 商品评价(7) and 所有评价(7).
            mRightText.setText("商品评价("+data.getTotal_num()+")");
            mTvGoodsEvaNum.setText("所有评价("+data.getTotal_num()+")");
            // Eight tags are appended per call with no clearing beforehand, so a second statistics
            // reply doubles them. For example, 7 reviews with 2 that have pictures yield 全部(7)
            // first and 有图(2) seventh.
            mGoodsEvaFlow.addView(createEvaTagView("全部"+"("+data.getTotal_num()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("好评"+"("+data.getPositive()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("中评"+"("+data.getNeutral()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("差评"+"("+data.getNegative()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("跟描述一致"+"("+data.getDesc_good()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("物流服务好"+"("+data.getLogistics_good()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("有图"+"("+data.getPic_num()+")"));
            mGoodsEvaFlow.addView(createEvaTagView("商家服务好"+"("+data.getService_good()+")"));
        }
    }

    /**
     * 创建评价标签，点击打开全部评价
     */
    private TextView createEvaTagView(String s) {
        // Each tag opens AllEvaluateActivity with an empty third argument, so tapping any category
        // shows the same list as tapping 全部.
        TextView tagTv = new TextView(this);
        tagTv.setBackgroundResource(R.drawable.red9_corners4_bg);
        // The state-list colour, together with setClickable, lets the text colour react to the tag
        // being pressed.
        tagTv.setTextColor(getResources().getColorStateList(R.color.selector_c));
        tagTv.setGravity(Gravity.CENTER);
        tagTv.setClickable(true);
        tagTv.setText(s);
        tagTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AllEvaluateActivity.start(BaseShopGoodsDetailActivity.this, mGoodsId, "");
            }
        });
        return tagTv;
    }

    protected void showGoodsGallery(final String video_url, final String video_thumbnial, final List<String> imgUrl) {

        // Copies imgUrl so that inserting the thumbnail leaves the caller's list unchanged; the
        // click handler relies on that list having no thumbnail in it.
        List<String> urls = new ArrayList<>();
        urls.addAll(imgUrl);
        //加上视频缩略图
        if (!TextUtils.isEmpty(video_url)) {
            // A video adds its thumbnail as page 0, so every image moves one page to the right.
            urls.add(0, video_thumbnial);
        }
        // Pages use a centred indicator with normal and focused drawables, and the banner turns on
        // its own every 3000 ms.
        mConvenientBanner.setPages(
                new CBViewHolderCreator<HolderView>() {
                    @Override
                    public HolderView createHolder() {
                        return new HolderView();
                    }
                }, urls).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {


                        // Converts the banner page back to an imgUrl index. With a video and
                        // images [x, y, z], the pages are [thumb, x, y, z]: page 0 starts the
                        // video player and page 3 opens the browser at index 2, which is z.
                        // Without a video, the page number is the index.
                        if (!TextUtils.isEmpty(video_url)) {
                            //说明存在视频
                            if (position == 0) {
                                VideoPlayerActivity.start(BaseShopGoodsDetailActivity.this, video_thumbnial, video_url);
                            } else {
                                MyUtils.imageBrower(BaseShopGoodsDetailActivity.this, position - 1, imgUrl);
                            }
                        } else {
                            MyUtils.imageBrower(BaseShopGoodsDetailActivity.this, position, imgUrl);
                        }

                    }
                }).startTurning(3000);
    }



    //页面加载完毕执行的操作
    protected class MyWebViewClient extends WebViewClient {
        /**
         * Turns on JavaScript in the view's settings after each finished page load, before the
         * default handling runs.
         */
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);// 设置支持javascript
            super.onPageFinished(view, url);
        }
    }



    /**
     * Chooses the highlighted pair of images when collected and the normal pair otherwise,
     * applying them to both the in-page button and the header icon. Both bound views must exist.
     */
    protected void showCollectState(boolean isCollect) {
        if (isCollect) {
            mCollectStateTv.setImageResource(R.drawable.ico_shoucang_hl_goods_detail);
            mHeadRightText.setImageResource(R.mipmap.ic_goods_sc_true);
        } else {
            mCollectStateTv.setImageResource(R.drawable.ico_shoucang_normal_goods_detail);
            mHeadRightText.setImageResource(R.mipmap.ic_goods_sc_false);
        }
    }



    @Override
    public void onClick(View v) {
        // Parent click handling runs first; this class reacts only to the see-all button.
        super.onClick(v);

        int i = v.getId();
        if (i == R.id.all_eva_btn) {
            AllEvaluateActivity.start(this, mGoodsId, "");

        }
    }





    /**
     * Main-thread subscriber that also receives sticky UIEvents posted earlier; the event is not
     * used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onMessageEvent(UIEvent event) {

    }


    @Override
    public boolean onKeyDown(
            int keyCode, KeyEvent event) {
        // Back is consumed by calling onTaskActivityFinish and returning true, which skips the
        // default back behaviour. Any other key falls through to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onTaskActivityFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are also forwarded to the Umeng share API, which its share flows need even
        // though this class registers no share listener itself.
        super.onActivityResult(requestCode, resultCode, data);
        /** 友盟分享 注意回调 */
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}

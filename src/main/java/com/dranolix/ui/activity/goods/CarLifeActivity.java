/*
 * Shows one goods category as a collapsing header image above a tab strip of its subcategories,
 * where each page is a GoodsListFragment for one subcategory. The category and starting page
 * arrive as intent extras. initUI binds the views and creates the empty title and fragment lists
 * that the pager adapter shares. initData requests the subcategories and wires the app bar and
 * pager listeners. When the request succeeds, initFragments fills the shared lists, builds a grid
 * of the same titles that can be toggled open below the tabs, and jumps to the requested page,
 * keeping the pager, the grid and currentItem on one selected title.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.listenter.AppBarStateChangeListener;
import com.dranolix.listenter.SubjectChoiceListener;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.MyGridAdapter;
import com.dranolix.ui.adapter.ViewPagerAdapter;
import com.dranolix.ui.fragment.home.GoodsListFragment;
import com.dranolix.util.BaseUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class CarLifeActivity extends BaseActivity implements View.OnClickListener {

    private CommonTitleBar vip_common_title_bar;
    private GoodsCategory mGoodsCategory;
    private ImageView mHeaderImg;
    private NoScrollGridView my_gridView;
    private RelativeLayout rl_image_right;
    private ImageView img_down;
    private LinearLayout ll_tablayout;

    /**
     * Title of the selected page, written by both initFragments and the pager listener and passed
     * to the grid adapter so it can mark that title; it stays empty until the tabs load.
     */
    private String currentItem = "";
    private MyGridAdapter myGridAdapter;
    //隐藏/显示
    private boolean isDown = true;

    /**
     * Builds a category from the bare id, name and picture and always opens the first page,
     * position 0.
     */
    public static void start(Context context, int id, String name, String pic) {
        GoodsCategory goodsCategory = new GoodsCategory();
        goodsCategory.setId(id);
        goodsCategory.setName(name);
        goodsCategory.setPic(pic);
        start(context, goodsCategory, 0);
    }

    /**
     * position indexes the subcategory list that arrives later, not the parent category;
     * initFragments reads mTitles at this index once the tabs exist.
     */
    public static void start(Context context, GoodsCategory goodsCategory, int position) {
        Intent intent = new Intent(context, CarLifeActivity.class);
        intent.putExtra("data", goodsCategory);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewpager;
    private CollapsingToolbarLayout collapsingToolbarLayout;
    private AppBarLayout app_bar_layout;

    /**
     * mTitles and mList are filled in parallel, so index i of each belongs to subcategory i; these
     * same list objects are given to ViewPagerAdapter, so they must be changed in place, never
     * replaced.
     */
    private List<String> mTitles;
    private List<Fragment> mList;
    private ViewPagerAdapter mAdapter;
    private List<GoodsCategory> mCategoryList;
    private int position;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, toolbar);
    }

    @Override
    protected void initUI() {
        // loadTab, the header image and the collapsed title all read mGoodsCategory, so it has to
        // be read here before any of them run.
        mGoodsCategory = (GoodsCategory) getIntent().getSerializableExtra("data");
        position = getIntent().getIntExtra("position", 0);

        rl_image_right = findViewById(R.id.rl_image_right);
        rl_image_right.setOnClickListener(this);
        my_gridView = findViewById(R.id.my_gridView);
        // The grid starts hidden to match isDown starting as true, so the first toggle opens it.
        my_gridView.setVisibility(View.GONE);
        img_down = findViewById(R.id.img_down);
        img_down.setOnClickListener(this);
        ll_tablayout = findViewById(R.id.ll_tablayout);

        toolbar = findViewById(R.id.vip_toolbar);
        viewpager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar_layout);
        app_bar_layout = findViewById(R.id.app_bar_layout);
        vip_common_title_bar = findViewById(R.id.vip_common_title_bar);
        mHeaderImg = findViewById(R.id.head_img);
        BaseUtils.glideAdImage(mGoodsCategory.getPic(), mHeaderImg);

        vip_common_title_bar.setLeftTextClickListener(this);
        mTitles = new ArrayList<>();
        mList = new ArrayList<>();
        // The adapter is built on still-empty lists and shows tabs only after initFragments fills
        // them and calls notifyDataSetChanged.
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager(), mList, mTitles);

        BaseUtils.setViewHeightRadio(this, mHeaderImg, BaseUtils.getBannerRadio());
    }

    /**
     * Requests the children of the current category by its id; only the success callback is
     * overridden, so tabs are built only when data arrives.
     */
    private void loadTab() {
        ApiClient.getGoodsApi()
                .getCategoryList(mGoodsCategory.getId(), new ApiCallback<List<GoodsCategory>>() {
                    @Override
                    public void onApiSuccess(List<GoodsCategory> data) {
                        mCategoryList = data;
                        initFragments();
                    }
                });
    }

    private void initFragments() {
        // For subcategories A, B and C this adds three fragments for their ids and the titles A,
        // B, C at indexes 0, 1 and 2.
        for (int i = 0; i < mCategoryList.size(); i++) {
            GoodsCategory goodsCategory = mCategoryList.get(i);
            mList.add(GoodsListFragment.newInstance(goodsCategory.getId()));
            mTitles.add(goodsCategory.getName());
        }
        // With an empty list nothing else runs: no grid adapter is made and no page is selected.
        if (mTitles.size() < 1) return;
        mAdapter.notifyDataSetChanged();
        // A limit of size minus one keeps every page alive; with three tabs the limit is 2, so all
        // three fragments stay created while swiping.
        viewpager.setOffscreenPageLimit(mTitles.size() - 1);
        myGridAdapter = new MyGridAdapter(this, currentItem, mTitles);
        myGridAdapter.setCurrentSubjectListener(new SubjectChoiceListener() {
            @Override
            public void onSubjectClick(String subject) {
                // The clicked title is mapped back to its tab by indexOf, so with duplicate names
                // the first match wins; changeState then closes the grid after the choice.
                tabLayout.getTabAt(mTitles.indexOf(subject)).select();
                changeState();
            }
        });
        my_gridView.setAdapter(myGridAdapter);
        // setCurrentItem runs before currentItem is assigned, so onPageSelected may set it first;
        // the next lines set it again and mark it in the grid either way.
        viewpager.setCurrentItem(position);
        currentItem = mTitles.get(position);
        myGridAdapter.setCurrentSubject(currentItem);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_everyday;
    }


    @Override
    protected void initData() {

        loadTab();
        setSupportActionBar(toolbar);
        collapsingToolbarLayout.setTitle("CollapsingToolbarLayout");
        collapsingToolbarLayout.setExpandedTitleColor(Color.WHITE);
        collapsingToolbarLayout.setCollapsedTitleTextColor(Color.GREEN);

        app_bar_layout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Expanded shows a transparent bar with no title over the image, collapsed shows
                // the category name on a white bar, and any other state keeps the bar transparent
                // while the header is mid-scroll.
                if (state == State.EXPANDED) {
                    //展开状态
                    vip_common_title_bar.setRootViewBackgroundColor(getResources().getColor(R.color.transparent));
                    StatusBarUtil.setTranslucentForImageView(CarLifeActivity.this, toolbar);
                    vip_common_title_bar.setTitleText("");
                } else if (state == State.COLLAPSED) {
                    vip_common_title_bar.setTitleText(mGoodsCategory.getName());
                    // Calling the BaseActivity version skips this class's translucent override,
                    // giving the normal status bar while the header is collapsed.
                    CarLifeActivity.super.setStatusBar();
                    vip_common_title_bar.setRootViewBackgroundColor(getResources().getColor(R.color.white_color));
                } else {
                    StatusBarUtil.setTranslucentForImageView(CarLifeActivity.this, toolbar);
                    vip_common_title_bar.setRootViewBackgroundColor(getResources().getColor(R.color.transparent));
                    //中间状态
                }
            }
        });

        // viewPager对应
        tabLayout.setupWithViewPager(viewpager);
        // The pager gets its adapter here, but its pages only appear once loadTab's callback fills
        // the shared lists.
        viewpager.setAdapter(mAdapter);

        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The grid is handed the chosen title on every page change, so it marks that one.
                currentItem = mTitles.get(position);
                myGridAdapter.setCurrentSubject(currentItem);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Other clicks, such as the title bar's left text registered in initUI, are handled only
        // by this super call, since the switch has no default.
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_image_right:
            case R.id.img_down:
                changeState();
                break;
        }
    }

    /**
     * Flips isDown and keeps the grid visibility and arrow icon in step: down arrow with the grid
     * hidden, up arrow with it shown.
     */
    private void changeState() {
        if (isDown) {
            isDown = false;
            my_gridView.setVisibility(View.VISIBLE);
            img_down.setImageResource(R.drawable.arrow_up);
        } else {
            isDown = true;
            my_gridView.setVisibility(View.GONE);
            img_down.setImageResource(R.drawable.arrow_down);
        }
    }

}

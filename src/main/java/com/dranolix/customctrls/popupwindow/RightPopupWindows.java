/*
 * Slide-in filter panel where the user picks a brand and a category, then gets their ids back.
 * Building the window inflates the layout and binds two grid adapters to lists that this class
 * owns. It then starts two API requests whose success callbacks fill those lists and refresh the
 * grids. Each grid cell's click handler clears its whole list before toggling its own item, so
 * each list keeps at most one selection. The confirm button reads the selected id from each list,
 * passes both ids to OnNextClickListener and dismisses the window, while reset only clears the
 * selections.
 */
package com.dranolix.customctrls.popupwindow;

import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.GoodsBrand;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RightPopupWindows extends PopupWindow implements View.OnClickListener {

    /**
     * Always an Activity, because the constructor only accepts one; setWindowAlpa casts it back to
     * reach the host window.
     */
    private Context context;

    /**
     * Root of the inflated layout; its touch listener decides when a tap counts as outside the
     * panel.
     */
    private View mMenuView;

    private ImageView mMoreFlag1, mMoreFlag2;

    private GridView mGridView, mCateGridView;

    /**
     * The brand adapter shares this list by reference, so changes made here in place show up after
     * notifyDataSetChanged.
     */
    private List<GoodsBrand> mGoodsBrandList = new ArrayList<>();

    /**
     * The category adapter shares this list by reference, in the same way as the brand list.
     */
    private List<GoodsCategory> mGoodsCategories = new ArrayList<>();

    private CommonListviewAdapter<GoodsBrand> mGoodsBrandCommonListviewAdapter;

    private CommonListviewAdapter<GoodsCategory> mGoodsCategoryAdapter;

    /**
     * Receives the chosen brand id and category id; each is an empty string when nothing in its
     * list is selected.
     */
    public interface OnNextClickListener {
        void onGetBrandId(String brandId, String catId);
    }

    private OnNextClickListener mOnNextClickListener;


    /**
     * Init runs here, so both API requests start as soon as the window is built, before it is
     * shown.
     */
    public RightPopupWindows(Activity context, OnNextClickListener onNextClickListener1) {
        super(context);
        this.context = context;
        this.mOnNextClickListener = onNextClickListener1;
        Init();
    }

    private void Init() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.screen_search_layout, null);
        this.setContentView(mMenuView);

        this.setAnimationStyle(R.style.AnimationRightFade);

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A fully transparent background, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        // Any ACTION_UP above the top of ll_right_pop counts as an outside tap. For example, with
        // the panel top at 120px, a release at y=80 dismisses the window and restores the window
        // alpha, while y=300 does nothing. Returning true consumes every event that reaches the
        // root view.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int height = mMenuView.findViewById(R.id.ll_right_pop).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                        setWindowAlpa(false);
                    }
                }
                return true;
            }
        });
        mMoreFlag1 = (ImageView) mMenuView.findViewById(R.id.more_flag_1);
        mMoreFlag2 = (ImageView) mMenuView.findViewById(R.id.more_flag_2);
        mMoreFlag1.setOnClickListener(this);
        mMoreFlag2.setOnClickListener(this);
        mGridView = (GridView) mMenuView.findViewById(R.id.gridview_floor);
        mCateGridView = (GridView) mMenuView.findViewById(R.id.gridview_c);
        // Selected brands draw with the red1 background and others with the black9 one. Tapping
        // the selected cell deselects it, and tapping another cell moves the selection there.
        mGoodsBrandCommonListviewAdapter = new CommonListviewAdapter<GoodsBrand>(context, mGoodsBrandList, R.layout.gridview_item_floor) {
            @Override
            public void convert(ViewHolder holder, final GoodsBrand goodsBrand, int position) {
                TextView text = holder.getView(R.id.tv_floor_num);
                text.setText(goodsBrand.getName());
                if (goodsBrand.is_select()) {
                    text.setBackgroundResource(R.drawable.red1_transparent_corners5_bg);
                } else {
                    text.setBackgroundResource(R.drawable.black9_transparent_corners5_bg);
                }
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state is read before clearing; otherwise setAllBrandUnSelect would
                        // reset it and every tap would select, so a second tap could never
                        // deselect.
                        boolean isselect = goodsBrand.is_select();
                        setAllBrandUnSelect();
                        goodsBrand.setIs_select(!isselect);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        mGridView.setAdapter(mGoodsBrandCommonListviewAdapter);

        // The same single-choice toggle as the brand grid, applied to categories.
        mGoodsCategoryAdapter = new CommonListviewAdapter<GoodsCategory>(context, mGoodsCategories, R.layout.gridview_item_floor) {
            @Override
            public void convert(ViewHolder holder, final GoodsCategory goodsCategory, int position) {
                TextView text = holder.getView(R.id.tv_floor_num);
                text.setText(goodsCategory.getName());
                if (goodsCategory.isIs_select()) {
                    text.setBackgroundResource(R.drawable.red1_transparent_corners5_bg);
                } else {
                    text.setBackgroundResource(R.drawable.black9_transparent_corners5_bg);
                }
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean isselect = goodsCategory.isIs_select();
                        setAllCatUnSelect();
                        goodsCategory.setIs_select(!isselect);
                        notifyDataSetChanged();

                    }
                });
            }
        };
        mCateGridView.setAdapter(mGoodsCategoryAdapter);

        mMenuView.findViewById(R.id.reset_text).setOnClickListener(this);
        mMenuView.findViewById(R.id.next_step_btn).setOnClickListener(this);

        initData();
    }

    private void setAllBrandUnSelect() {
        for (int i = 0; i < mGoodsBrandList.size(); i++) {
            mGoodsBrandList.get(i).setIs_select(false);
        }
    }

    private void setAllCatUnSelect() {
        for (int i = 0; i < mGoodsCategories.size(); i++) {
            mGoodsCategories.get(i).setIs_select(false);
        }
    }

    /**
     * Both requests run asynchronously and fill their lists on success. Brand results are appended
     * without clearing first, whereas category results replace the list contents.
     */
    private void initData() {
        ApiClient.getGoodsApi().getGoodsBrands("", new ApiCallback<List<GoodsBrand>>() {

            @Override
            public void onApiSuccess(List<GoodsBrand> obj) {
                mGoodsBrandList.addAll(obj);
                mGoodsBrandCommonListviewAdapter.notifyDataSetChanged();
            }

        });
        ApiClient.getGoodsApi().getCategoryList(0, new ApiCallback<List<GoodsCategory>>() {


            @Override
            public void onApiSuccess(List<GoodsCategory> goodsCategories) {
                mGoodsCategories.clear();
                mGoodsCategories.addAll(goodsCategories);
                mGoodsCategoryAdapter.notifyDataSetChanged();
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.more_flag_1:
                break;

            // Reset clears both lists' selections and redraws both grids, and the window stays
            // open.
            case R.id.reset_text:
                setAllBrandUnSelect();
                setAllCatUnSelect();
                mGoodsCategoryAdapter.notifyDataSetChanged();
                mGoodsBrandCommonListviewAdapter.notifyDataSetChanged();
                break;
            // Confirm calls the listener before dismissing, passing an empty string for any list
            // with nothing selected.
            case R.id.next_step_btn:
                String brandId = getSelectBrandId();
                mOnNextClickListener.onGetBrandId(brandId, getSelectCid());
                dismiss();
                break;
        }
    }

    /**
     * Returns the id of the first selected category as text, or an empty string when none is
     * selected. For example, categories [a unselected, b selected with id 7] give "7". The
     * single-choice toggle keeps at most one category selected, so "first" is normally "only".
     */
    private String getSelectCid() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mGoodsCategories.size(); i++) {
            GoodsCategory goodsCategory = mGoodsCategories.get(i);
            if (goodsCategory.isIs_select()) {
                stringBuilder.append(goodsCategory.getId());
                return stringBuilder.toString();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Works like getSelectCid but over the brand list: it returns the first selected brand's id as
     * text, or an empty string.
     */
    private String getSelectBrandId() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mGoodsBrandList.size(); i++) {
            GoodsBrand goodsBrand = mGoodsBrandList.get(i);
            if (goodsBrand.is_select()) {
                stringBuilder.append(goodsBrand.getId());
                return stringBuilder.toString();
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Animates the host window's alpha over 400 ms, from 1 to 0.5 when isShow is true and from 0.5
     * back to 1 when it is false. FLAG_DIM_BEHIND is set on every call and never cleared here.
     * Below API 11 ValueAnimator is unavailable, so the method returns without any change. In this
     * class only the outside-tap path calls it, with false.
     */
    public void setWindowAlpa(final boolean isShow) {
        if (Build.VERSION.SDK_INT < 11) {
            return;
        }
        final Window window = ((Activity) context).getWindow();
        final WindowManager.LayoutParams lp = window.getAttributes();
        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ValueAnimator valueAnimator;
        if (isShow) {
            valueAnimator = ValueAnimator.ofFloat(1f, 0.5f);
        } else {
            valueAnimator = ValueAnimator.ofFloat(0.5f, 1f);
        }
        valueAnimator.setDuration(400);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @TargetApi(Build.VERSION_CODES.HONEYCOMB)
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame writes the animated value into the same LayoutParams and reapplies
                // it, because changing lp alone does not update the window.
                lp.alpha = (Float) animation.getAnimatedValue();
                window.setAttributes(lp);
            }
        });
        valueAnimator.start();
    }
}

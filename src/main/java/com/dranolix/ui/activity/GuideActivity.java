/*
 * Shows a first-run guide as a ViewPager of full-size images, with a row of indicator dots and a
 * highlighted dot that slides along with the pages. A long enough left swipe on the last page
 * opens HomeActivity, marks the first open as done and closes the guide. initUI must first build
 * the page views and find the views. It then adds the dots, whose count follows the page list, and
 * finally attaches the listeners that read mRedPoint and mPointAway. mPointAway is filled in only
 * after the dot row has been laid out, and the page-scroll handler reads it on every scroll.
 */
package com.dranolix.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.util.PrefereUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {

    private LinearLayout mPointLayout;
    private ViewPager viewPager;

    /**
     * Background resources for the pages. intiView turns each entry into one ImageView, in order,
     * and the adapter's page count is this array's length, so the two stay the same size.
     */
    private int imgs[]=new int[]{};
    /**
     * Pixel distance between the left edges of two neighbouring dots, measured once after layout.
     * It stays 0 while there are fewer than two dots, which keeps the highlighted dot at the left
     * edge.
     */
    private int mPointAway;

    private List<ImageView> mImageResList = new ArrayList<>();

    private View mRedPoint;
    /**
     * Index of the selected page. onPageSelected updates it, and it is compared with the last page
     * index when a touch ends.
     */
    private int currentPos = 0;
    /**
     * Set once the jump to the home screen has been made, so repeated touches do not start it
     * again.
     */
    private boolean is_start;

    @Override
    protected void initUI() {
        intiView();
        addPoint();
        initEdgeListener();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    /**
     * 跳向GuideActivity
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initEdgeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPos = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //滑动时的计算
                int slideLeft = (int) (position * mPointAway + positionOffset * mPointAway);
                // The dot's left margin is (position + positionOffset) * mPointAway, so it moves
                // in step with the drag; e.g. with mPointAway 16 px, halfway from page 1 to page 2
                // gives 16 + 0.5 * 16 = 24 px. The cast requires the red dot's parent to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRedPoint.getLayoutParams();
                params.leftMargin = slideLeft;
                //添加到主界面中
                mRedPoint.setLayoutParams(params);
            }
        });
        //点击事件
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            // Touch coordinates are kept as fields of this listener, from ACTION_DOWN to ACTION_UP
            // of one gesture.
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        //获取起始位置的X、Y坐标
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        //获取移动后位置的X、Y坐标
                        endX = event.getX();
                        endY = event.getY();
                        //获得屏幕宽度
                        WindowManager windowManager = (WindowManager) (getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
                        Point outSize = new Point();
                        windowManager.getDefaultDisplay().getSize(outSize);
                        // Only on the last page does a swipe end the guide. The finger must move
                        // left by at least a quarter of the screen width, using integer division;
                        // e.g. 1080 / 4 = 270 px on a 1080 px wide display.
                        int mScreenWidth = outSize.x;
                        //判断是否是ViewPager的最后一页
                        if (currentPos == mImageResList.size() - 1) {
                            //如果向左滑动距离超过过屏幕的1/4，则进入主界面
                            if (((startX - endX) >= (mScreenWidth / 4)) && (startX - endX) > 0) {
                                goToMainActivity();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the ViewPager still performs its
                // own paging.
                return false;
            }
        });
    }

    /**
     * 跳转到首页，并且关闭导航界面
     */
    private void goToMainActivity() {
        if (is_start){
            return;
        }
        //跳转首页
        HomeActivity.start(this);
        //更新sharedPreference
        PrefereUtils.getInstance().setFirstOpen(false);
        //关闭当前页面
        finish();
        // finish() does not destroy the activity at once, so this flag stops a later touch from
        // launching HomeActivity and writing the preference a second time.
        is_start = true;
    }

    /**
     * Serves the ImageViews prebuilt in mImageResList. A page is added to the container when
     * needed and removed when released, and the view itself is the page key, so isViewFromObject
     * compares by identity.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imgs.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mImageResList.get(position));
            return mImageResList.get(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    private void intiView() {

        //导航图片添加到集合中
        for (int imgRes : imgs) {
            ImageView mIv = new ImageView(this);
            //设置图片充满
            mIv.setScaleType(ImageView.ScaleType.FIT_XY);
            //设置图片背景源
            mIv.setBackgroundResource(imgRes);
            //将ImageView添加到List中
            mImageResList.add(mIv);
        }

        viewPager = findViewById(R.id.view_pager);
        mPointLayout = findViewById(R.id.ll_point);
        mRedPoint = findViewById(R.id.red_point);
        //向ViewPager设置适配器
        viewPager.setAdapter(new MyPagerAdapter());
    }

    private void addPoint() {
        for (int i = 0; i < mImageResList.size(); i++) {
            //创建指示点
            View view = new View(this);
            //设置点的背景
            view.setBackgroundResource(R.drawable.white_circle_srtoke);
            //设置点的尺寸，这里使用TypedValue单位转换，结果需要转换成int
            int p = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
            //设置成线性的布局属性
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(p, p);
            // Every dot after the first gets a 10 dp left margin, so neighbouring dots are evenly
            // spaced; this spacing is what mPointAway later measures.
            if (i != 0) {
                int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
                params.leftMargin = left;
            }
            //设置尺寸属性
            view.setLayoutParams(params);
            //将点添加到指示器中
            mPointLayout.addView(view);

        }
        /*
         * 绘制完成后调用View的生命周期方法，
         * getViewTreeObserver().addOnGlobalLayoutListener()之前的所有绘制已经完成
         * 此时可以进行View的计算*/
        mPointLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Runs after the dot row is laid out, when getLeft() has real values. The listener
            // removes itself so the distance is taken only once.
            @Override
            public void onGlobalLayout() {
                //移除layout完成后回调
                mPointLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                //因为点的间隔相等，所以在这里获得两个点的位置距离
                if (mPointLayout.getChildCount() > 1) {
                    mPointAway = mPointLayout.getChildAt(1).getLeft() - mPointLayout.getChildAt(0).getLeft();
                }
            }
        });

    }

}

/*
 * Shows a set of remote images full screen in a swipeable pager, starting at a given position,
 * with a one-based "n/total" counter above it. Pages are built on demand by an anonymous
 * PagerAdapter, one PhotoView per image. Tapping an image closes the screen. Long-pressing opens a
 * bottom sheet that can save the visible image to storage or copy its address. The index field
 * links these paths: onPageSelected keeps it current, and dialogCallback reads it to choose the
 * image.
 */
package com.dranolix.ui.activity.topic;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.global.AppConfig;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.BitmapUtil;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

/**
 * 图片查看
 */
public class ImagePagerActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    /**
     * Intent extra keys: callers pass a String[] of image addresses under EXTRA_IMAGE_URLS and the
     * zero-based start position under EXTRA_IMAGE_INDEX, which defaults to 0.
     */
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static final String EXTRA_IMAGE_INDEX = "image_index";

    private ViewPager mPager;
    /**
     * Zero-based position of the visible page, read by dialogCallback so that save and copy act on
     * the image on screen.
     */
    private int index;
    private String[] urls;
    private TextView indexText;

    @Override
    protected void initUI() {
        urls = getIntent().getStringArrayExtra(EXTRA_IMAGE_URLS);
        index = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        mPager = (ViewPager) findViewById(R.id.image_detail_pager_viewpager);
        indexText = (TextView) findViewById(R.id.image_detail_pager_text);
        // The counter is one-based, so with index 0 and 5 urls it reads "1/5"; the urls extra must
        // be present because its length is read here.
        indexText.setText(index + 1 + "/" + urls.length);
        // Converts 15 dp to pixels for the gap between pages; at density 3.0 this gives 45 px.
        int pageMargin = (int) (15 * getResources().getDisplayMetrics().density);
        mPager.setPageMargin(pageMargin);
        mPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A new PhotoView is made for each page, added to the container and returned as
                // the page key, which isViewFromObject matches by identity.
                PhotoView photoView = new PhotoView(ImagePagerActivity.this);
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any page goes to onClick, which closes the activity.
                photoView.setOnClickListener(ImagePagerActivity.this);
                BaseUtils.glide(urls[position], photoView);
                container.addView(photoView);
                photoView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        showSaveDialog();
                        // Returning false leaves the long press unconsumed.
                        return false;
                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view that instantiateItem returned for this page.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        });
        // The jump to the start page happens before the listener is added, so onPageSelected does
        // not fire for it and the counter from initUI stays.
        mPager.setCurrentItem(index);
        mPager.addOnPageChangeListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_detail_pager;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageView(this, null);
    }


    /**
     * Sheet position 0 is save and 1 is copy; dialogCallback maps the clicked position, and the
     * sheet is dismissed afterwards.
     */
    private void showSaveDialog() {
        new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .addItem("保存图片")
                .addItem("复制图片地址")
                .setOnSheetItemClickListener((dialog, itemView, position, tag) -> {
                    dialogCallback(position);
                    dialog.dismiss();
                })
                .build()
                .show();
    }

    /**
     * Any position other than 0 or 1 does nothing.
     */
    private void dialogCallback(int position) {
        int which = position;
        if (which == 0) {
            // Glide loads the bitmap asynchronously, and saveBitmap runs only once it is ready and
            // non-null.
            Glide.with(this)
                    .asBitmap()
                    .load(AppConfig.getImageUrl(urls[index]))
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            if (resource != null) {
                                saveBitmap(resource);
                            }
                        }
                    });
        } else if (which == 1) {
            BaseUtils.copyUrl(this, AppConfig.getImageUrl(urls[index]));
        }
    }

    private void saveBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Writes a JPEG named after the current time in milliseconds into a "pic" folder under
            // the path from getSDPath; the success toast shows only when a non-empty path comes
            // back.
            String filePath = BitmapUtil.saveBitmap(this, bitmap, BitmapUtil.getSDPath() + "/pic",
                    System.currentTimeMillis() + ".jpg", Bitmap.CompressFormat.JPEG, false);
            if (!TextUtils.isEmpty(filePath)) {
                showToastSuccess("已保存到SD卡");
            }
        }
    }

    @Override
    public void onClick(View arg0) {
        finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Keeps index in step with the pager and shows the counter one-based.
        index = arg0;
        indexText.setText(arg0 + 1 + "/" + urls.length);
    }

}

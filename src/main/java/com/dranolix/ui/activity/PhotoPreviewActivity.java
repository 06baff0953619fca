/*
 * Shows the image URLs passed in the intent as a swipeable, auto-turning banner with an optional
 * delete button, and returns the edited list to the caller. start packs the list, the starting
 * position and the delete flag and launches for a result; initUI unpacks them before initView
 * builds the banner. onPageSelected keeps currentItem matching the visible page, so delete removes
 * that URL. finishActivity returns RESULT_OK with the remaining list only after a deletion,
 * otherwise RESULT_CANCELED.
 */
package com.dranolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.global.ParamKey;
import com.dranolix.ui.holderview.PhotoViewHolderView;
import com.jaeger.library.StatusBarUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.util.ArrayList;

/**
 * 照片预览
 */
public class PhotoPreviewActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.img_name)
    TextView img_name;
    @Bind(R.id.delete_photo)
    ImageView delete_photo;
    @Bind(R.id.convenient_banner)
    ConvenientBanner<String> convenientBanner;

    /**
     * The list is shown by the banner and returned as the result; deletion changes it in place.
     */
    private ArrayList<String> mImgUrl;
    private int currentItem = 0;
    private boolean isShowDelete;
    /**
     * Set by the first confirmed deletion and never cleared, so it decides the result code on
     * exit.
     */
    private boolean mIsDelete;

    public static void start(Activity context, ArrayList<String> pics, int position, boolean isShowDelete) {
        Intent intent = new Intent(context, PhotoPreviewActivity.class);
        intent.putStringArrayListExtra("pics", pics);
        intent.putExtra("position", position);
        intent.putExtra("is_show_delete", isShowDelete);
        // Uses startActivityForResult with ParamKey.REQUEST_EDIT_PHOTO_GALLERY so the caller can
        // recognise the returned list.
        context.startActivityForResult(intent, ParamKey.REQUEST_EDIT_PHOTO_GALLERY);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.photo_gallery_activity;
    }

    @Override
    protected void initUI() {
        mImgUrl = getIntent().getStringArrayListExtra("pics");
        // Defaults to the first page when no position is given; a missing delete flag hides the
        // delete icon.
        currentItem = getIntent().getIntExtra("position", 0);
        isShowDelete = getIntent().getBooleanExtra("is_show_delete", false);
        initView();
        delete_photo.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparentForImageView(this, null);
    }

    private void initView() {

        delete_photo.setVisibility(isShowDelete ? View.VISIBLE : View.GONE);
        setBanner();
    }

    private void setBanner() {
        // Called again after each deletion to rebuild the pages from the shortened list; the
        // banner turns every 3000 ms and opens at currentItem.
        convenientBanner.setPages(new CBViewHolderCreator<PhotoViewHolderView>() {
                    @Override
                    public PhotoViewHolderView createHolder() {
                        return new PhotoViewHolderView();
                    }
                }, mImgUrl).
                setPageIndicator(new int[]{R.drawable.ic_page_indicator,
                        R.drawable.ic_page_indicator_focused}).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT).
                setOnPageChangeListener(this).startTurning(3000L).
                setcurrentitem(currentItem);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentItem = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_img:
                finishActivity();
                break;
            case R.id.delete_photo:
                final PhotoPreviewActivity thisActivity = this;
                QMUIDialog.MessageDialogBuilder builder = new QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("确定要删除照片吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0,
                                "确定",
                                2,
                                (dialog, index) -> {
                                    // Removes by index; for example, with three URLs on page 1,
                                    // the second is dropped, two remain, and the banner restarts
                                    // at page 0.
                                    mImgUrl.remove(currentItem);
                                    thisActivity.mIsDelete = true;
                                    if (mImgUrl.size() > 0) {
                                        currentItem = 0;
                                        setBanner();
                                    } else {
                                        // Deleting the last photo closes the screen with RESULT_OK
                                        // and an empty list, since mIsDelete is already true.
                                        finishActivity();
                                    }

                                    dialog.dismiss();
                                });
                builder.create().show();
                break;
        }
    }

    private void finishActivity() {
        if (mIsDelete) {
            // The remaining URLs go back under the same key "pics" that start used to pass them
            // in.
            setResult(RESULT_OK, new Intent().putExtra("pics", mImgUrl));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, and finishActivity runs here so the result is set on back
        // as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}

/*
 * Shows local image paths from the "pics" extra in an auto-turning banner, starting at the
 * "currentItem" extra. A delete button, hidden when "is_show_delete" is "no", asks for
 * confirmation, then removes the visible image and rebuilds the banner. The back button and the
 * back key both go through finishActivity, which returns the remaining list with result code 1000.
 * The launching intent's flags decide which activity class the result intent names.
 */
package com.dranolix.ui.activity.topic;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.ui.activity.mine.newgoods.CustomSpecificationActivity;
import com.dranolix.ui.holderview.LocalImageHolderView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.ArrayList;

/**
 * 图片浏览，删除
 *
 */
public class PhotoGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, OnItemClickListener {

    /**
     * These fields stay non-private because the generated ViewBinder in the same package assigns
     * them directly during ButterKnife.bind.
     */
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.img_name)
    TextView img_name;
    @Bind(R.id.delete_photo)
    ImageView delete_photo;
    @Bind(R.id.convenient_banner)
    ConvenientBanner convenientBanner;
    /**
     * Image paths being shown; delete changes this list in place, and it is sent back as the
     * result.
     */
    private ArrayList<String> localImages;
    private int currentItem = 0; // 当前图片的index
    /**
     * Flags of the launching intent; the value 100 selects CustomSpecificationActivity as the
     * result intent's target.
     */
    private int flag;
    private String isShowDelete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_gallery_activity);
        // Binding must follow setContentView so the bound views exist.
        ButterKnife.bind(this);
        flag = getIntent().getFlags();
        localImages = getIntent().getStringArrayListExtra("pics");
        currentItem = getIntent().getIntExtra("currentItem", 0);
        isShowDelete = getIntent().getStringExtra("is_show_delete");
        initView();
        initData();
        initEvent();
    }

    @Override
    protected void initData() {

    }

    private void initView() {
        // Only the exact string "no" hides delete; a null, empty or other value leaves it visible.
        if (!TextUtils.isEmpty(isShowDelete)) {
            if (isShowDelete.equals("no")) {
                delete_photo.setVisibility(View.GONE);
            }
        }

        // The banner shows localImages with two indicator drawables aligned right, turns pages
        // automatically with a 3000 interval, and opens on currentItem.
        convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
            @Override
            public LocalImageHolderView createHolder() {
                return new LocalImageHolderView();
            }
        }, localImages).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnPageChangeListener(this)
                .setOnItemClickListener(this)
                .startTurning(3000).setcurrentitem(currentItem);

    }

    private void initEvent() {
        delete_photo.setOnClickListener(this);
        back_img.setOnClickListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Tracks the visible page so delete removes the right image.
        currentItem = arg0;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                finishActivity();
                break;
            case R.id.delete_photo:
                new QMUIDialog.MessageDialogBuilder(this)
                        .setMessage("确定要删除照片吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            // Removes by index; with 3 images and currentItem 2, the list drops to
                            // 2 and 2 % 2 = 0, so the rebuilt banner shows the first image.
                            localImages.remove(currentItem);
                            if (localImages.size() > 0) {
                                convenientBanner.setPages(new CBViewHolderCreator<LocalImageHolderView>() {
                                    @Override
                                    public LocalImageHolderView createHolder() {
                                        return new LocalImageHolderView();
                                    }
                                }, localImages).setcurrentitem(currentItem % localImages.size());
                            } else {
                                // Deleting the last image closes the screen and returns an empty
                                // list.
                                finishActivity();
                            }
                            dialog.dismiss();
                        })
                        .create()
                        .show();
                break;
        }
    }

    private void finishActivity() {
        // Both branches set result code 1000 with the list under "pics"; they differ only in the
        // component class named by the intent.
        if (flag == 100) {
            Intent intent = new Intent(this, CustomSpecificationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pics", localImages);
            intent.putExtras(bundle);
            this.setResult(1000, intent);
            this.finish();
        } else {
            Intent intent = new Intent(this, CreateTopicActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("pics", localImages);
            intent.putExtras(bundle);
            this.setResult(1000, intent);
            this.finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key is consumed and ignored; a back key-down goes through finishActivity so the
        // edited list is always returned, and other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishActivity();
            return true;
        }

        return super.onKeyDown(keyCode, event);

    }


}

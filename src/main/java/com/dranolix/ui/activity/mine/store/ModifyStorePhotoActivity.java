/*
 * Edits a store's set of photos. The comma-separated picture string from the intent becomes one
 * image row per entry, followed by an add button. New photos are taken or picked with
 * PictureSelector, uploaded, and inserted just above that button. Tapping the title bar's refresh
 * action saves the joined list through the shop API. mPicPaths and the rows of mUploadImgLayout
 * are updated together on each add and delete, and the add-button row must stay the last child
 * because uploads insert at childCount - 1.
 */
package com.dranolix.ui.activity.mine.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.DensityUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ModifyStorePhotoActivity extends BaseActivity {
    @Bind(R.id.title)
    CommonTitleBar mTitle;
    @Bind(R.id.upload_img_layout)
    LinearLayout mUploadImgLayout;
    /**
     * Picture paths in display order. The save call joins exactly these, so a path removed here is
     * no longer saved.
     */
    private List<String> mPicPaths = new ArrayList<>();
    /**
     * The raw comma-separated string from the launching intent, used only to build the initial
     * rows.
     */
    private String mPics;

    public static void start(Context context, String pic) {
        Intent starter = new Intent(context, ModifyStorePhotoActivity.class);
        starter.putExtra("pic", pic);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.modify_store_photo_activity_layout;
    }

    @Override
    protected void initUI() {
        mTitle.setLeftTextClickListener(this);
        mTitle.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateShopPic();
            }
        });
        mPics = getIntent().getStringExtra("pic");
        showShopPic();
        showContent();
    }

    private void updateShopPic() {
        showProgress();
        // Joins the paths with commas and no trailing separator; e.g. ["a.jpg", "b.jpg"] becomes
        // "a.jpg,b.jpg". With no photos, nothing is appended.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mPicPaths.size(); i++) {
            builder.append(mPicPaths.get(i));
            if (i != mPicPaths.size() - 1) {
                builder.append(",");
            }
        }
        // The joined string is sent as the single "pic" field of a store-info update. finish is
        // called from the success callback.
        ApiClient.getShopApi().updateShopInfo(getToken(), ApiClient.toMap(new String[][]{{"pic", builder.toString()}}),
                new ApiCallback<Void>() {
                    @Override
                    public void onApiSuccess(Void model) {
                        finish();
                    }
                });
    }

    private void showShopPic() {
        // Both branches end by adding the add-button footer, so it sits after all the initial
        // photos.
        if (!TextUtils.isEmpty(mPics)) {
            // e.g. "x,y" yields two image rows and two entries in mPicPaths, in the same order.
            String[] split = mPics.split(",");
            for (int i = 0; i < split.length; i++) {
                mUploadImgLayout.addView(inflateView(split[i]));
                mPicPaths.add(split[i]);
            }
            addPicFooter();
        } else {
            addPicFooter();
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Offers a choice of camera or gallery. Both crop to a 750:350 ratio and compress, and their
     * results return to onActivityResult under REQUEST_CAMERA or REQUEST_IMAGE. The context
     * parameter is used only to build the sheet.
     */
    private void showAlertView(final Activity context) {
        final String[] stringItems = {"拍照", "选择图片"};
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(context);
        builder.setGravityCenter(true)
                .setAddCancelBtn(true)
                .setTitle("添加门店照片")
                .addItem(stringItems[0])
                .addItem(stringItems[1])
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if (position == 0) {
                            PictureSelector.create(ModifyStorePhotoActivity.this)
                                    .openCamera(PictureMimeType.ofImage())
                                    .enableCrop(true)
                                    .compress(true).withAspectRatio(750, 350)
                                    .forResult(ParamKey.REQUEST_CAMERA);
                        } else if (position == 1) {
                            // Gallery selection is limited to one image, which matches
                            // onActivityResult reading only index 0.
                            PictureSelector.create(ModifyStorePhotoActivity.this)
                                    .openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(1)
                                    .isCamera(true)
                                    .sizeMultiplier(0.5f)
                                    .enableCrop(true)// 是否裁剪
                                    .withAspectRatio(750, 350)// 裁剪比例
                                    .compress(true)// 是否压缩
                                    .freeStyleCropEnabled(true)// 裁剪框是否可以拉伸
                                    .forResult(ParamKey.REQUEST_IMAGE);

                        }
                        // The sheet is dismissed after either choice; the picker runs as its own
                        // screen.
                        dialog.dismiss();
                    }
                });
        builder.build().show();

    }

    /**
     * Builds the footer row: the same item layout with only the add button shown, which opens the
     * photo-source sheet.
     */
    private View inflateView() {
        View rootView = LayoutInflater.from(this).inflate(R.layout.modify_store_photo_item_layout, null, false);
        TextView addPhotoBtn = (TextView) rootView.findViewById(R.id.add_photo_btn);
        addPhotoBtn.setVisibility(View.VISIBLE);
        addPhotoBtn.setOnClickListener(view -> {
            showAlertView(this);
        });
        return rootView;
    }

    /**
     * Builds one photo row: sized through setViewHeightRadio with the banner ratio and 18dp,
     * loaded with the picture, and given a delete icon.
     */
    private View inflateView(final String pic) {
        final View rootView = LayoutInflater.from(this).inflate(R.layout.modify_store_photo_item_layout, null, false);
        RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(R.id.item_container);
        BaseUtils.setViewHeightRadio(this, itemLayout, BaseUtils.getBannerRadio(), DensityUtil.dip2px(this, 18f));
        ImageView itemImg = (ImageView) rootView.findViewById(R.id.item_img);
        ImageView delIv = (ImageView) rootView.findViewById(R.id.del_iv);
        delIv.setVisibility(View.VISIBLE);
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) drops the first equal path, so when paths are duplicated the
                // earliest matching entry is removed, which may not belong to this row.
                mPicPaths.remove(pic);
                // removeViewInLayout skips the layout pass, which is why requestLayout is called
                // explicitly next.
                mUploadImgLayout.removeViewInLayout(rootView);
                mUploadImgLayout.requestLayout();
            }
        });
        BaseUtils.glide(pic, itemImg);
        return rootView;
    }

    private void addPicFooter() {
        mUploadImgLayout.addView(inflateView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes are handled the same way: the first returned image path is uploaded.
        // Results that are not OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == ParamKey.REQUEST_IMAGE) {
                List<String> imagPaths = BaseUtils.getImagePath(data);
                File file = new File(imagPaths.get(0));
                uploadFile(file);
            } else if (requestCode == ParamKey.REQUEST_CAMERA) {
                List<String> imagePaths = BaseUtils.getImagePath(data);
                File file = new File(imagePaths.get(0));
                uploadFile(file);
            }
        }
    }

    private void uploadFile(File file) {
        showProgress();
        // The progress view stays up until the upload callback restores the content view, on
        // either outcome.
        UploadFileApi.uploadImage(file, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On failure the content view is restored and a toast is shown.
                showContent();
                showToastError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                showContent();
                List<String> imgUrls = UploadFileApi.getUploadResponse(response);
                // A response with no URLs leaves the rows and mPicPaths unchanged.
                if (imgUrls.size() > 0) {
                    // Inserting at childCount - 1 places the row just before the add-button
                    // footer; e.g. with two photos and the footer (3 children), the new row goes
                    // to index 2.
                    mUploadImgLayout.addView(inflateView(imgUrls.get(0)), mUploadImgLayout.getChildCount() - 1);
                    mPicPaths.addAll(imgUrls);
                }
            }
        });
    }
}

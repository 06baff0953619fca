/*
 * Lets the user name a custom main or deputy specification, attach a picture to a main one, and
 * hand the result back to the calling screen. initView reads the mode and any existing
 * EditSpecInfo from the launching intent, and initData fills the form from that object. Click
 * handlers open a picture picker or a gallery. Their results come back through onActivityResult
 * and update the shared selectImageSingle list. submitData builds or updates the EditSpecInfo and,
 * in main mode, uploads a chosen picture first. It finishes with result code 1000 for a main
 * specification or 2000 for a deputy one.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.EditSpecInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.global.ParamKey;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.activity.topic.PhotoGalleryActivity;
import com.dranolix.util.BaseUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CustomSpecificationActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.custom_spec_name)
    TextView custom_spec_name;
    @Bind(R.id.upload_img_btn)
    ImageView upload_img_btn;
    @Bind(R.id.result_img)
    ImageView result_img;
    @Bind(R.id.photo_container)
    LinearLayout photo_container;

    public int REQUEST_IMAGE = 10001;


    private boolean state;//判断是主要他还是副规格 true为主规格 false为副规格
    /**
     * Holds local file paths from the picker. Only the first entry is previewed and uploaded, and
     * an empty list means no new picture is chosen.
     */
    ArrayList<String> selectImageSingle = new ArrayList<String>();
    /**
     * Holds the specification passed in by the caller, or null. submitData creates it when needed
     * and always returns it serialized under the "picBean" key.
     */
    private EditSpecInfo picBean;


    @Override
    protected void initUI() {
        initView();
        initEvent();
    }

    private void initEvent() {
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The title bar's refresh action works as the submit button.
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //提交数据给上一个界面
                submitData();

            }
        });
        upload_img_btn.setOnClickListener(this);
        result_img.setOnClickListener(this);
    }


    private void submitData() {
        String name = custom_spec_name.getText().toString();
        if (TextUtils.isEmpty(name)) {//名字为空提示
            if (state) {
                showToastError(getResources().getString(R.string.please_input_main_specification_name));
            } else {
                showToastError(getResources().getString(R.string.please_input_deputy_specification_name));
            }

            return;
        }
        // Main mode reuses the incoming object, so an earlier image URL survives when no new
        // picture is picked.
        if (state) {
            if (picBean == null) {
                picBean = new EditSpecInfo(name);
            } else {
                picBean.setSpecName(name);
            }
            // With a new local picture, the result is sent only after the upload succeeds. The
            // first URL parsed from the response becomes the spec image.
            if (selectImageSingle.size() > 0) {
                showProgress();
                UploadFileApi.uploadImage(new File(selectImageSingle.get(0)), new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int i) {
                        // On a failed upload the activity stays open with the form intact, so the
                        // user can submit again.
                        showContent();
                        showToastError("上传失败了，请重新上传！");
                    }

                    @Override
                    public void onResponse(String s, int i) {
                        List<String> list = UploadFileApi.getUploadResponse(s);
                        if (list.size() > 0) {
                            showContent();
                            picBean.setSpecImg(list.get(0));
                            Intent it = new Intent();
                            Bundle b = new Bundle();
                            b.putSerializable("picBean", picBean);
                            it.putExtras(b);
                            // Result code 1000 tells the caller this is a main specification; 2000
                            // below marks a deputy one.
                            setResult(1000, it);
                            finish();
                        } else {
                            showContent();
                            showToastError("上传失败了，请重新上传！");
                        }
                    }
                });

            } else {
                // With no new picture, the spec is returned as is, keeping any image it already
                // carried.
                Intent it = new Intent();
                Bundle b = new Bundle();
                b.putSerializable("picBean", picBean);
                it.putExtras(b);
                setResult(1000, it);
                finish();
            }

        } else {
            // Deputy mode never uploads, since its photo area is hidden in initView.
            if (picBean == null) {
                picBean = new EditSpecInfo(name);
            } else {
                picBean.setSpecName(name);
            }
            Intent it = new Intent();
            Bundle b = new Bundle();
            b.putSerializable("picBean", picBean);
            it.putExtras(b);
            setResult(2000, it);
            finish();

        }

    }


    @Override
    protected void initData() {
        // An existing image URL swaps the upload button for a preview loaded through
        // BaseUtils.glide.
        if (picBean != null && !TextUtils.isEmpty(picBean.getSpecImg())) {
            result_img.setVisibility(View.VISIBLE);
            upload_img_btn.setVisibility(View.GONE);
            BaseUtils.glide(picBean.getSpecImg(), result_img);
        }
        // Prefills the name so that editing an existing spec starts from its current value.
        if (picBean != null && !TextUtils.isEmpty(picBean.getSpecName())) {
            custom_spec_name.setText(picBean.getSpecName());
        }
    }

    private void initView() {
        // Defaults to true, meaning main mode, when the intent has no "state" extra. The flag sets
        // the title and whether the photo area is shown.
        state = getIntent().getBooleanExtra("state", true);
        picBean = (EditSpecInfo) getIntent().getSerializableExtra("picBean");
        if (state) {
            photo_container.setVisibility(View.VISIBLE);
            title.setTitleText("自定义主规格");
        } else {
            title.setTitleText("自定义副规格");
            photo_container.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For a picker result, replace the whole selection with the returned paths and preview the
        // first one from its local file.
        if (requestCode == ParamKey.REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // 图片选择结果回调
                selectImageSingle = (ArrayList<String>) BaseUtils.getImagePath(data);
                if (selectImageSingle.size() > 0) {
                    result_img.setVisibility(View.VISIBLE);
                    upload_img_btn.setVisibility(View.GONE);
                    result_img.setImageURI(Uri.fromFile(new File(selectImageSingle.get(0))));

                }
            }

        } else if (resultCode == 1000) {

            // A result code of 1000 from any other request is read as the gallery's reply carrying
            // the remaining pictures under "pics". If none remain, the preview is cleared, the
            // upload button returns and the selection is emptied. A non-empty list leaves
            // everything as it was.
            List<String> list = data.getStringArrayListExtra("pics");
            if (list != null && list.size() > 0) {

            } else {
                result_img.setImageBitmap(null);
                result_img.setVisibility(View.GONE);
                upload_img_btn.setVisibility(View.VISIBLE);
                selectImageSingle.clear();
            }


        }


    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_img_btn:
                // The upload button opens the picture picker, whose answer reaches
                // onActivityResult under ParamKey.REQUEST_IMAGE.
                BaseUtils.selectPicture(this, 1, 1, 1);
                break;
            case R.id.result_img:
                // Tapping the preview opens the gallery with the current selection under "pics",
                // using request code 100.
                Intent it = new Intent(this, PhotoGalleryActivity.class);
                it.setFlags(100);
                Bundle b = new Bundle();
                b.putSerializable("pics", selectImageSingle);
                it.putExtras(b);
                startActivityForResult(it, 100);

                break;

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.custom_specification_activity;
    }

}

/*
 * Creates a new goods listing, or edits the one passed in the intent, and submits it through
 * ApiClient's addGoods. Chosen images are uploaded to the server and their URLs are collected in
 * pics, which also feeds the banner. A chosen video is uploaded to Qiniu, and its extracted
 * thumbnail is uploaded to the server. Once both uploads succeed, the thumbnail is placed at index
 * 0 of pics and mIsAddVideo is set, so each piece of code that indexes pics must account for that
 * slot. checkInput reads and stores the name and price that submitData then sends, and the
 * card-type sheet sets card_type, which decides which count field carries the number.
 */
package com.dranolix.ui.activity.mine.newgoods;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.file.QiniuUplodaInfo;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.widget.EditTextWithMaxNum;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.QiniuUploadUtils;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.activity.PhotoPreviewActivity;
import com.dranolix.ui.activity.VideoPlayerActivity;
import com.dranolix.ui.holderview.HolderView;
import com.dranolix.util.ACache;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.BitmapUtil;
import com.dranolix.util.LogKw;
import com.dranolix.util.ToastUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class UpLoadGoodsActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    CommonTitleBar title;
    @Bind(R.id.banner)
    ConvenientBanner<String> convenientBanner;
    @Bind(R.id.upload_img_container)
    LinearLayout upload_img_container;
    @Bind(R.id.upload_img_btn)
    ImageView upload_img_btn;
    @Bind(R.id.goods_name_text)
    EditTextWithMaxNum goods_name_text;
    @Bind(R.id.goods_desc_text)
    EditTextWithMaxNum goods_desc_text;
    @Bind(R.id.category_layout)
    LinearLayout category_layout;
    @Bind(R.id.category_name)
    TextView category_name;
    @Bind(R.id.input_price_text)
    EditText input_price_text;
    /**
     * Uploaded image URLs in banner order. While mIsAddVideo is true, index 0 is the video
     * thumbnail URL and not a goods image.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Trimmed title, written by checkInput just before submitData sends it.
     */
    private String goodsName;
    @Bind(R.id.banner_container)
    RelativeLayout banner_container;
    /**
     * Trimmed price text, also written by checkInput and read by submitData.
     */
    private String price;
    /**
     * Description HTML or text returned by EditGoodsDescActivity, or taken from the edited goods.
     * It is sent as an empty string when null.
     */
    private String mContent;
    @Bind(R.id.tv_edit_detail_tip)
    TextView mTvEditDetailTip;
    @Bind(R.id.upload_img_container_buttom)
    LinearLayout upload_img_container_buttom;
    /**
     * True only while pics[0] is a video thumbnail. It is set by showVideoCover and cleared on a
     * new pick, on a failed upload or on video deletion.
     */
    private boolean mIsAddVideo;
    private String mVideoUrl;
    private String mVideoThumbUrl;
    private GoodsInfo mGoodsInfo;
    /**
     * Card type: 1 sends et_num as the card day, 2 as the card number and 3 as the card money. The
     * default of 2 matches the first item in the type sheet.
     */
    private int card_type=2;
    @Bind(R.id.et_num)
    EditText et_num;

    @Bind(R.id.tv_type_hint)
    TextView tv_type_hint;

    /**
     * Opens the screen in create mode, with no goods extra.
     */
    public static void start(Context context){
        start(context,null);
    }

    /**
     * A null goodsInfo is stored as the extra and read back as null in initUI, which selects
     * create mode.
     */
    public static void start(Context context,GoodsInfo goodsInfo){
        Intent intent = new Intent(context, UpLoadGoodsActivity.class);
        intent.putExtra("goods",goodsInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.upload_goods_activity;
    }

    /**
     * Reads the goods extra first, because the description status and the prefill depend on it.
     * The title's right button submits, and the left one asks before leaving.
     */
    @Override
    protected void initUI() {
        mGoodsInfo = (GoodsInfo) getIntent().getSerializableExtra("goods");
        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
        title.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
        goods_name_text.setTextHint(getResources().getString(R.string.please_enter_goods_title));
        goods_name_text.setMaxNum("20");
        goods_desc_text.setTextHint("请输入商品简介");
        goods_desc_text.setMaxNum("50");
        // Sizes the banner height from its width using the app's goods picture ratio.
        BaseUtils.setViewHeightRadio(this, convenientBanner, BaseUtils.getGoodsPicRadio());
        // Sets the "edited" tip for create mode now. In edit mode initGoodsInfo sets it again from
        // the loaded content.
        showDescEditStatus(mGoodsInfo == null?"":mGoodsInfo.getGoods_content());
        if (mGoodsInfo!=null) {
            initGoodsInfo();
        }
        // onClick shows bottomSheet for the category row, so the sheet is built here during setup.
        initSelGoodsType();
    }

    /**
     * Copies gallery URLs into pics and then, if a video URL exists, puts its thumbnail in front.
     * This gives the same layout that a fresh video upload produces.
     */
    private void initGoodsInfo() {
        for (int i = 0; i < mGoodsInfo.getGallery().size(); i++) {
            pics.add(mGoodsInfo.getGallery().get(i).goods_img);
        }
        if (!TextUtils.isEmpty(mGoodsInfo.getVideo_url())) {
            pics.add(0, mGoodsInfo.getVideo_thumbnail());
            mIsAddVideo = true;
            mVideoUrl = mGoodsInfo.getVideo_url();
            mVideoThumbUrl = mGoodsInfo.getVideo_thumbnail();
        }
        initGoodsPic();
        goods_name_text.setText(mGoodsInfo.getGoods_name());
        category_name.setText(mGoodsInfo.getCategory_name());
        input_price_text.setText(mGoodsInfo.getPrice());
        mContent = mGoodsInfo.getGoods_content();
        showDescEditStatus(mContent);
        goods_desc_text.setText(mGoodsInfo.getBrief());
        // This second setText on category_name replaces the category name set above, so the row
        // shows the card type text.
        category_name.setText(mGoodsInfo.getCard_type_txt());
        card_type = mGoodsInfo.getCard_type();
        // Only the count field matching the stored card type is copied into et_num. Any other type
        // leaves it empty, and checkInput then rejects the form.
        if(mGoodsInfo.getCard_type()==1){
            et_num.setText(mGoodsInfo.getCard_day());
        }else if(mGoodsInfo.getCard_type()==2){
            et_num.setText(mGoodsInfo.getCard_num());
        }else if(mGoodsInfo.getCard_type()==3){
            et_num.setText(mGoodsInfo.getCard_money());
        }
    }

    /**
     * Shows the large empty-state picker when there are no pictures, and the smaller bottom picker
     * once any exist.
     */
    private void toggleHasPicStatus(boolean hasPic) {
        upload_img_container.setVisibility(hasPic ? View.GONE : View.VISIBLE);
        upload_img_container_buttom.setVisibility(hasPic ? View.VISIBLE : View.GONE);
    }

    /**
     * Strips the cover slot before sending. For example, with pics = [thumb, a, b] and a video,
     * goodsPics has length 2, i=1 writes index 0 = a and i=2 writes index 1 = b. Without a video,
     * pics is copied one to one.
     */
    private void submitData() {
        if (checkInput()) {
            String[] goodsPics = new String[pics.size()];
            if (mIsAddVideo) {
                goodsPics = new String[pics.size() - 1];
            }
            for (int i = 0; i < pics.size(); i++) {
                if (i == 0 && mIsAddVideo) {
                    continue;
                }
                goodsPics[mIsAddVideo ? i - 1 : i] = pics.get(i);
            }
            String num = et_num.getText().toString();
            // An empty id creates a goods and a non-empty id edits one. Only the one of the three
            // count arguments that matches card_type carries num; the other two are empty strings.
            // The activity closes only on a successful response.
            ApiClient.getGoodsApi().addGoods(getToken(), mGoodsInfo == null ? "" : (mGoodsInfo.getId() + ""), goodsPics, goodsName,
                    mContent == null ? "" : mContent, price, mVideoUrl, mVideoThumbUrl,card_type+"",card_type==1?num:"",card_type==2? num:"",
                    card_type==3? num:"",goods_desc_text.getText().toString(),new ApiCallback<Void>() {
                        @Override
                        public void onApiSuccess(Void data) {
                            ToastUtil.show(mGoodsInfo == null ? "新建商品成功" : "编辑成功");
                            finish();
                        }
                    });
        }
    }

    /**
     * Validates in screen order and stops at the first problem with a toast. It also assigns
     * goodsName and price, so submitData must call it first.
     */
    private boolean checkInput() {
        if (pics == null || pics.size() == 0) {
            showToastError(getResources().getString(R.string.please_upload_a_photo_at_least));
            return false;
        }
        // A list holding only the video thumbnail counts as having no photo.
        if (mIsAddVideo && pics.size() == 1) {
            showToastError(getResources().getString(R.string.please_upload_a_photo_at_least));//没有图片
            return false;
        }
        goodsName = goods_name_text.getText().toString().trim();
        if (TextUtils.isEmpty(goodsName)) {
            showToastError(getResources().getString(R.string.please_input_goods_title));
            return false;
        }
        if (TextUtils.isEmpty(goods_desc_text.getText().toString())) {
            showToastError("请输入商品简介");
            return false;
        }
        if (TextUtils.isEmpty(category_name.getText().toString().trim())) {
            showToastError(getResources().getString(R.string.please_select_corresponding_category));
            return false;
        }
        price = input_price_text.getText().toString().trim();
        if (TextUtils.isEmpty(price)) {
            showToastError(getResources().getString(R.string.please_intpu_price_info));
            return false;
        }
        // The empty-count message depends on the card type, but an empty et_num is rejected for
        // any type.
        if(TextUtils.isEmpty(et_num.getText().toString())){
            if (card_type==1){
                showToastError("请输入有效天数");
            }else if(card_type==2){
                showToastError("请输入次数");
            }else if(card_type==3){
                showToastError("请输入储值金额");
            }
            return false;
        }
        return true;
    }

    /**
     * 选择视频或者图片
     */
    public void chooseImages(Activity activity) {
        // Item 0 opens the image picker and item 1 opens the video picker. The sheet is dismissed
        // after either choice, except when the image limit blocks the pick.
        new QMUIBottomSheet.BottomListSheetBuilder(activity)
                .setGravityCenter(true)
                .setAddCancelBtn(true)
                .setTitle("上传商品照片/视频(10s)")
                .addItem("上传图片")
                .addItem("上传视频")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if(position == 0){//图片
                            // Remaining image slots out of 9, not counting the cover. For example,
                            // 4 entries with a video give 9 - 4 + 1 = 6, and 9 images without a
                            // video give 0, which blocks the picker.
                            int temp = 9 - pics.size() + (mIsAddVideo?1:0);
                            if(temp <= 0){
                                showToastError("已达到最大选择数量");
                                return;
                            }
                            BaseUtils.selectPicture(UpLoadGoodsActivity.this, 9 - pics.size(), 1, 1);
                        }else if(position == 1){//视频
                            BaseUtils.selectVideo(UpLoadGoodsActivity.this);
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (android.app.Activity.RESULT_OK == resultCode) {
            // REQUEST_IMAGE is the picture-picker result. The chosen files are uploaded first, and
            // fileCallback appends the returned URLs.
            if (requestCode == ParamKey.REQUEST_IMAGE) {//选择图片
                final List<String> cameraPic = BaseUtils.getImagePath(data);
                showProgress();
                UploadFileApi.uploadImage(cameraPic, fileCallback);
            } else if (requestCode == ParamKey.REQUEST_VIDEO) {//选择视频
                List<String> videos = BaseUtils.getImagePath(data);
                if (videos.size() > 0) {
                    String path = videos.get(0);
                     if (path == null) {
                        return;
                     }
                    // The old cover is removed and the video fields are reset before the new
                    // uploads start. Without this the list would hold two covers, and
                    // showVideoCover's guard would skip the new one.
                    if (mIsAddVideo) {
                        pics.remove(0);
                        initGoodsPic();
                    }
                    mIsAddVideo = false;
                    mVideoUrl = "";
                    mVideoThumbUrl = "";
                    // The thumbnail and the video upload run in parallel. Either one may finish
                    // first; the cover is added and mIsAddVideo set once both have succeeded.
                    getVideoThumb(path);
                     uploadVideo(path);
                }
            } else if(requestCode == ParamKey.REQUEST_EDIT_GOODS_DESC){//修改商品描述
                // The description editor returns its text under "desc", which also updates the
                // edited/not edited tip.
                mContent = data.getStringExtra("desc");
                showDescEditStatus(mContent);
            } else if(requestCode == ParamKey.REQUEST_EDIT_PHOTO_GALLERY){//编辑图片
                // The gallery editor returns only images, so the cover is put back at index 0 when
                // a video is attached.
                ArrayList<String> pics = data.getStringArrayListExtra("pics");
                this.pics.clear();
                this.pics.addAll(pics);
                if(mIsAddVideo){
                    this.pics.add(0, mVideoThumbUrl);
                }
                initGoodsPic();
            } else if(requestCode == ParamKey.REQUEST_EDIT_GOODS_VIDEO){//删除视频
                mIsAddVideo = false;
                mVideoThumbUrl = "";
                mVideoUrl = "";
                pics.remove(0);
                initGoodsPic();
            }
        }
    }

    /**
     * 从七牛获取token
     */
    private void uploadVideo(final String path) {
        // Fetches upload credentials, then uploads. If the server answers but not OK, the last
        // cached credentials are reused. With no cache, or on a network failure, the video upload
        // is abandoned.
        showProgress();
        ApiClient.getPublicApi().getQiniuUploadInfo(getToken(), new Callback<Result<QiniuUplodaInfo>>() {
            @Override
            public void success(final Result<QiniuUplodaInfo> result, Response response) {
                showContent();
                //上传临时空间
                if (result.isOk()) {
                    uploadQiniu(result.getData(), path);
                    //缓存token;
                    ACache.get(UpLoadGoodsActivity.this).put("qiniu", result.getData());
                } else {//获取七牛token错误,取本地缓存的七牛token
                    QiniuUplodaInfo qiniu = (QiniuUplodaInfo) ACache.get(UpLoadGoodsActivity.this).getAsObject("qiniu");
                    if (qiniu != null) {
                        uploadQiniu(qiniu, path);
                    } else {
                        showToastError(result.getMessage());
                        uploadVideoFail();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                showContent();
                uploadVideoFail();
            }
        });
    }

    /**
     * This clears the flags and thumb URL. The cover is only inserted into pics once both uploads
     * succeed, so there is no entry at index 0 to remove.
     */
    private void uploadVideoFail() {
        showToastError("上传视频错误");
        mIsAddVideo = false;
        if(!TextUtils.isEmpty(mVideoThumbUrl)){
            mVideoThumbUrl = "";
        }
    }

    /**
     * Uploads the file to Qiniu with the fetched token. On success, the public video URL is
     * storageRoot followed by the returned key.
     */
    private void uploadQiniu(final QiniuUplodaInfo info, String path) {
        // The object key is a random UUID plus the local file extension, for example "…uuid.mp4".
        UploadFileApi.uploadVideoQiniu(path, QiniuUploadUtils.objectKey(path), info.token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info1, JSONObject jsonObject) {
                if (info1.isOK()) {
                    showToastSuccess("上传成功");
                    mVideoUrl = info.storageRoot + key;
                    showVideoCover();//上传成功之后，才是真的加了视频
                } else {
                    uploadVideoFail();
                }
                // Progress is hidden on both outcomes, after the state changes above.
                showContent();
                LogKw.d("qiniu", key + ",\r\n " + info1 + ",\r\n " + jsonObject);
            }
        });
    }

    /**
     * On error the progress is hidden and a toast is shown.
     */
    private StringCallback fileCallback = new StringCallback() {
        @Override
        public void onError(Call call, Exception e, int id) {
            e.printStackTrace();
            showContent();
            showToastError("上传图片错误");
        }

        @Override
        public void onResponse(String response, int id) {
            showContent();
            List<String> filePaths = UploadFileApi.getUploadResponse(response);
            // New URLs are appended after the existing entries, so any video cover stays at index
            // 0.
            pics.addAll(filePaths);
            initGoodsPic();
        }
    };

    /**
     * 上传视频封面图到自己服务器，用于显示视频封面
     * @param filePath 视频封面路径
     */
    private void uploadVideoThumb(String filePath) {
        UploadFileApi.uploadImage(new File(filePath), new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                List<String> urls = UploadFileApi.getUploadResponse(response);
                if (urls.size() > 0) {
                    mVideoThumbUrl = urls.get(0);
                    showVideoCover();
                }
            }
        });
    }

    /**
     * Called from both upload completions. The cover is inserted only when both URLs are set and
     * no cover exists yet, so whichever upload finishes second inserts it, and only once.
     */
    private void showVideoCover() {
        if (!mIsAddVideo && !TextUtils.isEmpty(mVideoUrl) && !TextUtils.isEmpty(mVideoThumbUrl)) {
            pics.add(0, mVideoThumbUrl);//将视频封面写到第一个位置
            mIsAddVideo = true;
            initGoodsPic();
        }
    }

    /**
     * Extracting the frame and saving the file run on a new thread. The upload is then started on
     * the UI thread. If no frame can be extracted, nothing is uploaded, and the video never
     * appears as added.
     */
    private void getVideoThumb(final String path) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bitmap != null) {
                    // The file name comes from the current time in milliseconds, so repeated picks
                    // write separate files.
                    final String mThumbPath = BitmapUtil.saveBitmap(UpLoadGoodsActivity.this, bitmap, System.currentTimeMillis() + ".jpg", false);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            uploadVideoThumb(mThumbPath);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Any non-empty content shows the edited tip in black; null or empty content shows the
     * unedited tip in gray.
     */
    private void showDescEditStatus(String content) {
        if (!TextUtils.isEmpty(content)) {
            mTvEditDetailTip.setText("已编辑");
            mTvEditDetailTip.setTextColor(getResources().getColor(R.color.black_1));
        } else {
            mTvEditDetailTip.setText("未编辑");
            mTvEditDetailTip.setTextColor(getResources().getColor(R.color.gray));
        }
    }

    /**
     * Both picture areas open the same picker. goods_detail opens the description editor with the
     * current content, and category_layout shows the type sheet built in initUI.
     */
    @Override
    @OnClick({R.id.upload_img_container, R.id.goods_detail, R.id.category_layout,R.id.upload_img_container_buttom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upload_img_container:
            case R.id.upload_img_container_buttom://图片上传区域
                chooseImages(this);
                break;
            case R.id.goods_detail:
                EditGoodsDescActivity.start(UpLoadGoodsActivity.this, mContent == null ? "" : mContent);//编辑商品描述
                break;
            case R.id.category_layout://更改商品类型
                bottomSheet.show();
                break;
        }
    }

    /**
     * 取消编辑
     */
    private void finishActivity(){
        UpLoadGoodsActivity activity = this;
        new QMUIDialog.MessageDialogBuilder(this)
                .setTitle("温馨提示")
                .setMessage("确认取消此次编辑？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0,"退出", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    activity.finish();
                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Rebuilds the banner pages from pics after each change to the list and restarts
     * auto-scrolling with a 3000 ms interval. It also switches between the empty and filled picker
     * layouts.
     */
    private void initGoodsPic() {
        toggleHasPicStatus(pics != null && pics.size() > 0);
        convenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, pics)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The preview is given a copy without the cover, so the banner position
                        // is passed one lower: the cover took slot 0.
                        if(mIsAddVideo){
                            // With a video attached, slot 0 plays the video using its thumbnail.
                            if(position == 0){
                                VideoPlayerActivity.start(UpLoadGoodsActivity.this, mVideoThumbUrl, mVideoUrl, true);
                            }else{
                                ArrayList<String> pics = new ArrayList<>(UpLoadGoodsActivity.this.pics);
                                pics.remove(0);
                                PhotoPreviewActivity.start(UpLoadGoodsActivity.this, pics, position - 1, true);
                            }
                        }else{
                            // pics is created as an ArrayList, so the cast holds.
                            PhotoPreviewActivity.start(UpLoadGoodsActivity.this, (ArrayList<String>) pics, position, true);
                        }
                    }
                }).startTurning(3000);
    }

    /**
     * Builds the card type sheet once. Items 0, 1 and 2 set card_type to 2, 1 and 3 respectively,
     * and each updates the count label, the et_num hint and the category text.
     */
    private void initSelGoodsType(){
        bottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(this)
                .setGravityCenter(true)
                .setTitle("商品类型")
                .addItem("次卡")
                .addItem("时间卡")
                .addItem("储值卡")
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        if(position == 0){
                            tv_type_hint.setText("次数");
                            et_num.setHint("请输入次数");
                            category_name.setText("次卡");
                            card_type = 2;
                        }else if(position == 1){
                            tv_type_hint.setText("有效时间");
                            et_num.setHint("请输入时间（天）");
                            category_name.setText("时间卡");
                            card_type = 1;
                        }else if(position==2){
                            tv_type_hint.setText("储值金额");
                            et_num.setHint("请输入储值金额");
                            category_name.setText("储值卡");
                            card_type = 3;
                        }
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Created in initSelGoodsType and shown again on each category_layout click.
     */
    private QMUIBottomSheet  bottomSheet;
}

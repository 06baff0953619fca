/*
 * Screen for composing and publishing a topic with a title, body, contact name and phone, an
 * optional category, pictures and one video. On startup it loads the category list, which becomes
 * a row of tappable chips, and also requests a pay-list result. Pictures that are picked or shot
 * come back through onActivityResult as local paths in mListPath; each change uploads the whole
 * list again, and the returned URLs replace picList. A chosen video gets a thumbnail built on a
 * background thread, and both files go to Qiniu storage, leaving their URLs in mVideoUrl and
 * mVideoThumbUrl. Submitting checks the text fields, packs everything into the shared map and
 * posts it, closing the screen on success.
 */
package com.dranolix.ui.activity.topic;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.PicturesBean;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.file.QiniuUplodaInfo;
import com.dranolix.bean.topic.TopicCategory;
import com.dranolix.bean.topic.TopicVipResult;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.global.BaseApp;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.QiniuUploadUtils;
import com.dranolix.network.UploadFileApi;
import com.dranolix.retrofit.HttpResult;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.ui.activity.VideoPlayerActivity;
import com.dranolix.ui.adapter.CreatTopicAdapter;
import com.dranolix.util.ACache;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.BitmapUtil;
import com.dranolix.util.LogKw;
import com.dranolix.util.ToastUtil;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.zhy.http.okhttp.callback.StringCallback;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Only clicks on the video image come through onClick; every other listener is an inline lambda or
 * anonymous class.
 */
public class CreateTopicActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar) CommonTitleBar title;

    @Bind(R.id.horizontalScrollView) HorizontalScrollView mHorizontalScrollView;
    @Bind(R.id.id_gallery) LinearLayout topic_category_container;
    @Bind(R.id.topic_title_et) EditText topic_title_et;
    @Bind(R.id.topic_content_et) EditText topic_content_et;
    @Bind(R.id.topic_name_et) EditText topic_name_et;
    @Bind(R.id.topic_phone_et) EditText topic_phone_et;
    @Bind(R.id.upload_photo_layout) NoScrollGridView upload_photo_layout;
    @Bind(R.id.add_video) ImageView mAddVideoPic;

    private LayoutInflater mInflater;
    /**
     * Categories from the server. Once the chip row is built, entry i matches chip i in textViews.
     */
    private List<TopicCategory> list;
    /**
     * The category last tapped. It stays null until a chip is tapped, and while it is null cid is
     * left out of the request.
     */
    private TopicCategory topicCategoryInfo;
    /**
     * Remote URLs from the latest picture upload response; they are joined into img_url on submit.
     */
    private List<String> picList;
    /**
     * Request parameters shared by two methods: checkTopicInfo fills the map and makeTopic sends
     * it as it stands.
     */
    private Map<String, Object> map;
    private PicturesBean picturesBean;
    /**
     * Local paths of the chosen pictures, shown in the grid. The grid position equal to size()
     * acts as the add cell.
     */
    private ArrayList<String> mListPath;
    /**
     * Empty or null means there is no uploaded video; onClick and checkTopicInfo both branch on
     * this.
     */
    private String mVideoUrl;
    private List<TextView> textViews;

    /**
     * Plain launcher that passes no extras.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, CreateTopicActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected void initUI() {
        // The inflater and map are created before initView and initEvent install listeners and
        // callbacks that later use them.
        mInflater = LayoutInflater.from(this);
        map = new HashMap<String, Object>();
        initView();
        initEvent();
    }

    private void initEvent() {
        // Tapping the title bar's refresh action submits the topic.
        title.setRefreshClickListener(view -> checkTopicInfo());
        mAddVideoPic.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Two independent requests whose completion order does not matter. When the category list
        // arrives, it rebuilds the chip row.
        ApiClient.getTopicApi().getTopicCategory(getToken(), new ApiCallback<List<TopicCategory>>() {
            @Override
            public void onApiSuccess(List<TopicCategory> topicCategories) {
                list = topicCategories;
                initHorizationalScroll();
            }
        });
        ApiClient.getTopicApi().getPayList(ApiClient.toMap(new String[][]{{"token", getToken()}}),
                new ApiCallback<TopicVipResult>() {
                    @Override
                    public void onApiSuccess(TopicVipResult topicVipResult) {
                        mVipResult = topicVipResult;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pictures picked from the gallery
        if (requestCode == ParamKey.REQUEST_IMAGE && resultCode == RESULT_OK) {
            // Every picked path is appended. Then the whole list, not just the new paths, is
            // uploaded again, because postPic replaces picList with the response.
            List<String> listLocal = BaseUtils.getImagePath(data);
            mListPath.addAll(listLocal);
            mListPath = (ArrayList<String>) BaseUtils.removeDuplicateWithOrder(mListPath);
            initGridView();
            postPic(mListPath);
        }
        // picture taken with the camera
        if (requestCode == ParamKey.REQUEST_CAMERA && resultCode == RESULT_OK) {
            // Only the first returned path is kept for a camera shot.
            mListPath.add(BaseUtils.getImagePath(data)
                    .get(0));
            mListPath = (ArrayList<String>) BaseUtils.removeDuplicateWithOrder(mListPath);
            initGridView();
            postPic(mListPath);
        }
        // Result code 1000 carries the edited picture list back from the gallery viewer. The list
        // is replaced rather than merged, and the remaining pictures are uploaded again.
        if (resultCode == 1000) {
            mListPath.clear();
            // May be null if the extra is absent. In that case the check below skips the upload,
            // and since picList was just cleared, no images are sent.
            mListPath = data.getStringArrayListExtra("pics");
            initGridView();
            picList.clear();
            if (mListPath != null && !mListPath.isEmpty()) {
                postPic(mListPath);
            }
        }
        // These ifs are independent rather than chained, so one result can match several of them.
        // Here, request 100 (the gallery viewer) returning RESULT_OK closes this screen.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
        if (RESULT_OK == resultCode) {
            if (requestCode == ParamKey.REQUEST_VIDEO) {
                List<String> videoPaths = BaseUtils.getImagePath(data);
                // Only the first selected video is used. The thumbnail and video uploads start
                // together and finish independently.
                if (videoPaths.size() > 0) {
                    String videoPath = videoPaths.get(0);
                    if (null != videoPath) {
                        getVideoThumb(videoPath);
                        uploadVideo(videoPath);
                    }
                }
            } else if (requestCode == ParamKey.REQUEST_EDIT_GOODS_VIDEO) {
                // Returning OK from this request clears the video, so the next tap on the image
                // opens the video picker instead of the player.
                mAddVideoPic.setImageResource(R.drawable.icon_add_photo);
                mVideoUrl = "";
                mVideoThumbUrl = "";
            } else if (requestCode == ParamKey.CREATE_TOPIC) {
                // Resends whatever map currently holds. If checkTopicInfo has not run yet, the map
                // is empty.
                makeTopic();
            }
        }
    }

    /**
     * Uploaded thumbnail URL. It is reset to empty when the video is cleared or fails, and is sent
     * as an empty string while still null.
     */
    private String mVideoThumbUrl;
    private TopicVipResult mVipResult;

    /**
     * Builds the thumbnail off the UI thread. A null bitmap ends the work without any message,
     * leaving the thumbnail URL unchanged.
     */
    private void getVideoThumb(final String videoPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.MINI_KIND);
                if (null != bitmap) {
                    // The file name is the current millisecond count followed by .jpg.
                    final String mThumbPath = BitmapUtil.saveBitmap(CreateTopicActivity.this,
                            bitmap, System.currentTimeMillis() + ".jpg", false);
                    // The widget update and the thumbnail upload start are posted back to the main
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAddVideoPic.setImageBitmap(bitmap);
                            uploadVideoThumb(mThumbPath);
                        }
                    });
                }
            }
        })
                .start();
    }

    private void uploadVideoThumb(String thumbPath) {
        // On failure nothing changes; checkTopicInfo then sends an empty string if the URL is
        // still null.
        QiniuUploadUtils.getInstance().uplaodQiniu(thumbPath, new QiniuUploadUtils.SingleUploadCallback() {
            @Override
            public void success(@NotNull String url) {
                mVideoThumbUrl = url;
            }

            @Override
            public void failed() {

            }
        });
    }

    private void uploadVideo(final String videoPath) {
        // The dialog stays up until one of the paths below dismisses it: upload completion, the
        // no-info branch or request failure.
        final ProgressDialog show = ProgressDialog.show(this, "", "正在上传");
        ApiClient.getPublicApi().getQiniuUploadInfo(getToken(), new Callback<Result<QiniuUplodaInfo>>() {
            @Override
            public void success(Result<QiniuUplodaInfo> qiniuUplodaInfoResult, Response response) {
                // Fresh upload info is used, then cached under "qiniu", so later uploads can fall
                // back on it when the server does not return ok.
                if (qiniuUplodaInfoResult.isOk()) {
                    uploadQiniu(qiniuUplodaInfoResult.getData(), videoPath, show);
                    ACache.get(CreateTopicActivity.this)
                            .put("qiniu", qiniuUplodaInfoResult.getData());
                } else {
                    // fall back to the cached upload info
                    QiniuUplodaInfo qiniu = (QiniuUplodaInfo) ACache.get(CreateTopicActivity.this)
                            .getAsObject("qiniu");
                    if (qiniu != null) {
                        uploadQiniu(qiniu, videoPath, show);
                    } else {
                        // With neither fresh nor cached info, the video is dropped and both URLs
                        // are reset.
                        showToastError(qiniuUplodaInfoResult.getMessage());
                        mVideoUrl = "";
                        mVideoThumbUrl = "";
                        show.dismiss();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A request failure resets both URLs and shows no message.
                show.dismiss();
                mVideoUrl = "";
                mVideoThumbUrl = "";
            }
        });
    }

    private void uploadQiniu(final QiniuUplodaInfo result, String videoPath, final ProgressDialog show) {
        // The object key comes from the local path via QiniuUploadUtils.objectKey and becomes the
        // stored file's name under storageRoot.
        UploadFileApi.uploadVideoQiniu(videoPath,
                QiniuUploadUtils.objectKey(videoPath),
                result.token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        if (info.isOK()) {
                            // The two parts are joined with nothing in between; for example, a
                            // storageRoot of "media/" and key "v1.mp4" give "media/v1.mp4".
                            mVideoUrl = result.storageRoot + key;
                            showToastSuccess("上传成功");
                        } else {
                            mVideoUrl = "";
                            mVideoThumbUrl = "";
                            showToastError("上传视频错误");
                        }
                        LogKw.d("qiniu", "" + key + ",\r\n " + info + ",\r\n " + response);
                        show.dismiss();
                    }
                });
    }


    private void initGridView() {
        // A new adapter is built on each call because mListPath may have been replaced by another
        // list object, so the grid always reflects the current field.
        CreatTopicAdapter adapter = new CreatTopicAdapter(this, mListPath);
        upload_photo_layout.setAdapter(adapter);
    }

    private void initHorizationalScroll() {
        // Old chips are removed and textViews is rebuilt, keeping chip i tied to list entry i.
        topic_category_container.removeAllViews();
        textViews = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            View view = mInflater.inflate(R.layout.topic_gallery_item, topic_category_container, false);
            TextView tv_item = (TextView) view.findViewById(R.id.topic_gallery_item);
            textViews.add(tv_item);
            tv_item.setTextColor(getResources().getColor(R.color.black_2));
            tv_item.setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
            tv_item.setText(list.get(i).getName());
            // The tag works as a one-shot flag: it is false for every chip until one is tapped.
            tv_item.setTag(false);
            final int finalI = i;
            tv_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Records the category and marks only this chip; updataTV then paints it and
                    // clears the mark.
                    topicCategoryInfo = list.get(finalI);
                    tv_item.setTag(true);
                    updataTV();
                }
            });
            topic_category_container.addView(view);
        }
    }

    /**
     * Paints the chip whose tag is true in the red style and all others in black, then resets
     * every tag to false. For example, tapping chip 2 sets its tag, the loop paints chip 2 red and
     * chips 0, 1 and 3 black, and afterwards all tags are false, so the next tap starts fresh.
     */
    private void updataTV() {
        for (int i = 0; i < textViews.size(); i++) {
            if ((boolean) textViews.get(i)
                    .getTag()) {
                textViews.get(i)
                        .setTextColor(getResources().getColor(R.color.red_1));
                textViews.get(i)
                        .setBackgroundResource(R.drawable.red1_transparent_corners3_bg);
            } else {
                textViews.get(i)
                        .setTextColor(getResources().getColor(R.color.black_2));
                textViews.get(i)
                        .setBackgroundResource(R.drawable.black5_transparent_corners3_bg);
            }
            textViews.get(i)
                    .setTag(false);
        }

    }

    private void initView() {

        // Both lists start empty; the grid adapter below is given mListPath.
        picList = new ArrayList<>();
        mListPath = new ArrayList<>();

        title.setLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitToRemind();
            }
        });

        CreatTopicAdapter adapter = new CreatTopicAdapter(this, mListPath);
        upload_photo_layout.setAdapter(adapter);
        upload_photo_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the number of paths is the cell after the last picture, and
                // it opens the picture source sheet.
                if (position == mListPath.size()) {
                    new QMUIBottomSheet.BottomListSheetBuilder(CreateTopicActivity.this).setGravityCenter(true)
                            .setAddCancelBtn(true)
                            .setTitle("选择图片")
                            .addItem("拍照")
                            .addItem("选择图片")
                            .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                                @Override
                                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                                    if (position == 0) {
                                        BaseUtils.launchCamera(CreateTopicActivity.this, false);
                                    } else if (position == 1) {
                                        // The picker limit is three minus the pictures already
                                        // held; for example, holding one picture allows two more.
                                        BaseUtils.selectPicture(CreateTopicActivity.this,
                                                3 - (mListPath == null ? 0 : mListPath.size()),
                                                false);
                                    }
                                    dialog.dismiss();
                                }
                            })
                            .build()
                            .show();
                } else {
                    // Tapping a picture opens the gallery viewer at that index with the full path
                    // list, under request 100.
                    Intent intent = new Intent(CreateTopicActivity.this, PhotoGalleryActivity.class).putExtra("currentItem",
                            position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("pics", mListPath);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 100);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // If a video has been uploaded, the image plays it; otherwise it opens the video picker.
        if (v.getId() == R.id.add_video) {
            if (!TextUtils.isEmpty(mVideoUrl)) {
                VideoPlayerActivity.start(this, mVideoThumbUrl, mVideoUrl, true);
            } else {
                BaseUtils.selectVideo(this);
            }
        }
    }

    private void checkTopicInfo() {
        String content = topic_content_et.getText()
                .toString();
        // This local variable shadows the title bar field for the rest of the method.
        String title = topic_title_et.getText()
                .toString();
        String name = topic_name_et.getText()
                .toString();
        String phone = topic_phone_et.getText()
                .toString();
        // Title and body are required.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.show("请输入标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show("请输入正文");
            return;
        }
        // Clearing first drops keys set by an earlier attempt, such as cid or video_url, that this
        // attempt may not set.
        map.clear();
        if (picList != null && picList.size() > 0) {
            // Joins the URLs with commas and no trailing comma; for example, [a, b, c] gives
            // "a,b,c".
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < picList.size(); i++) {
                if (i == picList.size() - 1) {
                    sb.append((picList.get(i)));
                } else {
                    sb.append((picList.get(i)) + ",");
                }
            }
            map.put("img_url", sb.toString());
        }
        // Name and phone are sent even when empty; only title and content are required.
        map.put("token", BaseApp.getToken());
        map.put("title", title);
        map.put("content", content);
        map.put("contacts", name);
        map.put("mobile", phone);
        if (topicCategoryInfo != null) {
            map.put("cid", topicCategoryInfo.getId());
        }
        if (!TextUtils.isEmpty(mVideoUrl)) {
            map.put("video_url", mVideoUrl);
            map.put("video_thumbnail", mVideoThumbUrl == null ? "" : mVideoThumbUrl);
        }

        makeTopic();
    }

    /**
     * Uploads the given paths in one request. The response replaces picList entirely, so the URLs
     * match the latest list sent.
     */
    private void postPic(List<String> listUrl) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("图片处理中");
        UploadFileApi.uploadImage2(listUrl, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                e.printStackTrace();
                dialog.dismiss();
            }

            @Override
            public void onResponse(String response, int id) {
                dialog.dismiss();
                picList.clear();
                String result = response.toString();
                Log.e("gy", "上传图片的结果：" + result);
                // Parses the body into PicturesBean; a null result leaves picList empty after the
                // clear above.
                picturesBean = new Gson().fromJson(result, PicturesBean.class);
                if (picturesBean != null) {
                    for (int j = 0; j < picturesBean.getData()
                            .size(); j++) {
                        picList.add(picturesBean.getData()
                                .get(j)
                                .getUrl());
                    }
                }
            }
        });
        // The dialog is created before the request and shown after it starts; both callbacks
        // dismiss it.
        dialog.show();
    }

    private void makeTopic() {
        // Posts the map as it stands. Result.CODE_OK closes the screen, any other code shows the
        // server's message, and an error shows a generic failure toast.
        RetrofitClient.getInstance()
                .createApi()
                .addZixun(map)
                .compose(RxUtils.io_main())
                .subscribe(new Consumer<HttpResult>() {
                    @Override
                    public void accept(HttpResult httpResult) throws Exception {
                        if (httpResult.code == Result.CODE_OK) {
                            showToastSuccess("发布成功");
                            finish();
                        } else {
                            showToastInfo(httpResult.message);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        showToastError("发布失败");
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.create_topic_activity;
    }

    private void exitToRemind() {
        // Cancel only closes the dialog, while the negative action closes both the dialog and the
        // screen.
        new QMUIDialog.MessageDialogBuilder(this).setTitle("温馨提示")
                .setMessage("您是否要放弃发布？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "放弃", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    CreateTopicActivity.this.finish();

                })
                .create()
                .show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Back opens the leave prompt instead of closing directly. Returning true consumes every
        // key-up, whether it is back or not.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitToRemind();
        }

        return true;
    }
}

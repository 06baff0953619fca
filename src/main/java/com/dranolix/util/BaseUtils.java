/*
 * Static helpers that load images into ImageViews through Glide, start photo, camera, video and
 * QR-scan screens whose results return to the caller's onActivityResult under ParamKey request
 * codes, and build HTML, dialogs, share popups and banner navigation. Most image loaders pass the
 * URL through AppConfig.getImageUrl and bind Glide to the application context from BaseApp. Picker
 * results are turned back into file paths by getImagePath. contactService, share, singShare and
 * clickBanner read server-driven values from AppConfig.configBean or the BannerInfo passed in, and
 * the class keeps no state of its own.
 */
package com.dranolix.util;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dranolix.R;
import com.dranolix.bean.BannerInfo;
import com.dranolix.customctrls.GlideCircleTransform;
import com.dranolix.customctrls.GlideRoundTransform;
import com.dranolix.customctrls.dialog.InputPassDialog;
import com.dranolix.enumerate.BannerLinkType;
import com.dranolix.global.AppConfig;
import com.dranolix.global.BaseApp;
import com.dranolix.global.ParamKey;
import com.dranolix.share.ShareUtil;
import com.dranolix.ui.activity.WebPageActivity;
import com.dranolix.ui.activity.goods.GoodsDetailActivity;
import com.dranolix.ui.activity.goods.ShopGoodsDetailActivity;
import com.dranolix.ui.activity.mine.PartnerActivity;
import com.dranolix.ui.activity.mine.store.StoreCertifyActivity;
import com.dranolix.ui.activity.shop.ShopDetailActivity;
import com.hzh.fast.permission.FastPermission;
import com.hzh.fast.permission.callback.PermissionCallback;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseUtils {
    /**
     * 去除list中重复元素且保持原有次序
     * 这里需要注意：new ArrayList<>(HashSet<>)构造出来的arraylist是无序的
     *
     * @param list
     * @return
     */
    public static List removeDuplicateWithOrder(List list) {
        // The set only records values already seen: set.add returns false for a repeat, so only
        // the first occurrence of each value reaches newList and the original order is kept, e.g.
        // [a, b, a, c, b] becomes [a, b, c]. Equality follows the elements' equals and hashCode.
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Object element : list) {
            if (set.add(element))
                newList.add(element);
        }
        // The caller's list is emptied and refilled in place, and that same instance is returned,
        // so a list that does not support clear or addAll throws UnsupportedOperationException
        // here.
        list.clear();
        list.addAll(newList);
        return list;
    }

    public static void glideAvatar(String url, ImageView imageView) {
        // Avatar style: the image is cropped to a circle, the default avatar drawable shows while
        // loading and on failure, and DiskCacheStrategy.ALL caches both the source and the
        // transformed result.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.drawable.ico_touxiang)
                .transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ico_touxiang)
                .priority(Priority.HIGH);
        // Glide is bound to the application context, so the request is not tied to any Activity
        // lifecycle; the raw url is first resolved by AppConfig.getImageUrl.
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }


    public static void glideCircle(String url, ImageView imageView) {
        // Same circle crop as glideAvatar, but with no placeholder, so the view keeps whatever it
        // showed until the load finishes; only a failure swaps in the gray color.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.color.bg_gray)
                .transform(new GlideCircleTransform())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(Priority.HIGH);
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }

    public static void glideRound(String url, ImageView imageView) {
        // CenterCrop is listed before GlideRoundTransform(6), so the corners are rounded on the
        // already cropped bitmap rather than on the source image.
        RequestOptions requestOptions = new RequestOptions()
                .error(R.color.bg_gray)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop(), new GlideRoundTransform(6))
                .priority(Priority.HIGH);
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }

    /**
     * 加载图片和占位图
     *
     * @param url
     * @param imageView
     */
    public static void glide(String url, ImageView imageView) {
        // Plain load: one color serves as both placeholder and error image, and with no transform
        // or disk strategy set, Glide's default caching applies.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.a_black_6)
                .error(R.color.a_black_6)
                .priority(Priority.HIGH);
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }

    public static void glideAdImage(String url, ImageView imageView) {
        // Builds the same options as glide and glideGoodsImg; each method has its own copy, so a
        // change to one does not reach the others.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.a_black_6)
                .error(R.color.a_black_6)
                .priority(Priority.HIGH);
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }

    public static void glideHomeAdImage(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.a_black_6)
                .error(R.color.a_black_6)
                .transform(new GlideRoundTransform(8))
                .priority(Priority.HIGH);
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }

    public static void glideNative(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .error(R.color.a_black_6)
                .priority(Priority.HIGH);
        // The url is loaded exactly as given, without AppConfig.getImageUrl, so it must already be
        // a full address or a path Glide can read directly; there is no placeholder, only an error
        // color.
        Glide.with(BaseApp.getContext()).load(url).apply(requestOptions).into(imageView);
    }

    public static void glideGoodsImg(String url, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.color.a_black_6)
                .error(R.color.a_black_6)
                .priority(Priority.HIGH);
        Glide.with(BaseApp.getContext()).load(AppConfig.getImageUrl(url)).apply(requestOptions).into(imageView);
    }

    /**
     * 选择照片，可裁剪
     *
     * @param activity
     * @param maxPicSelectCount
     * @param selectedPicList
     */
    public static void selectPicture(Activity activity, int maxPicSelectCount, ArrayList<String> selectedPicList) {
        // Opens the PictureSelector gallery for images with free-form cropping and compression;
        // the chosen items come back to the activity under ParamKey.REQUEST_IMAGE and are read
        // with getImagePath. sizeMultiplier(0.5f) scales the gallery thumbnails.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxPicSelectCount)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)
                .compress(true)//是否压缩
                .freeStyleCropEnabled(true)
                .forResult(ParamKey.REQUEST_IMAGE);
    }


    /**
     * 选择照片，不裁剪
     *
     * @param activity
     * @param maxPicSelectCount
     * @param selectedPicList
     */
    public static void selectPictureNoCrop(Activity activity, int maxPicSelectCount, ArrayList<String> selectedPicList) {
        // Differs from the cropping variant only in enableCrop(false); the result still arrives
        // under REQUEST_IMAGE.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxPicSelectCount)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(false)
                .compress(true)//是否压缩
                .freeStyleCropEnabled(true)
                .forResult(ParamKey.REQUEST_IMAGE);
    }


    /**
     * 相册选择
     *
     * @param activity
     */
    public static void selectPicture(Activity activity, int maxNum, boolean isCrop) {
        // The caller decides on cropping, so selectPicture(activity, n, true) opens the same
        // picker as the cropping variant above.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(isCrop)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(true)
                .forResult(ParamKey.REQUEST_IMAGE);
    }

    /**
     * 相册选择
     *
     * @param activity
     */
    public static void selectPicture(Activity activity, int maxNum, int x, int y) {
        // Cropping is forced on and free-style crop off, so the crop box keeps the x:y ratio; for
        // example, 1 and 1 give a square crop.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(maxNum)
                .isCamera(true)
                .sizeMultiplier(0.5f)
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .freeStyleCropEnabled(false)
                .withAspectRatio(x, y)
                .forResult(ParamKey.REQUEST_IMAGE);
    }

    /**
     * 拍照
     *
     * @param activity
     */
    public static void launchCamera(Activity activity, boolean isCrop) {
        // Opens the PictureSelector camera. The result uses REQUEST_CAMERA, the same code as
        // getPhotoByCamera, but this result is read with getImagePath, while the other one is read
        // from the path that getPhotoByCamera returns.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .enableCrop(isCrop)
                .compress(true)//是否压缩
                .freeStyleCropEnabled(true)
                .forResult(ParamKey.REQUEST_CAMERA);

    }

    /**
     * 拍照
     *
     * @param activity
     */
    public static void launchCamera(Activity activity, boolean isCrop, int x, int y) {
        // freeStyleCropEnabled is called twice, and the later call with false is the one left in
        // the builder, so when isCrop is true the crop box stays at the x:y ratio.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .enableCrop(isCrop)
                .compress(true)//是否压缩
                .freeStyleCropEnabled(true)
                .withAspectRatio(x, y)//裁剪比例
                .freeStyleCropEnabled(false)
                .forResult(ParamKey.REQUEST_CAMERA);

    }

    /**
     * 视频选择
     *
     * @param activity
     */
    public static void selectVideo(Activity activity) {
        // Selects one video. Recording from the picker is capped at 10 seconds and only videos up
        // to 9 seconds can be chosen. The result comes back under REQUEST_VIDEO, the same code
        // getVideo uses.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .previewVideo(true)
                .isCamera(true)
                .maxSelectNum(1)//最大选择数量
                .recordVideoSecond(10)//录制时最大时长
                .videoMaxSecond(9)//视频最大选择时长
                .videoQuality(1)
                .forResult(ParamKey.REQUEST_VIDEO);
    }

    /**
     * 获取选择图片路径
     *
     * @param intent
     */
    public static List<String> getImagePath(Intent intent) {
        // Always returns a list and never null; with no result or an empty result in the intent,
        // the list is empty.
        List<String> selectedPicList = new ArrayList<>();
        List<LocalMedia> selectedPictureList = PictureSelector.obtainMultipleResult(intent);
        if (null != selectedPictureList && selectedPictureList.size() > 0) {
            for (int i = 0; i < selectedPictureList.size(); i++) {
                LocalMedia localMedia = selectedPictureList.get(i);
                // The order of checks decides which file is used: an item that was both cropped
                // and compressed yields its compressed path, a crop-only item yields its cut path,
                // and anything else yields the original path.
                if (localMedia.isCompressed()) {
                    selectedPicList.add(localMedia.getCompressPath());
                } else if (localMedia.isCut()) {
                    selectedPicList.add(localMedia.getCutPath());
                } else {
                    selectedPicList.add(localMedia.getPath());
                }
            }
        }
        return selectedPicList;
    }

    /**
     * 调用系统相机
     * @return
     * @param activity
     * @param name
     */
    public static String getPhotoByCamera(Activity activity, String name) {
        // EXTRA_OUTPUT tells the camera app to write the full image to name + ".png" in the public
        // Pictures directory instead of returning it in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name + ".png");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, ParamKey.REQUEST_CAMERA);
        // The path is returned right away, before any photo exists; the caller keeps it and reads
        // the file once REQUEST_CAMERA returns successfully.
        return file.getAbsolutePath();
    }

    /**
     * 获取视频
     * @param activity
     */
    public static void getVideo(Activity activity) {
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, ParamKey.REQUEST_VIDEO);
    }

    /**
     * 获取HTML 格式数据
     * @param data
     * @return
     */
    public static String getHtmlData(String data) {
        // The viewport meta stops zooming and fits the page to the device width; the CSS caps
        // images at full width and removes the body margin.
        String head = "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}  body{margin:0;padding:0;}</style>" +
                "</head><body>";
        String foot = "</body></html>";

        // The script goes after the body content, so every img element already exists when it
        // runs.
        return head + getHTML(data) + getJsData() + foot;
    }

    /**
     * js 让图片高度自适应
     * @return
     */
    private static String getJsData() {
        // The function runs once while the page is parsed, so it only touches images present at
        // that point.
        return "<script>(function(){var objs = document.getElementsByTagName(\"img\"); for(var i=0;i<objs.length;i++){objs[i].style.maxWidth = \"100%\"; objs[i].style.height = \"auto\";}})()</script>";
    }

    /**
     * 为相对路径的图片补全服务器地址
     * @param data
     * @return
     */
    private static String getHTML(String data) {
        // Null or empty input gives "", so getHtmlData then returns a page with an empty body.
        if (TextUtils.isEmpty(data))
            return "";

        //开始替换图片
        String[] dataList = data.split("<img src=\"");
        // With no match, the split returns one piece and data is returned unchanged.
        if (dataList.length > 1) {
            for (int i = 0; i < dataList.length; i++) {
                if (i == 0)
                    continue;
                // Worked example: `<p>a</p><img src="/up/1.jpg">` splits into `<p>a</p>` and
                // `/up/1.jpg">`. The second piece does not start with http, so it becomes `<img
                // src="` + AppConfig.ENDPOINT + `/up/1.jpg">`. A src starting with http, including
                // https, keeps its own address.
                if (!dataList[i].substring(0, 4).equals("http"))//部分图片﹑开始是http的，所以就不替换成自己的服务器地址
                {
                    dataList[i] = "<img src=\"" + AppConfig.ENDPOINT + dataList[i];
                } else {
                    dataList[i] = "<img src=\"" + dataList[i];
                }

            }
            //替换所有图片开始标签src＝前面的地址后，再把替换后html内容合并
            StringBuilder mysb = new StringBuilder();
            // The pieces are joined with no separator, because the split marker was already put
            // back at the front of each rewritten piece.
            for (String aDataList : dataList) {
                mysb.append(aDataList);

            }
            data = mysb.toString();

        }
        return data;

    }

    /**
     * 检测摄像头权限后，打开摄像头扫码
     *
     * @param activity
     */

    public static void captcherQrCOde(final Activity activity) {
        // When the camera permission is already granted, the zxing CaptureActivity opens and the
        // scan result returns under REQUEST_CAPTCHER_QRCODE.
        boolean isPermission = FastPermission.isAccept(activity, Manifest.permission.CAMERA);
        if (isPermission) {
            activity.startActivityForResult(new Intent(activity, CaptureActivity.class), ParamKey.REQUEST_CAPTCHER_QRCODE);
        } else {
            // A permission request is made only for a FragmentActivity; for any other Activity
            // without the permission, nothing happens, with no prompt and no toast.
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                FastPermission.request(fragmentActivity, new PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The method calls itself again after the grant; the permission check now
                        // passes, so the scanner opens on this second pass.
                        BaseUtils.captcherQrCOde(activity);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ToastUtil.show("请赋予相机权限");
                    }
                }, new String[]{Manifest.permission.CAMERA});

            }
        }
    }

    public static Bitmap generaterQrCodeImage(String url){
        // Encodes the url text into a 400 by 400 pixel QR bitmap; null is passed as the fourth
        // argument.
        return  CodeUtils.createImage(url, 400, 400, null);
    }

    public static void showCallDialog(final Activity activity, final String phone) {
        // Cancel only closes the dialog. Confirm builds a tel: Uri and starts ACTION_DIAL, which
        // opens the dialer with the number filled in and leaves the call to the user.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("温馨提示")
                .setMessage("呼叫" + phone)
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "确定", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    Uri uri = Uri.parse("tel:" + phone);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    activity.startActivity(intent);
                })
                .create()
                .show();
    }

    /**
     * 联系客服
     * @param activity
     */
    public static void contactService(final Activity activity) {
        // configBean is loaded elsewhere; until it is set, or when it has no shop_user value, the
        // user sees a toast and no dialog appears.
        if( AppConfig.configBean == null || TextUtils.isEmpty(AppConfig.configBean.getShop_user())){
            ToastUtil.show("暂无客服");
            return;
        }

      // The shop_user value is used directly as the phone number to dial.
      showCallDialog(activity,AppConfig.configBean.getShop_user());
    }

    /**
     * 判断当前任务栈中是否只有一个Activity在运行
     * @param context
     * @return
     */
    public static boolean isSingleActivity(Context context) {
        // getRunningTasks(1) asks for the top task only; if it throws SecurityException, the list
        // stays null and the method returns false.
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> appProcessInfos = null;
        try {
            appProcessInfos = activityManager.getRunningTasks(1);
        } catch (SecurityException e) {
            e.printStackTrace();

        }
        // True only when the top task reports exactly one running activity.
        if (appProcessInfos != null && appProcessInfos.size() >= 1 && appProcessInfos.get(0).numRunning == 1) {
            return true;
        } else {
            return false;
        }
    }

    public static void copyUrl(Context context, String url) {
        // Uses the text-only setText of android.content.ClipboardManager, which replaces the
        // current clip with url and then shows a toast.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(url);
        ToastUtil.show("复制成功");
    }

    public static void setViewHeightRadio(Context context, View view, float ratio) {
        // A value of 0 means the full screen width is used as the base.
        setViewHeightRadio(context, view, ratio, 0);
    }

    public static void setViewHeightRadio(Context context, View view, float ratio, float value) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // The height comes from the screen width, not the view's own width: with a width of 1080
        // px, value 40 and ratio 0.5, the height is (1080 - 40) * 0.5 = 520. The view must already
        // have layout params.
        params.height = (int) ((context.getResources().getDisplayMetrics().widthPixels - value) * ratio);
        view.setLayoutParams(params);
    }


    public static String getGoodsSpecValue(String str1, String str2) {
        // Examples: both empty gives "默认"; "红" and "" give "红"; "红" and "XL" give "红-XL".
        if (TextUtils.isEmpty(str1) && TextUtils.isEmpty(str2)) {
            return "默认";
        } else if (TextUtils.isEmpty(str1)) {
            return str2;
        } else if (TextUtils.isEmpty(str2)) {
            return str1;
        } else {
            return str1 + "-" + str2;
        }
    }

    public static String getShopPic(String logo) {
        if (null == logo)
            return "";
        // The logo field holds a comma-separated list, and only the first entry is returned:
        // "a.jpg,b.jpg" gives "a.jpg". An empty string gives "".
        String[] strings = logo.split(",");
        return strings[0];
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            // If the package lookup fails, pi stays null and the method returns an empty string.
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            return pi.versionName;
        }
        return "";
    }

    public static int getVersionCode(Context context) {//获取版本号
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (pi != null) {
            // versionCode is the int field of PackageInfo; the method returns 0 when the lookup
            // failed.
            return pi.versionCode;
        }
        return 0;
    }

    /**
     * 安装文件
     *
     * @param file 文件
     */
    public static void installAPK(Context context, File file) {
        // A null or missing file is ignored silently, with no feedback to the user.
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the install screen start even when context is not an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        //设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        //跳转
        context.startActivity(intent);

    }

    public static String formatPhone(String phone) {
        // Values that StringUtil.isPhoneNum rejects come back unchanged.
        if (!StringUtil.isPhoneNum(phone))
            return phone;
        // Keeps the first three and the last four digits and masks the middle four: "13812345678"
        // becomes "138****5678".
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static void saveBitmap(Context context, final String key, String url) {
        // The download runs asynchronously and the method returns at once. The url is used as
        // given, without AppConfig.getImageUrl, and the request follows the lifecycle of the
        // context passed in.
        Glide.with(context).asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            // The bitmap is stored only once it is ready; a failed load leaves the
                            // cache unchanged. Readers must use the same key.
                            ACache.get(context).put(key, resource);
                        }
                    }
                });
    }

    /**
     * 匿名昵称显示优化(对昵称中间部分打码)
     *
     * @param anony_status
     * @param origin_nick
     * @return
     */
    public static String formatAnonymousNick(int anony_status, String origin_nick) {
        // Null or empty nicknames give "".
        if (TextUtils.isEmpty(origin_nick))
            return "";
        if (anony_status == 1) {
            if (origin_nick.length() >= 3) {
                // Three or more characters keep the first and last character and put "***" in
                // place of the middle: "张三丰" gives "张***丰".
                return origin_nick.replace(origin_nick.substring(1, origin_nick.length() - 1), "***");
            } else if (origin_nick.length() >= 2) {
                // Two characters keep the first one and mask the second: "李四" gives "李*".
                return origin_nick.replace(origin_nick.substring(1, origin_nick.length()), "*");
            } else {
                return "*";
            }
        } else {
            // Any anony_status other than 1 shows the nickname unchanged.
            return origin_nick;
        }
    }


    public static String getEvaNum(double totalNum, int num) {
        // A count of zero returns "0.0" rather than dividing by zero; otherwise, for example, a
        // total of 23 over 5 gives "4.6". String.format uses the default locale for the decimal
        // separator.
        if (num == 0) {
            return String.format("%.1f", 0.0);
        }
        return String.format("%.1f", totalNum / (double) num);
    }

    /**
     * 获取指定pid的进程名
     *
     * @param context
     * @param pid
     * @return
     */
    public static String getProcessName(Context context, int pid) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        // Returns null both when the list is null and when no entry matches pid.
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }


    public static void showInputPassDialog(Context context, String price, InputPassDialog.onPositionClicked onPositionClicked) {
        // Builds the dialog with the amount to show and the callback for the confirm button, then
        // shows it at once.
        InputPassDialog inputPassDialog = new InputPassDialog.Builder(context)
                .setAmount(price)
                .setPositiveButton(onPositionClicked)
                .create();
        inputPassDialog.show();
    }

    public static void showInputPassDialog(Context context, String price, String secondTitle, InputPassDialog.onPositionClicked onPositionClicked) {
        // Same as the three-argument version, plus a second title line.
        InputPassDialog inputPassDialog = new InputPassDialog.Builder(context)
                .setAmount(price)
                .setSecondTitle(secondTitle)
                .setPositiveButton(onPositionClicked)
                .create();
        inputPassDialog.show();
    }

    /**
     * 比对输入密码是否正确
     *
     * @param prePassMd5
     * @param inputPass
     * @return
     */
    public static boolean comparePassword(String prePassMd5, String inputPass) {
        // An empty value on either side returns false before any hashing happens.
        if (TextUtils.isEmpty(prePassMd5))
            return false;
        if (TextUtils.isEmpty((inputPass)))
            return false;
        // The input is hashed with MD5Utils.md5 and compared with equals, so the stored value must
        // have the same text form as that output, including letter case.
        String inputPassMd5 = MD5Utils.md5(inputPass);
        return prePassMd5.equals(inputPassMd5);
    }

    /**
     * 获取销量或浏览量
     * @param sales
     * @param view
     * @param suffix
     * @return
     */
    public static String getSalesOrViewString(int sales, int view, String suffix){
        // Example: sales 12 with suffix "件" gives "销量12件".
        return "销量" + sales + suffix;
    }

    public static boolean isCurrentInTimeScope(int beginHour,int beginMin, int endHour,int endMin){
        boolean result = false;
        // One day is 86,400,000 ms.
        final long aDayInMillis = 1000 * 60 * 60 * 24;
        final long currentTimeMillis = System.currentTimeMillis();

        final Time now = new Time();
        now.set(currentTimeMillis);

        final Time startTime = new Time();
        // Both bounds start as copies of now and only hour and minute are replaced, so they fall
        // on today's date and keep the current seconds.
        startTime.set(currentTimeMillis);
        startTime.hour = beginHour;
        startTime.minute = beginMin;

        final Time endTime = new Time();
        endTime.set(currentTimeMillis);
        endTime.hour = endHour;
        endTime.minute = endMin;

        // A start that is not before the end, such as 22:00 to 06:00, is treated as a window that
        // crosses midnight. Equal bounds also take this branch, and then every moment of the day
        // counts as inside.
        if (!startTime.before(endTime)) {
            //开始时间不早于结束时间，视为跨天的时间段

            //昨天
            startTime.set(startTime.toMillis(true) - aDayInMillis);
            // First test: the start is moved to yesterday, e.g. 22:00 yesterday, and the time is
            // inside if it lies between that and today's end, e.g. 03:00 lies inside.
            if (!now.before(startTime) && !now.after(endTime)) {
                result = true;
            }

            //明天
            endTime.set(startTime.toMillis(true) + aDayInMillis);
            // Second test: the end is reused to hold today's start (yesterday's start plus one
            // day), and any time at or after it, e.g. 23:30, is inside. At 12:00 both tests fail.
            if (!now.before(endTime)) {
                result = true;
            }
        } else if (!now.before(startTime) && !now.after(endTime)) {
            result = true;
        }
        return result;
    }


    /**
     * 获取验证码倒计时
     * @param tvVerifyCode
     */
    public static void startTimer(final WeakReference<TextView> tvVerifyCode) {
        // The reference must still hold the view at this point; the button stays disabled until
        // onFinish.
        tvVerifyCode.get().setEnabled(false);
        // Counts down 60 seconds with a tick every 990 ms.
        new CountDownTimer(60 * 1000, 990) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The view is held only weakly; once it has been collected, the timer cancels
                // itself and no further ticks touch it.
                if (tvVerifyCode.get() == null) {
                    cancel();
                    return;
                }
                // Adding 15 ms before the integer division rounds remaining times just under a
                // whole second up: 59,990 ms gives 60,005 / 1000 = 60, and 58,990 ms gives 59.
                String format = String.valueOf((millisUntilFinished+ 10 + 5L) / 1000);
                tvVerifyCode.get().setText(format + "s");
            }

            @Override
            public void onFinish() {
                if (tvVerifyCode.get() == null) {
                    cancel();
                    return;
                }
                // At the end, the button is enabled again and its label goes back to "发送验证码".
                tvVerifyCode.get().setEnabled(true);
                tvVerifyCode.get().setText("发送验证码");
            }
        }.start();
    }

    /**
     * 带标题分享
     * @param activity
     * @param title
     * @param content
     * @param targetUrl
     */
    public static void singShare(final Activity activity, String title, String content, String targetUrl) {

        // Without loaded config, nothing is shared.
        if (AppConfig.configBean == null)
            return;
        // When is_friends is 0, the title share goes straight out through shareWxCircleTitle with
        // no popup; any other value opens a popup with three choices.
        if (AppConfig.configBean.getIs_friends() == 0) {
            ShareUtil.get().shareWxCircleTitle(activity, title, content, targetUrl, null);
        } else {
            PopUtil.showPopupShare(activity, new PopUtil.ShareCallback() {
                @Override
                public void wx() {
                    ShareUtil.get().shareWxTitle(activity, title, content, targetUrl, null);
                }

                @Override
                public void wxFriendLoop() {
                    ShareUtil.get().shareWxCircleTitle(activity, title, content, targetUrl, null);
                }

                @Override
                public void copy() {
                    // The copy choice copies targetUrl through copyUrl, which also shows a toast.
                    copyUrl(activity, targetUrl);
                }
            });
        }
    }
    /**
     * Works like singShare without a title, but when is_friends is 0 the direct path calls shareWx
     * instead of the circle variant.
     */
    public static void share(final Activity activity, String content, String targetUrl) {
        if (AppConfig.configBean == null)
            return;
        if (AppConfig.configBean.getIs_friends() == 0) {
            ShareUtil.get().shareWx(activity, content, targetUrl, null);
        } else {
            PopUtil.showPopupShare(activity, new PopUtil.ShareCallback() {
                @Override
                public void wx() {
                    ShareUtil.get().shareWx(activity, content, targetUrl, null);
                }

                @Override
                public void wxFriendLoop() {
                    ShareUtil.get().shareWxCircle(activity, content, targetUrl, null);
                }

                @Override
                public void copy() {
                    copyUrl(activity, targetUrl);
                }
            });
        }

    }

    public static void clickBanner(final Context context, BannerInfo bannerInfo) {
        // link_type is compared with the string values of BannerLinkType. For the goods and shop
        // types, link must be a decimal integer id, or Integer.parseInt throws
        // NumberFormatException.
        String link_type = bannerInfo.getLink_type();
        final String link = bannerInfo.getLink();
        int type = bannerInfo.getType();

        if (BannerLinkType.GOODS.getValue().equals(link_type)) {
            // A goods banner with type 1 opens the shop goods detail screen; any other type opens
            // the general goods detail screen.
            if (type == 1) {
                ShopGoodsDetailActivity.start(context,Integer.parseInt(link));
            } else {
                GoodsDetailActivity.start(context,Integer.parseInt(link));
            }
        } else if (BannerLinkType.SHOP.getValue().equals(link_type)) {
            ShopDetailActivity.start(context,Integer.parseInt(link));
        } else if (BannerLinkType.OTHER.getValue().equals(link_type)) {//其他
            // For the other link type, type 4 opens PartnerActivity and type 5 opens
            // StoreCertifyActivity. Any other type opens WebPageActivity, with the banner name as
            // the page title, only when link starts with http; otherwise the click does nothing.
            if (bannerInfo.getType() == 4) {//成为合伙人
                context.startActivity(new Intent(context, PartnerActivity.class));
            } else if (bannerInfo.getType() == 5) {//入驻商家
                context.startActivity(new Intent(context, StoreCertifyActivity.class));
            } else if(!TextUtils.isEmpty(link) && link.startsWith("http")){
                WebPageActivity.start(context,link,bannerInfo.getName());
            }
        } else {
            "4".equals(link_type);
        }
    }

    public static int calculateCartMinus(int goodsCount, int num) {
        // A count at or below zero returns 0; otherwise num is simply subtracted, e.g. 5 and 2
        // give 3.
        if (goodsCount <= 0)
            return 0;
        return goodsCount - num;
    }

    public static int calculateCartPlus(int goodsCount, int num) {
        // No upper limit is applied: 2 and 1 give 3.
        return goodsCount + num;
    }

    /**
     * 获取banner的宽高比
     * @return
     */
    public static float getBannerRadio() {
        // Passed as ratio to setViewHeightRadio on a 1080 px wide screen, this gives a height of
        // about 504 px.
        return 0.46666666666666666666666666666667f;
    }

    /**
     * 首页海报等广告图片的宽高比
     * @return
     */
    public static float getHomeBannerRadio(){
        // On a 1080 px wide screen, setViewHeightRadio with this ratio gives a height of about 398
        // px.
        return 0.36842105263158f;
    }

    /**
     * 商品详情图片的宽高比
     * @return
     */
    public static float getGoodsPicRadio(){
        // With setViewHeightRadio, a ratio of 1 makes the height equal to the screen width, so the
        // area is square.
        return 1f;
    }


}

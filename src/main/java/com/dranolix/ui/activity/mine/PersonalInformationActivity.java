/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, profile banner, login
 * phone and id. Each onResume fetches the user from the server, stores it in AppConfig.USER and
 * userInfo, and initUser copies it into the views. Avatar and banner share one picture sheet; the
 * is_edit_avatar flag, set when a row is tapped, is read again in the sheet, in onActivityResult
 * and after the upload, so it decides which field the uploaded URL is saved to. The nickname is
 * edited in PersonalInformationSingleDataActivity and comes back as result code 1000, while gender
 * is picked in a wheel dialog and sent straight away.
 */
package com.dranolix.ui.activity.mine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.user.UserInfo;
import com.dranolix.customctrls.CircleImageView;
import com.dranolix.customctrls.CommonTitleBar;
import com.dranolix.customctrls.wheelview.BottomDialog;
import com.dranolix.customctrls.wheelview.WheelView;
import com.dranolix.event.UIEvent;
import com.dranolix.global.AppConfig;
import com.dranolix.global.ParamKey;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.network.UploadFileApi;
import com.dranolix.ui.activity.FindPassWordActivity;
import com.dranolix.ui.activity.wallet.WalletAddCardStepOneActivity;
import com.dranolix.util.ACache;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.DensityUtil;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.ScreenUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 用户信息
 */
public class PersonalInformationActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Starts this screen from the given context with a plain intent and no extras; the screen
     * loads its own data in onResume.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PersonalInformationActivity.class);
        context.startActivity(intent);
    }


    @Bind(R.id.title)
    CommonTitleBar title;
    @Bind(R.id.information_my_icon_layout)
    LinearLayout information_my_icon_layout;//头像布局
    @Bind(R.id.information_my_nickname_layout)
    LinearLayout information_my_nickname_layout;//昵称
    @Bind(R.id.information_my_gender_layout)
    LinearLayout information_my_gender_layout;//性别布局
    @Bind(R.id.information_my_banner)
    LinearLayout information_my_banner;//个人主页底图
    @Bind(R.id.information_my_icon)
    CircleImageView information_my_icon;//头像
    @Bind(R.id.information_my_gender_text)
    TextView information_my_gender_text;//性别
    @Bind(R.id.information_my_nickname_text)
    TextView information_my_nickname_text;//昵称
    @Bind(R.id.information_my_banner_tip)
    TextView information_my_banner_tip;//是否有背景图标识
    @Bind(R.id.information_my_phone_text)
    TextView tvPhone;//绑定的手机号
    @Bind(R.id.tv_id)
    TextView tv_id;//id号
    ACache aCache;
    /**
     * Last user fetched in onResume; null until the first response arrives, which is why the
     * avatar failure path checks it.
     */
    private UserInfo userInfo;


    /**
     * True when the avatar row opened the picture sheet, false for the banner row. It has to keep
     * that value from the tap until the upload response, because the crop size, the local preview
     * and the save call all branch on it.
     */
    private boolean is_edit_avatar;
    /**
     * Built once in initUI and shown again for both the avatar and the banner tap.
     */
    private QMUIBottomSheet bottomSheet;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_information_activity;
    }

    @Override
    protected void initUI() {
        aCache = ACache.get(this);
        initBottomSheetSelPic(this);
        initEvent();
        // The order 保密, 男, 女 puts the labels at indexes 0, 1 and 2; showSex maps the chosen label,
        // not the index, to the code sent to the server.
        sexs = new ArrayList<>();
        sexs.add("保密");
        sexs.add("男");
        sexs.add("女");
    }

    private void initEvent() {
        // Only the title's left text closes the screen; the phone and password rows are found by
        // id here because they have no bound fields.
        title.setLeftTextClickListener(v -> finish());
        information_my_icon_layout.setOnClickListener(this);
        information_my_gender_layout.setOnClickListener(this);
        information_my_nickname_layout.setOnClickListener(this);
        information_my_banner.setOnClickListener(this);
        findViewById(R.id.information_my_phone_layout).setOnClickListener(this);
        findViewById(R.id.ll_set_pwd).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so changes made in screens opened from here show once the
        // user comes back. userInfo is assigned before initUser because initUser reads it.
        ApiClient.getUserApi().getUserInfo(getToken(), new ApiCallback<UserInfo>() {
            @Override
            public void onApiSuccess(UserInfo data) {
                AppConfig.USER = data;
                userInfo = data;
                initUser();
            }
        });
    }

    private void initBottomSheetSelPic(Activity activity) {
        // One sheet with a title, two items and a cancel button; the listener gets position 0 for
        // the first item (拍照) and 1 for the second (选择图片).
        bottomSheet = new QMUIBottomSheet.BottomListSheetBuilder(activity).setGravityCenter(true)
            .setAddCancelBtn(true).setTitle("选择图片")
            .addItem("拍照").addItem("选择图片").setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder
                .OnSheetItemClickListener() {
                @Override
                public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                    if (position == 0) {
                        //拍照
                        if (is_edit_avatar) {
                            // Avatar pictures are requested with 1 and 1 as the last two
                            // arguments, banner pictures with the screen width and getY(), for
                            // example 1080 and 630 on a 1080-pixel-wide screen at density 3.
                            BaseUtils.launchCamera(activity, true, 1, 1);
                        } else {
                            BaseUtils.launchCamera(activity, true, ScreenUtil.getScreenWidth(activity), getY());
                        }

                    } else if (position == 1) {
                        //选择图片
                        if (is_edit_avatar) {
                            // The gallery path makes the same split: 1 by 1 for the avatar, screen
                            // width by getY() for the banner.
                            BaseUtils.selectPicture(activity, 1, 1, 1);
                        } else {
                            BaseUtils.selectPicture(activity, 1, ScreenUtil.getScreenWidth(activity), getY());
                        }
                    }
                    // The sheet closes after either item, before the camera or gallery result
                    // comes back.
                    dialog.dismiss();
                }
            }).build();
    }


    /**
     * Fills every profile view from userInfo; it runs only from onResume's success callback, after
     * userInfo is set.
     */
    private void initUser() {
        //设置头像 设置性别 设置昵称
        BaseUtils.glideAvatar(userInfo.getAvatar(), information_my_icon);
        //如果有昵称则用昵称，否则用手机号
        String name = userInfo.getUser_nickname();
        // A null or empty nickname falls back to the mobile number, so the nickname row can show a
        // phone number, which onClick then hands to the editor as its starting text.
        if (name != null && !name.equals("")) {
            information_my_nickname_text.setText(name);//昵称
        } else {
            information_my_nickname_text.setText(userInfo.getMobile());
        }
        // Sex code 1 shows 男 and 2 shows 女; 0 and any other value show 保密.
        if (userInfo.getSex() == 1) {
            information_my_gender_text.setText("男");
        } else if (userInfo.getSex() == 2) {
            information_my_gender_text.setText("女");
        } else {
            information_my_gender_text.setText("保密");
        }

        // TextUtils.isEmpty treats both null and an empty string as no banner, which shows 未设置.
        showIsSetBannerStatus(!TextUtils.isEmpty(userInfo.getBanner()));
        // The phone row shows user_login, while the nickname fallback above uses mobile.
        tvPhone.setText(userInfo.getUser_login());
        // Concatenating with an empty string turns the id into text; if it is an int, passing it
        // alone would make setText look it up as a string resource id.
        tv_id.setText("" + userInfo.getId());

    }

    private void showIsSetBannerStatus(boolean isSet) {
        if (!isSet)
            information_my_banner_tip.setText("未设置");
        else
            information_my_banner_tip.setText("已设置");
    }


    @Override
    public void onClick(View view) {
        // The avatar and banner rows set is_edit_avatar before showing the shared sheet, so the
        // rest of the picture flow knows which field to update.
        switch (view.getId()) {
            case R.id.information_my_banner://背景图
                is_edit_avatar = false;
                bottomSheet.show();
                break;
            case R.id.information_my_phone_layout:
                BindPhoneActivity.start(this, "");
                break;

            case R.id.information_my_gender_layout://性别
                showSex();
                break;
            case R.id.information_my_icon_layout://头像
                is_edit_avatar = true;
                bottomSheet.show();
                break;
            case R.id.information_my_nickname_layout://昵称
                // Passes the text currently shown, which may be the mobile fallback, as the
                // editor's starting value; on return the result code 1000 is checked, not request
                // code 100.
                String text1 = information_my_nickname_text.getText().toString().trim();
                Intent intent = new Intent(this, PersonalInformationSingleDataActivity.class);
                intent.putExtra("nickname", text1);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_add_banklist:
                startActivity(new Intent(this, WalletAddCardStepOneActivity.class));
                break;
            case R.id.ll_set_pwd:
                startActivity(new Intent(this, FindPassWordActivity.class));
                break;
        }
    }

    /**
     * Banner crop height: 210dp converted to pixels for this activity's display, e.g. 420 at
     * density 2.
     */
    private int getY() {
        return DensityUtil.dip2px(this, 210);
    }

    /**
     * Codes REQUEST_IMAGE and REQUEST_CAMERA both take the first returned picture path and upload
     * it; is_edit_avatar still holds the choice made when the sheet opened.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ParamKey.REQUEST_IMAGE) {
            if (resultCode == Activity.RESULT_OK) {
                // Only the first returned path is used. For the avatar the local file is shown at
                // once, before the upload ends; updateAvatar's failure path puts the stored avatar
                // back.
                List<String> pictures = BaseUtils.getImagePath(data);
                if (is_edit_avatar) {
                    information_my_icon.setImageBitmap(BitmapFactory.decodeFile(pictures.get(0)));
                }
                // The progress dialog opens here and is closed by the save callbacks or by the
                // upload error.
                getProgressDialog().show();
                uploadPic(new File(pictures.get(0)));
            }
        }
        else if (requestCode == ParamKey.REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                List<String> pictures = BaseUtils.getImagePath(data);
                if (is_edit_avatar) {
                    information_my_icon.setImageBitmap(BitmapFactory.decodeFile(pictures.get(0)));
                }
                getProgressDialog().show();
                uploadPic(new File(pictures.get(0)));
            }
        } else if (resultCode == 1000) {
            information_my_nickname_text.setText(data.getStringExtra("nickname"));
        }

    }

    /**
     * Uploads one file, then saves the first returned URL as the avatar or banner according to
     * is_edit_avatar. The progress dialog is closed by the save calls, or here if the upload fails.
     */
    private void uploadPic(File pic) {
        UploadFileApi.uploadImage(pic, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissProgressDialog();
                showToastError("修改失败");
            }

            @Override
            public void onResponse(String response, int id) {
                //获取图片URL
                List<String> photoUrls = UploadFileApi.getUploadResponse(response);
                // An empty URL list ends here with an error toast, which keeps get(0) below from
                // throwing.
                if (photoUrls.size() == 0) {
                    showToastError("修改失败");
                    return;
                }
                // The flag is read when the response arrives, so it must still hold the value set
                // when the sheet was opened.
                if (is_edit_avatar) {
                    updateAvatar(photoUrls.get(0));
                } else {
                    updateUserBanner(photoUrls.get(0));
                }

            }
        });
    }


    /**
     * Index into sexs that the wheel opens at; it starts at 0 (保密) and changes only when a choice
     * is confirmed with OK.
     */
    private int currentSexPosition = 0;
    private List<String> sexs;
    /**
     * Kept so a second tap while the dialog is open can be ignored, and read by the OK and cancel
     * buttons to close it.
     */
    private BottomDialog bottomDialog;

    private void showSex() {
        // A new layout and wheel are built on each call, preselected at currentSexPosition.
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_select_sex, null);
        WheelView wv = outerView.findViewById(R.id.wv);
        wv.setItems(sexs, currentSexPosition);
        // The per-item callback does nothing; the choice is read from the wheel only when OK is
        // tapped.
        wv.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {

            }
        });

        TextView tvOk = outerView.findViewById(R.id.tv_ok);
        TextView tvCancel = outerView.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
                String selectedItem = wv.getSelectedItem();
                currentSexPosition = wv.getSelectedPosition();
                // The label on the screen changes before the server call is made.
                information_my_gender_text.setText(selectedItem);
                // The label, not the index, decides the code: 男 gives 1, 女 gives 2 and 保密 gives 0,
                // so picking 女 at index 2 sends 2.
                int sex = 1;
                if (selectedItem.equals("男"))
                    sex = 1;
                else if (selectedItem.equals("女"))
                    sex = 2;
                else
                    sex = 0;
                updataSex(sex);
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        // If a dialog from an earlier call is still showing, the view just built is dropped and
        // the open one stays.
        if (bottomDialog != null && bottomDialog.isShowing()) {
            return;
        } else {
            // The new dialog is stored in the field before it shows, so the OK and cancel
            // handlers, which read bottomDialog when tapped, close this one.
            bottomDialog = new BottomDialog(this, R.style.ActionSheetDialogStyle);
            bottomDialog.setContentView(outerView);
            bottomDialog.show();
        }
    }

    /**
     * Saves the uploaded URL as the avatar. On success it posts sticky UIEvent REFRESH_USER_INFO,
     * the same event the banner and nickname saves post.
     */
    public void updateAvatar(final String pic) {
        // The progress dialog opened in onActivityResult is dismissed in both callbacks, after the
        // toast on success.
        ApiClient.getUserApi().setUserAvatar(getToken(), pic, new Callback<Result<Void>>() {
            @Override
            public void success(Result<Void> voidResult, Response response) {
                if (voidResult.isOk()) {
                    showToastSuccess("头像修改成功！");
                    EventBus.getDefault().postSticky(new UIEvent(UIEvent.REFRESH_USER_INFO));
                } else {
                    showToastError(voidResult.getMessage());
                }
                dismissProgressDialog();
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                showToastError("头像修改失败");
                // userInfo is null when no onResume fetch has returned; otherwise the stored
                // avatar replaces the local preview set in onActivityResult.
                if (userInfo != null) {
                    BaseUtils.glideAvatar(userInfo.getAvatar(), information_my_icon);
                }
            }
        });
    }

    private void updateUserBanner(final String banner) {
        // Sends the token and the new banner as one parameter map built from key-value pairs.
        ApiClient.getUserApi().setUserInfo(ApiClient.toMap(new String[][]{
            {"token", getToken()},
            {"banner", banner},
        }), new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                // On success the banner is also saved in preferences and the tip switches to 已设置
                // without waiting for the next fetch.
                PrefereUtils.getInstance().saveUserBanner(banner);
                showIsSetBannerStatus(true);
                showToastSuccess("修改成功！");
                EventBus.getDefault().postSticky(new UIEvent(UIEvent.REFRESH_USER_INFO));
                dismissProgressDialog();
            }
        });
    }

    private void updataSex(int sex) {

        // Sends the code chosen in showSex; the displayed label was already changed, so success
        // only adds a toast.
        ApiClient.getUserApi().setUserSex(getToken(), sex, new ApiCallback<Void>() {
            @Override
            public void onApiSuccess(Void data) {
                showToastSuccess("性别修改成功");
            }
        });
    }
}

/*
 * Runs the settings screen. It shows the app version, the size of Glide's photo cache and whether
 * an upgrade is known, and it routes taps on five rows. initUI sets the toolbar and registers this
 * activity as the click listener for those rows. initData fills the three text views and keeps the
 * upgrade info that the version row checks later. Clearing the cache and logging out both ask for
 * confirmation first: the cache is cleared on a worker thread and initData then runs again on the
 * UI thread to show the new size, while logout first removes the WeChat authorization.
 */
package com.dranolix.ui.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.global.BaseApp;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.FileUtil;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.UpgradeInfo;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.Map;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.rl_login_account)
    RelativeLayout  rl_login_account;
    @Bind(R.id.rl_chat_setting)
    RelativeLayout  rl_chat_setting;
    @Bind(R.id.rl_clear_cache)
    LinearLayout    mRlClearCache;
    @Bind(R.id.rl_current_version)
    RelativeLayout  mRlCurrentVersion;
    @Bind(R.id.rl_exit)
    RelativeLayout  mRlExit;
    @Bind(R.id.tv_versionName)
    TextView        mTvVersionName;
    @Bind(R.id.tv_cache_size)
    TextView        mTvCacheSize;
    @Bind(R.id.has_new_version)
    TextView        mHasNewVersion;
    /**
     * Read in initData; null means no newer version is known, and the version row uses this to
     * decide whether to start a download.
     */
    private UpgradeInfo mUpgradeInfo;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    @Override
    protected void initUI() {
        setToolbar("设置", true);
        initEvent();
    }

    @Override
    protected void initData() {
        String versionName = BaseUtils.getVersionName(this);
        mTvVersionName.setText(versionName);

        // The size shown covers only Glide's photo cache directory, although clearCache also
        // deletes the picture selector's cache files.
        File photoCacheDir = Glide.getPhotoCacheDir(this);
        long dirLength = FileUtil.getDirLength(photoCacheDir);
        String size = FileUtil.size(dirLength);
        mTvCacheSize.setText(size);
        mUpgradeInfo = Beta.getUpgradeInfo();
        if (mUpgradeInfo == null) {
            mHasNewVersion.setText("已是最新版本");
        } else {
            mHasNewVersion.setText("有新版本");
        }
    }

    private void initEvent() {
        rl_login_account.setOnClickListener(this);
        rl_chat_setting.setOnClickListener(this);
        mRlClearCache.setOnClickListener(this);
        mRlCurrentVersion.setOnClickListener(this);
        mRlExit.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click before the row switch below.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.rl_login_account://账号信息
                SettingAccountInfoActivity.start(this);
                break;
            case R.id.rl_chat_setting://聊天设置页面
                ConversationSettingActivity.start(this);
                break;
            case R.id.rl_clear_cache://清除缓存
                // The message reuses the size already shown in mTvCacheSize instead of measuring
                // the cache again.
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("缓存大小为" + mTvCacheSize.getText().toString() + "，您确认要清空缓存吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "清空缓存", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                            clearCache();
                        })
                        .create()
                        .show();
                break;
            case R.id.rl_current_version://检测新版本
                // The decision below uses mUpgradeInfo as read in initData, not a value fetched by
                // this call.
                Beta.checkUpgrade();
                if (mUpgradeInfo == null) {
                    showToastSuccess("已是最新版本");
                    return;
                }
                // Set before startDownload so that progress for this download reaches it; status
                // 0, 4 or 5 shows the downloading toast, status 1 shows the installing toast, and
                // any other status shows nothing.
                Beta.downloadListener = new DownloadListener() {
                    @Override
                    public void onReceive(DownloadTask task) {
                        switch (task.getStatus()) {
                            case 0:
                            case 4:
                            case 5:
                                showToastWarring("正在下载新版本！");
                                break;
                            case 1:
                                showToastWarring("正在准备安装！");
                                break;
                            default:
                                break;
                        }
                    }

                    // Completion and failure show nothing to the user.
                    @Override
                    public void onCompleted(DownloadTask task) { //下载成功
                        //无操作
                    }

                    @Override
                    public void onFailed(DownloadTask task, int code, String msg) { //失败
                        //无操作
                    }
                };
                Beta.startDownload(); // 开始下载新版本
                break;
            case R.id.rl_exit://退出登陆
                new QMUIDialog.MessageDialogBuilder(this)
                        .setTitle("温馨提示")
                        .setMessage("您确定要退出登录吗？")
                        .addAction("取消", (dialog, index) -> dialog.dismiss())
                        .addAction(0, "退出登录", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                            dialog.dismiss();
                            // Logout waits for the WeChat authorization to be removed: loginOut
                            // runs only in onComplete, so after an error or a cancel the user
                            // stays logged in.
                            UMShareAPI.get(this).deleteOauth(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                @Override
                                public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                                    BaseApp.loginOut();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media, int i) {

                                }
                            });
                        })
                        .create()
                        .show();
                break;
            default://ignore
                break;
        }
    }

    /**
     * 清除缓存图片
     */
    private void clearCache() {
        // Glide's clearDiskCache must run off the main thread, so the work runs on a new thread
        // and the screen refresh is posted back with runOnUiThread.
        new Thread() {
            @Override
            public void run() {
                try {
                    Glide.get(SettingActivity.this).clearDiskCache();
                    PictureFileUtils.deleteCacheDirFile(SettingActivity.this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Running initData again measures the now-empty cache and shows the
                            // new size.
                            initData();
                            showToastSuccess("清除成功");
                        }
                    });
                } catch (Exception e) {
                    // A failure is only printed: no toast appears and the displayed size stays as
                    // it was.
                    e.printStackTrace();
                }
            }
        }.start();
    }
}

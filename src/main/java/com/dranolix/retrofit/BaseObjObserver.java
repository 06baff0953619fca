package com.dranolix.retrofit;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.bean.base.Result;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.util.LogKw;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the Rx API: unwraps HttpResult and hands data to onHandleSuccess when the code is
 * Result.CODE_OK; any other code goes to onHandleError (Result.CODE_AUTH_TIMEOUT logs out first,
 * as ApiCallback does). A network error also reaches onHandleError, with code -1.
 * <p>
 * Loading: the (Context) and (Context, String) forms show a loading dialog until the answer; with a
 * SwipeRefreshLayout the refresh indicator is stopped instead; with an adapter its load-more is
 * marked failed on network errors.
 */
public abstract class BaseObjObserver<T> implements Observer<HttpResult<T>> {

    private static final String TAG = "BaseObjObserver";

    private final Context mContext;
    /**
     * Defaults: show a dialog with "加载中" unless a constructor says otherwise.
     */
    private boolean mShowLoading = true;
    private String mLoadingMsg = "加载中";
    private SwipeRefreshLayout mRefreshLayout;
    private BaseQuickAdapter mAdapter;
    private QMUITipDialog mLoadingDialog;

    public BaseObjObserver(Context context) {
        mContext = context;
    }

    public BaseObjObserver(Context context, boolean showLoading) {
        mContext = context;
        mShowLoading = showLoading;
    }

    public BaseObjObserver(Context context, String loadingMsg) {
        mContext = context;
        mLoadingMsg = loadingMsg;
    }

    public BaseObjObserver(Context context, SwipeRefreshLayout refreshLayout) {
        mContext = context;
        mShowLoading = false;
        mRefreshLayout = refreshLayout;
    }

    /**
     * Loading stays off through the refresh constructor. The adapter is kept only so a network
     * error can mark load-more as failed.
     */
    public BaseObjObserver(Context context, SwipeRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        this(context, refreshLayout);
        mAdapter = adapter;
    }

    protected abstract void onHandleSuccess(T t);

    /**
     * Default: shows the message as an error toast.
     */
    protected void onHandleError(int code, String msg) {
        // An empty message falls back to the generic network error text.
        Toasty.error(mContext, TextUtils.isEmpty(msg) ? "网络加载出错了~~" : msg).show();
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The dialog is shown only on a live Activity. A plain Context or a finishing Activity
        // cannot host its window, so loading is skipped without notice.
        if (mShowLoading && mContext instanceof Activity && !((Activity) mContext).isFinishing()) {
            mLoadingDialog = new QMUITipDialog.Builder(mContext)
                    .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                    .setTipWord(mLoadingMsg)
                    .create();
            mLoadingDialog.show();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Loading ends before the handlers run, so it ends even when a handler throws.
        finishLoading();
        // Exceptions thrown by the handlers are only printed, as in ApiCallback.
        try {
            // A null body is treated like a network error, with code -1.
            if (result == null) {
                onHandleError(-1, "网络加载出错了~~");
            } else if (result.code == Result.CODE_OK) {
                onHandleSuccess(result.data);
            } else {
                if (result.code == Result.CODE_AUTH_TIMEOUT) {
                    // Logout happens before onHandleError, so the handler already sees the
                    // logged-out state.
                    BaseApp.loginOut();
                }
                onHandleError(result.code, result.message);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        finishLoading();
        LogKw.e(TAG, "加载失败：" + e);
        // Only network errors mark load-more as failed. A non-OK code from the server does not.
        if (mAdapter != null) {
            mAdapter.loadMoreFail();
        }
        try {
            onHandleError(-1, "网络加载出错了~~");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
        // This runs again after onNext. The dialog was cleared by the first call, so this call
        // only stops the refresh indicator again.
        finishLoading();
    }

    private void finishLoading() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Cleared even when not showing, so later calls leave the dialog alone.
        mLoadingDialog = null;
        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
        }
    }
}

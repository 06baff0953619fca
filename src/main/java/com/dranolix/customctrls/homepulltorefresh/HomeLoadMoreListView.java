package com.dranolix.customctrls.homepulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dranolix.customctrls.view.LoadingFooter;

/**
 * 自动加载更多的ListView：滑到最后一行时显示“正在加载...”底部栏并回调 HomeLoadMoreListener。
 * The caller ends each load with loadComplete() (more pages remain) or hasNoMoreDatas()
 * (last page: the footer says so and no further load is asked for until loadComplete()).
 */
public class HomeLoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    public interface HomeLoadMoreListener {
        void onLoadMore();
    }

    private HomeLoadMoreListener mLoadMoreListener;
    private OnScrollListener mExtraScrollListener;
    private LoadingFooter mFooter;
    private boolean mLoading;
    private boolean mNoMoreData;

    public HomeLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public HomeLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeLoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mFooter = new LoadingFooter(context);
        // The footer is not selectable and counts in getAdapter().getCount(), which is why the
        // checks below compare against getFooterViewsCount().
        addFooterView(mFooter, null, false);
        // super is called because the override below only stores a second listener and never
        // registers this one.
        super.setOnScrollListener(this);
    }

    public void setLoadMoreListener(HomeLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /** The current load is done and more pages remain: the footer hides and loading may start again. */
    public void loadComplete() {
        mLoading = false;
        // This also clears the no-more-data state, so loading reopens after hasNoMoreDatas(), e.g.
        // after a refresh.
        mNoMoreData = false;
        mFooter.setState(LoadingFooter.State.Normal);
    }

    /** The last page has been loaded: the footer says so and no more loads are asked for. */
    public void hasNoMoreDatas() {
        mLoading = false;
        mNoMoreData = true;
        mFooter.setState(LoadingFooter.State.TheEnd);
    }

    /** Another scroll listener still gets the list's scroll events. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // This does not replace the list's own listener. Both listeners get every event.
        mExtraScrollListener = listener;
    }

    /**
     * Whether a load should start: the list is idle with its last row (the footer counts)
     * showing, nothing is loading and more data remains.
     */
    public static boolean shouldLoadMore(boolean loading, boolean noMoreData, int lastVisiblePosition, int count) {
        // count includes the footer, so lastVisiblePosition >= count - 1 means the footer row is
        // on screen. An empty list (count 0) never loads.
        return !loading && !noMoreData && count > 0 && lastVisiblePosition >= count - 1;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A load starts only when scrolling comes to rest, never mid-fling. It needs at least one
        // data row besides the footer.
        if (scrollState == SCROLL_STATE_IDLE && mLoadMoreListener != null
                && getAdapter() != null && getAdapter().getCount() > getFooterViewsCount()
                && shouldLoadMore(mLoading, mNoMoreData, getLastVisiblePosition(), getAdapter().getCount())) {
            // mLoading is set before onLoadMore(), so later idle events ask for nothing until
            // loadComplete() or hasNoMoreDatas().
            mLoading = true;
            mFooter.setState(LoadingFooter.State.Loading);
            mLoadMoreListener.onLoadMore();
        }
        if (mExtraScrollListener != null) {
            mExtraScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mExtraScrollListener != null) {
            mExtraScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}

/*
 * Search screen that hosts a Search_View and pads that view's header for the status bar. It then
 * fetches hot search terms and hands them to the view.
 */
package com.dranolix.ui.activity.goods;

import android.content.Context;
import android.content.Intent;

import butterknife.Bind;

import com.dranolix.R;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.base.Result;
import com.dranolix.customctrls.searchview.Search_View;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.util.PrefereUtils;

import java.util.List;

public class SearchCommonActivity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, SearchCommonActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_common_activity;
    }

    @Bind(R.id.search_layout)
    Search_View search_layout;

    @Override
    protected void initUI() {

        // Only the header inside the search view gets the padding, not the whole layout.
        setSmartPadding(search_layout.findViewById(R.id.header));
    }

    @Override
    protected void initData() {
        // The hot-terms request carries the stored token. On success the returned list goes
        // straight to the search view, and the error handler is empty.
        ApiClient.getHomeApi().getHotSearch(PrefereUtils.getInstance().getToken(), new ApiCallback<List<String>>() {
            @Override
            public void onApiSuccess(List<String> m) {
                search_layout.setSearchHotData(m);
            }

            @Override
            public void onApiError(Result result) {

            }
        });
    }
}

/*
 * Shows the wallet bill list, one page at a time, with pull-to-refresh, load-more and optional
 * start and end dates. initUI reads type and wallet_type from the intent, wires the list, refresh
 * and load-more listeners, builds one shared date dialog and loads page 1. Refresh, a date pick
 * and load-more all change the shared page counter and then call getData. Page 1 replaces the list
 * and later pages append to it. type picks which record in the response fills the list, and
 * date_type tells onDateSet which date bound the open dialog is setting.
 */
package com.dranolix.ui.activity.wallet;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.base.BaseActivity;
import com.dranolix.bean.BillBean;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.mine.BillsAdapter;
import com.luck.picture.lib.R;

import java.util.Calendar;
import java.util.Objects;

public class WalletBillListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DatePickerDialog.OnDateSetListener {

    private BillsAdapter adapter = new BillsAdapter();
    /**
     * page starts at 1; refresh and date picks set it back to 1, and load-more adds one. date_type
     * is 1 while the start date is being picked and 2 for the end date.
     */
    private int page = 1,date_type = 1;
    /**
     * Both are null until a date is picked, and they are passed to myWallet unchanged, so the
     * first request carries no chosen dates.
     */
    private String start_time,end_time;
    private int wallet_type;
    /**
     * 1 shows profit records and any other value shows purchase records; it defaults to 1 when the
     * extra is missing.
     */
    private int type;
    /**
     * One dialog serves both date views; date_type, set just before show, decides where the picked
     * date goes.
     */
    private DatePickerDialog dialog;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(com.dranolix.R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(com.dranolix.R.id.tv_end_time)
    TextView tv_end_time;

    @Override
    public void initUI() {
        setToolbar("账单", true);
        wallet_type = getIntent().getIntExtra("wallet_type",0);
        type = getIntent().getIntExtra("type",1);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // requireNonNull throws at once if divider(1) returns null, instead of passing null to
        // addItemDecoration.
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        // The listener is tied to this RecyclerView, so scrolling near its end calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this,recyclerView);
        initDateDialog();

        // The first load uses page 1 with no dates chosen.
        getData();
    }

    @OnClick({com.dranolix.R.id.tv_end_time, com.dranolix.R.id.tv_start_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dranolix.R.id.tv_end_time:
                date_type = 2;
                dialog.show();
                break;
            case com.dranolix.R.id.tv_start_time:
                date_type = 1;
                dialog.show();
                break;
        }
    }

    private void getData(){
        // Sends the token, the current page, both date strings and wallet_type, and fills the
        // adapter from the callback.
        ApiClient.getFinanceApi().myWallet(getToken(), page, start_time, end_time, wallet_type, new ApiCallback<BillBean>() {
            @Override
            public void onApiSuccess(BillBean billBean) {
                // The spinner is stopped first, so it also stops when the body turns out to be
                // null.
                refresh.setRefreshing(false);
                // On page 1 the old rows are cleared before the null check, so a refresh with a
                // null body leaves an empty list.
                if (page==1){
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (billBean==null) return;
                if (type==1){
                    BillBean.ProfitRecordBean record = billBean.getProfit_record();

                    adapter.addData(record.getData());

                    // For example, current_page 3 and last_page 3 call loadMoreEnd, which stops
                    // further load-more calls. Current_page 2 of 3 calls loadMoreComplete, so the
                    // next scroll asks for page 3.
                    if (record.getCurrent_page()==record.getLast_page()){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }else {
                    BillBean.PurchaseRecordBean record = billBean.getPurchase_record();

                    if (record.getData()!=null)
                        adapter.addData(record.getData());

                    if (record.getCurrent_page()==record.getLast_page()){
                        adapter.loadMoreEnd();
                    }else {
                        adapter.loadMoreComplete();
                    }
                }

            }
        });
    }

    @Override
    public void onRefresh() {
        page = 1;
        getData();
    }

    @Override
    public void onLoadMoreRequested() {
        // page goes up before the request; for example, after page 1 the next call asks for page
        // 2.
        page++;
        getData();
    }

    @Override
    public int getLayoutId() {
        return com.dranolix.R.layout.wallet_bill_list_activity;
    }

    @Override
    protected boolean hasToolBar() {
        return true;
    }

    /**
     * The type and wallet_type extras are read back in initUI with defaults 1 and 0.
     */
    public static void start(Context context,int type,int wallet_type){
        Intent intent = new Intent(context,WalletBillListActivity.class);
        intent.putExtra("wallet_type",wallet_type);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    private void initDateDialog() {
        Calendar now = Calendar.getInstance();
        // The dialog opens on today's date in the holo light theme, and this activity receives
        // onDateSet.
        dialog = new DatePickerDialog(
                this,
                AlertDialog.THEME_HOLO_LIGHT,
                this,
                now.get(Calendar.YEAR),
                now.get(Calendar.MONTH),
                now.get(Calendar.DAY_OF_MONTH)
        );
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        StringBuilder builder = new StringBuilder();
        // The values are read from the picker view, not from the parameters. The month is 0-based,
        // so 1 is added, and there is no zero padding: month index 2, day 5 gives "year-3-5".
        builder.append(view.getYear()).append("-")
                .append(view.getMonth()+1).append("-")
                .append(view.getDayOfMonth());

        if (date_type==1){
            start_time = builder.toString();
            tv_start_time.setText(builder.toString());

        }else {
            end_time = builder.toString();
            tv_end_time.setText(builder.toString());
        }

        // A new date bound reloads from page 1, so the list is replaced instead of appended to.
        page = 1;
        getData();
    }
}

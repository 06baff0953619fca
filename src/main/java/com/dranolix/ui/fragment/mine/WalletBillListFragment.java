/*
 * Shows a paged list of wallet bill records, filtered by a start and an end date. initView reads
 * the wallet type and record type that newInstance stored in the arguments. It then wires
 * pull-to-refresh and load-more to the adapter, builds one shared date dialog and fetches the
 * first page. Refresh, load-more and a date pick all set the shared page counter and then call
 * getData. getData's callback clears the list when the page is 1 and appends otherwise.
 */
package com.dranolix.ui.fragment.mine;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dranolix.base.BaseKtFragment;
import com.dranolix.bean.BillBean;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.adapter.mine.BillsAdapter;
import com.luck.picture.lib.R;

import java.util.Calendar;
import java.util.Objects;

public class WalletBillListFragment extends BaseKtFragment implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, DatePickerDialog.OnDateSetListener {

    @Bind(com.dranolix.R.id.refresh)
    SwipeRefreshLayout refresh;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(com.dranolix.R.id.tv_start_time)
    TextView tv_start_time;
    @Bind(com.dranolix.R.id.tv_end_time)
    TextView tv_end_time;
    private BillsAdapter adapter = new BillsAdapter();
    /**
     * One-based page number for the next request; resetting it to 1 makes the next response
     * replace the list instead of extending it.
     */
    private int page = 1;
    private String start_time;
    private String end_time;
    private DatePickerDialog dialog;
    /**
     * wallet_type is sent with every request. type selects which record list of the response is
     * shown: 1 uses profit records, any other value uses purchase records.
     */
    private int wallet_type, type;
    /**
     * Records which label opened the shared dialog (1 start, 2 end) so onDateSet knows which bound
     * to write; it is set before every show.
     */
    private int date_type = 1;

    public static WalletBillListFragment newInstance(int type, int wallet_type) {
        Bundle bundle = new Bundle();
        WalletBillListFragment fragment = new WalletBillListFragment();
        bundle.putInt("wallet_type", wallet_type);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.dranolix.R.layout.wallet_bill_list_activity;
    }

    @Override
    protected void initView() {
        // Missing arguments fall back to wallet type 0 and record type 1.
        wallet_type = getArguments().getInt("wallet_type", 0);
        type = getArguments().getInt("type", 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(Objects.requireNonNull(divider(1)));
        recyclerView.setAdapter(adapter);
        refresh.setOnRefreshListener(this);
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this, recyclerView);
        initDateDialog();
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

    private void getData() {
        // start_time and end_time stay null until the user picks a date, so the first request is
        // sent without date bounds.
        ApiClient.getFinanceApi().myWallet(getToken(), page, start_time, end_time, wallet_type, new ApiCallback<BillBean>() {
            @Override
            public void onApiSuccess(BillBean bean) {
                refresh.setRefreshing(false);
                // Clearing happens before the null check, so a null first-page response still
                // empties the list.
                if (page == 1) {
                    adapter.getData().clear();
                    adapter.notifyDataSetChanged();
                }
                if (bean == null) {
                    return;
                }
                if (type == 1) {
                    BillBean.ProfitRecordBean record = bean.getProfit_record();
                    adapter.addData(record.getData());
                    // For example, current_page 3 with last_page 3 calls loadMoreEnd and stops
                    // further requests; current_page 2 of 3 calls loadMoreComplete so the next
                    // scroll asks for page 3.
                    if (record.getCurrent_page() == record.getLast_page()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                } else {
                    BillBean.PurchaseRecordBean record = bean.getPurchase_record();
                    // Purchase data is null-checked before adding, but the load-more state below
                    // is still updated from the page numbers.
                    if (record.getData() != null) {
                        adapter.addData(record.getData());
                    }
                    if (record.getCurrent_page() == record.getLast_page()) {
                        adapter.loadMoreEnd();
                    } else {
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
        // The counter is raised before the request, so the callback sees a page above 1 and
        // appends instead of clearing.
        page++;
        getData();
    }

    private void initDateDialog() {
        Calendar calendar = Calendar.getInstance();
        // One dialog is built at today's date and reused for both bounds; it keeps whatever date
        // was last picked.
        dialog = new DatePickerDialog(getActivity(), AlertDialog.THEME_HOLO_LIGHT, this,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
        // DatePicker months are zero-based, hence the +1. For example, month index 2 and day 5
        // become "-3-5"; single digits are not zero-padded.
        String d = datePicker.getYear() + "-" + (datePicker.getMonth() + 1) + "-" + datePicker.getDayOfMonth();
        if (date_type == 1) {
            start_time = d;
            tv_start_time.setText(d);
        } else {
            end_time = d;
            tv_end_time.setText(d);
        }
        // Changing either bound restarts from page 1 so the filtered results replace the old list.
        page = 1;
        getData();
    }
}

/*
 * Shows the help-center screen, titled 帮助中心, as a single RecyclerView of help entries fetched from
 * the server. initUI sets up the toolbar, starts the request and then attaches a vertical
 * LinearLayoutManager and the HelpAdapter. When the request succeeds, the entries go into that
 * adapter, which also handles taps.
 */
package com.dranolix.ui.activity.mine

import androidx.recyclerview.widget.LinearLayoutManager
import com.dranolix.R
import com.dranolix.base.BaseActivity
import com.dranolix.bean.HelpBean
import com.dranolix.retrofit.BaseObjObserver
import com.dranolix.retrofit.RetrofitClient
import com.dranolix.retrofit.RxUtils
import com.dranolix.ui.adapter.HelpAdapter
import kotlinx.android.synthetic.main.layout_recycler_view.*
import java.util.ArrayList

class HelpActivity : BaseActivity() {
    val adapter = HelpAdapter()
    override fun hasToolBar(): Boolean {
        return true;
    }

    var list: List<HelpBean.DataBean> = ArrayList()
    override fun initUI() {
        setToolbar("帮助中心", true)

        // The request is asynchronous, so starting it before the adapter is attached works: the
        // adapter field already exists and receives the data later.
        fetchList()
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

    }

    private fun fetchList() {
        RetrofitClient.getInstance().createApi().helpList()
            .compose(RxUtils.io_main())
            .subscribe(object : BaseObjObserver<List<HelpBean.DataBean>>(this) {
                override fun onHandleSuccess(result: List<HelpBean.DataBean>) {
                    showContent()
                    // addData appends rather than replaces, so each successful fetch adds to the
                    // entries already shown.
                    adapter.addData(result)
                }
            })
    }

    override fun getLayoutId(): Int {
        return R.layout.layout_recycler_view
    }

}

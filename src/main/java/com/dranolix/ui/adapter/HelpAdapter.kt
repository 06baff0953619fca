/*
 * Lists help entries by title and opens the tapped entry's content and title in WebPageActivity.
 */
package com.dranolix.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dranolix.R
import com.dranolix.bean.HelpBean
import com.dranolix.ui.activity.WebPageActivity

class HelpAdapter : BaseQuickAdapter<HelpBean.DataBean, BaseViewHolder>(R.layout.item_help),
    BaseQuickAdapter.OnItemClickListener {
	init {
        // The adapter registers itself as its click listener, so taps work without any wiring from
        // the activity.
        setOnItemClickListener(this)
    }

    override fun convert(helper: BaseViewHolder, item: HelpBean.DataBean) {
        helper.setText(R.id.tv_fwtk, item.title)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // position indexes data directly, which holds the entries the activity appended.
        var bean= data[position]
        WebPageActivity.start(mContext,bean.content,bean.title)
    }
}

/*
 * Renders the left-hand category list, one name per row, and highlights the row whose index
 * matches the selected position. Calling setPosition moves the highlight.
 */
package com.dranolix.ui.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dranolix.R
import com.dranolix.bean.ClassifyBean
import kotlinx.android.synthetic.main.item_classfy_left.view.*

class ClassifyLeftAdapter :
    BaseQuickAdapter<ClassifyBean.DataBean, BaseViewHolder>(R.layout.item_classfy_left) {
    // Index of the highlighted row; it starts at 0, so the first category is highlighted before
    // any call to setPosition.
    private var position = 0
    override fun convert(holder: BaseViewHolder, item: ClassifyBean.DataBean) {
        // The selected entry gets a white rounded background, the others gray
        if (position == holder.adapterPosition)
            holder.itemView.tv_name.setBackgroundResource(R.drawable.corners_right_6_white)
        else
            holder.itemView.tv_name.setBackgroundColor(ContextCompat.getColor(mContext, R.color.bg_gray))
        holder.itemView.tv_name.text = item.name
    }

    fun setPosition(position: Int) {
        this.position = position
        // A full refresh rebinds both the previously highlighted row and the new one, so each gets
        // the right background.
        notifyDataSetChanged()
    }

}

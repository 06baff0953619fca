/*
 * Renders each child category as a row that shows the child's name as its title and an image
 * loaded from its pic through BaseUtils.glide.
 */
package com.dranolix.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dranolix.R
import com.dranolix.bean.ClassifyBean
import com.dranolix.util.BaseUtils
import kotlinx.android.synthetic.main.item_classify_right.view.*

class ClassifyRightAdapter :
    BaseQuickAdapter<ClassifyBean.DataBean.ChildBean, BaseViewHolder>(R.layout.item_classify_right) {
    override fun convert(holder: BaseViewHolder, item: ClassifyBean.DataBean.ChildBean) {
        BaseUtils.glide(item.pic, holder.itemView.img)
        holder.itemView.tv_title.text = item.name
    }

}

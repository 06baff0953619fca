/*
 * Fills one topic reply row with the poster's avatar, nickname, post time and text, with
 * BaseQuickAdapter supplying the view holder for each item.
 */
package com.dranolix.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.TopicInfoResponse;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.TimeUtil;

import java.util.List;

public class TopicDetailAdapter2 extends BaseQuickAdapter<TopicInfoResponse.TopicInfo, BaseViewHolder> {


    public TopicDetailAdapter2(@LayoutRes int layoutResId, @Nullable List<TopicInfoResponse.TopicInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TopicInfoResponse.TopicInfo item) {
        ImageView headImg = helper.getView(R.id.user_avatar);

        BaseUtils.glideAvatar(item.getAvatar(), headImg);

        // add_time is a seconds value held as a string; it is parsed to int and multiplied by
        // 1000L so the product is computed as long, e.g. 1700000000 seconds becomes 1700000000000
        // ms, which would overflow int. A non-numeric value makes Integer.valueOf throw.
        helper.setText(R.id.user_name, item.getUser_nickname())
                .setText(R.id.time_text, TimeUtil.transformLongTimeFormat(Integer.valueOf(item.getAdd_time()) * 1000L,
                        "yyyy-MM-dd HH:mm:ss")).setText(R.id.eva_desc_text, item.getContent());
    }
}

/*
 * Binds topic posts into swipeable rows with author, time, text, counters, an image grid and a
 * praise icon. Taps on the type label, the row and the praise area are registered with
 * addOnClickListener, so they reach the adapter's item-child click listener rather than being
 * handled here. The swipe menu's delete button sends a delete request with the login token and the
 * topic id. On success that entry is removed and the list redraws. closeSwipe sets a flag that
 * turns off swiping for rows bound afterwards.
 */
package com.dranolix.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dranolix.R;
import com.dranolix.bean.CommonBean;
import com.dranolix.bean.TopicListBean;
import com.dranolix.customctrls.NoScrollGridView;
import com.dranolix.customctrls.SwipeMenuLayout;
import com.dranolix.global.BaseApp;
import com.dranolix.retrofit.BaseObjObserver;
import com.dranolix.retrofit.RetrofitClient;
import com.dranolix.retrofit.RxUtils;
import com.dranolix.util.BaseUtils;
import com.dranolix.util.DateUtils;
import com.dranolix.util.PrefereUtils;
import com.dranolix.util.ToastUtil;

import java.util.ArrayList;

public class MyTopicAdapter extends BaseQuickAdapter<TopicListBean.DataBean, BaseViewHolder> {
    public MyTopicAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder helper, TopicListBean.DataBean bean) {
        // The counters get +"" because setText with a bare int would be read as a string resource
        // id.
        helper.setText(R.id.tv_nickname, bean.getUser_nickname())
                .setText(R.id.tv_updatetime, DateUtils.getDateByTimestamp(Long.parseLong(bean.getAdd_time()+"")))
                .setText(R.id.tv_title, bean.getTitle())
                .setText(R.id.tv_content,bean.getContent())
                .setText(R.id.tv_type,bean.getCategory_name())
                .setText(R.id.tv_liulan,bean.getView_num()+"")
                .setText(R.id.tv_huifu,bean.getReply_num()+"")
                .setText(R.id.applaud_num,bean.getPraise_num()+"")
                .setText(R.id.tv_type_text,bean.getStatus_text()+"")
                .addOnClickListener(R.id.tv_type)
                .addOnClickListener(R.id.item_root_view)
                .addOnClickListener(R.id.applaud_layout);
        ImageView  ivHead=helper.getView(R.id.iv_header);
        NoScrollGridView noScrollGridView = (NoScrollGridView) helper.getView(R.id.my_gridView);
        ImageView  applaud_img=helper.getView(R.id.applaud_img);
        // The avatar comes from the stored preferences, not from the bean, so every row shows the
        // same picture.
        BaseUtils.glideAvatar(PrefereUtils.getInstance().getAvatar(),ivHead);
        // A fresh TopicImgAdapter is set in both branches, with an empty list when there are no
        // images, so a recycled row never keeps the previous topic's pictures.
        if(bean.getImg_url()!=null&&bean.getImg_url().size()>0){
            TopicImgAdapter topicImgAdapter = new TopicImgAdapter(mContext, bean.getImg_url(),bean);
            noScrollGridView.setAdapter(topicImgAdapter);
        }else {
            TopicImgAdapter topicImgAdapter = new TopicImgAdapter(mContext, new ArrayList<>(),bean);
            noScrollGridView.setAdapter(topicImgAdapter);
        }
        if(bean.getIs_praise()==1){
            applaud_img.setImageResource(R.drawable.ico_dianzan_hl);
        }else {
            applaud_img.setImageResource(R.drawable.ico_dianzan);
        }
        //侧滑删除
        SwipeMenuLayout swipeMenuLayout = helper.getView(R.id.swipe_menu_layout);
        // Once closeSwipe has been called, every row bound afterwards has swiping disabled;
        // nothing here turns it back on.
        if(close){
            swipeMenuLayout.setSwipeEnable(false);
        }

        helper.getView(R.id.delete_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the button is clicked, not when the row is bound, so
                // it reflects any moves since binding.
                delTopic(helper.getAdapterPosition());
                swipeMenuLayout.quickClose();
            }
        });
    }
    private void delTopic(final int position){
        RetrofitClient.getInstance().createApi().delZxun(BaseApp.getToken(),mData.get(position).getId())
                .compose(RxUtils.io_main())
                .subscribe(new BaseObjObserver<CommonBean>(mContext,"删除中") {
                    @Override
                    protected void onHandleSuccess(CommonBean data) {
                        ToastUtil.show("删除成功");
                        // Removes the entry at the position captured when the request started, and
                        // only after the server reports success.
                        mData.remove(position);
                        notifyDataSetChanged();
                    }
                });
    }
    protected  boolean  close;
    public void closeSwipe(){
        close=true;
    }

}

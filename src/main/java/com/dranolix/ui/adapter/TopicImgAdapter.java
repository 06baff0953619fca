/*
 * Supplies the thumbnail grid for one topic: an optional video thumbnail followed by the topic's
 * image URLs. The constructor builds the displayed list once, and getView loads each URL into a
 * recycled holder and routes taps either to the video player or to the image browser. Tap handling
 * maps displayed positions back to indexes in the original image list.
 */
package com.dranolix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dranolix.R;
import com.dranolix.bean.TopicListBean;
import com.dranolix.customctrls.SquareImageView;
import com.dranolix.ui.Utils.MyUtils;
import com.dranolix.ui.activity.VideoPlayerActivity;
import com.dranolix.util.BaseUtils;

import java.util.ArrayList;
import java.util.List;

public class TopicImgAdapter extends BaseAdapter {
    /**
     * The image URLs alone, passed to the image browser; list holds what is actually displayed.
     */
    private List<String> mList;

    private TopicListBean.DataBean mDataBean;

    /**
     * Displayed entries: the video thumbnail first when both thumbnail and video URL are
     * non-empty, then every URL from mList.
     */
    private ArrayList<String> list = new ArrayList<>();

    private Context context;

    public TopicImgAdapter(Context context, List<String> list, TopicListBean.DataBean dataBean) {
        this.context = context;
        this.mList = list;
        this.mDataBean = dataBean;
        if (!TextUtils.isEmpty(dataBean.getVideo_thumbnail()) && !TextUtils.isEmpty(dataBean.getVideo_url())) {
            this.list.add(dataBean.getVideo_thumbnail());
        }

        this.list.addAll(list);
    }


    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates and tags a holder only for a new view; a recycled view reuses the holder stored
        // in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_topic_img, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseUtils.glideGoodsImg(list.get(position), holder.img);
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same test as the constructor, so position 0 is the video only when a thumbnail
                // was prepended. With a video and images [a, b], list is [thumb, a, b], and
                // tapping position 2 opens the browser at index 1, image b.
                if (!TextUtils.isEmpty(mDataBean.getVideo_thumbnail()) && !TextUtils.isEmpty(mDataBean.getVideo_url())) {
                    if (position==0) {
                        // The adapter's context must be an Activity here, otherwise the cast
                        // throws.
                        VideoPlayerActivity.start((Activity) context,mDataBean.getVideo_thumbnail(),mDataBean.getVideo_url());
                    }else {
                        MyUtils.imageBrower(context, position-1, mList);
                    }
                } else {
                    MyUtils.imageBrower(context, position, mList);
                }



            }
        });

        return convertView;
    }

    /**
     * Holds the square image view that ButterKnife binds from the row's img id.
     */
    static class ViewHolder {
        @Bind(R.id.img)
        SquareImageView img;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

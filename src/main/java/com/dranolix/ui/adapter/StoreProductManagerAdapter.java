/*
 * Binds each store goods entry into a list row and forwards the row's action-button taps to a
 * callback the host supplies. convert fills the image, name, price and status-dependent text for
 * one item, then attaches click handlers that close over that item and its position. The host
 * registers its handler through setCallbackInterface, and until it does, taps on the three buttons
 * do nothing.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.goods.SimpleGoodsInfo;
import com.dranolix.enumerate.ShopGoodsStatus;
import com.dranolix.ui.adapter.RecyclerViewAbout.CommonListviewAdapter;
import com.dranolix.ui.adapter.RecyclerViewAbout.ViewHolder;
import com.dranolix.util.BaseUtils;

import java.util.List;

public class StoreProductManagerAdapter extends CommonListviewAdapter<SimpleGoodsInfo> {

    /**
     * Nullable; each click handler reads it at tap time, so a callback set after rows are bound
     * still receives their taps.
     */
    private CallbackInterface mCallbackInterface;

    public StoreProductManagerAdapter(Context context, List<SimpleGoodsInfo> datas, int layoutId) {
        super(context, datas, layoutId);
    }

    @Override
    public void convert(ViewHolder viewHolder, final SimpleGoodsInfo simpleGoodsInfo, final int position) {
        ImageView imageView = viewHolder.getView(R.id.product_img);
        BaseUtils.glideGoodsImg(simpleGoodsInfo.getGoods_img(), imageView);
        viewHolder.setText(R.id.product_name, simpleGoodsInfo.getGoods_name());
        viewHolder.setText(R.id.goods_price, "¥" + simpleGoodsInfo.getPrice());

        // Status codes are held as strings in the enum and parsed to int for comparison; only a
        // rejected item shows its rejection reason.
        if(simpleGoodsInfo.getStatus() == Integer.parseInt(ShopGoodsStatus.NOPASS.getValue())) {
            viewHolder.setText(R.id.tv_reason, "拒绝原因：" + simpleGoodsInfo.getReason());
        } else {
            // Cleared in every other case so the reason field only ever shows text for the item
            // bound now.
            viewHolder.setText(R.id.tv_reason, "");
        }

        // The put-on/take-off tap passes the row position along with the item, while the edit tap
        // below passes only the item.
        viewHolder.setOnClickListener(R.id.on_off_border_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbackInterface != null) {
                    mCallbackInterface.onClickPutAway(simpleGoodsInfo, position);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.modify_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbackInterface != null) {
                    mCallbackInterface.onClickEdit(simpleGoodsInfo);
                }
            }
        });
        viewHolder.setOnClickListener(R.id.delete_text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallbackInterface != null) {
                    mCallbackInterface.onClickDelete(simpleGoodsInfo,position);
                }
            }
        });
        TextView tvOnOff = viewHolder.getView(R.id.on_off_border_text);
        // Reset to visible before the status checks because the pending and rejected branches hide
        // it; a status other than the four listed keeps it visible with its text unchanged.
        tvOnOff.setVisibility(View.VISIBLE);
        // Goods on sale get the take-off label and goods off sale get the put-on label, so the
        // same button toggles between the two states.
        if (simpleGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PUTAWAY.getValue())) {
            tvOnOff.setText("下架");
        } else if (simpleGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.SOLDOUT.getValue())) {
            tvOnOff.setText("上架");
        } else if(simpleGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.PASSING.getValue())) {
            tvOnOff.setVisibility(View.GONE);
        } else if(simpleGoodsInfo.getStatus() == Integer.valueOf(ShopGoodsStatus.NOPASS.getValue())) {
            tvOnOff.setVisibility(View.GONE);
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Replaces any earlier callback; passing null stops taps from being forwarded.
     */
    public void setCallbackInterface(CallbackInterface callbackInterface) {
        this.mCallbackInterface = callbackInterface;
    }

    /**
     * onClickPutAway and onClickDelete receive the row position as well as the item, onClickEdit
     * only the item.
     */
    public interface CallbackInterface {

        void onClickPutAway(SimpleGoodsInfo simpleGoodsInfo, int position);

        void onClickEdit(SimpleGoodsInfo simpleGoodsInfo);

        void onClickDelete(SimpleGoodsInfo simpleGoodsInfo, int position);
    }
}

/*
 * Shows the user's delivery addresses in a RecyclerView and handles each row's actions.
 * onBindViewHolder fills a row from the AddressInfo at its position and wires four click listeners
 * that capture that same AddressInfo. Tapping the row returns the address or opens the editor,
 * depending on the host activity's select flag. The default and delete actions call the user API;
 * on success replaceAll swaps the list's contents for the server's answer and redraws every row.
 * Deletion runs only after the user confirms in a dialog.
 */
package com.dranolix.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dranolix.R;
import com.dranolix.bean.user.AddressInfo;
import com.dranolix.customctrls.toasty.Toasty;
import com.dranolix.global.BaseApp;
import com.dranolix.network.ApiCallback;
import com.dranolix.network.ApiClient;
import com.dranolix.ui.activity.mine.AddressListActivity;
import com.dranolix.ui.activity.mine.CreateAddressActivity;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import java.util.List;

/**
 * The user's delivery addresses. A row shows consignee, phone, the full address and the default
 * mark, with set-default, edit and delete actions. In select mode (AddressListActivity.isIs_select)
 * tapping a row returns it to the caller under "data"; otherwise it opens the address for editing.
 * Set-default and delete answer the new address list, which replaces the rows.
 */
public class AddressListRecycleAdapter extends RecyclerView.Adapter<AddressListRecycleAdapter.AddressViewHolder> {

    private final Context mContext;
    /**
     * This is the caller's own list. Binding reads it, and replaceAll clears and refills the same
     * object, so the caller sees the server's list too.
     */
    private final List<AddressInfo> mList;
    /**
     * @param contentView the screen's content view (ll_content); the rows do not need it
     */
    public AddressListRecycleAdapter(Context context, List<AddressInfo> list, View contentView) {
        mContext = context;
        mList = list;
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        final AddressInfo info = mList.get(position);
        holder.consignee.setText(info.getConsignee());
        holder.mobile.setText(info.getMobile());
        holder.address.setText(fullAddress(info));
        // An address counts as default only when is_default is exactly 1. Any other value shows
        // the unselected icon and the "设为默认" text.
        boolean isDefault = info.getIs_default() == 1;
        holder.defaultImg.setImageResource(isDefault ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong);
        holder.defaultText.setText(isDefault ? "默认地址" : "设为默认");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Select mode needs both checks: the context must be an AddressListActivity and
                // its flag must be set. Any other host always opens the editor. In select mode the
                // tapped AddressInfo goes back as the "data" extra with RESULT_OK, and the
                // activity finishes.
                if (mContext instanceof AddressListActivity && ((AddressListActivity) mContext).isIs_select()) {
                    Activity activity = (Activity) mContext;
                    activity.setResult(Activity.RESULT_OK, new Intent().putExtra("data", info));
                    activity.finish();
                } else {
                    edit(info);
                }
            }
        });
        holder.defaultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the mark of the address that is already default sends no request.
                if (info.getIs_default() != 1) {
                    setDefault(info);
                }
            }
        });
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edit(info);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmDelete(info);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return mList == null ? 0 : mList.size();
    }

    /**
     * province + city + area + street, e.g. "广东省" "深圳市" "南山区" "科技园1号" →
     * "广东省深圳市南山区科技园1号"; missing parts are skipped.
     */
    public static String fullAddress(AddressInfo info) {
        StringBuilder sb = new StringBuilder();
        // The parts are joined in this fixed order with no separator, so any spacing must already
        // be in the strings.
        for (String part : new String[]{info.getProvince_text(), info.getCity_text(), info.getArea_text(), info.getAddress()}) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Opens CreateAddressActivity on the address; the intent flags carry its default mark (1/0),
     * which that screen sends back unchanged. The list reloads when the user comes back.
     */
    private void edit(AddressInfo info) {
        Intent intent = new Intent(mContext, CreateAddressActivity.class);
        intent.putExtra("address", info);
        intent.setFlags(info.getIs_default());
        mContext.startActivity(intent);
    }

    private void setDefault(AddressInfo info) {
        // The server answers the whole updated list, so the rows are rebuilt from it instead of
        // moving the mark locally. Only onApiSuccess is overridden here, so the rows change only
        // when the call succeeds.
        ApiClient.getUserApi().setDefault(BaseApp.getToken(), info.getId(), new ApiCallback<List<AddressInfo>>() {
            @Override
            public void onApiSuccess(List<AddressInfo> data) {
                Toasty.success(mContext, "设置成功").show();
                replaceAll(data);
            }
        });
    }

    private void confirmDelete(final AddressInfo info) {
        // Cancel only dismisses the dialog. The destructive action uses the negative style and is
        // the only path to delete.
        new QMUIDialog.MessageDialogBuilder(mContext)
                .setTitle("温馨提示")
                .setMessage("确定要删除该地址吗？")
                .addAction("取消", (dialog, index) -> dialog.dismiss())
                .addAction(0, "删除", QMUIDialogAction.ACTION_PROP_NEGATIVE, (dialog, index) -> {
                    dialog.dismiss();
                    // The dialog closes before the request goes out, so the list redraw later is
                    // not hidden behind it.
                    delete(info);
                })
                .create()
                .show();
    }

    private void delete(AddressInfo info) {
        ApiClient.getUserApi().delAddress(BaseApp.getToken(), info.getId(), new ApiCallback<List<AddressInfo>>() {
            @Override
            public void onApiSuccess(List<AddressInfo> data) {
                Toasty.success(mContext, "删除成功").show();
                replaceAll(data);
            }
        });
    }

    /**
     * Shows the list the server answered (the caller's list object is refilled).
     */
    private void replaceAll(List<AddressInfo> data) {
        // The list is cleared first, so a null answer leaves an empty list. notifyDataSetChanged
        // redraws everything because every position may have changed.
        mList.clear();
        if (data != null) {
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated row, so rebinding on scroll only sets text, icons
     * and listeners.
     */
    static class AddressViewHolder extends RecyclerView.ViewHolder {
        final TextView consignee;
        final TextView mobile;
        final TextView address;
        final View defaultLayout;
        final ImageView defaultImg;
        final TextView defaultText;
        final View edit;
        final View delete;

        AddressViewHolder(View itemView) {
            super(itemView);
            consignee = itemView.findViewById(R.id.tv_consignee);
            mobile = itemView.findViewById(R.id.tv_mobile);
            address = itemView.findViewById(R.id.tv_address);
            defaultLayout = itemView.findViewById(R.id.ll_default);
            defaultImg = itemView.findViewById(R.id.iv_default);
            defaultText = itemView.findViewById(R.id.tv_default);
            edit = itemView.findViewById(R.id.tv_edit);
            delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}

package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.bean.user.BankInfo;

import java.util.List;

/**
 * The user's bank cards (BankListActivity): bank name, holder and the card number with all but
 * the last four digits hidden.
 */
public class BankListAdapter extends CommonAdapter {

    public BankListAdapter(Context context, List<BankInfo> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_bank_card, parent, false);
        }
        // The list must hold BankInfo items, or this cast throws.
        BankInfo info = (BankInfo) mList.get(position);
        TextView bankName = findViewById(convertView, R.id.tv_bank_name);
        TextView userName = findViewById(convertView, R.id.tv_bank_user);
        TextView bankNo = findViewById(convertView, R.id.tv_bank_no);
        bankName.setText(info.bank_name);
        userName.setText(info.name);
        bankNo.setText(maskCardNo(info.bank_no));
        return convertView;
    }

    /**
     * Hides all but the last four digits in groups of four, e.g. "6222021234567890123" gives
     * "**** **** **** 0123". Numbers of four digits or fewer, and null (""), are returned as they
     * are.
     */
    public static String maskCardNo(String cardNo) {
        if (cardNo == null) {
            return "";
        }
        // Spaces are removed first, so "6222 0212 3456 7890" still keeps its real last four
        // digits. The length test then counts digits only.
        String no = cardNo.replace(" ", "");
        if (no.length() <= 4) {
            return no;
        }
        // The prefix is always three masked groups, whatever the length: 16 and 19 digits both
        // give "**** **** **** " plus the last four.
        return "**** **** **** " + no.substring(no.length() - 4);
    }
}

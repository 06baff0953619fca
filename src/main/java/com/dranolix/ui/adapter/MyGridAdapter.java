/*
 * Shows a grid of text choices and highlights the one equal to the current selection. Tapping a
 * choice makes it the selection and redraws the grid so only that text turns red. The text is then
 * passed to the registered SubjectChoiceListener, if one is set.
 */
package com.dranolix.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.base.BaseViewHolder;
import com.dranolix.listenter.SubjectChoiceListener;

import java.util.List;

public class MyGridAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Each item is compared against this value with equals, so it must not be null; the item whose
     * text matches is drawn red.
     */
    private String currentItemn;
    public List<String> items;
    private SubjectChoiceListener listener;

    public MyGridAdapter(Context mContext, String str, List<String> items) {
        this.mContext = mContext;
        this.currentItemn = str;
        this.items = items;
    }

    public void setCurrentSubject(String currentItemn) {
        this.currentItemn = currentItemn;
        notifyDataSetChanged();
    }

    public void setCurrentSubjectListener(SubjectChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the string at that position; callers that need the text
        // read items directly.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choice, parent, false);
        }
        TextView tv_choice_word = BaseViewHolder.get(convertView, R.id.tv_choice_word);
        tv_choice_word.setText(items.get(position));

        // Duplicate strings in items would all match, and all of them would be drawn red.
        if (currentItemn.equals(items.get(position))) {
            tv_choice_word.setTextColor(mContext.getResources().getColor(R.color.red_1));
        } else {
            tv_choice_word.setTextColor(mContext.getResources().getColor(R.color.black_1));
        }

        tv_choice_word.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The selection is stored before the listener is called, so a listener that reads
                // the adapter sees the new choice.
                setCurrentSubject(items.get(position));
                if (listener != null) {
                    listener.onSubjectClick(items.get(position));
                }
            }
        });
        return convertView;
    }
}

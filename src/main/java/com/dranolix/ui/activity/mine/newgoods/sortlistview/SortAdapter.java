package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.base.BaseViewHolder;

import java.util.List;

/**
 * Letter-indexed goods brand list (BrandSearchActivity). The list must already be sorted with
 * PinyinComparator; the first row of each letter shows the letter as a header.
 */
public class SortAdapter extends BaseAdapter implements SectionIndexer {

    private final LayoutInflater mInflater;
    private final List<SortModel> list;

    public SortAdapter(Context context, List<SortModel> list) {
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.choose_car_type_item, parent, false);
        }
        SortModel model = list.get(position);
        TextView letter = BaseViewHolder.get(convertView, R.id.car_type_item_cate);
        ImageView image = BaseViewHolder.get(convertView, R.id.car_type_item_image);
        TextView name = BaseViewHolder.get(convertView, R.id.car_type_item_title);

        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            letter.setVisibility(View.VISIBLE);
            letter.setText(model.getSortLetters());
        } else {
            letter.setVisibility(View.GONE);
        }
        name.setText(model.getName());
        image.setVisibility(View.GONE);
        return convertView;
    }

    /**
     * The section of a row is the upper-case first char of its letter ('#' when it has none).
     */
    @Override
    public int getSectionForPosition(int position) {
        return sectionOf(list.get(position).getSortLetters());
    }

    /**
     * First row whose letter is section (compared upper-case), or -1 when no row has it.
     */
    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < getCount(); i++) {
            if (sectionOf(list.get(i).getSortLetters()) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    static int sectionOf(String letters) {
        if (letters == null || letters.length() == 0) {
            return '#';
        }
        return Character.toUpperCase(letters.charAt(0));
    }
}

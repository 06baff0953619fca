package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranolix.R;
import com.dranolix.base.BaseViewHolder;

import java.util.List;

/**
 * The part the brand/series/style pick lists share: the list, its rows of choose_car_type_item
 * (letter header, image, name) and, for the lists sorted by initial, the letter index. Each
 * adapter fills a row in {@link #bind}; the letter-indexed ones give each item's letter in
 * {@link #lettersOf} and declare SectionIndexer.
 */
abstract class PickListAdapter<T> extends BaseAdapter {

    /**
     * Left package-visible so subclasses can look up colours.
     */
    final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * The caller's list, not a copy. Changes show after notifyDataSetChanged.
     */
    final List<T> list;

    PickListAdapter(Context context, List<T> list) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list shows no rows, so getItem and getView are never called on it.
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
        // Rows are recycled. bind must therefore set the visibility and text of every view, or a
        // reused row keeps its old state.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.choose_car_type_item, parent, false);
        }
        TextView letter = BaseViewHolder.get(convertView, R.id.car_type_item_cate);
        ImageView image = BaseViewHolder.get(convertView, R.id.car_type_item_image);
        TextView name = BaseViewHolder.get(convertView, R.id.car_type_item_title);
        bind(position, list.get(position), letter, image, name);
        return convertView;
    }

    /** Fills the row of item. */
    abstract void bind(int position, T item, TextView letter, ImageView image, TextView name);

    /** The tick of a multi-select row, at the right end of the name. */
    static void showTick(TextView name, boolean selected) {
        // Only the right-hand drawable is set. The zeros clear the other sides.
        name.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                selected ? R.drawable.icon_zhifu : R.drawable.icon_zhifu_weixuanzhong, 0);
    }

    /** A row of a list without letters or images: just the name and its tick. */
    static void showNameWithTick(TextView letter, ImageView image, TextView name, String text, boolean selected) {
        letter.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        name.setText(text);
        showTick(name, selected);
    }

    /** The letter an item is sorted and indexed by; only the letter-indexed lists have one. */
    String lettersOf(T item) {
        // With no letter, every row falls into section '#'.
        return null;
    }

    /** The first row of each section shows the section letter as its header, the others none. */
    void showHeader(TextView letter, int position) {
        // For example, with a sorted list "a", "a", "b": row 2 is section 'B' and the first 'B'
        // row is 2, so its header shows. Row 1 is section 'A', whose first row is 0, so its header
        // is hidden.
        int section = getSectionForPosition(position);
        if (position == getPositionForSection(section)) {
            letter.setVisibility(View.VISIBLE);
            // The section number is a char code, so casting it back gives the letter.
            letter.setText(String.valueOf((char) section));
        } else {
            letter.setVisibility(View.GONE);
        }
    }

    /**
     * The section of a row is the upper-case first char of its letter ('#' when it has none).
     */
    public int getSectionForPosition(int position) {
        // For example, "bm" gives 'B' (66).
        return sectionOf(lettersOf(list.get(position)));
    }

    /**
     * First row whose letter is section (compared upper-case), or -1 when no row has it.
     */
    public int getPositionForSection(int section) {
        // Scans from the top on every call. The first match is the section's start only if the
        // list is sorted by letter.
        for (int i = 0; i < getCount(); i++) {
            // Upper-casing here lets a lower-case section such as 'b' find 'B' rows.
            if (sectionOf(lettersOf(list.get(i))) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    public Object[] getSections() {
        return null;
    }

    private static int sectionOf(String letters) {
        if (letters == null || letters.length() == 0) {
            // A missing letter puts the row in the '#' section, matching the comparators.
            return '#';
        }
        return Character.toUpperCase(letters.charAt(0));
    }
}

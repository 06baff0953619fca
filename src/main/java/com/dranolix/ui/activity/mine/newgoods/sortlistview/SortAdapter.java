package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import java.util.List;

/**
 * Letter-indexed goods brand list (BrandSearchActivity). The list must already be sorted with
 * PinyinComparator; the first row of each letter shows the letter as a header.
 */
public class SortAdapter extends PickListAdapter<SortModel> implements SectionIndexer {

    public SortAdapter(Context context, List<SortModel> list) {
        super(context, list);
    }

    @Override
    void bind(int position, SortModel model, TextView letter, ImageView image, TextView name) {
        // Headers follow PinyinComparator's order, so the list must be sorted by it.
        showHeader(letter, position);
        name.setText(model.getName());
        // This list has no pictures. The image is hidden on every bind because rows are reused.
        image.setVisibility(View.GONE);
    }

    @Override
    String lettersOf(SortModel model) {
        // sortLetters drives both the section and the header.
        return model.getSortLetters();
    }
}

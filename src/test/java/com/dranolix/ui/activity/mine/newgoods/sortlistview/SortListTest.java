package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dranolix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The letter index of the brand list as BrandSearchActivity joins it: pinyin initial of each name,
 * PinyinComparator order, SortAdapter section lookup and headers, SideBar letter under the finger.
 * (Its brand list comes from /api/goods/getbrands, which the backend replacement does not serve,
 * so the join is made here; {@link #rowOf} repeats BrandSearchActivity.filledData's letter rule.)
 */
@RunWith(RobolectricTestRunner.class)
public class SortListTest {

    @Test
    public void namesSortByPinyinInitialWithNonLettersLastAndSectionsFindFirstRow() {
        List<SortModel> rows = new ArrayList<>();
        // Covers a leading digit, a Latin name and Chinese names sharing the initial B.
        for (String name : Arrays.asList("3M", "丰田", "宝马", "Jeep", "奥迪", "本田")) {
            rows.add(rowOf(name));
        }
        Collections.sort(rows, new PinyinComparator());

        List<String> order = new ArrayList<>();
        for (SortModel row : rows) {
            order.add(row.getSortLetters() + " " + row.getName());
        }
        // Names whose first letter is not A–Z sort after every letter under "#".
        assertEquals(Arrays.asList("A 奥迪", "B 宝马", "B 本田", "F 丰田", "J Jeep", "# 3M"), order);

        ListView list = new ListView(RuntimeEnvironment.getApplication());
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(), rows);
        // A section maps to the first row with that letter: 宝马 at 1, 3M at 5.
        assertEquals(1, adapter.getPositionForSection('B'));
        assertEquals(5, adapter.getPositionForSection('#'));
        // A letter no row starts with gives -1.
        assertEquals(-1, adapter.getPositionForSection('C'));

        // the first row of a letter shows the letter as its header, the next one of it does not
        TextView header = adapter.getView(1, null, list).findViewById(R.id.car_type_item_cate);
        assertEquals(View.VISIBLE, header.getVisibility());
        assertEquals("B", header.getText().toString());
        header = adapter.getView(2, null, list).findViewById(R.id.car_type_item_cate);
        assertEquals(View.GONE, header.getVisibility());
    }

    @Test
    public void sideBarTouchAtTheBottomPicksHashAndItsFirstRow() {
        SortAdapter adapter = new SortAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(rowOf("奥迪"), rowOf("3M"), rowOf("7号")));
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        // 270 px over 27 letters (A–Z and #) makes 10 px per letter.
        bar.layout(0, 0, 40, 270);
        // Starts at -2 so that the -1 of "no such section" shows the listener really ran.
        final int[] position = {-2};
        bar.setOnTouchingLetterChangedListener(s -> position[0] = adapter.getPositionForSection(s.charAt(0)));

        // a finger dragged below the bar still means the last letter, "#"
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20, 300, 0));
        assertEquals(1, position[0]);
        // "K" (band 10 of 27): no brand starts with it
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 20, 105, 0));
        assertEquals(-1, position[0]);
    }

    /** A brand row as BrandSearchActivity.filledData makes it. */
    private static SortModel rowOf(String name) {
        SortModel row = new SortModel();
        row.setName(name);
        // toUpperCase is needed because a lowercase initial would fail [A-Z] and land under "#".
        String first = CharacterParser.getInstance().getSelling(name).substring(0, 1).toUpperCase();
        row.setSortLetters(first.matches("[A-Z]") ? first : "#");
        return row;
    }
}

package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import com.dranolix.bean.goods.CarBrand;

import java.util.Comparator;

/**
 * Orders car brands by their initial, with the same rule as PinyinComparator: "@" first, A–Z,
 * "#" (or no initial) last.
 */
public class PinyinCarComparator implements Comparator<CarBrand> {

    @Override
    public int compare(CarBrand o1, CarBrand o2) {
        // Uses the same rule as PinyinComparator, so the brand order matches the section order
        // that showHeader expects.
        return PinyinComparator.compareLetters(o1.getInitial(), o2.getInitial());
    }
}

package com.dranolix.ui.activity.mine.newgoods.sortlistview;

import java.util.Comparator;

/**
 * Orders SortModel rows by section letter: "@" first, then A–Z, then "#" last. Rows with the same
 * letter keep their order (Collections.sort is stable).
 */
public class PinyinComparator implements Comparator<SortModel> {

    @Override
    public int compare(SortModel o1, SortModel o2) {
        return compareLetters(o1.getSortLetters(), o2.getSortLetters());
    }

    /**
     * The ordering rule shared with PinyinCarComparator. Letters compare case-insensitively on
     * their first character; null or empty counts as "#".
     */
    public static int compareLetters(String l1, String l2) {
        int r1 = rank(l1);
        int r2 = rank(l2);
        if (r1 != r2) {
            return r1 < r2 ? -1 : 1;
        }
        // All "@" rows compare equal, and so do all "#" rows. Only rank-1 letters, which are
        // non-null and non-empty, reach charAt below.
        if (r1 != 1) {
            return 0;
        }
        // For example, "b" against "A" compares 'B' with 'A' and gives a positive result.
        return Character.compare(Character.toUpperCase(l1.charAt(0)), Character.toUpperCase(l2.charAt(0)));
    }

    /**
     * 0 for "@", 2 for "#" (and anything missing), 1 for every other letter.
     */
    private static int rank(String letter) {
        // Anything that is not "@" or "#", including digits, ranks with the letters.
        if (letter == null || letter.length() == 0 || letter.charAt(0) == '#') {
            return 2;
        }
        if (letter.charAt(0) == '@') {
            return 0;
        }
        return 1;
    }
}

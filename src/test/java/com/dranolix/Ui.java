package com.dranolix;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

/** Finding and tapping what a user sees: a sheet's last item, waited-for taps, list rows, the views of a tab's fragment. */
public final class Ui {

    private Ui() {
    }

    /** The last shown TextView under root whose text is exactly text (a sheet's item below a title of the same text), or null. */
    public static TextView findLast(View root, String text) {
        // A hidden view ends the search for its whole subtree, so text inside a hidden parent
        // never matches.
        if (root == null || !root.isShown()) {
            return null;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            // Children are walked last to first, and before root itself. The last match in drawing
            // order wins, so a sheet item is returned rather than a title of the same text above
            // it.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                TextView found = findLast(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // The match is exact, with no trimming or case folding.
        return root instanceof TextView && text.equals(((TextView) root).getText().toString()) ? (TextView) root : null;
    }

    /** Taps the view, or its nearest clickable parent (a label may sit inside the clickable row). */
    public static void click(View view) {
        View target = view;
        // Climbs while the view is not clickable, stopping at the top of the hierarchy, where the
        // parent is not a View. If nothing is clickable, the topmost view is tapped anyway.
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Waits until a text shows under root, then taps it. */
    public static void tap(View root, String text) {
        // On failure, every text under root goes into the message to show what was there instead.
        if (!AppHost.await(() -> AppHost.find(root, text) != null)) {
            throw new AssertionError("not shown: " + text + "\n" + AppHost.texts(root));
        }
        click(AppHost.find(root, text));
    }

    /** Scrolls the list until a row showing text is laid out, then taps that row. */
    public static void tapRow(RecyclerView list, String text) {
        // Array so the lambda can keep its position between polls.
        int[] next = {0};
        boolean shown = AppHost.await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (AppHost.find(list.getChildAt(i), text) != null) {
                    return true;
                }
            }
            int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
            if (count > 0) {
                // Moves one position per poll and wraps modulo count, so every row gets laid out
                // in turn. A list with no adapter or no items is never scrolled.
                list.scrollToPosition(next[0]++ % count);
            }
            return false;
        });
        if (!shown) {
            throw new AssertionError("no row " + text + " in\n" + AppHost.texts(list));
        }
        // The wait only reports that a row matched, so it is searched again. The row itself is
        // tapped, not the text inside it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.find(list.getChildAt(i), text) != null) {
                list.getChildAt(i).performClick();
                return;
            }
        }
    }

    /** The view of the activity's fragment of this class (a tab of HomeActivity). */
    public static View fragmentView(FragmentActivity activity, Class<? extends Fragment> cls) {
        // The first fragment of the class wins. A fragment with no view gives null.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }
}

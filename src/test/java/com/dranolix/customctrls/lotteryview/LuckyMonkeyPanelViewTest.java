package com.dranolix.customctrls.lotteryview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;

import com.dranolix.AppHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The lottery panel's stop, as SignGetPointActivity drives it. */
@RunWith(RobolectricTestRunner.class)
public class LuckyMonkeyPanelViewTest {

    @Test
    public void stopsOnThePrizeCellWithinTwoSecondsAndStaysThere() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LuckyMonkeyPanelView panel = new LuckyMonkeyPanelView(host);
        host.setContentView(panel);

        panel.startGame();
        // SignGetPointActivity lets it spin 3–6 s before asking for the prize cell
        AppHost.advance(Duration.ofSeconds(3));
        // Two cells past the lit one, wrapping: with 8 cells, lit 7 gives prize 1.
        int prize = (litCell(panel) + 2) % LuckyMonkeyPanelView.CELL_COUNT;
        panel.tryToStop(prize);
        // ... and shows the prize dialog 2 s later
        AppHost.advance(Duration.ofSeconds(2));
        assertEquals(prize, litCell(panel));
        // Still on the prize 5 s later, so it does not creep on after stopping.
        AppHost.advance(Duration.ofSeconds(5));
        assertEquals(prize, litCell(panel));
    }

    @Test
    public void stepsToStopGoesForwardAtLeastTheMinimumAndLandsOnTarget() {
        // The steps go forward round the 8-cell ring. Four or more are taken as they are; fewer
        // get a lap of 8 added, so 3 becomes 11, 0 becomes 8, and from -1 the one step to 0
        // becomes 9.
        assertEquals(5, LuckyMonkeyPanelView.stepsToStop(2, 7));
        // across the end of the ring
        assertEquals(4, LuckyMonkeyPanelView.stepsToStop(6, 2));
        // too close: one more lap
        assertEquals(11, LuckyMonkeyPanelView.stepsToStop(6, 1));
        assertEquals(8, LuckyMonkeyPanelView.stepsToStop(5, 5));
        // nothing lit yet
        assertEquals(9, LuckyMonkeyPanelView.stepsToStop(-1, 0));
    }

    /** The ring cell (child 0–7) whose background colour differs from the other cells'. */
    private static int litCell(LuckyMonkeyPanelView panel) {
        // Lit means differing from both of the next two cells. The cell just before the lit one
        // differs from its next neighbour but equals the one after, so it is not taken. If no cell
        // differs, the result is -1.
        int n = LuckyMonkeyPanelView.CELL_COUNT;
        int[] colours = new int[n];
        for (int i = 0; i < n; i++) {
            colours[i] = ((GradientDrawable) panel.getChildAt(i).getBackground()).getColor().getDefaultColor();
        }
        int lit = -1;
        for (int i = 0; i < n; i++) {
            if (colours[i] != colours[(i + 1) % n] && colours[i] != colours[(i + 2) % n]) {
                assertEquals("one lit cell", -1, lit);
                lit = i;
            }
        }
        return lit;
    }
}

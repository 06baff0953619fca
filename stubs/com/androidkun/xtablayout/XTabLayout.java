// Stand-in for XTabLayout (com.androidkun.xtablayout), not served here: only what the app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The app uses XTabLayout only as a tab strip bound to a ViewPager (setupWithViewPager,
 * setTabMode(MODE_SCROLLABLE), getTabAt(i).getText(), getSelectedTabPosition()), which the
 * material TabLayout it extends already does.
 */
public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

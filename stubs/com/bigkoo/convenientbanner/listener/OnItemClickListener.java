// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), not served here: only what the app calls.
package com.bigkoo.convenientbanner.listener;

/** A tap on a banner page, with the index of its item in the list given to setPages. */
public interface OnItemClickListener {
    void onItemClick(int position);
}

// Stand-in for ConvenientBanner 2.0.x (com.bigkoo.convenientbanner), not served here: only what the app calls.
package com.bigkoo.convenientbanner.holder;

/** Makes a new {@link Holder} for each banner page. */
public interface CBViewHolderCreator<H> {
    H createHolder();
}

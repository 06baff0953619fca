// Stand-in for Fragmentation (me.yokeyword.fragmentation, androidx flavour), not served here: only what the app calls.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * A fragment that SupportActivity can load, show and hide.
 */
public interface ISupportFragment {

    /**
     * Called once, the first time the fragment's view is shown to the user.
     */
    void onLazyInitView(@Nullable Bundle savedInstanceState);
}

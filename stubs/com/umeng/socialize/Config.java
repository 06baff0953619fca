// Stand-in for Umeng Share (com.umeng.socialize), not served here: only what the app calls.
package com.umeng.socialize;

public final class Config {

    /** Debug logging of the share SDK; the stand-in logs nothing. */
    public static boolean DEBUG = false;

    private Config() {
    }
}

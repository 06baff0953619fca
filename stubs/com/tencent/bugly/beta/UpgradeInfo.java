// Stand-in for Tencent Bugly (com.tencent.bugly), served but Android-only: only what the app calls.
package com.tencent.bugly.beta;

/** A newer version on offer. The stand-in never has one (see {@link Beta#getUpgradeInfo()}). */
public class UpgradeInfo {
}

// Stand-in for the JPush Android SDK (cn.jpush), not served here: only what the app calls.
// No push server is reached: the alias and the stopped flag live in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Push control. Alias operations succeed locally and their result goes, like the SDK's, as a
 * broadcast with action {@link #ACTION_RECEIVE_MESSAGE} and the app's package as category to the
 * app's {@link JPushMessageReceiver} (declared in the manifest), which calls onAliasOperatorResult.
 */
public final class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    private static boolean sStopped;
    private static String sAlias;

    private JPushInterface() {
    }

    /** The stand-in writes no push log, so debug mode changes nothing. */
    public static void setDebugMode(boolean debug) {
    }

    /** Nothing to connect to; push starts out not stopped. */
    public static void init(Context context) {
    }

    public static void resumePush(Context context) {
        sStopped = false;
    }

    public static void stopPush(Context context) {
        sStopped = true;
    }

    public static boolean isPushStopped(Context context) {
        return sStopped;
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
        report(context, sequence);
    }

    public static void getAlias(Context context, int sequence) {
        report(context, sequence);
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
        report(context, sequence);
    }

    /** Sends the result of an alias operation (the present alias, error code 0) to the app's receiver. */
    private static void report(Context context, int sequence) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(JPushMessageReceiver.EXTRA_OPERATION, JPushMessageReceiver.OPERATION_ALIAS);
        intent.putExtra(JPushMessageReceiver.EXTRA_SEQUENCE, sequence);
        intent.putExtra(JPushMessageReceiver.EXTRA_ALIAS, sAlias);
        intent.putExtra(JPushMessageReceiver.EXTRA_ERROR_CODE, 0);
        context.sendBroadcast(intent);
    }
}

/*
 * Opens ImagePagerActivity over a set of image URLs, starting at the given index; the List
 * overload converts the list to an array and delegates to the array form.
 */
package com.dranolix.ui.Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dranolix.ui.activity.topic.ImagePagerActivity;

import java.util.List;

/**
 * 图片浏览入口
 */
public class MyUtils {

    /**
     * Opens the full-screen image pager at position.
     */
    public static void imageBrower(Context context, int position, String[] urls) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_URLS, urls);
        intent.putExtra(ImagePagerActivity.EXTRA_IMAGE_INDEX, position);
        // Starting an activity from a non-Activity context, such as the Application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void imageBrower(Context context, int position, List<String> urls) {
        imageBrower(context, position, urls.toArray(new String[0]));
    }
}

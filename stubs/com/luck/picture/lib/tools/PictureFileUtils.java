// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served here: only what the app calls.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

/** The selector's cache dir: copies of picked content Uris and camera shots that MediaStore refused. */
public final class PictureFileUtils {

    private static final String CACHE_DIR = "picture_selector";

    private PictureFileUtils() {
    }

    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), CACHE_DIR);
        dir.mkdirs();
        return dir;
    }

    /** Deletes the files the selector left in its cache dir. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }
}

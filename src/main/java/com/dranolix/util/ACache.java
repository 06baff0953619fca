/*
 * Stores bitmaps and serializable objects on disk and reads them back. Each key is one file in the
 * ACache folder under the app cache directory. get builds an instance over that folder and creates
 * the folder if it is missing. put writes the file for a key and replaces any earlier one, and the
 * getAs methods return null when the file is absent. Read and write errors are printed, not
 * thrown.
 */
package com.dranolix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的磁盘缓存：每个 key 一个文件，放在 cacheDir/ACache 下（文件名为 key 的 MD5）。
 */
public class ACache {

    /**
     * Folder that holds every key file; it is set once, at construction.
     */
    private final File mCacheDir;

    private ACache(File cacheDir) {
        mCacheDir = cacheDir;
    }

    /**
     * Each call returns a new instance over the same folder, so instances share files but no
     * state.
     */
    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new ACache(dir);
    }

    /**
     * Hashing gives a fixed 32-character name whatever characters the key holds, so a bitmap and
     * an object stored under one key overwrite each other.
     */
    private File file(String key) {
        return new File(mCacheDir, MD5Utils.md5(key));
    }

    /**
     * Stores the bitmap as PNG.
     */
    public void put(String key, Bitmap value) {
        // FileOutputStream truncates any earlier file for this key; PNG is lossless, so the
        // quality argument does not change the result.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            value.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached bitmap, or null if none.
     */
    public Bitmap getAsBitmap(String key) {
        File f = file(key);
        // decodeFile gives null when the file holds no image, such as one written by the
        // Serializable put.
        return f.exists() ? BitmapFactory.decodeFile(f.getAbsolutePath()) : null;
    }

    /**
     * The cached object, or null if none (or unreadable).
     */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        // readObject needs the stored class on the classpath, otherwise ClassNotFoundException is
        // caught and the result is null.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}

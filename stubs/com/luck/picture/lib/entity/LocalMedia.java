// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served here: only what the app calls.
package com.luck.picture.lib.entity;

/**
 * One picked file. The stand-in neither crops nor compresses, so isCut/isCompressed are false and
 * the cut/compress paths are null.
 */
public class LocalMedia {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return null;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public boolean isCut() {
        return false;
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served here: only what the app calls.
package com.luck.picture.lib.config;

/** The media kinds passed to openGallery/openCamera. */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}

// Stand-in for PictureSelector 2.x (com.luck.picture.lib), not served here: only what the app calls.
// Instead of its own gallery/camera screens it starts the system ones (ACTION_GET_CONTENT for images
// or video, MediaStore.ACTION_IMAGE_CAPTURE for the camera) and turns their answer into LocalMedia.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: {@code PictureSelector.create(activity).openGallery(type)...forResult(requestCode)},
 * then {@link #obtainMultipleResult(Intent)} in the activity's onActivityResult.
 * <p>
 * The last request is remembered statically (application context, media type, how many may be
 * picked, and the camera's output Uri), since obtainMultipleResult only gets the answered intent.
 * Content Uris are copied into {@link PictureFileUtils#getCacheDir(Context)} so callers get a file
 * path; picked files are neither cropped nor compressed (isCut/isCompressed stay false).
 */
public final class PictureSelector {

    private static Context sAppContext;
    private static int sMimeType = PictureMimeType.ofImage();
    private static int sMaxSelectNum = Integer.MAX_VALUE;
    private static Uri sCameraUri;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** Starts the system picker or camera; called by {@link PictureSelectionModel#forResult(int)}. */
    void start(int mimeType, boolean camera, int maxSelectNum, int requestCode) {
        sAppContext = mActivity.getApplicationContext();
        sMimeType = mimeType;
        sMaxSelectNum = camera ? 1 : Math.max(1, maxSelectNum);
        sCameraUri = null;
        Intent intent;
        if (camera) {
            // Only photos are taken (the app opens the camera for images only).
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            sCameraUri = newCameraOutput();
            intent.putExtra(MediaStore.EXTRA_OUTPUT, sCameraUri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType(mimeType == PictureMimeType.ofVideo() ? "video/*" : "image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, sMaxSelectNum > 1);
        }
        mActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * Where the camera writes the photo: a new MediaStore entry, or a file in the cache dir when MediaStore
     * refuses the insert.
     */
    private Uri newCameraOutput() {
        String name = "IMG_" + System.currentTimeMillis() + ".jpg";
        try {
            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            Uri uri = mActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                return uri;
            }
        } catch (RuntimeException e) {
            // fall back to a plain file below
        }
        return Uri.fromFile(new File(PictureFileUtils.getCacheDir(mActivity), name));
    }

    /**
     * The picked media of an answered request: the intent's ClipData items, else its data Uri, else
     * (camera) the output Uri handed to the camera. Never null.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data != null && data.getClipData() != null) {
            ClipData clip = data.getClipData();
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (uris.isEmpty() && data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        if (uris.isEmpty() && sCameraUri != null) {
            uris.add(sCameraUri);
        }
        sCameraUri = null;
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            // The system picker cannot limit how many items are picked, so extra picks are dropped
            // here. The library's own gallery stops selection at maxSelectNum.
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            String path = toPath(uri);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        return result;
    }

    /** A file Uri gives its path; a content Uri is copied into the cache dir. Null when unreadable. */
    private static String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (sAppContext == null) {
            return null;
        }
        File out = new File(PictureFileUtils.getCacheDir(sAppContext),
                System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + extensionOf(uri));
        try (InputStream in = sAppContext.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                os.write(buffer, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            out.delete();
            return null;
        }
    }

    /** ".ext" from the Uri's mime type, else from the requested kind (callers cut the extension off). */
    private static String extensionOf(Uri uri) {
        String type = null;
        try {
            type = sAppContext.getContentResolver().getType(uri);
        } catch (RuntimeException ignored) {
        }
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(ext)) {
            ext = sMimeType == PictureMimeType.ofVideo() ? "mp4" : "jpg";
        }
        return "." + ext;
    }
}

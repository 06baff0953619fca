// Stand-in for zxing-library (com.uuzuche.lib_zxing), not served here: only what the app calls.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * The scanner. Instead of a live viewfinder it asks the device's camera app for a picture
 * (MediaStore.ACTION_IMAGE_CAPTURE, the small preview bitmap it returns) and decodes a barcode in it
 * with zxing core. It answers RESULT_OK with {@link CodeUtils#RESULT_TYPE}
 * {@link CodeUtils#RESULT_SUCCESS} and {@link CodeUtils#RESULT_STRING}, or with RESULT_FAILED when
 * nothing is decoded or the device has no camera (as on the JVM test host). Cancelling the camera
 * answers RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    private static final int REQUEST_PICTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the camera request is already out
        }
        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
                || camera.resolveActivity(getPackageManager()) == null) {
            answer(null);
            return;
        }
        startActivityForResult(camera, REQUEST_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) {
            return;
        }
        if (resultCode != RESULT_OK) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Bitmap picture = data == null ? null : data.<Bitmap>getParcelableExtra("data");
        answer(picture == null ? null : CodeUtils.decode(picture));
    }

    /** RESULT_OK with the decoded text, or with RESULT_FAILED when text is null. */
    private void answer(String text) {
        Bundle bundle = new Bundle();
        if (text != null) {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
            bundle.putString(CodeUtils.RESULT_STRING, text);
        } else {
            bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
            bundle.putString(CodeUtils.RESULT_STRING, "");
        }
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }
}

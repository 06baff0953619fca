/*
 * Loads bitmaps from raw resources, assets, files, streams and HTTP URLs, reshapes them, and saves
 * them to storage. Most loaders pass their stream to readStream, which buffers it fully in memory
 * and returns null once the buffered size passes the shared m_iMaxBitmapSize cap. The bytes are
 * then decoded either with the decoder's defaults or with initOptions. Each transform (scaling,
 * rounded corners, reflection, alpha mask, rotation) draws into a new bitmap. The static size cap
 * and default box dimensions are shared by every caller in the process.
 */
package com.dranolix.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {

    public static final String LOG_TAG = "BitmapUtil";
    /**
     * Byte cap on buffered reads, 1048576 bytes by default; readBitMapMinMemory decodes without
     * buffering and so is not limited by it.
     */
    private static int m_iMaxBitmapSize = 1024 * 1024;

    /**
     * There is no range check: a value of zero or less makes readStream return null as soon as it
     * reads a single byte.
     */
    public static void setMaxBitmapSize(int maxBitmapSize) {
        m_iMaxBitmapSize = maxBitmapSize;
    }

    /**
     * Lower bounds for readBitmapForFixMaxSize; smaller requested dimensions are raised to these
     * before the sample factor is computed.
     */
    private static int m_iDefaultMaxWidth = 300;
    private static int m_iDefaultMaxHeight = 400;

    /**
     * Selectors for scaleBitmap's nScaleType; any other value makes it return null.
     */
    public static final int INT_FULL_SCLAE = 0;
    public static final int INT_UN_FULL_SCLAE = 1;

    /**
     * 按比例缩放图片
     *
     * @param bitmap
     * @return 新的bitmap
     */
    public static Bitmap scaleBitmap(int nWidth, int nHeight, Bitmap bitmap, int nScaleType) {
        if (bitmap == null) {
            return null;
        }

        int imaWidth = bitmap.getWidth();
        int imaHeight = bitmap.getHeight();

        switch (nScaleType) {
            case INT_FULL_SCLAE:
                // Stretches to exactly nWidth by nHeight, so the aspect ratio is not kept.
                bitmap = Bitmap.createScaledBitmap(bitmap, nWidth, nHeight, true);
                return bitmap;
            case INT_UN_FULL_SCLAE:
                // Both sides are too big, so dividing by the larger ratio makes the image fit
                // inside the box. For example, 1000x500 into 200x200 gives ratios 5 and 2.5; 5 is
                // used, and the result is 200x100.
                if ((imaWidth > nWidth) && (imaHeight > nHeight)) {
                    float fRatio = (float) imaWidth / nWidth;
                    float fRatio1 = (float) imaHeight / nHeight;
                    if (fRatio <= fRatio1) {
                        fRatio = fRatio1;
                    }
                    // The int casts truncate, so a side can come out one pixel short of the box.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) imaWidth / fRatio), (int) ((float) imaHeight / fRatio), true);
                } else if ((imaWidth <= nWidth) && (imaHeight > nHeight)) {
                    // Only the height is too big, so it becomes nHeight and the width keeps the
                    // ratio: 100x800 into 200x400 gives 50x400.
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((nHeight * (float) imaWidth) / (float) imaHeight), nHeight, true);
                } else if ((imaWidth > nWidth) && (imaHeight <= nHeight)) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, nWidth, (int) ((nWidth * (float) imaHeight) / (float) imaWidth), true);
                } else {
                    // Both sides fit, so the image is enlarged by the smaller ratio until one side
                    // meets the box: 50x100 into 200x200 gives ratios 4 and 2, and the result is
                    // 100x200.
                    float fRatio = (float) nWidth / imaWidth;
                    float fRatio1 = (float) nHeight / imaHeight;
                    if (fRatio > fRatio1) {
                        fRatio = fRatio1;
                    }
                    bitmap = Bitmap.createScaledBitmap(bitmap, (int) ((float) imaWidth * fRatio), (int) ((float) imaHeight * fRatio), true);
                }
                return bitmap;
            default:
                return null;
        }
    }

    /**
     * Reads to the end of the stream and returns null for a null stream or an over-cap size, and
     * an empty array for an empty stream. The stream is left open for the caller to close, and
     * read errors propagate.
     */
    public static byte[] readStream(InputStream inStream) throws Exception {
        if (inStream == null) {
            Log.w(LOG_TAG, "inStream is null!");
            return null;
        }
        // available() is only an estimate; zero means no bytes are ready yet, so a default buffer
        // size is used and reading continues. Any other value sets the read buffer size.
        int iTotalDataCount = inStream.available();
        if (iTotalDataCount == 0) {
            Log.w(LOG_TAG, "iTotalDataCount is zero!");
            iTotalDataCount = 1024;
        }
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[iTotalDataCount];
        int len = -1;
        while ((len = inStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, len);
            // The cap is checked after each chunk, so the buffer can pass it by up to one chunk
            // before the bytes are dropped.
            if (outputStream.size() > m_iMaxBitmapSize) {
                Log.w(LOG_TAG, "Exceed max bitmap size:" + outputStream.size() + ",max:" + m_iMaxBitmapSize + ",iTotalDataCount=" + iTotalDataCount);
                return null;
            }
        }
        return outputStream.toByteArray();
    }

    public static Bitmap readBitMap(Context context, int resId) throws Exception {
        InputStream resStream = context.getResources().openRawResource(resId);
        byte[] data;
        try {
            data = readStream(resStream);
        } finally {
            // Closing in finally releases the resource stream even when readStream throws; a null
            // or empty result skips decoding.
            resStream.close();
        }
        if (data != null && data.length > 0) {
            return BitmapFactory.decodeByteArray(data, 0, data.length, initOptions());
        }
        return null;
    }

    /**
     * Open and read errors are printed and swallowed, which leaves aByte null and makes the result
     * null. bUsedOptions chooses between initOptions and the decoder's defaults.
     */
    public static Bitmap readAssetsBitMap(Context context, String fName, boolean bUsedOptions) {
        Bitmap aBitmap = null;
        byte[] aByte = null;
        try {
            InputStream assetStream = context.getAssets().open(fName);
            try {
                aByte = readStream(assetStream);
            } finally {
                assetStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (aByte != null && aByte.length > 0) {

            if (bUsedOptions) {
                aBitmap = BitmapFactory.decodeByteArray(
                        aByte, 0, aByte.length,
                        initOptions());
            } else {
                aBitmap = BitmapFactory.decodeByteArray(
                        aByte, 0, aByte.length);
            }
        }
        return aBitmap;
    }

    public static Drawable readAssetsDrawable(Context context, String fName, boolean bUsedOptions) {
        Bitmap aBitmap = null;
        try {
            aBitmap = readAssetsBitMap(context, fName, bUsedOptions);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The drawable is built even when loading failed and aBitmap is null.
        return new BitmapDrawable(aBitmap);
    }

    public static Bitmap readBitmap(String strPath) {
        // Decodes with initOptions by default.
        return readBitmap(strPath, true);
    }

    public static Bitmap readBitmap(String strPath, boolean bUsedOption) {
        if (StringUtil.isEmptyString(strPath)) {
            return null;
        }

        return readBitmap(new File(strPath), bUsedOption);
    }

    /**
     * A missing file, an over-cap file and a read error all end in a null result, as does data the
     * decoder cannot read.
     */
    public static Bitmap readBitmap(File aFile, boolean bUsedOptions) {

        if (aFile == null) {
            return null;
        }

        byte[] aByte = null;

        try {
            if (aFile.exists()) {
                FileInputStream aStream = new FileInputStream(aFile);
                try {
                    aByte = readStream(aStream);
                } finally {
                    aStream.close();
                }
            }

            if (aByte == null || aByte.length < 0) {
                return null;
            }

            if (bUsedOptions) {
                return BitmapFactory.decodeByteArray(
                        aByte, 0, aByte.length, initOptions());
            } else {
                return BitmapFactory.decodeByteArray(
                        aByte, 0, aByte.length);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e1) {
            e1.printStackTrace();
        }

        return null;
    }

    public static Bitmap readBitmapForFixMaxSize(String strPath) {
        return readBitmapForFixMaxSize(strPath, m_iDefaultMaxWidth, m_iDefaultMaxHeight);
    }

    public static Bitmap readBitmapForFixMaxSize(String strPath,
                                                 int nWidth,
                                                 int nHeight) {
        nWidth = nWidth >= m_iDefaultMaxWidth ? nWidth : m_iDefaultMaxWidth;
        nHeight = nHeight >= m_iDefaultMaxHeight ? nHeight : m_iDefaultMaxHeight;
        if (StringUtil.isEmptyString(strPath)) {
            return null;
        }

        // 先只解码图片尺寸
        BitmapFactory.Options aTempOption = new BitmapFactory.Options();
        // This first pass reads only the dimensions into aTempOption and allocates no pixels.
        aTempOption.inJustDecodeBounds = true;

        try {
            BitmapFactory.decodeFile(strPath, aTempOption);
            // The sample factor is the larger of height/nHeight and width/nWidth, truncated. A
            // 2000 wide by 3000 high image with a 300x400 box gives 3000/400 = 7 and 2000/300 = 6,
            // so 7 is used. The decoder may round this down to a power of two.
            int iScaleX = (int) ((float) aTempOption.outHeight / nHeight);
            int iScaleY = (int) ((float) aTempOption.outWidth / nWidth);

            BitmapFactory.Options aOption = initOptions();
            aOption.inSampleSize = iScaleX <= iScaleY ? iScaleY : iScaleX;
            // An image smaller than the box gives 0, which is clamped to 1 so that no downsampling
            // happens. The result is only subsampled, not scaled to fit the box exactly.
            if (aOption.inSampleSize < 1) {
                aOption.inSampleSize = 1;
            }

            return BitmapFactory.decodeFile(strPath, aOption);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 以最省内存的方式读取本地资源的图片
     *
     * @param context
     * @return
     */
    public static Bitmap readBitMapMinMemory(Context context, final int resId) {
        // Decodes straight from the resource stream, so the byte cap and the buffering in
        // readStream are both bypassed.
        return BitmapFactory.decodeStream(context.getResources().openRawResource(resId), null, initOptions());
    }

    public static BitmapFactory.Options initOptions() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 stores two bytes per pixel and has no alpha channel, so any transparency is lost
        // in bitmaps decoded with these options.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * 将图构造成圆角
     *
     * @param bitmap
     * @param pixels
     * @return Bitmap
     */
    public static Bitmap toRoundCorner(Bitmap bitmap, int pixels) {
        // The target is ARGB_8888 and starts transparent, so the corners outside the rounded mask
        // stay clear. pixels is used as both the x and the y corner radius.
        Bitmap roundCornerBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(roundCornerBitmap);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        final float roundPx = pixels;

        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps source pixels only where the mask was drawn and takes their colour from the
        // source, so only the alpha of color matters.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return roundCornerBitmap;
    }

    /**
     * The output is w wide and h + h/2 high: the source on top, a 4-pixel gap, then its lower half
     * mirrored. A 100x200 source gives 100x300.
     */
    public static Bitmap createReflectImages(Bitmap src) {
        final int reflectionGap = 4;
        int w = src.getWidth();
        int h = src.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(1, -1);

        // Takes rows h/2 to h, and the -1 y scale flips them upside down.
        Bitmap reflectionImage = Bitmap.createBitmap(src, 0, h / 2, w, h / 2, matrix, false);
        Bitmap bitmapWithReflection = Bitmap.createBitmap(w, (h + h / 2), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapWithReflection);
        canvas.drawBitmap(src, 0, 0, null);

        Paint defaultPaint = new Paint();
        // The gap is filled with a default Paint.
        canvas.drawRect(0, h, w, h + reflectionGap, defaultPaint);
        canvas.drawBitmap(reflectionImage, 0, h + reflectionGap, null);

        Paint paint = new Paint();
        // The gradient runs from alpha 0x80 at the top of the reflection to 0 at the bottom. With
        // DST_IN, each pixel's existing alpha is multiplied by it, so the reflection fades out.
        LinearGradient shader = new LinearGradient(0, src.getHeight(), 0, bitmapWithReflection.getHeight()
                + reflectionGap, 0x80ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        // Set the Transfer mode to be porter duff and destination in
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // Draw a rectangle using the paint with our linear gradient
        canvas.drawRect(0, h, w, bitmapWithReflection.getHeight() + reflectionGap, paint);

        return bitmapWithReflection;
    }

    /**
     * 从输入流读取图片
     *
     * @param inputStream 输入流
     * @return
     */
    public static Bitmap readBitmap(InputStream inputStream) {
        byte[] data = null;
        if (inputStream == null)
            return null;
        try {
            data = readStream(inputStream);
            if (data == null || data.length < 0) {
                return null;
            }
            Log.d("image len", "image length" + data.length);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return BitmapFactory.decodeByteArray(
                data, 0, data.length, initOptions());

    }

    /**
     * 根据指定的url获得Bitmap图象
     *
     * @param url
     * @return
     */
    public static Bitmap getBitmap(String url) {
        Bitmap bitmap = null;
        try {
            URL imgurl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) imgurl.openConnection();
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            bitmap = readBitmap(conn.getInputStream());
            return bitmap;
        } catch (Exception e) {
            Log.e("", "getBitmap catch Exception...\nmessage = " + e.getMessage());
        }
        return bitmap;
    }

    public static String getSDPath() {

        File sdDir = null;
        // Only the mounted state counts as usable storage.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // 判断sd卡是否存在

        if (sdCardExist) {

            sdDir = Environment.getExternalStorageDirectory();// 获取根目录

        }

        // When external storage is not mounted there is no path: "" puts a save at the root,
        // which a device refuses, so saveBitmap returns "".
        return sdDir == null ? "" : sdDir.toString();
    }

    /***
     * 保存图片到SD的方法
     *
     * @param aBitmap     图片
     * @param strDirPath  保存目录
     * @param strFileName 文件名
     * @param aFormat     压缩格式
     * @param bSelf       true:同时插入系统相册
     * @return 返回图片保存的路径
     */
    public static String saveBitmap(Context context, Bitmap aBitmap, String strDirPath, String strFileName,
                                    Bitmap.CompressFormat aFormat, boolean bSelf) {
        String strPath = "";
        try {
            File aDir = new File(strDirPath);
            if (!aDir.exists()) {
                aDir.mkdir();
            }
            strPath = strDirPath + "/" + strFileName;
            File aFile = new File(strPath);
            if (aFile.exists()) {
                // An existing file of the same name is deleted and replaced.
                aFile.delete();
            }

            aFile.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(aFile);

            // Quality 100 is maximum for JPEG and WEBP; PNG is lossless and ignores it.
            aBitmap.compress(aFormat, 100, outputStream);
            outputStream.flush();
            outputStream.close();

            if (bSelf) {
                // Also inserts the saved file into the system image gallery, under strFileName as
                // its title.
                MediaStore.Images.Media.insertImage(context
                        .getContentResolver(), aFile.getAbsolutePath(),
                        strFileName, null);
            }

        } catch (Exception e) {
            e.printStackTrace();
            strPath = "";
        }
        return strPath;
    }

    /***
     * 保存图片到SD的方法
     *
     * @param aBitmap
     * @param strPath
     * @param bSelf
     * @return 返回图片保存的路径
     */
    public static String saveBitmap(Context context, Bitmap aBitmap,
                                    String strPath, boolean bSelf) {
        // strPath is used here as the file name under the external storage root, and the bitmap is
        // always written as JPEG.
        return saveBitmap(context, aBitmap, BitmapUtil.getSDPath(), strPath,
                Bitmap.CompressFormat.JPEG, bSelf);
    }


    /**
     * The cast means a non-null drawable of any type other than BitmapDrawable throws
     * ClassCastException.
     */
    public static Bitmap drawableToBitmap(Drawable aDrawable) {
        return aDrawable == null ? null : ((BitmapDrawable) aDrawable)
                .getBitmap();
    }

    public static Drawable bitmapToDrawable(Bitmap aBitmap) {
        return aBitmap == null ? null : new BitmapDrawable(aBitmap);
    }

    /**
     * 用指定颜色绘制Bitmap的透明度遮罩
     *
     * @param aBitmap
     * @param aAlpha
     * @return
     */

    public static Bitmap getAlphaBitmap(Bitmap aBitmap, int aAlpha) {
        Bitmap alphaBitmap = Bitmap.createBitmap(aBitmap.getWidth(),
                aBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        paint.setColor(aAlpha);
        canvas.drawBitmap(aBitmap.extractAlpha(), 0, 0, paint);
        return alphaBitmap;
    }

    public static Bitmap getAlphaBitmap(Context aContext, int resid, int aAlpha) {
        // The cast requires resid to resolve to a BitmapDrawable, and the canvas is sized from the
        // drawable's intrinsic dimensions.
        BitmapDrawable aDrawable = (BitmapDrawable) aContext.getResources().getDrawable(resid);
        Bitmap aBitmap = aDrawable.getBitmap();
        Bitmap alphaBitmap = Bitmap.createBitmap(aDrawable.getIntrinsicWidth(),
                aDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(alphaBitmap);
        Paint paint = new Paint();
        paint.setColor(aAlpha);
        canvas.drawBitmap(aBitmap.extractAlpha(), 0, 0, paint);
        return alphaBitmap;
    }

    /**
     * A zero degree returns the input unchanged; otherwise the image rotates about its centre, and
     * createBitmap enlarges the output to hold the rotated bounds, so 90 degrees on 100x50 gives
     * 50x100.
     */
    public static Bitmap rotateImage(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return bitmap;
        }
        if (degree != 0) {

            Matrix matrix = new Matrix();
            matrix.setRotate(degree, bitmap.getWidth() * 0.5f, bitmap.getHeight() * 0.5f);
            try {
                Bitmap bmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (bmp != bitmap) {
                    // The input is recycled once a new bitmap exists, so callers must use only the
                    // returned bitmap afterwards.
                    bitmap.recycle();
                }
                bitmap = bmp;
            } catch (Throwable e) {
            }
        }
        return bitmap;
    }
}

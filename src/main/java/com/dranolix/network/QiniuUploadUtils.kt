/*
 * Uploads local files to Qiniu storage through one shared instance. Each public entry first
 * requests upload info, a token and a storage root, from the public API, then passes the path to
 * the Qiniu UploadManager under a random object key. Single uploads give the storage root plus the
 * returned key straight to the caller's callback or lambda. List uploads run one file after
 * another: each completion moves mCurrentPos forward and starts the next put, collecting URLs in
 * mImageResult, and the final outcome is posted through mHandler.
 */
package com.dranolix.network

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.util.Log
import com.dranolix.bean.file.QiniuUplodaInfo
import com.dranolix.global.BaseApp
import com.dranolix.util.LogKw
import com.qiniu.android.http.ResponseInfo
import com.qiniu.android.storage.UpCompletionHandler
import com.qiniu.android.storage.UploadManager
import org.json.JSONObject
import java.util.UUID

/**
 * 七牛上传工具类
 * 调用uplaodQiniu即可
 */
class QiniuUploadUtils {

    /**
     * Listener for the current list upload, replaced each time a new list's upload info arrives.
     */
    private var mUploadCallback: MulitUploadCallback? = null
    /**
     * Index of the next path to upload in the current list; reset to 0 before the first put.
     */
    private var mCurrentPos: Int = 0
    /**
     * URLs collected so far for the current list, in upload order; cleared when a new list starts.
     */
    private val mImageResult = mutableListOf<String>()
    private var mQiniuToken: QiniuUplodaInfo? = null
    private var mUploadManager: UploadManager? = null

    @SuppressLint("HandlerLeak")
    private val mHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            mUploadCallback?.let {
                // 0 means every path succeeded and -1 means one failed; the success branch passes
                // the mImageResult field itself, not a copy.
                when (msg.what) {
                    -1 -> {
                        it.failed()

                    }
                    0 -> {
                        it.success(mImageResult)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        val instance: QiniuUploadUtils
            get() = InstanceHolder.sQiniuUploadUtils

        /**
         * A random object key with the path's extension from the last dot, e.g. "/a/b.jpg" gives
         * "<uuid>.jpg"; a path without a dot gives a key with no extension.
         */
        @JvmStatic
        fun objectKey(path: String): String =
            UUID.randomUUID().toString() + (if (path.contains(".")) path.substring(path.lastIndexOf(".")) else "")
    }

    /**
     * The holder object is only initialised on first access to instance, so the single instance is
     * created lazily.
     */
    private object InstanceHolder {
        internal var sQiniuUploadUtils = QiniuUploadUtils()
    }


    private fun upload(imgPaths: List<String>, token: QiniuUplodaInfo) {
        if (mUploadManager == null) {
            mUploadManager = UploadManager()
        }
        // Post-increment reads the current index and then advances it, so with three paths the
        // first put uses index 0 and leaves mCurrentPos at 1.
        val path = imgPaths[this.mCurrentPos++]
        mUploadManager?.put(
            path,
            objectKey(path),
            token.token,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, p2: JSONObject?) {
                    if (info.isOK) {

                        mImageResult.add(token.storageRoot + key)
                        // Example: with two paths, after the second success mCurrentPos is 2,
                        // which equals the size, so the success message is sent.
                        if (mCurrentPos < imgPaths.size) {
                            upload(imgPaths, token)
                        } else {
                            this@QiniuUploadUtils.mHandler.sendEmptyMessage(0)
                        }

                    } else {
                        LogKw.e("upload failed -->${info.toString()}")
                        // A failure stops the chain, and the remaining paths are not uploaded.
                        this@QiniuUploadUtils.mHandler.sendEmptyMessage(-1)
                    }
                    Log.i("upload", "$key,\r\n $info,\r\n $p2")
                }

            },
            null
        )
    }

    private fun upload(data: QiniuUplodaInfo, imgPath: String, callback: SingleUploadCallback) {
        if (mUploadManager == null) {
            mUploadManager = UploadManager()
        }
        val path = imgPath
        mUploadManager?.put(
            path, objectKey(path),
            data.token,
            object : UpCompletionHandler {
                override fun complete(key: String?, info: ResponseInfo, p2: JSONObject?) {
                    if (info.isOK) {
                        callback.success(data.storageRoot + key)
                    } else {
                        LogKw.e("upload failed -->${info.toString()}")
                        callback.failed()
                    }
                    Log.i("upload", "$key,\r\n $info,\r\n $p2")
                }

            },
            null
        )
    }

    /**
     * A null path only logs and returns, and the callback is never invoked.
     */
    fun uplaodQiniu(imgPath: String?, callback: SingleUploadCallback) {
        imgPath ?: let {
            LogKw.e("upload imgPath is null")
            return
        }
        ApiClient.getPublicApi().getQiniuUploadInfo(BaseApp.getToken(), object : ApiCallback<QiniuUplodaInfo>() {
            override fun onApiSuccess(data: QiniuUplodaInfo?) {
                // The result reaches the callback from the Qiniu completion handler directly, not
                // through mHandler.
                upload(data!!, imgPath, callback)
            }
        })
    }

    /**
     * Starts a list upload, with the result reported once through mHandler.
     */
    fun uplaodQiniu(imgPaths: List<String>?, callback: MulitUploadCallback) {
        imgPaths ?: let {
            LogKw.e("upload imgPath is null")
            return
        }
        ApiClient.getPublicApi().getQiniuUploadInfo(BaseApp.getToken(), object : ApiCallback<QiniuUplodaInfo>() {
            override fun onApiSuccess(data: QiniuUplodaInfo?) {
                // Shared state is only reset here, once the upload info has arrived, not when the
                // call is made.
                this@QiniuUploadUtils.mQiniuToken = data
                this@QiniuUploadUtils.mUploadCallback = callback
                this@QiniuUploadUtils.mCurrentPos = 0
                this@QiniuUploadUtils.mImageResult.clear()
                // An empty list reports success with an empty result and no put.
                if (imgPaths.isEmpty()) this@QiniuUploadUtils.mHandler.sendEmptyMessage(0) else upload(imgPaths, data!!)
            }
        })
    }

    /**
     * Lambda form of the single upload; on failure only faild is called, and nothing is logged
     * here.
     */
    fun uploadQiniu(imgPath: String?, success: (String) -> Unit, faild: () -> Unit) {
        imgPath ?: let {
            LogKw.e("upload imgPath is null")
            return
        }
        ApiClient.getPublicApi().getQiniuUploadInfo(BaseApp.getToken(), object : ApiCallback<QiniuUplodaInfo>() {
            override fun onApiSuccess(data: QiniuUplodaInfo?) {
                upload(data!!, imgPath, success, faild)
            }
        })
    }

    private fun upload(data: QiniuUplodaInfo, imgPath: String, callback: (String) -> Unit, faild: () -> Unit) {
        if (mUploadManager == null) {
            mUploadManager = UploadManager()
        }
        val path = imgPath
        mUploadManager?.put(path, objectKey(path), data.token, object : UpCompletionHandler {
            override fun complete(key: String?, info: ResponseInfo, p2: JSONObject?) {
                if (info.isOK) {
                    callback(data.storageRoot + key)
                } else {
                    faild()
                }
                Log.i("upload", "$key,\r\n $info,\r\n $p2")
            }

        }, null)
    }

    interface SingleUploadCallback {
        fun success(imgUrl: String)
        fun failed()
    }

    interface MulitUploadCallback {
        fun success(imgUrl: List<String>)
        fun failed()
    }
}

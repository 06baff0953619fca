/*
 * Holds an upload token, a storage root and a URL as public, unchecked fields.
 */
package com.dranolix.bean.file;

import java.io.Serializable;

/**
 * 上传到七牛的token和地址
 */

public class QiniuUplodaInfo implements Serializable {
    public String storageRoot;
    public String url;
    public String token;
}

/*
 * Holds the WeChat, Sina and QQ key/secret pairs, filled in through Builder; the fields are
 * package-private, so code in this package reads them directly.
 */
package com.dranolix.share;

/**
 * 第三方分享平台的 key/secret（见 ShareInterface）
 */
public class ShareKey {

    String mWxKey;
    String mWxSecret;
    String mSinaKey;
    String mSinaSecret;
    String mQQKey;
    String mQQSecret;

    private ShareKey() {
    }

    /**
     * Each setter writes into one shared ShareKey and returns the builder for chaining; build
     * returns that same instance, so setter calls made after build still change it.
     */
    public static class Builder {
        private final ShareKey mKey = new ShareKey();

        public Builder wxKey(String key) {
            mKey.mWxKey = key;
            return this;
        }

        public Builder wxSecret(String secret) {
            mKey.mWxSecret = secret;
            return this;
        }

        public Builder sinaKey(String key) {
            mKey.mSinaKey = key;
            return this;
        }

        public Builder sinaSecret(String secret) {
            mKey.mSinaSecret = secret;
            return this;
        }

        public Builder qqKey(String key) {
            mKey.mQQKey = key;
            return this;
        }

        public Builder qqSecret(String secret) {
            mKey.mQQSecret = secret;
            return this;
        }

        public ShareKey build() {
            return mKey;
        }
    }
}

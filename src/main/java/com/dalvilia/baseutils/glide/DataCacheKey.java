/*
 * Combines a source key and a signature into one Glide cache key, so the same source cached under
 * a different signature gets a separate entry. Equality, hashing and the disk digest all use both
 * keys.
 */
package com.dalvilia.baseutils.glide;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataCacheKey implements Key {
    private final Key sourceKey;
    private final Key signature;

    public DataCacheKey(Key sourceKey, Key signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The source bytes go into the digest before the signature bytes, so swapping the two
        // calls would produce a different disk key.
        sourceKey.updateDiskCacheKey(messageDigest);
        signature.updateDiskCacheKey(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof DataCacheKey){
            DataCacheKey other = (DataCacheKey) o;//类型转换
            return sourceKey.equals(other.sourceKey)&& signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return sourceKey.hashCode()*31 + signature.hashCode();
    }

    public Key getSourceKey() {
        return sourceKey;
    }

    @Override
    public String toString() {
        return "DataCacheKey{" +
                "sourceKey=" + sourceKey +
                ", signature=" + signature +
                '}';
    }
}

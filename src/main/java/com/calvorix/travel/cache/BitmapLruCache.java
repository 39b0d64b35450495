/*
 * A bitmap cache that serves as Volley's ImageLoader image cache, built on LruCache with sizes
 * counted in kilobytes. sizeOf works out each key's size once and keeps it in sizeByKey. keyList
 * is a separate record of keys, filled by addKey and queried by isTracked. evict removes a key
 * from the list, the cache and the size map together.
 */
package com.calvorix.travel.cache;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 带大小限制的LruCache
 */
public final class BitmapLruCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {
    private HashMap<String, Integer> sizeByKey;
    private ArrayList<String> keyList;

    @Override
    protected int sizeOf(String k, Bitmap bitmap) {
        // A size is computed only the first time a key is measured. Example: a 100x100 ARGB_8888
        // bitmap is 40000 bytes, and integer division by 1024 gives 39 KB. A bitmap under 1024
        // bytes counts as 0.
        if (sizeByKey.get(k) == null) {
            sizeByKey.put(k, bitmap.getByteCount() / 1024);
        }
        return sizeByKey.get(k);
    }

    public BitmapLruCache(int maxSize) {
        // Capacity is maxSize in the units of sizeOf, which are kilobytes.
        super(maxSize);
        sizeByKey = new HashMap<>();
        keyList = new ArrayList<>();
    }

    public void evict(String k) {
        if (TextUtils.isEmpty(k)) {
            return;
        }
        keyList.remove(k);
        this.remove(k);
        sizeByKey.remove(k);
    }

    @Override
    public Bitmap getBitmap(String s) {
        return this.get(s);
    }

    @Override
    public void putBitmap(String s, Bitmap bitmap) {
        this.put(s, bitmap);
    }

    /**
     * Duplicates are skipped, so each key appears at most once. Both contains checks scan the list
     * linearly.
     */
    public void addKey(String key) {
        if (!keyList.contains(key)) {
            keyList.add(key);
        }
    }

    public boolean isTracked(String key) {
        return keyList.contains(key);
    }

}

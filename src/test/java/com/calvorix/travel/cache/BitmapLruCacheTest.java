/*
 * Checks BitmapLruCache, which stores bitmaps by URL and measures its size in kilobytes of pixel
 * data. One test uses a private 1024 KB cache, and the other uses the app-wide cache from
 * NetworkManager.getImageCache, filled past its capacity.
 */
package com.calvorix.travel.cache;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BitmapLruCacheTest {

    @Test
    public void keepsImagesByUrlAndEvictsThem() {
        // The capacity is given in kilobytes, matching how size() counts.
        BitmapLruCache cache = new BitmapLruCache(1024);
        Bitmap banner = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        cache.putBitmap("https://img/banner.png", banner);
        assertSame(banner, cache.getBitmap("https://img/banner.png"));
        // A 64×32 ARGB_8888 bitmap holds 64 × 32 × 4 = 8192 bytes, which counts as 8.
        assertEquals(8, cache.size());

        cache.evict("https://img/banner.png");
        assertNull(cache.getBitmap("https://img/banner.png"));
        assertEquals(0, cache.size());
    }

    /** The app's image cache holds 8 MB (sizes in kilobytes): a third 4 MB image evicts the first. */
    @Test
    public void theAppsImageCacheEvictsPastItsCapacity() {
        BitmapLruCache cache = NetworkManager.getImageCache();
        Bitmap first = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        cache.putBitmap("https://img/1.png", first);
        cache.putBitmap("https://img/2.png", Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888));
        cache.putBitmap("https://img/3.png", Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888));
        // Each 1024×1024 ARGB_8888 image is 4096 KB, so three need 12288 KB against 8192; the
        // least recently used one, the first, is evicted.
        assertNull(cache.getBitmap("https://img/1.png"));
        // The two remaining images make 2 × 4096 = 8 × 1024 KB, exactly the capacity.
        assertEquals(8 * 1024, cache.size());
    }
}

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
        BitmapLruCache cache = new BitmapLruCache(0);
        Bitmap banner = Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888);
        cache.putBitmap("https://img/banner.png", banner);
        assertSame(banner, cache.getBitmap("https://img/banner.png"));
        assertEquals(8, cache.size());

        cache.evict("https://img/banner.png");
        assertNull(cache.getBitmap("https://img/banner.png"));
        assertEquals(0, cache.size());
    }
}

/*
 * Resolves color state lists and drawables by resource id. On API 23 and later, color lookup goes
 * straight to the framework. Below that, it checks a cache keyed weakly by Context and then by
 * resource id. On a miss it inflates the XML itself through a.a with the context's theme, and it
 * falls back to ContextCompat when inflation is skipped or fails. The shared lock object guards
 * every read and write of the cache.
 */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatDrawableManager;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

public final class b {
    private static final Object c = new Object();
    /**
     * Weak keys let a Context's cached lists be dropped once the Context is no longer referenced
     * elsewhere.
     */
    private static final WeakHashMap<Context, SparseArray<c>> b = new WeakHashMap<>(0);
    /**
     * One reusable TypedValue per thread, so after a thread's first call, resolving a value needs
     * neither a new allocation nor the lock.
     */
    private static final ThreadLocal<TypedValue> a_3 = new ThreadLocal<>();

    /**
     * Returns a cached entry's a only when its b equals the context's current configuration. A
     * mismatching entry is removed, so the next call inflates again.
     */
    private static ColorStateList d(Context context, int resId) {
        synchronized (c) {
            SparseArray<c> entries = b.get(context);
            if (entries != null && entries.size() > 0) {
                c entry = entries.get(resId);
                if (entry != null) {
                    if (entry.b.equals(context.getResources().getConfiguration())) {
                        return entry.a;
                    }
                    entries.remove(resId);
                }
            }
            return null;
        }
    }

    public static Drawable b(Context context, int resId) {
        return AppCompatDrawableManager.get().getDrawable(context, resId);
    }

    public static ColorStateList a(Context context, int resId) {
        if (Build.VERSION.SDK_INT >= 23) {
            return context.getColorStateList(resId);
        }
        ColorStateList cached = d(context, resId);
        if (cached != null) {
            return cached;
        }
        // Only a successfully inflated list is cached. A null result goes to ContextCompat
        // uncached, so plain color values are resolved afresh on each call.
        ColorStateList inflated = c(context, resId);
        if (inflated != null) {
            synchronized (c) {
                SparseArray<c> entries = b.get(context);
                if (entries == null) {
                    entries = new SparseArray<>();
                    b.put(context, entries);
                }
                entries.append(resId, new c(inflated, context.getResources().getConfiguration()));
                return inflated;
            }
        }
        return ContextCompat.getColorStateList(context, resId);
    }

    private static ColorStateList c(Context context, int resId) {
        Resources r = context.getResources();
        TypedValue value = a_3.get();
        if (value == null) {
            value = new TypedValue();
            a_3.set(value);
        }
        r.getValue(resId, value, true);
        // A value whose type falls in this range is a plain color rather than an XML file, so null
        // sends the caller to the fallback.
        boolean isColorInt = value.type >= 28 && value.type <= 31;
        if (isColorInt) {
            return null;
        }
        r = context.getResources();
        XmlResourceParser parser = r.getXml(resId);
        try {
            return a.a(r, parser, context.getTheme());
        } catch (Exception e) {
            Log.e("AppCompatResources", "Failed to inflate ColorStateList, leaving it to the framework", e);
            return null;
        }
    }
}

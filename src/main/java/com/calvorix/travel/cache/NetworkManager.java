/*
 * Holds the app's shared Volley RequestQueue, bitmap cache and cookie manager as static state.
 * init must run before getRequestQueue, which throws otherwise. init builds the queue on an HTTPS
 * stack whose socket factory trusts the two certificates bundled in assets. It also creates an 8
 * MB bitmap cache and passes it to a Volley ImageLoader, and it installs a CookieManager as the
 * process-wide default cookie handler. getImageCache returns null until init has run.
 */
package com.calvorix.travel.cache;

import android.app.ActivityManager;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.TlsSocketFactory;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * 网络请求配置
 */
public final class NetworkManager {

    private static RequestQueue requestQueue;
    private static BitmapLruCache imageCache;
    private static CookieManager cookieManager;

    /**
     * Builds a socket factory that trusts only the two certificates bundled in assets. Any failure
     * logs a "Cert Error" event and returns a factory that trusts no certificate.
     */
    private static SSLSocketFactory createSslSocketFactory() {
        try {
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            Certificate certificate, certificate2;

            // Each asset stream is closed in a finally block, so it is released even when
            // certificate parsing throws.
            InputStream in = new BufferedInputStream(AppsApplication.getAppContext().getAssets().open("hutchgo_cert.pfx"));
            try {
                certificate = certificateFactory.generateCertificate(in);
            }finally {
                in.close();
            }

            InputStream in2 = new BufferedInputStream(AppsApplication.getAppContext().getAssets().open("hutchgo_push_cert.pfx"));
            try {
                certificate2 = certificateFactory.generateCertificate(in2);
            } finally {
                in2.close();
            }
            // The two certificates need distinct aliases, because setting an entry under an
            // existing alias replaces that entry.
            String aliasKey = "ca";
            String aliasKey2 = "ca2";

            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty key store, so it holds only the two bundled
            // certificates set below.
            keyStore.load(null, null);
            keyStore.setCertificateEntry(aliasKey, certificate);
            keyStore.setCertificateEntry(aliasKey2, certificate2);

            String algorithm = TrustManagerFactory.getDefaultAlgorithm();
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(algorithm);
            // A trust manager initialised from this store accepts only server chains that end at
            // one of these two certificates, not at the system CA list.
            tmf.init(keyStore);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);

            return new TlsSocketFactory(sslContext.getSocketFactory());
        }catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException | KeyManagementException e) {
            AnalyticsTracker.trackFullEvent(AppsApplication.getAppContext(), "Cert Error", "Error", e.getClass().getName() + " " + e.getMessage(), "Landing", null);
        }catch (Exception e) {
            AnalyticsTracker.trackFullEvent(AppsApplication.getAppContext(), "Cert Error", "Error", e.getClass().getName() + " " + e.getMessage(), "Landing", null);
        }
        // This is reached only after an exception. Without the bundled certificates no server is
        // trusted, so HTTPS requests fail rather than run unpinned.
        try {
            SSLContext noTrust = SSLContext.getInstance("TLS");
            noTrust.init(null, new TrustManager[0], null);
            return new TlsSocketFactory(noTrust.getSocketFactory());
        } catch (NoSuchAlgorithmException | KeyManagementException e) {
            // If even the empty TLS context can't be built, there is no socket factory to return,
            // so this fails with an unchecked exception.
            throw new IllegalStateException(e);
        }
    }

    public static void init(Context context) {
        // The HurlStack gets no URL rewriter (null) plus the pinned factory, so HTTPS requests
        // sent through this queue use that factory.
        requestQueue = Volley.newRequestQueue(context, new HurlStack(null, createSslSocketFactory()));
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memory = manager.getMemoryClass();
        // BitmapLruCache.sizeOf counts in kilobytes, so 8 * 1024 gives a capacity of 8192 KB,
        // which is 8 MB.
        imageCache = new BitmapLruCache(8 * 1024);
        new ImageLoader(requestQueue, imageCache);

        cookieManager = new CookieManager();
        // HurlStack uses HttpURLConnection, which consults the default CookieHandler. Installing
        // the manager here lets cookies be stored and sent across requests.
        CookieHandler.setDefault(cookieManager);
    }

    public static RequestQueue getRequestQueue() {
        if (requestQueue != null) {
            return requestQueue;
        }else {
            throw  new IllegalStateException("RequestQueue not initialized");
        }
    }

    public static BitmapLruCache getImageCache() {
        return imageCache;
    }

}

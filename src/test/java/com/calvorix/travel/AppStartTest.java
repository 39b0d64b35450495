/*
 * Each test launches LandingFragmentActivity against the stub server that AppTest starts on port
 * 8089. It then runs the main looper until the expected fragment or dialog appears, with runUntil
 * giving up after 30 s of app time. One test raises the server's reported Android version. Another
 * stops the server to reach the error screen and restarts it before retrying.
 */
package com.calvorix.travel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvorix.travel.dialog.UpdateDialog;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.fragment.FlightSearchFragment;
import com.calvorix.travel.fragment.LandingFragment;
import com.calvorix.travel.stub.StubServer;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: from LandingFragmentActivity through the opening screen to the landing screen,
 * with the server stand-in on this machine. Also the start command: it leaves a screenshot of
 * the screen reached in target/start-screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {
    @Test
    public void startReachesTheLandingScreen() throws Exception {
        launch();
        assertTrue(runUntil(() -> current() instanceof LandingFragment));
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.menu_container));
        // Draws the whole decor view into a bitmap; native graphics mode makes this yield real
        // pixels.
        screenshot(activity.getWindow().getDecorView().getRootView(), "target/start-screen.png");
    }

    /** The landing rows: Flights opens the flight search form; Honeymoon (hk) opens the page the server names. */
    @Test
    public void landingRowsOpenTheirScreens() throws Exception {
        // -1 taps the last landing row, which starts a view intent instead of showing a fragment.
        RecyclerView rows = openLandingRow(-1);
        assertTrue(runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("/web/honeymoon/hk", page.getData().getPath());
        assertEquals("A", page.getData().getQueryParameter("type"));

        // The same list is reused for the Flights row at position 0, without a relaunch.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertTrue(runUntil(() -> current() instanceof FlightSearchFragment));
    }

    @Test
    public void aNewerVersionOnTheServerBlocksTheApp() throws Exception {
        server.setAndroidVersion("99.0");
        launch();
        assertTrue(runUntil(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog));
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        // Still showing after dismiss and a looper pass, so the update dialog cannot be closed and
        // the landing screen never follows.
        assertTrue(dialog.isShowing());
        assertFalse(current() instanceof LandingFragment);
    }

    @Test
    public void withTheServerDownTheErrorScreenOffersARetry() throws Exception {
        server.stop();
        // Cleared so that stopServer does not stop this server a second time.
        server = null;
        launch();
        assertTrue(runUntil(() -> current() instanceof ErrorFragment));
        View retry = current().getView().findViewById(R.id.btn_try);
        assertNotNull(retry);
        // A new server on the same port is started before the retry tap, so the retried start can
        // reach it.
        server = new StubServer().start(8089);
        retry.performClick();
        assertTrue(runUntil(() -> current() instanceof LandingFragment));
    }

    private static void screenshot(View root, String path) throws Exception {
        // Bitmap.createBitmap rejects a zero size, so a view that was never laid out still gives a
        // 1x1 picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        // Creates the target folder when it does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

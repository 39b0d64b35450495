package com.calvorix.travel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.fragment.LandingFragment;
import com.calvorix.travel.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Shared by the job tests: the server stand-in on this machine and the app launched from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected LandingFragmentActivity activity;
    private ActivityController<LandingFragmentActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(8089);
    }

    @After
    public void stopServer() {
        // the app's fragments stay registered on the app-wide EventBus until the activity goes
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    protected LandingFragmentActivity launch() {
        // Android starts the manifest's content providers with the app; Robolectric leaves that to
        // the test. The Facebook SDK initialises itself in its provider.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.calvorix.travel.FacebookInitProvider");
        controller = Robolectric.buildActivity(LandingFragmentActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** Runs the main looper, letting time pass, until the condition holds or 30 s of app time. */
    protected static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(runUntil(condition));
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected <T extends View> T view(int id) {
        return current().getView().findViewById(id);
    }

    /** From the start to the landing screen, then the landing row at the position (0 Flights). */
    protected RecyclerView openLandingRow(int position) throws InterruptedException {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        RecyclerView rows = view(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(position < 0 ? rows.getAdapter().getItemCount() + position : position).itemView.performClick();
        return rows;
    }

    protected void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

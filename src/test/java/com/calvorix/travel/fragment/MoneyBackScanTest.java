/*
 * Tests the MoneyBack barcode scanner opened from a flight checkout row. openScanner grants the
 * camera, reaches the checkout, taps the row's camera button and builds the started scan activity
 * from its intent, then signals the preview surface. showBarcode draws a Code 128 barcode into an
 * NV21 preview frame shaped like the camera's and hands it to ShadowCamera's preview callback. A
 * valid number finishes the scanner with result code 3001 and the text under "result", which is
 * fed back to the checkout; an invalid one leaves the scanner open with a toast.
 */
package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceView;
import android.widget.EditText;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.MoneyBackScanActivity;
import com.calvorix.travel.adatper.MoneyBackViewHolder;
import com.fenletro.app.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

/** The MoneyBack scanner (a checkout row): a barcode in a camera frame fills the checkout's MoneyBack field. */
public class MoneyBackScanTest extends FlightTest {

    /** From a flight checkout, the MoneyBack camera button: the scanner started for a result, its surface ready. */
    private MoneyBackScanActivity openScanner() throws Exception {
        // The camera permission is granted on the shadow application before the scanner is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        reachCheckout();
        holders(MoneyBackViewHolder.class).get(0).itemView.findViewById(R.id.tvCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The started intent is read from the checkout activity, which launched the scanner for a
        // result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // the fragment asks for request code 3000, which the support library tags with the fragment
        assertEquals(3000, started.requestCode & 0xffff);
        // setup() takes the scanner through create, start and resume before it is returned.
        MoneyBackScanActivity scanner = Robolectric.buildActivity(MoneyBackScanActivity.class, started.intent).setup().get();
        // the device creates the preview surface
        scanner.surfaceCreated(((SurfaceView) scanner.findViewById(R.id.preview_view1)).getHolder());
        return scanner;
    }

    /** A preview frame (NV21) of the camera's size showing a Code 128 barcode of the text, as the device hands it over. */
    private static void showBarcode(String text) throws Exception {
        // The camera is a private field of the CameraManager singleton, read by reflection to get
        // its preview size and its shadow.
        java.lang.reflect.Field field = CameraManager.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(CameraManager.get());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // the phone is held upright: the sensor's frame shows the barcode turned a quarter
        // (the app turns each frame back before decoding)
        BitMatrix bars = new MultiFormatWriter().encode(text, BarcodeFormat.CODE_128, size.height * 3 / 4, size.width / 2);
        // NV21 is a full luma plane plus a half-size chroma plane, so 640 by 480 gives 460800
        // bytes, all filled white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 0xFF);
        // Centres the barcode in the upright image: for 640 by 480, left is (480 − 360) / 2 = 60
        // and top is (640 − 320) / 2 = 160.
        int left = (size.height - bars.getWidth()) / 2;
        int top = (size.width - bars.getHeight()) / 2;
        for (int row = 0; row < bars.getHeight(); row++) {
            for (int col = 0; col < bars.getWidth(); col++) {
                // An upright point (x, y) with x = left + col and y = top + row is stored at
                // sensor row size.height − 1 − x and column y; for 640 by 480, x runs 60 to 419,
                // so sensor rows stay between 60 and 419.
                if (bars.get(col, row)) frame[(size.height - 1 - (left + col)) * size.width + top + row] = 0;
            }
        }
        ((ShadowCamera) Shadow.extract(camera)).invokePreviewCallback(frame);
    }

    @Test
    public void aScannedMoneyBackNumberFillsTheCheckoutField() throws Exception {
        MoneyBackScanActivity scanner = openScanner();
        // Each poll sends a fresh frame until the scanner finishes, so decoding is retried;
        // checked exceptions are rethrown as AssertionError because the condition cannot throw
        // them.
        waitFor(() -> { try { showBarcode("53123456789"); } catch (Exception e) { throw new AssertionError(e); } return scanner.isFinishing(); });
        assertEquals(3001, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("53123456789", result.getStringExtra("result"));
        // The scanner's result is handed back to the checkout activity as the answer to the intent
        // that started it.
        shadowOf(activity).receiveResult(scanner.getIntent(), 3001, result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("53123456789", ((EditText) holders(MoneyBackViewHolder.class).get(0).itemView.findViewById(R.id.etMoneyBack)).getText().toString());
    }

    @Test
    public void anInvalidNumberIsRefused() throws Exception {
        MoneyBackScanActivity scanner = openScanner();
        // Frames keep coming until the invalid-number toast appears; the scanner must still be
        // open afterwards.
        waitFor(() -> { try { showBarcode("12345678"); } catch (Exception e) { throw new AssertionError(e); }
            return LanguageHelper.getLocalizedString("checkout_error_moneyback_invalid", scanner).equals(ShadowToast.getTextOfLatestToast()); });
        assertFalse(scanner.isFinishing());
    }
}

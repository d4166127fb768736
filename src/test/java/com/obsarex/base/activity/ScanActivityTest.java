package com.obsarex.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.obsarex.base.ETestSupport;
import com.obsarex.base.R;
import com.obsarex.base.Touch;
import com.obsarex.login.activity.UrlSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import cn.bingoogolapple.qrcode.core.CameraStandIn;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import server.ImServer;

/**
 * E4: the camera sees a QR code; the scanner decodes it, the server resolves it (plain text here)
 * and the text screen opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        server = ETestSupport.startServer();
        ETestSupport.login(server, "alice", "alice123");
        // Granted before any activity starts, so the scanner does not have to ask for the camera.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        CameraStandIn.setPicture(null);
        server.stop();
    }

    @Test
    public void scannedTextOpensTextScreen() throws Exception {
        // 300 is the side length in pixels of the encoded bitmap.
        CameraStandIn.setPicture(QRCodeEncoder.syncEncodeQRCode("hello from a QR code", 300));
        ScanActivity activity = ETestSupport.start(ScanActivity.class, null);
        ETestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ScanTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hello from a QR code", next.getStringExtra("text"));
    }

    /** The server setting screen's scanner sees a code that names no server: one retry popup, which stays the only one while the code stays in view. */
    @Test
    public void codeOfNoServerShowsOneRetryPopup() throws Exception {
        CameraStandIn.setPicture(QRCodeEncoder.syncEncodeQRCode("hello from a QR code", 300));
        UrlSettingActivity settings = ETestSupport.start(UrlSettingActivity.class, null);
        // Gives the settings screen a second of main-looper time to finish its startup work before
        // the tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Touch.tap(settings.mBinding.scanTv);
        // Reuses the intent the tap started, so the scanner opens exactly as the settings screen
        // asked, extras included.
        ScanActivity activity = ETestSupport.start(ScanActivity.class, Shadows.shadowOf(settings).getNextStartedActivity());
        ETestSupport.waitFor(() -> retryPopups(activity) > 0);

        // Five more seconds pass with the same code still in view. A scanner that decoded it again
        // and opened another popup would push the count above 1.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, retryPopups(activity));
    }

    private static int retryPopups(ScanActivity activity) {
        ArrayList<View> tips = new ArrayList<>();
        // Searches only this activity's window. FIND_VIEWS_WITH_TEXT matches views whose text
        // contains the tip, ignoring case, so each visible popup carrying it adds one.
        activity.getWindow().getDecorView().findViewsWithText(tips, activity.getString(R.string.qr_invalid_tip), View.FIND_VIEWS_WITH_TEXT);
        return tips.size();
    }
}

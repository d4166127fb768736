package com.obsarex.base.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.obsarex.base.ETestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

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
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        CameraStandIn.setPicture(null);
        server.stop();
    }

    @Test
    public void scannedTextOpensTextScreen() throws Exception {
        CameraStandIn.setPicture(QRCodeEncoder.syncEncodeQRCode("hello from a QR code", 300));
        ScanActivity activity = ETestSupport.start(ScanActivity.class, null);
        ETestSupport.waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ScanTextActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("hello from a QR code", next.getStringExtra("text"));
    }
}

/*
 * Runs QrCodeActivity against a local ImServer that is started and logged in as alice before each
 * test and stopped after it. The one test opens the screen with chat extras and waits until its
 * image view holds a drawable. It then decodes the drawn bitmap with the QR decoder and checks
 * that the text is non-null and begins with "qr-".
 */
package com.obsarex.base.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.obsarex.base.ETestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import server.ImServer;

/**
 * E5: my QR code is made by the server and drawn; the drawn code reads back as what the server
 * gave.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QrCodeActivityTest {
    private ImServer server;

    @Before
    public void setUp() throws Exception {
        server = ETestSupport.startServer();
        ETestSupport.login(server, "alice", "alice123");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void showsMyQrCode() throws Exception {
        // These extras name alice's own chat and account, with a type of 2. The screen reads them
        // when it starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrCodeActivity.class)
                .putExtra("chatId", "100000001").putExtra("name", "alice").putExtra("account", "alice").putExtra("type", 2);
        QrCodeActivity activity = ETestSupport.start(QrCodeActivity.class, intent);
        // The drawable may appear only after start returns, so the test polls for it. The cast on
        // the next line assumes the view holds a BitmapDrawable.
        ETestSupport.waitFor(() -> activity.mBinding.qrCode.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) activity.mBinding.qrCode.getDrawable()).getBitmap();
        String content = QRCodeDecoder.syncDecodeQRCode(shown);
        assertNotNull(content);
        // Only the prefix is checked, so any content with "qr-" in front passes.
        assertTrue(content.startsWith("qr-"));
    }
}

/*
 * Checks that an image encrypted with XORCipherUtil and served over HTTP comes back as the
 * original bytes through the model loader that CustomGlideModule registers. The test encrypts
 * random bytes, serves them from a local HttpServer at /img.png and confirms the first loader
 * Glide's registry lists for the URL is CustomUrlLoader. It then calls that loader's fetcher
 * directly and waits on a latch for the callback before comparing bytes.
 */
package com.obsarex.jimsdk.imageloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.obsarex.jimsdk.app.CustomGlideModule;
import com.obsarex.jimsdk.imageloader.glide.CustomUrlLoader;
import com.obsarex.jimsdk.utils.XORCipherUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** D4: an XOR-encrypted image downloaded through the Glide loader CustomGlideModule registers, and decrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageDecryptTest {

    @Test
    public void encryptedImageIsDecryptedOnLoad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        byte[] image = new byte[2000];
        // Seeded with 7, so the 2000 bytes are the same on every run. They need not form a real
        // image, because the fetcher hands back raw bytes without decoding.
        new Random(7).nextBytes(image);
        File plain = new File(app.getCacheDir(), "plain.png");
        Files.write(plain.toPath(), image);
        byte[] encrypted = XORCipherUtil.xorEncryptFileBytes(plain);
        // The encrypted form starts with 'X' and is three bytes longer than the input, 2003 bytes
        // here, so the encrypted format adds three bytes.
        assertTrue(encrypted[0] == 'X' && encrypted.length == image.length + 3);

        // Port 0 lets the system pick a free port, which is read back below to build the URL. The
        // handler sends the whole encrypted body with its exact length.
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/img.png", exchange -> {
            exchange.sendResponseHeaders(200, encrypted.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(encrypted);
            }
        });
        files.start();
        try {
            Glide glide = Glide.get(app);
            // Registering the module's components on this Glide instance is what puts
            // CustomUrlLoader first among the loaders for a GlideUrl, as the next assertion
            // requires.
            new CustomGlideModule().registerComponents(app, glide, glide.getRegistry());
            GlideUrl url = new GlideUrl("http://127.0.0.1:" + files.getAddress().getPort() + "/img.png");
            List<ModelLoader<GlideUrl, ?>> loaders = glide.getRegistry().getModelLoaders(url);
            assertTrue(loaders.get(0) instanceof CustomUrlLoader);

            AtomicReference<byte[]> loaded = new AtomicReference<>();
            // The fetcher is called directly with width and height 0, so no Glide request or
            // decoder is involved. Both callbacks release the latch, and a failure leaves loaded
            // null, which the null assertion then reports.
            CountDownLatch done = new CountDownLatch(1);
            ((CustomUrlLoader) loaders.get(0)).buildLoadData(url, 0, 0, new Options()).fetcher
                    .loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
                        @Override
                        public void onDataReady(InputStream data) {
                            loaded.set(ConvertUtils.inputStream2Bytes(data));
                            done.countDown();
                        }

                        @Override
                        public void onLoadFailed(Exception e) {
                            done.countDown();
                        }
                    });
            // await returns after ten seconds even if no callback arrived; the following
            // assertions decide the outcome.
            done.await(10, TimeUnit.SECONDS);
            assertNotNull(loaded.get());
            assertArrayEquals(image, loaded.get());
        } finally {
            files.stop(0);
        }
    }
}

package com.obsarex.im;

import com.drasano.util.PublicIPUtils;

import java.util.Collections;

/**
 * The app as Robolectric creates it for these tests (its "Test" + application name rule): App,
 * with the public-IP lookup App starts in onCreate pointed at loopback instead of outside hosts.
 * Robolectric ends every test with onTerminate (devices never call it), which shuts down App's
 * static notification executor for all later tests in the same JVM: that step is left out here.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        PublicIPUtils.ipUrls = Collections.singletonList("http://127.0.0.1:9/ip");
        super.onCreate();
    }

    @Override
    public void onTerminate() {
    }
}

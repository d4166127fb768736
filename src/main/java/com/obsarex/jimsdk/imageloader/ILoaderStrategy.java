/*
 * The operations an image-loading backend provides to ImageLoader and LoaderOptions.
 */
package com.obsarex.jimsdk.imageloader;

import android.content.Context;

public interface ILoaderStrategy {

    void load(LoaderOptions options);

    void release();

    void pause(Context context);

    void resume(Context context);

    void clearMemory(Context context);
}

/*
 * Turns a Builder's settings into one DisplayImageOptions, read once in the constructor, so
 * changing the builder afterwards leaves displayOptions as it was. Only the memory cache, disk
 * cache and bitmap config are carried over.
 */
package imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * A sticker's settings for Universal Image Loader, kept as the display options it loads with.
 */
public final class ImageLoader {
    public final DisplayImageOptions displayOptions;

    public ImageLoader(Builder builder) {
        this.displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(builder.cacheInMemory)
                .cacheOnDisk(builder.cacheOnDisk)
                .bitmapConfig(builder.bitmapConfig)
                .build();
    }

    public static final class Builder {
        // crossFade, circleCrop and threadCount have no display option of their own: the
        // displayer is one per load and the thread pool belongs to the loader's configuration.
        public boolean cacheInMemory, cacheOnDisk, crossFade, circleCrop;
        public int threadCount;
        /**
         * ARGB_8888 unless setBitmapConfig picks another, such as RGB_565 at half the bytes per
         * pixel.
         */
        public Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

        public void setBitmapConfig(Bitmap.Config bitmapConfig) {
            this.bitmapConfig = bitmapConfig;
        }
    }
}

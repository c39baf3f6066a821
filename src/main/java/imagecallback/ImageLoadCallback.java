/*
 * Adapts Universal Image Loader's ImageLoadingListener to shorter callbacks. Implementers write
 * only the four project methods, and the default methods forward each loader event to its
 * counterpart.
 */
package imagecallback;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The project's load callback; the image loader's own events reach its four methods.
 */
public interface ImageLoadCallback extends ImageLoadingListener {
    void onLoadStarted();

    void onLoadCancelled();

    void onBitmapLoaded(Bitmap bitmap);

    void onLoadFailed();

    @Override
    default void onLoadingStarted(String imageUri, View view) {
        onLoadStarted();
    }

    @Override
    default void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        onLoadFailed();
    }

    @Override
    default void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        onBitmapLoaded(loadedImage);
    }

    @Override
    default void onLoadingCancelled(String imageUri, View view) {
        onLoadCancelled();
    }
}

/*
 * Image-load callback that stores a loaded bitmap in the sticker's bitmap field without changing
 * its image view. The start, cancel and failure callbacks do nothing.
 */
package sticker;

import android.graphics.Bitmap;

import imagecallback.ImageLoadCallback;

public final class StickerBitmapListener implements ImageLoadCallback {
  public final StickerView sticker;

  public StickerBitmapListener(StickerView sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onLoadStarted() {}

  @Override
  public void onLoadCancelled() {}

  @Override
  public void onBitmapLoaded(Bitmap bitmap) {
    sticker.bitmap = bitmap;
  }

  @Override
  public void onLoadFailed() {}
}

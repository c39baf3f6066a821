/*
 * On click, finds the sticker's parent RelativeLayout, performs a click on it, and removes the
 * sticker's root view from it.
 */
package sticker;

import android.view.View;
import android.widget.RelativeLayout;

public final class DeleteClickListener implements View.OnClickListener {
  public final StickerBase sticker;

  public DeleteClickListener(StickerBase sticker) {
    this.sticker = sticker;
  }

  @Override
  public void onClick(View v) {
    sticker.parentLayout = (RelativeLayout) sticker.getParent();
    sticker.parentLayout.performClick();
    sticker.parentLayout.removeView(sticker.root);
  }
}

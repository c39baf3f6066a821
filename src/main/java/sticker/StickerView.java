/*
 * A movable, resizable, rotatable and recolourable clip-art sticker. The constructor reads the
 * screen size, inflates the sticker layout into this view, sizes it to a sixth of the screen, and
 * attaches the move, resize, rotate and delete listeners. These listeners all act on root, which
 * is this view, and on the screen size stored here. setBitmap shows an image at a third of the
 * screen, and setColor tints it through a colour matrix.
 */
package sticker;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.Telmera.GhostCameraPro.EditorActivity;
import com.Telmera.GhostCameraPro.R;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import imageloader.ImageLoader;

public final class StickerView extends StickerBase {
    public ImageLoader imageLoader;
    public DisplayImageOptions displayOptions;
    public ImageView imageView;
    public Bitmap bitmap;

    public StickerView(EditorActivity editorActivity) {
        super(editorActivity);

        ImageLoader.Builder builder = new ImageLoader.Builder();

        // Image-loader options. Only displayOptions is kept from the loader after it is built.
        builder.cacheInMemory = true;
        builder.cacheOnDisk = true;
        builder.crossFade = true;
        builder.circleCrop = true;
        builder.threadCount = 4;
        builder.setBitmapConfig(Bitmap.Config.ARGB_8888);

        this.imageLoader = new ImageLoader(builder);
        this.displayOptions = this.imageLoader.displayOptions;

        Display display = ((WindowManager) editorActivity.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        // The resize listener uses these to keep the width and height between one eighth and seven
        // eighths of the screen.
        this.screenWidth = point.x;
        this.screenHeight = point.y;
        // Pointing root at this view makes the listeners move, resize and rotate the sticker
        // itself.
        this.root = this;
        this.downX = 0;
        this.downY = 0;
        this.centerX = 0;
        this.centerY = 0;

        ((LayoutInflater) editorActivity.getSystemService("layout_inflater")).inflate(R.layout.sticker_clipart, this, true);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth / 6, this.screenHeight / 6);
        this.root.setLayoutParams(layoutParams);

        this.imageView = (ImageView) this.findViewById(R.id.image);
        // The tag holds the current tint colour, and 0 means none has been set.
        this.imageView.setTag(0);
        this.closeButton = (Button) this.findViewById(R.id.close);
        this.rotateButton = (Button) this.findViewById(R.id.rotate);
        this.zoomButton = (Button) this.findViewById(R.id.zoom);
        this.outlineButton = (Button) this.findViewById(R.id.outring);
        // The image moves the sticker, and each button gets its own action.
        this.imageView.setOnTouchListener(new MoveTouchListener(this));
        this.zoomButton.setOnTouchListener(new ResizeTouchListener(this));
        this.rotateButton.setOnTouchListener(new RotateTouchListener(this));
        this.closeButton.setOnClickListener(new DeleteClickListener(this));
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;

        // New layout params start with zero margins, so showing a bitmap also resets any position
        // set by dragging.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.screenWidth / 3, this.screenHeight / 3);
        this.imageView.setImageBitmap(bitmap);
        this.root.setLayoutParams(layoutParams);
        this.root.invalidate();
    }

    public void setColor(int color) {
        this.imageView.getDrawable().setColorFilter(null);
        // Each output RGB channel is 0.33 times (R+G+B) plus the chosen colour's channel, and
        // alpha is unchanged. For example, grey 100,100,100 tinted with 200,0,0 gives 299, 99 and
        // 99, and the 299 is clamped to 255.
        float[] colorMatrix = new float[]{0.33F, 0.33F, 0.33F, 0.0F, (float) Color.red(color), 0.33F, 0.33F, 0.33F, 0.0F, (float) Color.green(color), 0.33F, 0.33F, 0.33F, 0.0F, (float) Color.blue(color), 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        ColorMatrixColorFilter cf = new ColorMatrixColorFilter(colorMatrix);
        this.imageView.getDrawable().setColorFilter(cf);
        // Records the applied colour on the image view, replacing the initial tag of 0.
        this.imageView.setTag(color);
    }
}

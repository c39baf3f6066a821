// Stand-in for GPUImage's GPUImageView, which renders through GL (not available here): a
// FrameLayout showing the filtered image in an ImageView. A GPUImageLookupFilter's 512x512 lookup
// table (8x8 tiles of 64x64) is applied on the CPU at the filter's intensity.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.reflect.Field;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap image;
    private Bitmap rendered;
    private GPUImageFilter filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        rendered = image;
        // Only a GPUImageLookupFilter that has a lookup bitmap changes the pixels here; any other
        // filter leaves the image shown unchanged, unlike GPUImage, which runs every filter's
        // shader.
        if (filter instanceof GPUImageLookupFilter && ((GPUImageLookupFilter) filter).getBitmap() != null) {
            rendered = applyLookup((GPUImageLookupFilter) filter);
        }
        imageView.setImageBitmap(rendered);
    }

    /** The image as the current filter renders it. */
    public Bitmap capture() throws InterruptedException {
        // This gives the image at its own pixel size without waiting on a render thread, unlike
        // GPUImage, whose capture gives the image at the size it is displayed.
        requestRender();
        return rendered;
    }

    private Bitmap applyLookup(GPUImageLookupFilter lookupFilter) {
        int[] table = new int[512 * 512];
        lookupFilter.getBitmap().getPixels(table, 0, 512, 0, 0, 512, 512);
        float intensity;
        try {
            // The intensity the filter would hand to its shader.
            Field field = GPUImageLookupFilter.class.getDeclaredField("intensity");
            field.setAccessible(true);
            intensity = field.getFloat(lookupFilter);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int p = 0; p < pixels.length; p++) {
            pixels[p] = lookup(table, pixels[p], intensity);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private static int lookup(int[] table, int color, float intensity) {
        int r = color >> 16 & 255, g = color >> 8 & 255, b = color & 255;
        // Blue picks the tile, mixing the two neighbouring tiles by its fraction.
        float blue = b * 63 / 255.0f;
        int tile1 = (int) blue;
        int tile2 = Math.min(tile1 + 1, 63);
        float fraction = blue - tile1;
        // Red and green pick the cell within the tile.
        int cellX = Math.round(r * 63 / 255.0f);
        int cellY = Math.round(g * 63 / 255.0f);
        int c1 = table[(tile1 / 8 * 64 + cellY) * 512 + tile1 % 8 * 64 + cellX];
        int c2 = table[(tile2 / 8 * 64 + cellY) * 512 + tile2 % 8 * 64 + cellX];
        int result = color & 0xFF000000;
        for (int shift = 0; shift <= 16; shift += 8) {
            float mapped = (c1 >> shift & 255) * (1 - fraction) + (c2 >> shift & 255) * fraction;
            float original = color >> shift & 255;
            result |= Math.round(original + (mapped - original) * intensity) << shift;
        }
        return result;
    }
}

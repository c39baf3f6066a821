// Stand-in for GPUImage's lookup filter (GL shader), under the name the editor uses: the same
// 512x512 lookup table (8x8 tiles of 64x64) applied on the CPU.
package r4;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class q_2 {
    /** The lookup bitmap. */
    public Bitmap o;
    /** The table's pixels, handed over by y_2 before the next draw (GL: the texture upload). */
    public int[] table;
    /** How far the result moves from the original toward the table's colour, 0..1. */
    public float intensity = 1.0f;
    private final ArrayList<Runnable> pending = new ArrayList<>();

    /** Queues a runnable to run before the next draw. */
    public void i(Runnable runnable) {
        pending.add(runnable);
    }

    /** Draws: runs the queued runnables, then returns the image passed through the table. */
    public Bitmap apply(Bitmap image) {
        for (Runnable runnable : pending) {
            runnable.run();
        }
        pending.clear();
        if (table == null) {
            return image;
        }
        Bitmap result = image.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth();
        int height = result.getHeight();
        int[] pixels = new int[width * height];
        result.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int p = 0; p < pixels.length; p++) {
            pixels[p] = lookup(pixels[p]);
        }
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    private int lookup(int color) {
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

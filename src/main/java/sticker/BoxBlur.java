/*
 * Blurs a bitmap with a sliding-window box filter on ARGB pixels. Each pass averages a row and
 * writes it out transposed. Two passes with width and height swapped therefore blur both
 * directions and bring the image back to its original orientation.
 */
package sticker;

import android.graphics.Bitmap;

public final class BoxBlur {
    // Horizontal box blur pass that writes its result transposed.
    public static void blurPass(int width, int height, int radius, int[] inPixels, int[] outPixels) {
        int pixelOffset = width - 1;
        // Lookup table from a channel sum to its average. The largest sum is 255*(2r+1), which
        // fits the table. For r=50, the divisor is 101, the table has 25856 entries, and the
        // largest sum is 25755.
        int[] sTable = new int[256 * (radius * 2 + 1)];

        for (int i = 0, s = radius * 2 + 1; i < sTable.length; i++) {
            sTable[i] = i / s;
        }

        for (int pixel = 0, y = 0; y < height; y++) {
            int blueSum = 0, redSum = 0, alphaSum = 0, greenSum = 0;

            for (int x = -radius; x <= radius; x++) {
                // Window positions outside the row reuse the nearest edge pixel, so the first and
                // last pixels are weighted more.
                int argb = inPixels[pixel + (x < 0 ? 0 : x > pixelOffset ? pixelOffset : x)];
                alphaSum += argb >> 24 & 255;
                redSum += argb >> 16 & 255;
                greenSum += argb >> 8 & 255;
                blueSum += argb & 255;
            }

            // The output index starts at y and steps by height, so row y of the input becomes
            // column y of a height-by-width output.
            for (int column = y, x = 0; x < width; column += height, x++) {
                outPixels[column] = sTable[alphaSum] << 24 | sTable[redSum] << 16 | sTable[greenSum] << 8 | sTable[blueSum];

                // The window moves one pixel right: the pixel at x+r+1 enters and the pixel at x-r
                // leaves. Both are clamped to the row.
                int right1 = x + radius + 1;
                if (right1 > pixelOffset) {
                    right1 = pixelOffset;
                }

                int left1 = x - radius;
                if (left1 < 0) {
                    left1 = 0;
                }

                int addedPixel = inPixels[pixel + right1];
                int removedPixel = inPixels[pixel + left1];
                int alphaDelta = (addedPixel >> 24 & 255) - (removedPixel >> 24 & 255);
                // The subtraction runs before the shift, so the signed difference of the masked
                // channels is shifted down as one value.
                int redDelta = (addedPixel & 16711680) - (removedPixel & 16711680) >> 16;
                int greenDelta = (addedPixel & 65280) - (removedPixel & 65280) >> 8;
                int blueDelta = (addedPixel & 255) - (removedPixel & 255);
                alphaSum += alphaDelta;
                redSum += redDelta;
                greenSum += greenDelta;
                blueSum += blueDelta;
            }

            pixel += width;
        }
    }

    public static Bitmap blurBitmap(Bitmap bitmap) {
        // Fixed at one pass with radius 50, whatever the bitmap's size.
        int pass = 1;
        int radius = 50;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int size = width * height;
        int[] inPixels = new int[size];
        int[] outPixels = new int[size];
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.getPixels(inPixels, 0, width, 0, 0, width, height);

        for (int i = 0; i < pass; i++) {
            BoxBlur.blurPass(width, height, radius, inPixels, outPixels);
            // Swapping the dimensions blurs the transposed image's rows, which are the original
            // columns. The result is written back into inPixels upright.
            BoxBlur.blurPass(height, width, radius, outPixels, inPixels);
        }

        result.setPixels(inPixels, 0, width, 0, 0, width, height);
        return result;
    }
}

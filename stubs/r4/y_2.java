// Stand-in for GPUImage's runnable that loads the lookup filter's bitmap into its texture before
// the next draw: here it hands the table's pixels to the filter.
package r4;

import android.graphics.Bitmap;

public final class y_2 implements Runnable {
    private final q_2 filter;
    private final Bitmap lookup;

    public y_2(q_2 filter, Bitmap lookup) {
        this.filter = filter;
        this.lookup = lookup;
    }

    @Override
    public void run() {
        int[] table = new int[512 * 512];
        lookup.getPixels(table, 0, 512, 0, 0, 512, 512);
        filter.table = table;
    }
}

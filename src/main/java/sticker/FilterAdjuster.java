/*
 * Wraps a GPUImage lookup filter in an Adjuster that maps a 0..100 percentage to the filter's
 * intensity.
 */
package sticker;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * Adjusts a lookup filter from the editor's 0..100 slider.
 */
public class FilterAdjuster {
    public Adjuster adjuster;

    public FilterAdjuster(GPUImageLookupFilter filter) {
        this.adjuster = new Adjuster(filter);
    }

    public static class Adjuster {
        private final GPUImageLookupFilter filter;

        public Adjuster(GPUImageLookupFilter filter) {
            this.filter = filter;
        }

        /** Sets the filter's intensity to percentage / 100. */
        public void adjust(int percentage) {
            // Uses floating-point division, so 75 gives 0.75; values outside 0..100 are passed on
            // unclamped.
            filter.setIntensity(percentage / 100.0f);
        }
    }
}

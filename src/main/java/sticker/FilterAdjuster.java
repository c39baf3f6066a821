package sticker;

import r4.q_2;

/**
 * Adjusts a lookup filter from the editor's 0..100 slider.
 */
public class FilterAdjuster {
    public Adjuster adjuster;

    public FilterAdjuster(q_2 filter) {
        this.adjuster = new Adjuster(filter);
    }

    public static class Adjuster {
        private final q_2 filter;

        public Adjuster(q_2 filter) {
            this.filter = filter;
        }

        /** Sets the filter's intensity to percentage / 100. */
        public void adjust(int percentage) {
            filter.intensity = percentage / 100.0f;
        }
    }
}

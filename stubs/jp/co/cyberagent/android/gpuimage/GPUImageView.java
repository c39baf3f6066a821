// Stand-in for GPUImage's GPUImageView, which renders through GL (not available here): a
// FrameLayout showing the filtered image in an ImageView, the filter computed on the CPU.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import r4.q_2;

public class GPUImageView extends FrameLayout {
    private final ImageView imageView;
    private Bitmap image;
    private Bitmap rendered;
    private q_2 filter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        requestRender();
    }

    public void setFilter(q_2 filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        rendered = filter == null ? image : filter.apply(image);
        imageView.setImageBitmap(rendered);
    }

    /** The image as the current filter renders it. */
    public Bitmap capture() throws InterruptedException {
        requestRender();
        return rendered;
    }
}

/*
 * Tests the editor's filter, crop, blur, mosaic and brush tools by driving its views the way a
 * user would. Each test opens the editor on a generated photo of coloured blocks. Small helpers
 * click, tap list items, and send a four-event drag, each followed by 300 ms of main-looper time
 * so posted work finishes. The tests compare pixels of the shown bitmap, the tool views, and
 * captures against the photo before each step.
 */
package com.Telmera.GhostCameraPro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import java.time.Duration;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditorEffectsTest {
    private EditorActivity a;

    @Before
    public void open() throws Exception {
        // A photo of random 4x4 blocks, so blur and cells change it everywhere.
        Bitmap photo = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
        // The fixed seed gives the same blocks on every run. Setting the top byte makes every
        // colour opaque, so alpha never varies.
        Random random = new Random(1);
        for (int y = 0; y < 320; y += 4) {
            for (int x = 0; x < 180; x += 4) {
                int c = random.nextInt() | 0xFF000000;
                // The index i covers one 4 × 4 block, with i % 4 as the column and i / 4 as the
                // row. Because 180 and 320 are multiples of 4, no block crosses the edge.
                for (int i = 0; i < 16; i++) {
                    photo.setPixel(x + i % 4, y + i / 4, c);
                }
            }
        }
        a = EditorTest.openWith(photo);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static void drag(View view, float x0, float y0, float x1, float y1) {
        // All four events share the same down time and are 10 ms apart. The middle move gives the
        // view a path with a point between the two ends.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** Drags the crop window's corner at (x0, y0) to (x1, y1), in the photo's pixels. */
    static void dragCorner(EditorActivity a, float x0, float y0, float x1, float y1) {
        View v = a.cropImageView;
        Bitmap b = a.editorBitmap;
        // This is the fit-centre scale and letterbox offset of the photo in the crop view. For
        // example, a 360 × 600 view with a 180 × 320 photo gives s = min(2, 1.875) = 1.875, left =
        // (360 − 337.5) / 2 = 11.25 and top = 0.
        float s = Math.min(v.getWidth() / (float) b.getWidth(), v.getHeight() / (float) b.getHeight());
        float left = (v.getWidth() - b.getWidth() * s) / 2;
        float top = (v.getHeight() - b.getHeight() * s) / 2;
        drag(v, left + x0 * s, top + y0 * s, left + x1 * s, top + y1 * s);
    }

    private Bitmap shown() {
        // This assumes the editor image holds a BitmapDrawable; any other drawable throws
        // ClassCastException.
        return ((BitmapDrawable) a.editorImage.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual) {
        for (int shift = 0; shift <= 24; shift += 8) {
            // The four shifts cover blue, green, red and alpha in turn, with a tolerance of 2 per
            // channel for rounding. For example, 0xFF102030 matches 0xFF112031.
            assertEquals(expected >> shift & 255, actual >> shift & 255, 2);
        }
    }

    @Test
    public void filterTapAppliesLookupAndSliderSetsIntensity() {
        click(a.subFilterLayout);
        // The unfiltered photo is kept so the half-strength blend below can be worked out from it.
        Bitmap original = a.editorBitmap;
        tap(a.effectList, 2);
        int table = BitmapFactory.decodeResource(a.getResources(), R.drawable.lookup_02).getPixel(0, 0);
        assertColor(table, shown().getPixel(40, 60));

        a.effectAdjustSeekBar.setProgress(50);
        int before = original.getPixel(40, 60);
        // The expected value is the per-channel integer average of the photo and the table colour;
        // for example, red values of 100 and 201 give 150.
        int half = Color.argb(255, (Color.red(before) + Color.red(table)) / 2,
                (Color.green(before) + Color.green(table)) / 2, (Color.blue(before) + Color.blue(table)) / 2);
        assertColor(half, shown().getPixel(40, 60));
    }

    @Test
    public void nextFilterStartsSliderAtFullAfterCancel() {
        click(a.subFilterLayout);
        tap(a.effectList, 2);
        click(a.cancelButton);
        click(a.subFilterLayout);
        tap(a.effectList, 3);
        // After a cancel, the next filter's slider should still run from 0 to 100 and start at
        // full strength.
        assertEquals(100, a.effectAdjustSeekBar.getMax());
        assertEquals(100, a.effectAdjustSeekBar.getProgress());
    }

    @Test
    public void fixedRatioCropDragsWithinImageAndApplies() {
        click(a.subCropLayout);
        Bitmap source = a.editorBitmap;
        click(a.lay169);
        // The 16:9 window starts centred; a drag far up stops at the image's top.
        drag(a.cropImageView, 50, 200, 50, -5000);
        // A corner dragged inward keeps the ratio.
        float w = source.getWidth();
        // The photo is taller than 16:9, so after the drag up the window spans the full width and
        // runs from y = 0 to w × 9/16. That puts its bottom-right corner at (w, w × 9/16). For
        // example, with w = 360 the corner moves from (360, 202.5) to (200, 192.5).
        dragCorner(a, w, w * 9 / 16, w - 160, w * 9 / 16 - 10);
        click(a.applyButton);
        Bitmap cropped = a.editorBitmap;
        assertEquals(w - 160, cropped.getWidth(), 1);
        assertEquals(cropped.getWidth() * 9 / 16f, cropped.getHeight(), 1);
        // Matching the top row and the crop's bottom row at the same coordinates shows the crop
        // starts at the photo's origin without scaling.
        assertEquals(source.getPixel(30, 0), cropped.getPixel(30, 0));
        assertEquals(source.getPixel(30, cropped.getHeight() - 1), cropped.getPixel(30, cropped.getHeight() - 1));
    }

    @Test
    public void freeCropCornerDragGivesSmallerPiece() {
        click(a.subCropLayout);
        Bitmap source = a.editorBitmap;
        // The free window starts over the whole photo, so moving the bottom-right corner in by 90
        // and 180 should leave exactly the photo's top-left part.
        dragCorner(a, source.getWidth(), source.getHeight(), source.getWidth() - 90, source.getHeight() - 180);
        click(a.applyButton);
        assertTrue(Bitmap.createBitmap(source, 0, 0, source.getWidth() - 90, source.getHeight() - 180).sameAs(a.editorBitmap));
    }

    @Test
    public void blurAndMosaicFollowFingerWidenOnReleaseAndApply() {
        click(a.subBlurLayout);
        Bitmap source = a.editorBitmap;
        View view = a.mosaicView;
        int y = source.getHeight() / 2;
        drag(view, 0, view.getHeight() / 2f, view.getWidth(), view.getHeight() / 2f);
        Bitmap blurred = a.mosaicView.getbitmap();
        // Row y lies on the stroke across the middle, while row y + 20 is outside the default
        // stroke width.
        assertNotEquals(source.getPixel(50, y), blurred.getPixel(50, y));
        assertEquals(source.getPixel(50, y + 20), blurred.getPixel(50, y + 20));
        // The width slider only takes effect once released.
        a.pathWidthSeekBar.setProgress(60);
        // The same bitmap object is still there, which shows the slider's progress alone has not
        // redrawn anything.
        assertSame(blurred, a.mosaicView.getbitmap());
        a.onStopTrackingTouch(a.pathWidthSeekBar);
        assertNotEquals(source.getPixel(50, y + 20), a.mosaicView.getbitmap().getPixel(50, y + 20));
        click(a.applyButton);
        // Applying makes the tool's bitmap object itself the shown image, without a copy.
        assertSame(a.mosaicView.getbitmap(), shown());

        click(a.subMosaicLayout);
        y = source.getHeight() / 4;
        drag(view, 0, view.getHeight() / 4f, view.getWidth(), view.getHeight() / 4f);
        Bitmap cells = a.mosaicView.getbitmap();
        // The 16px cells hold one colour each where the photo's blocks differ.
        assertNotEquals(a.editorBitmap.getPixel(34, y), a.editorBitmap.getPixel(42, y));
        assertEquals(cells.getPixel(34, y), cells.getPixel(42, y));
        click(a.applyButton);
        assertSame(cells, shown());
    }

    @Test
    public void brushStrokesInColourSizeAndEffectsThenEraseAndApply() {
        click(a.subBrushLayout);
        View d = a.drawingView;
        // The capture before any stroke is the reference for the points the strokes should not
        // touch.
        Bitmap background = EditorActivity.captureView(d);
        tap(a.colorList, 3);
        a.brushSizeSeekBar.setProgress(19);
        drag(d, 20, 40, 200, 40);
        Bitmap plain = EditorActivity.captureView(d);
        assertEquals(a.colors[3], plain.getPixel(100, 40));
        // At size 19, points 8 px from the line are painted and 15 px away are not.
        assertEquals(a.colors[3], plain.getPixel(100, 48));
        assertEquals(background.getPixel(100, 55), plain.getPixel(100, 55));

        a.brushSizeSeekBar.setProgress(9);
        click(a.drawDashButton);
        drag(d, 20, 100, 250, 100);
        click(a.drawBlurButton);
        drag(d, 20, 160, 250, 160);
        click(a.drawEmbossButton);
        drag(d, 20, 220, 250, 220);
        Bitmap effects = EditorActivity.captureView(d);
        int dashed = 0;
        // The check covers 180 pixels along the dashed line. Fewer than 160 in the brush colour
        // means there are gaps, and more than 40 means the dashes are drawn.
        for (int x = 40; x < 220; x++) {
            dashed += effects.getPixel(x, 100) == a.colors[3] ? 1 : 0;
        }
        // Dashes leave gaps; blur leaves no hard edge; emboss shades the colour.
        assertTrue(dashed > 40 && dashed < 160);
        // Ten pixels off the blur line, the colour is neither pure paint nor untouched background,
        // which means the edge is soft.
        assertNotEquals(a.colors[3], effects.getPixel(100, 170));
        assertNotEquals(background.getPixel(100, 170), effects.getPixel(100, 170));
        assertNotEquals(a.colors[3], effects.getPixel(100, 218));
        assertNotEquals(background.getPixel(100, 218), effects.getPixel(100, 218));

        click(a.eraseButton);
        // The erase runs 10 px past each end of the first stroke, which ran from 20 to 200, so no
        // end of it is left over.
        drag(d, 10, 40, 210, 40);
        Bitmap erased = EditorActivity.captureView(d);
        assertEquals(background.getPixel(100, 40), erased.getPixel(100, 40));
        click(a.applyButton);
        // The applied image matches the view at a point on the dashed stroke.
        assertEquals(erased.getPixel(100, 100), shown().getPixel(100, 100));
    }

    @Test
    public void eachBrushSessionStartsWithoutEarlierStrokes() {
        View d = a.drawingView;
        click(a.subBrushLayout);
        drag(d, 20, 40, 200, 40);
        click(a.cancelButton);
        click(a.subBrushLayout);
        // A cancel must drop the earlier strokes, and the check after the apply below shows the
        // same holds once strokes are applied.
        assertTrue(onlyBackground(d));
        drag(d, 20, 40, 200, 40);
        click(a.applyButton);
        click(a.subBrushLayout);
        assertTrue(onlyBackground(d));
    }

    /** Whether the view shows its background alone, as a plain view with it would. */
    private static boolean onlyBackground(View d) {
        View plain = new View(d.getContext());
        // A fresh drawable from the constant state is used, so laying out the plain view cannot
        // change the bounds or callback of the drawable that d is still drawing.
        plain.setBackground(d.getBackground().getConstantState().newDrawable());
        // The plain view is laid out at d's size so both captures have the same dimensions, which
        // sameAs needs before it compares pixels.
        plain.layout(0, 0, d.getWidth(), d.getHeight());
        return EditorActivity.captureView(plain).sameAs(EditorActivity.captureView(d));
    }
}

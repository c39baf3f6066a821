/*
 * Exercises the editor's sticker, crop-to-sticker and text tools on a 200x200 grey photo opened
 * through EditorTest.openWith. Helpers click tool buttons, tap list items, send raw touches or
 * typed keys, and then advance the main looper by 300 ms so delayed work runs; waitFor polls for
 * stickers whose bitmaps load asynchronously. Stickers and text live as children of clipartLayout
 * until apply draws them into the shown photo or cancel drops them, and the tests check both the
 * views and the baked pixels.
 */
package com.Telmera.GhostCameraPro;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sticker.StickerTextView;
import sticker.StickerView;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class StickerTest {
    private EditorActivity a;

    @Before
    public void open() throws Exception {
        // A plain grey photo means any other colour found after apply must come from a sticker or
        // text.
        Bitmap photo = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        a = EditorTest.openWith(photo);
    }

    // The image loader is one object for the whole run, though each test has its own application.
    @After
    public void close() {
        ImageLoader.getInstance().destroy();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 250 rounds of 20 ms: the sleep lets loader threads run and idle delivers their
        // results.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void idle() {
        // idleFor also moves the fake clock forward 300 ms, so delayed posts run as well, which a
        // plain idle would not do.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    private void tap(int id, int position) {
        AdapterView<?> list = a.findViewById(id);
        // The position is passed as the item id as well.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static void touch(View view, int action, int x, int y) {
        // Coordinates are local to the view, and both down and event times are zero.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private Bitmap asset(int position) throws Exception {
        // Positions are 0-based and file names 1-based, so position 0 is sticker_1.png of the
        // first category.
        return BitmapFactory.decodeStream(a.getAssets().open("sticker/stic_cat_1/sticker_" + (position + 1) + ".png"));
    }

    private StickerView addSticker(int position) throws Exception {
        click(R.id.substicker);
        tap(R.id.hlsticker, position);
        // A new sticker is the first child, and its bitmap arrives later from the loader.
        StickerView sticker = (StickerView) a.clipartLayout.getChildAt(0);
        waitFor(() -> sticker.bitmap != null);
        return sticker;
    }

    private StickerTextView addText(int font) {
        click(R.id.subtext);
        tap(R.id.hltext, font);
        // A text sticker is taken as the newest, last child.
        return (StickerTextView) a.clipartLayout.getChildAt(a.clipartLayout.getChildCount() - 1);
    }

    private void type(String text) {
        // The virtual keyboard map turns each character into key events; dispatching them to the
        // activity sends them to the focused text sticker.
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
            a.dispatchKeyEvent(key);
        }
        idle();
    }

    private Bitmap photo() {
        return ((BitmapDrawable) a.editorImage.getDrawable()).getBitmap();
    }

    @Test
    public void eachCategoryListsItsAssets() throws Exception {
        click(R.id.substicker);
        int[] buttons = {R.id.ivchuck, R.id.ivemotion, R.id.ivflower, R.id.ivglasses, R.id.ivheart, R.id.ivanimal};
        // Folders rotate by one: i = 0 gives stic_cat_2 and i = 4 gives stic_cat_6, while ivanimal
        // (i = 5) gives (6 % 6) + 1, the first category.
        for (int i = 0; i < 6; i++) {
            click(buttons[i]);
            assertEquals("sticker/stic_cat_" + ((i + 1) % 6 + 1), a.stickerAdapter.folder);
            // Each category is expected to list exactly two stickers.
            assertEquals(2, a.stickerGrid.getChildCount());
            assertEquals("sticker_2.png", a.stickerGrid.getChildAt(1).findViewById(R.id.ivStickerListItem).getTag());
        }
    }

    @Test
    public void tapAddsStickerAndSecondTapChangesItsPicture() throws Exception {
        StickerView sticker = addSticker(0);
        assertTrue(sticker.bitmap.sameAs(asset(0)));
        assertSame(sticker.bitmap, ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap());
        // The open category shows the grid again and keeps the sticker selected.
        click(R.id.ivanimal);
        // ivanimal opens the first category, which is the one addSticker used; the tap must swap
        // the selected sticker's picture, not add a second sticker.
        tap(R.id.hlsticker, 1);
        Bitmap second = asset(1);
        waitFor(() -> sticker.bitmap.sameAs(second));
        assertEquals(1, a.clipartLayout.getChildCount());
    }

    @Test
    public void stickerMovesResizesTurnsAndCloses() throws Exception {
        StickerView sticker = addSticker(0);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) sticker.getLayoutParams();
        // Dragging the image 40 right and 20 down must move the sticker's margins by the same
        // amounts.
        touch(sticker.imageView, ACTION_DOWN, 50, 50);
        touch(sticker.imageView, ACTION_MOVE, 90, 70);
        assertEquals(40, params.leftMargin);
        assertEquals(20, params.topMargin);
        idle();
        int width = sticker.getWidth();
        touch(sticker.zoomButton, ACTION_DOWN, 100, 100);
        touch(sticker.zoomButton, ACTION_MOVE, 130, 100);
        // A 30 px drag of the zoom handle must widen the sticker by 60, twice the drag.
        assertEquals(width + 60, params.width);
        idle();
        int[] at = new int[2];
        sticker.getLocationOnScreen(at);
        // The sticker's centre on screen; the rotate handle moves from 100 px right of it to 100
        // px below it, a 90 degree turn.
        int x = at[0] + sticker.getWidth() / 2;
        int y = at[1] + sticker.getHeight() / 2;
        touch(sticker.rotateButton, ACTION_DOWN, x + 100, y);
        touch(sticker.rotateButton, ACTION_MOVE, x, y + 100);
        assertEquals(90, sticker.getRotation(), 1);
        // Turned a quarter, the sticker's height lies across the screen.
        idle();
        int height = sticker.getHeight();
        touch(sticker.zoomButton, ACTION_DOWN, 100, 100);
        touch(sticker.zoomButton, ACTION_MOVE, 70, 100);
        // A 30 px drag to the left now adds 60 to the height, not to the width.
        assertEquals(height + 60, params.height);
        sticker.closeButton.performClick();
        assertEquals(0, a.clipartLayout.getChildCount());
    }

    @Test
    public void cropToolAddsPieceOfPhotoAsSticker() {
        click(R.id.substicker);
        click(R.id.ivCroptool);
        click(R.id.ivCropdone);
        StickerView sticker = (StickerView) a.clipartLayout.getChildAt(0);
        // The crop window starts free, so it holds the whole photo.
        assertTrue(sticker.bitmap.sameAs(a.editorBitmap));
        assertSame(sticker.bitmap, ((BitmapDrawable) sticker.imageView.getDrawable()).getBitmap());
    }

    @Test
    public void cutTakesShownPhotoAndCornerDragSizesPiece() throws Exception {
        StickerView sticker = addSticker(0);
        // Centre of the sticker's image in clipartLayout coordinates, which is where apply must
        // draw it into the photo.
        int x = sticker.getLeft() + (sticker.imageView.getLeft() + sticker.imageView.getRight()) / 2;
        int y = sticker.getTop() + (sticker.imageView.getTop() + sticker.imageView.getBottom()) / 2;
        click(R.id.llapply);
        click(R.id.substicker);
        click(R.id.ivCroptool);
        Bitmap shown = photo();
        EditorEffectsTest.dragCorner(a, 0, 0, 20, 20);
        click(R.id.ivCropdone);
        Bitmap piece = ((StickerView) a.clipartLayout.getChildAt(0)).bitmap;
        // The piece must equal the shown photo without a 20 px strip on its top and left, so the
        // crop works on the shown, already baked photo.
        assertTrue(piece.sameAs(Bitmap.createBitmap(shown, 20, 20, shown.getWidth() - 20, shown.getHeight() - 20)));
        // The sticker's centre moves by the same 20 px into the piece.
        assertEquals(sticker.bitmap.getPixel(32, 32), piece.getPixel(x - 20, y - 20));
    }

    @Test
    public void applyBakesStickersAndCancelDropsThem() throws Exception {
        StickerView sticker = addSticker(0);
        int x = sticker.getLeft() + (sticker.imageView.getLeft() + sticker.imageView.getRight()) / 2;
        int y = sticker.getTop() + (sticker.imageView.getTop() + sticker.imageView.getBottom()) / 2;
        click(R.id.llapply);
        Bitmap baked = photo();
        // Layout coordinates map one to one onto photo pixels here, so the sticker's pixel (32,
        // 32) lands at its image centre.
        assertEquals(sticker.bitmap.getPixel(32, 32), baked.getPixel(x, y));
        assertEquals(0, a.clipartLayout.getChildCount());
        addSticker(1);
        click(R.id.llcancel);
        // Cancel keeps the same photo object and removes the unapplied sticker.
        assertSame(baked, photo());
        assertEquals(0, a.clipartLayout.getChildCount());
    }

    @Test
    public void fontTapAddsTextInThatFontAndTypedTextShrinksToFit() {
        StickerTextView text = addText(1);
        // assertSame passes only if both calls yield the same cached Typeface for that asset.
        assertSame(Typeface.createFromAsset(a.getAssets(), "fonts/" + a.fontAssets[1]), text.textView.getTypeface());
        float full = text.textView.getTextSize();
        type("Hi");
        assertEquals("Hi", text.textView.getText().toString());
        // Short text keeps the full size; the longer text below must shrink until its layout fits
        // the view's height.
        assertEquals(full, text.textView.getTextSize(), 0);
        type(" there, sticker");
        assertTrue(text.textView.getTextSize() < full);
        assertTrue(text.textView.getLayout().getHeight() <= text.textView.getHeight());
    }

    @Test
    public void colourTapColoursTextBorderOrShadowByMode() {
        StickerTextView text = addText(0);
        click(R.id.ivcolortext);
        tap(R.id.hlcolor, 3);
        // The active mode decides the target: text colour, then border colour, then shadow colour;
        // choosing shadow sets border width to 0 and leaves the text colour as it was.
        assertEquals(a.colors[3], text.textView.getCurrentTextColor());
        click(R.id.ivtextborder);
        tap(R.id.hlcolor, 5);
        assertEquals(a.colors[5], text.textView.borderColor);
        click(R.id.ivtextshadow);
        tap(R.id.hlcolor, 7);
        assertEquals(a.colors[7], text.textView.getShadowColor());
        assertEquals(0, text.textView.borderWidth, 0);
        assertEquals(a.colors[3], text.textView.getCurrentTextColor());
    }

    @Test
    public void alignmentBoldAndItalic() {
        StickerTextView text = addText(0);
        click(R.id.ivadjusttext);
        int[][] alignments = {{R.id.ivgravityleft, Gravity.LEFT}, {R.id.ivgravitycenter, Gravity.CENTER_HORIZONTAL},
                {R.id.ivgravityright, Gravity.RIGHT}};
        for (int[] alignment : alignments) {
            click(alignment[0]);
            // Only the horizontal gravity bits are compared.
            assertEquals(alignment[1], text.textView.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
        }
        click(R.id.ivtextbold);
        assertTrue(text.textView.getTypeface().isBold());
        click(R.id.ivtextitalic);
        assertTrue(text.textView.getTypeface().isItalic());
    }

    @Test
    public void boldAndItalicKeepStickersChangedFont() {
        StickerTextView text = addText(0);
        // Tapping a font while a text sticker is selected changes that sticker's font instead of
        // adding a new one.
        tap(R.id.hltext, 1);
        Typeface font = Typeface.createFromAsset(a.getAssets(), "fonts/" + a.fontAssets[1]);
        click(R.id.ivtextbold);
        assertSame(Typeface.create(font, Typeface.BOLD), text.textView.getTypeface());
        tap(R.id.hltext, 1);
        click(R.id.ivtextitalic);
        // After the font is tapped again, italic gives italic of that font, not bold italic.
        assertSame(Typeface.create(font, Typeface.ITALIC), text.textView.getTypeface());
    }

    @Test
    public void transparencySliderActsOnlyOnUserMoves() {
        StickerTextView text = addText(0);
        click(R.id.ivadjusttext);
        // Setting the progress in code is not a user move, so the alpha stays at 1.
        a.textAlphaSeekBar.setProgress(30);
        assertEquals(1, text.textView.getAlpha(), 0);
        // A d-pad press is the user's.
        a.textAlphaSeekBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
        assertTrue(a.textAlphaSeekBar.getProgress() < 30);
        // The alpha follows the progress as a fraction of 100.
        assertEquals(a.textAlphaSeekBar.getProgress() / 100f, text.textView.getAlpha(), 0.001f);
    }

    @Test
    public void emptyTextStickerIsRemovedWhenAnotherIsSelected() {
        StickerTextView first = addText(0);
        type("A");
        // A touch beside the stickers deselects, so the next font makes a new one.
        touch(a.clipartLayout, ACTION_DOWN, 300, 300);
        tap(R.id.hltext, 1);
        assertEquals(2, a.clipartLayout.getChildCount());
        // Touching the first sticker selects it and removes the empty second one, and typing then
        // appends to the existing text.
        touch(first.textView, ACTION_DOWN, 10, 10);
        idle();
        assertEquals(1, a.clipartLayout.getChildCount());
        assertSame(first, a.clipartLayout.getChildAt(0));
        type("B");
        assertEquals("AB", first.textView.getText().toString());
    }

    @Test
    public void applyBakesTextWithItsBorder() {
        addText(0);
        type("W");
        click(R.id.ivcolortext);
        tap(R.id.hlcolor, 0);
        click(R.id.ivtextborder);
        // Text is filled with colour 0 and bordered with colour 50; after apply, exact matches of
        // both colours must appear in the photo.
        tap(R.id.hlcolor, 50);
        click(R.id.llapply);
        Bitmap baked = photo();
        int[] pixels = new int[baked.getWidth() * baked.getHeight()];
        baked.getPixels(pixels, 0, baked.getWidth(), 0, 0, baked.getWidth(), baked.getHeight());
        int fill = 0, border = 0;
        for (int pixel : pixels) {
            fill += pixel == a.colors[0] ? 1 : 0;
            border += pixel == a.colors[50] ? 1 : 0;
        }
        assertTrue(fill > 0 && border > 0);
    }
}

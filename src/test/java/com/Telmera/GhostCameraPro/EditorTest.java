/*
 * Drives the photo editor under Robolectric through the same intent, content resolver and main
 * looper that a device would use, and checks results by reading pixels from the bitmaps it shows.
 * setUp registers Media as the handler for MediaStore's authority, so every image query, insert
 * and file open made by the editor or the test reaches one in-memory table. openWith writes a
 * small known photo to a PNG, starts the editor with its file path and then polls until background
 * loading ends. Each test then clicks views or sends touches, drains the looper, and samples the
 * shown bitmap by fractions of its size, so the same checks still hold after the photo is turned.
 */
package com.Telmera.GhostCameraPro;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import animation.CubicBezierInterpolator;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class EditorTest {
    /**
     * The toast expected from every tool and from save or share while no photo is loaded; it is
     * compared word for word.
     */
    static final String IMPORT = "Please import your image to editor !";
    /**
     * Once setUp has run this resolves to Media, because its authority is "media".
     */
    static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    /**
     * Fetched again in each setUp, so it always reaches that test's provider.
     */
    ContentResolver resolver;
    /**
     * Set by open; tests that build the activity themselves assign it directly.
     */
    EditorActivity a;

    /** MediaStore's images as a table; a row's file is its _data path. */
    public static class Media extends ContentProvider {
        /**
         * An in-memory database created with a null path, so each provider instance starts with
         * its own empty table.
         */
        SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // Only _id has a type, and SQLite stores any value in the other columns; _id also
            // gives the row id that insert turns into a Uri.
            db.execSQL("CREATE TABLE t(_id INTEGER PRIMARY KEY, _data, date_added, title, description,"
                    + " _display_name, mime_type, relative_path)");
            return true;
        }

        @Override
        public Cursor query(Uri u, String[] p, String s, String[] args, String order) {
            // The Uri is ignored, so a query on an item Uri scans the whole table unless the
            // selection narrows it; openFile adds that _id selection itself.
            return db.query("t", p, s, args, null, null, order);
        }

        @Override
        public Uri insert(Uri u, ContentValues v) {
            // A row inserted without a file gets a new cache path, so a later write through its
            // Uri has somewhere to create the file; nanoTime keeps these names apart.
            if (!v.containsKey("_data")) {
                v.put("_data", getContext().getCacheDir() + "/m" + System.nanoTime());
            }
            // The new rowid becomes the Uri's last segment, so the first insert on IMAGES returns
            // IMAGES with "/1" appended.
            return ContentUris.withAppendedId(u, db.insert("t", null, v));
        }

        @Override
        public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // The row id is parsed from the Uri's last segment, because query itself does not look
            // at the Uri.
            Cursor c = query(u, new String[]{"_data"}, "_id=" + ContentUris.parseId(u), null, null);
            c.moveToFirst();
            // parseMode turns the mode string into flags, and "w" includes create and truncate, so
            // writing to a new row's Uri makes its file.
            return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public String getType(Uri u) {
            // No MIME type is reported, and delete and update below change nothing and return zero
            // rows, so rows are only ever added.
            return null;
        }

        @Override
        public int delete(Uri u, String s, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri u, ContentValues v, String s, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() {
        // Called before each test so the editor's own MediaStore calls, not just the test's, reach
        // this provider.
        Robolectric.setupContentProvider(Media.class, "media");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** 40x30, red top-left quarter, blue elsewhere. */
    static Bitmap photo() {
        // Start all blue, then clip to the 20x15 top-left corner and fill only that with red, so a
        // sample at (0.25, 0.25) lands on pixel (10, 7), which is red.
        Bitmap b = solid(Color.BLUE);
        Canvas c = new Canvas(b);
        c.clipRect(0, 0, 20, 15);
        c.drawColor(Color.RED);
        return b;
    }

    static Bitmap solid(int color) {
        // ARGB_8888 keeps exact colours, so getPixel can be compared with Color constants.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    static File png(Bitmap b) throws Exception {
        // PNG is lossless and ignores the quality value, so the decoded file has exactly the
        // pixels that were drawn.
        File f = File.createTempFile("img", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    Uri insert(File f, long dateAdded) {
        ContentValues v = new ContentValues();
        v.put("_data", f.getPath());
        // The editor's gallery thumbnail is picked by this value, not by insertion order.
        v.put("date_added", dateAdded);
        return resolver.insert(IMAGES, v);
    }

    void open(boolean withPhoto) throws Exception {
        a = openWith(withPhoto ? photo() : null);
    }

    /** The editor as the app opens it, with the photo (if any) passed as "imagepath", once its assets are listed. */
    static EditorActivity openWith(Bitmap photo) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class);
        if (photo != null) {
            intent.putExtra("imagepath", "file://" + png(photo));
        }
        // setup runs create, start, resume and makes the activity visible before the listing has
        // finished.
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // Assets are listed in the background, so the looper must be pumped until the adapter
        // appears.
        await(() -> editor.fontAdapter != null);
        return editor;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms: the sleep lets worker threads run, and idle runs whatever
        // they posted back to the main thread.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // The test fails here instead of hanging when the condition never holds.
        assertTrue(done.getAsBoolean());
    }

    void click(int id) {
        a.findViewById(id).performClick();
        // Draining the looper makes work posted by the click finish before the caller checks
        // anything.
        shadowOf(getMainLooper()).idle();
    }

    /** A finger down at xs[0], moved through the rest and lifted; one x is a tap. */
    static void swipe(View v, float... xs) {
        // Every event shares one timestamp and y = 5; for example swipe(list, 300, 200, 100) goes
        // down at 300, moves to 200 and then 100, and lifts at 100.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xs[0], 5, 0));
        for (int i = 1; i < xs.length; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, xs[i], 5, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, xs[xs.length - 1], 5, 0));
        shadowOf(getMainLooper()).idle();
    }

    static Bitmap shown(ImageView v) {
        // The cast expects a BitmapDrawable; shown returns null when that drawable holds no
        // bitmap, which the frame test depends on.
        return ((BitmapDrawable) v.getDrawable()).getBitmap();
    }

    /** The colour the editor shows at a fraction of its width and height. */
    int at(float fx, float fy) {
        Bitmap b = shown(a.editorImage);
        // Fractions keep a check valid when the size changes: on 40x30, (0.75, 0.25) is pixel (30,
        // 7), and on the turned 30x40 it is (22, 10).
        return b.getPixel((int) (fx * b.getWidth()), (int) (fy * b.getHeight()));
    }

    static String text(Dialog d) {
        return ((TextView) d.findViewById(R.id.ti_text)).getText().toString();
    }

    @Test
    public void editorLoadsBannerAndInterstitialAndLoadsAnotherAfterShowingIt() throws Exception {
        open(true);
        // The banner must be the container's first child.
        assertSame(a.adView, a.adContainer.getChildAt(0));
        assertEquals("Ad", a.adView.getText().toString());
        InterstitialAd shown = a.interstitialAd;
        assertNotNull(shown);
        click(R.id.save_btn);
        // Waits for a new instance, not merely a non-null one, to prove another interstitial
        // loaded after the first was shown.
        await(() -> a.interstitialAd != shown && a.interstitialAd != null);
    }

    @Test
    public void editorOpensWithListsGalleryThumbnailAndPassedPhoto() throws Exception {
        // Red gets the newer date_added (200) although it is inserted first, so the thumbnail must
        // come from date order.
        insert(png(solid(Color.RED)), 200);
        insert(png(solid(Color.BLUE)), 100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class)
                .putExtra("imagepath", "file://" + png(photo()));
        a = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        // The wait dialog is captured while the editor is still listing assets; after the await it
        // must be dismissed.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("Please Wait..", text(wait));
        await(() -> a.fontAdapter != null);
        assertFalse(wait.isShowing());
        // One child per asset, which needs the list laid out at the configured 360dp width.
        assertEquals(a.fontAssets.length, a.fontList.getChildCount());
        assertEquals(a.fontAssets[1], a.fontList.getChildAt(1).findViewById(R.id.itemfont).getTag());
        assertEquals(a.colors.length, a.colorList.getChildCount());
        assertEquals(String.valueOf(a.colors[5]), a.colorList.getChildAt(5).findViewById(R.id.itmcolor).getTag());
        // the newest image by date, though inserted first
        assertEquals(Color.RED, shown(a.galleryButton).getPixel(100, 100));
        assertEquals(40, a.editorBitmap.getWidth());
        assertSame(a.editorBitmap, shown(a.editorImage));
        assertEquals(Color.RED, at(0.25f, 0.25f));
        assertEquals(Color.BLUE, at(0.75f, 0.75f));
    }

    @Test
    public void photoFromGalleryOrCameraFillsEditor() throws Exception {
        open(false);
        // With no imagepath extra the editor holds no bitmap.
        assertNull(a.editorBitmap);
        ShadowActivity s = shadowOf(a);
        Uri picked = insert(png(photo()), 1);
        click(R.id.ivphotocaptured);
        Intent pick = s.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Replays the pick as if the gallery had returned the inserted row's Uri.
        s.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        assertSame(a.editorBitmap, shown(a.editorImage));
        assertEquals(40, a.editorBitmap.getWidth());
        // its cached copies are dropped, so a later pick reloads it
        ImageLoader loader = ImageLoader.getInstance();
        // Cache keys begin with the Uri string, so this prefix check covers every cached size of
        // the picked image.
        for (String key : loader.getMemoryCache().keys()) {
            assertFalse(key.startsWith(picked.toString()));
        }
        assertFalse(loader.getDiskCache().get(picked.toString()).exists());

        click(R.id.ivcameracapture);
        Intent capture = s.getNextStartedActivityForResult().intent;
        // The test plays the camera: it writes the photo through the resolver to whatever Uri the
        // editor put in "output".
        try (OutputStream out = resolver.openOutputStream(capture.getParcelableExtra("output"))) {
            photo().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        s.receiveResult(capture, Activity.RESULT_OK, null);
        // turned a quarter: the red quarter is now top-right
        assertEquals(30, a.editorBitmap.getWidth());
        assertSame(a.editorBitmap, shown(a.editorImage));
        assertEquals(Color.RED, at(0.75f, 0.25f));
    }

    @Test
    public void rotateAndFlipApplyKeepsCancelRestores() throws Exception {
        open(true);
        click(R.id.subrotate);
        assertEquals(View.VISIBLE, a.rotateMenu.getVisibility());
        // The flips build on each other: the horizontal flip moves red to top-right, then the
        // vertical flip moves it to bottom-right.
        click(R.id.ivfliphor);
        assertEquals(Color.RED, at(0.75f, 0.25f));
        click(R.id.ivflipver);
        assertEquals(Color.RED, at(0.75f, 0.75f));
        click(R.id.llcancel);
        // Cancel must show the very same editorBitmap object again, not a copy.
        assertSame(a.editorBitmap, shown(a.editorImage));
        assertEquals(Color.RED, at(0.25f, 0.25f));
        assertEquals(View.GONE, a.rotateMenu.getVisibility());

        click(R.id.subrotate);
        click(R.id.ivrotateleft);
        // A left turn makes the shown width equal to the old height and puts red at bottom-left.
        assertEquals(a.editorBitmap.getHeight(), shown(a.editorImage).getWidth());
        assertEquals(Color.RED, at(0.25f, 0.75f));
        click(R.id.llcancel);
        assertSame(a.editorBitmap, shown(a.editorImage));

        click(R.id.subrotate);
        click(R.id.ivrotateright);
        Bitmap turned = shown(a.editorImage);
        assertEquals(Color.RED, at(0.75f, 0.25f));
        click(R.id.llapply);
        // Apply keeps the turned bitmap itself on screen and returns to the main menu.
        assertSame(turned, shown(a.editorImage));
        assertEquals(View.VISIBLE, a.mainMenu.getVisibility());
    }

    @Test
    public void rotateStartsFromShownPhoto() throws Exception {
        open(true);
        click(R.id.subrotate);
        click(R.id.ivfliphor);
        click(R.id.llapply);
        click(R.id.subrotate);
        click(R.id.ivrotateright);
        assertEquals(Color.RED, at(0.75f, 0.75f));
        click(R.id.llcancel);
        assertEquals(Color.RED, at(0.75f, 0.25f));
    }

    @Test
    public void leftPressUndoesRightPress() throws Exception {
        open(true);
        click(R.id.subrotate);
        click(R.id.ivrotateright);
        click(R.id.ivrotateleft);
        assertEquals(Color.RED, at(0.25f, 0.25f));
        click(R.id.ivrotateleft);
        click(R.id.ivrotateleft);
        click(R.id.ivrotateright);
        assertEquals(Color.RED, at(0.25f, 0.75f));
    }

    @Test
    public void frameTapLaysFrameOverPhotoAndApplyBakesIt() throws Exception {
        open(true);
        // Snapshot of the plain photo, taken before any frame is applied.
        Bitmap plain = EditorActivity.captureView(a.innerLayout);
        click(R.id.subborder);
        assertEquals(a.frameAssets.length, a.effectList.getChildCount());
        View second = a.effectList.getChildAt(1);
        // The list is touched at the centre x of its second child, so the list itself must find
        // the item under the finger.
        swipe(a.effectList, second.getLeft() + second.getWidth() / 2f);
        assertNotNull(shown(a.frameOverlay));
        click(R.id.llapply);
        assertNull(shown(a.frameOverlay));
        assertFalse(plain.sameAs(shown(a.editorImage)));
        // After apply the overlay is empty, the image differs from the plain snapshot and equals a
        // fresh capture of the layout, so the frame was drawn into the photo.
        assertTrue(EditorActivity.captureView(a.innerLayout).sameAs(shown(a.editorImage)));
    }

    @Test
    public void dragScrollsColourListAndTapPicksItemUnderFinger() throws Exception {
        open(true);
        click(R.id.subtext);
        // A tap at x = 5 picks the first font, which gives the colour tools a target.
        swipe(a.fontList, 5);
        click(R.id.ivcolortext);
        // The finger travels 200 px left (300 to 100), so the list scrolls by 200.
        swipe(a.colorList, 300, 200, 100);
        assertEquals(200, a.colorList.getScrollX());
        swipe(a.colorList, 10);
        // With scroll 200, a tap at x = 10 lands on content x 210; if an item were 60 px wide,
        // that would be index 3.
        assertEquals(a.colors[210 / a.colorList.getChildAt(0).getWidth()], a.textColor);
        // A drag far past the end is clamped so the last item's right edge meets the list's right
        // edge.
        swipe(a.colorList, 300, 200, -9000);
        View last = a.colorList.getChildAt(a.colors.length - 1);
        assertEquals(last.getRight() - a.colorList.getWidth(), a.colorList.getScrollX());
    }

    @Test
    public void saveWritesJpegUnderDcimAndShareOffersIt() throws Exception {
        open(true);
        click(R.id.save_btn);
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Image is saved at "));
        // The toast must carry a real path, not a null one.
        assertFalse(ShadowToast.getTextOfLatestToast().endsWith("null"));
        // The saved row is found as the only one with relative_path set, since this test inserts
        // no other rows.
        Cursor c = resolver.query(IMAGES, new String[]{"relative_path", "_data"}, "relative_path IS NOT NULL", null, null);
        assertTrue(c.moveToFirst());
        assertEquals(Environment.DIRECTORY_DCIM + "/" + a.getString(R.string.app_name), c.getString(0));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // A bounds-only decode reads the type and size without loading pixels.
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(c.getString(1), o);
        assertEquals("image/jpeg", o.outMimeType);
        // The saved width equals the editor view's width, not the 40-pixel bitmap's width.
        assertEquals(a.editorImage.getWidth(), o.outWidth);

        click(R.id.share_btn);
        // Sharing starts its chooser asynchronously, so the test polls for it.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream Uri must open through the resolver and decode as an image.
        assertNotNull(BitmapFactory.decodeStream(resolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM))));
    }

    @Test
    public void withoutPhotoEachToolAndSaveAskForOne() throws Exception {
        open(false);
        int[] ids = {R.id.subcrop, R.id.subrotate, R.id.subfilter, R.id.subborder, R.id.subblur, R.id.submosaic,
                R.id.substicker, R.id.subtext, R.id.subbrush, R.id.save_btn, R.id.share_btn};
        for (int id : ids) {
            // Reset so each check reads the toast from this click only, not from an earlier one.
            ShadowToast.reset();
            click(id);
            assertEquals(IMPORT, ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backCancelsOpenToolElseAsksToClose() throws Exception {
        open(true);
        // This is the wait dialog from opening; while it remains the latest dialog, no new dialog
        // has appeared.
        Dialog wait = ShadowDialog.getLatestDialog();
        // an earlier apply does not make back apply too
        click(R.id.subrotate);
        click(R.id.ivfliphor);
        click(R.id.llapply);
        click(R.id.subrotate);
        click(R.id.ivrotateright);
        click(R.id.back_btn);
        assertSame(a.editorBitmap, shown(a.editorImage));
        assertEquals(View.GONE, a.rotateMenu.getVisibility());
        // the first back after a tool closes only steps out of it
        click(R.id.back_btn);
        // The first back press after leaving a tool opened no dialog.
        assertSame(wait, ShadowDialog.getLatestDialog());
        click(R.id.back_btn);
        Dialog close = ShadowDialog.getLatestDialog();
        assertEquals("Close Edit Photo", text(close));
        // btn_1 confirms and finishes the activity.
        close.findViewById(R.id.btn_1).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void fingersDragPinchAndTurnPhoto() throws Exception {
        open(true);
        View v = a.editorImage;
        long t = SystemClock.uptimeMillis();
        // One finger moving from (10, 10) to (30, 15) must translate the view by (20, 5).
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 30, 15, 0));
        assertEquals(20, v.getTranslationX(), 0.01);
        assertEquals(5, v.getTranslationY(), 0.01);
        // Pointer index 1 is shifted into the action; the fingers start 10 px apart along x, then
        // move to 20 px apart along y, so the distance doubles to give scale 2 and the angle goes
        // from 0 to 90 degrees.
        v.dispatchTouchEvent(two(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 10, 0));
        v.dispatchTouchEvent(two(MotionEvent.ACTION_MOVE, 0, 20));
        assertEquals(2, v.getScaleX(), 0.01);
        assertEquals(90, v.getRotation(), 0.01);
    }

    /** Fingers at (0, 0) and (dx, dy). */
    static MotionEvent two(int action, float dx, float dy) {
        // Pointer 0 keeps id 0 and default coordinates (0, 0).
        MotionEvent.PointerProperties[] p = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] c = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        p[1].id = 1;
        c[1].x = dx;
        c[1].y = dy;
        long t = SystemClock.uptimeMillis();
        // Two pointers, no meta or button state, precision 1 on both axes, and zero device, edge
        // flags, source and flags.
        return MotionEvent.obtain(t, t, action, 2, p, c, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void cubicBezierEasesFromZeroToOneAlongItsCurve() {
        // ease has the usual ease-in-out control points, while line's points lie on the diagonal,
        // so it must map every t to itself within 1e-3.
        CubicBezierInterpolator ease = new CubicBezierInterpolator(0.42f, 0f, 0.58f, 1f);
        CubicBezierInterpolator line = new CubicBezierInterpolator(1 / 3f, 1 / 3f, 2 / 3f, 2 / 3f);
        assertEquals(0, ease.getInterpolation(0), 0);
        assertEquals(1, ease.getInterpolation(1), 0);
        // An ease-in curve starts slower than linear.
        assertTrue(ease.getInterpolation(0.1f) < 0.1f);
        float last = 0;
        for (int i = 1; i < 100; i++) {
            float y = ease.getInterpolation(i / 100f);
            // Output must never decrease across the 99 interior samples.
            assertTrue(y >= last);
            last = y;
            assertEquals(i / 100f, line.getInterpolation(i / 100f), 1e-3);
        }
    }
}

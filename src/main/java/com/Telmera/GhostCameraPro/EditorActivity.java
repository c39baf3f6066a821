/*
 * Runs a one-photo editor. A photo comes from an intent path, the camera or the gallery, and
 * setEditorBitmap fits it into resizeLayout. The photo is then changed by one tool submenu at a
 * time: crop, rotate, filter, frame, blur, mosaic, sticker, text or brush. When a submenu opens,
 * its listener snapshots the visible editorImage into editorBitmap, shows a tool view, and records
 * activeMenuId and backState. Apply, cancel or back all go through restoreMenu, which on apply
 * draws the tool's result into editorImage and brings back the main panels. The flags
 * submenuReady, captureReady and applyReady stop taps from overlapping, and SaveImageTask writes
 * editorImage to a JPEG for saving or sharing.
 */
package com.Telmera.GhostCameraPro;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

import com.all.Custom.CustomSeekBar;
import com.all.Custom.DrawingView;
import com.all.Custom.HorizontalListView;
import com.all.Custom.ImageRotate;
import com.all.Custom.MosaicView;
import com.theartofdev.edmodo.cropper.CropImageView;

import adapter.ColorAdapter;
import adapter.EffectAdapter;
import adapter.FontAdapter;
import adapter.StickerAdapter;

import androidx.appcompat.app.AppCompatActivity;

import gallery.GalleryReader;

import sticker.FilterAdjuster;
import sticker.MultiTouchListener;
import sticker.StickerBitmapListener;
import sticker.StickerTextView;
import sticker.StickerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;

/**
 * The activity is also the SeekBar listener for pathWidthSeekBar and the touch listener for the
 * submenu and tool buttons. Both roles are implemented near the end of the class, in
 * onStopTrackingTouch and onTouch.
 */
public class EditorActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    public static final int NO_REQUEST = 0;
    /**
     * Request code for the gallery pick.
     */
    private static final int RESULT_LOAD_IMG = 1456;

    /**
     * This is the file handed to the camera app below API 29. onActivityResult decodes it for
     * request code 25, so it must still be set when that result comes back.
     */
    public File cameraFile;
    /**
     * This is the MediaStore row created for a capture from API 29 on. onActivityResult opens it
     * again for request code 111.
     */
    public Uri cameraUri;
    /**
     * Holds the last interstitial that loaded, or null after a failed load. Every load callback in
     * this class writes it. The sticker, save and share handlers show it only when it is non-null,
     * and then start the next load.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    public AdView adView;

    public LinearLayout subRotateLayout;
    public LinearLayout subCropLayout;
    public LinearLayout subFilterLayout;
    public LinearLayout subBorderLayout;
    public LinearLayout subBlurLayout;
    public LinearLayout subMosaicLayout;
    public LinearLayout subStickerLayout;
    public LinearLayout subTextLayout;
    public LinearLayout subBrushLayout;
    public RelativeLayout applyCancelLayout;
    public RelativeLayout topMenuLayout;
    public HorizontalScrollView mainMenu;
    public LinearLayout laySquare;
    public LinearLayout layFreeform;
    public LinearLayout lay32;
    public LinearLayout lay46;
    public LinearLayout lay57;
    public LinearLayout lay810;
    public LinearLayout lay169;
    public LinearLayout cropMenu;
    public LinearLayout rotateMenu;
    public LinearLayout seekMenu;
    public LinearLayout filterMenu;
    public LinearLayout applyButton;
    public LinearLayout cancelButton;
    public LinearLayout stickerMenu;
    public LinearLayout textMenu;
    public LinearLayout drawMenu;
    public LinearLayout textAlignmentMenu;
    public RelativeLayout resizeLayout;
    public RelativeLayout mainLayout;
    public RelativeLayout innerLayout;
    public RelativeLayout clipartLayout;
    public RelativeLayout eraseLayout;

    public ImageView galleryButton;
    public ImageView cameraButton;
    public ImageView flipHorizontalButton;
    public ImageView flipVerticalButton;
    public ImageView rotateRightButton;
    public ImageView rotateLeftButton;
    public ImageView animalButton;
    public ImageView chuckButton;
    public ImageView emotionButton;
    public ImageView flowerButton;
    public ImageView glassesButton;
    public ImageView heartButton;
    public ImageView selectedCategoryButton;
    public ImageView drawLineButton;
    public ImageView drawDashButton;
    public ImageView drawEmbossButton;
    public ImageView drawBlurButton;
    public ImageView cropToolButton;
    public ImageView cropDoneButton;
    public ImageView addTextButton;
    public ImageView colorTextButton;
    public ImageView adjustTextButton;
    public ImageView gravityLeftButton;
    public ImageView gravityRightButton;
    public ImageView gravityCenterButton;
    public ImageView textSimpleButton;
    public ImageView textShadowButton;
    public ImageView textBorderButton;
    public ImageView textBoldButton;
    public ImageView textItalicButton;
    public ImageView eraseButton;
    public ImageView blurBackButton;
    public ImageView fillBackButton;
    /**
     * The chosen frame asset is drawn in this overlay. restoreMenu clears it when the border tool
     * closes, whether the change was applied or cancelled.
     */
    public ImageView frameOverlay;
    public ImageView lightOverlay;
    /**
     * This view shows the photo and carries edits between tools. Each tool commits its result into
     * this view. The next tool snapshots it back into editorBitmap with captureView when it opens.
     */
    public ImageView editorImage;
    public CropImageView cropImageView;
    public ImageRotate rotateImage;
    public GPUImageView gpuImageView;
    public DrawingView drawingView;
    public MosaicView mosaicView;
    /**
     * The tool button that is currently highlighted. highlightSelection writes it whenever it is
     * given a button to select.
     */
    public View selectedTool;
    public GalleryReader galleryReader;
    /**
     * The base bitmap for the tool that is open. Tools refresh it from editorImage when they open,
     * and cancel paths rebuild the display from it. When it is null, no photo has been loaded;
     * every submenu listener then shows a toast instead of opening its tool.
     */
    public Bitmap editorBitmap;

    public CustomSeekBar rotateSeekBar;
    public SeekBar pathWidthSeekBar;
    public SeekBar effectAdjustSeekBar;
    public SeekBar textAlphaSeekBar;
    public SeekBar blurSeekBar;
    public SeekBar brushSizeSeekBar;
    public HorizontalListView effectList;
    public HorizontalListView fontList;
    public HorizontalListView colorList;
    public GridView stickerGrid;

    /**
     * The id of the submenu view that opened the current tool. restoreMenu switches on it, so it
     * must be one of the sub* view ids for apply, cancel or back to close anything.
     */
    public int activeMenuId;
    /**
     * Each submenu listener sets this to 2 before its own checks, and restoreMenu sets it to 1. A
     * touch on mainLayout or clipartLayout resets it to -1.
     */
    public int backState = -1;
    /**
     * The id of the sticker that the next font, color, style or sticker pick acts on. It is also
     * set to layout and button ids to mean "nothing selected". Every reader checks the type of the
     * view that findViewById returns before it casts.
     */
    public int selectedViewId;
    /**
     * The last id handed to a sticker. Ids start at 1 and go up. clearSelections steps the counter
     * back when the newest text sticker is empty. restoreMenu resets it to 0 when the sticker or
     * text tool closes.
     */
    public int viewIdCounter;
    public int selectedFontIndex;
    public int textCount = 0;
    /**
     * The color for new text stickers, and the last color picked from colorList. It is reset to
     * black when the text tool opens.
     */
    public int textColor = Color.BLACK;
    /**
     * The quarter turns, from 0 to 3, shown for editorBitmap while rotating. Each press sets the
     * new step and rotates editorBitmap by step times 90 degrees. For example, a right press at
     * step 2 gives step 3 and 270 degrees.
     */
    public int rotationStep = 0;
    /**
     * These are packed color ints shown by colorAdapter. For the brush, a colorList click reads
     * colors[i] by position, so the adapter's item order must match this array.
     */
    public int[] colors = {-3323318, -3381658, -4432552, -44215, -172461, -164754, -148300, -37302, -24439, -1409443,
            -4954291, -5936817, -35528, -32951, -2255755, -32189, -23436, -6323856, -3304075, -1061448, -2717095,
            -2184568, -350356, -12373, -17016, -140875, -23741, -1057851, -18861, -1587561, -7702179, -333899, -12472,
            -202621, -989039, -1250626, -4540308, -103, -3808380, -5051299, -7886485, -5708640, -14812908, -8978566,
            -9589119, -6298945, -14898056, -12865393, -14888030, -15237011, -15368072, -14692661, -12498356, -15098179,
            -14898743, -6631701, -15054730, -15108910, -13931324, -14715394, -3813146, -5195834, -10651957, -6115888,
            -6841686, -5394986, -9214275, -9157944, -8891991, -6454854, -7180626, -3300130, -7384931, -3971899, -232195,
            -7453307, -57906, -1660713, -4176753, -9547424, -2276206, -48220, -629585, -17191, -568428, -21812,
            -1890965, -141340, -3524761, -2204285, -556895, -3655590, -1171379, -46740, -1075030, -234363, -251833,
            -25686, -3456684, -1184275, -3291710, -6975092, -14474461};
    public String[] filterAssets;
    public String[] frameAssets;
    public String[] lightAssets;
    public String[] stickerCat1;
    public String[] stickerCat2;
    public String[] stickerCat3;
    public String[] stickerCat4;
    public String[] stickerCat5;
    public String[] stickerCat6;
    public String[] fontAssets;

    /**
     * Apply sets this to true; cancel and back set it to false. Each sets it just before calling
     * restoreMenu, which reads it.
     */
    public boolean applyChanges = false;
    /**
     * Opening any effect submenu clears both blurMode and mosaicMode, and then sets one of them
     * for blur or mosaic. onStopTrackingTouch resizes the mosaic path only while one of them is
     * true.
     */
    public boolean blurMode = false;
    public boolean mosaicMode = false;
    /**
     * These are the text style flags. The simple, shadow and border buttons each leave exactly one
     * of them set. A color pick goes to the fill, the border or the shadow, checked in that order.
     */
    public boolean simpleTextMode = true;
    public boolean borderTextMode = false;
    public boolean shadowTextMode = false;
    /**
     * False while a tool submenu is open, and restoreMenu sets it back to true. A second submenu
     * tap is ignored until apply, cancel or back closes the first tool.
     */
    public boolean submenuReady = true;
    /**
     * Debounces the camera and gallery buttons. A tap clears it and a handler restores it 600 ms
     * later. The submenu listeners also clear it, and restoreMenu or a layout touch sets it again.
     */
    public boolean captureReady = true;
    public boolean fromCamera;

    public EffectAdapter effectAdapter;
    public FontAdapter fontAdapter;
    public StickerAdapter stickerAdapter;
    public ColorAdapter colorAdapter;
    public ArrayList<String> effectItems;
    public DisplayImageOptions displayOptions;

    public View.OnClickListener backgroundClickListener;
    public View.OnClickListener textToolClickListener;
    public View.OnClickListener captureClickListener;
    public View.OnClickListener cropClickListener;
    public View.OnClickListener stickerCategoryClickListener;
    public View.OnClickListener drawToolClickListener;
    /**
     * Lets apply or cancel act once for each open tool. Each submenu listener sets it to true, and
     * the first apply or cancel press clears it.
     */
    public boolean applyReady;
    public View.OnClickListener overlayMenuClickListener;
    public View.OnClickListener transformMenuClickListener;
    public View.OnClickListener effectMenuClickListener;
    public View.OnClickListener rotateToolClickListener;
    public View.OnClickListener applyCancelClickListener;

    /**
     * The fitted on-screen size of the photo, computed by setEditorBitmap. The crop view and the
     * GPU view are sized to it, and SquareCropTask uses imageWidth as the side of its square.
     */
    public int imageHeight;
    public int imageWidth;
    /**
     * Wraps the current lookup filter. Its adjuster is driven to 100 when a filter is picked, and
     * then follows the adjust seek bar.
     */
    public FilterAdjuster filterAdjuster;
    /**
     * Lookup drawables, indexed by the effect list position in filter mode. The filter list can
     * therefore use at most 19 positions, which is the length of this array.
     */
    public int[] lookupTables;
    /**
     * One request object, reused for every interstitial load in this class.
     */
    public AdRequest adRequest;

    /**
     * Builds the image loader options and all the click listeners in advance. The listeners read
     * views that onCreate assigns later, so they are attached only after onCreate has found those
     * views.
     */
    public EditorActivity() {
        // These options are used for every ImageLoader call here. Decoded images are cached in
        // memory and on disk, EXIF orientation is applied, and pixels are full 32-bit ARGB.
        DisplayImageOptions.Builder optionsBuilder = new DisplayImageOptions.Builder();
        optionsBuilder.cacheInMemory(true);
        optionsBuilder.cacheOnDisk(true);
        optionsBuilder.considerExifParams(true);
        optionsBuilder.bitmapConfig(Bitmap.Config.ARGB_8888);
        this.displayOptions = optionsBuilder.build();
        new Matrix();
        new Matrix();
        new PointF();
        new PointF();
        // Handles the blur and fill background buttons. The tapped button is highlighted only when
        // it is not already the selected tool.
        this.backgroundClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ivBlur1:
                        if (selectedTool != blurBackButton) {
                            highlightSelection(blurBackButton, selectedTool);
                        }
                        throw new NullPointerException();
                    case R.id.ivFillBack:
                        if (selectedTool != fillBackButton) {
                            highlightSelection(fillBackButton, selectedTool);
                        }
                        throw new NullPointerException();
                    default:
                        return;
                }
            }
        };
        // Handles the text toolbar. The add, color and adjust cases swap which of fontList,
        // colorList and textAlignmentMenu is visible, so at most one shows. The other cases
        // restyle the selected text sticker, and do nothing when the selection is not a
        // StickerTextView.
        this.textToolClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ivaddtext:
                        if (selectedTool != addTextButton) {
                            highlightSelection(addTextButton, selectedTool);
                        }
                        // With only its first argument, showPanels just makes a view visible. With
                        // only its second argument, switchPanels just hides one.
                        if (fontList.getVisibility() == View.GONE) {
                            EditorActivity.showPanels(fontList, null, null, null);
                        }
                        if (colorList.getVisibility() == View.VISIBLE) {
                            switchPanels(null, colorList, null, null);
                        }
                        if (textAlignmentMenu.getVisibility() == View.VISIBLE) {
                            switchPanels(null, textAlignmentMenu, null, null);
                        }
                        return;
                    case R.id.ivadjusttext:
                        if (selectedTool != adjustTextButton) {
                            highlightSelection(adjustTextButton, selectedTool);
                        }
                        // This progress change does not come from the user, so the alpha listener
                        // ignores it and the sticker keeps its alpha. The bar simply starts from
                        // full.
                        textAlphaSeekBar.setProgress(100);
                        if (textAlignmentMenu.getVisibility() == View.GONE) {
                            EditorActivity.showPanels(textAlignmentMenu, null, null, null);
                        }
                        if (fontList.getVisibility() == View.VISIBLE) {
                            switchPanels(null, fontList, null, null);
                        }
                        if (colorList.getVisibility() == View.VISIBLE) {
                            switchPanels(null, colorList, null, null);
                        }
                        return;
                    case R.id.ivcolortext:
                        if (selectedTool != colorTextButton) {
                            highlightSelection(colorTextButton, selectedTool);
                        }
                        if (colorList.getVisibility() == View.GONE) {
                            EditorActivity.showPanels(colorList, null, null, null);
                        }
                        if (fontList.getVisibility() == View.VISIBLE) {
                            switchPanels(null, fontList, null, null);
                        }
                        if (textAlignmentMenu.getVisibility() == View.VISIBLE) {
                            switchPanels(null, textAlignmentMenu, null, null);
                        }
                        return;
                    case R.id.ivgravitycenter:
                        // findViewById gives null or another kind of view when no text sticker is
                        // selected. instanceof is false for null, so the cast only runs on a text
                        // sticker.
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            ((StickerTextView) findViewById(selectedViewId)).setTextGrevity(Gravity.CENTER);
                            return;
                        }
                        return;
                    case R.id.ivgravityleft:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            ((StickerTextView) findViewById(selectedViewId)).setTextGrevity(Gravity.LEFT);
                            return;
                        }
                        return;
                    case R.id.ivgravityright:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            ((StickerTextView) findViewById(selectedViewId)).setTextGrevity(Gravity.RIGHT);
                            return;
                        }
                        return;
                    case R.id.ivtextbold:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            StickerTextView textSticker = (StickerTextView) findViewById(selectedViewId);
                            // Restyles the sticker's current typeface as bold. Paint
                            // flags are cleared first so earlier flag-based styling does not stay.
                            textSticker.textView.setPaintFlags(0);
                            textSticker.textView.setTypeface(textSticker.textView.getTypeface(), Typeface.BOLD);
                        }
                        return;
                    case R.id.ivtextborder:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            // Border style. The flags make later color picks recolor the border.
                            // The border starts white with width 3.0.
                            shadowTextMode = false;
                            simpleTextMode = false;
                            borderTextMode = true;
                            ((StickerTextView) findViewById(selectedViewId)).setTextBorder(Color.WHITE, 3.0f);
                            return;
                        }
                        return;
                    case R.id.ivtextitalic:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            StickerTextView textSticker = (StickerTextView) findViewById(selectedViewId);
                            // Italic, again of the sticker's current typeface.
                            textSticker.textView.setTypeface(textSticker.textView.getTypeface(), Typeface.ITALIC);
                            textSticker.textView.setPaintFlags(0);
                        }
                        return;
                    case R.id.ivtextshadow:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            // Shadow style. Any border is cleared first, then a white shadow of
                            // 10.0 is set. Later color picks recolor this shadow.
                            shadowTextMode = true;
                            simpleTextMode = false;
                            borderTextMode = false;
                            StickerTextView textSticker = (StickerTextView) findViewById(selectedViewId);
                            textSticker.setTextBorder(Color.TRANSPARENT, 0.0f);
                            textSticker.setTextShadow(10.0f, Color.WHITE);
                            return;
                        }
                        return;
                    case R.id.ivtextsimple:
                        if (findViewById(selectedViewId) instanceof StickerTextView) {
                            // Simple style removes the border and makes the shadow transparent,
                            // which leaves only the fill color that later picks change.
                            shadowTextMode = false;
                            simpleTextMode = true;
                            borderTextMode = false;
                            StickerTextView textSticker = (StickerTextView) findViewById(selectedViewId);
                            textSticker.setTextBorder(Color.TRANSPARENT, 0.0f);
                            textSticker.setTextShadow(5.0f, Color.TRANSPARENT);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // Opens the camera or the gallery for a new photo. An open rotate menu is closed first.
        // captureReady stops a second tap within 600 ms from launching a second activity.
        this.captureClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (rotateMenu.getVisibility() == View.VISIBLE) {
                    switchPanels(null, rotateMenu, null, null);
                }

                if (captureReady) {
                    captureReady = false;
                    switch (view.getId()) {
                        case R.id.ivcameracapture:
                            // The camera button stays disabled until onActivityResult enables it
                            // again, whatever the result code.
                            System.gc();
                            cameraButton.setEnabled(false);
                            // From API 29 the photo goes to a new MediaStore row, and that row's
                            // URI is passed as the capture output. The result comes back with
                            // request code 111.
                            if (Build.VERSION.SDK_INT >= 29) {
                                ContentValues values = new ContentValues();
                                values.put("title", "New Picture");
                                values.put("description", "From the camera");
                                EditorActivity.this.cameraUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                intent.putExtra("output", EditorActivity.this.cameraUri);
                                startActivityForResult(intent, 111);
                            } else {
                                // Below API 29 the photo is written to DCIM/<app
                                // name>/camera_<millis>.jpg on external storage. The file is shown
                                // to the camera app through the FileProvider, and the result comes
                                // back with request code 25.
                                EditorActivity.this.cameraFile = new File(Environment.getExternalStorageDirectory() + File.separator + "DCIM" + File.separator + EditorActivity.this.getResources().getString(R.string.app_name), "camera_" + System.currentTimeMillis() + ".jpg");
                                EditorActivity.this.cameraFile.getParentFile().mkdirs();
                                Uri uri = FileProvider.getUriForFile(EditorActivity.this, "com.Telmera.GhostCameraPro.provider", EditorActivity.this.cameraFile);
                                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                                intent.putExtra("output", uri);
                                startActivityForResult(intent, 25);
                            }
                            break;
                        case R.id.ivphotocaptured:
                            try {
                                // Gallery pick. The result carries the chosen image URI and comes
                                // back as RESULT_LOAD_IMG. A failure to start the picker is only
                                // logged.
                                Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                startActivityForResult(intent, RESULT_LOAD_IMG);
                            } catch (Exception e) {
                                Log.i("Error", e.toString());
                            }
                            break;
                    }
                    // Re-arms both buttons after 600 ms, even while the launched activity is still
                    // in front.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            captureReady = true;
                        }
                    }, 600);
                }

            }
        };
        // Handles the crop tool and the aspect ratio buttons. The ratio buttons only reconfigure
        // cropImageView. ivCroptool and ivCropdone cut a region of the photo into a movable
        // sticker.
        this.cropClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                switch (view.getId()) {
                    // Opens the cropper on editorBitmap at 9:16 and hides the sticker layer and
                    // the photo. Apply is disabled so the crop must be finished with ivCropdone
                    // first.
                    case R.id.ivCroptool:
                        if (applyCancelLayout.getVisibility() == View.VISIBLE) {
                            switchPanels(null, null, applyCancelLayout, null);
                        }
                        highlightSelection(cropToolButton, null);
                        applyButton.setEnabled(false);
                        cropDoneButton.setEnabled(true);
                        clipartLayout.setVisibility(View.GONE);
                        cropImageView.setImageBitmap(editorBitmap);
                        cropImageView.setAspectRatio(9, 16);
                        cropImageView.setVisibility(View.VISIBLE);
                        editorImage.setVisibility(View.GONE);
                        return;
                    // Turns the cropped region into a new StickerView on clipartLayout, with the
                    // next id, and selects it. Apply is enabled again and crop done is disabled,
                    // so one crop gives one sticker.
                    case R.id.ivCropdone:
                        EditorActivity.showPanels(null, null, null, applyCancelLayout);
                        EditorActivity.this.highlightSelection(null, EditorActivity.this.selectedTool);
                        EditorActivity.this.selectedTool = EditorActivity.this.cropToolButton;
                        clipartLayout.setVisibility(View.VISIBLE);
                        EditorActivity.this.viewIdCounter = EditorActivity.this.viewIdCounter + 1;
                        final StickerView croppedSticker = new StickerView(EditorActivity.this);
                        croppedSticker.setId(EditorActivity.this.viewIdCounter);
                        EditorActivity.this.selectedViewId = EditorActivity.this.viewIdCounter;
                        EditorActivity.this.clearSelections();
                        clipartLayout.addView(croppedSticker);
                        croppedSticker.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View view) {
                                EditorActivity.this.selectedViewId = view.getId();
                                EditorActivity.this.clearSelections();
                            }
                        });
                        applyButton.setEnabled(true);
                        cropDoneButton.setEnabled(false);
                        croppedSticker.setBitmap(cropImageView.getCroppedImage());
                        cropImageView.setVisibility(View.GONE);
                        editorImage.setVisibility(View.VISIBLE);
                        return;
                    // Ratios are width:height. For example, 3:2 gives a frame 1.5 times as wide as
                    // it is tall. 16:9 is landscape, while 4:6, 5:7 and 8:10 are portrait.
                    case R.id.lay32:
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(3, 2);
                        return;
                    case R.id.lay46:
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(4, 6);
                        return;
                    case R.id.lay57:
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(5, 7);
                        return;
                    case R.id.lay169:
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(16, 9);
                        return;
                    case R.id.lay810:
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(8, 10);
                        return;
                    case R.id.layfreeform:
                        cropImageView.setFixedAspectRatio(false);
                        return;
                    case R.id.laysquare:
                        cropImageView.setFixedAspectRatio(true);
                        cropImageView.setAspectRatio(1, 1);
                        return;
                    default:
                        return;
                }
            }
        };
        // Switches the sticker grid to one of six asset folders. selectedViewId is set to the
        // button's id, which is not a StickerView. The next grid pick therefore creates a new
        // sticker instead of replacing the selected one.
        this.stickerCategoryClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                stickerGrid.setVisibility(View.VISIBLE);

                switch (view.getId()) {
                    case R.id.ivanimal:
                        if (animalButton != selectedCategoryButton) {
                            selectedViewId = view.getId();
                            clearSelections();
                            highlightSelection(animalButton, selectedCategoryButton);
                            selectedCategoryButton = animalButton;
                            // The new adapter is installed after 300 ms. The stickerCatN arrays
                            // come from LoadAssetsTask and are null until that task has finished
                            // listing assets.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat1);
                                    stickerAdapter.folder = "sticker/stic_cat_1";
                                    stickerAdapter.notifyDataSetChanged();
                                    stickerGrid.setAdapter(stickerAdapter);
                                }
                            }, 300);
                            return;
                        }
                        return;
                    case R.id.ivchuck:
                        if (chuckButton != selectedCategoryButton) {
                            selectedViewId = view.getId();
                            clearSelections();
                            highlightSelection(chuckButton, selectedCategoryButton);
                            selectedCategoryButton = chuckButton;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat2);
                                    stickerAdapter.folder = "sticker/stic_cat_2";
                                    stickerAdapter.notifyDataSetChanged();
                                    stickerGrid.setAdapter(stickerAdapter);
                                }
                            }, 300);
                            return;
                        }
                        return;
                    case R.id.ivemotion:
                        if (emotionButton != selectedCategoryButton) {
                            selectedViewId = view.getId();
                            highlightSelection(emotionButton, selectedCategoryButton);
                            clearSelections();
                            selectedCategoryButton = emotionButton;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat3);
                                    stickerAdapter.folder = "sticker/stic_cat_3";
                                    stickerAdapter.notifyDataSetChanged();
                                    stickerGrid.setAdapter(stickerAdapter);
                                }
                            }, 300);
                            return;
                        }
                        return;
                    case R.id.ivflower:
                        if (flowerButton != selectedCategoryButton) {
                            selectedViewId = view.getId();
                            clearSelections();
                            highlightSelection(flowerButton, selectedCategoryButton);
                            selectedCategoryButton = flowerButton;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat4);
                                    stickerAdapter.folder = "sticker/stic_cat_4";
                                    stickerAdapter.notifyDataSetChanged();
                                    stickerGrid.setAdapter(stickerAdapter);
                                }
                            }, 300);
                            return;
                        }
                        return;
                    case R.id.ivglasses:
                        if (glassesButton != selectedCategoryButton) {
                            selectedViewId = view.getId();
                            clearSelections();
                            highlightSelection(glassesButton, selectedCategoryButton);
                            selectedCategoryButton = glassesButton;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat5);
                                    stickerAdapter.folder = "sticker/stic_cat_5";
                                    stickerAdapter.notifyDataSetChanged();
                                    stickerGrid.setAdapter(stickerAdapter);
                                }
                            }, 300);
                            return;
                        }
                        return;
                    case R.id.ivheart:
                        if (heartButton != selectedCategoryButton) {
                            selectedViewId = view.getId();
                            clearSelections();
                            highlightSelection(heartButton, selectedCategoryButton);
                            selectedCategoryButton = heartButton;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public final void run() {
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat6);
                                    stickerAdapter.folder = "sticker/stic_cat_6";
                                    stickerAdapter.notifyDataSetChanged();
                                    stickerGrid.setAdapter(stickerAdapter);
                                }
                            }, 300);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        // All drawing modes are switched off first, so a click leaves at most one of blur, dash,
        // emboss or erase on. The line tool is the case where all four stay off.
        this.drawToolClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                drawingView.setblurfilter(false);
                drawingView.setembossfilter(false);
                drawingView.setdashfilter(false);
                drawingView.setErase(false);
                switch (view.getId()) {
                    case R.id.ivdrawblur:
                        drawingView.setblurfilter(true);
                        if (selectedTool != drawBlurButton) {
                            highlightSelection(drawBlurButton, selectedTool);
                        }
                        return;
                    case R.id.ivdrawdash:
                        drawingView.setdashfilter(true);
                        if (selectedTool != drawDashButton) {
                            highlightSelection(drawDashButton, selectedTool);
                        }
                        return;
                    case R.id.ivdrawembos:
                        drawingView.setembossfilter(true);
                        if (selectedTool != drawEmbossButton) {
                            highlightSelection(drawEmbossButton, selectedTool);
                            return;
                        }
                        return;
                    case R.id.ivdrawline:
                        if (selectedTool != drawLineButton) {
                            highlightSelection(drawLineButton, selectedTool);
                            return;
                        }
                        return;
                    case R.id.iverase:
                        drawingView.setErase(true);
                        if (selectedTool != eraseButton) {
                            highlightSelection(eraseButton, selectedTool);
                            return;
                        }
                        return;
                    default:
                        return;
                }
            }
        };
        this.applyReady = true;
        // Opens the brush, sticker or text tool. backState and activeMenuId are set before the
        // null check, so with no photo, onBackPressed cancels through restoreMenu and resets the
        // ready flags set just above.
        this.overlayMenuClickListener = new View.OnClickListener() {
            @Override
            @SuppressLint({"NewApi"})
            public final void onClick(View view) {
                if (submenuReady) {
                    applyReady = true;
                    submenuReady = false;
                    captureReady = false;
                    activeMenuId = view.getId();
                    backState = 2;
                    switch (view.getId()) {
                        case R.id.subbrush:
                            // The brush paints on drawingView, whose background is the photo
                            // snapshot. The seek bar is set to 10 first, and its listener then
                            // sets a brush size of 11. The next line sets the size back to 10, and
                            // the color starts white.
                            if (editorBitmap != null) {
                                editorBitmap = captureView(editorImage);
                                EditorActivity.this.selectedTool = EditorActivity.this.drawLineButton;
                                highlightSelection(drawLineButton, null);
                                colorAdapter.notifyDataSetChanged();
                                drawingView.setVisibility(View.VISIBLE);
                                drawingView.setBackground(new BitmapDrawable(getResources(), editorBitmap));
                                brushSizeSeekBar.setProgress(10);
                                drawingView.setBrushSize(10.0f);
                                drawingView.setErase(false);
                                drawingView.setColor(Color.WHITE);
                                editorImage.setVisibility(View.GONE);
                                showPanels(colorList, null, null, null);
                                showPanels(eraseLayout, null, null, null);
                                showPanels(drawMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                return;
                            }
                            break;
                        case R.id.substicker:
                            // The sticker tool always opens on the first category with a new
                            // adapter, whether or not an interstitial was shown.
                            if (editorBitmap != null) {
                                editorBitmap = captureView(editorImage);
                                // When a loaded interstitialAd is held, it is shown first. A
                                // new load always follows, and its callback replaces the field or
                                // sets it to null on failure.
                                if (interstitialAd != null) {
                                    interstitialAd.show(EditorActivity.this);
                                    InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public final void onAdLoaded(InterstitialAd loadedAd) {
                                            EditorActivity.this.interstitialAd = loadedAd;
                                        }

                                        @Override
                                        public final void onAdFailedToLoad(LoadAdError error) {
                                            EditorActivity.this.interstitialAd = null;
                                        }
                                    });
                                    highlightSelection(animalButton, selectedCategoryButton);
                                    selectedCategoryButton = animalButton;
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat1);
                                } else {
                                    InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
                                        @Override
                                        public final void onAdLoaded(InterstitialAd loadedAd) {
                                            EditorActivity.this.interstitialAd = loadedAd;
                                        }

                                        @Override
                                        public final void onAdFailedToLoad(LoadAdError error) {
                                            EditorActivity.this.interstitialAd = null;
                                        }
                                    });
                                    highlightSelection(animalButton, selectedCategoryButton);
                                    selectedCategoryButton = animalButton;
                                    stickerAdapter = new StickerAdapter(EditorActivity.this, stickerCat1);
                                }
                                stickerAdapter.folder = "sticker/stic_cat_1";
                                stickerAdapter.notifyDataSetChanged();
                                stickerGrid.setAdapter(stickerAdapter);
                                stickerGrid.setVisibility(View.VISIBLE);
                                showPanels(stickerMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                return;
                            }
                            break;
                        case R.id.subtext:
                            // The color and adjust buttons stay disabled until a font is picked,
                            // because that pick creates the text sticker they act on. performClick
                            // opens the font list straight away.
                            if (editorBitmap != null) {
                                editorBitmap = captureView(editorImage);
                                textColor = Color.BLACK;
                                colorTextButton.setEnabled(false);
                                adjustTextButton.setEnabled(false);
                                colorAdapter.notifyDataSetChanged();
                                addTextButton.performClick();
                                showPanels(textMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                return;
                            }
                            break;
                        default:
                            return;
                    }
                    // Reached only when editorBitmap is null for a brush, sticker or text tap.
                    // onBackPressed then closes the half-opened tool.
                    Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            }
        };
        // Opens crop or rotate. Before either case runs, the crop view is resized and centered to
        // the fitted photo size.
        this.transformMenuClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (submenuReady) {
                    submenuReady = false;
                    applyReady = true;
                    captureReady = false;

                    // With only its third argument, showPanels just hides that view.
                    if (rotateMenu.getVisibility() == View.VISIBLE) {
                        showPanels(null, null, rotateMenu, null);
                    }
                    // The crop view takes the fitted
                    // image size from setEditorBitmap.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    cropImageView.setLayoutParams(layoutParams);
                    cropImageView.invalidate();
                    backState = 2;
                    activeMenuId = view.getId();

                    switch (view.getId()) {
                        case R.id.subcrop:
                            // layFreeform.performClick starts each crop with no fixed ratio.
                            if (editorBitmap != null) {
                                editorBitmap = captureView(editorImage);
                                cropImageView.setImageBitmap(editorBitmap);
                                editorImage.setVisibility(View.GONE);
                                cropImageView.setVisibility(View.VISIBLE);
                                layFreeform.performClick();
                                showPanels(cropMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                break;
                            }
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            break;
                        case R.id.subrotate:
                            // rotationStep restarts at 0 because editorBitmap was just recaptured,
                            // so it already includes any earlier turns.
                            if (editorBitmap != null) {
                                editorBitmap = captureView(editorImage);
                                rotationStep = 0;
                                showPanels(rotateMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                break;
                            }
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            break;
                    }
                }
            }
        };
        // Opens blur, frame, filter or mosaic. It first sizes the GPU view to the fitted photo and
        // clears both mosaic flags, so only the chosen flag ends up set.
        this.effectMenuClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (submenuReady) {
                    submenuReady = false;
                    applyReady = true;
                    captureReady = false;
                    backState = 2;
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    gpuImageView.setLayoutParams(layoutParams);
                    gpuImageView.invalidate();
                    activeMenuId = view.getId();

                    blurMode = false;
                    mosaicMode = false;
                    switch (view.getId()) {
                        case R.id.subblur:
                            // Blur and mosaic share mosaicView in PATH mode over editorBitmap,
                            // with the BLUR or the GRID effect. The path width starts at 10,
                            // matching the seek bar set by resetAdjustSeekBar. The main menu is
                            // hidden directly, because showPanels gets null for it here.
                            if (editorBitmap != null) {
                                blurMode = true;
                                editorBitmap = captureView(editorImage);
                                mosaicView.setMode(MosaicView.Mode.PATH);
                                mosaicView.setEffect(MosaicView.Effect.BLUR);
                                mosaicView.reset();
                                mosaicView.setSrcPath(editorBitmap);
                                mosaicView.setPathWidth(10);
                                mosaicView.setVisibility(View.VISIBLE);
                                editorImage.setVisibility(View.GONE);
                                resetAdjustSeekBar();
                                showPanels(seekMenu, null, topMenuLayout, applyCancelLayout);
                                mainMenu.setVisibility(View.GONE);
                                return;
                            }
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        case R.id.subborder:
                            // Frames do not recapture editorBitmap. A picked frame is shown in
                            // frameOverlay, and is only merged into the photo when apply captures
                            // innerLayout in restoreMenu.
                            if (editorBitmap != null) {
                                effectItems.clear();
                                effectItems.addAll(Arrays.asList(frameAssets));
                                effectAdapter.type = "frame";
                                effectAdapter.notifyDataSetChanged();
                                showPanels(filterMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                return;
                            }
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        case R.id.subfilter:
                            // The effect list switches to filter names. The GPU view gets the
                            // fresh snapshot in a posted runnable, so it runs on a later UI pass
                            // after the new layout params.
                            if (editorBitmap != null) {
                                effectItems.clear();
                                effectItems.addAll(Arrays.asList(filterAssets));
                                effectAdapter.type = "filter";
                                effectAdapter.notifyDataSetChanged();
                                editorBitmap = captureView(editorImage);
                                gpuImageView.post(new Runnable() {
                                    @Override
                                    public final void run() {
                                        gpuImageView.setImage(editorBitmap);
                                    }
                                });
                                showPanels(filterMenu, mainMenu, topMenuLayout, applyCancelLayout);
                                return;
                            }
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        case R.id.submosaic:
                            if (editorBitmap != null) {
                                mosaicMode = true;
                                editorBitmap = captureView(editorImage);
                                mosaicView.setMode(MosaicView.Mode.PATH);
                                mosaicView.setEffect(MosaicView.Effect.GRID);
                                mosaicView.reset();
                                mosaicView.setSrcPath(editorBitmap);
                                mosaicView.setPathWidth(10);
                                mosaicView.setVisibility(View.VISIBLE);
                                editorImage.setVisibility(View.GONE);
                                resetAdjustSeekBar();
                                showPanels(seekMenu, null, topMenuLayout, applyCancelLayout);
                                mainMenu.setVisibility(View.GONE);
                                return;
                            }
                            Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
                            onBackPressed();
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        // Flips work on the pixels currently in editorImage, and rotationStep does not track them.
        // Rotations always start from editorBitmap and replace only the displayed image.
        this.rotateToolClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditorActivity.this.captureReady = true;
                switch (view.getId()) {
                    case R.id.ivfliphor: {
                        // For example, a horizontal flip scales x by -1, which swaps left and
                        // right. A vertical flip does the same to y.
                        Bitmap bitmap = flipBitmap(captureView(editorImage), true, false);
                        editorImage.setImageBitmap(bitmap);
                        return;
                    }
                    case R.id.ivflipver: {
                        Bitmap bitmap = flipBitmap(captureView(editorImage), false, true);
                        editorImage.setImageBitmap(bitmap);
                        return;
                    }
                    case R.id.ivrotateleft: {
                        Bitmap source = editorBitmap;
                        Matrix matrix = new Matrix();
                        // each press takes a quarter turn back, so it undoes a right press
                        if (rotationStep == 0) {
                            rotationStep = 3;
                            matrix.postRotate(270.0f, source.getWidth(), source.getHeight());
                        } else if (rotationStep == 1) {
                            rotationStep = 0;
                            matrix.postRotate(0.0f, source.getWidth(), source.getHeight());
                        } else if (rotationStep == 2) {
                            rotationStep = 1;
                            matrix.postRotate(90.0f, source.getWidth(), source.getHeight());
                        } else if (rotationStep == 3) {
                            rotationStep = 2;
                            matrix.postRotate(180.0f, source.getWidth(), source.getHeight());
                        }
                        // createBitmap sizes the result to the rotated bounds. At step 1 or 3, a
                        // 4000×3000 source becomes 3000×4000, and setEditorBitmap refits the
                        // layout to that shape.
                        setEditorBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
                        return;
                    }
                    case R.id.ivrotateright: {
                        Bitmap source = editorBitmap;
                        Matrix matrix = new Matrix();
                        // Right presses count rotationStep up and left presses count it down.
                        if (rotationStep == 0) {
                            rotationStep = 1;
                            matrix.postRotate(90.0f, source.getWidth(), source.getHeight());
                        } else if (rotationStep == 1) {
                            rotationStep = 2;
                            matrix.postRotate(180.0f, source.getWidth(), source.getHeight());
                        } else if (rotationStep == 2) {
                            rotationStep = 3;
                            matrix.postRotate(270.0f, source.getWidth(), source.getHeight());
                        } else if (rotationStep == 3) {
                            rotationStep = 0;
                            matrix.postRotate(360.0f, source.getWidth(), source.getHeight());
                        }
                        setEditorBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true));
                        return;
                    }
                    default:
                        return;
                }
            }
        };
        this.applyCancelClickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The first tap wins. applyReady is cleared before restoreMenu, so a fast second
                // tap on apply or cancel does nothing until a submenu opens again.
                if (applyReady) {
                    applyReady = false;
                    switch (view.getId()) {
                        case R.id.llapply:
                            applyChanges = true;
                            restoreMenu(activeMenuId);
                            return;
                        case R.id.llcancel:
                            applyChanges = false;
                            restoreMenu(activeMenuId);
                            return;
                        default:
                            return;
                    }
                }
            }
        };
        this.lookupTables = new int[]{R.drawable.lookup_00, R.drawable.lookup_01, R.drawable.lookup_02, R.drawable.lookup_03, R.drawable.lookup_04, R.drawable.lookup_05, R.drawable.lookup_06, R.drawable.lookup_07, R.drawable.lookup_08, R.drawable.lookup_09, R.drawable.lookup_10, R.drawable.lookup_11, R.drawable.lookup_12, R.drawable.lookup_13, R.drawable.lookup_14, R.drawable.lookup_15, R.drawable.lookup_16, R.drawable.lookup_17, R.drawable.lookup_18};
        this.adRequest = new AdRequest.Builder().build();
    }

    /**
     * Shows the first and fourth views and hides the second and third; a null argument is skipped.
     * restoreMenu calls it with the main menu, the tool panel, the apply/cancel bar and the top
     * menu, in that order.
     */
    public static void switchPanels(HorizontalScrollView shown, ViewGroup hidden, RelativeLayout alsoHidden, RelativeLayout alsoShown) {
        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
        if (alsoHidden != null) {
            alsoHidden.setVisibility(View.GONE);
        }
        if (alsoShown != null) {
            alsoShown.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mirrors the bitmap with preScale. createBitmap returns a new bitmap of the same width and
     * height, and the source is not changed.
     */
    public static Bitmap flipBitmap(final Bitmap bitmap, final boolean horizontal, final boolean vertical) {
        final Matrix matrix = new Matrix();
        matrix.preScale(horizontal ? -1 : 1, vertical ? -1 : 1);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Renders the view at its current on-screen size, painting its background drawable first. The
     * view must have been laid out, because createBitmap rejects a width or height of zero.
     */
    public static Bitmap captureViewWithBackground(ImageView view) {
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.TRANSPARENT);
        }
        view.draw(canvas);
        return newBitmap;
    }

    /**
     * Renders a view's current pixels into a new ARGB bitmap the size of the view. Every tool
     * snapshot goes through here, so results are at display size, not at the size of the loaded
     * image. A view that has not been laid out makes createBitmap throw.
     */
    public static Bitmap captureView(View view) {
        Bitmap newBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(newBitmap));
        return newBitmap;
    }

    /**
     * Shows the first and fourth views and hides the third. The second is scrolled fully right
     * after 200 ms, giving layout time to finish.
     */
    public static void showPanels(ViewGroup shown, final HorizontalScrollView scrollView, ViewGroup hidden, RelativeLayout alsoShown) {

        if (shown != null) {
            shown.setVisibility(View.VISIBLE);
        }
        if (scrollView != null) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    scrollView.fullScroll(View.FOCUS_RIGHT);
                }
            }, 200);
        }
        if (alsoShown != null) {
            alsoShown.setVisibility(View.VISIBLE);
        }
        if (hidden != null) {
            hidden.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onBackPressed() {

        // backState -1 means no submenu is open, so back asks to close the editor. 2 means a
        // submenu is open, so back closes it as a cancel. 1 drops back to -1 without any change.
        if (backState == -1) {
            // Reuses the alert layout. btn_1 finishes the activity and btn_2 only dismisses the
            // dialog.
            final Dialog dialog = new Dialog(EditorActivity.this);
            // It must be requested before setContentView, or the
            // call throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.alert_dialog);

            ((TextView) dialog.findViewById(R.id.ti_text)).setText("Close Edit Photo");
            ((TextView) dialog.findViewById(R.id.mess_text)).setText("Are you sure you want to go back?");
            Button okBTN = (Button) dialog.findViewById(R.id.btn_1);
            okBTN.setVisibility(View.VISIBLE);
            okBTN.setText("ok");
            Button exitBTN = (Button) dialog.findViewById(R.id.btn_2);
            exitBTN.setVisibility(View.VISIBLE);
            okBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            exitBTN.setText("cancel");
            exitBTN.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (backState == 1) {
            backState = -1;
        } else if (backState == 2) {
            // restoreMenu discards the tool's changes and already sets backState to 1. For
            // example, back from an open filter tool cancels it, and the next back sets -1. Only
            // the third back shows the dialog, unless a touch on the main or clipart layout resets
            // the state sooner.
            applyChanges = false;
            restoreMenu(this.activeMenuId);
            backState = 1;
        }
    }

    /**
     * Sets up the ads, finds every view, attaches the listeners built in the constructor, and
     * loads any photo passed in the intent. It then starts LoadAssetsTask, which fills the asset
     * name arrays the tools read.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        // The banner AdView is created in code and added to this frame before its size is worked
        // out.
        adContainer = (FrameLayout) findViewById(R.id.adView);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getString(R.string.ads_banner));
        adContainer.addView(this.adView);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(outMetrics);
        // The width in dp. For example, 1080 px at density 3.0 gives 360.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        Context applicationContext = getApplicationContext();
        if (applicationContext == null) {
            applicationContext = this;
        }
        Resources resources = applicationContext.getResources();
        DisplayMetrics displayMetrics;
        int screenHeight;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null
                && resources.getConfiguration() != null) {
            screenHeight = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        } else {
            // -1 marks display metrics that could not be read, and the branch below then uses the
            // fixed AdSize.INVALID instead of a computed size.
            screenHeight = -1;
        }
        AdSize adSize;
        if (screenHeight == -1) {
            adSize = AdSize.INVALID;
        } else {
            // The height follows the common banner ratios for each width range. It is capped at
            // 15% of the screen height or 90, whichever is smaller, with a floor of 50. For
            // example, width 360 gives 360/320*50 = 56.25, which rounds to 56; on a 640 dp screen
            // the cap is min(90, 96) = 90, so 56 stays. Width 700 gives about 86.5, which rounds
            // to 87.
            int maxHeight = Math.min(90, Math.round(0.15f * screenHeight));
            int adHeight = adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f);
            adSize = new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
        }
        adSize.isAnchoredAdaptive = true;
        this.adView.setAdSize(adSize);
        this.adView.loadAd(bannerRequest);
        // The first interstitial load. Later loads are started by the sticker, save and share
        // handlers.
        InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public final void onAdLoaded(InterstitialAd loadedAd) {
                EditorActivity.this.interstitialAd = loadedAd;
            }

            @Override
            public final void onAdFailedToLoad(LoadAdError error) {
                EditorActivity.this.interstitialAd = null;
            }
        });
        getSharedPreferences("my_prefs", MODE_PRIVATE);
        ImageView imgFilter = (ImageView) findViewById(R.id.img_fillter);
        getWindowManager().getDefaultDisplay().getSize(new Point());
        this.galleryReader = new GalleryReader(this);
        this.effectList = (HorizontalListView) findViewById(R.id.hleffect);
        this.stickerGrid = (GridView) findViewById(R.id.hlsticker);
        this.fontList = (HorizontalListView) findViewById(R.id.hltext);
        this.colorList = (HorizontalListView) findViewById(R.id.hlcolor);
        this.mainLayout = (RelativeLayout) findViewById(R.id.MainLayout);
        this.resizeLayout = (RelativeLayout) findViewById(R.id.resizeLayout);
        this.innerLayout = (RelativeLayout) findViewById(R.id.innerlay);
        this.clipartLayout = (RelativeLayout) findViewById(R.id.layclipart);
        this.mainMenu = (HorizontalScrollView) findViewById(R.id.mainmenu);
        this.applyCancelLayout = (RelativeLayout) findViewById(R.id.applycancel);
        this.topMenuLayout = (RelativeLayout) findViewById(R.id.topmenu);
        this.cropMenu = (LinearLayout) findViewById(R.id.llCrop);
        this.rotateMenu = (LinearLayout) findViewById(R.id.llrotate);
        this.subFilterLayout = (LinearLayout) findViewById(R.id.subfilter);
        this.subBlurLayout = (LinearLayout) findViewById(R.id.subblur);
        this.subMosaicLayout = (LinearLayout) findViewById(R.id.submosaic);
        this.subBorderLayout = (LinearLayout) findViewById(R.id.subborder);
        this.subStickerLayout = (LinearLayout) findViewById(R.id.substicker);
        this.subTextLayout = (LinearLayout) findViewById(R.id.subtext);
        this.subBrushLayout = (LinearLayout) findViewById(R.id.subbrush);
        this.eraseButton = (ImageView) findViewById(R.id.iverase);
        this.eraseLayout = (RelativeLayout) findViewById(R.id.relerase);
        this.drawLineButton = (ImageView) findViewById(R.id.ivdrawline);
        this.drawDashButton = (ImageView) findViewById(R.id.ivdrawdash);
        this.drawBlurButton = (ImageView) findViewById(R.id.ivdrawblur);
        this.drawEmbossButton = (ImageView) findViewById(R.id.ivdrawembos);
        this.brushSizeSeekBar = (SeekBar) findViewById(R.id.seekdraw);
        this.drawMenu = (LinearLayout) findViewById(R.id.lldraw);
        this.seekMenu = (LinearLayout) findViewById(R.id.llseek);
        this.filterMenu = (LinearLayout) findViewById(R.id.llfilter);
        this.applyButton = (LinearLayout) findViewById(R.id.llapply);
        this.cancelButton = (LinearLayout) findViewById(R.id.llcancel);
        this.stickerMenu = (LinearLayout) findViewById(R.id.llsticker);
        this.textMenu = (LinearLayout) findViewById(R.id.lltext);
        this.textAlignmentMenu = (LinearLayout) findViewById(R.id.lltextalignment);
        this.laySquare = (LinearLayout) findViewById(R.id.laysquare);
        this.layFreeform = (LinearLayout) findViewById(R.id.layfreeform);
        this.lay32 = (LinearLayout) findViewById(R.id.lay32);
        this.lay46 = (LinearLayout) findViewById(R.id.lay46);
        this.lay57 = (LinearLayout) findViewById(R.id.lay57);
        this.lay810 = (LinearLayout) findViewById(R.id.lay810);
        this.lay169 = (LinearLayout) findViewById(R.id.lay169);
        RelativeLayout RlRatio = (RelativeLayout) findViewById(R.id.relsquareadjust);
        this.rotateSeekBar = (CustomSeekBar) findViewById(R.id.customSeekBar);
        this.pathWidthSeekBar = (SeekBar) findViewById(R.id.gpuSeek);
        this.effectAdjustSeekBar = (SeekBar) findViewById(R.id.seekeffectadjust);
        this.textAlphaSeekBar = (SeekBar) findViewById(R.id.seektransparent);
        this.blurSeekBar = (SeekBar) findViewById(R.id.skBlur);
        ImageView ivsqua = (ImageView) findViewById(R.id.ivsqua);
        ImageView ivfreeform = (ImageView) findViewById(R.id.ivfreeform);
        ImageView iv169 = (ImageView) findViewById(R.id.iv169);
        ImageView iv32 = (ImageView) findViewById(R.id.iv32);
        ImageView iv46 = (ImageView) findViewById(R.id.iv46);
        ImageView iv57 = (ImageView) findViewById(R.id.iv57);
        ImageView iv810 = (ImageView) findViewById(R.id.iv810);
        this.fillBackButton = (ImageView) findViewById(R.id.ivFillBack);
        this.blurBackButton = (ImageView) findViewById(R.id.ivBlur1);
        this.textItalicButton = (ImageView) findViewById(R.id.ivtextitalic);
        this.textBoldButton = (ImageView) findViewById(R.id.ivtextbold);
        this.textSimpleButton = (ImageView) findViewById(R.id.ivtextsimple);
        this.textShadowButton = (ImageView) findViewById(R.id.ivtextshadow);
        this.textBorderButton = (ImageView) findViewById(R.id.ivtextborder);
        this.gravityCenterButton = (ImageView) findViewById(R.id.ivgravitycenter);
        this.gravityLeftButton = (ImageView) findViewById(R.id.ivgravityleft);
        this.gravityRightButton = (ImageView) findViewById(R.id.ivgravityright);
        this.addTextButton = (ImageView) findViewById(R.id.ivaddtext);
        this.colorTextButton = (ImageView) findViewById(R.id.ivcolortext);
        this.adjustTextButton = (ImageView) findViewById(R.id.ivadjusttext);
        this.galleryButton = (ImageView) findViewById(R.id.ivphotocaptured);
        this.cameraButton = (ImageView) findViewById(R.id.ivcameracapture);
        this.lightOverlay = (ImageView) findViewById(R.id.ivoverlay);
        this.cropToolButton = (ImageView) findViewById(R.id.ivCroptool);
        this.cropDoneButton = (ImageView) findViewById(R.id.ivCropdone);
        this.animalButton = (ImageView) findViewById(R.id.ivanimal);
        this.chuckButton = (ImageView) findViewById(R.id.ivchuck);
        this.emotionButton = (ImageView) findViewById(R.id.ivemotion);
        this.flowerButton = (ImageView) findViewById(R.id.ivflower);
        this.glassesButton = (ImageView) findViewById(R.id.ivglasses);
        this.heartButton = (ImageView) findViewById(R.id.ivheart);
        this.frameOverlay = (ImageView) findViewById(R.id.ivframe);
        this.rotateImage = (ImageRotate) findViewById(R.id.ivrotate);
        this.editorImage = (ImageView) findViewById(R.id.iveditormain);
        this.editorImage.setOnTouchListener(new MultiTouchListener());
        this.flipHorizontalButton = (ImageView) findViewById(R.id.ivfliphor);
        this.flipVerticalButton = (ImageView) findViewById(R.id.ivflipver);
        this.rotateLeftButton = (ImageView) findViewById(R.id.ivrotateleft);
        this.rotateRightButton = (ImageView) findViewById(R.id.ivrotateright);
        this.cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        this.gpuImageView = (GPUImageView) findViewById(R.id.gpuimage);
        this.mosaicView = (MosaicView) findViewById(R.id.mosaicview);
        this.drawingView = (DrawingView) findViewById(R.id.drawview);
        this.subRotateLayout = (LinearLayout) findViewById(R.id.subrotate);
        this.subCropLayout = (LinearLayout) findViewById(R.id.subcrop);
        TextView tvsqua = (TextView) findViewById(R.id.tvsqua);
        TextView tvfreeform = (TextView) findViewById(R.id.tvfreeform);
        TextView tv32 = (TextView) findViewById(R.id.tv32);
        TextView tv46 = (TextView) findViewById(R.id.tv46);
        TextView tv57 = (TextView) findViewById(R.id.tv57);
        TextView tv810 = (TextView) findViewById(R.id.tv810);
        TextView tv169 = (TextView) findViewById(R.id.tv169);
        getFragmentManager().beginTransaction();

        // Save snapshots editorImage, shows a loaded interstitial if there is one, asks for the
        // next one, and writes the file in SaveImageTask. With no photo it only shows a toast.
        ImageButton save_btn = (ImageButton) findViewById(R.id.save_btn);
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (editorBitmap != null) {
                    editorBitmap = captureView(editorImage);
                    gpuImageView.post(new Runnable() {
                        @Override
                        public final void run() {
                            gpuImageView.setImage(editorBitmap);
                        }
                    });
                    if (interstitialAd != null) {
                        interstitialAd.show(EditorActivity.this);
                        InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public final void onAdLoaded(InterstitialAd loadedAd) {
                                EditorActivity.this.interstitialAd = loadedAd;
                            }

                            @Override
                            public final void onAdFailedToLoad(LoadAdError error) {
                                EditorActivity.this.interstitialAd = null;
                            }
                        });
                        new SaveImageTask(false).execute(new Void[0]);
                        return;
                    }
                    InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public final void onAdLoaded(InterstitialAd loadedAd) {
                            EditorActivity.this.interstitialAd = loadedAd;
                        }

                        @Override
                        public final void onAdFailedToLoad(LoadAdError error) {
                            EditorActivity.this.interstitialAd = null;
                        }
                    });
                    new SaveImageTask(false).execute(new Void[0]);
                    return;
                }
                Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
            }
        });
        // Works like save, but SaveImageTask is told to open the share chooser when it finishes.
        ImageButton share_btn = (ImageButton) findViewById(R.id.share_btn);
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                if (editorBitmap != null) {
                    editorBitmap = captureView(editorImage);
                    gpuImageView.post(new Runnable() {
                        @Override
                        public final void run() {
                            gpuImageView.setImage(editorBitmap);
                        }
                    });
                    if (interstitialAd != null) {
                        interstitialAd.show(EditorActivity.this);
                        InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
                            @Override
                            public final void onAdLoaded(InterstitialAd loadedAd) {
                                EditorActivity.this.interstitialAd = loadedAd;
                            }

                            @Override
                            public final void onAdFailedToLoad(LoadAdError error) {
                                EditorActivity.this.interstitialAd = null;
                            }
                        });
                        new SaveImageTask(true).execute(new Void[0]);
                        return;
                    }
                    InterstitialAd.load(EditorActivity.this, getString(R.string.ads_interstitial), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public final void onAdLoaded(InterstitialAd loadedAd) {
                            EditorActivity.this.interstitialAd = loadedAd;
                        }

                        @Override
                        public final void onAdFailedToLoad(LoadAdError error) {
                            EditorActivity.this.interstitialAd = null;
                        }
                    });
                    new SaveImageTask(true).execute(new Void[0]);
                    return;
                }
                Toast.makeText(EditorActivity.this, "Please import your image to editor !", Toast.LENGTH_SHORT).show();
            }
        });

        ImageButton backBtn = (ImageButton) findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditorActivity.this.onBackPressed();
            }
        });
        TextView txt_gall1 = (TextView) findViewById(R.id.txt_gall);
        TextView txt_camera1 = (TextView) findViewById(R.id.txt_cam);
        TextView txt_crop1 = (TextView) findViewById(R.id.txt_crop);
        TextView txt_rotage1 = (TextView) findViewById(R.id.txt_rotage);
        TextView txt_fill1 = (TextView) findViewById(R.id.txt_fillter);
        TextView txt_frm = (TextView) findViewById(R.id.txt_frames);
        TextView txt_txt1 = (TextView) findViewById(R.id.txt_txt);
        TextView txt_sticker1 = (TextView) findViewById(R.id.txt_sticker);
        // Each listener switches on the view id. A view therefore needs the listener whose switch
        // names its id, or its clicks do nothing.
        this.applyButton.setOnClickListener(this.applyCancelClickListener);
        this.cancelButton.setOnClickListener(this.applyCancelClickListener);
        this.subCropLayout.setOnClickListener(this.transformMenuClickListener);
        this.subRotateLayout.setOnClickListener(this.transformMenuClickListener);
        this.subFilterLayout.setOnClickListener(this.effectMenuClickListener);
        this.subBlurLayout.setOnClickListener(this.effectMenuClickListener);
        this.subMosaicLayout.setOnClickListener(this.effectMenuClickListener);
        this.subBorderLayout.setOnClickListener(this.effectMenuClickListener);
        this.subStickerLayout.setOnClickListener(this.overlayMenuClickListener);
        this.subTextLayout.setOnClickListener(this.overlayMenuClickListener);
        this.subBrushLayout.setOnClickListener(this.overlayMenuClickListener);
        this.laySquare.setOnClickListener(this.cropClickListener);
        this.layFreeform.setOnClickListener(this.cropClickListener);
        this.lay32.setOnClickListener(this.cropClickListener);
        this.lay46.setOnClickListener(this.cropClickListener);
        this.lay57.setOnClickListener(this.cropClickListener);
        this.lay810.setOnClickListener(this.cropClickListener);
        this.lay169.setOnClickListener(this.cropClickListener);
        this.blurBackButton.setOnClickListener(this.backgroundClickListener);
        this.fillBackButton.setOnClickListener(this.backgroundClickListener);
        this.textBoldButton.setOnClickListener(this.textToolClickListener);
        this.textItalicButton.setOnClickListener(this.textToolClickListener);
        this.textSimpleButton.setOnClickListener(this.textToolClickListener);
        this.textShadowButton.setOnClickListener(this.textToolClickListener);
        this.textBorderButton.setOnClickListener(this.textToolClickListener);
        this.gravityCenterButton.setOnClickListener(this.textToolClickListener);
        this.gravityLeftButton.setOnClickListener(this.textToolClickListener);
        this.gravityRightButton.setOnClickListener(this.textToolClickListener);
        this.addTextButton.setOnClickListener(this.textToolClickListener);
        this.colorTextButton.setOnClickListener(this.textToolClickListener);
        this.adjustTextButton.setOnClickListener(this.textToolClickListener);
        this.cameraButton.setOnClickListener(this.captureClickListener);
        this.galleryButton.setOnClickListener(this.captureClickListener);
        this.cropDoneButton.setOnClickListener(this.cropClickListener);
        this.cropToolButton.setOnClickListener(this.cropClickListener);
        this.drawLineButton.setOnClickListener(this.drawToolClickListener);
        this.drawDashButton.setOnClickListener(this.drawToolClickListener);
        this.drawBlurButton.setOnClickListener(this.drawToolClickListener);
        this.eraseButton.setOnClickListener(this.drawToolClickListener);
        this.drawEmbossButton.setOnClickListener(this.drawToolClickListener);
        this.rotateLeftButton.setOnClickListener(this.rotateToolClickListener);
        this.rotateRightButton.setOnClickListener(this.rotateToolClickListener);
        this.flipHorizontalButton.setOnClickListener(this.rotateToolClickListener);
        this.flipVerticalButton.setOnClickListener(this.rotateToolClickListener);
        this.animalButton.setOnClickListener(this.stickerCategoryClickListener);
        this.chuckButton.setOnClickListener(this.stickerCategoryClickListener);
        this.emotionButton.setOnClickListener(this.stickerCategoryClickListener);
        this.flowerButton.setOnClickListener(this.stickerCategoryClickListener);
        this.glassesButton.setOnClickListener(this.stickerCategoryClickListener);
        this.heartButton.setOnClickListener(this.stickerCategoryClickListener);
        // These views also get this activity's onTouch. It clears any animation on touch down and
        // lets the click go ahead.
        this.subRotateLayout.setOnTouchListener(this);
        this.subCropLayout.setOnTouchListener(this);
        this.subFilterLayout.setOnTouchListener(this);
        this.subBlurLayout.setOnTouchListener(this);
        this.subMosaicLayout.setOnTouchListener(this);
        this.subBorderLayout.setOnTouchListener(this);
        this.subStickerLayout.setOnTouchListener(this);
        this.subTextLayout.setOnTouchListener(this);
        this.subBrushLayout.setOnTouchListener(this);
        this.rotateLeftButton.setOnTouchListener(this);
        this.rotateRightButton.setOnTouchListener(this);
        this.flipHorizontalButton.setOnTouchListener(this);
        this.flipVerticalButton.setOnTouchListener(this);
        this.textShadowButton.setOnTouchListener(this);
        this.textBorderButton.setOnTouchListener(this);
        this.textBoldButton.setOnTouchListener(this);
        this.textSimpleButton.setOnTouchListener(this);
        this.textItalicButton.setOnTouchListener(this);
        this.gravityCenterButton.setOnTouchListener(this);
        this.gravityLeftButton.setOnTouchListener(this);
        this.gravityRightButton.setOnTouchListener(this);
        this.effectItems = new ArrayList<>();
        // An optional imagepath extra is loaded synchronously. A non-null Camera extra marks it as
        // a camera photo for the thumbnail below.
        String imagepath = getIntent().getStringExtra("imagepath");
        if (imagepath != null) {
            this.fromCamera = false;
            this.editorBitmap = ImageLoader.getInstance().loadImageSync(imagepath, this.displayOptions);
            if (getIntent().getStringExtra("Camera") != null) {
                this.fromCamera = true;
            }
        }
        getIntent().getIntExtra("called", 0);
        this.colorAdapter = new ColorAdapter(this, this.colors);
        this.colorList.setAdapter(this.colorAdapter);
        // Posted so it runs after the first layout, when mainLayout has a size for
        // setEditorBitmap. The gallery button then shows a 200×200 center-cropped thumbnail of the
        // camera photo, or of the last path from galleryReader. An empty gallery or a failed load
        // leaves the button as it is.
        this.editorImage.post(new Runnable() {
            @Override
            public final void run() {
                setEditorBitmap(EditorActivity.this.editorBitmap);
                Bitmap bitmap;
                if (EditorActivity.this.fromCamera) {
                    EditorActivity.this.fromCamera = false;
                    bitmap = EditorActivity.this.editorBitmap;
                } else {
                    int size = EditorActivity.this.galleryReader.getImagePaths().size();
                    if (size <= 0) {
                        return;
                    }
                    ImageLoader imageLoader = ImageLoader.getInstance();
                    ArrayList<String> imagePaths = EditorActivity.this.galleryReader.getImagePaths();
                    // Takes the last entry in the list. For example, with 5 paths it loads index
                    // 4.
                    bitmap = imageLoader.loadImageSync("file://" + imagePaths.get(size - 1), EditorActivity.this.displayOptions);
                    if (bitmap == null) {
                        return;
                    }
                }
                Bitmap tnbitmap = ThumbnailUtils.extractThumbnail(bitmap, 200, 200);
                EditorActivity.this.galleryButton.setImageBitmap(tnbitmap);
            }
        });
        new LoadAssetsTask().execute(new Void[0]);
        // Turns the preview in rotateImage by the bar value, in degrees, and redraws it.
        this.rotateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                rotateImage.setimagedegree(i);
                rotateImage.invalidate();
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        this.brushSizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                // Adds 1, so progress 0 still gives a brush of size 1.
                drawingView.setBrushSize((float) (i + 1));
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // For light overlays, alpha = (progress + 15) / 110. For example, 0 gives about 0.14 and
        // 95 gives 1.0. For filters, while the bar is showing, each change adjusts the filter,
        // renders the GPU view, and copies the capture into editorImage. An interrupted capture is
        // only printed.
        this.effectAdjustSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {

                if (effectAdapter.type.equals("light")) {
                    lightOverlay.setAlpha((i + 15) * 1 / 110.0f);
                } else if (EditorActivity.this.effectAdapter.type.equals("filter") && EditorActivity.this.effectAdjustSeekBar.getVisibility() == View.VISIBLE) {
                    FilterAdjuster.Adjuster adjuster = EditorActivity.this.filterAdjuster.adjuster;
                    if (adjuster != null) {
                        adjuster.adjust(i);
                    }
                    try {
                        EditorActivity.this.editorImage.setImageBitmap(EditorActivity.this.gpuImageView.capture());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Starts SquareCropTask when the user lets go of the bar. Moving the bar alone does
        // nothing.
        this.blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
                new SquareCropTask().execute(new Void[0]);
            }
        });
        // Only changes made by the user set the alpha, as progress / 100. For example, 40 gives
        // 0.4.
        this.textAlphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (z && (EditorActivity.this.findViewById(selectedViewId) instanceof StickerTextView)) {
                    ((StickerTextView) findViewById(selectedViewId)).settextalpha(((float) i) * 1 / 100);
                }
            }

            @Override
            public final void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public final void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // pathWidthSeekBar reports to this activity, and only its onStopTrackingTouch does any
        // work.
        this.pathWidthSeekBar.setOnSeekBarChangeListener(this);

        // effectAdapter first backs both the effect list and the sticker grid. The sticker tool
        // later gives the grid its own StickerAdapter.
        this.effectAdapter = new EffectAdapter(this, this.effectItems);
        this.effectList.setAdapter(this.effectAdapter);
        this.stickerGrid.setAdapter(this.effectAdapter);
        // Position i indexes lookupTables for filters, and lightAssets or frameAssets otherwise.
        // The list contents must be in the same order as those arrays.
        this.effectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                EditorActivity.this.effectAdapter.notifyDataSetChanged();
                if (EditorActivity.this.effectAdapter.type.equals("filter")) {
                    EditorActivity.this.effectAdjustSeekBar.setVisibility(View.VISIBLE);
                    // For a filter, a new lookup filter is built from the drawable at position i
                    // and set on the GPU view. The bar is set to full (max 100, progress 100) and
                    // the filter adjusted to 100. The rendered result is then copied into
                    // editorImage so it shows.
                    GPUImageLookupFilter lookupFilter = new GPUImageLookupFilter();
                    Bitmap decodeResource = BitmapFactory.decodeResource(EditorActivity.this.getResources(), EditorActivity.this.lookupTables[i]);
                    lookupFilter.setBitmap(decodeResource);
                    EditorActivity.this.gpuImageView.setFilter(lookupFilter);
                    EditorActivity.this.gpuImageView.requestRender();
                    EditorActivity.this.filterAdjuster = new FilterAdjuster(lookupFilter);
                    EditorActivity.this.effectAdjustSeekBar.setMax(100);
                    EditorActivity.this.effectAdjustSeekBar.setProgress(100);
                    FilterAdjuster.Adjuster adjuster = EditorActivity.this.filterAdjuster.adjuster;
                    if (adjuster != null) {
                        adjuster.adjust(100);
                    }
                    try {
                        EditorActivity.this.editorImage.setImageBitmap(EditorActivity.this.gpuImageView.capture());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (EditorActivity.this.effectAdapter.type.equals("light")) {
                        // For light, the overlay starts at alpha 0.15 with the bar at 0, and shows
                        // the light asset at position i.
                        EditorActivity.this.lightOverlay.setAlpha(0.15f);
                        EditorActivity.this.effectAdjustSeekBar.setVisibility(View.VISIBLE);
                        EditorActivity.this.effectAdjustSeekBar.setProgress(0);
                        EditorActivity.this.lightOverlay.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://light/" + EditorActivity.this.lightAssets[i], EditorActivity.this.displayOptions));
                    } else if (EditorActivity.this.effectAdapter.type.equals("frame")) {
                        EditorActivity.this.frameOverlay.setImageBitmap(ImageLoader.getInstance().loadImageSync("assets://frame/" + EditorActivity.this.frameAssets[i], EditorActivity.this.displayOptions));
                    }
                }
            }
        });
        this.stickerGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                EditorActivity.this.stickerGrid.setVisibility(View.GONE);
                StickerView sticker_image_view;
                if (!(EditorActivity.this.findViewById(selectedViewId) instanceof StickerView)) {
                    viewIdCounter = viewIdCounter + 1;
                    final StickerView sticker_image_view2 = new StickerView(EditorActivity.this);
                    sticker_image_view2.setId(viewIdCounter);
                    selectedViewId = viewIdCounter;
                    clipartLayout.addView(sticker_image_view2);
                    sticker_image_view = sticker_image_view2;
                    sticker_image_view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            EditorActivity.this.selectedViewId = sticker_image_view2.getId();
                            EditorActivity.this.clearSelections();
                        }
                    });
                } else {
                    sticker_image_view = (StickerView) findViewById(selectedViewId);
                }
                String stickerName = ((ImageView) ((RelativeLayout) view).findViewById(R.id.ivStickerListItem)).getTag().toString();
                String folder = EditorActivity.this.stickerAdapter.folder;
                ImageLoader imageLoader = ImageLoader.getInstance();
                String stickerUri = "assets://" + folder + "/" + stickerName;
                imageLoader.displayImage(stickerUri, new ImageViewAware(sticker_image_view.imageView), sticker_image_view.displayOptions, new StickerBitmapListener(sticker_image_view));
            }
        });
        // Touching empty space on either layout deselects all stickers, resets backState to -1 and
        // re-arms capture. Returning false lets the touch go on to other handlers.
        this.clipartLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                selectedViewId = view.getId();
                clearSelections();
                backState = -1;
                captureReady = true;
                return false;
            }
        });
        this.mainLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                selectedViewId = view.getId();
                clearSelections();
                backState = -1;
                captureReady = true;
                return false;
            }
        });
        // A font pick enables the color and adjust buttons. It then applies fonts/<tag> to the
        // selected text sticker, or to a new one created with textColor and the next id.
        this.fontList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, final int i, long j) {
                EditorActivity.this.colorTextButton.setEnabled(true);
                EditorActivity.this.adjustTextButton.setEnabled(true);
                StickerTextView sticker_text_view;
                if (!(EditorActivity.this.findViewById(selectedViewId) instanceof StickerTextView)) {
                    viewIdCounter = viewIdCounter + 1;
                    final StickerTextView sticker_text_view2 = new StickerTextView(EditorActivity.this);
                    sticker_text_view2.setId(viewIdCounter);
                    sticker_text_view2.setTextColor(textColor);
                    // The shader runs vertically, from 0 to the text view's current height,
                    // between two fixed colors, and is clamped at both ends.
                    sticker_text_view2.textView.getPaint().setShader(new LinearGradient(0.0f, 0.0f, 0.0f, (float) sticker_text_view2.textView.getHeight(), new int[]{-16776961, -16711681}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP));
                    clipartLayout.addView(sticker_text_view2);
                    textCount = textCount + 1;
                    selectedViewId = viewIdCounter;
                    selectedFontIndex = i;

                    sticker_text_view = sticker_text_view2;
                    sticker_text_view2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view2) {
                            // Restores this sticker's font index on click.
                            selectedFontIndex = i;
                            selectedViewId = sticker_text_view2.getId();
                            EditorActivity.this.clearSelections();
                        }
                    });
                    sticker_text_view.setoncloselistner(new StickerTextView.OnCloseListener() {
                    });
                } else {
                    sticker_text_view = (StickerTextView) findViewById(selectedViewId);
                }
                final String fontname = ((TextView) ((LinearLayout) view).findViewById(R.id.itemfont)).getTag().toString();

                sticker_text_view.setFont(Typeface.createFromAsset(getAssets(), "fonts/" + fontname));

            }
        });
        // The item tag holds the color as a decimal int string, read with Integer.parseInt; a
        // non-numeric tag would throw NumberFormatException. The first true style flag decides
        // whether the fill, the border or the shadow takes the color.
        this.colorList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
                if (EditorActivity.this.findViewById(selectedViewId) instanceof StickerTextView) {
                    EditorActivity.this.colorAdapter.notifyDataSetChanged();
                    final String colorcode = ((ImageView) ((LinearLayout) view).findViewById(R.id.itmcolor)).getTag().toString();
                    StickerTextView sticker_text_view = (StickerTextView) findViewById(selectedViewId);
                    textColor = Integer.parseInt(colorcode);
                    if (simpleTextMode) {
                        sticker_text_view.setTextColor(textColor);
                    } else if (borderTextMode) {
                        sticker_text_view.setTextBorder(textColor, 3.0f);
                    } else if (shadowTextMode) {
                        sticker_text_view.setTextShadow(10.0f, textColor);
                    }

                }
                // For the brush, the color comes from colors[i] by position, not from the tag. It
                // is skipped while erase is on.
                if (drawingView.getVisibility() == View.VISIBLE && !drawingView.erase) {
                    colorAdapter.notifyDataSetChanged();
                    drawingView.setColor(colors[i]);
                }

            }
        });
        // Returning true marks every touch on mosaicView as handled by this listener.
        this.mosaicView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
    }

    /**
     * Gives select the highlight background and records it as selectedTool, then makes
     * lastSelected transparent. Passing the same view as both arguments leaves it unhighlighted,
     * which is why callers compare against selectedTool first. A null argument skips its half.
     */
    public final void highlightSelection(ImageView select, View lastSelected) {
        if (select != null) {
            select.setBackgroundResource(R.drawable.button_background);
            selectedTool = select;
        }
        if (lastSelected != null) {
            lastSelected.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Writes a JPEG of editorImage with its background while a non-cancelable progress dialog
     * shows. Afterwards it either opens a share chooser or shows the saved path in a toast.
     * filePath and contentUri are set in doInBackground and read in onPostExecute, which runs
     * afterwards on the UI thread.
     */
    public final class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public final EditorActivity activity = EditorActivity.this;
        public String filePath;
        public ProgressDialog progressDialog;
        public Uri contentUri;
        public boolean shareAfter;

        @Override
        protected final void onPreExecute() {
            this.progressDialog = new ProgressDialog(new ContextThemeWrapper(EditorActivity.this, android.R.style.Theme_Holo_Dialog));
            this.progressDialog.setTitle("Saving Image");
            this.progressDialog.setMessage("Please wait, while image is saving");
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            super.onPreExecute();
        }

        public SaveImageTask(boolean share) {
            this.shareAfter = share;
        }

        @Override
        protected final Void doInBackground(final Void... voids) {
            // From API 29 the file is named image_<timestamp>.jpg and written at JPEG quality 100.
            if (Build.VERSION.SDK_INT >= 29) {
                String CV_FILENAME_PREFIX = "image_";
                String CV_SAVED_FILE_EXTENSION = ".jpg";
                String timeStamp = new SimpleDateFormat("yyyyMMdd_HH_mm_ss").format(new Date());
                String exportName = CV_FILENAME_PREFIX + timeStamp + CV_SAVED_FILE_EXTENSION;
                File exportFile = new File(exportName);
                ContentResolver contentResolver = EditorActivity.this.getContentResolver();
                ContentValues values = new ContentValues();
                values.put("_display_name", String.valueOf(exportFile));
                values.put("mime_type", "image/jpg");
                // From API 29 the image is filed through MediaStore under DCIM/<app_name>, and
                // filePath is that relative path.
                values.put("relative_path", Environment.DIRECTORY_DCIM + File.separator + EditorActivity.this.getResources().getString(R.string.app_name));
                // For example, DCIM/<app name>/image_<timestamp>.jpg.
                this.filePath = values.getAsString("relative_path") + File.separator + exportName;
                Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                this.contentUri = uri;
                try {
                    // Any exception in the write is printed and the task still ends normally.
                    // onPostExecute then runs and reports filePath either way.
                    OutputStream pictureOutPutStream = contentResolver.openOutputStream(uri);
                    Bitmap finalBitmap = EditorActivity.captureViewWithBackground(editorImage);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, pictureOutPutStream);
                    pictureOutPutStream.flush();
                    pictureOutPutStream.close();
                    EditorActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            Toast.makeText(EditorActivity.this, "Save Image", Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Below API 29 the JPEG goes to <external storage>/<app
                // name>/Frame_<timestamp>.jpg at quality 90, replacing any file with that name.
                // The media scanner is then told about the file.
                final String root = Environment.getExternalStorageDirectory().toString();
                File myDir = new File(root + File.separator + EditorActivity.this.getResources().getString(R.string.app_name));
                myDir.mkdirs();
                String FILE_DATE_FORMAT = "yyyyMMdd_HH_mm_ss";
                final String fname = "Frame_" + new SimpleDateFormat(FILE_DATE_FORMAT).format(new Date()) + ".jpg";
                final File newFilefinal = new File(myDir, fname);
                this.filePath = newFilefinal.getAbsolutePath();
                if (newFilefinal.exists()) {
                    newFilefinal.delete();
                }

                try {
                    FileOutputStream out = new FileOutputStream(newFilefinal);
                    Bitmap finalBitmap = EditorActivity.captureViewWithBackground(editorImage);
                    finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                    out.flush();
                    out.close();
                    MediaScannerConnection.scanFile(EditorActivity.this, new String[]{this.filePath}, new String[]{"image/png"}, null);
                } catch (final Exception e) {
                    e.printStackTrace();
                    EditorActivity.this.runOnUiThread(new DismissToastRunnable(this));
                }
            }
            return null;
        }

        @Override
        protected final void onPostExecute(final Void result) {
            this.progressDialog.dismiss();
            Intent intent;
            Uri uri;
            // From API 29, sharing sends the MediaStore URI. Below it, the saved file is wrapped
            // by the FileProvider so the receiving app can open it.
            if (this.shareAfter) {
                if (Build.VERSION.SDK_INT >= 29) {
                    intent = new Intent("android.intent.action.SEND");
                    // These grant read and write access to the content URI for the app
                    // that receives the share.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.STREAM", this.contentUri);
                    intent.putExtra("android.intent.extra.TEXT", "image");
                    EditorActivity.this.startActivity(Intent.createChooser(intent, "Share  Image"));
                } else {
                    uri = FileProvider.getUriForFile(EditorActivity.this, "com.Telmera.GhostCameraPro.provider", new File(this.filePath));
                    intent = new Intent("android.intent.action.SEND");
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setType("*/*");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    intent.putExtra("android.intent.extra.TEXT", "image");
                    EditorActivity.this.startActivity(Intent.createChooser(intent, "Share  Image"));
                }
            } else {
                // Without sharing, the toast shows filePath. That is the relative MediaStore path
                // from API 29, or the absolute file path below it.
                Toast.makeText(EditorActivity.this, "Image is saved at " + this.filePath, Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * For every result, re-arms capture and the camera button. It then loads the new photo by
     * request code and fits it with setEditorBitmap; a cancelled result leaves the current photo
     * in place.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);
        captureReady = true;
        cameraButton.setEnabled(true);
        // Each request code (25, 111, RESULT_LOAD_IMG) must match the one used in the
        // capture listener.
        if (resultCode == RESULT_OK && requestCode == 25) {
            // Code 25: the file is decoded, inserted into MediaStore.Images with insertImage, and
            // reloaded through ImageLoader from the returned URI. It is then turned a quarter turn
            // clockwise.
            Bitmap bmp = BitmapFactory.decodeFile(cameraFile.getAbsolutePath());
            Context applicationContext = getApplicationContext();
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            Uri defaliuri = Uri.parse(MediaStore.Images.Media.insertImage(applicationContext.getContentResolver(), bmp, "Title", null));
            editorBitmap = ImageLoader.getInstance().loadImageSync(defaliuri.toString(), displayOptions);
            Matrix matrix = new Matrix();
            matrix.postRotate(90.0f);
            editorBitmap = Bitmap.createBitmap(editorBitmap, 0, 0, editorBitmap.getWidth(), editorBitmap.getHeight(), matrix, true);
            setEditorBitmap(editorBitmap);
        } else if (resultCode == RESULT_OK && requestCode == 111) {
            try {
                // Code 111: the image is read from the MediaStore row created before launch, and
                // is also turned 90 degrees. A read failure is only printed.
                InputStream cameraStream = getContentResolver().openInputStream(cameraUri);
                editorBitmap = BitmapFactory.decodeStream(cameraStream);
                cameraStream.close();
                Matrix matrix = new Matrix();
                matrix.postRotate(90.0f);
                editorBitmap = Bitmap.createBitmap(editorBitmap, 0, 0, editorBitmap.getWidth(), editorBitmap.getHeight(), matrix, true);
                setEditorBitmap(editorBitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == RESULT_OK && requestCode == RESULT_LOAD_IMG) {
            // Gallery: the returned URI is loaded through ImageLoader, which accepts content URIs.
            String selectedImage = imageReturnedIntent.getData().toString();
            editorBitmap = ImageLoader.getInstance().loadImageSync(selectedImage, displayOptions);
            setEditorBitmap(editorBitmap);
            // drop cached copies of the picked image so a later pick reloads it
            ImageLoader imageLoader = ImageLoader.getInstance();
            MemoryCache memoryCache = imageLoader.getMemoryCache();
            // Matching keys are collected first and removed after the loop, so the collection from
            // keys() is not changed while it is being iterated.
            ArrayList<String> keysToRemove = new ArrayList<>();
            for (String key : memoryCache.keys()) {
                if (key.startsWith(selectedImage)) {
                    keysToRemove.add(key);
                }
            }
            for (String key : keysToRemove) {
                memoryCache.remove(key);
            }
            // The disk cache copy under the same URI is deleted as well. editorBitmap keeps its
            // own reference to the decoded bitmap.
            ImageLoader imageLoader2 = ImageLoader.getInstance();
            File file = imageLoader2.getDiskCache().get(selectedImage);
            if (file != null && file.exists()) {
                file.delete();
            }
        }

    }

    /**
     * Closes the tool opened from menu. When applyChanges is true it commits the tool's result
     * into editorImage, then brings back the main panels. It always re-arms submenu and capture
     * taps and sets backState to 1; an unknown id only resets those flags.
     */
    public final void restoreMenu(int menu) {
        this.submenuReady = true;
        this.captureReady = true;
        this.backState = 1;
        switch (menu) {
            // Blur commits mosaicView's bitmap. In both outcomes the tool view is hidden and the
            // photo shown again.
            case R.id.subblur:
                if (this.applyChanges) {
                    this.editorImage.setImageBitmap(this.mosaicView.getbitmap());
                }
                this.editorImage.setVisibility(View.VISIBLE);
                this.mosaicView.setVisibility(View.GONE);
                switchPanels(this.mainMenu, this.seekMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            case R.id.subborder:
                // Border commits by capturing innerLayout while the frame is showing. The frame
                // overlay is then cleared in both outcomes.
                if (this.applyChanges) {
                    this.editorImage.setImageBitmap(captureView(this.innerLayout));
                }
                frameOverlay.setImageBitmap(null);
                switchPanels(this.mainMenu, this.filterMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            // Brush commits the drawing view's rendering, which includes the photo background it
            // was given.
            case R.id.subbrush:
                highlightSelection(null, selectedTool);
                if (this.applyChanges) {
                    this.editorImage.setImageBitmap(captureView(this.drawingView));
                }
                switchPanels(null, this.colorList, null, null);
                switchPanels(null, this.eraseLayout, null, null);
                switchPanels(this.mainMenu, this.drawMenu, this.applyCancelLayout, this.topMenuLayout);
                this.drawingView.setVisibility(View.GONE);
                this.editorImage.setVisibility(View.VISIBLE);
                return;
            // Crop commits the cropped region as the new editorBitmap, and refits the layout to
            // the new size.
            case R.id.subcrop:
                this.editorImage.setVisibility(View.VISIBLE);
                this.cropImageView.setVisibility(View.GONE);
                if (this.applyChanges) {
                    editorBitmap = this.cropImageView.getCroppedImage();
                    setEditorBitmap(editorBitmap);
                }
                switchPanels(this.mainMenu, this.cropMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            case R.id.subfilter:
                // Apply keeps the filtered capture already in editorImage. Cancel puts back
                // editorBitmap, the snapshot taken when the filter tool opened. The bar returns to
                // max 80 and progress 0.
                if (!this.applyChanges) {
                    this.editorImage.setImageBitmap(editorBitmap);
                }
                if (this.effectAdjustSeekBar.getVisibility() == View.VISIBLE) {
                    this.effectAdjustSeekBar.setVisibility(View.GONE);
                    this.effectAdjustSeekBar.setMax(80);
                    this.effectAdjustSeekBar.setProgress(0);
                }
                switchPanels(this.mainMenu, this.filterMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            case R.id.submosaic:
                if (this.applyChanges) {
                    this.editorImage.setImageBitmap(this.mosaicView.getbitmap());
                }
                this.editorImage.setVisibility(View.VISIBLE);
                this.mosaicView.setVisibility(View.GONE);
                switchPanels(this.mainMenu, this.seekMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            case R.id.subrotate:
                if (!this.applyChanges) {
                    // Because the rotate handlers never change editorBitmap, cancel redraws the
                    // photo as the tool opened.
                    setEditorBitmap(this.editorBitmap);
                }
                switchPanels(this.mainMenu, this.rotateMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            // Sticker and text commit by capturing resizeLayout with its stickers. They then
            // remove every sticker and reset the ids, so no sticker outlives its tool.
            case R.id.substicker:
                clearSelections();
                if (this.applyChanges) {
                    this.editorImage.setImageBitmap(captureView(this.resizeLayout));
                }
                this.clipartLayout.removeAllViews();
                this.viewIdCounter = 0;
                this.stickerGrid.setVisibility(View.GONE);
                switchPanels(this.mainMenu, this.stickerMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            case R.id.subtext:
                clearSelections();
                if (this.applyChanges) {
                    this.editorImage.setImageBitmap(captureView(this.resizeLayout));
                }
                this.clipartLayout.removeAllViews();
                this.viewIdCounter = 0;
                // Hides whichever of the three text panels is still open.
                if (fontList.getVisibility() == View.VISIBLE) {
                    switchPanels(null, fontList, null, null);
                }
                if (colorList.getVisibility() == View.VISIBLE) {
                    switchPanels(null, colorList, null, null);
                }
                if (textAlignmentMenu.getVisibility() == View.VISIBLE) {
                    switchPanels(null, textAlignmentMenu, null, null);
                }
                switchPanels(this.mainMenu, this.textMenu, this.applyCancelLayout, this.topMenuLayout);
                return;
            default:
                return;
        }
    }

    /**
     * Shows bitmap in editorImage and sizes resizeLayout to the largest centered box with the
     * bitmap's aspect ratio that fits mainLayout. It changes imageWidth and imageHeight but not
     * editorBitmap, ignores null, and needs mainLayout to be laid out.
     */
    public final void setEditorBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // fit the bitmap inside the main layout while keeping its aspect ratio
            if (this.mainLayout.getWidth() * 1.0f / this.mainLayout.getHeight() > bitmap.getWidth() * 1.0f / bitmap.getHeight()) {
                // For example, a 1080×1500 layout (ratio 0.72) and a 4000×3000 bitmap (ratio
                // 1.33): the layout is not the wider of the two, so the width is 1080 and the
                // height is 1080*3000/4000 = 810. Integer division truncates.
                this.imageHeight = this.mainLayout.getHeight();
                this.imageWidth = (this.imageHeight * bitmap.getWidth()) / bitmap.getHeight();
            } else {
                this.imageWidth = this.mainLayout.getWidth();
                this.imageHeight = (this.imageWidth * bitmap.getHeight()) / bitmap.getWidth();
            }
            this.editorImage.setImageBitmap(bitmap);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.imageWidth, this.imageHeight);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            this.resizeLayout.setLayoutParams(layoutParams);
            this.resizeLayout.invalidate();
        }
    }

    /**
     * Sets the path width bar to 10 out of 100, matching the path width set when blur or mosaic
     * opens. setProgress does not call onStopTrackingTouch, so mosaicView is not refreshed here.
     */
    public final void resetAdjustSeekBar() {
        this.pathWidthSeekBar.setMax(100);
        this.pathWidthSeekBar.setProgress(10);
    }

    /**
     * Draws editorBitmap into a square whose side is imageWidth, scaled to cover the whole square
     * and centered in it.
     */
    public final class SquareCropTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected final Void doInBackground(Void... params) {
            int finalSideLength = EditorActivity.this.imageWidth;
            Bitmap finalBitmap = Bitmap.createBitmap(finalSideLength, finalSideLength, EditorActivity.this.editorBitmap.getConfig());
            Canvas canvas = new Canvas(finalBitmap);
            Bitmap resBitmap = EditorActivity.this.editorBitmap;
            int sourceWidth = resBitmap.getWidth();
            int sourceHeight = resBitmap.getHeight();
            // The larger of the two ratios is used, so both sides are filled. For example, side
            // 1080 with a 4000×3000 source gives max(0.27, 0.36) = 0.36, a 1440×1080 image, and
            // dst left -180 and top 0. So 180 px on each side fall outside the square.
            float scale = Math.max(((float) finalSideLength) / ((float) sourceWidth), ((float) finalSideLength) / ((float) sourceHeight));
            float scaledWidth = ((float) sourceWidth) * scale;
            float scaledHeight = ((float) sourceHeight) * scale;
            RectF dst = new RectF((((float) finalSideLength) - scaledWidth) / 2.0f, (((float) finalSideLength) - scaledHeight) / 2.0f, (((float) finalSideLength) - scaledWidth) / 2.0f + scaledWidth, (((float) finalSideLength) - scaledHeight) / 2.0f + scaledHeight);
            canvas.drawBitmap(resBitmap, null, dst, null);
            return null;
        }

        @Override
        protected final void onPostExecute(Void result) {
            super.onPostExecute(result);
            throw new NullPointerException();
        }
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {

        // Applies the bar value as the mosaic path width and redraws, but only while blur or
        // mosaic is open.
        if (this.blurMode || this.mosaicMode) {
            mosaicView.setPathWidth(pathWidthSeekBar.getProgress());
            mosaicView.refresh();
        }

    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // This returns false so the click listeners on the same views
        // still fire.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            view.setAnimation(null);
        }
        return false;
    }

    /**
     * These lifecycle overrides only call through to the superclass.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Hides the edit handles on every sticker in clipartLayout. It removes text stickers with
     * empty text, stepping viewIdCounter back when the newest one goes.
     */
    public final void clearSelections() {
        // When a child is removed, i is stepped back so the child that moves into that index is
        // checked next. For example, with children [empty text A, B]: at i 0, A is removed and i
        // becomes -1, then 0, so B is handled.
        for (int i = 0; i < this.clipartLayout.getChildCount(); i++) {
            if (this.clipartLayout.getChildAt(i) instanceof StickerTextView) {
                // The sticker is looked up by id from the activity, so sticker ids must stay
                // unique in the window.
                StickerTextView sticker_text_view = (StickerTextView) findViewById(this.clipartLayout.getChildAt(i).getId());
                sticker_text_view.closeButton.setVisibility(View.INVISIBLE);
                sticker_text_view.rotateButton.setVisibility(View.INVISIBLE);
                sticker_text_view.zoomButton.setVisibility(View.INVISIBLE);
                sticker_text_view.outlineButton.setVisibility(View.INVISIBLE);
                sticker_text_view.textView.setCursorVisible(false);
                sticker_text_view.textView.setSelected(false);
                sticker_text_view.textView.setFocusable(false);
                sticker_text_view.textView.setFocusableInTouchMode(false);
                sticker_text_view.textView.setClickable(false);
                // Clears the highlighted entry in the font list.
                FontAdapter sticker_text_font_list_adapter = this.fontAdapter;
                if (sticker_text_font_list_adapter != null) {
                    sticker_text_font_list_adapter.selectedPosition = -1;
                    sticker_text_font_list_adapter.notifyDataSetChanged();
                }
                if (sticker_text_view.textView.getText().toString().isEmpty()) {
                    // Only the newest id is handed out again, so no two stickers share an id.
                    if (sticker_text_view.getId() == this.viewIdCounter) {
                        this.viewIdCounter--;
                    }
                    this.clipartLayout.removeView(sticker_text_view);
                    i--;
                }
            } else if (this.clipartLayout.getChildAt(i) instanceof StickerView) {
                StickerView sticker_view = (StickerView) findViewById(this.clipartLayout.getChildAt(i).getId());
                sticker_view.closeButton.setVisibility(View.INVISIBLE);
                sticker_view.rotateButton.setVisibility(View.INVISIBLE);
                sticker_view.zoomButton.setVisibility(View.INVISIBLE);
                sticker_view.outlineButton.setVisibility(View.INVISIBLE);
                if (stickerAdapter != null) {
                    stickerAdapter.notifyDataSetChanged();
                }
            }
        }
    }


    /**
     * Lists asset folders on a background thread into filterAssets, frameAssets, lightAssets,
     * fontAssets and the six sticker category arrays, while a wait dialog shows. Any failure stops
     * the listing and leaves the arrays not yet reached as null. onPostExecute then builds the
     * font adapter with nothing selected.
     */
    public final class LoadAssetsTask extends AsyncTask<Void, Void, Void> {

        public Dialog dialog;

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            this.dialog = new Dialog(EditorActivity.this);
            // Like the back dialog, this one has no title and a transparent window background, but
            // both of its buttons are hidden.
            this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            this.dialog.setContentView(R.layout.alert_dialog);
            ((TextView) this.dialog.findViewById(R.id.ti_text)).setText("Please Wait..");
            ((TextView) this.dialog.findViewById(R.id.mess_text)).setText("Fetching Data.");
            ((Button) this.dialog.findViewById(R.id.btn_1)).setVisibility(View.GONE);
            ((Button) this.dialog.findViewById(R.id.btn_2)).setVisibility(View.GONE);
            this.dialog.show();
        }

        @Override
        protected final Void doInBackground(final Void... voids) {
            try {
                EditorActivity.this.filterAssets = EditorActivity.this.getAssets().list("filter");
                EditorActivity.this.getAssets().list("sticker");
                EditorActivity.this.getAssets().list("menu_frames_icon");
                EditorActivity.this.frameAssets = EditorActivity.this.getAssets().list("frame");
                EditorActivity.this.getAssets().list("hair");
                EditorActivity.this.lightAssets = EditorActivity.this.getAssets().list("light");
                EditorActivity.this.fontAssets = EditorActivity.this.getAssets().list("fonts");
                EditorActivity.this.stickerCat1 = EditorActivity.this.getAssets().list("sticker/stic_cat_1");
                EditorActivity.this.stickerCat2 = EditorActivity.this.getAssets().list("sticker/stic_cat_2");
                EditorActivity.this.stickerCat3 = EditorActivity.this.getAssets().list("sticker/stic_cat_3");
                EditorActivity.this.stickerCat4 = EditorActivity.this.getAssets().list("sticker/stic_cat_4");
                EditorActivity.this.stickerCat5 = EditorActivity.this.getAssets().list("sticker/stic_cat_5");
                EditorActivity.this.stickerCat6 = EditorActivity.this.getAssets().list("sticker/stic_cat_6");
                return null;
            } catch (final Exception e) {
                return null;
            }
        }

        @Override
        protected final void onPostExecute(final Void result) {
            super.onPostExecute(result);
            EditorActivity.this.fontAdapter = new FontAdapter(EditorActivity.this, EditorActivity.this.fontAssets);
            EditorActivity.this.fontAdapter.selectedPosition = -1;
            EditorActivity.this.fontList.setAdapter(EditorActivity.this.fontAdapter);
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        }
    }
}

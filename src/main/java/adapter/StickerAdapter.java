/*
 * Lists the sticker images of one asset folder, decoding each from folder + "/" + name. folder
 * must be set before the list is first drawn, or every path starts with "null/". convertView is
 * reused, and the ImageView is tagged with the file name so a click handler knows which sticker
 * was picked.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.GhostCameraPro.R;

import java.io.IOException;
import java.io.InputStream;

/** The stickers of one asset folder; each item's tag is the sticker's file name. */
public class StickerAdapter extends BaseAdapter {
    public Context context;
    public String[] names;
    /** The asset folder holding the names, e.g. "sticker/stic_cat_1". */
    public String folder;

    public StickerAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_sticker, parent, false);
        ImageView imageView = view.findViewById(R.id.ivStickerListItem);
        try (InputStream in = context.getAssets().open(folder + "/" + names[position])) {
            imageView.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The tag is set even when decoding failed, so a click still reports the name.
        imageView.setTag(names[position]);
        return view;
    }
}

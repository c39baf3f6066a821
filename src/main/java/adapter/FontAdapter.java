/*
 * Shows an "Abc" sample for each font file under assets/fonts. Every getView inflates a fresh
 * item_font view, builds a Typeface from the asset and puts a background behind the item at
 * selectedPosition. After selectedPosition changes, the list must be redrawn, for example with
 * notifyDataSetChanged, before the highlight moves.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.Telmera.GhostCameraPro.R;

/** A sample of each font in assets/fonts; its tag is the font's file name. */
public class FontAdapter extends BaseAdapter {
    public Context context;
    public String[] fonts;
    /** The highlighted font, -1 for none. */
    public int selectedPosition;

    public FontAdapter(Context context, String[] fonts) {
        this.context = context;
        this.fonts = fonts;
    }

    @Override
    public int getCount() {
        return fonts.length;
    }

    @Override
    public Object getItem(int position) {
        return fonts[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_font, parent, false);
        // Passing 0 as the resource clears the background, so an item that has lost the selection
        // shows none.
        view.setBackgroundResource(position == selectedPosition ? R.drawable.button_background : 0);
        TextView sample = view.findViewById(R.id.itemfont);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fonts[position]));
        sample.setText("Abc");
        sample.setTag(fonts[position]);
        return view;
    }
}

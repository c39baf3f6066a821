/*
 * Feeds an array of colour ints to an adapter view, one swatch per colour. getView inflates a new
 * item_color view on every call without reusing convertView, paints the ImageView's background
 * with the colour and tags it, so a click handler can read the colour back from the view.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.Telmera.GhostCameraPro.R;

/** One swatch per colour; its tag is the colour as a decimal int string. */
public class ColorAdapter extends BaseAdapter {
    public Context context;
    public int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_color, parent, false);
        ImageView swatch = view.findViewById(R.id.itmcolor);
        swatch.setBackgroundColor(colors[position]);
        // For example, opaque red 0xFFFF0000 becomes the tag "-65536", and Integer.parseInt turns
        // it back into the same int.
        swatch.setTag(String.valueOf(colors[position]));
        return view;
    }
}

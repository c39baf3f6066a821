/*
 * Lists effect previews for a picker and loads each bitmap straight from the assets at type + "/"
 * + name. Callers set type before the list is drawn, because the same item names read from another
 * folder give different previews. Views are reused through convertView, but the bitmap is decoded
 * again on every getView call.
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
import java.util.ArrayList;

/** The filters or frames the editor offers, each shown from its asset folder. */
public class EffectAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<String> items;
    /** The asset folder the items come from: "filter" or "frame". */
    public String type = "filter";

    public EffectAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_effect, parent, false);
        // If the asset can't be opened, only the stack trace is printed, and the view is still
        // returned with the image it held before.
        try (InputStream in = context.getAssets().open(type + "/" + items.get(position))) {
            ((ImageView) view.findViewById(R.id.iveffect)).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            e.printStackTrace();
        }
        return view;
    }
}

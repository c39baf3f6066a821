// Stand-in for the ad service: the banner view; a load shows a grey box with the word "Ad".
package h2;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class g_2 extends TextView {
    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(f_2 size) {
        setHeight(Math.round(size.b * getResources().getDisplayMetrics().density));
    }

    public void a(e_2 request) {
        setBackgroundColor(Color.LTGRAY);
        setGravity(Gravity.CENTER);
        setText("Ad");
    }
}

// Stand-in for a dialog helper library: a dialog showing an inflated layout across the screen.
package d.h.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class a {
    public final Dialog b;
    public View n;

    public a(Activity activity) {
        this.b = new Dialog(activity);
    }

    /** Inflates the layout into n and makes it the content of the dialog, as wide as the screen. */
    public void a(int layout) {
        n = LayoutInflater.from(b.getContext()).inflate(layout, null);
        b.setContentView(n);
        b.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void a() {
        b.show();
    }
}

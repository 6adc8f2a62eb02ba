// Stand-in for a dialog helper library: a dialog showing an inflated layout.
package d.h.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;

public class a {
    public final Dialog b;
    public View n;

    public a(Activity activity) {
        this.b = new Dialog(activity);
    }

    /** Inflates the layout into n and makes it the dialog's content. */
    public void a(int layout) {
        n = LayoutInflater.from(b.getContext()).inflate(layout, null);
        b.setContentView(n);
    }

    public void a() {
        b.show();
    }
}

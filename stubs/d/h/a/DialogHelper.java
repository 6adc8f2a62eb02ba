// Stand-in for a dialog helper library: a dialog showing an inflated layout across the screen.
package d.h.a;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DialogHelper {
    public final Dialog dialog;
    public View view;

    public DialogHelper(Activity activity) {
        this.dialog = new Dialog(activity);
    }

    /** Inflates the layout into view and makes it the content of the dialog, as wide as the screen. */
    public void setContentView(int layout) {
        view = LayoutInflater.from(dialog.getContext()).inflate(layout, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show() {
        dialog.show();
    }
}

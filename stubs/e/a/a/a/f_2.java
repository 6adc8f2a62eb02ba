// Stand-in for the crash kit framework: initialisation does nothing here.
package e.a.a.a;

import android.content.Context;

public final class f_2 {
    public static void a(Context context, Object... kits) {
    }
}

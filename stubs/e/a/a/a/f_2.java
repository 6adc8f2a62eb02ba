// Stand-in for the crash kit framework: initialisation only records the kits.
package e.a.a.a;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class f_2 {
    /** Kits initialised so far. */
    public static final List<Object> kits = new ArrayList<>();

    public static void a(Context context, Object... kits) {
        f_2.kits.addAll(Arrays.asList(kits));
    }
}

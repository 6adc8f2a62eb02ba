package com.facebook.internal.d0.e;

import java.util.Comparator;

/** Orders error reports newest first by timestamp. */
public final class b_2 implements Comparator<a> {
    @Override
    public int compare(a o1, a o2) {
        return o1.c_4 == null
                ? -1
                : (o2.c_4 == null
                        ? 1
                        : o2.c_4.compareTo(o1.c_4));
    }
}

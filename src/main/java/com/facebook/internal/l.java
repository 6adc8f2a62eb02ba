package com.facebook.internal;

/** Callback told whether a feature is enabled. */
public interface l {
    void a(boolean enabled);
}

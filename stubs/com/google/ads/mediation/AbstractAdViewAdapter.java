// Stand-in for the ad mediation SDK: an adapter holding the listener its callbacks go to.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
    /** The mediation listener; whoever drives the adapter sets it. */
    public Object listener;

    public static Object zza(AbstractAdViewAdapter adapter) {
        return adapter.listener;
    }
}

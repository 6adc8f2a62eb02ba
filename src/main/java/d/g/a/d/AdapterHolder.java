/*
 * Keeps one AbstractAdViewAdapter in a final field fixed at construction.
 */
package d.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class AdapterHolder {
    public final AbstractAdViewAdapter adapter;

    public AdapterHolder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

}

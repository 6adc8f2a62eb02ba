/*
 * Forwards three callbacks of the d.g.b.b.a.q.a interface to the object that
 * AbstractAdViewAdapter.zza returns for the held adapter, cast to r6, passing that adapter along
 * on every call.
 */
package d.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.g.b.b.g.a.r6;
import d.g.b.b.g.a.t5;

public final class AdEventForwarder implements d.g.b.b.a.q.a {
    public final AbstractAdViewAdapter adapter;

    public AdEventForwarder(AbstractAdViewAdapter adapter) {
        this.adapter = adapter;
    }

    public final void a() {
        ((r6) AbstractAdViewAdapter.zza(adapter)).f(adapter);
    }

    /**
     * The t5 argument goes through unchanged, after the adapter.
     */
    public final void a(t5 errorCodeParcel) {
        ((r6) AbstractAdViewAdapter.zza(adapter)).a(adapter, errorCodeParcel);
    }

    public final void b() {
        ((r6) AbstractAdViewAdapter.zza(adapter)).g(adapter);
    }

}

package d.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.g.b.b.g.a.r6;
import d.g.b.b.g.a.t5;

public final class h_2 implements d.g.b.b.a.q.a {
    public final AbstractAdViewAdapter a;

    public h_2(AbstractAdViewAdapter adapter) {
        this.a = adapter;
    }

    public final void a() {
        ((r6) AbstractAdViewAdapter.zza(a)).f(a);
    }

    public final void a(t5 errorCodeParcel) {
        ((r6) AbstractAdViewAdapter.zza(a)).a(a, errorCodeParcel);
    }

    public final void b() {
        ((r6) AbstractAdViewAdapter.zza(a)).g(a);
    }

}

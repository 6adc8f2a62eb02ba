// Stand-in for the ad mediation SDK: the mediation listener of an adapter.
package d.g.b.b.g.a;

import com.google.ads.mediation.AbstractAdViewAdapter;

public interface r6 {
    void f(AbstractAdViewAdapter adapter);
    void a(AbstractAdViewAdapter adapter, t5 errorCodeParcel);
    void g(AbstractAdViewAdapter adapter);
}

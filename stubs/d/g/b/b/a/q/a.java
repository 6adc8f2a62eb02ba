// Stand-in for the ad mediation SDK: ad events an adapter's forwarder receives.
package d.g.b.b.a.q;

import d.g.b.b.g.a.t5;

public interface a {
    void a();
    void a(t5 errorCodeParcel);
    void b();
}

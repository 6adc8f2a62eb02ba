package d.g.a.d;

import com.google.ads.mediation.AbstractAdViewAdapter;

public final class i_2 {
    public final AbstractAdViewAdapter a;

    public i_2(AbstractAdViewAdapter adapter) {
        this.a = adapter;
    }

}

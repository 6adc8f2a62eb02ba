/*
 * Checks that AdEventForwarder passes each of its three events to the r6 object in the adapter's
 * listener field, in call order and with the adapter as the first argument. a() arrives as f,
 * a(error) arrives as a with the same t5, and b() arrives as g.
 */
package d.g.a.d;

import static org.junit.Assert.assertEquals;

import com.google.ads.mediation.AbstractAdViewAdapter;

import d.g.b.b.g.a.r6;
import d.g.b.b.g.a.t5;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdEventForwarderTest {
    @Test
    public void forwardsEachEventToTheAdaptersListener() {
        // The listener is set directly, because the stub adapter keeps that field public.
        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() {};
        List<Object> calls = new ArrayList<>();
        adapter.listener = new r6() {
            public void f(AbstractAdViewAdapter ad) {
                calls.addAll(Arrays.asList("f", ad));
            }

            public void a(AbstractAdViewAdapter ad, t5 error) {
                calls.addAll(Arrays.asList("a", ad, error));
            }

            public void g(AbstractAdViewAdapter ad) {
                calls.addAll(Arrays.asList("g", ad));
            }
        };
        t5 error = new t5(3);
        AdEventForwarder forwarder = new AdEventForwarder(adapter);

        forwarder.a();
        forwarder.a(error);
        forwarder.b();

        assertEquals(Arrays.asList("f", adapter, "a", adapter, error, "g", adapter), calls);
    }
}

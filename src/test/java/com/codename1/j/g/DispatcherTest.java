/*
 * Tests class a of this package under Robolectric. Before each test an activity is passed to h.a,
 * and stopEdt calls h.a() afterwards. Each test registers listeners that append strings to got,
 * fires events through a, and compares got with the exact expected list. Any change in delivery
 * order, argument order, consumption or filtering therefore fails a list equality.
 */
package com.codename1.j.g;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.codename1.j.a_2;
import com.codename1.j.h;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The first commit's listener dispatcher, on the framework's event thread. */
@RunWith(RobolectricTestRunner.class)
public class DispatcherTest {
    /**
     * Shared by every listener in a test; JUnit builds a new test instance per test method, so it
     * starts empty each time.
     */
    final List<String> got = new ArrayList<String>();

    @Before
    public void startEdt() {
        // Each test gets a newly built activity; the h.a() call in stopEdt pairs with this one.
        h.a((Object) Robolectric.buildActivity(Activity.class).setup().get());
    }

    @After
    public void stopEdt() {
        h.a();
    }

    com.codename1.j.b.c pairListener(final String name) {
        return new com.codename1.j.b.c() {
            public void a(int type, int index) {
                // Records type then index, plus " off EDT" when h.c().g() is false; no expected
                // string carries that suffix.
                got.add(name + " " + type + "," + index + (h.c().g() ? "" : " off EDT"));
            }
        };
    }

    com.codename1.j.b.b actionListener(final String name, final boolean consume) {
        return new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
                got.add(name);
                if (consume && evt != null) {
                    evt.j();
                }
            }
        };
    }

    @Test
    public void pairEventsReachOneOrSeveralListenersIndexFirst() {
        final a single = new a();
        single.a(pairListener("one"));
        final a several = new a();
        several.a(pairListener("x"));
        several.a(pairListener("y"));
        // Registers the first listener that several.a() returns a second time, yet the expected
        // list still holds x and y once each.
        several.a(several.a().iterator().next());
        h.c().c(new Runnable() {
            public void run() {
                single.a(1, 2);
                several.a(1, 2);
            }
        });
        // Fired as (1, 2) but recorded as "2,1": the first argument must reach each listener as
        // index and the second as type.
        assertEquals(Arrays.asList("one 2,1", "x 2,1", "y 2,1"), got);
    }

    @Test
    public void offEdtEventsAreQueuedToTheEdtOrDeferredAndWaitedFor() {
        a dispatcher = new a();
        dispatcher.a(pairListener("queued"));
        dispatcher.a(pairListener("second"));
        // Fired straight from the test thread, the events are only expected in got after h.c().j()
        // has run.
        dispatcher.a(3, 4);
        h.c().j();
        assertEquals(Arrays.asList("queued 4,3", "second 4,3"), got);
        got.clear();
        // After a(true) the call itself must have delivered to both listeners before it returns,
        // with no j() call in between.
        dispatcher.a(true);
        dispatcher.a(5, 6);
        assertEquals("deferred dispatch has run when the call returns", Arrays.asList("queued 6,5", "second 6,5"), got);
    }

    @Test
    public void consumedActionStopsLaterListenersButNullReachesAll() {
        final a dispatcher = new a();
        dispatcher.a(actionListener("first", true));
        dispatcher.a(actionListener("second", false));
        h.c().c(new Runnable() {
            public void run() {
                // The first listener consumes a non-null event through evt.j(), so second must not
                // see it; for null, nothing is consumed and both run, giving first, first, second.
                dispatcher.a(new com.codename1.j.b.a(null, 0, 0));
                dispatcher.a((com.codename1.j.b.a) null);
            }
        });
        assertEquals(Arrays.asList("first", "first", "second"), got);
    }

    @Test
    public void focusEventsCallGainedOrLostByTheComponentsFocus() {
        final a dispatcher = new a();
        dispatcher.a(new com.codename1.j.b.d() {
            public void a(com.codename1.j.d_2 c) {
                got.add("gained");
            }

            public void b(com.codename1.j.d_2 c) {
                got.add("lost");
            }
        });
        h.c().c(new Runnable() {
            public void run() {
                com.codename1.j.k form = new com.codename1.j.k();
                a_2 first = new a_2("first");
                a_2 second = new a_2("second");
                form.i(first);
                form.i(second);
                // The same component first is passed both times: after its own aF() the expected
                // entry is gained, and after second.aF() it is lost.
                form.bz();
                first.aF();
                dispatcher.a(first);
                second.aF();
                dispatcher.a(first);
            }
        });
        assertEquals(Arrays.asList("gained", "lost"), got);
    }

    @Test
    public void styleEventsAreDeliveredOnTheEdtAndDroppedOffIt() {
        final a dispatcher = new a();
        dispatcher.a(new com.codename1.j.b.f() {
            public void a(String name, com.codename1.j.f.d style) {
                got.add(name);
            }
        });
        // "off" is fired from the test thread and flushed with j(), yet it must be dropped; only
        // "on", fired inside h.c().c, appears.
        dispatcher.a("off", null);
        h.c().j();
        h.c().c(new Runnable() {
            public void run() {
                dispatcher.a("on", null);
            }
        });
        assertEquals(Arrays.asList("on"), got);
    }
}

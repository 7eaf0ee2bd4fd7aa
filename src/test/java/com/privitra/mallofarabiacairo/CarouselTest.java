/*
 * Tests ImageCarousel on a 300x300 carousel holding three solid images, laid out alone in a form.
 * onEdt passes work to h.c().c and then calls h.c().j(), so each test can read the carousel's
 * fields right after. drag presses, moves and releases around a point 150 pixels in from the
 * carousel's origin. The list model images is handed to the carousel, and the tests read
 * images.b() as the index the carousel moved to.
 */
package com.privitra.mallofarabiacairo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.KeyEvent;

import com.codename1.j.h;
import com.codename1.j.m;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/** ImageCarousel's rules, on a 300x300 carousel of three images. */
@RunWith(RobolectricTestRunner.class)
public class CarouselTest {
    ImageCarousel carousel;
    com.codename1.j.e.d<m> images = new com.codename1.j.e.d<m>();

    @Before
    public void show() {
        h.a((Object) Robolectric.buildActivity(Activity.class).setup().get());
        onEdt(new Runnable() {
            public void run() {
                for (int i = 0; i < 3; i++) {
                    // The colour steps by 0x404040 per index, so the three images differ.
                    images.a(m.a(300, 300, 0xff000000 | i * 0x404040));
                }
                carousel = new ImageCarousel();
                carousel.setImages(images);
                carousel.setCurrentImage(images.a(0), false);
                carousel.j(300);
                carousel.i(300);
                com.codename1.j.k form = new com.codename1.j.k();
                form.a(new com.codename1.j.d.e());
                form.i(carousel);
                form.bz();
            }
        });
    }

    @After
    public void stop() {
        h.a();
    }

    static void onEdt(Runnable r) {
        h.c().c(r);
        h.c().j();
    }

    void drag(final int dx, final int dy) {
        // Each drag starts 150 pixels in from ab() and ac(), and press, move and release all run
        // in one onEdt call.
        final int x = carousel.ab() + 150, y = carousel.ac() + 150;
        onEdt(new Runnable() {
            public void run() {
                carousel.c(x, y);
                carousel.e(x + dx, y + dy);
                carousel.d(x + dx, y + dy);
            }
        });
    }

    @Test
    public void fitKeepsAspectAndCentresOrFillsWidth() {
        onEdt(new Runnable() {
            public void run() {
                carousel.setCurrentImage(m.e(400, 200), false);
            }
        });
        // A 400x200 image in 300x300 is scaled by 0.75 to 300x150, centred at y = (300-150)/2 =
        // 75.
        assertEquals(Arrays.asList(300, 150, 0, 75), Arrays.asList(carousel.imageWidth, carousel.imageHeight, carousel.imageX, carousel.imageY));
        onEdt(new Runnable() {
            public void run() {
                carousel.setFillWidth(true);
                carousel.setCurrentImage(m.e(100, 400), false);
            }
        });
        // With fill width on, a 100x400 image is scaled by 3 to 300x1200, and y = (300-1200)/2 =
        // -450.
        assertEquals(Arrays.asList(300, 1200, -450), Arrays.asList(carousel.imageWidth, carousel.imageHeight, carousel.imageY));
    }

    @Test
    public void keysWrapAroundBothEnds() {
        onEdt(new Runnable() {
            public void run() {
                // Left from index 0 wraps to the last index, 2; right from 2 wraps back to 0.
                carousel.c(KeyEvent.KEYCODE_DPAD_LEFT);
            }
        });
        assertEquals(2, images.b());
        assertEquals(images.a(2), carousel.getCurrentImage());
        onEdt(new Runnable() {
            public void run() {
                carousel.c(KeyEvent.KEYCODE_DPAD_RIGHT);
            }
        });
        assertEquals(0, images.b());
        // single has a current image but no image list, and the key call must still return without
        // throwing.
        final ImageCarousel single = new ImageCarousel();
        single.setCurrentImage(images.a(1), false);
        final boolean[] done = {false};
        onEdt(new Runnable() {
            public void run() {
                single.c(KeyEvent.KEYCODE_DPAD_RIGHT);
                done[0] = true;
            }
        });
        assertTrue("a key on a viewer without an image list does nothing", done[0]);
    }

    @Test
    public void autoSlideKeepsOneTimerAndNoSlideWhileOff() {
        carousel.startAutoSlide();
        Timer first = carousel.autoSlideTimer;
        // The second start must cancel the first Timer; scheduling on a cancelled java.util.Timer
        // throws IllegalStateException, which the test expects.
        carousel.startAutoSlide();
        try {
            first.schedule(new TimerTask() {
                public void run() {
                }
            }, 1000);
            fail("the first timer still runs");
        } catch (IllegalStateException expected) {
        }
        carousel.setAutoSlide(false);
        drag(0, 0);
        // TimerTask.cancel returns false when the task was not pending, so false means the press
        // queued no slide.
        assertFalse("a press schedules no slide while auto slide is off", carousel.slideTask.cancel());
        carousel.autoSlideTimer.cancel();
    }

    @Test
    public void slideCommitsOnlyPastTwentyPercent() {
        // On a 300-wide carousel, twenty percent is 60 pixels: 45 stays on image 0, 75 to the left
        // moves to 1, and 75 to the right returns to 0.
        drag(-45, 0);
        assertEquals(0, images.b());
        drag(-75, 0);
        assertEquals(1, images.b());
        drag(75, 0);
        assertEquals(0, images.b());
    }

    @Test
    public void pinchZoomIsClampedAndLockable() {
        // A pinch of 5 is expected to stop at 3.5 and one of 0.1 at 1; after lockZoom a pinch of 2
        // leaves the zoom at 1.
        assertEquals(3.5f, zoomAfterPinch(5f), 0f);
        assertEquals(1f, zoomAfterPinch(0.1f), 0f);
        carousel.lockZoom();
        assertEquals(1f, zoomAfterPinch(2f), 0f);
    }

    float zoomAfterPinch(final float scale) {
        onEdt(new Runnable() {
            public void run() {
                carousel.c(0, 0);
                carousel.a(scale);
            }
        });
        return carousel.getZoom();
    }

    @Test
    public void layoutListenerGetsResizeThenPanDeltas() {
        final List<String> events = new ArrayList<String>();
        carousel.addLayoutListener(new com.codename1.j.b.b() {
            public void a(com.codename1.j.b.a evt) {
                events.add(evt.h() + "," + evt.i());
            }
        });
        onEdt(new Runnable() {
            public void run() {
                carousel.setZoom(2);
            }
        });
        drag(-30, 0);
        // setZoom(2) must first send -1000,-1000, and the 30-pixel drag then sends its delta
        // -30,0.
        assertEquals(Arrays.asList("-1000,-1000", "-30,0"), events);
    }
}

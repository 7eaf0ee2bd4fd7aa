/*
 * Drives the app as a user would under Robolectric. It starts CairoEditionStub fresh, then turns
 * text commands into pointer events, key events, lifecycle steps, screen dumps, screenshots and
 * intent listings. The field state tracks the activity as resumed, paused, stopped or destroyed;
 * each command checks it, so lifecycle steps run in Android's order and only a few commands run
 * once the app is destroyed. After each command, idle runs the main looper and h.c().j(), so the
 * next command sees the result.
 */
package com.privitra.mallofarabiacairo;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import com.codename1.j.d_2;
import com.codename1.j.e_2;
import com.codename1.j.h;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a phone: hosts CairoEditionStub under Robolectric and drives it with the commands
 * a person would give (see README). Every command waits until the app is idle.
 */
public class Device {
    /**
     * The one activity that all lifecycle commands step through.
     */
    final ActivityController<CairoEditionStub> controller;
    /**
     * Grows with each intents() call and holds every started intent once, in the order intents()
     * builds.
     */
    final List<Intent> intents = new ArrayList<Intent>();
    private String state;

    /** Launches the app as a fresh process would: no app object left from an earlier launch. */
    public Device() {
        try {
            // The static field app would otherwise survive between Device instances in one JVM;
            // clearing it makes setup build a new one.
            Field app = CairoEditionStub.class.getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, null);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
        if (h.b()) {
            h.a();
        }
        // The back stack and the pending-rotation flag are static as well, so they are reset
        // before the activity is built.
        MallApp.formStack.clear();
        MallMapForm.pendingRotation = false;
        controller = Robolectric.buildActivity(CairoEditionStub.class).setup();
        state = "resumed";
        idle();
    }

    public void idle() {
        // The looper is idled on both sides of h.c().j(), so messages posted around that call are
        // run before returning.
        shadowOf(Looper.getMainLooper()).idle();
        h.c().j();
        shadowOf(Looper.getMainLooper()).idle();
        // Only a finishing activity that is still resumed is taken down, so later idle calls do
        // not destroy it a second time.
        if (controller.get().isFinishing() && "resumed".equals(state)) {
            // the app finished its activity: the phone takes it down, as Android does
            state = "destroyed";
            controller.pause().stop().destroy();
            h.c().j();
            System.out.println("app exited");
        }
    }

    /** Runs one command; returns false for quit. */
    public boolean run(String line, PrintStream out) throws IOException {
        // w[0] is the command word; rest is all the text after it, which tap by key, type, key,
        // shot and wait use.
        String[] w = line.trim().split("\\s+");
        String rest = line.trim().substring(w[0].length()).trim();
        // Once the app is destroyed, only quit, intents, wait and destroy still run; destroy then
        // finds nothing left to step.
        if ("destroyed".equals(state) && !w[0].matches("quit|intents|wait|destroy")) {
            out.println("app not running");
            return true;
        }
        switch (w[0]) {
            case "tap":
                // Two integers form a point; anything else is a key, tapped at ab()+K()/2,
                // ac()+L()/2, so 20,300 with K() 100 and L() 40 gives 70,320.
                if (w.length == 3 && w[1].matches("-?\\d+") && w[2].matches("-?\\d+")) {
                    tap(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
                } else {
                    d_2 c = find(rest);
                    if (c == null) {
                        out.println("no component: " + rest);
                    } else {
                        tap(c.ab() + c.K() / 2, c.ac() + c.L() / 2);
                    }
                }
                break;
            case "drag":
                drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]));
                break;
            case "type":
                h.c().n(rest);
                break;
            case "key":
                // "back" maps to KEYCODE_BACK; any other name is upper-cased after KEYCODE_, so
                // "enter" becomes KEYCODE_ENTER.
                int code = "back".equals(rest) ? KeyEvent.KEYCODE_BACK : KeyEvent.keyCodeFromString("KEYCODE_" + rest.toUpperCase());
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
                controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
                break;
            case "pause":
                if ("resumed".equals(state)) {
                    controller.pause();
                    state = "paused";
                }
                break;
            case "resume":
                // A stopped activity goes through restart and start before resume, matching
                // Android's order.
                if ("stopped".equals(state)) {
                    controller.restart().start();
                }
                if (!"resumed".equals(state) && !"destroyed".equals(state)) {
                    controller.resume();
                    state = "resumed";
                }
                break;
            case "stop":
                // stop and destroy run the earlier steps first, so destroy from resumed runs
                // pause, stop and destroy in turn.
                run("pause", out);
                if ("paused".equals(state)) {
                    controller.stop();
                    state = "stopped";
                }
                break;
            case "destroy":
                run("stop", out);
                if ("stopped".equals(state)) {
                    controller.destroy();
                    state = "destroyed";
                }
                break;
            case "dump":
                dump(h.c().x(), "", out);
                break;
            case "shot":
                try (OutputStream file = new FileOutputStream(rest)) {
                    com.codename1.j.g.b.a().b(h.c().p(), file, "image/png", 1f);
                }
                out.println("wrote " + rest);
                break;
            case "intents":
                for (Intent intent : intents()) {
                    out.println(intent.getAction() + " " + intent.getData()
                            + (intent.hasExtra(Intent.EXTRA_SUBJECT) ? " subject=" + intent.getStringExtra(Intent.EXTRA_SUBJECT) : ""));
                }
                break;
            case "wait":
                try {
                    // Sleeps on the test thread; the app only catches up in the idle call after
                    // the switch.
                    Thread.sleep(Long.parseLong(rest));
                } catch (InterruptedException ex) {
                    Thread.currentThread().interrupt();
                }
                break;
            case "quit":
                return false;
            default:
                out.println("unknown command: " + line);
        }
        idle();
        return true;
    }

    /** Runs commands from the reader until quit or its end; the app is destroyed after. */
    public void run(BufferedReader in, PrintStream out) throws IOException {
        out.println("ready (" + h.c().z() + "x" + h.c().A() + ")");
        for (String line; (line = in.readLine()) != null; ) {
            if (line.trim().length() > 0 && !run(line, out)) {
                break;
            }
        }
        // Reached after quit or at the end of input, so the session ends with the activity
        // destroyed.
        close();
    }

    public void close() throws IOException {
        if (!"destroyed".equals(state)) {
            run("destroy", System.out);
        }
    }

    public void tap(int x, int y) {
        // A tap is a press and a release at the same point, with no move in between.
        h.c().k(x, y);
        h.c().m(x, y);
        idle();
    }

    public void drag(int x1, int y1, int x2, int y2) {
        h.c().k(x1, y1);
        // Five moves at equal fifths, using integer division; from 0 to 100 they fall at 20, 40,
        // 60, 80 and 100.
        for (int i = 1; i <= 5; i++) {
            h.c().l(x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
        }
        h.c().m(x2, y2);
        idle();
    }

    /** Every intent the app has started so far, oldest first. */
    public List<Intent> intents() {
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> newest = new ArrayList<Intent>();
        // Each intent is inserted at the front, reversing the order the shadow returns them; the
        // batch is then appended to intents.
        for (Intent i; (i = shadowOf(controller.get()).getNextStartedActivity()) != null; ) {
            newest.add(0, i);
        }
        intents.addAll(newest);
        return intents;
    }

    /** The first visible component, depth first, whose text, name or icon name is key. */
    public d_2 find(String key) {
        return find(h.c().x(), key);
    }

    d_2 find(d_2 c, String key) {
        // Hidden components are skipped together with all their children.
        if (c == null || !c.bt()) {
            return null;
        }
        String text = c.bq();
        com.codename1.j.m icon = icon(c);
        // Text is compared after trimming; a null text never equals key, and neither does a null
        // name or icon name.
        if (key.equals(text == null ? null : text.trim()) || key.equals(c.aW()) || icon != null && key.equals(icon.k())) {
            return c;
        }
        if (c instanceof e_2) {
            for (d_2 child : ((e_2) c).r()) {
                d_2 found = find(child, key);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The icon a component shows; for an image carousel, its current image. */
    static com.codename1.j.m icon(d_2 c) {
        return c instanceof ImageCarousel ? ((ImageCarousel) c).getCurrentImage() : c.br();
    }

    private void dump(d_2 c, String indent, PrintStream out) {
        if (c == null || !c.bt()) {
            return;
        }
        com.codename1.j.m icon = icon(c);
        // One line per visible component: class, bs(), the optional name, text and icon name, then
        // ab(),ac() and K()xL(), plus " focus" when ar() is true.
        out.println(indent + c.getClass().getSimpleName() + " " + c.bs()
                + (c.aW() != null ? " name=" + c.aW() : "")
                + (c.bq() != null ? " text='" + c.bq() + "'" : "")
                + (icon != null ? " icon=" + icon.k() : "")
                + " [" + c.ab() + "," + c.ac() + " " + c.K() + "x" + c.L() + "]" + (c.ar() ? " focus" : ""));
        if (c instanceof e_2) {
            for (d_2 child : ((e_2) c).r()) {
                dump(child, indent + "  ", out);
            }
        }
    }
}

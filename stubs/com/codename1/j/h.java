// Stand-in for the UI framework: the display (event thread, current form, input, device services).
package com.codename1.j;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.KeyEvent;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.UUID;

public class h {
    private static final h INSTANCE = new h();
    private static volatile boolean initialized;
    private volatile Activity activity;
    private final Hashtable<String, String> properties = new Hashtable<>();
    /** EDT tasks; also the lock and monitor for everything about the EDT's waiting. */
    private final LinkedList<Runnable> queue = new LinkedList<>();
    /** The event thread (EDT); null when stopped. */
    volatile Thread edt;
    /** True while the EDT waits for work, in its main loop or a modal loop. */
    private boolean idle, repaintPending, painting;
    private long lastTick;
    volatile k current;
    /** Focused component; the component a press went to (drags and release follow it). */
    volatile d_2 focused, pressed;
    /** The press turned into a scroll, so no tap; layout needed before the next paint or hit. */
    volatile boolean cancelled, dirty;
    private int pressX, pressY, lastY;
    private BufferedImage screen;
    private j font;
    private String installId;

    /** Thrown out of a modal loop when the EDT is stopped: the task that opened it is abandoned. */
    private static final class Stopped extends Error {
        Stopped() {
            super(null, null, false, false);
        }
    }

    public static h c() {
        return INSTANCE;
    }

    public static boolean b() {
        return initialized;
    }

    /** Keeps the activity (may be null) and starts the EDT. */
    public static void a(Object activity) {
        INSTANCE.activity = activity instanceof Activity ? (Activity) activity : null;
        INSTANCE.font = null;
        initialized = true;
        synchronized (INSTANCE.queue) {
            if (INSTANCE.edt == null) {
                Thread t = new Thread(() -> INSTANCE.v(null), "EDT");
                t.setDaemon(true);
                INSTANCE.edt = t;
                t.start();
            }
        }
    }

    /** Stops the EDT after its current task. */
    public static void a() {
        initialized = false;
        synchronized (INSTANCE.queue) {
            INSTANCE.edt = null;
            INSTANCE.queue.notifyAll();
        }
    }

    public void a(Runnable r) {
        synchronized (queue) {
            queue.add(r);
            queue.notifyAll();
        }
    }

    public void c(Runnable r) {
        a(r, true);
    }

    public void d(Runnable r) {
        a(r, true);
    }

    /** Runs r on the EDT and returns when it has finished (at once on the EDT or without one). */
    public void a(Runnable r, boolean wait) {
        if (g() || edt == null) {
            r.run();
            return;
        }
        boolean[] done = {false};
        a(() -> {
            try {
                r.run();
            } finally {
                synchronized (done) {
                    done[0] = true;
                    done.notifyAll();
                }
            }
        });
        synchronized (done) {
            while (!done[0] && edt != null) {
                try {
                    done.wait(100);
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

    public boolean g() {
        Thread t = edt;
        return t != null && t == Thread.currentThread();
    }

    /**
     * The EDT loop; with a dialog, the modal loop that ends when the dialog is disposed (or, when
     * the EDT is stopped, abandons the task that opened it).
     */
    void v(g_2 modal) {
        Thread me = Thread.currentThread();
        while (edt == me && (modal == null || modal.showing)) {
            Runnable task;
            synchronized (queue) {
                task = queue.poll();
                if (task == null) {
                    k f = current;
                    idle = true;
                    queue.notifyAll();
                    try {
                        queue.wait(f != null && !f.animations.isEmpty() ? 16 : 0);
                    } catch (InterruptedException ex) {
                        return;
                    } finally {
                        idle = false;
                    }
                    task = queue.poll();
                }
            }
            if (task != null) {
                try {
                    task.run();
                } catch (Stopped stopped) {
                    // the EDT was stopped inside a modal loop this task opened
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            tick();
        }
        if (modal != null && edt != me) {
            throw new Stopped();
        }
    }

    /** Ticks the current form's animations about every 16 ms. */
    private void tick() {
        k f = current;
        long now = System.currentTimeMillis();
        if (f == null || f.animations.isEmpty() || now - lastTick < 15) {
            return;
        }
        lastTick = now;
        for (com.codename1.j.a.a an : new ArrayList<>(f.animations)) {
            if (an.c()) {
                r();
            }
        }
    }

    /** Wakes the EDT (a modal loop checks its dialog). */
    void u() {
        synchronized (queue) {
            queue.notifyAll();
        }
    }

    /** Requests a repaint; requests are coalesced and those made while painting ignored. */
    void r() {
        if (painting || edt == null) {
            return;
        }
        synchronized (queue) {
            if (repaintPending) {
                return;
            }
            repaintPending = true;
        }
        a(() -> {
            synchronized (queue) {
                repaintPending = false;
            }
            if (screen == null || screen.getWidth() != z() || screen.getHeight() != A()) {
                screen = new BufferedImage(z(), A(), BufferedImage.TYPE_INT_ARGB);
            }
            s();
            paint(screen);
        });
    }

    /** Lays out the current form (and those under dialogs) when something changed. */
    void s() {
        if (!dirty) {
            return;
        }
        dirty = false;
        k f = current;
        for (int n = 0; f != null && n < 4; f = f instanceof g_2 ? f.previous : null, n++) {
            f.bN();
        }
    }

    private void paint(BufferedImage img) {
        Graphics2D g2 = img.createGraphics();
        g2.setColor(Color.WHITE);
        g2.fillRect(0, 0, img.getWidth(), img.getHeight());
        painting = true;
        try {
            paintForm(new l(g2, w()), current, 0);
        } catch (RuntimeException ex) {
            ex.printStackTrace();
        } finally {
            painting = false;
            g2.dispose();
        }
    }

    /** A dialog is painted over the form it was shown from, the rest dimmed. */
    private void paintForm(l g, k f, int depth) {
        if (f == null) {
            return;
        }
        if (f instanceof g_2 && f.previous != null && depth < 4) {
            paintForm(g, f.previous, depth + 1);
            g.a(0, 128);
            g.g2.fillRect(0, 0, z(), A());
        }
        f.bu(g);
    }

    /** Moves the focus, firing lost on the old component and gained on the new one. */
    void t(d_2 c) {
        d_2 old = focused;
        if (old == c) {
            return;
        }
        focused = c;
        if (old != null) {
            old.bS();
        }
        if (c != null) {
            c.bS();
        }
        r();
    }

    /** The font everything is drawn with, sized to the display. */
    j w() {
        if (font == null) {
            font = new j(Math.max(12, Math.min(z(), A()) / 24));
        }
        return font;
    }

    public Activity i() {
        return activity;
    }

    public void b(String key, String value) {
        if (value == null) {
            properties.remove(key);
        } else {
            properties.put(key, value);
        }
    }

    public String a(String key, String def) {
        String v = properties.get(key);
        if (v == null) {
            v = System.getProperty(key);
        }
        Activity act = activity;
        if (v == null && "AppVersion".equals(key) && act != null) {
            try {
                v = act.getPackageManager().getPackageInfo(act.getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException ex) {
                // no package: the caller's default
            }
        }
        return v == null ? def : v;
    }

    private void y(Intent intent) {
        Activity act = activity;
        if (act != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            act.startActivity(intent);
        }
    }

    public void b(String url) {
        if (url != null) {
            y(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public void d(String phone) {
        if (phone != null) {
            y(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        }
    }

    public void a(String[] to, String subject, com.codename1.f.a msg) {
        StringBuilder list = new StringBuilder();
        for (String t : to) {
            if (t != null) {
                list.append(list.length() > 0 ? "," : "").append(t);
            }
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + list));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, msg == null ? "" : msg.b());
        y(intent);
    }

    public k x() {
        return current;
    }

    public int z() {
        Activity act = activity;
        return act == null ? 480 : act.getResources().getDisplayMetrics().widthPixels;
    }

    public int A() {
        Activity act = activity;
        return act == null ? 800 : act.getResources().getDisplayMetrics().heightPixels;
    }

    public boolean Q() {
        return A() >= z();
    }

    /** A UUID made once per installation (kept in the activity's preferences). */
    public synchronized String aa() {
        Activity act = activity;
        if (act == null) {
            if (installId == null) {
                installId = UUID.randomUUID().toString();
            }
            return installId;
        }
        SharedPreferences prefs = act.getSharedPreferences("cn1_display", Activity.MODE_PRIVATE);
        String id = prefs.getString("installation_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("installation_id", id).commit();
        }
        return id;
    }

    public String U() {
        return "and";
    }

    public com.codename1.j.g.b W() {
        return new com.codename1.impl.android.b();
    }

    public void K() {
        Activity act = activity;
        if (act != null) {
            act.finish();
        }
    }

    /** Re-applies the installed theme to the current form (and those under dialogs) and repaints. */
    public void e(boolean refresh) {
        k f = current;
        for (int n = 0; f != null && n < 4; f = f instanceof g_2 ? f.previous : null, n++) {
            f.bT();
        }
        r();
    }

    public int h(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                return 1;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                return 6;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return 2;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                return 5;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                return 8;
            default:
                return 0;
        }
    }

    // ---- device and test hooks (callable from any thread; input is posted to the EDT) ----

    /** Waits (at most 30 s) until the EDT idles with an empty queue and no animation running. */
    public void j() {
        long end = System.currentTimeMillis() + 30000;
        synchronized (queue) {
            while (edt != null) {
                k f = current;
                if (idle && queue.isEmpty() && (f == null || f.animations.isEmpty())) {
                    return;
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return;
                }
                try {
                    queue.wait(Math.min(left, 20));
                } catch (InterruptedException ex) {
                    return;
                }
            }
        }
    }

    /** Pointer pressed at a screen point: the deepest visible component there gets it (and focus). */
    public void k(int x, int y) {
        a(() -> {
            s();
            k f = current;
            pressed = null;
            if (f == null) {
                return;
            }
            if (f instanceof g_2 && !f.contains(x, y)) {
                if (((g_2) f).disposesOutside()) {
                    ((g_2) f).bB();
                }
                return;
            }
            d_2 target = f.bv(x, y);
            pressed = target;
            cancelled = false;
            pressX = x;
            pressY = y;
            lastY = y;
            if (target != null) {
                if (target.focusable) {
                    target.aF();
                }
                target.c(x, y);
            }
        });
    }

    /**
     * Pointer dragged: to the pressed component when it wants drags, else it scrolls the nearest
     * scrollable container up from it and cancels the tap.
     */
    public void l(int x, int y) {
        a(() -> {
            d_2 target = pressed;
            if (target == null) {
                return;
            }
            if (target.ba()) {
                target.e(x, y);
                return;
            }
            if (Math.abs(x - pressX) > 10 || Math.abs(y - pressY) > 10) {
                cancelled = true;
            }
            for (d_2 c = target; c != null; c = c.parent) {
                if (c instanceof e_2 && ((e_2) c).maxScroll > 0) {
                    e_2 s = (e_2) c;
                    s.scrollTop = Math.max(0, Math.min(s.maxScroll, s.scrollTop + lastY - y));
                    break;
                }
            }
            lastY = y;
            r();
        });
    }

    /** Pointer released: to the pressed component, unless its tap turned into a scroll. */
    public void m(int x, int y) {
        a(() -> {
            d_2 target = pressed;
            pressed = null;
            if (target != null && (!cancelled || target.ba())) {
                target.d(x, y);
            }
            r();
        });
    }

    /** Appends text to the focused editable text field (its data-changed listeners fire). */
    public void n(String text) {
        a(() -> {
            if (focused instanceof y && ((y) focused).editable) {
                y field = (y) focused;
                field.a(field.l() + text);
            }
        });
    }

    /** Key released on the focused component. */
    public void o(int keyCode) {
        a(() -> {
            if (focused != null) {
                focused.c(keyCode);
            }
        });
    }

    /** The current form painted into a display-sized image (glass pane last). */
    public m p() {
        BufferedImage img = new BufferedImage(z(), A(), BufferedImage.TYPE_INT_ARGB);
        c(() -> {
            s();
            paint(img);
        });
        return new m(img, null);
    }
}

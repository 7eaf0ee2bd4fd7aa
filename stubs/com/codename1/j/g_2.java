// Stand-in for the UI framework: a dialog, a box centred over the form it was shown from.
package com.codename1.j;

public class g_2 extends k {
    boolean showing;
    private boolean disposeOutside;
    private d_2 savedFocus;

    public g_2() {
        d("Dialog");
        v(false);
        aA().a(6, 6, 6, 6);
    }

    /** Modal: returns when disposed (the EDT keeps taking tasks meanwhile). */
    public void bz() {
        h dp = h.c();
        if (!dp.g()) {
            if (dp.edt != null) {
                dp.c(this::bz);
            } else {
                bA();
            }
            return;
        }
        bA();
        dp.v(this);
    }

    /** Modeless: becomes current, sized to its content (within the display) and centred. */
    public void bA() {
        h dp = h.c();
        if (dp.current != this) {
            previous = dp.current;
            savedFocus = dp.focused;
        }
        showing = true;
        dp.current = this;
        int sw = dp.z(), sh = dp.A();
        for (int pass = 0; pass < 2; pass++) {
            com.codename1.j.c.a p = bn();
            width = Math.min(Math.max(p.h(), sw * 2 / 3), sw - 20);
            height = Math.min(p.i(), sh - 20);
            left = (sw - width) / 2;
            top = (sh - height) / 2;
            bN();
        }
        dp.r();
    }

    /** Disposes it: the form shown before becomes current again. */
    public void bB() {
        if (!showing) {
            return;
        }
        showing = false;
        h dp = h.c();
        if (dp.current == this) {
            dp.current = previous;
            dp.focused = savedFocus;
        }
        dp.dirty = true;
        dp.u();
        dp.r();
    }

    public boolean H() {
        return showing;
    }

    public void F(boolean b) {
        disposeOutside = b;
    }

    boolean disposesOutside() {
        return disposeOutside;
    }

    public static boolean a(String title, String text, String ok, String cancel) {
        return a(title, text, 0, null, ok, cancel);
    }

    /** Modal message with the given buttons (null = none); true when ok was pressed. */
    public static boolean a(String title, String text, int type, m icon, String ok, String cancel) {
        g_2 dlg = new g_2();
        if (title != null) {
            dlg.k(title);
            dlg.v(true);
        }
        if (icon != null) {
            o ic = new o(icon);
            ic.aA().b(4);
            dlg.a((Object) "North", ic);
        }
        y body = new y();
        body.b(false);
        body.d("DialogBody");
        body.a(text);
        dlg.a((Object) "Center", body);
        boolean[] result = {false};
        e_2 buttons = new e_2(new com.codename1.j.d.g(1, (ok != null ? 1 : 0) + (cancel != null ? 1 : 0)));
        String[] labels = {ok, cancel};
        for (int i = 0; i < 2; i++) {
            if (labels[i] != null) {
                boolean isOk = i == 0;
                a_2 btn = new a_2(labels[i]);
                btn.aA().b(4);
                btn.a(e -> {
                    result[0] = isOk;
                    dlg.bB();
                });
                buttons.i(btn);
            }
        }
        dlg.a((Object) "South", buttons);
        dlg.bz();
        return result[0];
    }
}

// Stand-in for the UI framework: a component style (colours, background, padding, margin, alignment).
package com.codename1.j.f;

import com.codename1.j.m;

public class d {
    /** Bits of the themable attributes: fg colour, bg colour, bg transparency. */
    private static final int FG = 1, BG = 2, TRANSPARENCY = 4;
    private static final String[] ATTRS = {"fgColor", "bgColor", "transparency"};
    private final int[] values = {0, 0xffffff, 0};
    /** Attributes the code set itself (the theme leaves them alone) and those this style defines. */
    private int codeSet, own;
    private m bgImage;
    private byte bgType;
    /** Sides: 0 top, 1 left, 2 bottom, 3 right. */
    private final int[] padding = new int[4], margin = new int[4];
    private int alignment = 1;
    private boolean underline;

    private void set(int index, int v) {
        values[index] = v;
        codeSet |= 1 << index;
        own |= 1 << index;
    }

    public void e(int rgb) {
        set(0, rgb);
    }

    public void h(int transparency) {
        set(2, transparency);
    }

    public void c(int transparency, boolean override) {
        h(transparency);
    }

    public void a(m image) {
        bgImage = image;
    }

    public void a(byte type) {
        bgType = type;
    }

    public void a(int top, int bottom, int left, int right) {
        padding[0] = top;
        padding[1] = left;
        padding[2] = bottom;
        padding[3] = right;
    }

    public void b(int top, int bottom, int left, int right) {
        margin[0] = top;
        margin[1] = left;
        margin[2] = bottom;
        margin[3] = right;
    }

    public void a(int side, int v) {
        margin[side] = v;
    }

    public int i(int side) {
        return padding[side];
    }

    public int n(int side) {
        return margin[side];
    }

    public void b(int align) {
        alignment = align;
    }

    public void a(boolean u) {
        underline = u;
    }

    /** Fg colour; a state style that doesn't define it takes the plain style's (base). */
    public int f(d base) {
        return (own & FG) != 0 || base == null ? values[0] : base.values[0];
    }

    public int g(d base) {
        return (own & BG) != 0 || base == null ? values[1] : base.values[1];
    }

    public int j(d base) {
        return (own & TRANSPARENCY) != 0 || base == null ? values[2] : base.values[2];
    }

    public m k() {
        return bgImage;
    }

    /** Background type: 24 the image centred at its own size, 33 scaled to fill (cropped). */
    public byte o() {
        return bgType;
    }

    public int l() {
        return alignment;
    }

    public boolean m() {
        return underline;
    }

    /**
     * Fills the attributes the code has not set from the installed theme for uiid and state (null
     * plain, else "sel", "press", "dis"). A plain style always defines them (defaults black on
     * transparent white); a state style only where the theme names that state.
     */
    public void a(String uiid, String state) {
        for (int i = 0; i < ATTRS.length; i++) {
            int bit = 1 << i;
            if ((codeSet & bit) != 0) {
                continue;
            }
            String v = e.a().a(uiid, state, ATTRS[i]);
            try {
                if (v != null) {
                    values[i] = Integer.parseInt(v.trim(), i == 2 ? 10 : 16);
                    own |= bit;
                    continue;
                }
            } catch (NumberFormatException ex) {
                // a malformed value counts as absent
            }
            if (state == null) {
                values[i] = i == 1 ? 0xffffff : 0;
                own |= bit;
            } else {
                own &= ~bit;
            }
        }
    }
}

// Stand-in for the UI framework: a label (icon and one line of text).
package com.codename1.j;

/**
 * Draws an optional icon and one line of text as a single block. d() sizes the block with the
 * display font, either side by side or icon above text, with a 4-pixel gap only when both are
 * present. a(l) places the block inside the padding by the alignment value and fades the icon when
 * the label is disabled.
 */
public class o extends d_2 {
    String text;
    m icon;
    /** Tab buttons put the icon above the text and mark the selected tab. */
    boolean iconOnTop, tabSelected;

    public o() {
        this((String) null);
    }

    public o(String t) {
        text = t;
        d("Label");
        aA().a(2, 2, 3, 3);
    }

    public o(m img) {
        this((String) null);
        icon = img;
    }

    public void d(m img) {
        icon = img;
        h.c().dirty = true;
        at();
    }

    /** Sets the text. */
    public void e(String t) {
        text = t;
        h.c().dirty = true;
        at();
    }

    private boolean hasText() {
        return text != null && !text.isEmpty();
    }

    protected com.codename1.j.c.a d() {
        j f = h.c().w();
        int iw = icon == null ? 0 : icon.h(), ih = icon == null ? 0 : icon.i();
        int tw = f.a(hasText() ? text : null), th = hasText() || icon == null ? f.a() : 0;
        int gap = icon != null && hasText() ? 4 : 0;
        return iconOnTop ? new com.codename1.j.c.a(Math.max(iw, tw), ih + gap + th)
                : new com.codename1.j.c.a(iw + gap + tw, Math.max(ih, th));
    }

    /** Icon and text as a block placed by the alignment (1 left, 4 centre, 3 right), centred vertically. */
    public void a(l g) {
        com.codename1.j.f.d s = aA(), state = bJ();
        j f = g.d();
        int cx = left + s.i(1), cy = top + s.i(0);
        int cw = width - s.i(1) - s.i(3), ch = height - s.i(0) - s.i(2);
        int iw = icon == null ? 0 : icon.h(), ih = icon == null ? 0 : icon.i();
        String t = hasText() ? text : null;
        int tw = f.a(t), th = t == null ? 0 : f.a(), gap = icon != null && t != null ? 4 : 0;
        int bw = iconOnTop ? Math.max(iw, tw) : iw + gap + tw, bh = iconOnTop ? ih + gap + th : Math.max(ih, th);
        int bx = s.l() == 4 ? cx + (cw - bw) / 2 : s.l() == 3 ? cx + cw - bw : cx, by = cy + (ch - bh) / 2;
        int fg = state.f(s);
        if (icon != null) {
            java.awt.Composite normal = g.g2.getComposite();
            if (!enabled) {
                // a disabled control's icon is faded, so its state shows
                g.g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.3f));
            }
            g.a(icon, iconOnTop ? bx + (bw - iw) / 2 : bx, iconOnTop ? by : by + (bh - ih) / 2);
            g.g2.setComposite(normal);
        }
        g.a(fg);
        if (t != null) {
            int tx = iconOnTop ? bx + (bw - tw) / 2 : bx + iw + gap, ty = iconOnTop ? by + ih + gap : by + (bh - th) / 2;
            g.a(t, tx, ty);
            if (s.m()) {
                g.g2.fillRect(tx, ty + th - 2, tw, 1);
            }
        }
        if (tabSelected) {
            g.g2.fillRect(left, top, width, 3);
        }
    }

    public String bq() {
        return text;
    }

    public m br() {
        return icon;
    }
}

// Stand-in for the UI framework: the activity that hosts the app.
package com.codename1.impl.android;

import android.app.Activity;
import android.view.KeyEvent;
import com.codename1.j.h;
import com.codename1.j.k;

public abstract class CodenameOneActivity extends Activity {
    /** The app object. */
    protected abstract Object a();

    /** True only while waiting for another activity's result; nothing here waits for one. */
    protected boolean f() {
        return false;
    }

    /** Repaints the current form (after a restore). */
    protected void d() {
        k form = h.c().x();
        if (form != null) {
            form.at();
        }
    }

    /** Keys go to the focused component; game-action keys count as handled. */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        h.c().o(keyCode);
        return h.c().h(keyCode) != 0 || super.onKeyUp(keyCode, event);
    }
}

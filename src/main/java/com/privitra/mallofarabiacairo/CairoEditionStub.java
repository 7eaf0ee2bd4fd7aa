/*
 * Connects Android activity lifecycle callbacks to one MainForm kept in a static field. onResume
 * initializes the display once, creates the MainForm if needed and hands this activity to h.c().a
 * as a Runnable. The first run applies the theme and, on the first launch recorded in storage,
 * posts a registration request; later runs either restore the form saved by onPause or call start.
 * onStop and onDestroy queue stop and destroy as Runnables through h.c().a.
 */
package com.privitra.mallofarabiacairo;

import android.os.Bundle;
import android.view.KeyEvent;

import com.codename1.impl.android.AndroidImplementation;
import com.codename1.impl.android.CodenameOneActivity;
import com.codename1.j.g_2;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

public class CairoEditionStub extends CodenameOneActivity implements Runnable {
    private static CairoEditionStub instance;
    /**
     * Static, so an activity instance created later reuses the MainForm made earlier instead of
     * building another.
     */
    private static MainForm app;
    /**
     * Guards pausedForm, which onPause, onStop and run all touch.
     */
    private static final Object stateLock = new Object();
    /**
     * firstRun belongs to each instance, so each new activity applies the theme again on its first
     * run.
     */
    private boolean resumed, firstRun = true;
    public CairoEditionStub() {
        instance = this;
    }

    @Override
    protected Object a() {
        return app;
    }

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.codename1.j.h.c().b("StatusbarHidden", "true");
    }

    /** Called when the main activity is resumed. */
    @Override
    protected void onResume() {
        resumed = true;
        super.onResume();
        // Display setup runs only while h.b() is false. The MainForm is made once, and if it is an
        // h.a it is also passed to impl.a.
        if(!com.codename1.j.h.b()) {
            com.codename1.j.h.a((Object) this);
            
            com.codename1.j.h.c().b("build_key", "YOUR_BUILD_KEY");
            com.codename1.j.h.c().b("package_name", "com.example.storedirectory");
            com.codename1.j.h.c().b("built_by_user", "builder@build.example");
            
            if(app == null) {
                app = new MainForm();
                if(app instanceof com.codename1.h.a) {
                    com.codename1.impl.a.a(
                            (com.codename1.h.a)app);
                }
            }
        }
        // Unlike the block above, this runs on every resume and hands the current activity to the
        // h.a instance.
        if(app instanceof com.codename1.h.a) {
            AndroidImplementation.a((com.codename1.h.a)app, this);
        }
        com.codename1.j.h.c().a(this);
    }

    /** Called when the activity is paused. */
    @Override
    protected void onPause() {
        super.onPause();
        synchronized(stateLock) {
            // Saves the form shown at pause time, so the next run restores it instead of calling
            // start again.
            pausedForm = com.codename1.j.h.c().x();
        }
        resumed = false;
    }

    private com.codename1.j.k pausedForm;
    
    @Override
    public void run() {
        if(firstRun) {
            firstRun = false;
            app.applyTheme(this);
            // run the first time only
            if(com.codename1.d.n.b("cn1_first_time_req", true)) {
                com.codename1.d.n.a("cn1_first_time_req", false);
            
                com.codename1.d.d dr = new com.codename1.d.d() {
                    @Override
                    protected void a(InputStream input) throws IOException {
                        // The response body is read as one long and stored under DeviceId__$.
                        DataInputStream di = new DataInputStream(input);
                        com.codename1.d.n.a("DeviceId__$", di.readLong());
                    }

                    @Override
                    protected void a(int responseCode, String message) {
                    }

                    @Override
                    protected void a(Exception err) {
                    }
                };
                dr.a(false);
                dr.c(true);
                dr.e("https://codename-one.appspot.com/registerDeviceServlet");
                dr.b("a", "Store Directory");
                dr.b("b", "YOUR_BUILD_KEY");
                dr.b("by", "builder@build.example");
                dr.b("p", "com.example.storedirectory");
                dr.b("v", com.codename1.j.h.c().a("AppVersion", "0.1"));
                dr.b("pl", com.codename1.j.h.c().U());
                dr.b("u", "");
            
                com.codename1.d.m.e().b(dr);
            }
        } else {
            synchronized(stateLock) {
                // When something was pending it is restored and cleared, and the method returns
                // without calling app.start().
                if(pausedForm != null) {
                    // g_2 forms are restored with bA() and all others with bz().
                    if(pausedForm instanceof g_2) {
                        ((g_2)pausedForm).bA();
                    } else {
                        pausedForm.bz();
                    }
                    d();
                    pausedForm = null;
                    return;
                }
            }
        }
        app.start();
    }

    /** Called when the OS removes the activity from the display. */
    @Override
    protected void onStop() {
        super.onStop();
        // The stop steps run only while f() is false. The saved form is cleared first, so a later
        // run calls start instead of restoring it.
        if(!f()) {
            synchronized(stateLock) {
                pausedForm = null;
            }
            com.codename1.j.h.c().a(new Runnable() {
                public void run() {
                    app.stop();
                }
            });
            resumed = false;
        }
    }

    /** Called when the activity is finished. */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.codename1.j.h.c().a(new Runnable() {
            public void run() {
                // Both calls share one Runnable, so app.destroy always runs before h.a().
                app.destroy();
                com.codename1.j.h.a();
            }
        });
        resumed = false;
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}

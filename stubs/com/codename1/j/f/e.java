// Stand-in for the UI framework: UI manager holding the installed theme.
package com.codename1.j.f;

import java.io.IOException;
import java.io.StringReader;
import java.util.Hashtable;
import java.util.Properties;

public class e {
    private static final e INSTANCE = new e();
    /** Looks used where the installed theme says nothing: forms and dialogs opaque, controls told apart. */
    private static final String DEFAULTS = "Form.transparency=255\nDialog.transparency=255\n"
            + "TitleArea.bgColor=e6e6e6\nTitleArea.transparency=255\n"
            + "Button.bgColor=dcdcdc\nButton.transparency=255\nButton.sel#bgColor=c8d4e8\n"
            + "Button.press#bgColor=9cb4dc\nButton.dis#fgColor=a0a0a0\n"
            + "Tab.bgColor=d0d0d0\nTab.fgColor=404040\nTab.transparency=255\n"
            + "SelectedTab.bgColor=ffffff\nSelectedTab.fgColor=0050b0\nSelectedTab.transparency=255\n"
            + "TextField.transparency=255\nMultiButton.press#bgColor=9cb4dc\nMultiButton.press#transparency=255\n";
    private final Properties defaults = new Properties();
    private Hashtable<?, ?> theme = new Hashtable<>();
    private final c lookAndFeel = new c();

    private e() {
        try {
            defaults.load(new StringReader(DEFAULTS));
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public static e a() {
        return INSTANCE;
    }

    public void a(Hashtable<?, ?> themeProps) {
        theme = themeProps == null ? new Hashtable<>() : themeProps;
    }

    public c b() {
        return lookAndFeel;
    }

    /** The value of "uiid.[state#]attr" in the theme, else in the defaults, else null. */
    public String a(String uiid, String state, String attr) {
        String key = uiid + "." + (state == null ? "" : state + "#") + attr;
        Object v = theme.get(key);
        return v != null ? v.toString() : defaults.getProperty(key);
    }
}

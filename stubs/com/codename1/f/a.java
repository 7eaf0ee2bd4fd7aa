// Stand-in for the UI framework: a mail message body.
package com.codename1.f;

public class a {
    private final String body;

    public a(String body) {
        this.body = body;
    }

    public String b() {
        return body;
    }
}

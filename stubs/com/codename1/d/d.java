// Stand-in for the UI framework: an HTTP request, on java.net.HttpURLConnection.
package com.codename1.d;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * A GET (default) or POST request with URL-encoded arguments, run by the network queue m.
 * Subclasses override the a(...) handlers to get the response or the failure.
 */
public class d {
    private String url;
    private boolean post;
    private boolean failSilently;
    private final StringBuilder args = new StringBuilder();

    public void e(String url) {
        this.url = url;
    }

    /**
     * true: POST the arguments as a form body; false: GET with them as the query string.
     */
    public void a(boolean post) {
        this.post = post;
    }

    public void b(String name, String value) {
        if(args.length() > 0) {
            args.append('&');
        }
        args.append(URLEncoder.encode(name, StandardCharsets.UTF_8)).append('=')
                .append(URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8));
    }

    /**
     * When set, the default handlers log nothing.
     */
    public void c(boolean failSilently) {
        this.failSilently = failSilently;
    }

    /**
     * Reads the body of a 2xx response.
     */
    protected void a(InputStream in) throws IOException {
    }

    /**
     * Called for a response code outside 2xx.
     */
    protected void a(int code, String msg) {
        if(!failSilently) {
            k.a("Request to " + url + " failed: " + code + " " + msg);
        }
    }

    /**
     * Called when the request could not be made or its response could not be read.
     */
    protected void a(Exception err) {
        if(!failSilently) {
            k.a("Request to " + url + " failed: " + err);
        }
    }

    /**
     * Runs the request on the calling thread (the network queue calls this).
     */
    void f() {
        HttpURLConnection con = null;
        try {
            String query = args.toString();
            String target = url;
            if(!post && query.length() > 0) {
                target += (url.indexOf('?') < 0 ? "?" : "&") + query;
            }
            con = (HttpURLConnection) new URL(target).openConnection();
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            if(post) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = con.getOutputStream()) {
                    out.write(query.getBytes(StandardCharsets.UTF_8));
                }
            }
            int code = con.getResponseCode();
            if(code < 200 || code > 299) {
                a(code, con.getResponseMessage());
                return;
            }
            try (InputStream in = con.getInputStream()) {
                a(in);
            }
        } catch(Exception err) {
            a(err);
        } finally {
            if(con != null) {
                con.disconnect();
            }
        }
    }
}

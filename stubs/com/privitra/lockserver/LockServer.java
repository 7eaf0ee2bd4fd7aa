// Stand-in for the update-lock server: tells the app whether its version is locked.
package com.privitra.lockserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Answers a GET with query parameter version: "locked" when the version is below the lowest
 * accepted one (or missing or not a dotted number), else "ok".
 * Usage: LockServer PORT LOWEST_ACCEPTED_VERSION
 */
public class LockServer {
    public static void main(String[] args) throws IOException {
        if(args.length < 2) {
            System.err.println("usage: LockServer PORT LOWEST_ACCEPTED_VERSION");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Lock server listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/ (lowest accepted version " + args[1] + ")");
    }

    /**
     * Starts the server on the loopback address (port 0: any free port); stop() ends it.
     */
    public static HttpServer start(int port, final String minVersion) throws IOException {
        compare(minVersion, minVersion); // a lowest version that is not a dotted number fails here
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                if(!"GET".equals(exchange.getRequestMethod())) {
                    exchange.sendResponseHeaders(405, -1);
                    return;
                }
                String version = null; // still URL-encoded
                String query = exchange.getRequestURI().getRawQuery();
                if(query != null) {
                    for(String pair : query.split("&")) {
                        int eq = pair.indexOf('=');
                        if(eq > 0 && "version".equals(pair.substring(0, eq))) {
                            version = pair.substring(eq + 1);
                        }
                    }
                }
                byte[] body = (isLocked(version, minVersion) ? "locked" : "ok").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static boolean isLocked(String rawVersion, String minVersion) {
        try {
            return rawVersion == null
                    || compare(URLDecoder.decode(rawVersion, StandardCharsets.UTF_8), minVersion) < 0;
        } catch(IllegalArgumentException err) {
            return true;
        }
    }

    /**
     * Compares dotted numbers part by part (missing parts count as 0): 0.1 < 1.0 = 1 < 1.2 < 1.10.
     */
    private static int compare(String a, String b) {
        String[] pa = a.trim().split("\\.", -1);
        String[] pb = b.trim().split("\\.", -1);
        for(int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long va = i < pa.length ? Long.parseLong(pa[i]) : 0;
            long vb = i < pb.length ? Long.parseLong(pb[i]) : 0;
            if(va != vb) {
                return va < vb ? -1 : 1;
            }
        }
        return 0;
    }
}

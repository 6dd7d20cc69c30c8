/*
 * Stand-in for the Pwned Passwords range service (https://api.pwnedpasswords.com/range/<prefix>),
 * which cannot be reached from here. A small HTTP server on this machine's loopback answers the
 * request the app makes, GET <site><prefix>: one "SUFFIX:COUNT" line for each password of a small
 * local list whose SHA-1 starts with the prefix; with "Add-Padding: true" it adds lines with a count
 * of 0, as the real service does. Nothing is fetched.
 */
package com.tallavik.app.ui;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

final class RangeService {
    /** The local list: passwords known from breaches, each with the times it was seen there. */
    private static final String[][] LEAKED = {
        {"123456", "42"}, {"password", "31"}, {"qwerty", "12"}, {"letmein", "7"},
        {"iloveyou", "9"}, {"P@ssw0rd", "4"}, {"sunshine1", "3"}, {"admin123", "5"},
    };
    private static final int PADDING = 16;
    private static String site;

    private RangeService() {
    }

    /** Where the range service answers: started on first use, then the same address. */
    static synchronized String site() {
        if (site != null) return site;
        try {
            ServerSocket server = new ServerSocket(0, 16, InetAddress.getLoopbackAddress());
            Thread serve = new Thread(() -> {
                while (true) {
                    try (Socket client = server.accept()) {
                        answer(client);
                    } catch (Exception e) {
                        // One failed exchange leaves the service running for the next.
                    }
                }
            }, "range-service");
            serve.setDaemon(true);
            serve.start();
            site = "http://127.0.0.1:" + server.getLocalPort() + "/range/";
        } catch (Exception e) {
            // No loopback socket: the address refuses, and the check says it could not ask.
            site = "http://127.0.0.1:9/range/";
        }
        return site;
    }

    private static void answer(Socket client) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.US_ASCII));
        String[] request = in.readLine().split(" ");
        boolean padding = false;
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            if (line.toLowerCase().startsWith("add-padding:") && line.substring(12).trim().equalsIgnoreCase("true")) padding = true;
        }
        String prefix = request.length > 1 ? request[1].substring(request[1].lastIndexOf('/') + 1).toUpperCase() : "";
        String status = "200 OK";
        StringBuilder body = new StringBuilder();
        if (!prefix.matches("[0-9A-F]{5}")) {
            status = "400 Bad Request";
            body.append("The hash prefix was not in a valid format");
        } else {
            for (String[] entry : LEAKED) {
                String hash = sha1(entry[0]);
                if (hash.startsWith(prefix)) body.append(hash.substring(5)).append(':').append(entry[1]).append("\r\n");
            }
            SecureRandom random = new SecureRandom();
            for (int i = 0; padding && i < PADDING; i++) {
                byte[] rest = new byte[18];
                random.nextBytes(rest);
                body.append(hex(rest), 0, 35).append(":0\r\n");
            }
        }
        byte[] bytes = body.toString().getBytes(StandardCharsets.US_ASCII);
        OutputStream out = client.getOutputStream();
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/plain\r\nContent-Length: " + bytes.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
    }

    private static String sha1(String password) throws Exception {
        return hex(MessageDigest.getInstance("SHA-1").digest(password.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder s = new StringBuilder();
        for (byte b : bytes) s.append(String.format("%02X", b));
        return s.toString();
    }
}

// Stand-in for the app's update server: answers the update check and serves the package, plain HTTP on this machine.
package com.syvovio.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * POST /api/v1/app/update/check with {"platform":"Android","current":versionCode} answers
 * {"code":200,"data":{"newVersionAvailable","mandatory","version","packageUrl"}}: a newer version is
 * available when current is below the latest code, and mandatory when current is below the
 * minimum code. Another platform or a body without "current" gets {"code":400,"message":...}.
 * GET packageUrl serves the package file, one byte range of it when asked (206); anything else is
 * 404. One request a connection; header names are written as HTTP spells them.
 */
public class AppUpdateServer {

    private static final String CHECK_PATH = "/api/v1/app/update/check";
    private static final String PACKAGE_TYPE = "application/vnd.android.package-archive";
    private final ServerSocket serverSocket;
    private final int latestCode;
    private final int minimumCode;
    private final String version;
    private final File packageFile;

    /** Starts on a free port of the loopback address. */
    public AppUpdateServer(int latestCode, int minimumCode, String version, File packageFile) throws IOException {
        this.latestCode = latestCode;
        this.minimumCode = minimumCode;
        this.version = version;
        this.packageFile = packageFile;
        serverSocket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread acceptThread = new Thread(this::accept, "AppUpdateServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    public String getUrl() {
        return "http://localhost:" + serverSocket.getLocalPort();
    }

    public String getPackageUrl() {
        return "/packages/" + version + ".apk";
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                new Thread(() -> handle(socket), "AppUpdateServer-request").start();
            } catch (IOException e) {
                // stop() closed the socket
            }
        }
    }

    private void handle(Socket socket) {
        try (Socket s = socket) {
            InputStream in = new BufferedInputStream(s.getInputStream());
            String[] requestLine = readLine(in).split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String line = readLine(in); !line.isEmpty(); line = readLine(in)) {
                int colon = line.indexOf(':');
                headers.put(line.substring(0, colon).trim().toLowerCase(Locale.ROOT), line.substring(colon + 1).trim());
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            new DataInputStream(in).readFully(body);
            String method = requestLine[0];
            String path = URI.create(requestLine[1]).getPath();
            OutputStream out = s.getOutputStream();
            if (CHECK_PATH.equals(path) && "POST".equals(method)) {
                byte[] answer = check(new String(body, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                send(out, "200 OK", "application/json;charset=utf-8", answer, null);
            } else if (getPackageUrl().equals(path) && packageFile.isFile() && "GET".equals(method)) {
                servePackage(out, headers.get("range"));
            } else {
                send(out, "404 Not Found", "text/plain", new byte[0], null);
            }
        } catch (IOException | RuntimeException e) {
            // a broken request gets no answer
        }
    }

    private String check(String body) {
        JsonObject answer = new JsonObject();
        JsonObject request;
        try {
            request = JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            request = new JsonObject();
        }
        if (!request.has("platform") || !"Android".equals(request.get("platform").getAsString()) || !request.has("current")) {
            answer.addProperty("code", 400);
            answer.addProperty("message", "platform Android and current version code expected");
            return answer.toString();
        }
        int current = request.get("current").getAsInt();
        JsonObject data = new JsonObject();
        data.addProperty("newVersionAvailable", current < latestCode);
        data.addProperty("mandatory", current < minimumCode);
        data.addProperty("version", version);
        data.addProperty("packageUrl", getPackageUrl());
        answer.addProperty("code", 200);
        answer.add("data", data);
        return answer.toString();
    }

    /** range is "bytes=start-end", both included, or "bytes=start-" up to the end; others get the whole file. */
    private void servePackage(OutputStream out, String range) throws IOException {
        byte[] bytes = Files.readAllBytes(packageFile.toPath());
        if (range == null || !range.matches("bytes=\\d+-\\d*")) {
            send(out, "200 OK", PACKAGE_TYPE, bytes, null);
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        int start = Integer.parseInt(bounds[0]);
        int end = bounds[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(bounds[1]), bytes.length - 1);
        if (start > end) {
            send(out, "416 Range Not Satisfiable", "text/plain", new byte[0], "bytes */" + bytes.length);
            return;
        }
        send(out, "206 Partial Content", PACKAGE_TYPE, Arrays.copyOfRange(bytes, start, end + 1),
                "bytes " + start + "-" + end + "/" + bytes.length);
    }

    private void send(OutputStream out, String status, String type, byte[] body, String contentRange) throws IOException {
        StringBuilder header = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(type).append("\r\n")
                .append("Content-Length: ").append(body.length).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Connection: close\r\n");
        if (contentRange != null) {
            header.append("Content-Range: ").append(contentRange).append("\r\n");
        }
        out.write(header.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        out.write(body);
        out.flush();
    }

    /** One line without its CRLF; "" at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString("ISO-8859-1");
    }
}

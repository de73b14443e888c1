/*
 * Stands in for the repair service's server: one parsed API request (query parameters, form
 * fields, the uploaded file part), read the way the app's retrofit client sends it.
 */
package com.pelmebex.repair.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Query parameters (@QueryMap), form fields (@FieldMap, url-encoded or multipart) and the file part
 * of a multipart upload, with the Host the client called.
 */
final class Request {

    final Map<String, String> query = new HashMap<>();
    final Map<String, String> form = new HashMap<>();
    /** The multipart part named "file", or null. */
    byte[] file;
    /** The file part's own file name, or null. */
    String fileName;
    /** "http://" + the Host header: the base of the URLs this server hands out. */
    String base;

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null || host.isEmpty()) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        request.base = "http://" + host;
        decode(exchange.getRequestURI().getRawQuery(), request.query);

        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), request.form);
        } else if (type != null && type.toLowerCase().startsWith("multipart/")) {
            request.parseMultipart(body, boundary(type));
        }
        return request;
    }

    /**
     * The value of a query parameter or form field; null when neither is sent.
     */
    String param(String name) {
        String value = query.get(name);
        return value != null ? value : form.get(name);
    }

    /**
     * The trimmed value, or an ApiError with the message when it is missing or blank.
     */
    String required(String name, String message) throws RepairServer.ApiError {
        String value = param(name);
        if (value == null || value.trim().isEmpty()) {
            throw new RepairServer.ApiError(message);
        }
        return value.trim();
    }

    /**
     * The value as an int; 0 when it is missing, blank or not a number.
     */
    int intParam(String name) {
        String value = param(name);
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * A path of this server ("/files/x.png") as a URL the client can load; any other value as is.
     */
    String url(String path) {
        return path != null && path.startsWith("/") ? base + path : path;
    }

    private static void decode(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String boundary(String contentType) {
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                String value = piece.substring("boundary=".length());
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    /**
     * Splits the body at each "--boundary" line; each part's headers end at the first empty line.
     * A part with a file name is the upload, any other part a form field.
     */
    private void parseMultipart(byte[] body, String boundary) {
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int partStart = start + delimiter.length;
            if (partStart + 2 <= body.length && body[partStart] == '-' && body[partStart + 1] == '-') {
                break;
            }
            partStart += 2;  // the CRLF after the delimiter
            int next = indexOf(body, delimiter, partStart);
            if (next < 0) {
                break;
            }
            int contentEnd = next - 2;  // the CRLF before the next delimiter
            int headersEnd = indexOf(body, headerEnd, partStart);
            if (headersEnd >= 0 && headersEnd < next) {
                String headers = new String(body, partStart, headersEnd - partStart, StandardCharsets.UTF_8);
                int contentStart = headersEnd + headerEnd.length;
                byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
                System.arraycopy(body, contentStart, content, 0, content.length);
                addPart(headers, content);
            }
            start = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        String name = null;
        String filename = null;
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            name = attribute(line, "name");
            filename = attribute(line, "filename");
        }
        if (filename != null || "file".equals(name)) {
            if ("file".equals(name) || file == null) {
                file = content;
                fileName = filename;
            }
        } else if (name != null) {
            form.put(name, new String(content, StandardCharsets.UTF_8));
        }
    }

    /**
     * The quoted value of one attribute of a Content-Disposition line (name, filename).
     */
    private static String attribute(String line, String key) {
        for (String piece : line.split(";")) {
            piece = piece.trim();
            if (piece.startsWith(key + "=")) {
                String value = piece.substring(key.length() + 1);
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() > 1) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}

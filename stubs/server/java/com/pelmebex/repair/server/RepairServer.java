/*
 * Stands in for the repair service's HTTP server, which can't be had: a small working replacement
 * that serves every call of the app's ApiService on this machine, from its data file
 * repair-data.json and the state that earlier calls built.
 */
package com.pelmebex.repair.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.lang.management.ManagementFactory;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.JMException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * The repair service on loopback: binds 127.0.0.1 on the port of the app's base URL, answers each
 * API path in the reply format the app's Result parses, and serves the uploaded images and the data
 * file's own images under /files/.
 */
public final class RepairServer {

    /**
     * The bound server is registered with the JVM's MBean server under this name, so a start from
     * another class loader in the same JVM (another Robolectric sandbox) takes the port over
     * instead of binding it again.
     */
    private static final String SERVER_NAME = "com.pelmebex.repair.server:type=RepairServer";

    /** Guards binding and stopping; the state is guarded by the class itself. */
    private static final Object LIFECYCLE = new Object();

    private static RepairState state;
    private static RepairData data;
    private static final Map<String, Route> routes = new HashMap<>();

    private RepairServer() {
    }

    /**
     * Brings the server up on the port of baseUrl with a fresh state from the data file. A second
     * start in the same JVM resets the state and keeps the bound port.
     */
    public static void start(String baseUrl) {
        start(baseUrl, null);
    }

    /**
     * Like start(baseUrl), but the state is loaded from stateFile when it exists and saved to it
     * after every change.
     */
    public static void start(String baseUrl, File stateFile) {
        RepairData newData = RepairData.load();
        RepairState newState = RepairState.open(stateFile);
        synchronized (RepairServer.class) {
            data = newData;
            state = newState;
            if (routes.isEmpty()) {
                new RepairApi().register(routes);
                new OrderApi().register(routes);
            }
        }
        synchronized (LIFECYCLE) {
            bind(baseUrl);
        }
    }

    /**
     * Binds the port, or takes the JVM's bound server over when it has that port. Holds only the
     * lifecycle lock: stopping a server waits for its request in progress, which needs the state
     * lock.
     */
    private static void bind(String baseUrl) {
        int port = URI.create(baseUrl).getPort();
        if (port < 0) {
            port = 80;
        }
        // The last start serves: it takes the JVM's bound server over, whichever class loader
        // bound it.
        HttpServer bound = registered();
        if (bound != null) {
            if (bound.getAddress().getPort() == port) {
                try {
                    bound.removeContext("/");
                } catch (IllegalArgumentException e) {
                    // no context yet
                }
            } else {
                unbind(bound);
                bound = null;
            }
        }
        if (bound == null) {
            try {
                bound = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
            }
            startDaemon(bound);
            register(bound);
        }
        bound.createContext("/", new Dispatcher());
    }

    /**
     * Closes the port; a later start binds it again.
     */
    public static void stop() {
        synchronized (LIFECYCLE) {
            HttpServer bound = registered();
            if (bound != null) {
                unbind(bound);
            }
        }
    }

    private static void unbind(HttpServer bound) {
        try {
            ManagementFactory.getPlatformMBeanServer().unregisterMBean(new ObjectName(SERVER_NAME));
        } catch (JMException e) {
            // already gone
        }
        bound.stop(0);
    }

    /**
     * Starts the server from a daemon thread, so its dispatcher thread is a daemon too and the
     * server never keeps a finished JVM (a test run, the start) alive.
     */
    private static void startDaemon(final HttpServer bound) {
        Thread starter = new Thread(bound::start, "repair-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * The server bound in this JVM (by any class loader), or null.
     */
    private static HttpServer registered() {
        try {
            return (HttpServer) ManagementFactory.getPlatformMBeanServer()
                    .getAttribute(new ObjectName(SERVER_NAME), "Server");
        } catch (JMException e) {
            return null;
        }
    }

    private static void register(HttpServer bound) {
        try {
            ManagementFactory.getPlatformMBeanServer().registerMBean(new Holder(bound), new ObjectName(SERVER_NAME));
        } catch (JMException e) {
            throw new IllegalStateException("cannot register the server", e);
        }
    }

    /**
     * Holds the bound server for the MBean server; its one attribute, "Server", is the HttpServer.
     */
    private static final class Holder implements DynamicMBean {
        private final HttpServer bound;

        Holder(HttpServer bound) {
            this.bound = bound;
        }

        @Override
        public Object getAttribute(String attribute) throws AttributeNotFoundException {
            if ("Server".equals(attribute)) {
                return bound;
            }
            throw new AttributeNotFoundException(attribute);
        }

        @Override
        public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
            throw new AttributeNotFoundException(attribute.getName());
        }

        @Override
        public AttributeList getAttributes(String[] attributes) {
            return new AttributeList();
        }

        @Override
        public AttributeList setAttributes(AttributeList attributes) {
            return new AttributeList();
        }

        @Override
        public Object invoke(String actionName, Object[] params, String[] signature) throws ReflectionException {
            throw new ReflectionException(new NoSuchMethodException(actionName));
        }

        @Override
        public MBeanInfo getMBeanInfo() {
            MBeanAttributeInfo server = new MBeanAttributeInfo("Server", HttpServer.class.getName(),
                    "the bound HttpServer", true, false, false);
            return new MBeanInfo(Holder.class.getName(), "the repair server's port",
                    new MBeanAttributeInfo[] {server}, null, null, null);
        }
    }

    /**
     * The SMS code last sent to that phone, or null when none was sent.
     */
    public static synchronized String lastCode(String phone) {
        return state == null ? null : state.codes.get(phone);
    }

    static RepairState state() {
        return state;
    }

    static RepairData data() {
        return data;
    }

    /**
     * One API path: takes the parsed request and gives the reply, or throws ApiError for a refusal.
     */
    interface Route {
        Reply handle(Request request) throws ApiError;
    }

    /**
     * A refusal the app shows: code 1 with its message.
     */
    static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;

        ApiError(String message) {
            super(message);
        }
    }

    /**
     * The reply's data (any JSON value), message, paging cursor and upload URL.
     */
    static final class Reply {
        Object data;
        String msg = "ok";
        int minId;
        String imageUrl;

        static Reply of(Object data) {
            Reply reply = new Reply();
            reply.data = data;
            return reply;
        }

        Reply msg(String msg) {
            this.msg = msg;
            return this;
        }
    }

    /**
     * Sends each request to its route, the files to the file store, everything else a 404.
     */
    private static final class Dispatcher implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                while (path.startsWith("/")) {
                    path = path.substring(1);
                }
                if (path.startsWith("files/")) {
                    serveFile(exchange, path.substring("files/".length()));
                    return;
                }
                Route route = routes.get(path);
                if (route == null) {
                    sendJson(exchange, 404, error(1, "接口不存在: " + path));
                    return;
                }
                Request request = Request.read(exchange);
                JSONObject body;
                synchronized (RepairServer.class) {
                    body = reply(route, request);
                }
                sendJson(exchange, 200, body);
            } catch (RuntimeException e) {
                e.printStackTrace();
                sendJson(exchange, 500, error(-1, "服务器错误: " + e));
            } finally {
                exchange.close();
            }
        }
    }

    private static JSONObject reply(Route route, Request request) {
        Reply reply;
        try {
            reply = route.handle(request);
        } catch (ApiError e) {
            return error(1, e.getMessage());
        }
        state.save();
        JSONObject body = new JSONObject(true);
        body.put("code", 0);
        body.put("msg", reply.msg);
        body.put("data", reply.data);
        body.put("min_id", reply.minId);
        if (reply.imageUrl != null) {
            body.put("image_url", reply.imageUrl);
        }
        return body;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject body = new JSONObject(true);
        body.put("code", code);
        body.put("msg", msg);
        body.put("min_id", 0);
        return body;
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject body) throws IOException {
        byte[] bytes = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect)
                .getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, status, bytes);
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(status, head ? -1 : bytes.length);
        if (!head) {
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        }
    }

    /**
     * An uploaded image, or one of the data file's own images (a PNG under files/ on the class
     * path).
     */
    private static void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] bytes = null;
        if (!name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.startsWith(".")) {
            synchronized (RepairServer.class) {
                bytes = state.readFile(name);
            }
            if (bytes == null) {
                try (InputStream in = RepairServer.class.getResourceAsStream("/files/" + name)) {
                    bytes = in == null ? null : in.readAllBytes();
                }
            }
        }
        if (bytes == null) {
            sendJson(exchange, 404, error(1, "文件不存在"));
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "image/png");
        send(exchange, 200, bytes);
    }
}

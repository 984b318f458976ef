/*
 * Stand-in for the app's backend server (the DjyApi endpoints at http://service.api.example and its
 * other environments) and for Aliyun OSS: a small HTTP server in process, reached on a free port
 * of 127.0.0.1 through the JVM's proxy settings (useAsProxy), so the app keeps its own URLs.
 * Data in memory, optionally loaded from and written back to a JSON file.
 */
package com.dratetra.stub.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.time.Clock;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;

/**
 * The backend stand-in. Start it with {@link #start(Path)}, point the app at it with
 * {@link #useAsProxy()}, stop it with {@link #stop()} (which writes the data back to the file).
 */
public final class BackendServer {
    private static final Gson FILE_GSON = new GsonBuilder().setPrettyPrinting().create();

    final Data data;
    private final Path file;
    private final HttpServer http;
    private final HttpsServer https;
    private final Front front;
    private final ExecutorService executor;
    private final Api api;
    private final Oss oss;
    private final Thread saveOnExit;
    /** Mobile number to the last login code "sent by SMS" (kept after it is used). */
    private final Map<String, String> sentCodes = new LinkedHashMap<>();
    private final List<String> sms = new ArrayList<>();
    private volatile Clock clock = Clock.systemDefaultZone();
    private volatile Function<String, String> oneKeyLogin;
    private boolean stopped;

    private BackendServer(Path file) throws IOException {
        this.file = file;
        this.data = load(file);
        this.oss = new Oss(this);
        this.api = new Api(this, oss);
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        this.https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(Front.serverContext()));
        } catch (Exception e) {
            throw new IOException("no TLS for the OSS stand-in", e);
        }
        https.setExecutor(executor);
        https.createContext("/", this::exchange);
        http.start();
        https.start();
        this.front = new Front(http.getAddress().getPort(), https.getAddress().getPort(), executor);
        saveOnExit = file == null ? null : new Thread(this::save, "backend-stand-in-save");
    }

    /**
     * Starts a server on a free port of 127.0.0.1. With a data file, its data is loaded from the
     * file (when the file exists) and written back there on {@link #stop()} or when the JVM exits.
     */
    public static BackendServer start(Path dataFileOrNull) throws IOException {
        BackendServer server = new BackendServer(dataFileOrNull);
        if (server.saveOnExit != null) {
            Runtime.getRuntime().addShutdownHook(server.saveOnExit);
        }
        return server;
    }

    /** The bound port on 127.0.0.1 (a proxy port: HTTP requests and CONNECT tunnels). */
    public int port() {
        return front.port();
    }

    /**
     * Points the JVM's standard proxy settings (http.proxyHost/Port, https.proxyHost/Port) at this
     * server, so OkHttp, HttpURLConnection (Glide) and the OSS client reach it with the app's own
     * URLs. The default http.nonProxyHosts (localhost, 127.*) is kept: the app names no local
     * host. The OSS client uploads over https: the JVM's trust store (javax.net.ssl.trustStore)
     * becomes the JDK's certificates plus the stand-in's, and the default hostname verifier, when
     * it is the JDK's refuse-all one, becomes OkHttp's.
     */
    public BackendServer useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        try {
            System.setProperty("javax.net.ssl.trustStore", Front.trustStore().toString());
            System.setProperty("javax.net.ssl.trustStorePassword", Front.trustStorePassword());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        } catch (Exception e) {
            System.err.println("backend stand-in: no trust store for https: " + e);
        }
        HostnameVerifier verifier = HttpsURLConnection.getDefaultHostnameVerifier();
        if (verifier.getClass().getName().startsWith("javax.net.ssl.")) {
            HttpsURLConnection.setDefaultHostnameVerifier(okhttp3.internal.tls.OkHostnameVerifier.INSTANCE);
        }
        return this;
    }

    /** Removes the proxy settings that {@link #useAsProxy()} made, if they still name this server. */
    public void clearProxy() {
        if (String.valueOf(port()).equals(System.getProperty("http.proxyPort"))) {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    /** Stops the server and, with a data file, writes the data back to it. */
    public synchronized void stop() {
        if (stopped) {
            return;
        }
        stopped = true;
        front.close();
        http.stop(0);
        https.stop(0);
        executor.shutdownNow();
        clearProxy();
        if (saveOnExit != null) {
            try {
                Runtime.getRuntime().removeShutdownHook(saveOnExit);
            } catch (IllegalStateException e) {
                // the JVM is already exiting: the hook saves
            }
            save();
        }
    }

    /** The last login code sent to this mobile number, or null. For tests. */
    public String lastCode(String mobile) {
        synchronized (data) {
            return sentCodes.get(mobile);
        }
    }

    /** Every SMS sent so far, as printed on the console. For tests. */
    public List<String> sms() {
        synchronized (data) {
            return new ArrayList<>(sms);
        }
    }

    /**
     * Marks a pay order paid, as the payment provider's notice would, and gives the user the VIP
     * time bought. Only tests call this: without it every order stays unpaid.
     */
    public void markPaid(int tradeNumber) {
        synchronized (data) {
            Data.PayOrder order = data.orders.get(tradeNumber);
            if (order == null) {
                throw new IllegalArgumentException("no pay order " + tradeNumber);
            }
            order.paid = true;
            api.applyOrder(order);
        }
    }

    /** Trade numbers of the pay orders of a user, oldest first. For tests. */
    public List<Integer> payOrders(int userId) {
        synchronized (data) {
            List<Integer> list = new ArrayList<>();
            for (Data.PayOrder o : data.orders.values()) {
                if (o.userId == userId) {
                    list.add(o.tradeNumber);
                }
            }
            return list;
        }
    }

    /** The share tasks (MokeShare) a user has done. For tests. */
    public int shares(int userId) {
        synchronized (data) {
            Data.User u = data.users.get(userId);
            return u == null ? 0 : u.shares;
        }
    }

    /**
     * The requests to the matchmaker (UserAskHelp) so far, oldest first, each as "user -> user
     * asked about (0 for none): text". For tests.
     */
    public List<String> helpRequests() {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            for (Data.Complaint c : data.helpRequests) {
                list.add(c.userId + " -> " + c.dataId + ": " + (c.text == null ? "" : c.text));
            }
            return list;
        }
    }

    /** The complaints so far, oldest first, each as "type:id of what is complained of". For tests. */
    public List<String> complaints() {
        synchronized (data) {
            List<String> list = new ArrayList<>();
            for (Data.Complaint c : data.complaints) {
                list.add(c.type + ":" + c.dataId);
            }
            return list;
        }
    }

    /** The user id registered for a mobile number, or 0. For tests. */
    public int userId(String mobile) {
        synchronized (data) {
            for (Data.User u : data.users.values()) {
                if (mobile.equals(u.mobile)) {
                    return u.id;
                }
            }
            return 0;
        }
    }

    /**
     * Publishes an app version, which VersionCheck then offers to older installs; with a null url
     * its package is downloaded from this server.
     */
    public void setAppVersion(int versionCode, String versionName, String url, String text, boolean force) {
        synchronized (data) {
            data.version.versionCode = versionCode;
            data.version.versionName = versionName;
            data.version.url = url;
            data.version.text = text;
            data.version.force = force;
        }
    }

    /** The clock for days (daily limits), expiry and times shown. */
    public void setClock(Clock clock) {
        this.clock = clock;
    }

    /**
     * How a one-key (carrier) login token becomes a mobile number, as the carrier's service
     * would answer. Without it one-key login fails with a message to use the code login.
     */
    public void setOneKeyLogin(Function<String, String> accessTokenToMobile) {
        this.oneKeyLogin = accessTokenToMobile;
    }

    Function<String, String> oneKeyLogin() {
        return oneKeyLogin;
    }

    long now() {
        return clock.millis();
    }

    Clock clock() {
        return clock;
    }

    /** "Sends" an SMS: prints it on the console. */
    void sendCode(String mobile, String code, String text) {
        String line = "[SMS to " + mobile + "] " + text;
        sentCodes.put(mobile, code);
        sms.add(line);
        System.out.println(line);
        System.out.flush();
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = ex.getRequestURI().getHost();
            }
            if (Oss.isOssHost(host)) {
                oss.handle(ex, host);
                return;
            }
            byte[] in = ex.getRequestBody().readAllBytes();
            Api.Answer answer;
            synchronized (data) {
                answer = api.handle(ex.getRequestMethod(), ex.getRequestURI(),
                        ex.getRequestHeaders().getFirst("token"), host,
                        new String(in, StandardCharsets.UTF_8));
            }
            byte[] out = answer.body;
            ex.getResponseHeaders().set("Content-Type", answer.contentType);
            ex.sendResponseHeaders(answer.status, out.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            try {
                ex.sendResponseHeaders(500, -1);
            } catch (IOException ignored) {
                // headers already sent
            }
        } finally {
            ex.close();
        }
    }

    private static Data load(Path file) throws IOException {
        if (file == null || !Files.exists(file) || Files.size(file) == 0) {
            return new Data();
        }
        try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
            Data d = FILE_GSON.fromJson(r, Data.class);
            return d != null ? d : new Data();
        }
    }

    /** Writes the data to the data file (through a temporary file, so a crash leaves the old one). */
    private void save() {
        if (file == null) {
            return;
        }
        try {
            String json;
            synchronized (data) {
                json = FILE_GSON.toJson(data);
            }
            Path abs = file.toAbsolutePath();
            if (abs.getParent() != null) {
                Files.createDirectories(abs.getParent());
            }
            Path tmp = abs.resolveSibling(abs.getFileName() + ".tmp");
            try (Writer w = Files.newBufferedWriter(tmp, StandardCharsets.UTF_8)) {
                w.write(json);
            }
            Files.move(tmp, abs, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
        } catch (IOException e) {
            System.err.println("backend stand-in: could not write " + file + ": " + e);
        }
    }

    /**
     * Runs the server alone until standard input ends: {@code BackendServer [--data FILE]}. It
     * prints its port; point a client's proxy at 127.0.0.1 and that port.
     */
    public static void main(String[] args) throws Exception {
        Path file = null;
        for (int i = 0; i < args.length; i++) {
            if (args[i].equals("--data") && i + 1 < args.length) {
                file = Paths.get(args[++i]);
            }
        }
        BackendServer server = start(file);
        System.out.println("backend stand-in on 127.0.0.1:" + server.port());
        while (System.in.read() >= 0) {
            // runs until end of input
        }
        server.stop();
    }
}

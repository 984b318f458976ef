/*
 * Stand-in for the network between the app and its backend server and Aliyun OSS: the proxy port
 * the JVM's proxy settings name. Plain HTTP goes on to the backend stand-in; HTTPS (the OSS client
 * uploads over https) comes as a CONNECT tunnel and is answered with the stand-in's own
 * certificate for *.aliyuncs.com, which useAsProxy makes the JVM trust.
 */
package com.dratetra.stub.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.Signature;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The proxy front of the backend stand-in: one port that takes both proxy-form HTTP requests and
 * CONNECT tunnels, and hands the bytes to the stand-in's plain or TLS listener.
 */
final class Front {
    /** Names the stand-in's certificate covers: the OSS hosts the app uploads to. */
    static final String[] TLS_NAMES = {"*.oss-cn-shanghai.aliyuncs.com", "oss-cn-shanghai.aliyuncs.com",
            "*.aliyuncs.com"};
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static KeyStore keyStore;
    private static Path trustStore;

    private final ServerSocket socket;
    private final int plainPort;
    private final int tlsPort;
    private final ExecutorService pool;

    Front(int plainPort, int tlsPort, ExecutorService pool) throws IOException {
        this.plainPort = plainPort;
        this.tlsPort = tlsPort;
        this.pool = pool;
        this.socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "backend-stand-in-front");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
            // closing
        }
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                pool.execute(() -> serve(client));
            } catch (IOException | RuntimeException e) {
                // closed, or the pool is shut down
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Reads the request head; a CONNECT is answered here and tunnels to the TLS listener. */
    private void serve(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            while ((b = in.read()) >= 0) {
                head.write(b);
                byte[] h = head.toByteArray();
                int n = h.length;
                if (n >= 4 && h[n - 4] == '\r' && h[n - 3] == '\n' && h[n - 2] == '\r' && h[n - 1] == '\n'
                        || n > 65536) {
                    break;
                }
            }
            if (head.size() == 0) {
                return;
            }
            boolean connect = head.toString(StandardCharsets.ISO_8859_1).startsWith("CONNECT ");
            try (Socket up = new Socket(InetAddress.getLoopbackAddress(), connect ? tlsPort : plainPort)) {
                OutputStream out = c.getOutputStream();
                if (connect) {
                    out.write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                    out.flush();
                } else {
                    up.getOutputStream().write(head.toByteArray());
                }
                pool.execute(() -> pump(in, up, c));
                pump(up.getInputStream(), c, up);
            }
        } catch (IOException | RuntimeException e) {
            // the connection ended
        }
    }

    /** Copies until the input ends, then closes both ends so the other direction stops too. */
    private static void pump(InputStream in, Socket to, Socket from) {
        try {
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[16384];
            int n;
            while ((n = in.read(buf)) >= 0) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // the connection ended
        } finally {
            try {
                to.close();
                from.close();
            } catch (IOException ignored) {
                // closing
            }
        }
    }

    /** The TLS context of the stand-in's HTTPS listener. */
    static synchronized SSLContext serverContext() throws Exception {
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore(), PASSWORD);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /**
     * A trust store file with the JDK's usual certificates and the stand-in's, for
     * javax.net.ssl.trustStore.
     */
    static synchronized Path trustStore() throws Exception {
        if (trustStore == null) {
            KeyStore trust = KeyStore.getInstance("PKCS12");
            Path cacerts = Paths.get(System.getProperty("java.home"), "lib", "security", "cacerts");
            trust.load(null, null);
            if (Files.exists(cacerts)) {
                KeyStore jdk = KeyStore.getInstance(KeyStore.getDefaultType());
                try (InputStream in = Files.newInputStream(cacerts)) {
                    jdk.load(in, PASSWORD);
                }
                for (String alias : java.util.Collections.list(jdk.aliases())) {
                    if (jdk.isCertificateEntry(alias)) {
                        trust.setCertificateEntry(alias, jdk.getCertificate(alias));
                    }
                }
            }
            trust.setCertificateEntry("backend-stand-in", keyStore().getCertificate("stand-in"));
            Path file = Files.createTempFile("backend-stand-in-trust", ".p12");
            file.toFile().deleteOnExit();
            try (OutputStream out = Files.newOutputStream(file)) {
                trust.store(out, PASSWORD);
            }
            trustStore = file;
        }
        return trustStore;
    }

    static String trustStorePassword() {
        return new String(PASSWORD);
    }

    /** A key and a self-signed certificate for TLS_NAMES, made once per JVM. */
    private static KeyStore keyStore() throws Exception {
        if (keyStore == null) {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(2048);
            KeyPair pair = gen.generateKeyPair();
            X509Certificate cert = selfSigned(pair);
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(null, null);
            ks.setKeyEntry("stand-in", pair.getPrivate(), PASSWORD, new X509Certificate[]{cert});
            keyStore = ks;
        }
        return keyStore;
    }

    /** X.509 v3, SHA256withRSA, subject CN and subjectAltName DNS names, ten years. */
    private static X509Certificate selfSigned(KeyPair pair) throws Exception {
        byte[] sha256WithRsa = der(0x30, der(0x06, bytes(0x2A, 0x86, 0x48, 0x86, 0xF7, 0x0D, 0x01, 0x01, 0x0B)),
                bytes(0x05, 0x00));
        byte[] name = der(0x30, der(0x31, der(0x30, der(0x06, bytes(0x55, 0x04, 0x03)),
                der(0x0C, "backend stand-in".getBytes(StandardCharsets.UTF_8)))));
        SimpleDateFormat utc = new SimpleDateFormat("yyMMddHHmmss'Z'");
        utc.setTimeZone(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        byte[] validity = der(0x30, der(0x17, utc.format(new Date(now - 86_400_000L)).getBytes(StandardCharsets.US_ASCII)),
                der(0x17, utc.format(new Date(now + 3650L * 86_400_000L)).getBytes(StandardCharsets.US_ASCII)));
        ByteArrayOutputStream names = new ByteArrayOutputStream();
        for (String n : TLS_NAMES) {
            names.write(der(0x82, n.getBytes(StandardCharsets.US_ASCII)));
        }
        byte[] san = der(0x30, der(0x06, bytes(0x55, 0x1D, 0x11)), der(0x04, der(0x30, names.toByteArray())));
        byte[] tbs = der(0x30,
                der(0xA0, der(0x02, bytes(0x02))),
                der(0x02, BigInteger.valueOf(now).toByteArray()),
                sha256WithRsa, name, validity, name,
                pair.getPublic().getEncoded(),
                der(0xA3, der(0x30, san)));
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(tbs);
        byte[] sig = signer.sign();
        byte[] bits = new byte[sig.length + 1];
        System.arraycopy(sig, 0, bits, 1, sig.length);
        byte[] cert = der(0x30, tbs, sha256WithRsa, der(0x03, bits));
        return (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new java.io.ByteArrayInputStream(cert));
    }

    /** One DER element: tag, length, the parts' bytes. */
    private static byte[] der(int tag, byte[]... parts) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            body.write(p, 0, p.length);
        }
        int len = body.size();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(tag);
        if (len < 0x80) {
            out.write(len);
        } else if (len < 0x100) {
            out.write(0x81);
            out.write(len);
        } else if (len < 0x10000) {
            out.write(0x82);
            out.write(len >> 8);
            out.write(len & 0xff);
        } else {
            out.write(0x83);
            out.write(len >> 16);
            out.write((len >> 8) & 0xff);
            out.write(len & 0xff);
        }
        out.write(body.toByteArray(), 0, len);
        return out.toByteArray();
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }
}

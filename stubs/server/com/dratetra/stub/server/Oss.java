/*
 * Stand-in for Aliyun OSS, the app's picture storage (http://<bucket>.oss-cn-shanghai.aliyuncs.com/<key>):
 * takes the OSS client's signed PUT of an object, keeps it with the backend stand-in's data and
 * serves it back on GET, so uploaded avatars and pictures load.
 */
package com.dratetra.stub.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The OSS part of the backend stand-in. Uploads need an STS credential that the backend handed
 * out (getAliSTS) and a valid OSS signature; reads are public, as on the app's public bucket.
 */
class Oss {
    private final BackendServer server;

    Oss(BackendServer server) {
        this.server = server;
    }

    /** Whether a request for this Host header goes to OSS rather than to the app's API. */
    static boolean isOssHost(String host) {
        String h = stripPort(host).toLowerCase(Locale.ROOT);
        return h.endsWith(".aliyuncs.com") || h.equals("aliyuncs.com");
    }

    void handle(HttpExchange ex, String host) throws IOException {
        String h = stripPort(host).toLowerCase(Locale.ROOT);
        URI uri = ex.getRequestURI();
        String path = uri.getPath() == null ? "/" : uri.getPath();
        String bucket;
        String key;
        if (h.startsWith("oss-")) {
            // path style: /bucket/key
            String p = path.startsWith("/") ? path.substring(1) : path;
            int slash = p.indexOf('/');
            bucket = slash < 0 ? p : p.substring(0, slash);
            key = slash < 0 ? "" : p.substring(slash + 1);
        } else {
            bucket = h.substring(0, h.indexOf('.'));
            key = path.startsWith("/") ? path.substring(1) : path;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if (key.isEmpty()) {
            error(ex, 400, "InvalidObjectName", "The object name is empty.", host);
            return;
        }
        switch (method) {
            case "PUT":
                put(ex, host, bucket, key, body);
                break;
            case "GET":
            case "HEAD":
                get(ex, host, bucket, key, method.equals("HEAD"));
                break;
            case "DELETE":
                delete(ex, host, bucket, key);
                break;
            default:
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed.", host);
        }
    }

    private void put(HttpExchange ex, String host, String bucket, String key, byte[] body)
            throws IOException {
        Headers in = ex.getRequestHeaders();
        String denied;
        synchronized (server.data) {
            denied = checkSignature(ex, bucket, key);
        }
        if (denied != null) {
            error(ex, 403, denied.substring(0, denied.indexOf(':')), denied.substring(denied.indexOf(':') + 1), host);
            return;
        }
        String md5 = in.getFirst("Content-MD5");
        if (md5 != null && !md5.equals(Base64.getEncoder().encodeToString(digest("MD5", body)))) {
            error(ex, 400, "InvalidDigest", "The Content-MD5 you specified is not valid.", host);
            return;
        }
        // Any bucket name is accepted here and the object is stored under it, whereas OSS rejects
        // a write to a bucket that does not exist with NoSuchBucket.
        Data.OssObject o = new Data.OssObject();
        o.bucket = bucket;
        o.key = key;
        o.contentType = in.getFirst("Content-Type");
        o.content = Base64.getEncoder().encodeToString(body);
        o.etag = hex(digest("MD5", body)).toUpperCase(Locale.ROOT);
        o.time = server.now();
        synchronized (server.data) {
            server.data.objects.put(bucket + "/" + key, o);
        }
        Headers out = ex.getResponseHeaders();
        out.set("ETag", "\"" + o.etag + "\"");
        out.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        out.set("x-oss-request-id", requestId());
        out.set("Server", "AliyunOSS");
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    private void get(HttpExchange ex, String host, String bucket, String key, boolean head)
            throws IOException {
        Data.OssObject o;
        synchronized (server.data) {
            o = find(bucket, key);
        }
        if (o == null) {
            error(ex, 404, "NoSuchKey", "The specified key does not exist.", host);
            return;
        }
        // image processing (?x-oss-process=...) is not done: the picture comes back as stored
        byte[] bytes = Base64.getDecoder().decode(o.content);
        Headers out = ex.getResponseHeaders();
        out.set("Content-Type", o.contentType != null ? o.contentType : contentType(key));
        out.set("ETag", "\"" + o.etag + "\"");
        out.set("x-oss-request-id", requestId());
        out.set("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(bytes)));
        out.set("Last-Modified", httpDate(o.time));
        if (head) {
            out.set("Content-Length", String.valueOf(bytes.length));
            ex.sendResponseHeaders(200, -1);
        } else {
            // Range and conditional headers (If-None-Match, If-Modified-Since) are ignored, so the
            // whole object always comes back with 200. OSS answers 206 for a Range request and 304
            // when a condition matches.
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    private void delete(HttpExchange ex, String host, String bucket, String key) throws IOException {
        String denied;
        synchronized (server.data) {
            denied = checkSignature(ex, bucket, key);
            if (denied == null) {
                server.data.objects.remove(bucket + "/" + key);
            }
        }
        if (denied != null) {
            error(ex, 403, denied.substring(0, denied.indexOf(':')), denied.substring(denied.indexOf(':') + 1), host);
            return;
        }
        ex.getResponseHeaders().set("x-oss-request-id", requestId());
        ex.sendResponseHeaders(204, -1);
        ex.close();
    }

    /**
     * The object in bucket/key; a key is a UUID name, so another bucket's object of the same key
     * is taken too (the app builds picture URLs with a bucket that may differ from the upload's).
     */
    Data.OssObject find(String bucket, String key) {
        Data.OssObject o = server.data.objects.get(bucket + "/" + key);
        if (o == null) {
            for (Data.OssObject other : server.data.objects.values()) {
                if (other.key.equals(key)) {
                    return other;
                }
            }
        }
        return o;
    }

    /** The stored object an app picture value names: a full OSS URL or an object key. */
    Data.OssObject find(String urlOrKey) {
        if (urlOrKey == null || urlOrKey.trim().isEmpty()) {
            return null;
        }
        String s = urlOrKey.trim();
        if (s.startsWith("http://") || s.startsWith("https://")) {
            try {
                URI uri = URI.create(s);
                if (uri.getHost() == null || !isOssHost(uri.getHost())) {
                    return null;
                }
                String host = uri.getHost();
                String key = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/", "");
                if (host.startsWith("oss-")) {
                    int slash = key.indexOf('/');
                    return slash < 0 ? null : find(key.substring(0, slash), key.substring(slash + 1));
                }
                return find(host.substring(0, host.indexOf('.')), key);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return find("", s.startsWith("/") ? s.substring(1) : s);
    }

    /** Whether the picture value names a stored object whose bytes are a JPEG, PNG, GIF or WebP image. */
    boolean isImage(String urlOrKey) {
        Data.OssObject o = find(urlOrKey);
        if (o == null) {
            return false;
        }
        byte[] b = Base64.getDecoder().decode(o.content);
        if (b.length < 12) {
            return false;
        }
        return (b[0] & 0xff) == 0xFF && (b[1] & 0xff) == 0xD8
                || (b[0] & 0xff) == 0x89 && b[1] == 'P' && b[2] == 'N' && b[3] == 'G'
                || b[0] == 'G' && b[1] == 'I' && b[2] == 'F'
                || b[0] == 'R' && b[1] == 'I' && b[2] == 'F' && b[3] == 'F' && b[8] == 'W' && b[9] == 'E';
    }

    /**
     * Checks the OSS signature of a write: "Authorization: OSS AccessKeyId:Signature" with an
     * unexpired STS key this server handed out, and its x-oss-security-token. Null when accepted,
     * else "Code:Message".
     */
    private String checkSignature(HttpExchange ex, String bucket, String key) {
        Headers in = ex.getRequestHeaders();
        String auth = in.getFirst("Authorization");
        // Only header-signed V1 requests ("OSS ak:sig") pass in this stub. OSS also accepts
        // signatures carried in the query string (OSSAccessKeyId, Expires, Signature) and V4
        // Authorization headers, and this stub answers those with AccessDenied.
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return "AccessDenied:You have no right to access this object.";
        }
        String ak = auth.substring(4, auth.lastIndexOf(':')).trim();
        String signature = auth.substring(auth.lastIndexOf(':') + 1).trim();
        Data.Sts sts = server.data.sts.get(ak);
        if (sts == null) {
            return "InvalidAccessKeyId:The OSS Access Key Id you provided does not exist in our records.";
        }
        if (sts.expires < server.now()) {
            return "SecurityTokenExpired:The security token you provided has expired.";
        }
        if (!sts.securityToken.equals(in.getFirst("x-oss-security-token"))) {
            return "InvalidSecurityToken:The security token you provided is invalid.";
        }
        TreeMap<String, String> ossHeaders = new TreeMap<>();
        for (Map.Entry<String, List<String>> e : in.entrySet()) {
            String name = e.getKey().toLowerCase(Locale.ROOT);
            if (name.startsWith("x-oss-")) {
                ossHeaders.put(name, String.join(",", e.getValue()).trim());
            }
        }
        // The Date header is signed but its age is never checked, while OSS refuses requests whose
        // time is more than fifteen minutes off with RequestTimeTooSkewed. Query subresources such
        // as ?acl are also left out of the signed resource, unlike OSS, so such a PUT here stores
        // an object instead.
        StringBuilder toSign = new StringBuilder();
        toSign.append(ex.getRequestMethod().toUpperCase(Locale.ROOT)).append('\n')
                .append(nonNull(in.getFirst("Content-MD5"))).append('\n')
                .append(nonNull(in.getFirst("Content-Type"))).append('\n')
                .append(nonNull(in.getFirst("Date"))).append('\n');
        for (Map.Entry<String, String> e : ossHeaders.entrySet()) {
            toSign.append(e.getKey()).append(':').append(e.getValue()).append('\n');
        }
        toSign.append('/').append(bucket).append('/').append(key);
        String expected;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(sts.accessKeySecret.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (!expected.equals(signature)) {
            return "SignatureDoesNotMatch:The request signature we calculated does not match the signature you provided.";
        }
        return null;
    }

    private void error(HttpExchange ex, int status, String code, String message, String host)
            throws IOException {
        String id = requestId();
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>" + code
                + "</Code>\n  <Message>" + message + "</Message>\n  <RequestId>" + id
                + "</RequestId>\n  <HostId>" + stripPort(host) + "</HostId>\n</Error>\n";
        byte[] bytes = xml.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.getResponseHeaders().set("x-oss-request-id", id);
        if (ex.getRequestMethod().equalsIgnoreCase("HEAD")) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, bytes.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
        ex.close();
    }

    /** CRC-64/ECMA-182 as OSS reports it (x-oss-hash-crc64ecma). */
    static long crc64(byte[] bytes) {
        long crc = -1L;
        for (byte b : bytes) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) {
                crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
            }
        }
        return ~crc;
    }

    static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private static String contentType(String key) {
        String k = key.toLowerCase(Locale.ROOT);
        if (k.endsWith(".jpg") || k.endsWith(".jpeg")) {
            return "image/jpeg";
        } else if (k.endsWith(".png")) {
            return "image/png";
        } else if (k.endsWith(".gif")) {
            return "image/gif";
        } else if (k.endsWith(".webp")) {
            return "image/webp";
        } else if (k.endsWith(".mp4")) {
            return "video/mp4";
        }
        return "application/octet-stream";
    }

    private static String httpDate(long ms) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(ms));
    }

    private static String requestId() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 24).toUpperCase(Locale.ROOT);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }

    static String stripPort(String host) {
        if (host == null) {
            return "";
        }
        int colon = host.lastIndexOf(':');
        return colon > 0 && host.indexOf(']') < colon ? host.substring(0, colon) : host;
    }
}

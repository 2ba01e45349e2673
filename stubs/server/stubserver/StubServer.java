/*
 * Stand-in for the app's HTTP server (the real one can't be had): an okhttp3 MockWebServer whose
 * dispatcher serves the WxAPI paths under /api/ from one in-memory Store. It reads the request
 * (query, form fields, multipart parts), checks what the server must check, answers the envelope
 * {"errno": N, "errmsg": "text", "result": ...} (N is the ordinal of WxAPI.ERRNO), and also serves
 * the uploaded files under /files/. Started in-process by the tests and by the launcher.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class StubServer extends Dispatcher {
    /** WxAPI.ERRNO ordinals */
    public static final int SUCCESS = 0, FAILED = 1, INVALID_PARAM = 2, UNAUTHORIZED = 3, NOT_FOUND = 4,
            FORBIDDEN = 5, SERVER = 6, RELOGIN = 7;

    public interface Handler {
        Object handle(Req req);
    }

    /** An answer with errno other than 0. */
    public static class ApiError extends RuntimeException {
        public final int errno;

        public ApiError(int errno, String errmsg) {
            super(errmsg);
            this.errno = errno;
        }
    }

    public final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    private final Gson gson = new GsonBuilder().serializeNulls().create();

    public StubServer() {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts on 127.0.0.1 and a free port, then registers the endpoints and seeds the store; returns the base URL the app takes ("http://127.0.0.1:PORT/api/"). */
    public String start() throws IOException {
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        store.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
        Api.registerAll(this);
        return store.baseUrl + "api/";
    }

    /** How many requests the app has sent so far. */
    public int requests() {
        return server.getRequestCount();
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl().encodedPath();
        if (path.startsWith("/files/")) {
            byte[] bytes = store.files.get(path.substring("/files/".length()));
            if (bytes == null) return new MockResponse().setResponseCode(404);
            return new MockResponse().setHeader("Content-Type", "image/png").setBody(new Buffer().write(bytes));
        }
        Handler handler = path.startsWith("/api/") ? routes.get(path.substring("/api/".length())) : null;
        if (handler == null) return new MockResponse().setResponseCode(404);
        Map<String, Object> answer = new HashMap<>();
        synchronized (store) {
            try {
                Object result = handler.handle(new Req(request, store));
                answer.put("errno", SUCCESS);
                answer.put("errmsg", "success");
                answer.put("result", result);
            } catch (ApiError e) {
                answer.put("errno", e.errno);
                answer.put("errmsg", e.getMessage());
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(answer));
    }

    /** One request: query parameters, form fields and multipart parts, read once. */
    public static class Req {
        /** The pattern of a mobile number, as the app's forms check it. */
        static final String MOBILE = "[1][34578]\\d{9}";
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> parts = new HashMap<>();
        private final Store store;

        Req(RecordedRequest raw, Store store) {
            this.store = store;
            HttpUrl url = raw.getRequestUrl();
            for (String name : url.queryParameterNames()) params.put(name, url.queryParameter(name));
            String type = raw.getHeader("Content-Type");
            byte[] body = raw.getBody().readByteArray();
            if (type == null) return;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    if (pair.isEmpty()) continue;
                    int eq = pair.indexOf('=');
                    params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
                }
            } else if (type.startsWith("multipart/")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int headersStart = at + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) break;
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("name=\"");
                String name = nameAt < 0 ? "" : headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
                byte[] content = new byte[Math.max(0, next - 2 - (headersEnd + 4))];
                System.arraycopy(body, headersEnd + 4, content, 0, content.length);
                parts.put(name, content);
                params.put(name, new String(content, StandardCharsets.UTF_8));
                at = next;
            }
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
                return i;
            }
            return -1;
        }

        /** A parameter, or null when absent. */
        public String get(String name) {
            return params.get(name);
        }

        /** A parameter, or the fallback when absent. */
        public String get(String name, String fallback) {
            String value = params.get(name);
            return value == null ? fallback : value;
        }

        /** The values of name[0], name[1], … as the app numbers a list (from 0, no gaps). */
        public List<String> list(String name) {
            List<String> values = new ArrayList<>();
            for (int i = 0; params.get(name + "[" + i + "]") != null; i++) values.add(params.get(name + "[" + i + "]"));
            return values;
        }

        /** A required parameter: absent or empty answers ERROR_INVALID_PARAM. */
        public String need(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) throw new ApiError(INVALID_PARAM, "缺少参数" + name);
            return value;
        }

        /** A required mobile number; one of another pattern answers ERROR_INVALID_PARAM with the message. */
        public String mobile(String name, String wrong) {
            String value = need(name);
            if (!value.matches(MOBILE)) throw new ApiError(INVALID_PARAM, wrong);
            return value;
        }

        /** A number, or null when absent or empty; not a number answers ERROR_INVALID_PARAM. */
        public Double number(String name) {
            String value = params.get(name);
            if (value == null || value.isEmpty()) return null;
            try {
                return Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(INVALID_PARAM, "参数" + name + "无效");
            }
        }

        public int integer(String name, int fallback) {
            Double value = number(name);
            return value == null ? fallback : value.intValue();
        }

        /** The user whose token the request carries; no or an unknown token answers RELOGIN. */
        public Store.Rec user() {
            String token = params.get("token");
            Store.Rec user = token == null ? null : store.first("user", "token", token);
            if (user == null) throw new ApiError(RELOGIN, "请重新登录");
            return user;
        }
    }
}

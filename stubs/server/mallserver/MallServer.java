// Stand-in for the app's back end (stubs/server): a small HTTP server on 127.0.0.1 serving every path the app calls,
// on in-memory state seeded from data.json. Start: mallserver.MallServer [port] (default 8089).
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class MallServer {
	static final String COOKIE = "MallSession";
	static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private static final SecureRandom RANDOM = new SecureRandom();

	final Data data;
	private final Map<String, Handler> routes = new HashMap<>();
	private final HttpServer http;
	private final ExecutorService pool;

	interface Handler { Object handle(Req q) throws Exception; }

	/** Starts on 127.0.0.1 (port 0 = a free port) with state freshly loaded from data.json. */
	public static MallServer start(int port) {
		try {
			return new MallServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private MallServer(int port) throws IOException {
		data = Data.load();
		Catalog catalog = new Catalog(this);
		new Shopping(this, catalog);
		new Account(this, catalog);
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "mall-server"); t.setDaemon(true); return t; });
		http.setExecutor(pool);
		http.createContext("/", this::serve);
		http.start();
	}

	public String url() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Test hook: the last SMS code sent to this phone (also printed to the log), or null. */
	public String smsCode(String phone) {
		synchronized (data) {
			Data.Sms s = data.sms.get(phone);
			return s == null ? null : s.code;
		}
	}

	/**
	 * Test hook for the steps the app can't make: moves an order one step on the bank's or merchant's side,
	 * Pending → NotShipped (payment confirmed) or NotShipped → Shipped (shipped). Returns the new status name.
	 */
	public String advanceOrder(String orderId) {
		synchronized (data) {
			return Shopping.advance(data, orderId);
		}
	}

	public static void main(String[] args) {
		MallServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("[mall-server] listening on " + s.url() + "  (demo user: demo / demo123)");
	}

	void route(String path, Handler h) { routes.put(path.toLowerCase(), h); }

	// ---- replies ----
	static Map<String, Object> ok(Object entity) { return ok("", entity); }
	static Map<String, Object> ok(String msg, Object entity) { return Data.o("Result", "success", "Message", msg, "Entity", entity); }
	static Fail fail(String msg) { return fail(msg, null); }
	static Fail fail(String msg, Object entity) { return new Fail(Data.o("Result", "fail", "Message", msg, "Entity", entity)); }

	/** Ends a handler early with a reply body. */
	static final class Fail extends RuntimeException {
		final Object body;
		Fail(Object body) { super(null, null, false, false); this.body = body; }
	}

	/** A non-JSON reply: an HTML page, a picture or the APK. */
	static final class Page {
		final byte[] body; final String type;
		Page(byte[] body, String type) { this.body = body; this.type = type; }
		static Page html(String title, String body) {
			String s = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
					+ "</title></head><body style=\"font-family:sans-serif;padding:12px\"><h2>" + title + "</h2>" + body + "</body></html>";
			return new Page(s.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
		}
	}

	/** One request: its parameters (query, form or JSON body, names case-insensitive), the caller and the base URL. */
	static final class Req {
		final String path, base;
		final Map<String, List<String>> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		JsonObject json;
		Data.User user;
		String session, setCookie;

		Req(String path, String base) { this.path = path; this.base = base; }

		String p(String k) {
			List<String> v = params.get(k);
			return v == null || v.isEmpty() || v.get(0) == null ? "" : v.get(0).trim();
		}

		int i(String k, int def) {
			try { return Integer.parseInt(p(k)); } catch (NumberFormatException e) { return def; }
		}

		/** All values of a field, each split at commas (repeated fields and comma lists both arrive). */
		List<String> list(String k) {
			List<String> out = new ArrayList<>();
			for (String v : params.getOrDefault(k, new ArrayList<>()))
				for (String s : v.split(",")) if (!s.trim().isEmpty() && !s.trim().equals("null")) out.add(s.trim());
			return out;
		}

		Data.User need() {
			if (user == null) throw new Fail(Data.o("Result", "nologin", "Message", "请先登录", "Entity", null));
			return user;
		}

		String pic(String id) { return base + "Content/Images/" + id + ".png"; }
	}

	// ---- HTTP plumbing ----
	private void serve(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI(); // "//Api…" arrives parsed as an authority
			String raw = URLDecoder.decode((uri.getScheme() == null && uri.getRawAuthority() != null ? "/" + uri.getRawAuthority() : "")
					+ uri.getRawPath(), "UTF-8");
			String path = raw.replaceAll("/+", "/").replaceAll("^/|/$", "");
			String host = ex.getRequestHeaders().getFirst("Host");
			Req q = new Req(path, host == null ? url() : "http://" + host + "/");
			Object reply = null;
			String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			try {
				parse(q, ex.getRequestURI().getRawQuery());
				if (String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).contains("json") || text.trim().startsWith("{")) json(q, text);
				else parse(q, text);
			} catch (RuntimeException e) {
				reply = fail("请求数据格式错误").body;
			}
			if (reply == null)
				synchronized (data) {
					q.session = cookie(ex.getRequestHeaders().get("Cookie"));
					Integer uid = q.session == null ? null : data.sessions.get(q.session);
					if (uid != null) for (Data.User u : data.users) if (u.id == uid) q.user = u;
					reply = dispatch(q);
				}
			if (reply instanceof Page) send(ex, 200, ((Page) reply).type, ((Page) reply).body);
			else {
				if (q.setCookie != null) ex.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + q.setCookie + "; Path=/");
				send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
			}
		} catch (NotFound e) {
			send(ex, 404, "text/plain; charset=utf-8", ("no such path: " + e.getMessage()).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private Object dispatch(Req q) throws Exception {
		String key = q.path.toLowerCase();
		Handler h = routes.get(key);
		if (h == null) {
			int slash = key.lastIndexOf('/');
			while (h == null && slash > 0) { h = routes.get(key.substring(0, slash) + "/*"); slash = key.lastIndexOf('/', slash - 1); }
		}
		if (h == null) throw new NotFound(q.path);
		try {
			return h.handle(q);
		} catch (Fail f) {
			return f.body;
		}
	}

	static final class NotFound extends RuntimeException {
		NotFound(String path) { super(path, null, false, false); }
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length);
		try (OutputStream os = ex.getResponseBody()) { os.write(body); }
	}

	private static void parse(Req q, String query) throws IOException {
		if (query == null || query.isEmpty()) return;
		for (String pair : query.split("&")) {
			if (pair.isEmpty()) continue;
			int eq = pair.indexOf('=');
			String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
			String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
			q.params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
		}
	}

	private static void json(Req q, String text) {
		JsonElement e = JsonParser.parseString(text);
		if (!e.isJsonObject()) return;
		q.json = e.getAsJsonObject();
		for (Map.Entry<String, JsonElement> en : q.json.entrySet()) {
			JsonElement v = en.getValue();
			String s = v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString();
			q.params.computeIfAbsent(en.getKey(), x -> new ArrayList<>()).add(s);
		}
	}

	private static String cookie(List<String> headers) {
		if (headers == null) return null;
		for (String h : headers)
			for (String part : h.split(";")) {
				String[] kv = part.trim().split("=", 2);
				if (kv.length == 2 && kv[0].equals(COOKIE)) return kv[1];
			}
		return null;
	}

	/** Starts a session for this user; the login reply sets it as a cookie. */
	static void login(Data d, Req q, Data.User u) {
		byte[] b = new byte[16];
		RANDOM.nextBytes(b);
		q.session = q.setCookie = HexFormat.of().formatHex(b);
		q.user = u;
		d.sessions.put(q.session, u.id);
	}

	static String randomDigits(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) sb.append(RANDOM.nextInt(10));
		return sb.toString();
	}

	// ---- placeholder PNG: one solid light colour taken from the picture id ----
	private static final Map<String, byte[]> PNGS = new HashMap<>();

	static synchronized byte[] png(String id, int w, int h) {
		int c = id.hashCode() * 0x9E3779B1;
		return PNGS.computeIfAbsent(id, k -> encode(w, h, 96 + (c >>> 16 & 0x9F), 96 + (c >>> 8 & 0x9F), 96 + (c & 0x9F)));
	}

	private static byte[] encode(int w, int h, int r, int g, int b) {
		try {
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
				byte[] row = new byte[1 + w * 3];
				for (int x = 0; x < w; x++) { row[1 + x * 3] = (byte) r; row[2 + x * 3] = (byte) g; row[3 + x * 3] = (byte) b; }
				for (int y = 0; y < h; y++) z.write(row);
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			byte[] ihdr = {0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0};
			chunk(out, "IHDR", ihdr);
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
			return out.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		byte[] t = type.getBytes(StandardCharsets.US_ASCII);
		out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8), (byte) data.length});
		out.write(t);
		out.write(data);
		CRC32 crc = new CRC32();
		crc.update(t);
		crc.update(data);
		long c = crc.getValue();
		out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
	}
}

/*
 * Stand-in for the app's backend (the *.example hosts that the code calls), not the real service:
 * a small HTTP server on 127.0.0.1 (the JDK's com.sun.net.httpserver). The app reaches it unchanged
 * through the JVM proxy settings -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<port>. It answers
 * from the seed data in stubs/backend/seed.json (or the file named by -Dbackend.seed) and keeps
 * what the app writes in memory until it stops. Images get a small placeholder PNG, pages that the
 * app opens in a web view a small HTML page.
 * The WeChat sign-in's two HTTPS requests go through Apache's DefaultHttpClient, which takes no proxy
 * setting and connects to port 443 of the host's address: -Djdk.net.hosts.file names those hosts
 * 127.0.0.1, and -DsocksProxyHost=127.0.0.1 -DsocksProxyPort=<socks port> -DsocksNonProxyHosts= bring
 * the JVM's plain sockets to this server's SOCKS side, which ends their TLS on the key of
 * -Djavax.net.ssl.keyStore and hands the request on to the HTTP side. The build makes the key
 * (target/stand-in.p12, the trust store too) and the hosts file (target/stand-in.hosts).
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public final class BackendServer {

	/** The key of the app's User-Agent1 header (UserAgentHelper), the same placeholder. */
	private static final String USER_AGENT_KEY = "CHANGEME";
	private static final Pattern PART_NAME = Pattern.compile("name=\"([^\"]*)\"");

	private final HttpServer server;
	private final Backend backend;
	private final ServerSocket socks;

	private BackendServer(HttpServer server, Backend backend, ServerSocket socks) {
		this.server = server;
		this.backend = backend;
		this.socks = socks;
	}

	/** Runs the stand-in: the port is the first argument or -Dbackend.port (0 or none: a free port). */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 0);
		BackendServer server = start(port);
		System.out.println("Backend stand-in on 127.0.0.1:" + server.getPort() + "; run the app with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="
				+ server.getPort() + " -DsocksProxyHost=127.0.0.1 -DsocksProxyPort=" + server.getSocksPort()
				+ " -DsocksNonProxyHosts=");
	}

	/** Starts on 127.0.0.1 at the port (0: a free one) with a fresh copy of the seed data. */
	public static BackendServer start(int port) throws IOException {
		String seed = new String(Files.readAllBytes(Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json"))),
				StandardCharsets.UTF_8);
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		ServerSocket socks = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
		BackendServer server = new BackendServer(http, new Backend(JsonParser.parseString(seed).getAsJsonObject()), socks);
		http.createContext("/", server::handle);
		http.start();
		daemon(() -> {
			while (!socks.isClosed()) {
				Socket client = socks.accept();
				daemon(() -> server.tunnel(client));
			}
		});
		return server;
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public int getSocksPort() {
		return socks.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		try {
			socks.close();
		} catch (IOException e) {
			// closed already
		}
	}

	private interface IoTask {
		void run() throws IOException;
	}

	private static void daemon(IoTask task) {
		Thread thread = new Thread(() -> {
			try {
				task.run();
			} catch (IOException e) {
				// the connection or the server closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * One SOCKS 5 connection (no authentication, CONNECT to any address): TLS ends here, and the
	 * request goes on to the HTTP side, which reads the host from its Host header.
	 */
	private void tunnel(Socket client) throws IOException {
		DataInputStream in = new DataInputStream(client.getInputStream());
		OutputStream out = client.getOutputStream();
		// greeting (version, methods offered), answered "no authentication"
		in.readUnsignedByte();
		in.skipNBytes(in.readUnsignedByte());
		out.write(new byte[] {5, 0});
		// request (version, command, reserved, address type, IPv4, name or IPv6, port), answered "granted"
		int addressType = in.readInt() & 0xff;
		in.skipNBytes((addressType == 1 ? 4 : addressType == 4 ? 16 : in.readUnsignedByte()) + 2);
		out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
		try (SSLSocket tls = (SSLSocket) ((SSLSocketFactory) SSLSocketFactory.getDefault()).createSocket(client, null, client.getPort(), true);
				Socket plain = new Socket(Proxy.NO_PROXY)) {
			tls.setUseClientMode(false);
			plain.connect(server.getAddress());
			daemon(() -> tls.getInputStream().transferTo(plain.getOutputStream()));
			plain.getInputStream().transferTo(tls.getOutputStream());
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			URI uri = exchange.getRequestURI();
			String host = uri.getHost() != null ? uri.getHost() : String.valueOf(exchange.getRequestHeaders().getFirst("Host")).split(":")[0];
			String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
			String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
			Map<String, String> params = new HashMap<>();
			parseForm(uri.getRawQuery(), params);
			byte[] body = readAll(exchange.getRequestBody());
			String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
			if (type.startsWith("multipart/form-data")) {
				parseMultipart(body, type, params);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), params);
			}
			Backend.Req req = new Backend.Req(host, path, params, user(exchange.getRequestHeaders().getFirst("User-Agent1")));

			boolean captcha = name.equals("validatecode.aspx");
			if (captcha || name.matches(".*\\.(png|jpe?g|gif|webp|bmp)")) {
				if (captcha) {
					exchange.getResponseHeaders().add("Set-Cookie", "captchaid=" + System.nanoTime() + "; path=/");
				}
				byte[] upload = backend.upload(path);
				send(exchange, "image/png", upload != null ? upload : png(path.hashCode()));
			} else if (host.startsWith("master.")) {
				// the framework's own server: the backup domain, and the device registration
				send(exchange, "text/plain", (name.equals("backup") ? host : "OK").getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/bus/api.do")) {
				// installed-games lookup: the list comes gzipped and Base64, the answer goes back XXTEA
				String packages = gunzip(Base64.getDecoder().decode(req.p("qt")));
				sendText(exchange, EncryptHelper.encryptByXXTEAWithBase64(backend.installedGames(packages).toString(),
						com.bradavia.android.helper.EncryptHelper.KEY));
			} else if (host.startsWith("ucenter.") && path.startsWith("/api/")) {
				// user centre: "par" is three characters and the Base64 of a JSON object, the answer alike
				putAll(EncryptHelper.simpleDecode("", 3, req.p("par")), params);
				sendText(exchange, EncryptHelper.simpleEncode("", 3, answer("uc/" + name, req).toString()));
			} else if (name.equals("ssologin")) {
				// WeChat sign-in (HTTPS): "par" is "0" and the Base64 of a JSON object, the answer alike
				putAll(EncryptHelper.simpleDecode("0", 0, req.p("par")), params);
				sendText(exchange, EncryptHelper.simpleEncode("0", 0, answer("uc/ssologin", req).toString()));
			} else if (name.equals("index.php")) {
				sendJson(exchange, answer(req.p("m") + "/" + req.p("a"), req));
			} else if (name.equals("appstat")) {
				sendJson(exchange, Backend.o("ResultCode", "0", "ResultMessage", "成功"));
			} else {
				// the game master SDK's paths share last names ("list"): its routes go by the whole path
				JsonElement answer = backend.answer(host.startsWith("gamemaster.") ? "gm" + path : name, req);
				if (answer != null) {
					sendJson(exchange, answer);
				} else {
					send(exchange, "text/html; charset=UTF-8", backend.page(req).getBytes(StandardCharsets.UTF_8));
				}
			}
		} catch (RuntimeException e) {
			byte[] message = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(500, message.length);
			exchange.getResponseBody().write(message);
			exchange.close();
		}
	}

	private JsonElement answer(String route, Backend.Req req) {
		JsonElement answer = backend.answer(route, req);
		return answer != null ? answer : Backend.o("ResultCode", "-404", "ResultMessage", "未知接口 " + route);
	}

	/** The user that the User-Agent1 header names (its bbsuserID, else its login), or null. */
	private JsonObject user(String userAgent) {
		String plain = userAgent == null ? null : EncryptHelper.decryptByDesWithBase64(userAgent, USER_AGENT_KEY);
		if (plain == null) {
			return null;
		}
		Map<String, String> fields = new HashMap<>();
		for (String pair : plain.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				fields.put(pair.substring(0, eq), pair.substring(eq + 1));
			}
		}
		String id = fields.getOrDefault("bbsuserID", "");
		return backend.userById(id.isEmpty() ? fields.getOrDefault("login", "") : id);
	}

	/** The fields of the JSON object text, as parameters. */
	private static void putAll(String json, Map<String, String> params) {
		for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
			params.put(entry.getKey(), entry.getValue().getAsString());
		}
	}

	private static void parseForm(String text, Map<String, String> params) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
	}

	/** Parts by name: a text part's text, a file part's bytes (as ISO-8859-1 text). */
	private static void parseMultipart(byte[] body, String type, Map<String, String> params) {
		String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
		for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
			int split = part.indexOf("\r\n\r\n");
			Matcher name = PART_NAME.matcher(split < 0 ? "" : part.substring(0, split));
			if (name.find()) {
				String head = part.substring(0, split);
				String value = part.substring(split + 4, part.length() - (part.endsWith("\r\n") ? 2 : 0));
				params.put(name.group(1), head.contains("filename=\"") ? value
						: new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
			}
		}
	}

	private static String gunzip(byte[] data) {
		try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(data))) {
			return new String(readAll(in), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new IllegalArgumentException("qt is no gzip data", e);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int read; (read = in.read(buffer)) > 0;) {
			out.write(buffer, 0, read);
		}
		return out.toByteArray();
	}

	private static void sendJson(HttpExchange exchange, JsonElement json) throws IOException {
		send(exchange, "application/json; charset=UTF-8", json.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void sendText(HttpExchange exchange, String text) throws IOException {
		send(exchange, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** A 16x16 PNG of one colour, taken from the seed number. */
	static byte[] png(int seed) {
		int rgb = 0x404040 | (seed & 0xbfbfbf);
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < 16; y++) {
				deflate.write(0);
				for (int x = 0; x < 16; x++) {
					deflate.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
				}
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			DataOutputStream out = new DataOutputStream(png);
			out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
			chunk(out, "IDAT", pixels.toByteArray());
			chunk(out, "IEND", new byte[0]);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return png.toByteArray();
	}

	private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
		byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(typeBytes);
		crc.update(data);
		out.writeInt(data.length);
		out.write(typeBytes);
		out.write(data);
		out.writeInt((int) crc.getValue());
	}
}

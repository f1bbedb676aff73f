package com.tormezo.backend;

import com.sun.net.httpserver.HttpExchange;
import com.tormezo.utils.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/** One request to the backend replacement: its parameters and posted parts, and the ways to answer it. */
public class Req {

	private static final Pattern PART_NAME = Pattern.compile("; *name=\"([^\"]*)\"");

	final HttpExchange x;
	public final Store store;
	public final String path;
	private final Map<String, String> params = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();

	Req(HttpExchange x, Store store) throws IOException {
		this.x = x;
		this.store = store;
		path = x.getRequestURI().getPath();
		form(x.getRequestURI().getRawQuery());
		String type = x.getRequestHeaders().getFirst("Content-Type");
		String body = new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
		if (type != null && type.startsWith("multipart/")) {
			String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1");
			for (String part : body.split(Pattern.quote(boundary))) {
				int h = part.indexOf("\r\n\r\n");
				Matcher m = PART_NAME.matcher(h < 0 ? "" : part.substring(0, h));
				if (!m.find()) continue;
				byte[] value = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(StandardCharsets.ISO_8859_1);
				if (part.substring(0, h).contains("filename=")) files.put(m.group(1), value);
				else params.put(m.group(1), new String(value, StandardCharsets.UTF_8));
			}
		} else form(body);
	}

	private void form(String s) {
		if (s == null || s.isEmpty()) return;
		for (String kv : s.split("&")) {
			int i = kv.indexOf('=');
			if (i > 0) params.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
					URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}

	/** A GET parameter or posted form field; null when absent. */
	public String param(String name) {
		return params.get(name);
	}

	public int intParam(String name, int otherwise) {
		try {
			return Integer.parseInt(params.get(name));
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** The posted form field "result", decrypted: the request's JSON (empty when none was sent). */
	public JSONObject body() throws Exception {
		String s = params.get("result");
		return s == null ? new JSONObject() : new JSONObject(CryptoUtil.decrypt(s));
	}

	/** A posted file part (multipart), e.g. file("file"); null when none. */
	public byte[] file(String name) {
		return files.get(name);
	}

	/** The logged-in golfer the request names (encryptedGolferId with its apiKey), or null. */
	public JSONObject golfer() throws Exception {
		return store.auth(body());
	}

	public String base() {
		return store.base;
	}

	/** A plain JSON answer (object or array), for the URLs the app parses without status. */
	public void json(Object o) throws IOException {
		send(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
	}

	/** {"status":"#S","msg":msg}; msg may be a string, JSONObject or JSONArray. */
	public void ok(Object msg) throws IOException {
		json(obj("status", "#S", "msg", msg));
	}

	/** {"status":"#S","msg":encrypt(msg)}, for the URLs whose msg the app decrypts. */
	public void okEncrypted(Object msg) throws Exception {
		ok(CryptoUtil.encrypt(msg.toString()));
	}

	/** An error answer as the app reads it: a status other than "#S" (e.g. "#F") and its message. */
	public void fail(String status, String msg) throws IOException {
		json(obj("status", status, "msg", msg));
	}

	public void html(String page) throws IOException {
		send(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
	}

	public void send(int code, String type, byte[] data) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
		try (OutputStream out = x.getResponseBody()) {
			out.write(data);
		}
	}

	/** An image the answers name: an uploaded one by its file name, else a solid placeholder PNG coloured by its path. */
	void image() throws IOException {
		byte[] up = store.files.get(path.substring(path.lastIndexOf('/') + 1));
		send(200, "image/png", up != null ? up : png(path.hashCode() & 0x9f9f9f | 0x303030, 64, 64));
	}

	static byte[] png(int rgb, int w, int h) throws IOException {
		ByteArrayOutputStream raw = new ByteArrayOutputStream(), out = new ByteArrayOutputStream();
		for (int y = 0; y < h; y++) {
			raw.write(0);
			for (int i = 0; i < w; i++) raw.write(new byte[] {(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
		}
		ByteArrayOutputStream z = new ByteArrayOutputStream();
		try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
			d.write(raw.toByteArray());
		}
		out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
		chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] {8, 2, 0, 0, 0}).array());
		chunk(out, "IDAT", z.toByteArray());
		chunk(out, "IEND", new byte[0]);
		return out.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
		CRC32 crc = new CRC32();
		crc.update(type.getBytes(StandardCharsets.US_ASCII));
		crc.update(data);
		out.write(ByteBuffer.allocate(4).putInt(data.length).array());
		out.write(type.getBytes(StandardCharsets.US_ASCII));
		out.write(data);
		out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	/** A JSONObject from key, value pairs; a null value is JSON null. */
	public static JSONObject obj(Object... kv) {
		try {
			JSONObject o = new JSONObject();
			for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1] == null ? JSONObject.NULL : kv[i + 1]);
			return o;
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
	}

	/** A JSONArray of the given values. */
	public static JSONArray arr(Iterable<?> values) {
		JSONArray a = new JSONArray();
		for (Object v : values) a.put(v);
		return a;
	}
}

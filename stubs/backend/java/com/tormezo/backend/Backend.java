package com.tormezo.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the app's web backend, which cannot be had: a small HTTP server on 127.0.0.1 that
 * answers the URLs ApiConfig names from a Store (seed data plus what is posted). Each area's
 * handlers live in their own class, com.tormezo.backend.{Area}Handlers with a public static
 * register(Backend); those present are registered at start.
 * Use: String base = Backend.start(); ApiConfig.setServer(base); ... Backend.stop();
 * Starting points the weather client replacement (system property "tormezo.weather") at its /weather.
 */
public class Backend {

	public interface Handler {
		void handle(Req r) throws Exception;
	}

	static final String[] AREAS = {"Home", "Account", "Club", "TeeTime", "Scorecard", "Wall"};
	private static Backend current;

	final HttpServer http;
	public final String base;
	public final Store store;
	private final Map<String, Handler> routes = new HashMap<>();

	/** Starts a new server with a fresh store (stopping the one before) and returns its base URL. */
	public static synchronized String start() throws Exception {
		stop();
		current = new Backend();
		System.setProperty("tormezo.weather", current.base + "/weather");
		return current.base;
	}

	public static synchronized void stop() {
		if (current != null) current.http.stop(0);
		current = null;
	}

	/** The running server's store, e.g. Backend.store().setAppVersion(2). */
	public static Store store() {
		return current.store;
	}

	Backend() throws Exception {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		store = new Store(base, Paths.get(System.getProperty("tormezo.seed", "stubs/backend/seed.json")));
		on("/static/", Req::image);
		for (String area : AREAS) {
			Class<?> c;
			try {
				c = Class.forName(Backend.class.getPackage().getName() + "." + area + "Handlers");
			} catch (ClassNotFoundException e) {
				continue;
			}
			c.getMethod("register", Backend.class).invoke(null, this);
		}
		http.createContext("/", this::serve);
		http.start();
	}

	/** A path; one ending in "/" takes every path below it. */
	public void on(String path, Handler h) {
		routes.put(path, h);
	}

	/** An API URL by its name, e.g. api("Regions", h) for ApiConfig.regionsUrl. */
	public void api(String name, Handler h) {
		on("/api/v1/" + name, h);
	}

	private void serve(HttpExchange x) {
		try {
			String p = x.getRequestURI().getPath();
			Handler h = routes.get(p);
			for (int i = p.lastIndexOf('/'); h == null && i >= 0; i = p.lastIndexOf('/', i - 1))
				h = routes.get(p.substring(0, i + 1));
			if (h == null) new Req(x, store).send(404, "text/plain", ("No handler for " + p).getBytes());
			else h.handle(new Req(x, store));
		} catch (Throwable e) {
			e.printStackTrace();
			try {
				x.sendResponseHeaders(500, -1);
			} catch (Exception ignored) {
			}
		} finally {
			x.close();
		}
	}
}

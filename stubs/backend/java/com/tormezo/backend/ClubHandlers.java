package com.tormezo.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The backend replacement's regions and clubs: Regions, GeoClubs (what the side menu's Courses, Search Tee Time and Map screens load first). */
public class ClubHandlers {

	public static void register(Backend b) {
		b.api("Regions", ClubHandlers::regions);
		b.api("GeoClubs", ClubHandlers::geoClubs);
	}

	/** All regions as [{id, name}], or with type=book those holding a club that takes bookings. */
	static void regions(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject g : r.store.list("regions")) {
			boolean book = false;
			for (JSONObject c : r.store.where("clubs", "region", g.get("id"))) book |= c.optBoolean("hasTeetimes");
			if (book || !"book".equals(r.param("type"))) a.put(Req.obj("id", g.get("id"), "name", g.get("name")));
		}
		r.json(a);
	}

	/** The clubs within 100 km of lat, lng, nearest first. */
	static void geoClubs(Req r) throws Exception {
		double lat = Double.parseDouble(r.param("lat")), lng = Double.parseDouble(r.param("lng"));
		List<JSONObject> near = new ArrayList<>();
		for (JSONObject c : r.store.list("clubs"))
			if (km(lat, lng, c.getDouble("lat"), c.getDouble("lng")) < 100) near.add(c);
		near.sort(Comparator.comparingDouble(c -> km(lat, lng, c.optDouble("lat"), c.optDouble("lng"))));
		JSONArray a = new JSONArray();
		for (JSONObject c : near) a.put(r.store.club(c, r.param("gid")));
		r.json(a);
	}

	/** The great-circle distance in km. */
	static double km(double lat1, double lng1, double lat2, double lng2) {
		double h = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
		return 12742 * Math.asin(Math.sqrt(h));
	}
}

package com.tormezo.backend;

import com.tormezo.utils.ChosungMatcher;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The backend replacement's regions and clubs: the region, nearby and name lists, a club with its events, news,
 * galleries, reviews and wall, the golfer's favourites, new reviews (and the golfer's bookings to review), feedback and the weather at a place.
 */
public class ClubHandlers {

	static final String DATE = "MMM d, yyyy";

	public static void register(Backend b) {
		b.api("Regions", ClubHandlers::regions);
		b.api("GeoClubs", ClubHandlers::geoClubs);
		b.api("RegionClubs", ClubHandlers::regionClubs);
		b.api("QueryClubText", ClubHandlers::search);
		b.api("QueryClub", r -> {
			JSONObject c = r.store.byId("clubs", r.param("id"));
			if (c == null) r.send(404, "text/plain", new byte[0]);
			else r.json(r.store.club(c, r.param("gid")));
		});
		b.api("QueryClubEvents", ClubHandlers::events);
		b.api("QueryClubNews", ClubHandlers::news);
		b.api("QueryClubGalleries", ClubHandlers::galleries);
		b.api("QueryClubGalleryDetails", ClubHandlers::galleryImages);
		b.api("QueryClubReviews", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject v : newest(r.store.where("reviews", "club", r.param("cid")))) l.add(review(r.store, v));
			r.json(page(l, r.intParam("page", 1), 5));
		});
		b.api("QueryClubWall", r -> {
			List<JSONObject> l = new ArrayList<>();
			for (JSONObject p : newest(r.store.where("posts", "club", r.param("cid")))) l.add(WallHandlers.post(r.store, p));
			r.json(page(l, r.intParam("page", 1), 5));
		});
		b.api("ToggleGolferClubs", ClubHandlers::favorite);
		b.api("CreateClubReview", ClubHandlers::createReview);
		b.api("QueryDeals", AccountHandlers::bookings);
		b.api("Feedback", ClubHandlers::feedback);
		b.on("/weather", ClubHandlers::weather);
	}

	/** The weather service the club page asks: by lat and lon the nearest record within 10 km, by place the record whose city it names; {} for none. */
	static void weather(Req r) throws Exception {
		String place = r.param("place");
		JSONObject found = new JSONObject();
		double nearest = 10;
		for (JSONObject w : r.store.list("weather")) {
			double d = place != null ? 0 : km(Double.parseDouble(r.param("lat")), Double.parseDouble(r.param("lon")), w.getDouble("lat"), w.getDouble("lng"));
			if (place != null ? place.toLowerCase().contains(w.getString("city").toLowerCase()) : d < nearest) {
				nearest = d;
				found = w;
			}
		}
		r.json(found);
	}

	/** Page n (from 1) of a list, size a page. */
	static JSONArray page(List<JSONObject> l, int n, int size) {
		return Req.arr(l.subList(Math.min(l.size(), (n - 1) * size), Math.min(l.size(), n * size)));
	}

	static List<JSONObject> newest(List<JSONObject> l) {
		l.sort(Comparator.comparingLong(o -> -o.optLong("at")));
		return l;
	}

	/** The title and text keys of Event and Post, in every language slot. */
	static JSONObject texts(JSONObject o, String title, String text) throws Exception {
		o.put("titleText", title).put("contentText", text).put("contentTextHTML", text);
		for (int i = 0; i < 4; i++) o.put("titleText_" + i, title).put("contentText_" + i, text);
		return o;
	}

	/** A region's clubs by name, ten a page; with type=book only those that take bookings. */
	static void regionClubs(Req r) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : r.store.where("clubs", "region", r.param("rid")))
			if (c.optBoolean("hasTeetimes") || !"book".equals(r.param("type"))) l.add(r.store.club(c, r.param("gid")));
		l.sort(Comparator.comparing(c -> c.optString("name")));
		r.json(page(l, r.intParam("page", 1), 10));
	}

	/** The clubs whose name holds the text q (letters in any case, a Korean initial for its syllables). */
	static void search(Req r) throws Exception {
		String q = r.param("q") == null ? "" : r.param("q").trim();
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject c : new ArrayList<>(r.store.list("clubs")))
			if (!q.isEmpty() && ChosungMatcher.matchesChosung(c.getString("name"), q)) l.add(r.store.club(c, r.param("gid")));
		l.sort(Comparator.comparing(c -> c.optString("name")));
		r.json(Req.arr(l));
	}

	/** The club's events not yet over, soonest first, five a page, as Event parses them. */
	static void events(Req r) throws Exception {
		JSONObject c = r.store.byId("clubs", r.param("cid"));
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject e : r.store.where("events", "club", r.param("cid"))) {
			long at = e.getLong("at"), end = Store.at(e.getInt("endDay"), e.getString("endTime"));
			if (end > System.currentTimeMillis())
				l.add(texts(Req.obj("encryptedId", e.get("id"), "encryptedClubId", c.get("id"), "address", c.get("address"),
						"eventDate", Store.format(at, DATE), "eventTime", Store.format(at, "h:mm a"), "endDate", Store.format(end, DATE),
						"endTime", Store.format(end, "h:mm a"), "createdDate", Store.format(at, DATE), "activeFlag", true,
						"typeCode", 1, "stickyOrder", 0, "at", at), e.getString("title"), e.getString("text")));
		}
		l.sort(Comparator.comparingLong(e -> e.optLong("at")));
		r.json(page(l, r.intParam("page", 1), 5));
	}

	/** The club's news, newest first, five a page, as Post parses them. */
	static void news(Req r) throws Exception {
		List<JSONObject> l = new ArrayList<>();
		for (JSONObject n : newest(r.store.where("news", "club", r.param("cid"))))
			l.add(texts(Req.obj("encryptedClubId", n.get("club"), "activeFlag", true, "typeCode", 2, "stickyOrder", 0,
					"createdDate", Store.format(n.getLong("at"), DATE), "imagePath", r.base() + "/static/news", "imageNames", n.get("images")),
					n.getString("title"), n.getString("text")));
		r.json(page(l, r.intParam("page", 1), 5));
	}

	/** The club's galleries, each with its first image, as ClubGallery parses them. */
	static void galleries(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject g : r.store.where("galleries", "club", r.param("cid"))) {
			JSONArray im = g.getJSONArray("images");
			a.put(Req.obj("encryptedClubId", g.get("club"), "imagePath", r.base() + "/static/gallery", "name", g.get("name"),
					"description", g.get("description"), "itemCount", im.length(), "galleryImage", im.getJSONArray(0).get(0),
					"encryptedId", g.get("id"), "error", "", "misc", ""));
		}
		r.json(a);
	}

	/** The images of the club's gallery galid, as GalleryImage parses them. */
	static void galleryImages(Req r) throws Exception {
		JSONObject g = r.store.byId("galleries", r.param("galid"));
		JSONArray a = new JSONArray(), im = g == null || !String.valueOf(g.opt("club")).equals(r.param("cid")) ? new JSONArray() : g.getJSONArray("images");
		String url = r.base() + "/static/gallery/";
		for (int i = 0; i < im.length(); i++) {
			String n = im.getJSONArray(i).getString(0), d = im.getJSONArray(i).getString(1);
			a.put(Req.obj("encryptedId", g.get("id") + "-" + i, "encryptedGalleryId", g.get("id"), "description", d, "descriptionHTML", d,
					"imageName", n, "fullImagePath", url + "1200x1200_" + n, "largeImagePath", url + "600x600_" + n, "mediumImagePath", url + "300x300_" + n));
		}
		r.json(a);
	}

	/** A stored review as CourseReview parses it: ratings in tenths, the writer's alias unless anonymous. */
	static JSONObject review(Store s, JSONObject v) throws Exception {
		double r1 = v.getDouble("r1"), r2 = v.getDouble("r2"), r3 = v.getDouble("r3");
		String made = Store.format(v.getLong("at"), DATE);
		return Req.obj("encryptedClubId", v.get("club"), "encryptedBookingId", v.optString("booking"), "ratingCourseCondition", Math.round(r1 * 10),
				"ratingStaffFriendliness", Math.round(r2 * 10), "ratingValue", Math.round(r3 * 10), "ratingOverall", Math.round((r1 + r2 + r3) * 10 / 3),
				"datePlayed", v.optString("played", made), "disputeText", "", "encryptedId", v.get("id"), "error", "",
				"misc", s.byId("clubs", v.getString("club")).get("name"), "reviewText", v.get("cmt"), "anonymousFlag", v.optBoolean("anon"),
				"userName", v.optBoolean("anon") ? "Anonymous" : s.byId("golfers", v.getString("golfer")).get("alias"), "createdDate", made);
	}

	/** isToggle "true" adds the club to the golfer's favourites or takes it out; otherwise adds it. Answers "added" or "removed". */
	static void favorite(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q), c = r.store.byId("clubs", q.optString("encryptedId"));
		if (g == null || c == null) {
			r.fail("#F", g == null ? "Login expired" : "No such club");
			return;
		}
		JSONArray fav = g.getJSONArray("favorites");
		for (int i = 0; i < fav.length(); i++)
			if (fav.getString(i).equals(c.getString("id"))) {
				if ("true".equals(q.optString("isToggle"))) fav.remove(i);
				r.ok("true".equals(q.optString("isToggle")) ? "removed" : "added");
				return;
			}
		fav.put(c.get("id"));
		r.ok("added");
	}

	/** A new review by the logged-in golfer (ratings sent in tenths, kept 1 to 5), or a change to the golfer's review rid. */
	static void createReview(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q), c = r.store.byId("clubs", q.optString("encryptedId")), v = r.store.byId("reviews", q.optString("rid"));
		if (g == null || c == null || v != null && !g.get("id").equals(v.get("golfer"))) {
			r.fail("#F", g == null ? "Login expired" : c == null ? "Please pick the club from the list" : "Not your review");
			return;
		}
		if (v == null) v = r.store.add("reviews", "r", new JSONObject());
		v.put("club", c.get("id")).put("golfer", g.get("id")).put("booking", q.optString("bid")).put("played", q.optString("date"))
				.put("r1", q.getDouble("r1") / 10).put("r2", q.getDouble("r2") / 10).put("r3", q.getDouble("r3") / 10)
				.put("cmt", q.optString("cmt")).put("anon", q.optBoolean("anon"));
		r.ok(v.get("id"));
	}

	/** Feedback text with its contact, from a golfer or anyone. */
	static void feedback(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q);
		if (q.optString("feedback").trim().isEmpty()) {
			r.fail("#F", "No feedback text");
			return;
		}
		r.store.add("feedback", "f", Req.obj("golfer", g == null ? null : g.get("id"), "text", q.get("feedback"), "contact", q.optString("contact")));
		r.ok("Thank you");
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

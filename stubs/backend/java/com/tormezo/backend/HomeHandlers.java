package com.tormezo.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The backend replacement's start and home URLs: QueryMobileInit (banners, app version), QueryFeaturedDeals, the help page, the update download. */
public class HomeHandlers {

	public static void register(Backend b) {
		b.api("QueryMobileInit", HomeHandlers::init);
		b.api("QueryFeaturedDeals", HomeHandlers::deals);
		b.on("/mobilehelp", r -> r.html(page(r.store.seed.getJSONObject("help"))));
		b.on("/apk/", HomeHandlers::apk);
	}

	/** The static files' base, the newest app version and the active partners' banners, heaviest first. */
	static void init(Req r) throws Exception {
		JSONObject app = r.store.seed.getJSONObject("app");
		List<JSONObject> ads = r.store.where("partners", "activeFlag", true);
		ads.sort(Comparator.comparingInt(p -> -p.optInt("weight")));
		JSONArray a = new JSONArray();
		for (JSONObject p : ads)
			a.put(new JSONObject(p.toString()).put("imagePath", r.base() + "/static/partner").put("encryptedId", p.get("id"))
					.put("error", JSONObject.NULL).put("misc", JSONObject.NULL));
		r.json(Req.obj("static_version", app.getString("staticVersion"), "static_path", r.base() + "/static",
				"app_version", String.valueOf(app.getInt("version")), "ads", a));
	}

	/** The deals still to come, in the three tabs: featured, lowest price first, biggest discount first. */
	static void deals(Req r) throws Exception {
		List<JSONObject> all = new ArrayList<>(), featured = new ArrayList<>();
		for (JSONObject d : r.store.list("deals"))
			if (d.getLong("at") > System.currentTimeMillis()) all.add(deal(r.store, d));
		for (JSONObject d : all) if (d.getBoolean("featured")) featured.add(d);
		List<JSONObject> cheap = new ArrayList<>(all), big = new ArrayList<>(all);
		cheap.sort(Comparator.comparingInt(d -> d.optInt("costFull")));
		big.sort(Comparator.comparingInt(d -> -d.optInt("discount")));
		r.json(Req.obj("deals1", Req.arr(featured), "deals2", Req.arr(cheap), "deals3", Req.arr(big)));
	}

	/** A deal as BookingSlot parses it: the club's prices less the deal's discount, its tee time as "yyyy-MM-dd HH:mm". */
	static JSONObject deal(Store s, JSONObject d) throws Exception {
		JSONObject c = s.byId("clubs", d.getString("club")), co = s.byId("courses", d.getString("course"));
		int pay = 100 - d.getInt("discount");
		String date = Store.format(d.getLong("at"), "yyyy-MM-dd HH:mm"), name = c.getString("name");
		return Req.obj("id", d.get("id"), "clubEncryptedId", c.get("id"), "courseEncryptedId", co.get("id"), "date", date,
				"identifier", date, "teeImage", Store.format(d.getLong("at"), "EEE, MMM d h:mm a"), "discount", d.get("discount"), "regionCode", c.get("region"),
				"costFull", c.getInt("costFull") * pay / 100, "regularCostFull", c.get("costFull"),
				"costHalf", c.getInt("costHalf") * pay / 100, "regularCostHalf", c.get("costHalf"),
				"clubName", name, "clubName_0", name, "clubName_1", name, "clubName_2", name, "clubName_3", name,
				"clubImage", c.get("imageName"), "clubUrl", c.get("website"), "courseName", co.get("name"),
				"imagePath", c.get("id"), "featured", d.get("featured"));
	}

	/** The update file the app downloads from ApiConfig.getApkUrl: a small file naming the newest version; each download is kept in "downloads". */
	static void apk(Req r) throws Exception {
		JSONObject app = r.store.seed.getJSONObject("app");
		if (r.path.equals("/apk/" + app.getString("package") + ".apk")) {
			r.store.list("downloads").add(Req.obj("path", r.path, "version", app.get("version")));
			r.send(200, "application/vnd.android.package-archive", ("Tormezo Golf version " + app.getInt("version") + "\n").repeat(64).getBytes());
		} else r.send(404, "text/plain", new byte[0]);
	}

	/** A title and [heading, text] items as a small HTML page. */
	static String page(JSONObject p) throws Exception {
		StringBuilder s = new StringBuilder("<html><head><title>" + p.getString("title") + "</title></head><body><h1>" + p.getString("title") + "</h1>");
		JSONArray items = p.getJSONArray("items");
		for (int i = 0; i < items.length(); i++)
			s.append("<h3>").append(items.getJSONArray(i).getString(0)).append("</h3><p>").append(items.getJSONArray(i).getString(1)).append("</p>");
		return s.append("</body></html>").toString();
	}
}

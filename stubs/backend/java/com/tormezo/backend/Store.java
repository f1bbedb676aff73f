package com.tormezo.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend replacement's data, per server instance, in memory: the seed file's lists (regions,
 * clubs, courses, deals, partners, events, news, galleries, golfers, friends, equipment, reviews,
 * posts, comments), each a list of JSONObjects with an "id", and the lists that posts fill in.
 * A seed record's "day" (and "time") becomes "at", milliseconds from today; a posted record gets "at" = now.
 */
public class Store {

	public final String base;
	/** The seed's single values: app (package, version, staticVersion), help, teeTimeRule. */
	public final JSONObject seed;
	/** Uploaded files by name, served under /static/ (see Req.image). */
	public final Map<String, byte[]> files = new HashMap<>();
	private final Map<String, List<JSONObject>> lists = new HashMap<>();
	private int next = 1000;

	Store(String base, Path seedFile) throws Exception {
		this.base = base;
		seed = new JSONObject(new String(Files.readAllBytes(seedFile), StandardCharsets.UTF_8));
		for (Iterator<String> it = seed.keys(); it.hasNext(); ) {
			String name = it.next();
			JSONArray a = seed.optJSONArray(name);
			if (a == null) continue;
			for (int i = 0; i < a.length(); i++) {
				JSONObject o = a.getJSONObject(i);
				if (o.has("day")) o.put("at", at(o.getInt("day"), o.optString("time", "12:00")));
				list(name).add(o);
			}
		}
	}

	/** Sets the app version QueryMobileInit reports (above the app's versionCode 1, the update prompt shows). */
	public void setAppVersion(int version) throws Exception {
		seed.getJSONObject("app").put("version", version);
	}

	public synchronized List<JSONObject> list(String name) {
		return lists.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
	}

	/** The records of a list whose key holds value (compared as text). */
	public List<JSONObject> where(String name, String key, Object value) {
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject o : new ArrayList<>(list(name)))
			if (String.valueOf(value).equals(String.valueOf(o.opt(key)))) out.add(o);
		return out;
	}

	public JSONObject find(String name, String key, Object value) {
		List<JSONObject> l = where(name, key, value);
		return l.isEmpty() ? null : l.get(0);
	}

	public JSONObject byId(String name, String id) {
		return find(name, "id", id);
	}

	/** Stores a posted record first in its list, with a new id (prefix + number) and "at" = now. */
	public synchronized JSONObject add(String name, String idPrefix, JSONObject rec) throws Exception {
		rec.put("id", idPrefix + next++);
		rec.put("at", System.currentTimeMillis());
		list(name).add(0, rec);
		return rec;
	}

	/** The golfer a request names by encryptedGolferId, when its apiKey is the one that golfer's login got. */
	public JSONObject auth(JSONObject req) {
		JSONObject g = byId("golfers", req.optString("encryptedGolferId"));
		String key = g == null ? "" : g.optString("apiKey");
		return key.length() > 0 && key.equals(req.optString("apiKey")) ? g : null;
	}

	/** A club in the form ShortClub parses; ratings (tenths), review count and favourite come from the store. */
	public JSONObject club(JSONObject c, String golferId) throws Exception {
		JSONObject o = new JSONObject(c.toString());
		List<JSONObject> rv = where("reviews", "club", c.getString("id"));
		double[] sum = new double[3];
		for (JSONObject r : rv)
			for (int i = 0; i < 3; i++) sum[i] += r.optDouble("r" + (i + 1));
		int n = Math.max(1, rv.size());
		JSONObject g = byId("golfers", golferId);
		return o.put("imagePath", base + "/static/club/" + c.getString("id"))
				.put("ratingCourseCondition", Math.round(sum[0] * 10 / n))
				.put("ratingStaffFriendliness", Math.round(sum[1] * 10 / n))
				.put("ratingValue", Math.round(sum[2] * 10 / n))
				.put("ratingOverall", Math.round((sum[0] + sum[1] + sum[2]) * 10 / 3 / n))
				.put("reviewCount", rv.size())
				.put("isFavoriteClub", g != null && g.optJSONArray("favorites").toString().contains("\"" + c.getString("id") + "\"") ? 1 : 0);
	}

	/** Milliseconds of today + day at hh:mm, local time. */
	public static long at(int day, String hhmm) {
		Calendar c = Calendar.getInstance();
		c.add(Calendar.DAY_OF_MONTH, day);
		String[] t = hhmm.split(":");
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(t[0]));
		c.set(Calendar.MINUTE, Integer.parseInt(t[1]));
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTimeInMillis();
	}

	public static String format(long millis, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(millis);
	}
}

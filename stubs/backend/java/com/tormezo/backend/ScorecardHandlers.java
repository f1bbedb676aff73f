package com.tormezo.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * The backend replacement's scorecards: the golfer's list, create and delete, hole scores, swings, the played bookings
 * to score, and the courses with their holes (seed "courses": pars, handicaps, yards per tee, tee and green positions).
 * A stored scorecard: golfer, course, booking, name, date, tee (TeeType code 1 Gold .. 5 Red), notes and per-hole
 * scores, fir, penalty, putts (-1 none), played and swingFinished; its stats are worked out when it is sent.
 */
public class ScorecardHandlers {

	static final String[] TEES = {"Gold", "Black", "Blue", "White", "Red"};
	static final int PAGE = 10;

	public static void register(Backend b) {
		b.api("QueryScorecardsCount", ScorecardHandlers::list);
		b.api("CreateScorecard", ScorecardHandlers::create);
		b.api("UpdateHoleScorecard", ScorecardHandlers::update);
		b.api("DeleteGolferScorecards", ScorecardHandlers::delete);
		b.api("QueryBookingsForScorecards", ScorecardHandlers::bookings);
		b.api("QueryClubCourses", r -> {
			JSONArray a = new JSONArray();
			for (JSONObject c : r.store.where("courses", "club", r.param("id")))
				a.put(Req.obj("encryptedId", c.get("id"), "encryptedClubId", c.get("club"), "name", c.get("name"), "holes", 18,
						"externalId", "", "activeFlag", true, "attributeCodes", "[]", "attributes", "[]", "misc", null, "error", null));
			r.json(a);
		});
		b.api("QueryCourseDetails", r -> r.json(course(r.store.byId("courses", r.param("id")))));
		b.api("UpdateCourseHole", ScorecardHandlers::greens);
		b.api("QueryScorecardSwings", ScorecardHandlers::swings);
		b.api("UpdateScorecardSwings", ScorecardHandlers::saveSwings);
	}

	/** The logged-in golfer the request names, else null after a failure answer. */
	static JSONObject golfer(Req r) throws Exception {
		JSONObject g = r.golfer();
		if (g == null) r.fail("#F", "Login expired");
		return g;
	}

	/** One page of the golfer's scorecards, latest played first, with the count of all; encrypted. */
	static void list(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r);
		if (g == null) return;
		List<JSONObject> l = r.store.where("scorecards", "golfer", g.get("id"));
		l.sort(Comparator.comparingLong(s -> -s.optLong("date", s.optLong("at"))));
		int n = q.optInt("page", 1);
		JSONArray a = new JSONArray();
		for (JSONObject s : l.subList(Math.min(l.size(), (n - 1) * PAGE), Math.min(l.size(), n * PAGE))) a.put(card(r.store, s));
		r.okEncrypted(Req.obj("count", l.size(), "scorecards", a));
	}

	/** A new scorecard for a played booking, a club's course, or a typed club name; answers it as Scorecard parses it. */
	static void create(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r);
		if (g == null) return;
		JSONObject bk = q.has("bookingid") ? r.store.byId("bookings", q.getString("bookingid")) : null;
		String course = bk != null ? bk.optString("course") : q.optString("courseid", null);
		long date;
		try {
			date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(q.optString("date")).getTime();
		} catch (Exception e) {
			date = System.currentTimeMillis();
		}
		JSONObject s = r.store.add("scorecards", "sc", Req.obj("golfer", g.get("id"), "course", course,
				"booking", bk == null ? null : bk.get("id"), "name", q.optString("clubname"), "date", date,
				"tee", q.optInt("teetype"), "notes", q.optString("notes"), "scores", fill(-1), "fir", fill(-1), "penalty", fill(-1),
				"putts", fill(-1), "played", fill(JSONObject.NULL), "swingFinished", fill(false)));
		r.ok(card(r.store, s).toString());
	}

	static JSONArray fill(Object v) {
		JSONArray a = new JSONArray();
		for (int i = 0; i < 18; i++) a.put(v);
		return a;
	}

	/** The round's scores from the app: per-hole comma-separated lists (score, fir, gir = penalties, played, putts, swingFinished). */
	static void update(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q), s = g == null ? null : r.store.byId("scorecards", q.optString("scoreCardId"));
		if (s == null || !s.get("golfer").equals(g.get("id"))) {
			r.fail("#F", "No such scorecard");
			return;
		}
		String[][] keys = {{"score", "scores"}, {"fir", "fir"}, {"gir", "penalty"}, {"putts", "putts"}};
		for (String[] k : keys) {
			String[] v = q.optString(k[0]).split(",", -1);
			for (int i = 0; i < 18 && i < v.length; i++) s.getJSONArray(k[1]).put(i, v[i].isEmpty() ? -1 : Integer.parseInt(v[i]));
		}
		String[] played = q.optString("played").split(","), done = q.optString("swingFinished").split(",");
		for (int i = 0; i < 18; i++) {
			if (i < played.length) s.getJSONArray("played").put(i, "null".equals(played[i]) ? JSONObject.NULL : "true".equals(played[i]));
			if (i < done.length) s.getJSONArray("swingFinished").put(i, "true".equals(done[i]));
		}
		r.ok("");
	}

	static void delete(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r);
		if (g == null) return;
		JSONArray ids = q.getJSONArray("scid");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject s = r.store.byId("scorecards", ids.getString(i));
			if (s != null && s.get("golfer").equals(g.get("id"))) r.store.list("scorecards").remove(s);
		}
		r.ok("");
	}

	/** The golfer's bookings already played and not yet scored, as BookingSummary parses them; encrypted. */
	static void bookings(Req r) throws Exception {
		JSONObject g = golfer(r);
		if (g == null) return;
		JSONArray a = new JSONArray();
		for (JSONObject b : r.store.where("bookings", "golfer", g.get("id"))) {
			long at = b.optLong("teeTime", b.optLong("at"));
			if (at > System.currentTimeMillis() || r.store.find("scorecards", "booking", b.get("id")) != null) continue;
			JSONObject c = r.store.byId("clubs", b.getString("club")), co = r.store.byId("courses", b.optString("course"));
			a.put(Req.obj("encryptedId", b.get("id"), "bookingStatusTypeCode", 2, "bookingTypeCode", 1, "date", at,
					"externalId", "", "encryptedCourseId", co == null ? null : co.get("id"), "phoneNumber", c.get("phoneNumber"),
					"cancelReasonText", "", "displayPlayers", "", "golferName", g.get("alias"), "clubName", c.get("name"),
					"holeTypeCode", 1, "displayDate", Store.format(at, "MM/dd/yyyy"), "error", null, "hour", Store.format(at, "H"),
					"encryptedTeetimeId", "", "misc", null, "confirmText", "", "name2", "", "name3", "", "name4", "",
					"playTime", Store.format(at, "h:mm a"), "numPlayers", b.optInt("players", 1), "encryptedGolfUserId", g.get("id"),
					"identifier", b.get("id"), "courseName", co == null ? "" : co.get("name")));
		}
		r.okEncrypted(a);
	}

	/** Green positions the golfer marked (holes: hole, latHole, longHole); answers the course with them. */
	static void greens(Req r) throws Exception {
		JSONObject q = r.body(), c = r.store.byId("courses", q.optString("encryptedCourseId"));
		if (c == null) {
			r.fail("#F", "No such course");
			return;
		}
		if (!c.has("green")) c.put("green", fill(JSONObject.NULL));
		JSONArray h = q.getJSONArray("holes");
		for (int i = 0; i < h.length(); i++) {
			JSONObject o = h.getJSONObject(i);
			c.getJSONArray("green").put(o.getInt("hole") - 1, new JSONArray().put(o.getDouble("latHole")).put(o.getDouble("longHole")));
		}
		r.ok(course(c).toString());
	}

	/** The scorecard's swings, as ScorecardShot parses them; encrypted. */
	static void swings(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r);
		if (g == null) return;
		JSONArray a = new JSONArray();
		for (JSONObject w : r.store.where("swings", "encryptedScorecardId", q.optString("scid")))
			a.put(new JSONObject(w.toString()).put("encryptedId", w.get("id")).put("error", JSONObject.NULL).put("misc", JSONObject.NULL));
		r.okEncrypted(a);
	}

	/** The scorecard's swings as the app holds them now: they replace those stored. */
	static void saveSwings(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r);
		if (g == null) return;
		String id = q.optString("scoreCardId");
		r.store.list("swings").removeAll(r.store.where("swings", "encryptedScorecardId", id));
		JSONArray a = q.getJSONArray("swings");
		for (int i = 0; i < a.length(); i++) r.store.add("swings", "sw", a.getJSONObject(i).put("encryptedScorecardId", id));
		r.ok("");
	}

	/** A course as Course parses it, its holes as Hole parses them; a tee or green position not known is null. */
	static JSONObject course(JSONObject c) throws Exception {
		if (c == null) return new JSONObject();
		JSONObject tees = c.getJSONObject("tees"), yards = c.getJSONObject("yards");
		JSONArray tee = c.optJSONArray("tee"), green = c.optJSONArray("green"), holes = new JSONArray();
		for (int i = 0; i < 18; i++) {
			JSONArray t = tee == null ? null : tee.optJSONArray(i), p = green == null ? null : green.optJSONArray(i);
			JSONObject h = Req.obj("encryptedId", c.get("id") + "-" + (i + 1), "encryptedCourseId", c.get("id"), "hole", i + 1,
					"par", c.getJSONArray("par").get(i), "handicapMale", c.getJSONArray("hcp").get(i),
					"handicapFemale", c.getJSONArray("hcp").get(i), "imageName", null, "descriptionText", null, "error", null,
					"misc", null, "latHole", p == null ? null : p.get(0), "longHole", p == null ? null : p.get(1));
			for (String n : TEES) {
				boolean has = tees.has(n);
				h.put("yardage" + n, has ? yards.getJSONArray(n).get(i) : JSONObject.NULL)
						.put("lat" + n, has && t != null ? t.get(0) : JSONObject.NULL).put("long" + n, has && t != null ? t.get(1) : JSONObject.NULL);
			}
			holes.put(h);
		}
		JSONObject o = Req.obj("encryptedId", c.get("id"), "encryptedClubId", c.get("club"), "name", c.get("name"), "activeFlag", true,
				"attributes", new JSONArray(), "attributeCodes", new JSONArray(), "error", null, "misc", null, "holes", holes);
		for (String n : TEES) o.put("name" + n, tees.optString(n));
		return o;
	}

	/** A stored scorecard as Scorecard parses it, with its totals, counts, rates and greens in regulation from the scores. */
	static JSONObject card(Store st, JSONObject s) throws Exception {
		JSONObject c = st.byId("courses", s.optString("course")), club = c == null ? null : st.byId("clubs", c.getString("club"));
		JSONArray sc = s.getJSONArray("scores"), fir = s.getJSONArray("fir"), pu = s.getJSONArray("putts"), gir = new JSONArray();
		int tee = s.optInt("tee"), total = 0, putts = 0, diff = 0, holes = 0, fairways = 0, hits = 0, greens = 0, girHoles = 0;
		int[] kinds = new int[5];
		String teeName = tee >= 1 && tee <= 5 ? TEES[tee - 1] : "";
		JSONArray par = new JSONArray(), yards = new JSONArray();
		for (int i = 0; i < 18; i++) {
			int p = c == null ? -1 : c.getJSONArray("par").getInt(i), v = sc.getInt(i), f = fir.getInt(i), t = pu.getInt(i);
			JSONArray y = c == null ? null : c.getJSONObject("yards").optJSONArray(teeName);
			par.put(p);
			yards.put(y == null ? -1 : y.getInt(i));
			total += Math.max(v, 0);
			putts += Math.max(t, 0);
			if (p > 0 && v > 0) {
				diff += v - p;
				holes++;
				if (Math.abs(v - p) <= 2) kinds[v - p + 2]++;
			}
			if (p > 3 && f > 0) {
				fairways++;
				if (f == 4 || f == 41) hits++;
			}
			boolean inReg = p > 0 && v > 0 && t >= 0;
			if (inReg) girHoles++;
			if (inReg && v - t <= p - 2) greens++;
			gir.put(inReg ? (Object) (v - t <= p - 2) : JSONObject.NULL);
		}
		JSONObject o = Req.obj("encryptedId", s.get("id"), "encryptedBookingId", s.opt("booking"), "encryptedCourseId", s.opt("course"),
				"encryptedGolferId", s.get("golfer"), "courseName", s.optString("name").isEmpty() && c != null ? club.get("name") + " " + c.get("name") : s.optString("name"),
				"datePlayed", String.valueOf(s.optLong("date", s.optLong("at"))), "teeTypeCode", tee, "teeTypeString", teeName,
				"notesText", s.optString("notes"), "par", par.toString(), "teeYardage", yards.toString(),
				"scores", sc, "fir", fir, "penalty", s.get("penalty"), "putts", pu, "played", s.get("played"), "gir", gir,
				"swingFinished", s.get("swingFinished"), "total", total > 0 ? total : null, "totalputts", putts,
				"eagle", kinds[0], "birdie", kinds[1], "pars", kinds[2], "bogey", kinds[3], "doublebogey", kinds[4],
				"handicap", holes > 0 ? String.valueOf(diff) : null, "firRate", fairways > 0 ? String.valueOf(Math.round(100f * hits / fairways)) : null,
				"girRate", girHoles > 0 ? String.valueOf(Math.round(100f * greens / girHoles)) : null, "error", null, "misc", null);
		for (String n : TEES) o.put("name" + n, c == null ? "" : c.getJSONObject("tees").optString(n));
		return o;
	}
}

package com.tormezo.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The backend replacement's tee times and bookings: QueryTeetimes (the slots the seed's teeTimeRule makes for each
 * club that takes bookings, on the asked date from the asked hour, less the booked ones) and SubmitBooking (the
 * slot booked for the logged-in golfer: credits used first, the rest on the card token, a confirmation id).
 */
public class TeeTimeHandlers {

	public static void register(Backend b) {
		b.api("QueryTeetimes", TeeTimeHandlers::teeTimes);
		b.api("SubmitBooking", TeeTimeHandlers::book);
	}

	/** rid or cid, date (M/d/yyyy or yyyy-M-d), hour (from; may be empty), page (from 1). */
	static void teeTimes(Req r) throws Exception {
		JSONObject rule = r.store.seed.getJSONObject("teeTimeRule");
		String cid = r.param("cid");
		List<JSONObject> clubs = cid == null || cid.isEmpty() ? r.store.where("clubs", "region", r.param("rid")) : r.store.where("clubs", "id", cid);
		int day = day(r.param("date")), hour = r.intParam("hour", 0), page = r.intParam("page", 1), size = rule.getInt("pageSize");
		List<JSONObject> out = new ArrayList<>();
		for (long at : slots(rule, day))
			for (JSONObject c : clubs)
				for (JSONObject co : r.store.where("courses", "club", c.get("id")))
					if (c.optBoolean("hasTeetimes") && at > System.currentTimeMillis() && Integer.parseInt(Store.format(at, "H")) >= hour && booked(r.store, co, at) == null)
						out.add(Req.obj("clubName", c.get("name"), "clubEncryptedId", c.get("id"), "courseEncryptedId", co.get("id"),
								"courseName", co.get("name"), "date", Store.format(at, "yyyy-MM-dd HH:mm"), "typeCode", 0,
								"costFull", price(r.store, c, co, at, true), "costHalf", price(r.store, c, co, at, false),
								"slot", rule.getInt("players"), "publicnotes", weekend(at) ? "Weekend rate" : "",
								"isLastPage", 0, "attributeString", rule.optString("includes")));
		List<JSONObject> shown = out.subList(Math.min(out.size(), (page - 1) * size), Math.min(out.size(), page * size));
		for (JSONObject t : shown) t.put("isLastPage", page * size >= out.size() ? 1 : 0);
		r.json(Req.arr(shown));
	}

	/** Days from today of a date as the app sends it; -1 when unreadable. */
	static int day(String date) {
		try {
			Calendar d = Calendar.getInstance(), now = Calendar.getInstance();
			d.setTime(new SimpleDateFormat(date.contains("/") ? "M/d/yyyy" : "yyyy-M-d", Locale.US).parse(date));
			now.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
			return (int) Math.round((d.getTimeInMillis() - now.getTimeInMillis()) / 86400000.0);
		} catch (Exception e) {
			return -1;
		}
	}

	/** The rule's start times on a day (none outside its days ahead). */
	static List<Long> slots(JSONObject rule, int day) throws Exception {
		List<Long> l = new ArrayList<>();
		String[] first = rule.getString("first").split(":"), last = rule.getString("last").split(":");
		for (int m = Integer.parseInt(first[0]) * 60 + Integer.parseInt(first[1]); day >= 0 && day < rule.getInt("days")
				&& m <= Integer.parseInt(last[0]) * 60 + Integer.parseInt(last[1]); m += rule.getInt("every"))
			l.add(Store.at(day, m / 60 + ":" + m % 60));
		return l;
	}

	static boolean weekend(long at) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(at);
		return c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY;
	}

	/** The price per player for 18 (full) or 9 holes: a deal's price on its slot, else the club's less its discount, more at weekends. */
	static int price(Store s, JSONObject c, JSONObject co, long at, boolean full) throws Exception {
		for (JSONObject d : s.where("deals", "course", co.get("id")))
			if (d.getLong("at") == at) return HomeHandlers.deal(s, d).getInt(full ? "costFull" : "costHalf");
		int wp = weekend(at) ? s.seed.getJSONObject("teeTimeRule").getInt("weekendPercent") : 0;
		return c.getInt(full ? "costFull" : "costHalf") * (100 - c.optInt(full ? "discountFull" : "discountHalf")) * (100 + wp) / 10000;
	}

	static JSONObject booked(Store s, JSONObject co, long at) throws Exception {
		for (JSONObject b : s.where("bookings", "course", co.get("id")))
			if (b.optLong("teeTime") == at) return b;
		return null;
	}

	/**
	 * The app's request: cid, crid, date (yyyy-MM-dd HH:mm), holetype (1 = 18 holes, 2 = 9), playernum, names, phone,
	 * token. What is paid now follows the club's payment type as the payment screen shows it; credits cover it first.
	 */
	static void book(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q);
		if (g == null) {
			r.fail("#F", "Login expired");
			return;
		}
		JSONObject c = r.store.byId("clubs", q.optString("cid")), co = r.store.byId("courses", q.optString("crid"));
		long at;
		try {
			at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).parse(q.optString("date")).getTime();
		} catch (Exception e) {
			at = 0;
		}
		if (c == null || co == null || !c.get("id").equals(co.get("club")) || !c.optBoolean("hasTeetimes") || at <= System.currentTimeMillis()
				|| !slots(r.store.seed.getJSONObject("teeTimeRule"), day(Store.format(at, "M/d/yyyy"))).contains(at)) {
			r.fail("#T", "No such tee time");
			return;
		}
		synchronized (TeeTimeHandlers.class) {
			if (booked(r.store, co, at) != null) {
				r.fail("#B", "Tee time already booked");
				return;
			}
			int players = q.optInt("playernum"), type = c.getInt("paymentType");
			double total = players * price(r.store, c, co, at, q.optInt("holetype") == 1), v = c.optDouble("paymentValue");
			double now = type == 1 ? total : type == 2 || type == 5 ? v * players : type == 3 || type == 6 ? total * v / 100 : v;
			double credit = Double.parseDouble(g.optString("credit", "0")), used = Math.min(credit, now);
			if (now > used && q.optString("token").isEmpty()) {
				r.fail("#N", "Not enough credit");
				return;
			}
			DecimalFormat f = new DecimalFormat("0.##");
			g.put("credit", f.format(credit - used));
			JSONObject b = r.store.add("bookings", "b", Req.obj("golfer", g.get("id"), "club", c.get("id"), "course", co.get("id"),
					"teeTime", at, "teeTimeId", co.get("id") + "@" + at, "holes", q.optInt("holetype") == 1 ? 18 : 9, "players", players,
					"names", q.optJSONArray("names") == null ? new JSONArray() : q.getJSONArray("names"), "phone", q.optString("phone"),
					"credits", used, "charged", now - used, "token", q.optString("token")));
			b.put("confirmation", "TZ" + b.getString("id").substring(1));
			r.okEncrypted(Req.obj("address", c.get("address"), "confirmId", b.get("confirmation"), "creditsused", f.format(used),
					"piId", now > used ? q.optString("token") : ""));
		}
	}
}

package com.tormezo.backend;

import com.tormezo.utils.CryptoUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The backend replacement's account URLs: sign up, login, password reset, profile, photo, and the account pages' bookings, favourite clubs, friends and reviews. */
public class AccountHandlers {

	static final int PAGE = 10;
	/** The golfer's profile keys; UpdateGolfUser's fields fill the first ten in this order. */
	static final String[] PROFILE = {"alias", "firstName", "lastName", "phoneNumber", "about", "city", "province", "country", "occupation", "golfAverage", "sex", "credit"};

	public static void register(Backend b) {
		b.api("SignUp", AccountHandlers::signUp);
		b.api("Login", AccountHandlers::login);
		b.api("ResetPassword", AccountHandlers::reset);
		b.api("Account", r -> {
			JSONObject g = golfer(r, r.body());
			if (g != null) r.okEncrypted(profile(r.store, g));
		});
		b.api("UpdateGolfUser", AccountHandlers::update);
		b.api("UploadGolferImage", AccountHandlers::upload);
		b.api("QueryGolferClubs", AccountHandlers::clubs);
		b.api("QueryBookings", AccountHandlers::bookings);
		b.api("QueryFriends", AccountHandlers::friends);
		b.api("QueryGolferReviews", AccountHandlers::reviews);
	}

	/** The golfer the request's id and key name; else the answer "login expired", and null. */
	static JSONObject golfer(Req r, JSONObject q) throws Exception {
		JSONObject g = r.store.auth(q);
		if (g == null) r.fail("#F", "Login expired");
		return g;
	}

	/** A new golfer for an unused e-mail, logged in at once. */
	static void signUp(Req r) throws Exception {
		JSONObject q = r.body();
		if (r.store.find("golfers", "email", q.getString("email")) != null) {
			r.fail("#F", "This e-mail is already registered");
			return;
		}
		JSONObject g = r.store.add("golfers", "g", Req.obj("email", q.get("email"), "pwd", q.get("pwd"), "alias", q.get("alias"),
				"firstName", "", "lastName", "", "credit", "0", "favorites", new JSONArray()));
		r.okEncrypted(session(g));
	}

	/** E-mail and password checked; a new apiKey and the push registration stored on the golfer. */
	static void login(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.find("golfers", "email", q.optString("email"));
		if (g == null || q.optString("pwd").isEmpty() || !q.optString("pwd").equals(g.optString("pwd"))) {
			r.fail("#F", "Wrong e-mail or password");
			return;
		}
		g.put("pushid", q.opt("pushid")).put("deviceid", q.opt("deviceid"));
		r.okEncrypted(session(g).put("alias", g.get("alias")).put("userimage", image(r.store, g)));
	}

	static JSONObject session(JSONObject g) throws Exception {
		g.put("apiKey", UUID.randomUUID().toString());
		return Req.obj("encryptedGolferId", g.get("id"), "apiKey", CryptoUtil.encrypt(g.getString("apiKey")));
	}

	/** A known e-mail gets a new password (the mail that would carry it is not sent here). */
	static void reset(Req r) throws Exception {
		JSONObject g = r.store.find("golfers", "email", r.body().optString("email"));
		if (g == null) r.fail("#F", "Unknown e-mail");
		else {
			g.put("pwd", UUID.randomUUID().toString().substring(0, 8));
			r.ok("A new password was sent to " + g.getString("email"));
		}
	}

	static String image(Store s, JSONObject g) {
		return g.isNull("image") ? "" : s.base + "/static/golfer/220x220_SQ_" + g.optString("image");
	}

	/** A golfer as UserProfile parses it. */
	static JSONObject profile(Store s, JSONObject g) throws Exception {
		JSONObject p = Req.obj("encryptedId", g.get("id"), "email", g.get("email"), "userimage", image(s, g),
				"imagePath", s.base + "/static/golfer", "avatarPath", "/avatar", "avatarImage", null,
				"scorecards", String.valueOf(s.where("scorecards", "golfer", g.get("id")).size()),
				"badgeCode", new JSONArray());
		for (String k : PROFILE) p.put(k, g.opt(k));
		return p;
	}

	static void update(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r, q);
		if (g == null) return;
		String[] from = {"alias", "fname", "lname", "phone", "about", "city", "state", "country", "occupation", "avg"};
		for (int i = 0; i < from.length; i++) g.put(PROFILE[i], q.optString(from[i]));
		r.ok("");
	}

	/** The posted photo becomes the golfer's image; its name is the answer. */
	static void upload(Req r) throws Exception {
		JSONObject g = golfer(r, r.body());
		byte[] data = r.file("file");
		if (g == null) return;
		if (data == null) {
			r.fail("#F", "No photo");
			return;
		}
		String name = g.getString("id") + "-" + System.currentTimeMillis() + ".png";
		for (String size : new String[] {"220x220_SQ_", "130x130_SQ_"}) r.store.files.put(size + name, data);
		g.put("image", name);
		r.ok(name);
	}

	static void clubs(Req r) throws Exception {
		JSONObject g = golfer(r, r.body());
		if (g == null) return;
		JSONArray a = new JSONArray(), fav = g.getJSONArray("favorites");
		for (int i = 0; i < fav.length(); i++) a.put(r.store.club(r.store.byId("clubs", fav.getString(i)), g.getString("id")));
		r.ok(a);
	}

	/** Page n (from 1) of a list. */
	static JSONArray page(List<JSONObject> l, int n) {
		return Req.arr(l.subList(Math.min(l.size(), (n - 1) * PAGE), Math.min(l.size(), n * PAGE)));
	}

	/** The golfer's bookings, newest first, as Booking parses them. */
	static void bookings(Req r) throws Exception {
		JSONObject q = r.body(), g = golfer(r, q);
		if (g == null) return;
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject b : r.store.where("bookings", "golfer", g.get("id"))) {
			JSONObject c = r.store.byId("clubs", b.getString("club")), co = r.store.byId("courses", b.optString("course"));
			long at = b.getLong("teeTime");
			JSONArray n = b.has("names") ? b.getJSONArray("names") : new JSONArray();
			out.add(Req.obj("encryptedClubId", c.get("id"), "encryptedId", b.get("id"), "bookingStatusTypeCode", b.optInt("status", 2),
					"bookingTypeCode", 1, "date", b.get("at"), "displayDate", Store.format(at, "MMM dd, yyyy"),
					"playTime", Store.format(at, "h:mm a"), "externalId", "", "encryptedCourseId", b.optString("course"),
					"phoneNumber", c.get("phoneNumber"), "cancelReasonText", "", "displayPlayers", n.join(", ").replace("\"", ""),
					"golferName", g.get("alias"), "clubName", c.get("name"), "holeTypeCode", b.optInt("holes", 18) == 18 ? 1 : 2,
					"error", "", "hour", Integer.parseInt(Store.format(at, "H")), "encryptedTeetimeId", b.optString("teeTimeId"),
					"misc", "", "confirmText", b.optString("confirmation", b.getString("id")), "name1", n.optString(0), "name2", n.optString(1),
					"name3", n.optString(2), "name4", n.optString(3), "numPlayers", b.optInt("players", 1), "encryptedGolfUserId", g.get("id"), "identifier", b.get("id"),
					"courseName", co == null ? "" : co.get("name")));
		}
		r.okEncrypted(page(out, q.optInt("page", 1)));
	}

	/** The friends of fid (with the asker gid's own pending requests when fid is gid), each with gid's relation to them in misc. */
	static void friends(Req r) throws Exception {
		String gid = r.param("gid"), fid = r.param("fid") == null ? gid : r.param("fid");
		List<JSONObject> out = new ArrayList<>();
		for (JSONObject f : r.store.list("friends")) {
			String other = fid.equals(f.optString("a")) ? f.optString("b") : fid.equals(f.optString("b")) ? f.optString("a") : null;
			if (other != null && (f.optBoolean("accepted") || fid.equals(gid)))
				out.add(friend(r.store, r.store.byId("golfers", other), gid));
		}
		r.ok(page(out, r.intParam("page", 1)));
	}

	/** A golfer as FriendProfile parses it; misc is the asker's relation (FriendType): 1 invited by them, 2 friends, 4 asked them, 5 none. */
	static JSONObject friend(Store s, JSONObject g, String gid) throws Exception {
		String id = g.getString("id");
		int misc = 5, count = 0;
		for (JSONObject f : s.list("friends")) {
			boolean a = gid.equals(f.optString("a")) && id.equals(f.optString("b")), b = gid.equals(f.optString("b")) && id.equals(f.optString("a"));
			if (a || b) misc = f.optBoolean("accepted") ? 2 : a ? 4 : 1;
			if (f.optBoolean("accepted") && (id.equals(f.optString("a")) || id.equals(f.optString("b")))) count++;
		}
		JSONObject o = Req.obj("aboutText", g.opt("about"), "avatarImage", null, "avatarPath", "/avatar", "imagePath", s.base + "/static/golfer",
				"profileImage", g.isNull("image") ? "" : g.get("image"), "activeFlag", true, "confirmFlag", true, "encryptedId", id,
				"socialScoreName", "Golfer", "misc", String.valueOf(misc), "postalCode", null, "regionName", g.opt("province"),
				"facebookLink", null, "school", null, "friendCount", count, "badgeCode", new JSONArray());
		for (String k : PROFILE) o.put(k, g.opt(k));
		return o;
	}

	/** The golfer's club reviews, newest first, as CourseReview parses them (ratings in tenths). */
	static void reviews(Req r) throws Exception {
		List<JSONObject> rv = new ArrayList<>(r.store.where("reviews", "golfer", r.param("gid"))), out = new ArrayList<>();
		rv.sort((x, y) -> Long.compare(y.optLong("at"), x.optLong("at")));
		for (JSONObject v : rv) {
			JSONObject c = r.store.byId("clubs", v.getString("club")), g = r.store.byId("golfers", v.getString("golfer"));
			String date = Store.format(v.getLong("at"), "yyyy-MM-dd");
			out.add(Req.obj("encryptedClubId", c.get("id"), "encryptedBookingId", v.optString("booking"),
					"ratingCourseCondition", Math.round(v.getDouble("r1") * 10), "ratingStaffFriendliness", Math.round(v.getDouble("r2") * 10),
					"ratingValue", Math.round(v.getDouble("r3") * 10), "ratingOverall", Math.round((v.getDouble("r1") + v.getDouble("r2") + v.getDouble("r3")) * 10 / 3), "datePlayed", date, "disputeText", "",
					"encryptedId", v.get("id"), "error", "", "misc", c.get("name"), "reviewText", v.get("cmt"),
					"userName", g.get("alias"), "anonymousFlag", v.optBoolean("anon"), "createdDate", date));
		}
		r.json(page(out, r.intParam("page", 1)));
	}
}

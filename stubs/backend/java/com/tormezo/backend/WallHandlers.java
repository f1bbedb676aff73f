package com.tormezo.backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The backend replacement's golfer wall: the walls, posting, comments, deletes, a golfer's page and friend requests. */
public class WallHandlers {

	/** Posts a wall page holds; the app asks for the next page after a full one. */
	static final int PAGE = 5, COMMENTS = 10;

	public static void register(Backend b) {
		b.api("QueryGolferWall", r -> r.ok(posts(r, List.of(String.valueOf(r.param("fid"))), r.intParam("page", 1))));
		b.api("QueryFriendsWall", r -> {
			JSONObject g = r.golfer();
			if (g == null) r.fail("#F", "Login expired");
			else r.ok(posts(r, friends(r.store, g.getString("id")), r.body().optInt("page", 1)));
		});
		b.api("UpdateGolferAvatar", WallHandlers::post);
		b.api("DeleteFeed", WallHandlers::deletePost);
		b.api("QueryContentComments", WallHandlers::comments);
		b.api("CreateContentComment", WallHandlers::comment);
		b.api("DeleteComment", WallHandlers::deleteComment);
		b.api("QueryUser", r -> {
			JSONObject g = r.store.byId("golfers", r.param("fid"));
			if (g == null) r.send(404, "text/plain", new byte[0]);
			else r.json(AccountHandlers.friend(r.store, g, String.valueOf(r.param("gid"))));
		});
		b.api("QueryGolferEquipment", WallHandlers::equipment);
		b.api("QueryUserGalleries", WallHandlers::galleries);
		b.api("QueryUserGalleryDetails", WallHandlers::gallery);
		b.api("SendFriendRequest", r -> friendship(r, 0));
		b.api("AcceptFriend", r -> friendship(r, 1));
		b.api("DeleteFriend", r -> friendship(r, 2));
	}

	static int num(String id) {
		return Integer.parseInt(id.replaceAll("\\D", ""));
	}

	/** The golfers id is friends with (accepted), and id itself. */
	static List<String> friends(Store s, String id) {
		List<String> out = new ArrayList<>(List.of(id));
		for (JSONObject f : s.where("friends", "accepted", true))
			if (id.equals(f.optString("a")) || id.equals(f.optString("b"))) out.add(id.equals(f.optString("a")) ? f.optString("b") : f.optString("a"));
		return out;
	}

	/** A page of the posts by or to any of whose, newest first, as WallPost parses them. */
	static JSONArray posts(Req r, List<String> whose, int page) throws Exception {
		List<JSONObject> all = new ArrayList<>();
		for (JSONObject p : r.store.list("posts")) {
			String by = p.getString("golfer"), to = p.optString("to", by);
			if (whose.contains(by) || whose.contains(to)) all.add(p);
		}
		all.sort((x, y) -> Long.compare(y.optLong("at"), x.optLong("at")));
		JSONArray a = new JSONArray();
		for (JSONObject p : all.subList(Math.min(all.size(), (page - 1) * PAGE), Math.min(all.size(), page * PAGE))) a.put(post(r.store, p));
		return a;
	}

	static JSONObject post(Store s, JSONObject p) throws Exception {
		JSONObject g = s.byId("golfers", p.getString("golfer")), c = p.isNull("club") ? null : s.byId("clubs", p.getString("club"));
		String text = p.getString("text"), html = text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
		JSONObject o = Req.obj("createdUserAlias", g.get("alias"), "encryptedCreatedUserId", g.get("id"),
				"date", Store.format(p.getLong("at"), "yyyy-MM-dd HH:mm"), "golferId", num(p.optString("to", g.getString("id"))),
				"createdUserId", num(g.getString("id")), "commentCount", s.where("comments", "content", p.get("id")).size(),
				"wallHTML", html, "encryptedClubId", c == null ? null : c.get("id"), "clubName", c == null ? null : c.get("name"),
				"seoLink", "", "activeFlag", true, "typeCode", 1, "stickyOrder", 0, "titleText", "", "contentText", text,
				"contentTextHTML", html, "imagePath", s.base + "/static/wall", "encryptedId", p.get("id"),
				"misc", AccountHandlers.image(s, g), "epochTime", p.get("at"), "imageNames", p.optJSONArray("images"));
		for (int i = 0; i < 4; i++) o.put("titleText_" + i, "").put("contentText_" + i, text);
		return o;
	}

	/** A new post: the text (msg), a club (encryptedId), a golfer's wall (fid) and a photo (file), all but the text optional. */
	static void post(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q);
		String text = q.optString("msg").trim(), club = q.optString("encryptedId"), to = q.optString("fid");
		if (g == null || text.isEmpty()) {
			r.fail("#F", g == null ? "Login expired" : "The post is empty");
			return;
		}
		JSONArray images = new JSONArray();
		byte[] photo = r.file("file");
		if (photo != null) {
			String name = g.getString("id") + "-" + System.nanoTime() + ".png";
			for (String size : new String[] {"300x300_", "1200x1200_"}) r.store.files.put(size + name, photo);
			images.put(name);
		}
		JSONObject p = Req.obj("golfer", g.get("id"), "club", r.store.byId("clubs", club) == null ? null : club, "text", text, "images", images);
		if (r.store.byId("golfers", to) != null) p.put("to", to);
		r.ok(r.store.add("posts", "w", p).getString("id"));
	}

	/** The golfer's own post, or one on the golfer's wall, goes with its comments. */
	static void deletePost(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q), p = r.store.byId("posts", q.optString("contentId"));
		if (g == null || p == null || !g.get("id").equals(p.get("golfer")) && !g.get("id").equals(p.opt("to"))) {
			r.fail("#F", "The post cannot be deleted");
			return;
		}
		r.store.list("posts").remove(p);
		r.store.list("comments").removeAll(r.store.where("comments", "content", p.get("id")));
		r.ok("");
	}

	/** Page "page" of a post's comments, newest first, as Comment parses them. */
	static void comments(Req r) throws Exception {
		List<JSONObject> all = r.store.where("comments", "content", r.param("contentId"));
		all.sort((x, y) -> Long.compare(y.optLong("at"), x.optLong("at")));
		int page = r.intParam("page", 1);
		JSONArray a = new JSONArray();
		for (JSONObject m : all.subList(Math.min(all.size(), (page - 1) * COMMENTS), Math.min(all.size(), page * COMMENTS))) {
			JSONObject g = r.store.byId("golfers", m.getString("golfer"));
			String text = m.getString("text");
			a.put(Req.obj("createdUserAlias", g.get("alias"), "encryptedCreatedUserId", g.get("id"), "encryptedContentId", m.get("content"),
					"commentText", text, "commentTextHTML", text.replace("&", "&amp;").replace("<", "&lt;"), "discriminator", "",
					"date", Store.format(m.getLong("at"), "yyyy-MM-dd HH:mm"), "activeFlag", true, "order", a.length(),
					"createdUserImageSmall", AccountHandlers.image(r.store, g), "createdUserImageLarge", AccountHandlers.image(r.store, g),
					"userType", "golfer", "encryptedReplyCommentId", "", "encryptedId", m.get("id"), "epochTime", m.get("at")));
		}
		r.json(a);
	}

	/** A new comment (msg) on a post (contentId); the answer is its id. */
	static void comment(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q);
		String text = q.optString("msg").trim(), post = q.optString("contentId");
		if (g == null || text.isEmpty() || r.store.byId("posts", post) == null) {
			r.fail("#F", "The comment cannot be posted");
			return;
		}
		r.ok(r.store.add("comments", "m", Req.obj("content", post, "golfer", g.get("id"), "text", text)).getString("id"));
	}

	/** The golfer's own comment, or one on the golfer's post. */
	static void deleteComment(Req r) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q), m = r.store.byId("comments", q.optString("commentId"));
		JSONObject p = m == null ? null : r.store.byId("posts", m.getString("content"));
		if (g == null || m == null || !g.get("id").equals(m.get("golfer")) && (p == null || !g.get("id").equals(p.get("golfer")))) {
			r.fail("#F", "The comment cannot be deleted");
			return;
		}
		r.store.list("comments").remove(m);
		r.ok("");
	}

	/** A golfer's (gid) equipment, as Equipment parses it. */
	static void equipment(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject e : r.store.where("equipment", "golfer", r.param("gid")))
			a.put(Req.obj("equipmentTypeCode", e.get("type"), "equipmentTypeName", e.opt("typeName"), "name", e.opt("name"),
					"brand", e.opt("brand"), "imageName", null, "desc", e.opt("desc"), "encryptedId", e.get("id"), "misc", ""));
		r.json(a);
	}

	/** A golfer's (gid) galleries, as Gallery parses them: the first image is the cover. */
	static void galleries(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject gl : r.store.where("galleries", "golfer", r.param("gid"))) {
			JSONArray im = gl.getJSONArray("images");
			a.put(Req.obj("encryptedUserId", gl.get("golfer"), "imagePath", r.base() + "/static/gallery", "name", gl.get("name"),
					"description", gl.get("description"), "itemCount", im.length(), "galleryImage", im.length() == 0 ? "" : im.getJSONArray(0).get(0),
					"encryptedId", gl.get("id"), "error", "", "misc", ""));
		}
		r.json(a);
	}

	/** The images of one of a golfer's galleries (gid, galid), as GalleryImage parses them. */
	static void gallery(Req r) throws Exception {
		JSONObject gl = r.store.byId("galleries", r.param("galid"));
		JSONArray a = new JSONArray();
		for (int i = 0; gl != null && gl.getString("golfer").equals(r.param("gid")) && i < gl.getJSONArray("images").length(); i++) {
			JSONArray im = gl.getJSONArray("images").getJSONArray(i);
			String at = r.base() + "/static/gallery/", name = im.getString(0);
			a.put(Req.obj("encryptedId", gl.get("id") + "-" + i, "encryptedGalleryId", gl.get("id"), "description", im.get(1),
					"descriptionHTML", im.get(1), "imageName", name, "fullImagePath", at + "1200x1200_" + name,
					"largeImagePath", at + "600x600_" + name, "mediumImagePath", at + "300x300_" + name));
		}
		r.json(a);
	}

	/** 0 asks fid to be friends, 1 accepts fid's request, 2 ends any tie with fid (a request either way or a friendship). */
	static void friendship(Req r, int action) throws Exception {
		JSONObject q = r.body(), g = r.store.auth(q), tie = null;
		String fid = q.optString("fid"), id = g == null ? "" : g.getString("id");
		for (JSONObject f : r.store.list("friends"))
			if (id.equals(f.optString("a")) && fid.equals(f.optString("b")) || fid.equals(f.optString("a")) && id.equals(f.optString("b"))) tie = f;
		if (g == null || r.store.byId("golfers", fid) == null || fid.equals(id)) r.fail("#F", "Unknown golfer");
		else if (action == 0 && tie != null) r.fail("#F", tie.optBoolean("accepted") ? "You are already friends" : "A friend request is pending");
		else if (action == 1 && (tie == null || tie.optBoolean("accepted") || !fid.equals(tie.optString("a")))) r.fail("#F", "No friend request to accept");
		else if (action == 2 && tie == null) r.fail("#F", "You are not friends");
		else {
			if (action == 0) r.store.list("friends").add(Req.obj("a", id, "b", fid, "accepted", false));
			else if (action == 1) tie.put("accepted", true);
			else r.store.list("friends").remove(tie);
			r.ok("");
		}
	}
}

/*
 * Stand-in for the app's backend (the *.example hosts), not the real service: the answers to each
 * request the app sends, looked up in the seed data (seed.json) and in what the app wrote since
 * start (kept in memory only). BackendServer carries them over HTTP.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class Backend {

	/** One request: host, path, parameters (query, form and multipart text) and the signed-in user. */
	static final class Req {
		final String host;
		final String path;
		final Map<String, String> params;
		final JsonObject me;

		Req(String host, String path, Map<String, String> params, JsonObject me) {
			this.host = host;
			this.path = path;
			this.params = params;
			this.me = me;
		}

		String p(String key) {
			String value = params.get(key);
			return value == null ? "" : value.trim();
		}

		int i(String key, int def) {
			try {
				return Integer.parseInt(p(key));
			} catch (NumberFormatException e) {
				return def;
			}
		}

		String meId() {
			return me == null ? "" : s(me, "userId");
		}
	}

	private static final Gson GSON = new Gson();
	/** User fields that stay on the server. */
	private static final String[] PRIVATE = {"login", "password", "email", "friends", "subscriptions",
			"collections", "plates", "interests", "done", "signs"};

	private final JsonObject db;
	private final Map<String, Function<Req, JsonElement>> routes = new HashMap<>();
	/** Images that the app uploaded, by the path of the URL they are served back at. */
	private final Map<String, byte[]> uploads = new HashMap<>();

	Backend(JsonObject seed) {
		db = seed;
		indexRoutes();
		cardRoutes();
		userCentreRoutes();
		gameMasterRoutes();
		wechatSignInRoutes();
	}

	/** The answer of the route, or null when there is none. */
	JsonElement answer(String route, Req r) {
		Function<Req, JsonElement> handler = routes.get(route);
		return handler == null ? null : handler.apply(r);
	}

	/** The bytes of the uploaded image at the path, or null. */
	byte[] upload(String path) {
		return uploads.get(path);
	}

	/** The user whose login id or forum id this is. */
	JsonObject userById(String id) {
		return find("users", "userId", id);
	}

	// ------------------------------------------------------------ index.php actions ("m/a")

	private void indexRoutes() {
		// notifications and messages
		on("notification/IsMemberNotiNew", r -> ok(o("isNew", messages(r, m -> n(m, "isnew") == 1).isEmpty() ? 0 : 1)));
		// the message centre asks for a messageType (1 private, 2 news, 3 notices); the forum's notice list
		// (ForumNofityListFragment, on the api host) for the notices of its row's msgType (2 replies, 3 @-mentions, 4 news)
		on("notification/NotificationList", r -> ok(o("messages", page(messages(r, r.host.startsWith("api.")
				? m -> n(m, "messageType") == 3 && s(m, "msgType").equals(r.p("messageType"))
				: m -> s(m, "messageType").equals(r.p("messageType"))), r.i("limit", 1), r.i("nums", 20), 1)
				.stream().map(this::messageView).collect(toArray()))));
		on("notification/NotificationNews", r -> ok(o("messages", messages(r, m -> n(m, "messageType") == 2).stream().map(this::messageView).collect(toArray()))));
		on("notification/NotificationTypeList", r -> ok(o("messages", messages(r, m -> n(m, "messageType") == 3).stream().map(this::messageView).collect(toArray()))));
		on("notification/UpNoticationStatus", r -> {
			messages(r, m -> ids(r).contains(s(m, "id"))).forEach(m -> m.addProperty("isnew", 0));
			return ok();
		});
		on("notification/DelNotication", r -> {
			if (r.me == null) {
				return notSignedIn();
			}
			messages(r, m -> ids(r).contains(s(m, "id"))).forEach(m -> arr("messages").remove(m));
			return ok("删除成功", null);
		});
		on("home/SendPm", r -> {
			if (r.me == null) {
				return notSignedIn();
			}
			if (r.p("msg").isEmpty() || userById(r.p("touid")) == null) {
				return err("-1", "请填写私信内容和收信人");
			}
			notify(r.p("touid"), r.meId(), 1, 4, r.p("msg"), 0);
			return ok("发送成功", null);
		});
		// users and friends
		on("home/UserInfo", r -> {
			JsonObject user = userById(r.p("userId").isEmpty() ? r.meId() : r.p("userId"));
			return user == null ? err("-1", "用户不存在") : ok(userView(user));
		});
		on("member/UpPasswd", r -> {
			if (r.me == null) {
				return notSignedIn();
			}
			if (!md5(s(r.me, "password")).equals(md5(r.p("oldpasswd")))) {
				return err("-3", "原密码错误");
			}
			if (r.p("newpasswd").length() < 6) {
				return err("-1", "新密码至少6位");
			}
			r.me.addProperty("password", r.p("newpasswd"));
			return ok("密码修改成功", null);
		});
		on("member/MemberFrend", this::addFriend);
		on("member/AuditMember", this::addFriend);
		on("home/MyFriend", r -> {
			JsonObject user = r.p("userId").isEmpty() ? r.me : userById(r.p("userId"));
			return user == null ? notSignedIn() : ok(strings(user, "friends").stream().map(this::userById)
					.filter(u -> u != null).map(this::userView).collect(toArray()));
		});
		// forum
		on("app/PlateClass", r -> ok(o("PlateClass", arr("plateClasses"))));
		on("app/PlateClassData", r -> {
			String fid = r.p("fid");
			List<JsonObject> plates = "88888".equals(fid)
					? filter("plates", p -> r.me != null && strings(r.me, "plates").contains(s(p, "plateId")))
					: filter("plates", p -> s(p, "fup").equals(fid));
			return ok(o("PlateClassData", page(plates, r.i("limit", 1), r.i("nums", 20), 1).stream()
					.map(p -> plateView(p, r)).collect(toArray())));
		});
		on("app/AddDelPlate", r -> toggle(r, "plates", r.p("fid"), "1".equals(r.p("operate")), "收藏成功", "已取消收藏"));
		on("app/IsCollection", r -> ok(o("isCollection", r.me != null && strings(r.me, "plates").contains(r.p("fid")) ? 1 : 0)));
		on("app/SubForums", r -> ok(o("subforum", filter("plates", p -> s(p, "fup").equals(r.p("fid"))).stream()
				.map(p -> o("typeId", s(p, "plateId"), "name", s(p, "name"), "fid", s(p, "plateId"))).collect(toArray()))));
		on("app/ThreadClassData", r -> {
			JsonObject plate = plate(r.p("fid"));
			return plate == null ? err("-1", "版块不存在") : ok(o("plate", plateView(plate, r), "threadclass", types(plate)));
		});
		on("app/ForumIndex", r -> {
			JsonObject plate = r.p("fid").isEmpty() || "0".equals(r.p("fid"))
					? find("plates", "productId", r.p("productsId")) : plate(r.p("fid"));
			if (plate == null) {
				return o("ResultCode", "-2", "ResultMessage", "版块不存在", "code", "-2");
			}
			String fid = s(plate, "plateId");
			List<JsonObject> posts = posts(p -> s(p, "fid").equals(fid));
			// the header's classes: ctype 99 lists a thread type's posts, 999 the plate's sub-forums
			JsonArray classes = new JsonArray();
			for (JsonElement type : types(plate)) {
				JsonObject t = type.getAsJsonObject();
				classes.add(o("name", s(t, "name"), "typeId", s(t, "typeId"), "ctype", 99, "fup", fid));
			}
			if (find("plates", "fup", fid) != null) {
				classes.add(o("name", "子版块", "typeId", fid, "ctype", 999, "fup", fid));
			}
			JsonObject game = find("games", "productId", s(plate, "productId"));
			return ok(o("plate", plateView(plate, r), "threadclass", classes,
					"tops", posts(p -> s(p, "fid").equals(fid) && n(p, "top") > 0).stream().map(p -> postView(p, r)).collect(toArray()),
					"posts", page(posts, r.i("limit", 1), r.i("nums", 20), 1).stream().map(p -> postView(p, r)).collect(toArray()),
					"user", r.me == null ? null : userView(r.me),
					"promotion", arr("recommends"),
					"opengame", game == null ? null : o("packagename", s(game, "pkn"), "apk_Url", s(game, "downUrl"))));
		});
		on("thread/ThreadList", r -> ok(o("posts", page(posts(p -> s(p, "fid").equals(r.p("fid"))
				&& (r.p("typeid").isEmpty() || s(p, "typeid").equals(r.p("typeid")))), r.i("limit", 1), r.i("nums", 20), 1)
				.stream().map(p -> postView(p, r)).collect(toArray()))));
		on("thread/AddThread", r -> {
			if (r.me == null) {
				return err("-11", "请先登录");
			}
			if (r.p("title").isEmpty() || r.p("msg").isEmpty() || plate(r.p("fid")) == null) {
				return err("-10", "标题、内容和版块不能为空");
			}
			JsonObject post = o("tid", nextId("posts", "tid"), "fid", r.p("fid"), "typeid", r.p("typeid"), "title", r.p("title"),
					"content", r.p("msg"), "authorId", r.meId(), "dateline", now(), "praise", new JsonArray(), "images", keepImages(r));
			arr("posts").add(post);
			return ok("发帖成功", o("tid", n(post, "tid")));
		});
		on("thread/RepliesThread", r -> {
			if (r.me == null) {
				return err("-11", "请先登录");
			}
			JsonObject post = find("posts", "tid", r.p("tid"));
			JsonObject debate = find("debates", "tid", r.p("tid"));
			if (r.p("msg").isEmpty() || (post == null && debate == null)) {
				return err("-10", "回复内容不能为空");
			}
			arr("replies").add(o("pid", nextId("replies", "pid"), "tid", r.p("tid"), "sendpid", r.p("sendpid"),
					"authorId", r.meId(), "msg", r.p("msg"), "dateline", now(), "debateType", r.p("debatetype"), "praise", new JsonArray(),
					"images", keepImages(r)));
			String title = post == null ? "" : s(post, "title");
			if (post != null && !s(post, "authorId").equals(r.meId())) {
				notify(s(post, "authorId"), r.meId(), 3, 2, "%aaaaa%" + s(r.me, "userName") + "%zzzzz% 回复了您的帖子%aaaaa%" + title + "%zzzzz%",
						n(post, "tid"));
			}
			for (String uid : r.p("sendUser").split(",")) {
				if (userById(uid) != null) {
					notify(uid, r.meId(), 3, 3, "%aaaaa%" + s(r.me, "userName") + "%zzzzz% 在主题 %aaaaa%" + title + "%zzzzz% 中@了你",
							post == null ? 0 : n(post, "tid"));
				}
			}
			return ok("回复成功", null);
		});
		on("thread/ThreadRecommend", r -> {
			JsonObject post = find("posts", "tid", r.p("tid"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (post == null) {
				return err("-1", "帖子不存在");
			}
			setIn(a(post, "praise"), r.meId(), "1".equals(r.p("commendtype")));
			return ok();
		});
		on("thread/ThreadComplaints", r -> r.me == null ? notSignedIn()
				: r.p("complaintsmessage").isEmpty() ? err("-1", "请填写举报理由") : ok("举报成功", null));
		on("home/AddDelThread", r -> toggle(r, "collections", r.p("tid"), "1".equals(r.p("operate")), "收藏成功", "已取消收藏"));
		on("member/IscheckFavorite", r -> ok(o("isFavorite", r.me != null && strings(r.me, "collections").contains(r.p("tid")) ? 1 : 0)));
		on("home/CollectionThread", r -> r.me == null ? notSignedIn() : ok(page(posts(p -> strings(r.me, "collections")
				.contains(s(p, "tid"))), r.i("limit", 1), r.i("nums", 20), 1).stream().map(p -> postView(p, r)).collect(toArray())));
		on("home/MyThread", r -> r.me == null ? notSignedIn() : ok(page(posts(p -> s(p, "authorId").equals(r.meId())),
				r.i("limit", 1), r.i("nums", 20), 1).stream().map(p -> postView(p, r)).collect(toArray())));
		on("member/MemberThread", r -> ok(page(posts(p -> s(p, "authorId").equals(r.p("userId"))),
				r.i("limit", 1), r.i("nums", 20), 1).stream().map(p -> postView(p, r)).collect(toArray())));
		on("member/ForumAmupper", r -> signIn(r, r.p("fid")));
		on("member/AmupperAppMonth", r -> signIn(r, "app"));
		// debates: a debate is a thread of its own, its comments are replies with a debate type
		on("debate/DebaseIndex", r -> {
			JsonObject debate = find("debates", "fid", r.p("fid"));
			if (debate == null) {
				return err("-1", "本版暂无话题");
			}
			String tid = s(debate, "tid");
			JsonObject votes = debate.getAsJsonObject("votes");
			JsonObject data = debate.deepCopy();
			data.remove("votes");
			for (String[] vote : new String[][] {{"approvalNum", "1"}, {"passbyNum", "0"}, {"oppsitionNum", "2"}}) {
				data.addProperty(vote[0], votes.entrySet().stream().filter(e -> e.getValue().getAsString().equals(vote[1])).count());
			}
			List<JsonObject> comments = filter("replies", x -> s(x, "tid").equals(tid) && s(x, "sendpid").isEmpty());
			data.add("postList", page(comments, r.i("limit", 1), r.i("nums", 20), 1).stream().map(x -> debateView(x, r)).collect(toArray()));
			comments.sort(Comparator.comparingInt((JsonObject x) -> a(x, "praise").size()).reversed());
			data.add("commentList", comments.stream().limit(3).map(x -> debateView(x, r)).collect(toArray()));
			return ok(data);
		});
		on("debate/DebateType", r -> {
			JsonObject debate = find("debates", "tid", r.p("tid"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (debate == null) {
				return err("-1", "话题不存在");
			}
			if (debate.getAsJsonObject("votes").has(r.meId())) {
				return err("-2", "你已经投过票了");
			}
			debate.getAsJsonObject("votes").addProperty(r.meId(), r.p("debateType"));
			return ok("投票成功", null);
		});
		on("debate/DebateReplyList", r -> {
			JsonObject comment = find("replies", "pid", r.p("pid"));
			return comment == null ? err("-1", "评论不存在") : ok(o("postList", debateView(comment, r)));
		});
		on("debate/AddRecommend", r -> {
			JsonObject comment = find("replies", "pid", r.p("tjid"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (comment == null || strings(comment, "praise").contains(r.meId())) {
				return err("-1", "已经赞过了");
			}
			a(comment, "praise").add(r.meId());
			return ok();
		});
		// home page and games
		on("app/AppIndex", r -> ok(o("recommends", arr("recommends"), "promotion", arr("recommends"), "special", arr("recommends"),
				"notices", arr("notices"), "subscriptions", games(r, g -> true), "headlinesAndroidImgs", "http://img.example/headlines.png")));
		on("app/AlertAdv", r -> ok(o("adv", db.get("alertAdv"))));
		on("app/AndroidIndex", r -> ok(o("posts", page(posts(p -> true), 1, 20, 1).stream().map(p -> postView(p, r)).collect(toArray()),
				"promotion", arr("recommends"))));
		on("subscribe/SubscribeIndex", r -> {
			JsonArray types = new JsonArray();
			for (String[] t : new String[][] {{"1", "我的订阅"}, {"2", "热门游戏"}}) {
				JsonArray list = subscribeList(r, t[0]);
				types.add(o("name", t[1], "types", t[0], "subCount", String.valueOf(list.size()), "subscribeList", list));
			}
			return ok(o("array", types));
		});
		on("subscribe/SubscribePage", r -> {
			JsonArray list = subscribeList(r, r.p("sublisttype"));
			return ok(o("pageCount", list.size(), "subscribeList", list));
		});
		on("subscribe/Subscribe", r -> find("games", "productId", r.p("productsId")) == null ? err("-1", "游戏不存在")
				: toggle(r, "subscriptions", r.p("productsId"), "1".equals(r.p("subscribe")), "订阅成功", "已取消订阅"));
		// search
		on("search/SearchHot", r -> {
			JsonArray words = new JsonArray();
			for (JsonElement word : arr("hotWords")) {
				words.add(o("searchHotId", String.valueOf(words.size() + 1), "searchHotText", word.getAsString()));
			}
			return ok(o("searchHot", words));
		});
		on("search/Searchkey", r -> {
			String key = r.p("search");
			// a page ("limit", from 1; 0 is the first page too) of "nums" results, with the count of all
			if ("3".equals(r.p("searchType"))) {
				List<JsonElement> games = games(r, g -> s(g, "productName").contains(key)).asList();
				return ok(o("pageCount", games.size(), "subscribeList", page(games, r.i("limit", 1), r.i("nums", 20), 1).stream().collect(toArray())));
			}
			List<JsonObject> found = posts(p -> s(p, "title").contains(key) || s(p, "content").contains(key));
			JsonArray posts = page(found, r.i("limit", 1), r.i("nums", 20), 1).stream().map(p -> postView(p, r)).collect(toArray());
			return ok(o("searchResulsearch", posts, "thread", posts, "recordCount", found.size(), "searchResultUsers",
					filter("users", u -> s(u, "userName").contains(key)).stream().map(this::userView).collect(toArray())));
		});
		on("search/AllSearch", r -> {
			String key = r.p("search");
			return ok(o("subscribeList", games(r, g -> s(g, "productName").contains(key)),
					"recommendGift", filter("gifts", g -> s(g, "title").contains(key)).stream().map(g -> giftView(g, r)).collect(toArray()),
					"articleList", filter("articles", x -> s(x, "title").contains(key)).stream().map(this::articleView).collect(toArray()),
					"thread", posts(p -> s(p, "title").contains(key)).stream().map(p -> postView(p, r)).collect(toArray())));
		});
		// questions and answers ("know")
		on("know/KnowsList", r -> {
			JsonObject game = find("games", "productId", r.p("productsId"));
			JsonArray list = filter("questions", q -> s(q, "productId").equals(r.p("productsId"))).stream().map(q -> {
				JsonObject asker = userById(s(q, "userId"));
				return o("qid", s(q, "qid"), "title", s(q, "title"), "uname", s(asker, "userName"), "headimage", s(asker, "profileURL"), "times", s(q, "date"));
			}).collect(toArray());
			return ok(o("KnowsList", list, "productInfo", game == null ? null : gameView(game, r)));
		});
		on("know/KnowList", r -> {
			JsonObject q = find("questions", "qid", r.p("qid"));
			if (q == null) {
				return err("-1", "问题不存在");
			}
			JsonObject asker = userById(s(q, "userId"));
			JsonArray answers = new JsonArray();
			for (JsonElement e : a(q, "answers")) {
				JsonObject answer = e.getAsJsonObject();
				JsonObject by = userById(s(answer, "userId"));
				answers.add(o("answer", s(answer, "answer"), "answerUserName", s(by, "userName"), "answerHeadImage", s(by, "profileURL"),
						"answerTime", s(answer, "date"), "star", s(answer, "star")));
			}
			return ok(o("question", o("title", s(q, "title"), "content", s(q, "content"), "headimage", s(asker, "profileURL"),
					"times", s(q, "date"), "qid", s(q, "qid"), "uname", s(asker, "userName")), "answer", answers));
		});
		on("know/SubmitQuestion", r -> {
			JsonObject q = find("questions", "qid", r.p("qid"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (q == null || r.p("answer").isEmpty()) {
				return err("-1", "回答内容不能为空");
			}
			a(q, "answers").add(o("userId", r.meId(), "answer", r.p("answer"), "date", now(), "star", "0"));
			return ok("回答成功", null);
		});
		on("know/GuessQuestion", r -> ok(o("question", arr("questions").asList().stream().map(e -> {
			JsonObject q = e.getAsJsonObject();
			JsonObject asker = userById(s(q, "userId"));
			return o("questionId", s(q, "qid"), "title", s(q, "title"), "userName", s(asker, "userName"), "userHeard", s(asker, "profileURL"),
					"answerCount", String.valueOf(a(q, "answers").size()));
		}).collect(toArray()))));
		// my answers (UserAnswerFragment): the questions the user answered
		on("know/MyQuestion", r -> r.me == null ? notSignedIn() : ok(o("question", filter("questions", q -> a(q, "answers").asList().stream()
				.anyMatch(x -> s(x.getAsJsonObject(), "userId").equals(r.meId()))).stream()
				.map(q -> o("questionId", s(q, "qid"), "title", s(q, "title"), "times", s(q, "date"), "answerCount",
						String.valueOf(a(q, "answers").size()))).collect(toArray()))));
		on("know/InterestList", r -> ok(o("pagetotal", 1, "bbsProductList", games(r, g -> true))));
		on("know/AddInterest", r -> toggle(r, "interests", r.p("productsId"), true, "关注成功", ""));
		on("know/DelInterest", r -> toggle(r, "interests", r.p("productsId"), false, "", "已取消关注"));
		on("systeminfo/InformationInfo", r -> ok(db.get("info")));
	}

	// ------------------------------------------------------------ card.* and api.* app paths

	private void cardRoutes() {
		// tasks: each has a type id; a user finishes each type once a day
		on("nbbsmytask", r -> ok(list("tasks").stream().filter(t -> !taskDone(r, t)).map(t -> new JsonPrimitive(s(t, "typeid"))).collect(toArray())));
		on("nbbsfinishtask", r -> {
			JsonObject task = find("tasks", "typeid", r.p("typeid"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (task == null) {
				return err("-1", "任务不存在");
			}
			if (taskDone(r, task)) {
				return err("-2", "今日已完成该任务");
			}
			a(r.me, "done").add(today() + ":" + s(task, "typeid"));
			r.me.addProperty("gao7Beans", n(r.me, "gao7Beans") + n(task, "gaoBeans"));
			// the hint the app shows reads "title&content"
			return ok("完成任务", new JsonPrimitive("任务完成&完成“" + s(task, "taskTitle") + "”，获得" + s(task, "taskPrize")));
		});
		on("nbbsshopaction", r -> {
			List<JsonObject> tasks = list("tasks");
			JsonArray all = tasks.stream().map(t -> taskView(r, t)).collect(toArray());
			JsonArray done = tasks.stream().filter(t -> taskDone(r, t)).map(t -> taskView(r, t)).collect(toArray());
			JsonArray open = tasks.stream().filter(t -> !taskDone(r, t)).map(t -> taskView(r, t)).collect(toArray());
			return ok(o("userTask", o("todayTask", all, "finishTask", String.valueOf(done.size()), "unFinishTask", String.valueOf(open.size()),
					"finishTaskList", done, "unFinishTaskList", open, "unStartTask", new JsonArray()), "midLinkList", new JsonArray()));
		});
		on("bbstask", r -> {
			JsonObject t = find("tasks", "taskId", r.p("taskid"));
			return t == null ? err("-1", "任务不存在") : ok(o("TaskID", n(t, "taskId"), "TaskTitle", s(t, "taskTitle"), "EndTime", s(t, "endTime"),
					"Icon", s(t, "icon"), "TaskReward", s(t, "taskPrize"), "Conditions", s(t, "conditions"), "TaskNature", s(t, "nature"),
					"GaoBeans", n(t, "gaoBeans"), "CharacterReward", 0, "Platform", 1, "AppMark", 0,
					"Step", strings(t, "steps").stream().map(x -> o("StepName", x, "StepIcon", s(t, "icon"))).collect(toArray())));
		});
		on("bbsshopaction", r -> r.me == null ? notSignedIn() : ok(userView(r.me)));
		on("personcenterfind", r -> {
			JsonArray finds = list("games").stream().map(g -> o("gameName", s(g, "productName"), "gameIntroduce", s(g, "digest"),
					"gameImg", s(g, "icon"), "gameUri", s(g, "downUrl"))).collect(toArray());
			return ok(o("personFind", finds, "findnum", String.valueOf(finds.size())));
		});
		// gifts: each claim takes the next unclaimed code
		on("packmenu", r -> ok(arr("giftMenu")));
		on("bbssearchpacklist", r -> {
			String productId = r.p("ProductId");
			List<JsonObject> gifts = filter("gifts", g -> (productId.isEmpty() || s(g, "gameId").equals(productId))
					&& s(g, "title").contains(r.p("PackName")));
			JsonArray views = page(gifts, r.i("PageNum", 1), 20, 1).stream().map(g -> giftView(g, r)).collect(toArray());
			JsonObject game = find("games", "productId", productId);
			return ok(o("grouppack", views.size() == 0 ? new JsonArray() : array(o("grouptime", today(), "recommendGift", views)),
					"recommendGift", views, "pageTotal", 1, "giftCount", gifts.size(), "hotCount", gifts.size(), "newCount", gifts.size(),
					"icon", game == null ? "" : s(game, "icon"), "proName", game == null ? "" : s(game, "productName"),
					"callNum", game == null ? "0" : String.valueOf(n(game, "calls")), "isCall", false, "actionGifUrl", "",
					"packSlide", arr("recommends"), "adlist", list("recommends").stream().map(x -> o("adName", s(x, "recommendTitle"),
							"pictureUrl", s(x, "recommendUrl"), "link", s(x, "recommendLink"), "timeKeep", 3, "adType", 5)).collect(toArray())));
		});
		on("isupdatepack", r -> ok(new JsonPrimitive(String.valueOf(!list("gifts").isEmpty()))));
		on("callpack", r -> {
			JsonObject game = find("games", "productId", r.p("ProductId"));
			if (game == null) {
				return err("-1", "游戏不存在");
			}
			game.addProperty("calls", n(game, "calls") + 1);
			return ok(new JsonPrimitive(n(game, "calls")));
		});
		on("bbspackdetail", r -> {
			JsonObject gift = find("gifts", "packId", r.p("packid"));
			return gift == null ? err("-1", "礼包不存在") : ok(giftView(gift, r));
		});
		on("bbsgetpack", r -> {
			// the detail screen reads Data before the result code, so a refusal comes with an empty one
			java.util.function.BiFunction<String, String, JsonObject> err = (code, message) -> o("ResultCode", code, "ResultMessage", message,
					"Data", new JsonObject());
			JsonObject gift = find("gifts", "packId", r.p("packid"));
			if (gift == null) {
				return err.apply("HintMessage", "礼包不存在");
			}
			if (r.me == null) {
				return err.apply("HintMessage", "请先登录");
			}
			if (claim(gift, r.meId()) != null) {
				return err.apply("HintMessage", "已经领取过该礼包");
			}
			List<String> codes = strings(gift, "codes");
			if (codes.size() <= a(gift, "claims").size()) {
				return err.apply("HintMessage", "礼包已经领完了");
			}
			if (n(r.me, "gao7Beans") < n(gift, "useGaoBeans")) {
				return err.apply("NoMoney", "搞豆不足");
			}
			String code = codes.get(a(gift, "claims").size());
			r.me.addProperty("gao7Beans", n(r.me, "gao7Beans") - n(gift, "useGaoBeans"));
			a(gift, "claims").add(o("userId", r.meId(), "code", code, "time", now(), "way", 1));
			return ok("领取成功", o("giftKey", code));
		});
		on("bbsgettaopack", r -> {
			JsonObject gift = find("gifts", "packId", r.p("packid"));
			if (gift == null || a(gift, "claims").size() == 0) {
				return err("HintMessage", "暂无可淘的号");
			}
			JsonArray tao = new JsonArray();
			for (JsonElement e : a(gift, "claims")) {
				JsonObject c = e.getAsJsonObject();
				tao.add(o("ID", tao.size() + 1, "PackID", n(gift, "packId"), "UserID", n(c, "userId"),
						"UserName", s(userById(s(c, "userId")), "userName"), "PackCode", s(c, "code"), "GetTime", s(c, "time")));
			}
			return ok(o("packKeyGroup", tao));
		});
		on("bbsreservepack", r -> {
			JsonObject gift = find("gifts", "packId", r.p("packid"));
			if (r.me == null || gift == null) {
				return r.me == null ? err("HintMessage", "请先登录") : err("HintMessage", "礼包不存在");
			}
			if (claim(gift, r.meId()) != null) {
				return err("HadAppoint", "你已经预约过该礼包");
			}
			a(gift, "claims").add(o("userId", r.meId(), "code", "", "time", now(), "way", 2));
			return ok("预约成功", null);
		});
		on("bbscancelreservepack", r -> {
			JsonObject gift = find("gifts", "packId", r.p("packid"));
			JsonObject reserved = gift == null ? null : claim(gift, r.meId());
			if (reserved == null || !s(reserved, "code").isEmpty()) {
				return err("-1", "没有该预约");
			}
			a(gift, "claims").remove(reserved);
			return ok("删除成功", null);
		});
		on("bbsmypack", r -> myGifts(r, false));
		on("bbsmyreservepack", r -> myGifts(r, true));
		on("packcenter", r -> {
			if (r.me == null) {
				return notSignedIn();
			}
			JsonArray items = new JsonArray();
			for (JsonObject gift : filter("gifts", g -> claim(g, r.meId()) != null)) {
				JsonObject c = claim(gift, r.meId());
				items.add(o("packId", s(gift, "packId"), "packName", s(gift, "title"), "packCode", s(c, "code"),
						"imgM", s(gift, "imageUrl"), "getType", n(c, "way"), "getTime", s(c, "time")));
			}
			return ok(o("getCount", String.valueOf(items.size()), "groupreservepack", items.size() == 0 ? new JsonArray()
					: array(o("getTime", today(), "myReservePack", items))));
		});
		on("setpackmark", r -> ok());
		on("setessencemark", r -> ok());
		on("setactionmark", r -> ok());
		// games, guides and ranks
		on("gameindex", r -> {
			JsonObject game = find("games", "productId", r.p("productId"));
			if (game == null) {
				return err("-1", "游戏不存在");
			}
			String id = s(game, "productId");
			List<JsonObject> gifts = filter("gifts", g -> s(g, "gameId").equals(id));
			List<JsonObject> articles = filter("articles", x -> s(x, "productId").equals(id));
			List<JsonObject> questions = filter("questions", q -> s(q, "productId").equals(id));
			List<JsonObject> posts = posts(p -> s(p, "fid").equals(s(game, "forumId")));
			JsonObject plate = plate(s(game, "forumId"));
			JsonArray others = list("games").stream().filter(g -> !s(g, "productId").equals(id)).map(g -> gameView(g, r)).collect(toArray());
			// midInfo: each part's title, then attr1..attr3 as GameHomeFragment shows them (gift: newest, count;
			// guides: count, last update; forum: name, posts, followers; questions: newest's text, unanswered)
			return ok(o("appDetail", gameView(game, r), "forumId", n(game, "forumId"), "isSubscription", subscribed(r, game) ? 1 : 0,
					"midInfo", o("gift", gifts.isEmpty() ? null : o("title", s(gifts.get(0), "title"), "attr1", s(gifts.get(gifts.size() - 1), "title"),
							"attr2", String.valueOf(gifts.size())),
							"news", articles.isEmpty() ? null : o("title", s(articles.get(articles.size() - 1), "title"), "attr1", String.valueOf(articles.size()),
									"attr2", s(articles.get(articles.size() - 1), "timestamp")),
							"know", questions.isEmpty() ? null : o("title", s(questions.get(0), "title"), "attr1", s(questions.get(0), "content"),
									"attr2", String.valueOf(questions.stream().filter(q -> a(q, "answers").size() == 0).count())),
							"forum", posts.isEmpty() ? null : o("title", s(posts.get(0), "title"), "attr1", s(plate, "name"),
									"attr2", String.valueOf(posts.size()), "attr3", String.valueOf(filter("users", u -> strings(u, "plates").contains(s(game, "forumId"))).size()))),
					"otherGames", others, "recommendGames", others));
		});
		on("gamearticlelist", r -> {
			JsonObject game = find("games", "productId", r.p("productId"));
			return ok(o("articleList", page(filter("articles", x -> s(x, "productId").equals(r.p("productId"))), r.i("PageIndex", 1), 20, 1)
					.stream().map(this::articleView).collect(toArray()), "pageTotal", 1,
					"appDetail", game == null ? null : gameView(game, r), "footAd", list("recommends").get(0)));
		});
		on("bbsarticledetail", r -> {
			JsonObject article = find("articles", "id", r.p("ArticleId"));
			return article == null ? err("-1", "文章不存在") : ok(o("title", s(article, "title"), "comCount", a(article, "comments").size(),
					"url", "http://card.example/web/article.html?id=" + s(article, "id")));
		});
		on("bbsarticlecomment", r -> {
			JsonObject article = find("articles", "id", r.p("ActID"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (article == null || r.p("Content").isEmpty()) {
				return err("-1", "评论内容不能为空");
			}
			a(article, "comments").add(o("userId", r.meId(), "content", r.p("Content"), "date", now()));
			return ok("评论成功", null);
		});
		on("bbscommentlist", r -> {
			JsonObject article = find("articles", "id", r.p("ArticleId"));
			JsonArray comments = new JsonArray();
			for (JsonElement e : article == null ? new JsonArray() : a(article, "comments")) {
				JsonObject c = e.getAsJsonObject();
				JsonObject by = userById(s(c, "userId"));
				comments.add(o("content", s(c, "content"), "udateValue", s(c, "date"), "user", o("userName", s(by, "userName"), "profileImageUrl", s(by, "profileURL"))));
			}
			return ok(o("pageTotal", 1, "commentList", comments));
		});
		on("gamerankmenu", r -> ok(o("rankMenuList", arr("rankMenus"))));
		on("gamerank", r -> {
			JsonObject menu = find("rankMenus", "menuKey", r.p("rankKey"));
			List<JsonObject> games = list("games");
			games.sort(Comparator.comparingLong((JsonObject g) -> "new".equals(r.p("rankKey")) ? n(g, "productId") : n(g, "downNum")).reversed());
			return ok(o("pageTotal", 1, "rankTitle", menu == null ? "" : s(menu, "menuTitle"),
					"gameRank", games.stream().map(g -> gameView(g, r)).collect(toArray())));
		});
		on("taggamelist", r -> {
			JsonArray games = games(r, g -> r.p("type").isEmpty() || strings(g, "tags").contains(r.p("type")));
			return ok(o("pageTotal", 1, "gameList", games));
		});
		on("bbsessence", r -> {
			JsonArray items = posts(p -> n(p, "top") > 0).stream().map(p -> o("bssenceId", s(p, "tid"), "title", s(p, "title"),
					"img", strings(p, "images").isEmpty() ? s(plate(s(p, "fid")), "imageUrl") : strings(p, "images").get(0), "type", 1)).collect(toArray());
			return ok(o("groupEssenceList", array(o("grouptime", today(), "essenceList", items))));
		});
		on("glessenceindex", r -> {
			JsonArray tags = new JsonArray();
			list("games").stream().flatMap(g -> strings(g, "tags").stream()).distinct().forEach(t -> tags.add(o("tagName", t, "type", t)));
			return ok(o("articleList", list("articles").stream().map(this::articleView).collect(toArray()), "pageTotal", 1,
					"adList", arr("recommends"), "gameTagList", tags));
		});
		// events (activities) and welfare
		on("bbsappwelfareindex", r -> {
			// the week's events a page (pageNum from 0) at a time: the welfare page reads them as "weekList", the
			// activity pages as "weekPlay", the activity centre the number of pages as "packCount"
			List<JsonObject> all = list("events");
			int size = Math.max(1, r.i("pageSize", 20));
			int pages = (all.size() + size - 1) / size;
			JsonArray events = page(all, r.i("pageNum", 0), size, 0).stream().map(this::eventView).collect(toArray());
			all.sort(Comparator.comparingInt((JsonObject e) -> a(e, "zan").size()).reversed());
			return ok(o("welfareSlide", arr("recommends"), "weekList", events, "weekPlay", events, "packCount", pages,
					"everyonePlay", all.stream().limit(3).map(this::eventView).collect(toArray()),
					"adverList", list("events").stream().map(e -> o("actionId", s(e, "actionId"), "adName", s(e, "actionName"),
							"pictureUrl", s(e, "imgB"))).collect(toArray()), "pageTotal", pages, "pageCount", pages));
		});
		on("bbsappactioncenter", r -> {
			Map<String, JsonArray> byDay = new HashMap<>();
			List<String> days = new ArrayList<>();
			for (JsonObject e : list("events")) {
				String day = s(e, "startTime").split(" ")[0];
				if (!byDay.containsKey(day)) {
					days.add(day);
					byDay.put(day, new JsonArray());
				}
				byDay.get(day).add(eventView(e));
			}
			return ok(o("actionGroup", days.stream().map(d -> o("time", d, "groupaction", byDay.get(d))).collect(toArray()), "pageNum", 0, "pageTotal", 1));
		});
		on("bbsappactiondetail", r -> {
			JsonObject event = find("events", "actionId", r.p("actionid"));
			if (event == null) {
				return err("-1", "活动不存在");
			}
			JsonObject view = eventView(event);
			JsonObject game = find("games", "productId", s(event, "productId"));
			view.addProperty("productName", s(game, "productName"));
			view.addProperty("productDesc", s(game, "digest"));
			view.addProperty("productIcon", s(game, "icon"));
			view.addProperty("androidDownloadUrl", s(game, "downUrl"));
			view.addProperty("isZan", r.me != null && strings(event, "zan").contains(r.meId()));
			view.addProperty("actionUrl", "http://card.example/web/event.html?id=" + s(event, "actionId"));
			view.add("midAd", list("recommends").get(0));
			view.add("UserPrizeList", a(event, "prizes"));
			view.add("actionRewardList", a(event, "rewards"));
			return ok(view);
		});
		on("bbsgetactivityuserprize", r -> {
			JsonObject event = find("events", "actionId", r.p("activityid"));
			return ok(o("UserPrizeList", event == null ? new JsonArray() : page(a(event, "prizes").asList(), 1, r.i("pagesize", 20), 1)
					.stream().collect(toArray())));
		});
		on("bbsappactionzan", r -> {
			JsonObject event = find("events", "actionId", r.p("actionid"));
			if (r.me == null || event == null) {
				return ok(new JsonPrimitive(0));
			}
			if (strings(event, "zan").contains(r.meId())) {
				return ok(new JsonPrimitive(-1));
			}
			a(event, "zan").add(r.meId());
			return ok(new JsonPrimitive(a(event, "zan").size()));
		});
		on("bbsappactionzanlist", r -> {
			JsonObject event = find("events", "actionId", r.p("actionid"));
			JsonArray fans = event == null ? new JsonArray() : strings(event, "zan").stream().map(this::userById)
					.filter(u -> u != null).map(this::userView).collect(toArray());
			return ok(o("userlist", fans, "usernum", fans.size()));
		});
		on("bbsstartpageadvert", r -> ok(db.get("startAd")));
		// tools
		on("bbstoolmenus", r -> ok(arr("tools")));
		on("bbsatlaslist", r -> {
			List<JsonObject> found = filter("atlas", x -> (r.p("lev").isEmpty() || s(x, "lev").equals(r.p("lev")))
					&& s(x, "name").contains(r.p("name")));
			return ok(o("pageCount", found.size(), "typeList", arr("atlasLevels"), "guideList", found.stream()
					.map(x -> o("id", s(x, "id"), "name", s(x, "name"), "imgUrl", s(x, "imgUrl"))).collect(toArray())));
		});
		on("bbsatlasthreedetail", r -> {
			JsonObject item = find("atlas", "id", r.p("Id"));
			return item == null ? err("-1", "图鉴不存在") : ok(new JsonPrimitive(s(item, "html")));
		});
		on("bbsquestionanswer", r -> ok(filter("toolAnswers", x -> s(x, "question").contains(r.p("keyword"))
				|| s(x, "answer").contains(r.p("keyword"))).stream().collect(toArray())));
		// an app task's reward: its beans, once a user ("app:" + TaskID in the user's done list)
		on("bbsintegralwall", r -> ok(o("AppList", list("apps").stream().map(x -> {
			JsonObject app = x.deepCopy();
			app.addProperty("IsGetBeans", r.me != null && strings(r.me, "done").contains("app:" + s(x, "TaskID")));
			return app;
		}).collect(toArray()))));
		on("integralmark", r -> ok("调用成功", null));
		on("isgetgeans", r -> {
			JsonObject app = find("apps", "TaskID", r.p("task"));
			if (r.me == null) {
				return notSignedIn();
			}
			if (app == null || strings(r.me, "done").contains("app:" + r.p("task"))) {
				return err("-1", app == null ? "任务不存在" : "已经领取过奖励");
			}
			a(r.me, "done").add("app:" + r.p("task"));
			r.me.addProperty("gao7Beans", n(r.me, "gao7Beans") + n(app, "GaoBeans"));
			return ok("调用成功", null);
		});
		on("yxbsearch", r -> {
			String key = r.p("SearchName");
			JsonArray gifts = filter("gifts", g -> s(g, "title").contains(key)).stream().map(g -> giftView(g, r)).collect(toArray());
			JsonArray articles = filter("articles", x -> s(x, "title").contains(key)).stream().map(this::articleView).collect(toArray());
			boolean giftSearch = "10".equals(r.p("DataType"));
			return ok(o("recommendGift", gifts, "giftpageCount", gifts.size(), "packCount", gifts.size(), "articleList", articles,
					"recordCount", giftSearch ? gifts.size() : articles.size()));
		});
	}

	// ------------------------------------------------------------ user centre ("uc/<action>")

	private void userCentreRoutes() {
		on("uc/login", r -> {
			JsonObject user = find("users", "login", r.p("username"));
			if (user == null || !md5(s(user, "password")).equalsIgnoreCase(r.p("Password"))) {
				return err("-1", "用户名或密码错误");
			}
			return ok("登录成功", loginView(user));
		});
		on("uc/checkuser", r -> r.p("username").isEmpty() ? err("-1", "请填写用户名")
				: taken(r.p("username")) ? err("-1", "该用户名已被使用") : ok("用户名可用", null));
		on("uc/checkemail", r -> !r.p("email").contains("@") ? err("-1", "邮箱格式不正确")
				: find("users", "email", r.p("email")) != null ? err("-1", "该邮箱已被使用") : ok("邮箱可用", null));
		on("uc/register", r -> {
			String name = r.p("UserName");
			if (name.isEmpty() || r.p("Password").isEmpty() || r.p("Email").isEmpty() || r.p("ImgCode").isEmpty()) {
				return err("-1", "请填写完整的注册信息");
			}
			if (taken(name) || find("users", "email", r.p("Email")) != null) {
				return err("-1", "用户名或邮箱已被使用");
			}
			String id = String.valueOf(nextId("users", "userId"));
			// The app sends the MD5 of the password; it is kept as given and compared as is.
			arr("users").add(o("userId", id, "login", name, "password", "md5:" + r.p("Password"), "email", r.p("Email"),
					"userName", name, "profileURL", "http://img.example/avatar/" + id + ".png", "level", 1, "gao7Beans", 0));
			return ok("注册成功，请登录", null);
		});
		on("uc/edithead", r -> {
			JsonObject user = userById(r.p("BbsId"));
			if (user == null || r.p("Avatar").isEmpty()) {
				return err("-1", "上传失败");
			}
			user.addProperty("profileURL", "http://img.example/avatar/" + s(user, "userId") + "-" + System.currentTimeMillis() + ".png");
			return ok("上传成功", null);
		});
	}

	// ------------------------------------------------------------ WeChat sign-in (HTTPS, through BackendServer.tunnel)

	private void wechatSignInRoutes() {
		// WeChat's token for a sign-in code: the account (openid) is the one that the code names
		on("access_token", r -> r.p("code").isEmpty() ? o("errcode", 40029, "errmsg", "invalid code")
				: o("access_token", "token-" + r.p("code"), "expires_in", 7200, "refresh_token", "refresh-" + r.p("code"),
						"openid", "openid-" + r.p("code")));
		// the user of the WeChat account, made on its first sign-in
		on("uc/ssologin", r -> {
			if (r.p("usercode").isEmpty() || r.p("accesstoken").isEmpty()) {
				return err("-1", "微信授权失败");
			}
			String login = "wechat:" + r.p("usercode");
			if (find("users", "login", login) == null) {
				String id = String.valueOf(nextId("users", "userId"));
				arr("users").add(o("userId", id, "login", login, "userName", "微信用户" + id,
						"profileURL", "http://img.example/avatar/" + id + ".png", "level", 1, "gao7Beans", 0));
			}
			return ok("登录成功", loginView(find("users", "login", login)));
		});
	}

	// ------------------------------------------------------------ game master SDK ("gm" + path; times in epoch seconds)

	private void gameMasterRoutes() {
		// an app that is no game of the seed gets an empty object, which the SDK drops
		on("gm/app/info", r -> {
			JsonObject game = find("games", "pkn", r.p("packageName"));
			String id = s(game, "productId");
			return game == null ? new JsonObject() : o("pid", id, "packageName", s(game, "pkn"), "appName", s(game, "productName"),
					"giftDayCount", filter("gifts", g -> s(g, "gameId").equals(id) && s(g, "startTime").startsWith(today())).size(),
					"noticeDayCount", filter("notices", x -> s(x, "productId").equals(id) && s(x, "date").startsWith(today())).size(),
					"strategyDayCount", filter("articles", x -> s(x, "productId").equals(id) && s(x, "timestamp").startsWith(today())).size());
		});
		on("gm/gift/list", r -> o("giftUrl", "http://gamemaster.example/gift/more?pid=" + r.p("pid"), "list",
				filter("gifts", g -> s(g, "gameId").equals(r.p("pid"))).stream().map(g -> {
					int left = n(giftView(g, r), "giftCount");
					return o("giftId", n(g, "packId"), "packName", s(g, "title"), "content", s(g, "description"), "startTime",
							epoch(s(g, "startTime")), "endTime", epoch(s(g, "endTime")), "remain", left, "handOut", a(g, "codes").size() - left);
				}).collect(toArray())));
		on("gm/notice/list", r -> {
			List<JsonObject> notices = filter("notices", x -> s(x, "productId").equals(r.p("pid")));
			notices.sort(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed());
			return page(notices, r.i("page", 1), r.i("pageSize", 20), 1).stream().map(x -> o("noticeId", n(x, "id"), "title", s(x, "title"),
					"pic", s(x, "pic"), "time", epoch(s(x, "date")))).collect(toArray());
		});
		// a game's strategies are its guides (articles); its tags are those its guides carry
		on("gm/strategy/tags", r -> filter("strategyTags", t -> list("articles").stream()
				.anyMatch(x -> s(x, "productId").equals(r.p("pid")) && s(x, "tagId").equals(s(t, "tagId")))).stream().collect(toArray()));
		on("gm/strategy/list", r -> {
			List<JsonObject> guides = filter("articles", x -> s(x, "productId").equals(r.p("pid"))
					&& (r.i("tagId", 0) == 0 || s(x, "tagId").equals(r.p("tagId"))));
			guides.sort(Comparator.comparing((JsonObject x) -> s(x, "timestamp")).reversed());
			return page(guides, r.i("page", 1), r.i("pageSize", 20), 1).stream().map(x -> o("strategyId", n(x, "id"), "title", s(x, "title"),
					"pic", s(x, "thumb"), "time", epoch(s(x, "timestamp")), "url", "http://card.example/web/article.html?id=" + s(x, "id")))
					.collect(toArray());
		});
		// usage events, a JSON array of {qt, time, pid}; data that is no such array is a server error
		on("gm/statistics/send", r -> {
			JsonArray events = GSON.fromJson(r.p("data"), JsonArray.class);
			for (JsonElement e : events) {
				JsonObject event = e.getAsJsonObject();
				a(db, "statistics").add(o("qt", event.get("qt").getAsInt(), "time", event.get("time").getAsLong(), "pid", n(event, "pid")));
			}
			return o("count", events.size());
		});
	}

	/** Games of the installed packages (bus API request 1004: a JSON list of packagename/softname). */
	JsonObject installedGames(String packagesJson) {
		JsonArray found = new JsonArray();
		for (JsonElement e : GSON.fromJson(packagesJson, JsonArray.class)) {
			JsonObject game = find("games", "pkn", s(e.getAsJsonObject(), "packagename"));
			if (game != null) {
				found.add(o("bid", s(game, "productId"), "pid", s(game, "productId"), "pkn", s(game, "pkn"), "issubscribe", "1"));
			}
		}
		return o("success", true, "data", found);
	}

	/** The HTML of a page that the app opens in a web view: a thread, a guide, an event, the feedback form, or a plain page. */
	String page(Req r) {
		String name = r.path.substring(r.path.lastIndexOf('/') + 1);
		String title = r.host + r.path;
		StringBuilder body = new StringBuilder();
		JsonObject post = find("posts", "tid", r.p("id"));
		JsonObject article = find("articles", "id", r.p("id"));
		JsonObject event = find("events", "actionId", r.p("id"));
		if (name.equals("postDetails.php") && post != null) {
			title = s(post, "title");
			body.append("<p>").append(esc(s(userById(s(post, "authorId")), "userName"))).append(" ").append(s(post, "dateline"))
					.append("</p><div>").append(esc(s(post, "content"))).append("</div>");
			for (String image : strings(post, "images")) {
				body.append("<img src=\"").append(esc(image)).append("\">");
			}
			for (JsonObject x : filter("replies", x -> s(x, "tid").equals(s(post, "tid")))) {
				body.append("<hr><p>").append(esc(s(userById(s(x, "authorId")), "userName"))).append(": ").append(esc(s(x, "msg"))).append("</p>");
				for (String image : strings(x, "images")) {
					body.append("<img src=\"").append(esc(image)).append("\">");
				}
			}
		} else if (name.equals("article.html") && article != null) {
			title = s(article, "title");
			body.append(s(article, "content"));
		} else if (name.equals("event.html") && event != null) {
			title = s(event, "actionName");
			body.append("<p>").append(esc(s(event, "introduce"))).append("</p><p>").append(esc(s(event, "actionRule"))).append("</p>");
		} else if (r.host.startsWith("gamemaster.") && name.equals("more")) {
			// the game master's gift page: the game's gifts (pid), or all gifts
			title = "礼包";
			for (JsonObject g : filter("gifts", g -> r.p("pid").isEmpty() || s(g, "gameId").equals(r.p("pid")))) {
				body.append("<p><b>").append(esc(s(g, "title"))).append("</b> ").append(esc(s(g, "description"))).append(" 剩余 ")
						.append(n(giftView(g, r), "giftCount")).append("</p>");
			}
		} else if (name.equals("FeedBackNew.aspx")) {
			title = "意见反馈";
			if (!r.p("content").isEmpty()) {
				a(db, "feedback").add(o("userId", r.meId(), "content", r.p("content"), "contact", r.p("contact"), "date", now()));
				body.append("<p>感谢你的反馈！</p>");
			}
			body.append("<form method=\"post\"><textarea name=\"content\"></textarea><input name=\"contact\">")
					.append("<button type=\"submit\">提交</button></form><p>已收到反馈 ").append(a(db, "feedback").size()).append(" 条</p>");
		} else {
			body.append("<p>").append(esc(title)).append("</p>");
		}
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h3>" + esc(title)
				+ "</h3>" + body + "</body></html>";
	}

	private static String esc(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	// ------------------------------------------------------------ writes shared by routes

	private JsonObject addFriend(Req r) {
		JsonObject friend = userById(r.p("frienduid"));
		if (r.me == null) {
			return notSignedIn();
		}
		if (friend == null || friend == r.me) {
			return err("-1", "用户不存在");
		}
		if (strings(r.me, "friends").contains(s(friend, "userId"))) {
			return err("-1", "你们已经是好友了");
		}
		a(r.me, "friends").add(s(friend, "userId"));
		setIn(a(friend, "friends"), r.meId(), true);
		notify(s(friend, "userId"), r.meId(), 2, 2, s(r.me, "userName") + " 加你为好友", 0);
		return ok("添加好友成功", null);
	}

	/** Keeps the image1..imageN file parts of an upload (BbsBaseFragment.upload); gives the URLs they are served back at. */
	private JsonArray keepImages(Req r) {
		JsonArray urls = new JsonArray();
		for (int i = 1; r.params.containsKey("image" + i); i++) {
			String path = "/upload/" + (uploads.size() + 1) + ".png";
			uploads.put(path, r.params.get("image" + i).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1));
			urls.add("http://img.example" + path);
		}
		return urls;
	}

	private JsonObject toggle(Req r, String listKey, String value, boolean add, String addedText, String removedText) {
		if (r.me == null) {
			return notSignedIn();
		}
		if (value.isEmpty()) {
			return err("-1", "参数不完整");
		}
		setIn(a(r.me, listKey), value, add);
		return ok(add ? addedText : removedText, null);
	}

	private JsonObject signIn(Req r, String what) {
		if (r.me == null) {
			return notSignedIn();
		}
		String mark = today() + ":" + what;
		if (strings(r.me, "signs").contains(mark)) {
			return err("-1", "今日已签到,请不要重复签到");
		}
		a(r.me, "signs").add(mark);
		r.me.addProperty("gao7Beans", n(r.me, "gao7Beans") + 5);
		return ok("签到成功，获得5搞豆", null);
	}

	/** A message to the user; a notice about a post keeps that post's id (pid, 0 for none). */
	private void notify(String toUid, String fromUid, int messageType, int msgType, String content, int pid) {
		arr("messages").add(o("id", String.valueOf(nextId("messages", "id")), "toUid", toUid, "fromUid", fromUid,
				"messageType", messageType, "msgType", msgType, "content", content, "date", now(), "isnew", 1, "pid", pid));
	}

	/** The user's claimed gifts (the list's getWay 0: their codes shown) or reservations. */
	private JsonObject myGifts(Req r, boolean reserved) {
		if (r.me == null) {
			return notSignedIn();
		}
		JsonArray packs = new JsonArray();
		for (JsonObject gift : list("gifts")) {
			JsonObject c = claim(gift, r.meId());
			if (c != null && s(c, "code").isEmpty() == reserved) {
				packs.add(o("productId", s(gift, "gameId"), "reserveId", n(gift, "packId"), "packId", n(gift, "packId"),
						"packName", s(gift, "title"), "packCode", s(c, "code"), "imgM", s(gift, "imageUrl"), "getTime", s(c, "time"),
						"submitTime", s(gift, "startTime"), "endTime", s(gift, "endTime"), "getType", n(c, "way")));
			}
		}
		return ok(o("isView", true, "groupreservepack", packs.size() == 0 ? new JsonArray()
				: array(o("getTime", today(), "getWay", reserved ? 2 : 0, "myReservePack", packs))));
	}

	// ------------------------------------------------------------ views: seed records in the shapes the entities read

	JsonObject userView(JsonObject u) {
		JsonObject v = u.deepCopy();
		for (String key : PRIVATE) {
			v.remove(key);
		}
		String id = s(u, "userId");
		List<JsonObject> posts = filter("posts", p -> s(p, "authorId").equals(id));
		v.addProperty("friends", strings(u, "friends").size());
		v.addProperty("subscribeNums", strings(u, "subscriptions").size());
		v.addProperty("packNums", filter("gifts", g -> claim(g, id) != null).size());
		v.addProperty("myThemeCount", posts.size());
		v.addProperty("reviewCount", filter("replies", x -> s(x, "authorId").equals(id)).size());
		int unread = filter("messages", m -> s(m, "toUid").equals(id) && n(m, "isnew") == 1).size();
		v.addProperty("unReadMsgCount", unread);
		v.addProperty("perMsgCount", unread);
		v.addProperty("isCheckin", strings(u, "signs").contains(today() + ":app") ? 1 : 0);
		v.addProperty("checkinText", strings(u, "signs").contains(today() + ":app") ? "已签到" : "签到");
		v.addProperty("missonNums", list("tasks").size() - strings(u, "done").stream().filter(x -> x.startsWith(today())).count());
		if (!posts.isEmpty()) {
			v.addProperty("userLastPostTitle", s(posts.get(posts.size() - 1), "title"));
			v.addProperty("userLastPostDateline", s(posts.get(posts.size() - 1), "dateline"));
		}
		return v;
	}

	/** CurrentUser / LoginDataEntity of a user. */
	private JsonObject loginView(JsonObject u) {
		String id = s(u, "userId");
		return o("UserID", id, "NickName", s(u, "userName"), "ProfileImageUrl", s(u, "profileURL"), "PhotoUrl", s(u, "profileURL"),
				"UserIDSignature", md5("uid" + id), "UserName", s(u, "login"), "BbsID", id, "BbsIDSignature", md5("bbs" + id),
				"Extcredits5", String.valueOf(n(u, "gao7Beans")), "Stars", n(u, "stars"), "EmailValiStatus", "1",
				"EmailValiStatusSignature", md5("mail" + id), "Experience", n(u, "experienceHave"), "LevelUpExperience", n(u, "experienceRequest"));
	}

	private JsonObject postView(JsonObject p, Req r) {
		String tid = s(p, "tid");
		JsonObject author = userById(s(p, "authorId"));
		JsonObject plate = plate(s(p, "fid"));
		int replies = filter("replies", x -> s(x, "tid").equals(tid)).size();
		List<String> images = strings(p, "images");
		// types: what a tap opens (HomeListItemClickListener): 1 a post, 2 a guide, 3 a gift, 4 an event
		return o("postId", tid, "tid", n(p, "tid"), "title", s(p, "title"), "subject", s(p, "title"), "content", s(p, "content"),
				"source", s(plate, "name"), "types", "1", "date", s(p, "dateline"), "dateline", s(p, "dateline"),
				"postUser", author == null ? null : userView(author), "commentNum", String.valueOf(replies), "replies", replies,
				"praiseNum", a(p, "praise").size(), "isPraise", strings(p, "praise").contains(r.meId()) ? 1 : 0,
				"favtimes", filter("users", u -> strings(u, "collections").contains(tid)).size(), "appSticky", n(p, "top"),
				"topType", n(p, "top"), "postAttribute", 0, "thumbCount", images.size(), "thumbImageUrls", images);
	}

	private JsonObject plateView(JsonObject p, Req r) {
		String fid = s(p, "plateId");
		List<JsonObject> posts = filter("posts", x -> s(x, "fid").equals(fid));
		JsonObject v = p.deepCopy();
		v.remove("types");
		v.addProperty("totalPosts", String.valueOf(posts.size()));
		v.addProperty("todayPosts", String.valueOf(posts.stream().filter(x -> s(x, "dateline").startsWith(today())).count()));
		v.addProperty("isCollection", r.me != null && strings(r.me, "plates").contains(fid) ? 1 : 0);
		boolean signed = r.me != null && strings(r.me, "signs").contains(today() + ":" + fid);
		v.addProperty("isCheckin", signed ? 1 : 0);
		// the plate list's header: isForumAmupper offers the sign-in, isforumCheckin shows it done today
		v.addProperty("isForumAmupper", 1);
		v.addProperty("isforumCheckin", signed ? 1 : 0);
		v.addProperty("checkinText", signed ? "已签到" : "签到");
		v.addProperty("subPlatesNum", String.valueOf(types(p).size()));
		return v;
	}

	private JsonObject gameView(JsonObject g, Req r) {
		String id = s(g, "productId");
		JsonObject plate = plate(s(g, "forumId"));
		int subscribers = n(g, "subscribers") + filter("users", u -> strings(u, "subscriptions").contains(id)).size();
		int subscribed = subscribed(r, g) ? 1 : 0;
		List<JsonObject> posts = filter("posts", x -> s(x, "fid").equals(s(g, "forumId")));
		return o("productId", id, "productsId", id, "productName", s(g, "productName"), "forumTitle", s(g, "productName"),
				"name", s(g, "productName"), "icon", s(g, "icon"), "forumImg", s(g, "icon"), "iconUrl", s(g, "icon"), "productIcon", s(g, "icon"),
				"pkn", s(g, "pkn"), "packageName", s(g, "pkn"), "packName", s(g, "pkn"), "forumId", s(g, "forumId"),
				"downNum", s(g, "downNum"), "size", s(g, "size"), "productSize", s(g, "size"), "digest", s(g, "digest"), "desc", s(g, "digest"),
				"developName", s(g, "developName"), "downUrl", s(g, "downUrl"), "downloadUrl", s(g, "downUrl"), "isDown", "1",
				"subscribeCount", subscribers, "subscriptionNum", String.valueOf(subscribers), "isSubscription", subscribed,
				"isInterest", r.me != null && strings(r.me, "interests").contains(id) ? "1" : "0", "subscriptionId", id,
				"totalPosts", String.valueOf(posts.size()), "todayPosts", plate == null ? "0" : String.valueOf(posts.stream()
						.filter(x -> s(x, "dateline").startsWith(today())).count()),
				"tagList", strings(g, "tags").stream().map(t -> o("tagName", t)).collect(toArray()), "gamePictures", a(g, "pictures"));
	}

	private JsonObject giftView(JsonObject g, Req r) {
		int left = codesLeft(g);
		String now = now();
		// the app's timeStatus: 1 claim, -1 not started (reserve), -2 all claimed (tao), -3 ended
		int status = now.compareTo(s(g, "startTime")) < 0 ? -1 : now.compareTo(s(g, "endTime")) > 0 ? -3 : left <= 0 ? -2 : 1;
		JsonObject game = find("games", "productId", s(g, "gameId"));
		JsonObject v = g.deepCopy();
		v.remove("codes");
		v.remove("claims");
		v.addProperty("packid", n(g, "packId"));
		v.addProperty("productId", n(g, "gameId"));
		v.addProperty("giftCount", left);
		v.addProperty("remainPercentage", remainPercentage(g));
		v.addProperty("surplusTime", String.valueOf(left));
		v.addProperty("timeStatus", status);
		// the lists' "timestatus" (ForumGiftItemAdapter): 1 reservable, -1 reserved, -3 claimable, -2 all taken or ended
		boolean reserved = claim(g, r.meId()) != null;
		v.addProperty("timestatus", status == -1 ? (reserved ? -1 : 1) : status == 1 ? -3 : -2);
		v.addProperty("isTao", a(g, "claims").size() > 0 ? 1 : 0);
		v.addProperty("gameIcon", s(game, "icon"));
		v.addProperty("softDownlod", s(game, "downUrl"));
		JsonObject claim = claim(g, r.meId());
		v.addProperty("giftKey", claim == null ? "" : s(claim, "code"));
		v.add("relateApps", game == null ? null : o("name", s(game, "productName"), "iconUrl", s(game, "icon"), "size", s(game, "size"),
				"developName", s(game, "developName"), "downloadUrl", s(game, "downUrl")));
		// GiftRecommendAdapter's timeStatus: 1 claim now, -1 all taken (or ended), -3 not open yet, -2 claimed by the user
		v.add("recommendPack", filter("gifts", x -> x != g).stream().map(x -> o("packid", n(x, "packId"), "title", s(x, "title"),
				"imageUrl", s(x, "imageUrl"), "packType", a(x, "packType"), "remainPercentage", remainPercentage(x),
				"timeStatus", claim(x, r.meId()) != null && !s(claim(x, r.meId()), "code").isEmpty() ? -2
						: now.compareTo(s(x, "startTime")) < 0 ? -3 : codesLeft(x) <= 0 || now.compareTo(s(x, "endTime")) > 0 ? -1 : 1))
				.collect(toArray()));
		return v;
	}

	private int codesLeft(JsonObject g) {
		return a(g, "codes").size() - (int) a(g, "claims").asList().stream().filter(c -> !s(c.getAsJsonObject(), "code").isEmpty()).count();
	}

	private String remainPercentage(JsonObject g) {
		int total = a(g, "codes").size();
		return String.valueOf(total == 0 ? 0 : codesLeft(g) * 100 / total);
	}

	private JsonObject articleView(JsonObject x) {
		return o("id", s(x, "id"), "title", s(x, "title"), "digest", s(x, "digest"), "thumb", s(x, "thumb"), "source", s(x, "source"),
				"comCount", String.valueOf(a(x, "comments").size()), "timestamp", s(x, "timestamp"));
	}

	private JsonObject eventView(JsonObject e) {
		JsonObject v = e.deepCopy();
		v.remove("zan");
		v.remove("prizes");
		v.remove("rewards");
		String now = now();
		v.addProperty("actionMark", now.compareTo(s(e, "endTime")) > 0 ? -1 : now.compareTo(s(e, "startTime")) < 0 ? -2 : 0);
		v.addProperty("actionId", n(e, "actionId"));
		v.addProperty("activityid", n(e, "actionId"));
		// the forum thread that an event of actionType 1 is joined in
		v.addProperty("bbsActionId", e.has("bbsActionId") ? n(e, "bbsActionId") : n(e, "actionId"));
		v.addProperty("bbsActionTitle", s(e, "actionName"));
		v.addProperty("surplusTime", 0);
		v.addProperty("attendNum", a(e, "zan").size());
		v.addProperty("getRewardList", a(e, "rewards").asList().stream().map(x -> s(x.getAsJsonObject(), "title")).collect(Collectors.joining("、")));
		return v;
	}

	private JsonObject messageView(JsonObject m) {
		JsonObject from = userById(s(m, "fromUid"));
		return o("id", s(m, "id"), "user", from == null ? o("userId", "0", "userName", "系统") : userView(from), "content", s(m, "content"),
				"date", s(m, "date"), "type", from == null ? 2 : 1, "msgType", n(m, "msgType"), "isnew", n(m, "isnew"),
				"newNotify", n(m, "isnew"), "count", 1, "pid", n(m, "pid"));
	}

	private JsonObject debateView(JsonObject x, Req r) {
		String pid = s(x, "pid");
		JsonArray answers = filter("replies", y -> s(y, "sendpid").equals(pid)).stream().map(y -> debateView(y, r)).collect(toArray());
		return o("postId", pid, "content", s(x, "msg"), "date", s(x, "dateline"), "postUser", s(userById(s(x, "authorId")), "userName"),
				"debateType", n(x, "debateType"), "praiseNum", String.valueOf(a(x, "praise").size()), "commentNum", String.valueOf(answers.size()),
				"isPraise", strings(x, "praise").contains(r.meId()) ? 1 : 0, "replys", answers);
	}

	private JsonObject taskView(Req r, JsonObject t) {
		boolean done = taskDone(r, t);
		return o("taskId", n(t, "taskId"), "taskTitle", s(t, "taskTitle"), "finishNum", done ? 1 : 0, "taskPrize", s(t, "taskPrize"),
				"endTime", s(t, "endTime"), "taskHadFinish", done, "taskType", s(t, "typeid"));
	}

	// ------------------------------------------------------------ lookups

	private List<JsonObject> messages(Req r, Predicate<JsonObject> test) {
		return filter("messages", m -> s(m, "toUid").equals(r.meId()) && test.test(m));
	}

	/** Posts, newest first. */
	private List<JsonObject> posts(Predicate<JsonObject> test) {
		List<JsonObject> posts = filter("posts", test);
		posts.sort(Comparator.comparing((JsonObject p) -> s(p, "dateline")).reversed());
		return posts;
	}

	private JsonArray games(Req r, Predicate<JsonObject> test) {
		return filter("games", test).stream().map(g -> gameView(g, r)).collect(toArray());
	}

	/** Subscribe list type 1: the user's subscriptions; any other type: all games. */
	private JsonArray subscribeList(Req r, String type) {
		return games(r, g -> !"1".equals(type) || subscribed(r, g));
	}

	private boolean subscribed(Req r, JsonObject game) {
		return r.me != null && strings(r.me, "subscriptions").contains(s(game, "productId"));
	}

	private boolean taskDone(Req r, JsonObject task) {
		return r.me != null && strings(r.me, "done").contains(today() + ":" + s(task, "typeid"));
	}

	private boolean taken(String name) {
		return find("users", "login", name) != null || find("users", "userName", name) != null;
	}

	/** The user's claim or reservation of the gift. */
	private JsonObject claim(JsonObject gift, String userId) {
		for (JsonElement c : a(gift, "claims")) {
			if (s(c.getAsJsonObject(), "userId").equals(userId)) {
				return c.getAsJsonObject();
			}
		}
		return null;
	}

	private JsonObject plate(String fid) {
		return find("plates", "plateId", fid);
	}

	private JsonArray types(JsonObject plate) {
		JsonArray types = new JsonArray();
		if (plate != null) {
			for (JsonElement t : a(plate, "types")) {
				JsonObject type = t.getAsJsonObject().deepCopy();
				type.addProperty("fid", s(plate, "plateId"));
				types.add(type);
			}
		}
		return types;
	}

	private static List<String> ids(Req r) {
		return List.of(r.p("ids").split(","));
	}

	private JsonArray arr(String kind) {
		return db.getAsJsonArray(kind);
	}

	/** The records of a kind (a copy of the list; the records themselves are live). */
	private List<JsonObject> list(String kind) {
		return arr(kind).asList().stream().map(JsonElement::getAsJsonObject).collect(Collectors.toList());
	}

	private List<JsonObject> filter(String kind, Predicate<JsonObject> test) {
		return list(kind).stream().filter(test).collect(Collectors.toList());
	}

	private JsonObject find(String kind, String key, String value) {
		for (JsonObject record : list(kind)) {
			if (s(record, key).equals(value)) {
				return record;
			}
		}
		return null;
	}

	private int nextId(String kind, String key) {
		return list(kind).stream().mapToInt(x -> n(x, key)).max().orElse(0) + 1;
	}

	private static <T> List<T> page(List<T> items, int index, int size, int first) {
		int from = Math.max(0, index - first) * Math.max(size, 1);
		return from >= items.size() ? new ArrayList<T>() : items.subList(from, Math.min(items.size(), from + size));
	}

	// ------------------------------------------------------------ JSON helpers

	static String s(JsonObject o, String key) {
		JsonElement value = o == null ? null : o.get(key);
		return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
	}

	static int n(JsonObject o, String key) {
		try {
			return Integer.parseInt(s(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** The array under the key, added empty when missing. */
	private static JsonArray a(JsonObject o, String key) {
		if (!(o.get(key) instanceof JsonArray)) {
			o.add(key, new JsonArray());
		}
		return o.getAsJsonArray(key);
	}

	private static List<String> strings(JsonObject o, String key) {
		return o == null ? new ArrayList<String>() : a(o, key).asList().stream().map(JsonElement::getAsString).collect(Collectors.toList());
	}

	private static void setIn(JsonArray values, String value, boolean present) {
		JsonPrimitive element = new JsonPrimitive(value);
		values.remove(element);
		if (present) {
			values.add(element);
		}
	}

	/** An object from key/value pairs; values that are no JSON elements go through Gson. */
	static JsonObject o(Object... keyValues) {
		JsonObject object = new JsonObject();
		for (int k = 0; k < keyValues.length; k += 2) {
			Object value = keyValues[k + 1];
			object.add((String) keyValues[k], value instanceof JsonElement ? (JsonElement) value : GSON.toJsonTree(value));
		}
		return object;
	}

	private static JsonArray array(JsonElement... items) {
		JsonArray array = new JsonArray();
		for (JsonElement item : items) {
			array.add(item);
		}
		return array;
	}

	private static <T extends JsonElement> java.util.stream.Collector<T, JsonArray, JsonArray> toArray() {
		return java.util.stream.Collector.of(JsonArray::new, JsonArray::add, (x, y) -> {
			x.addAll(y);
			return x;
		});
	}

	private static JsonObject ok(JsonElement data) {
		return o("ResultCode", "0", "ResultMessage", "成功", "Data", data);
	}

	private static JsonObject ok(String message, JsonElement data) {
		JsonObject answer = o("ResultCode", "0", "ResultMessage", message);
		if (data != null) {
			answer.add("Data", data);
		}
		return answer;
	}

	private static JsonObject ok() {
		return ok("操作成功", null);
	}

	private static JsonObject err(String code, String message) {
		return o("ResultCode", code, "ResultMessage", message);
	}

	private static JsonObject notSignedIn() {
		return err("-11", "请先登录");
	}

	private void on(String route, Function<Req, JsonElement> handler) {
		routes.put(route, handler);
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	/** Epoch seconds, as text, of a "yyyy-MM-dd HH:mm:ss" time ("0" when it does not parse). */
	private static String epoch(String time) {
		try {
			return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime() / 1000);
		} catch (java.text.ParseException e) {
			return "0";
		}
	}

	private static String today() {
		return now().substring(0, 10);
	}

	/** Upper-case hex MD5, as the app sends passwords; "md5:" marks a password kept as such. */
	private static String md5(String password) {
		return password.startsWith("md5:") ? password.substring(4)
				: com.renrelix.android.fw2.utils.EncryptHelper.encryptByMD5(password);
	}
}

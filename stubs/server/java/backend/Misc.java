// Part of the stand-in backend (see Backend.java and ../../README.md).
package backend;

import static backend.Backend.a;
import static backend.Backend.b;
import static backend.Backend.i;
import static backend.Backend.l;
import static backend.Backend.o;
import static backend.Backend.obj;
import static backend.Backend.refuse;
import static backend.Backend.s;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Http;
import backend.Backend.Req;

/** Messages, feedback, homework groups, leaderboards, NPS, optional keypoints. */
final class Misc {
    private Misc() {
    }

    static void register(Backend b) {
        b.route("GET", "/android/messages", Misc::messages);
        b.route("GET", "/android/messages/stat", r -> {
            int unread = 0;
            for (JsonObject m : visibleMessages(r.state, r.me())) {
                unread += i(m, "status");
            }
            return obj("unreadNum", unread);
        });
        b.route("GET", "/android/messages/{id}/detail", r -> {
            JsonObject acc = r.me();
            JsonObject m = message(r.state, acc, r.intVar(0));
            JsonArray read = a(acc, "readMessages");
            if (!read.contains(new JsonPrimitive(r.intVar(0)))) {
                read.add(r.intVar(0));
            }
            return obj("id", i(m, "id"), "title", s(m, "title"), "timestamp", l(m, "timestamp"), "content", s(m, "content"));
        });
        b.route("POST", "/android/messages/delete", Misc::deleteMessages);
        // feedback
        String kf = "/ape-kf/android/users/{uid}";
        b.route("GET", kf + "/order-infos", r -> orders(r));
        b.route("GET", kf + "/orders", r -> orders(r));
        b.route("POST", kf + "/orders", Misc::createOrder);
        b.route("GET", kf + "/orders/{id}", r -> {
            JsonObject order = order(r);
            if (i(order, "userId") == r.uid()) {
                order.addProperty("hasNew", false);
            }
            return orderView(r.state, order);
        });
        b.route("POST", kf + "/orders/{id}/comments", Misc::commentOrder);
        b.route("POST", "/ape-kf/android/attachments", r -> {
            r.uid();
            byte[] data = r.files.get("attachment");
            refuse(data == null || data.length == 0, 400, "no attachment");
            String id = r.state.token() + ".jpg";
            r.state.uploads.put(id, data);
            return obj("contentUrl", "http://" + r.host + "/android/ape/user-images/" + id);
        });
        // homework groups
        String g = "/gandalf/android";
        b.route("GET", g + "/students/groups", r -> {
            int uid = r.uid();
            JsonArray out = new JsonArray();
            for (JsonElement e : r.state.list("groups")) {
                if (a(e.getAsJsonObject(), "members").contains(new JsonPrimitive(uid))) {
                    out.add(group(r.state, e.getAsJsonObject()));
                }
            }
            return out;
        });
        b.route("GET", g + "/groups/{id}", r -> group(r.state, r.state.get("groups", r.intVar(0))));
        b.route("PUT", g + "/students/groups/{id}", Misc::joinGroup);
        b.route("DELETE", g + "/students/groups/{id}", r -> {
            int uid = r.uid();
            JsonArray members = a(r.state.get("groups", r.intVar(0)), "members");
            refuse(!members.remove(new JsonPrimitive(uid)), 404, "not a member");
            Sync.touch(r.state, uid, "/im/homework");
            return null;
        });
        b.route("GET", g + "/students/{uid}/groups/{gid}/members", Misc::members);
        b.route("GET", g + "/groups/{gid}/name-cards/{uid}", r -> {
            r.uid();
            JsonObject cards = Backend.a2(r.state.get("groups", r.intVar(0)), "nameCards");
            JsonElement c = cards.get(String.valueOf(r.intVar(1)));
            refuse(c == null, 404, "no name card");
            return obj("name", c.getAsString());
        });
        b.route("PUT", g + "/groups/{gid}/name-cards/{uid}", r -> {
            int uid = r.uid(r.intVar(1));
            JsonObject group = r.state.get("groups", r.intVar(0));
            refuse(!a(group, "members").contains(new JsonPrimitive(uid)), 404, "not a member");
            String name = nameFrom(r);
            Backend.a2(group, "nameCards").addProperty(String.valueOf(uid), name);
            return obj("name", name);
        });
        b.route("GET", g + "/students/groups/{gid}/homeworks", Misc::homeworks);
        b.route("GET", g + "/students/groups/{a}/homeworks/{b}/submissions", Misc::submissions);
        b.route("GET", g + "/students/homeworks/new", r -> {
            int uid = r.uid();
            JsonObject out = new JsonObject();
            for (JsonObject group : Backend.objs(r.state.list("groups"))) {
                if (a(group, "members").contains(new JsonPrimitive(uid))) {
                    int n = 0;
                    for (JsonObject hw : homeworksOf(r.state, i(group, "id"), uid)) {
                        n += i(hw, "status") == 0 ? 1 : 0;
                    }
                    out.addProperty(String.valueOf(i(group, "id")), n);
                }
            }
            return out;
        });
        b.route("GET", g + "/students/{uid}/groups/bulletins/latest", r -> {
            int uid = r.uid(r.intVar(0));
            JsonObject seen = Backend.a2(r.me(), "seenBulletins");
            JsonObject out = new JsonObject();
            for (JsonObject bu : Backend.objs(r.state.list("bulletins"))) {
                JsonObject group = r.state.find("groups", i(bu, "groupId"));
                if (group != null && a(group, "members").contains(new JsonPrimitive(uid))) {
                    JsonObject copy = Backend.copy(bu);
                    copy.addProperty("isNew", !seen.has(String.valueOf(i(bu, "id"))));
                    seen.addProperty(String.valueOf(i(bu, "id")), true);
                    out.add(String.valueOf(i(bu, "groupId")), copy);
                }
            }
            return out;
        });
        b.route("POST", g + "/students/homeworks/{id}/exercise", Misc::homeworkExercise);
        b.route("GET", "/gandalf-comment/android/students/{uid}/events", r -> {
            r.uid(r.intVar(0));
            return new JsonArray();
        });
        b.route("GET", "/gandalf-comment/android/students/{uid}/homeworks/{hid}/comments", r -> {
            r.uid(r.intVar(0));
            return new JsonObject();
        });
        // leaderboards
        b.route("GET", "/billboard/android/xiaoba", Misc::schoolRanks);
        b.route("GET", "/billboard/android/talent", Misc::talentRanks);
        b.route("GET", "/billboard/android/shares/talent/info", r -> Practice.share(r, "学霸榜", "看看谁是学霸", "talent"));
        b.route("GET", "/android/xiaoba/likes", r -> {
            int uid = r.uid();
            JsonObject out = new JsonObject();
            for (JsonObject like : Backend.objs(r.state.list("schoolLikes"))) {
                if (l(like, "rankListId") == r.pl("rankListId", 0)) {
                    String k = String.valueOf(i(like, "schoolId"));
                    JsonObject item = o(out, k) != null ? o(out, k) : obj("count", 0, "liked", false);
                    item.addProperty("count", i(item, "count") + 1);
                    item.addProperty("liked", b(item, "liked") || i(like, "userId") == uid);
                    out.add(k, item);
                }
            }
            return out;
        });
        b.route("PUT", "/android/xiaoba/likes/schools/{id}", Misc::likeSchool);
        b.route("POST", "/android/xiaoba/likes/schools/{id}", Misc::likeSchool);
        // NPS survey (planet host)
        b.route("POST", "/nps", r -> {
            int score = r.pi("score", -1);
            refuse(score < 0 || score > 10, 400, "score 0 to 10");
            JsonObject acc = r.user();
            r.state.list("nps").add(obj("userId", acc == null ? 0 : i(acc, "id"), "score", score, "time", System.currentTimeMillis()));
            return null;
        });
        // optional keypoints and sprint courses
        b.route("GET", "/android/{prefix}/users/optional_keypoints", r -> {
            JsonObject c = Practice.course(r, r.var(0));
            JsonElement ids = Backend.a2(r.me(), "optionalKeypoints").get(String.valueOf(i(c, "id")));
            JsonObject tree = r.state.get("keypointTrees", Practice.treeIdOf(r.state, r.me(), i(c, "id")));
            JsonArray all = new JsonArray();
            optional(a(tree, "keypoints"), all);
            return obj("selected", ids == null ? new JsonArray() : ids, "allOptionalKeypoints", all);
        });
        b.route("PUT", "/android/{prefix}/users/optional_keypoints", Misc::setOptionalKeypoints);
        b.route("GET", "/android/{exam}/users/optional_keypoints/counts", r -> {
            // every course whose keypoint tree has optional keypoints, with how many the user selected
            JsonObject out = new JsonObject();
            JsonObject chosen = Backend.a2(r.me(), "optionalKeypoints");
            for (JsonElement e : r.state.list("subjects")) {
                for (JsonObject co : Backend.objs(a(e.getAsJsonObject(), "courses"))) {
                    String id = String.valueOf(i(co, "id"));
                    JsonObject tree = o(r.state.db, "defaultTrees").has(id) ? r.state.get("keypointTrees", Practice.treeIdOf(r.state, r.me(), i(co, "id"))) : null;
                    JsonArray all = new JsonArray();
                    if (tree != null) {
                        optional(a(tree, "keypoints"), all);
                    }
                    if (all.size() > 0) {
                        out.addProperty(id, chosen.has(id) ? chosen.get(id).getAsJsonArray().size() : 0);
                    }
                }
            }
            return out;
        });
    }

    // ---- messages ----

    /** The user's messages, newest first; status 1 unread, 0 read (once its detail was fetched). */
    static List<JsonObject> visibleMessages(State st, JsonObject acc) {
        int uid = i(acc, "id");
        JsonArray deleted = a(acc, "deletedMessages");
        JsonArray read = a(acc, "readMessages");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Backend.objs(st.list("messages"))) {
            if ((i(m, "userId") == 0 || i(m, "userId") == uid) && !deleted.contains(new JsonPrimitive(i(m, "id")))) {
                JsonObject v = obj("id", i(m, "id"), "title", s(m, "title"), "timestamp", l(m, "timestamp"), "url", s(m, "url"),
                        "status", read.contains(new JsonPrimitive(i(m, "id"))) ? 0 : 1);
                out.add(v);
            }
        }
        out.sort((x, y) -> Long.compare(l(y, "timestamp"), l(x, "timestamp")));
        return out;
    }

    static JsonObject message(State st, JsonObject acc, int id) {
        JsonObject m = st.get("messages", id);
        if (i(m, "userId") != 0 && i(m, "userId") != i(acc, "id") || a(acc, "deletedMessages").contains(new JsonPrimitive(id))) {
            throw new Http(404, "no such message");
        }
        return m;
    }

    private static Object messages(Req r) {
        long cursor = r.pl("cursorTime", r.pl("timestamp", Long.MAX_VALUE));
        int limit = r.pi("limit", r.pi("pageSize", 100));
        JsonArray out = new JsonArray();
        for (JsonObject m : visibleMessages(r.state, r.me())) {
            if (l(m, "timestamp") < cursor && out.size() < limit) {
                out.add(m);
            }
        }
        return out;
    }

    private static Object deleteMessages(Req r) {
        JsonObject acc = r.me();
        List<Integer> ids = r.ids("ids");
        if (ids.isEmpty() && r.text().trim().startsWith("[")) {
            r.json().getAsJsonArray().forEach(e -> ids.add(e.getAsInt()));
        }
        boolean all = ids.isEmpty() || "true".equals(r.p("all"));
        JsonArray deleted = a(acc, "deletedMessages");
        for (JsonObject m : visibleMessages(r.state, acc)) {
            if (all || ids.contains(i(m, "id"))) {
                deleted.add(i(m, "id"));
            }
        }
        return obj("deleted", deleted.size());
    }

    // ---- feedback ----

    private static Object orders(Req r) {
        int uid = r.uid(r.intVar(0));
        JsonArray out = new JsonArray();
        for (JsonObject o : Backend.objs(r.state.list("feedbackOrders"))) {
            if (i(o, "userId") == uid) {
                out.add(topic(o));
            }
        }
        return out;
    }

    static JsonObject topic(JsonObject order) {
        return obj("orderId", l(order, "id"), "id", l(order, "id"), "description", s(order, "title"),
                "updatedTime", l(order, "updatedTime"), "hasNew", b(order, "hasNew"));
    }

    private static JsonObject order(Req r) {
        JsonObject acc = r.me();
        JsonObject order = r.state.get("feedbackOrders", r.longVar(1));
        refuse(i(order, "userId") != i(acc, "id") && !b(acc, "kefu"), 404, "not your feedback");
        return order;
    }

    static JsonObject orderView(State st, JsonObject order) {
        JsonObject out = Backend.copy(order);
        JsonArray comments = new JsonArray();
        for (JsonElement e : a(order, "comments")) {
            JsonObject c = Backend.copy(e.getAsJsonObject());
            JsonObject acc = st.find("accounts", i(c, "userId"));
            JsonObject info = acc == null ? null : o(acc, "info");
            c.add("user", obj("kefu", acc != null && b(acc, "kefu"), "nickname", info == null ? null : s(info, "nickname")));
            comments.add(c);
        }
        out.add("comments", comments);
        return out;
    }

    private static Object createOrder(Req r) {
        int uid = r.uid(r.intVar(0));
        JsonObject body = r.jsonObject();
        String title = s(body, "title");
        String details = s(body, "details");
        if ((title == null || title.trim().isEmpty()) && (details == null || details.trim().isEmpty())) {
            throw new Http(400, "empty feedback");
        }
        long now = System.currentTimeMillis();
        JsonObject order = Backend.copy(body);
        order.addProperty("id", r.state.nextId("feedbackOrders"));
        order.addProperty("userId", uid);
        order.addProperty("title", title == null ? details : title);
        order.addProperty("createdTime", now);
        order.addProperty("updatedTime", now);
        order.addProperty("hasNew", false);
        JsonArray comments = new JsonArray();
        for (JsonObject c : Backend.objs(a(body, "comments"))) {
            c.addProperty("id", now + comments.size());
            c.addProperty("userId", uid);
            c.addProperty("createdTime", now);
            comments.add(c);
        }
        order.add("comments", comments);
        r.state.list("feedbackOrders").add(order);
        return topic(order);
    }

    private static Object commentOrder(Req r) {
        JsonObject acc = r.me();
        JsonObject order = order(r);
        JsonObject c = r.jsonObject();
        String content = s(c, "content");
        refuse((content == null || content.trim().isEmpty()) && a(c, "uploads").size() == 0, 400, "empty comment");
        // a thread quiet for 30 days is closed
        refuse(System.currentTimeMillis() - l(order, "updatedTime") > 30 * Accounts.DAY, 410, "feedback closed");
        long now = System.currentTimeMillis();
        c.addProperty("id", now);
        c.addProperty("userId", i(acc, "id"));
        c.addProperty("createdTime", now);
        a(order, "comments").add(c);
        order.addProperty("updatedTime", now);
        if (i(order, "userId") != i(acc, "id")) {
            // a reply from customer service is news for the user
            order.addProperty("hasNew", true);
            Sync.touch(r.state, i(order, "userId"), "/im/kf/reply");
        }
        return orderView(r.state, order);
    }

    // ---- homework groups ----

    static JsonObject group(State st, JsonObject group) {
        JsonObject out = Backend.copy(group);
        out.addProperty("memberCount", a(group, "members").size());
        out.remove("members");
        out.remove("nameCards");
        return out;
    }

    private static String nameFrom(Req r) {
        String name = null;
        if (r.text().trim().startsWith("{")) {
            JsonObject body = r.jsonObject();
            // a join sends the name card as an object: {"nameCard": {"name": ...}}
            body = o(body, "nameCard") != null ? o(body, "nameCard") : body;
            name = s(body, "namecard") != null ? s(body, "namecard") : s(body, "nameCard") != null ? s(body, "nameCard") : s(body, "name");
        }
        if (name == null) {
            name = r.p("namecard", r.p("name"));
        }
        refuse(name == null || name.trim().isEmpty() || name.length() > 16, 400, "bad name");
        for (JsonElement w : r.state.list("forbiddenWords")) {
            refuse(name.contains(w.getAsString()), 403, "forbidden word");
        }
        return name.trim();
    }

    private static Object joinGroup(Req r) {
        JsonObject acc = r.me();
        int uid = i(acc, "id");
        JsonObject group = r.state.get("groups", r.intVar(0));
        refuse(b(acc, "trial"), 403, "guests cannot join");
        refuse(b(group, "deleted") || a(group, "members").size() >= Math.max(i(group, "maxMembers"), 1), 412, "group closed or full");
        JsonArray members = a(group, "members");
        refuse(members.contains(new JsonPrimitive(uid)), 409, "already a member");
        String name = nameFrom(r);
        members.add(uid);
        Backend.a2(group, "nameCards").addProperty(String.valueOf(uid), name);
        Sync.touch(r.state, uid, "/im/homework");
        return group(r.state, group);
    }

    private static Object members(Req r) {
        r.uid(r.intVar(0));
        JsonObject group = r.state.get("groups", r.intVar(1));
        JsonArray members = a(group, "members");
        refuse(!members.contains(new JsonPrimitive(r.intVar(0))), 404, "not a member");
        int page = Math.max(r.pi("toPage", 0), 0);
        int size = Math.max(r.pi("pageSize", 15), 1);
        JsonObject cards = Backend.a2(group, "nameCards");
        JsonArray list = new JsonArray();
        for (int k = page * size; k < Math.min(members.size(), (page + 1) * size); k++) {
            int id = members.get(k).getAsInt();
            JsonObject acc = r.state.find("accounts", id);
            JsonObject info = acc == null ? null : o(acc, "info");
            String card = cards.has(String.valueOf(id)) ? cards.get(String.valueOf(id)).getAsString() : info == null ? null : s(info, "nickname");
            list.add(obj("memberId", id, "avatarId", info == null ? null : s(info, "avatarId"), "nameCard", obj("name", card)));
        }
        return obj("pageInfo", obj("currentPage", page, "pageSize", size, "totalItem", members.size(),
                "totalPage", (members.size() + size - 1) / size), "list", list);
    }

    static List<JsonObject> homeworksOf(State st, int groupId, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject hw : Backend.objs(st.list("homeworks"))) {
            if (i(hw, "groupId") != groupId) {
                continue;
            }
            JsonObject ex = null;
            for (JsonObject x : Practice.exercisesOf(st, uid)) {
                if (i(o(x, "sheet"), "homeworkId") == i(hw, "id")) {
                    ex = x;
                }
            }
            JsonObject v = Backend.copy(hw);
            v.addProperty("questionCount", a(hw, "questionIds").size());
            v.addProperty("sheetId", i(hw, "id"));
            v.addProperty("exerciseId", ex == null ? 0 : l(ex, "id"));
            v.addProperty("status", ex == null ? 0 : Practice.done(ex) ? 2 : 1);
            out.add(v);
        }
        out.sort((x, y) -> Long.compare(l(y, "publishTime"), l(x, "publishTime")));
        return out;
    }

    private static Object homeworks(Req r) {
        int uid = r.uid();
        JsonObject group = r.state.get("groups", r.intVar(0));
        refuse(!a(group, "members").contains(new JsonPrimitive(uid)), 404, "not a member");
        long cursor = r.pl("cursorId", 0);
        int limit = r.pi("limit", 15);
        JsonArray out = new JsonArray();
        for (JsonObject hw : homeworksOf(r.state, i(group, "id"), uid)) {
            if ((cursor == 0 || i(hw, "id") < cursor) && out.size() < limit) {
                out.add(hw);
            }
        }
        return out;
    }

    /** The member's exercise of a homework, created on first use; its id goes out as "courseId-exerciseId". */
    private static Object homeworkExercise(Req r) {
        int uid = r.uid();
        JsonObject hw = r.state.get("homeworks", r.intVar(0));
        if (!a(r.state.get("groups", i(hw, "groupId")), "members").contains(new JsonPrimitive(uid))) {
            throw new Http(404, "not a member");
        }
        JsonObject ex = null;
        for (JsonObject x : Practice.exercisesOf(r.state, uid)) {
            ex = i(o(x, "sheet"), "homeworkId") == i(hw, "id") ? x : ex;
        }
        if (ex == null) {
            List<Integer> qids = new ArrayList<>();
            a(hw, "questionIds").forEach(q -> qids.add(q.getAsInt()));
            ex = Practice.newExercise(r.state, uid, i(hw, "courseId"), obj("type", Practice.SHEET_HOMEWORK,
                    "name", s(hw, "title"), "homeworkId", i(hw, "id")), qids);
        }
        JsonObject out = Backend.copy(ex);
        out.addProperty("id", i(hw, "courseId") + "-" + l(ex, "id"));
        return out;
    }

    /** Submissions of a homework: the exercise created from its sheet by each member. */
    private static Object submissions(Req r) {
        r.uid();
        long exerciseId = r.longVar(0);
        JsonObject ex = Practice.exercise(r, exerciseId);
        int hwId = i(o(ex, "sheet"), "homeworkId");
        JsonArray out = new JsonArray();
        for (JsonObject x : Backend.objs(r.state.list("exercises"))) {
            if (hwId != 0 && i(o(x, "sheet"), "homeworkId") == hwId && Practice.done(x)) {
                JsonObject acc = r.state.find("accounts", i(x, "userId"));
                JsonObject info = acc == null ? null : o(acc, "info");
                out.add(obj("userId", i(x, "userId"), "nickname", info == null ? null : s(info, "nickname"),
                        "correctCount", i(x, "correctCount"), "questionCount", i(o(x, "sheet"), "questionCount"),
                        "submittedTime", l(x, "submittedTime"), "exerciseId", l(x, "id")));
            }
        }
        return out;
    }

    // ---- leaderboards ----

    static int[] answerCounts(State st, int uid) {
        int answered = 0, correct = 0;
        for (Map.Entry<Integer, Integer> e : Practice.lastResults(st, uid).entrySet()) {
            answered++;
            correct += e.getValue() > 0 ? 1 : 0;
        }
        return new int[] {answered, correct};
    }

    /** One board a week per phase. */
    static int rankListId(int phase) {
        return (int) (System.currentTimeMillis() / (7 * Accounts.DAY)) * 10 + phase;
    }

    /** The account's school in the phase (the last of the stored path), or null. */
    static JsonObject schoolOf(JsonObject acc, int phase) {
        JsonObject info = o(acc, "info");
        JsonObject pi = info == null ? null : o(info, Accounts.phaseKey(phase));
        JsonArray path = pi == null ? null : a(pi, "school");
        return path == null || path.size() == 0 ? null : path.get(path.size() - 1).getAsJsonObject();
    }

    /** Schools ranked by the right answers of their students; rankIndex is the user's school's (-1: none). */
    private static Object schoolRanks(Req r) {
        int phase = r.pi("phaseId", 2);
        JsonObject mySchool = schoolOf(r.me(), phase);
        Map<Integer, Integer> per = new LinkedHashMap<>();
        Map<Integer, String> names = new LinkedHashMap<>();
        for (JsonElement e : r.state.list("accounts")) {
            JsonObject school = schoolOf(e.getAsJsonObject(), phase);
            if (school != null) {
                per.merge(i(school, "id"), answerCounts(r.state, i(e.getAsJsonObject(), "id"))[1], Integer::sum);
                names.put(i(school, "id"), s(school, "name"));
            }
        }
        List<Integer> order = new ArrayList<>(per.keySet());
        order.sort((x, y) -> Integer.compare(per.get(y), per.get(x)));
        JsonArray ranks = new JsonArray();
        int mine = -1;
        for (int k = 0; k < order.size(); k++) {
            ranks.add(obj("rankIndex", k, "schoolId", order.get(k), "schoolName", names.get(order.get(k)),
                    "answerCount", per.get(order.get(k))));
            mine = mySchool != null && i(mySchool, "id") == order.get(k) ? k : mine;
        }
        return obj("rankListId", rankListId(phase), "rankIndex", mine, "status", 0, "rankInfo", "按答对题数排名",
                "cacheTime", 10 * 60 * 1000L, "schoolName", mySchool == null ? null : s(mySchool, "name"), "ranks", ranks);
    }

    /** Students of the phase ranked by right answers; rankIndex is the user's (-1: none). */
    private static Object talentRanks(Req r) {
        int phase = r.pi("phaseId", 2);
        int uid = r.uid();
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject acc : Backend.objs(r.state.list("accounts"))) {
            JsonObject info = o(acc, "info");
            if (info != null && i(info, "phaseId") == phase && !b(acc, "kefu")) {
                JsonObject school = schoolOf(acc, phase);
                users.add(obj("userId", i(acc, "id"), "nickname", s(info, "nickname"), "avatarId", s(info, "avatarId"),
                        "schoolName", school == null ? null : s(school, "name"), "answerCount", answerCounts(r.state, i(acc, "id"))[1]));
            }
        }
        users.sort((x, y) -> Integer.compare(i(y, "answerCount"), i(x, "answerCount")));
        JsonArray ranks = new JsonArray();
        int mine = -1;
        for (int k = 0; k < users.size(); k++) {
            users.get(k).addProperty("rankIndex", k);
            ranks.add(users.get(k));
            mine = i(users.get(k), "userId") == uid ? k : mine;
        }
        return obj("rankListId", rankListId(phase), "rankIndex", mine, "status", 0, "rankInfo", "按答对题数排名",
                "cacheTime", 10 * 60 * 1000L, "talentStudents", ranks);
    }

    private static Object likeSchool(Req r) {
        int uid = r.uid();
        int school = r.intVar(0);
        r.state.get("schools", school);
        long list = r.pl("rankListId", 0);
        for (JsonObject like : Backend.objs(r.state.list("schoolLikes"))) {
            if (i(like, "userId") == uid && i(like, "schoolId") == school && l(like, "rankListId") == list) {
                throw new Http(412, "already liked");
            }
        }
        r.state.list("schoolLikes").add(obj("userId", uid, "schoolId", school, "rankListId", list));
        int n = 0;
        for (JsonElement e : r.state.list("schoolLikes")) {
            n += i(e.getAsJsonObject(), "schoolId") == school && l(e.getAsJsonObject(), "rankListId") == list ? 1 : 0;
        }
        return obj("count", n, "liked", true);
    }

    static void optional(JsonArray kps, JsonArray into) {
        for (JsonObject k : Backend.objs(kps)) {
            if (b(k, "optional")) {
                into.add(obj("id", i(k, "id"), "name", s(k, "name"), "optional", true));
            }
            optional(a(k, "children"), into);
        }
    }

    private static Object setOptionalKeypoints(Req r) {
        JsonObject c = Practice.course(r, r.var(0));
        String ids = r.p("ids");
        if (ids == null) {
            Map<String, List<String>> q = new LinkedHashMap<>();
            Backend.parseForm(r.text(), q);
            ids = q.getOrDefault("ids", List.of("")).get(0);
        }
        JsonArray out = new JsonArray();
        for (String s : ids.split(",")) {
            if (!s.trim().isEmpty()) {
                int kp = Integer.parseInt(s.trim());
                if (Practice.questionsUnder(r.state, i(c, "id"), kp).isEmpty() && Practice.subtree(r.state, kp).isEmpty()) {
                    throw new Http(400, "no keypoint " + kp);
                }
                out.add(kp);
            }
        }
        Backend.a2(r.me(), "optionalKeypoints").add(String.valueOf(i(c, "id")), out);
        return null;
    }
}

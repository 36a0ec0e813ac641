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
import java.util.List;

import backend.Backend.Http;
import backend.Backend.Req;

/** Topics and their daily tasks, subscriptions, leaderboards and comments. */
final class Topics {
    private Topics() {
    }

    static final String M = "/ape-mission/android";

    static void register(Backend b) {
        b.route("GET", M + "/users/{uid}/topics", r -> {
            int uid = r.uid(r.intVar(0));
            JsonArray out = new JsonArray();
            for (JsonElement e : Accounts.filterPhase(r.state.list("topics"), r.pi("phaseId", 0))) {
                out.add(topic(r.state, e.getAsJsonObject(), uid));
            }
            return out;
        });
        b.route("GET", M + "/topics/{id}", r -> topic(r.state, r.state.get("topics", r.intVar(0)), r.uid()));
        b.route("GET", M + "/topics/{id}/share", r -> Practice.share(r, s(r.state.get("topics", r.intVar(0)), "title"), "一起来练习", "topic"));
        b.route("GET", M + "/topics/{id}/tasks", r -> {
            int uid = r.uid();
            r.state.get("topics", r.intVar(0));
            List<JsonObject> all = tasks(r.state, List.of(r.intVar(0)), uid);
            return page(all, r.pl("cursorTime", 0), r.pl("cursorId", 0), r.pi("limit", 15), 1);
        });
        b.route("GET", M + "/users/{uid}/tasks", r -> {
            int uid = r.uid(r.intVar(0));
            List<Integer> topics = subscriptions(r.me());
            if (topics.isEmpty()) {
                return Backend.status(204);
            }
            List<JsonObject> all = tasks(r.state, topics, uid);
            int direction = r.pi("direction", 1);
            int limit = r.pi("limit", 15);
            JsonObject seg = page(all, r.pl("cursorTime", 0), r.pl("cursorId", 0), limit == 0 ? Integer.MAX_VALUE : limit, direction);
            return seg.get("items");
        });
        b.route("GET", M + "/tasks/{id}", r -> task(r.state, r.state.get("tasks", r.intVar(0)), r.uid()));
        b.route("GET", M + "/users/{uid}/task", r -> {
            int uid = r.uid(r.intVar(0));
            long exId = r.pl("exerciseId", 0);
            for (JsonElement e : r.state.list("tasks")) {
                JsonObject t = task(r.state, e.getAsJsonObject(), uid);
                if (l(t, "exerciseId") == exId && exId != 0) {
                    return t;
                }
            }
            throw new Http(404, "no task for exercise");
        });
        b.route("PUT", M + "/users/{uid}/subscriptions/{topic}", r -> subscribe(r, true));
        b.route("DELETE", M + "/users/{uid}/subscriptions/{topic}", r -> subscribe(r, false));
        // cursor: the update time to page from (0: the newest page)
        b.route("GET", M + "/users/{uid}/exercises", r -> Practice.history(r, r.pl("cursor", 0) == 0 ? Long.MAX_VALUE : r.pl("cursor", 0)));
        b.route("POST", M + "/users/{uid}/exercises", r -> {
            int uid = r.uid(r.intVar(0));
            JsonObject t = r.state.get("tasks", r.pi("taskId", 0));
            JsonObject ex = taskExercise(r.state, i(t, "id"), uid);
            if (ex == null) {
                List<Integer> qids = new ArrayList<>();
                a(t, "questionIds").forEach(q -> qids.add(q.getAsInt()));
                ex = Practice.newExercise(r.state, uid, i(t, "courseId"),
                        obj("type", Practice.SHEET_TOPIC_TASK, "name", s(t, "title"), "taskId", i(t, "id")), qids);
            }
            JsonObject out = Practice.info(r.state, ex);
            out.add("exercise", ex);
            return out;
        });
        b.route("GET", "/ape-mission-board/android/topics/{id}/leaderboard", Topics::leaderboard);
        String c = "/comment/android/{type}/{id}/comments";
        b.route("GET", c, r -> comments(r, false));
        b.route("POST", c, Topics::postComment);
        b.route("GET", c + "/hot", r -> comments(r, true).get("items"));
        b.route("GET", c + "/recommend", r -> comments(r, true));
        b.route("PUT", c + "/{comment}/like", r -> like(r, true));
        b.route("DELETE", c + "/{comment}/like", r -> like(r, false));
    }

    static List<Integer> subscriptions(JsonObject acc) {
        List<Integer> out = new ArrayList<>();
        a(acc, "subscriptions").forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    static JsonObject topic(State st, JsonObject t, int uid) {
        JsonObject out = Backend.copy(t);
        JsonObject acc = st.get("accounts", uid);
        out.addProperty("subscribed", subscriptions(acc).contains(i(t, "id")));
        return out;
    }

    private static Object subscribe(Req r, boolean on) {
        r.uid(r.intVar(0));
        JsonObject topic = r.state.get("topics", r.intVar(1));
        refuse(on && b(topic, "closed"), 412, "topic closed");
        JsonArray subs = a(r.me(), "subscriptions");
        boolean had = subs.contains(new JsonPrimitive(i(topic, "id")));
        if (on && !had) {
            subs.add(i(topic, "id"));
            topic.addProperty("subscribedCount", i(topic, "subscribedCount") + 1);
        } else if (!on && had) {
            subs.remove(new JsonPrimitive(i(topic, "id")));
            topic.addProperty("subscribedCount", Math.max(0, i(topic, "subscribedCount") - 1));
        }
        Sync.touch(r.state, r.uid(), "/im/mission/task");
        return null;
    }

    static JsonObject taskExercise(State st, int taskId, int uid) {
        for (JsonObject ex : Practice.exercisesOf(st, uid)) {
            if (i(o(ex, "sheet"), "taskId") == taskId) {
                return ex;
            }
        }
        return null;
    }

    /** A task as one user sees it: 0 not started, 1 exercise created, 2 finished. */
    static JsonObject task(State st, JsonObject t, int uid) {
        JsonObject out = Backend.copy(t);
        JsonObject topic = st.get("topics", i(t, "topicId"));
        out.add("topic", topic(st, topic, uid));
        JsonObject ex = taskExercise(st, i(t, "id"), uid);
        int n = a(t, "questionIds").size();
        out.addProperty("questionCount", n);
        out.addProperty("exerciseId", ex == null ? 0 : l(ex, "id"));
        out.addProperty("status", ex == null ? 0 : Practice.done(ex) ? 2 : 1);
        out.addProperty("correctRate", ex == null || !Practice.done(ex) || n == 0 ? 0 : 100.0 * i(ex, "correctCount") / n);
        out.addProperty("subscribed", subscriptions(st.get("accounts", uid)).contains(i(t, "topicId")));
        return out;
    }

    static List<JsonObject> tasks(State st, List<Integer> topics, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("tasks")) {
            if (topics.contains(i(e.getAsJsonObject(), "topicId"))) {
                out.add(task(st, e.getAsJsonObject(), uid));
            }
        }
        out.sort((x, y) -> l(x, "publishedTime") != l(y, "publishedTime") ? Long.compare(l(y, "publishedTime"), l(x, "publishedTime"))
                : Integer.compare(i(y, "id"), i(x, "id")));
        return out;
    }

    /** Items newest first: with direction 1 those older than the cursor (the next page), -1 newer ones. */
    static JsonObject page(List<JsonObject> all, long cursorTime, long cursorId, int limit, int direction) {
        JsonArray items = new JsonArray();
        for (JsonObject t : all) {
            long time = l(t, "publishedTime") != 0 ? l(t, "publishedTime") : l(t, "createdTime");
            boolean after = cursorTime == 0 && cursorId == 0 || (direction > 0
                    ? time < cursorTime || time == cursorTime && l(t, "id") < cursorId
                    : time > cursorTime || time == cursorTime && l(t, "id") > cursorId);
            if (after && items.size() < limit) {
                items.add(t);
            }
        }
        return obj("items", items, "total", all.size());
    }

    private static Object leaderboard(Req r) {
        int uid = r.uid();
        JsonObject topic = r.state.get("topics", r.intVar(0));
        List<JsonObject> stats = new ArrayList<>();
        for (JsonObject acc : Backend.objs(r.state.list("accounts"))) {
            int answered = 0, correct = 0;
            for (JsonObject ex : Practice.exercisesOf(r.state, i(acc, "id"))) {
                JsonObject task = r.state.find("tasks", i(o(ex, "sheet"), "taskId"));
                if (task != null && i(task, "topicId") == i(topic, "id") && Practice.done(ex)) {
                    answered += i(o(ex, "sheet"), "questionCount");
                    correct += i(ex, "correctCount");
                }
            }
            // the user's own status only once ranked: the app shows "not ranked" for a null userStat
            if (answered > 0) {
                stats.add(obj("user", innerUser(r.state, i(acc, "id")), "questionCount", answered, "correctCount", correct,
                        "score", answered == 0 ? 0 : 100 * correct / answered));
            }
        }
        stats.sort((x, y) -> i(x, "score") != i(y, "score") ? Integer.compare(i(y, "score"), i(x, "score"))
                : Integer.compare(i(y, "correctCount"), i(x, "correctCount")));
        JsonArray list = new JsonArray();
        JsonObject mine = null;
        for (int k = 0; k < stats.size(); k++) {
            stats.get(k).addProperty("rank", k + 1);
            if (i(stats.get(k), "questionCount") > 0) {
                list.add(stats.get(k));
            }
            if (i(o(stats.get(k), "user"), "userId") == uid) {
                mine = stats.get(k);
            }
        }
        return obj("topicId", i(topic, "id"), "ranklist", list, "userStat", mine);
    }

    static JsonObject innerUser(State st, int userId) {
        JsonObject acc = st.find("accounts", userId);
        JsonObject info = acc == null ? null : o(acc, "info");
        return obj("userId", userId, "nickname", info == null ? null : s(info, "nickname"),
                "avatarId", info == null ? null : s(info, "avatarId"));
    }

    static JsonObject comment(State st, JsonObject c, int uid) {
        JsonObject out = Backend.copy(c);
        out.add("user", innerUser(st, i(c, "userId")));
        JsonArray likes = a(c, "likes");
        out.addProperty("likeCount", likes.size());
        out.addProperty("like", likes.contains(new JsonPrimitive(uid)));
        out.remove("likes");
        return out;
    }

    private static JsonObject comments(Req r, boolean hot) {
        int uid = r.uid();
        String type = r.var(0);
        int target = r.intVar(1);
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject c : Backend.objs(r.state.list("comments"))) {
            if (type.equals(s(c, "type")) && i(c, "targetId") == target) {
                all.add(comment(r.state, c, uid));
            }
        }
        if (hot) {
            all.sort((x, y) -> Integer.compare(i(y, "likeCount"), i(x, "likeCount")));
        } else {
            all.sort((x, y) -> Integer.compare(i(y, "id"), i(x, "id")));
        }
        long cursor = r.pl("cursorId", 0);
        int limit = r.pi("limit", 15);
        JsonArray items = new JsonArray();
        for (JsonObject c : all) {
            if ((hot || cursor == 0 || i(c, "id") < cursor) && items.size() < (hot ? 3 : limit)) {
                items.add(c);
            }
        }
        return obj("items", items, "total", all.size());
    }

    private static Object postComment(Req r) {
        int uid = r.uid();
        JsonObject acc = r.me();
        refuse(b(acc, "trial"), 412, "guests cannot comment");
        JsonObject body = r.jsonObject();
        String content = s(body, "content");
        refuse(content == null || content.trim().isEmpty() || content.length() > 500, 400, "bad content");
        for (JsonElement w : r.state.list("forbiddenWords")) {
            refuse(content.contains(w.getAsString()), 400, "forbidden word");
        }
        JsonObject c = obj("id", r.state.nextId("comments"), "type", r.var(0), "targetId", r.intVar(1), "userId", uid,
                "content", content.trim(), "createdTime", System.currentTimeMillis(), "likes", new JsonArray());
        r.state.list("comments").add(c);
        return comment(r.state, c, uid);
    }

    private static Object like(Req r, boolean on) {
        int uid = r.uid();
        JsonObject c = r.state.get("comments", r.intVar(2));
        refuse(i(c, "userId") == uid, 412, "own comment");
        JsonArray likes = a(c, "likes");
        boolean had = likes.contains(new JsonPrimitive(uid));
        // 403 is what the app reads as "already liked" / "not liked yet"
        refuse(on == had, 403, on ? "already liked" : "not liked");
        if (on) {
            likes.add(uid);
        } else {
            likes.remove(new JsonPrimitive(uid));
        }
        return null;
    }
}

// Part of the stand-in backend (see Backend.java and ../../README.md).
package backend;

import static backend.Backend.a;
import static backend.Backend.arr;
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

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import backend.Backend.Http;
import backend.Backend.Req;

/** Subjects, keypoint trees, questions and solutions, exercises graded on submit, reports, estimate. */
final class Practice {
    private Practice() {
    }

    /** Sheet types of the exercises the server creates. */
    static final int SHEET_PAPER = 1, SHEET_QUESTIONS = 2, SHEET_KEYPOINT = 3, SHEET_HOMEWORK = 4, SHEET_TOPIC_TASK = 10,
            SHEET_JAM = 11;
    /** Exercise status: doing, submitted with every question answered, submitted with some left. */
    static final int CREATED = 0, SUBMITTED = 1, SUBMITTED_PART = 3;

    static boolean done(JsonObject ex) {
        int st = i(ex, "status");
        return st == SUBMITTED || st == SUBMITTED_PART;
    }

    static void register(Backend b) {
        b.route("GET", "/tarzan/android/subjects", r -> r.state.list("subjects"));
        b.route("GET", "/tarzan/android/course-configs", r -> r.state.list("courseConfigs"));
        b.route("GET", "/android/{prefix}/users/keypoint-tree", Practice::userTree);
        b.route("GET", "/android/{prefix}/keypoint-trees", r -> {
            JsonObject c = course(r, r.var(0));
            int mine = treeIdOf(r.state, r.user(), i(c, "id"));
            JsonArray infos = treeInfos(r.state, c);
            infos.forEach(e -> e.getAsJsonObject().addProperty("selected", i(e.getAsJsonObject(), "id") == mine));
            return infos;
        });
        b.route("POST", "/profile/android/keypoint-trees/courses/{course}", Practice::changeTree);
        b.route("PUT", "/profile/android/keypoint-trees/courses/{course}", Practice::changeTree);
        b.route("GET", "/android/{prefix}/categories", Practice::categories);
        b.route("GET", "/android/{prefix}/keypoints/{kp}/question-ids", r -> {
            JsonObject c = course(r, r.var(0));
            return arr(questionsUnder(r.state, i(c, "id"), r.intVar(1)).stream().map(q -> q.get("id")).toList());
        });
        b.route("GET", "/android/{prefix}/sync", Practice::courseSync);
        b.route("GET", "/tarzan/android/solutions/bundle", Practice::solutions);
        b.route("GET", "/tarzan/android/questions/info", Practice::questionInfos);
        b.route("GET", "/tarzan/android/questions/usermetas", Practice::questionMetas);
        b.route("GET", "/tarzan/android/questions/video-info", Practice::videoInfos);
        b.route("GET", "/ape-exercise/android/user-answers", Practice::userAnswers);
        b.route("POST", "/android/{prefix}/exercises", Practice::createExercise);
        b.route("GET", "/android/{prefix}/exercises/{id}", r -> exercise(r, r.longVar(1)));
        b.route("POST", "/android/{prefix}/exercises/{id}/incr", r -> incr(r, exercise(r, r.longVar(1)), false));
        // submit: the answers sent are the final ones; answers the report (again for a submitted one)
        b.route("POST", "/android/{prefix}/exercises/{id}/submit", r -> {
            JsonObject ex = exercise(r, r.longVar(1));
            if (!done(ex)) {
                incr(r, ex, true);
            }
            return report(r.state, ex);
        });
        b.route("GET", "/android/{prefix}/exercises/{id}/report", r -> report(r.state, exercise(r, r.longVar(1))));
        b.route("GET", "/android/{prefix}/questions/out-of-range", Practice::outOfRange);
        b.route("GET", "/android/{prefix}/users/{uid}/reports/simple", r -> userReport(r, course(r, r.var(0)), r.intVar(1)));
        b.route("GET", "/android/{prefix}/users/{uid}/reports/simple/meta", r -> {
            JsonObject c = course(r, r.var(0));
            JsonObject rep = userReport(r, c, r.intVar(1));
            return obj("scoreRankIndex", i(rep, "scoreRankIndex"), "countRankIndex", i(rep, "countRankIndex"),
                    "totalUserCount", i(rep, "totalUserCount"), "maxForecastScore", rep.get("maxForecastScore"),
                    "avgForecastScore", rep.get("avgForecastScore"), "maxQuestionCount", i(rep, "maxQuestionCount"));
        });
        b.route("GET", "/android/{prefix}/report/share/info", r -> share(r, "练习报告", "我在练习中取得了进步", r.var(0)));
        b.route("GET", "/android/{prefix}/shares/{id}", r -> Images.page("分享", "Shared " + r.var(1)));
        b.route("GET", "/android/shares/{id}", r -> Images.page("分享", "Shared " + r.var(0)));
        b.route("GET", "/ape-user-daily-question-stat/android/users/stat", Practice::statistics);
        b.route("GET", "/ape-user-daily-question-stat/android/shares/info", r -> share(r, "做题统计", "我的做题统计", "stat"));
        b.route("GET", "/ape-floyd/android/exercises/recommend", Practice::recommend);
        b.route("GET", "/ape-tutor-recommend/android/students/{uid}/recommendations/course", r -> {
            r.uid(r.intVar(0));
            return Backend.status(204);
        });
        b.route("GET", "/android/{exam}/lottery-cards", r -> obj("awardCards", a(r.me(), "awardCards"),
                "couponCards", new JsonArray(), "postCardPackages", new JsonArray()));
        // claims the card of a full-score exercise with the token its report carried
        b.route("POST", "/android/{exam}/lottery-cards", r -> {
            String token = r.p("token", "");
            refuse(!token.matches("ex\\d+"), 400, "bad token");
            JsonObject ex = exercise(r, Long.parseLong(token.substring(2)));
            refuse(!done(ex) || i(ex, "correctCount") < i(o(ex, "sheet"), "questionCount"), 400, "no card for this exercise");
            refuse(Backend.b(ex, "cardClaimed"), 409, "already claimed");
            ex.addProperty("cardClaimed", true);
            a(r.me(), "awardCards").add(obj("name", "全对奖励卡：" + s(o(ex, "sheet"), "name")));
            return null;
        });
        b.route("GET", "/android/{exam}/lottery-cards/share", r -> share(r, "抽奖", "抽奖卡片", "lottery"));
        // estimate
        b.route("GET", "/ape-estimate/android/users/{uid}/estimate", Practice::estimate);
        b.route("GET", "/ape-estimate/android/users/{uid}/estimate/share", r -> share(r, "估分", "我的估分", "estimate"));
        b.route("GET", "/ape-estimate/android/users/{uid}/estimate-report", Practice::estimateReport);
        b.route("PUT", "/ape-estimate/android/users/{uid}/estimate-report", r -> {
            r.uid(r.intVar(0));
            JsonObject rep = r.jsonObject();
            r.state.get("papers", i(rep, "paperId"));
            Backend.a2(r.me(), "estimateReports").add(String.valueOf(i(rep, "paperId")), rep);
            return null;
        });
        b.route("GET", "/ape-estimate/android/users/{uid}/estimate-report/share", r -> share(r, "估分报告", "我的估分报告", "estimate-report"));
        // texts and evaluations (answers written as text)
        b.route("POST", "/ape-text/android/texts", r -> {
            JsonObject t = r.jsonObject();
            long id = r.state.nextId("texts");
            t.addProperty("id", id);
            t.addProperty("textId", id);
            t.addProperty("userId", r.uid());
            r.state.list("texts").add(t);
            return obj("textId", id, "evaluationId", 0);
        });
        b.route("PUT", "/ape-text/android/texts/{id}", r -> {
            JsonObject t = r.state.get("texts", r.longVar(0));
            refuse(i(t, "userId") != r.uid(), 404, "not yours");
            for (Map.Entry<String, JsonElement> e : r.jsonObject().entrySet()) {
                if (!e.getKey().equals("id") && !e.getKey().equals("textId")) {
                    t.add(e.getKey(), e.getValue());
                }
            }
            return null;
        });
        b.route("GET", "/ape-text/android/texts", r -> byIds(r.state, "texts", r.ids("textIds")));
        b.route("GET", "/ape-evaluation/android/evaluations", r -> byIds(r.state, "evaluations", r.ids("textIds")));
        // topics, tasks, comments
        Topics.register(b);
        // timed mock exams and the lock-screen quiz
        b.route("GET", "/ape-jam/android/jams/{id}", r -> jam(r, r.intVar(0)));
        b.route("POST", "/ape-jam/android/jams/{id}/exercises", Practice::createJamExercise);
        b.route("POST", "/ape-jam/android/jams/{id}/exercises/{ex}/incr", Practice::jamIncr);
        b.route("PUT", "/ape-jam/android/jams/{id}/exercises/{ex}/incr", Practice::jamIncr);
        b.route("GET", "/ape-jam/android/jams/{id}/reports", Practice::jamReport);
        b.route("GET", "/ape-lockscreen/api/suggest-questions", Practice::lockScreen);
    }

    // ---- subjects, courses, trees ----

    static JsonObject course(Req r, String prefix) {
        for (JsonElement e : r.state.list("subjects")) {
            for (JsonObject co : Backend.objs(a(e.getAsJsonObject(), "courses"))) {
                if (prefix.equals(s(co, "prefix")) || prefix.equals(String.valueOf(i(co, "id")))) {
                    return co;
                }
            }
        }
        throw new Http(404, "no course " + prefix);
    }

    static JsonObject courseById(State st, int id) {
        for (JsonElement e : st.list("subjects")) {
            for (JsonElement c : a(e.getAsJsonObject(), "courses")) {
                if (i(c.getAsJsonObject(), "id") == id) {
                    return c.getAsJsonObject();
                }
            }
        }
        throw new Http(404, "no course " + id);
    }

    static JsonArray treeInfos(State st, JsonObject course) {
        JsonArray out = new JsonArray();
        for (JsonObject t : Backend.objs(st.list("keypointTrees"))) {
            if (i(t, "courseId") == i(course, "id")) {
                out.add(obj("id", i(t, "id"), "name", s(t, "name"), "courseId", i(t, "courseId"),
                        "description", a(t, "keypoints").size() + " 个单元", "gallery", new JsonArray()));
            }
        }
        return out;
    }

    static int treeIdOf(State st, JsonObject acc, int courseId) {
        JsonObject chosen = acc == null ? null : o(acc, "trees");
        if (chosen != null && chosen.has(String.valueOf(courseId))) {
            return chosen.get(String.valueOf(courseId)).getAsInt();
        }
        JsonObject defaults = o(st.db, "defaultTrees");
        if (defaults == null || !defaults.has(String.valueOf(courseId))) {
            throw new Http(404, "no keypoint tree for course " + courseId);
        }
        return defaults.get(String.valueOf(courseId)).getAsInt();
    }

    private static Object userTree(Req r) {
        JsonObject course = course(r, r.var(0));
        int courseId = i(course, "id");
        JsonObject acc = r.me();
        int treeId = r.pi("treeId", treeIdOf(r.state, acc, courseId));
        JsonObject tree = r.state.get("keypointTrees", treeId);
        refuse(i(tree, "courseId") != courseId, 404, "tree of another course");
        Map<Integer, Integer> graded = lastResults(r.state, i(acc, "id"));
        JsonArray kps = new JsonArray();
        for (JsonElement k : a(tree, "keypoints")) {
            kps.add(withStats(r.state, courseId, k.getAsJsonObject(), 0, graded, !"false".equals(r.p("deep"))));
        }
        return obj("id", treeId, "name", s(tree, "name"), "courseId", courseId, "keypoints", kps);
    }

    /** A keypoint with the number of questions under it and how many the user answered and got right. */
    private static JsonObject withStats(State st, int courseId, JsonObject kp, int level, Map<Integer, Integer> graded, boolean deep) {
        JsonObject out = new JsonObject();
        out.addProperty("id", i(kp, "id"));
        out.addProperty("name", s(kp, "name"));
        out.addProperty("level", level);
        if (kp.has("giantOnly")) {
            out.add("giantOnly", kp.get("giantOnly")); // a keypoint with key (comprehensive) questions only
        }
        List<JsonObject> qs = questionsUnder(st, courseId, i(kp, "id"));
        int answered = 0, correct = 0;
        for (JsonObject q : qs) {
            Integer g = graded.get(i(q, "id"));
            if (g != null && g != 0) {
                answered++;
                correct += g > 0 ? 1 : 0;
            }
        }
        out.addProperty("count", qs.size());
        out.addProperty("capacity", level(answered, correct));
        out.addProperty("answerCount", answered);
        out.addProperty("correctCount", correct);
        JsonArray children = new JsonArray();
        if (deep) {
            for (JsonElement c : a(kp, "children")) {
                children.add(withStats(st, courseId, c.getAsJsonObject(), level + 1, graded, true));
            }
        }
        out.add("children", children);
        return out;
    }

    /** A capacity level of 0 to 5 from the right share of the answered questions. */
    static int level(int answered, int correct) {
        return answered == 0 ? 0 : (int) Math.round(5.0 * correct / answered);
    }

    private static Object changeTree(Req r) {
        int courseId = r.intVar(0);
        int treeId = r.pi("treeId", 0);
        JsonObject tree = r.state.get("keypointTrees", treeId);
        refuse(i(tree, "courseId") != courseId, 400, "tree of another course");
        JsonObject acc = r.me();
        JsonObject chosen = o(acc, "trees");
        if (chosen == null) {
            chosen = new JsonObject();
            acc.add("trees", chosen);
        }
        chosen.addProperty(String.valueOf(courseId), treeId);
        Sync.touch(r.state, i(acc, "id"), "/profile/keypoint-trees/courses/" + courseId);
        return null;
    }

    private static Object categories(Req r) {
        JsonObject course = course(r, r.var(0));
        int treeId = treeIdOf(r.state, r.user(), i(course, "id"));
        Map<Integer, Integer> graded = r.user() == null ? Map.of() : lastResults(r.state, i(r.user(), "id"));
        JsonArray out = new JsonArray();
        for (JsonElement k : a(r.state.get("keypointTrees", treeId), "keypoints")) {
            out.add(withStats(r.state, i(course, "id"), k.getAsJsonObject(), 0, graded, !"false".equals(r.p("deep"))));
        }
        return "giant".equals(r.p("filter")) ? withQuestions(out) : out;
    }

    /** The keypoints (and children) that hold questions. */
    private static JsonArray withQuestions(JsonArray kps) {
        JsonArray out = new JsonArray();
        for (JsonObject kp : Backend.objs(kps)) {
            if (i(kp, "count") > 0) {
                kp.add("children", withQuestions(a(kp, "children")));
                out.add(kp);
            }
        }
        return out;
    }

    private static Object courseSync(Req r) {
        JsonObject course = course(r, r.var(0));
        long have = r.pl("dataVersion", 0);
        long version = r.state.db.has("dataVersion") ? r.state.db.get("dataVersion").getAsLong() : 1;
        JsonObject none = obj("discard", false, "diff", new JsonArray());
        if (have >= version) {
            return obj("dataVersion", version, "questionData", none, "keypointData", none, "keypointTreeData", none,
                    "paperListData", none);
        }
        JsonArray qids = new JsonArray();
        for (JsonElement e : r.state.list("questions")) {
            if (i(e.getAsJsonObject(), "courseId") == i(course, "id")) {
                qids.add(i(e.getAsJsonObject(), "id"));
            }
        }
        return obj("dataVersion", version, "questionData", obj("discard", have == 0, "diff", qids),
                "keypointData", none, "keypointTreeData", obj("discard", have == 0,
                        "diff", arr(treeInfos(r.state, course).asList().stream().map(e -> e.getAsJsonObject().get("id")).toList())),
                "paperListData", none);
    }

    // ---- questions and solutions ----

    static Set<Integer> subtree(State st, int keypointId) {
        Set<Integer> ids = new LinkedHashSet<>();
        for (JsonElement t : st.list("keypointTrees")) {
            for (JsonElement k : a(t.getAsJsonObject(), "keypoints")) {
                collect(k.getAsJsonObject(), keypointId, false, ids);
            }
        }
        return ids;
    }

    private static void collect(JsonObject kp, int target, boolean inside, Set<Integer> into) {
        boolean in = inside || i(kp, "id") == target;
        if (in) {
            into.add(i(kp, "id"));
        }
        for (JsonElement c : a(kp, "children")) {
            collect(c.getAsJsonObject(), target, in, into);
        }
    }

    static List<JsonObject> questionsUnder(State st, int courseId, int keypointId) {
        Set<Integer> kps = subtree(st, keypointId);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject q : Backend.objs(st.list("questions"))) {
            if (i(q, "courseId") != courseId && courseId != 0) {
                continue;
            }
            for (JsonElement k : a(q, "keypointIds")) {
                if (kps.contains(k.getAsInt())) {
                    out.add(q);
                    break;
                }
            }
        }
        return out;
    }

    static JsonObject keypointName(State st, int id) {
        for (JsonElement t : st.list("keypointTrees")) {
            JsonObject found = findKp(a(t.getAsJsonObject(), "keypoints"), id);
            if (found != null) {
                return obj("id", id, "name", s(found, "name"));
            }
        }
        return obj("id", id, "name", "");
    }

    private static JsonObject findKp(JsonArray kps, int id) {
        for (JsonObject k : Backend.objs(kps)) {
            if (i(k, "id") == id) {
                return k;
            }
            JsonObject in = findKp(a(k, "children"), id);
            if (in != null) {
                return in;
            }
        }
        return null;
    }

    /** A question with its solution as the solution bundle carries it. */
    static JsonObject withSolution(State st, JsonObject q) {
        JsonObject out = Backend.copy(q);
        JsonArray kps = new JsonArray();
        for (JsonElement k : a(q, "keypointIds")) {
            kps.add(keypointName(st, k.getAsInt()));
        }
        out.add("keypoints", kps);
        out.add("solutionAccessories", new JsonArray());
        return out;
    }

    private static Object solutions(Req r) {
        List<Integer> ids = r.ids("ids");
        if (ids.isEmpty() && r.p("sheetId") != null) {
            ids = sheetQuestionIds(r.state, r.pl("sheetId", 0));
        }
        JsonObject questions = new JsonObject();
        JsonObject materials = new JsonObject();
        for (int id : ids) {
            JsonObject q = r.state.find("questions", id);
            if (q == null) {
                continue;
            }
            questions.add(String.valueOf(id), withSolution(r.state, q));
            if (i(q, "materialId") != 0) {
                materials.add(String.valueOf(i(q, "materialId")), r.state.get("materials", i(q, "materialId")));
            }
        }
        // links to the server's own files name the host the request came to
        byte[] json = obj("questions", questions, "materials", materials).toString().replace("{host}", r.host)
                .getBytes(StandardCharsets.UTF_8);
        return Backend.bytes("application/octet-stream", json);
    }

    static List<Integer> sheetQuestionIds(State st, long sheetId) {
        JsonObject hw = st.find("homeworks", sheetId);
        JsonObject src = hw != null ? hw : st.find("tasks", sheetId);
        src = src != null ? src : st.find("sheets", sheetId);
        refuse(src == null, 404, "no sheet " + sheetId);
        List<Integer> out = new ArrayList<>();
        a(src, "questionIds").forEach(e -> out.add(e.getAsInt()));
        return out;
    }

    private static Object questionInfos(Req r) {
        JsonArray out = new JsonArray();
        for (int id : r.ids("ids")) {
            JsonObject q = r.state.get("questions", id);
            out.add(obj("questionId", id, "type", i(q, "type"), "courseId", i(q, "courseId"), "materialId", i(q, "materialId"),
                    "materialIndex", i(q, "materialId") == 0 ? -1 : 0));
        }
        return out;
    }

    /** Per question, how all users answered it: counts, the right ratio and the most chosen wrong answer. */
    private static Object questionMetas(Req r) {
        r.uid();
        List<Integer> ids = r.ids("ids").isEmpty() ? r.ids("questionIds") : r.ids("ids");
        JsonArray out = new JsonArray();
        for (int id : ids) {
            r.state.get("questions", id);
            int total = 0, answered = 0, wrong = 0;
            Map<String, Integer> wrongAnswers = new LinkedHashMap<>();
            Map<String, JsonObject> byKey = new LinkedHashMap<>();
            for (JsonObject ex : Backend.objs(r.state.list("exercises"))) {
                if (!done(ex)) {
                    continue;
                }
                for (JsonElement ar : a(ex, "answerReports")) {
                    if (i(ar.getAsJsonObject(), "questionId") != id) {
                        continue;
                    }
                    total++;
                    int g = i(ar.getAsJsonObject(), "status");
                    answered += g != 0 ? 1 : 0;
                    if (g < 0) {
                        wrong++;
                        JsonObject ua = o(Backend.a2(ex, "userAnswers"), String.valueOf(i(ar.getAsJsonObject(), "questionIndex")));
                        JsonObject ans = ua == null ? null : o(ua, "answer");
                        if (ans != null) {
                            wrongAnswers.merge(ans.toString(), 1, Integer::sum);
                            byKey.put(ans.toString(), ans);
                        }
                    }
                }
            }
            String most = wrongAnswers.entrySet().stream().max(Map.Entry.comparingByValue()).map(Map.Entry::getKey).orElse(null);
            out.add(obj("id", id, "totalCount", total, "answerCount", answered, "wrongCount", wrong,
                    "correctRatio", answered == 0 ? -1 : 100.0 * (answered - wrong) / answered, // a percentage, negative for none
                    "mostWrongAnswer", most == null ? null : byKey.get(most)));
        }
        return out;
    }

    private static Object videoInfos(Req r) {
        JsonObject out = new JsonObject();
        List<Integer> ids = r.ids("questionIds");
        for (JsonObject v : Backend.objs(r.state.list("videoInfos"))) {
            if (ids.contains(i(v, "questionId"))) {
                out.add(String.valueOf(i(v, "questionId")), v);
            }
        }
        return out;
    }

    private static Object userAnswers(Req r) {
        int uid = r.uid();
        List<Integer> ids = r.ids("ids");
        JsonObject out = new JsonObject();
        for (JsonObject ex : exercisesOf(r.state, uid)) {
            for (Map.Entry<String, JsonElement> e : Backend.a2(ex, "userAnswers").entrySet()) {
                JsonObject ua = e.getValue().getAsJsonObject();
                if (ids.contains(i(ua, "questionId"))) {
                    out.add(String.valueOf(i(ua, "questionId")), ua);
                }
            }
        }
        return out;
    }

    // ---- exercises ----

    static List<JsonObject> exercisesOf(State st, int uid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("exercises")) {
            if (i(e.getAsJsonObject(), "userId") == uid) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Question id to the grade of the user's latest submitted answer (1 right, -1 wrong). */
    static Map<Integer, Integer> lastResults(State st, int uid) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (JsonObject ex : exercisesOf(st, uid)) {
            if (!done(ex)) {
                continue;
            }
            for (JsonObject ar : Backend.objs(a(ex, "answerReports"))) {
                if (i(ar, "status") != 0) {
                    out.put(i(ar, "questionId"), i(ar, "status"));
                }
            }
        }
        return out;
    }

    static JsonObject exercise(Req r, long id) {
        JsonObject ex = r.state.get("exercises", id);
        refuse(i(ex, "userId") != r.uid(), 404, "not your exercise");
        return ex;
    }

    static JsonObject newExercise(State st, int uid, int courseId, JsonObject sheet, List<Integer> qids) {
        refuse(qids.isEmpty(), 404, "no questions for this exercise");
        long now = System.currentTimeMillis();
        // sheets the server makes are numbered from 100001, apart from homework and task sheets
        long sheetId = Math.max(st.nextId("sheets"), 100001);
        sheet.addProperty("id", sheetId);
        st.list("sheets").add(obj("id", sheetId, "questionIds", arr(qids.stream().map(x -> (JsonElement) new com.google.gson.JsonPrimitive(x)).toList())));
        sheet.add("questionIds", arr(qids.stream().map(x -> (JsonElement) new com.google.gson.JsonPrimitive(x)).toList()));
        sheet.addProperty("questionCount", qids.size());
        if (!sheet.has("time")) { // the time limit in seconds, past which an answer counts as over time
            sheet.addProperty("time", 120 * qids.size());
        }
        JsonObject ex = new JsonObject();
        ex.addProperty("id", st.nextId("exercises"));
        ex.addProperty("userId", uid);
        ex.addProperty("courseId", courseId);
        ex.addProperty("version", 0);
        ex.addProperty("status", CREATED);
        ex.addProperty("createdTime", now);
        ex.addProperty("updatedTime", now);
        ex.add("sheet", sheet);
        ex.add("userAnswers", new JsonObject());
        ex.addProperty("correctCount", 0);
        ex.addProperty("totalTime", 0);
        st.list("exercises").add(ex);
        return ex;
    }

    private static Object createExercise(Req r) {
        JsonObject course = course(r, r.var(0));
        int courseId = i(course, "id");
        JsonObject acc = r.me();
        int uid = i(acc, "id");
        JsonObject sheet = new JsonObject();
        List<Integer> qids = new ArrayList<>();
        int count = r.pi("questionCount", r.pi("requestNum", r.pi("limit", 5)));
        if (r.p("paperId") != null && r.pi("paperId", 0) != 0) {
            JsonObject paper = r.state.get("papers", r.pi("paperId", 0));
            a(paper, "questionIds").forEach(e -> qids.add(e.getAsInt()));
            sheet.addProperty("type", SHEET_PAPER);
            sheet.addProperty("paperId", i(paper, "id"));
            sheet.addProperty("name", s(paper, "name"));
        } else if (!r.ids("questionIds").isEmpty() || !r.ids("ids").isEmpty()) {
            qids.addAll(r.ids("questionIds").isEmpty() ? r.ids("ids") : r.ids("questionIds"));
            for (int q : qids) {
                r.state.get("questions", q);
            }
            sheet.addProperty("type", SHEET_QUESTIONS);
            sheet.addProperty("name", r.p("name", "练习"));
            sheet.addProperty("keypointId", r.pi("keypointId", 0));
        } else if (r.pl("sheetId", 0) != 0) {
            long sheetId = r.pl("sheetId", 0);
            qids.addAll(sheetQuestionIds(r.state, sheetId));
            JsonObject hw = r.state.find("homeworks", sheetId);
            JsonObject task = hw == null ? r.state.find("tasks", sheetId) : null;
            sheet.addProperty("type", hw != null ? SHEET_HOMEWORK : task != null ? SHEET_TOPIC_TASK : SHEET_QUESTIONS);
            if (hw != null || task != null) {
                sheet.addProperty(hw != null ? "homeworkId" : "taskId", sheetId);
            }
            sheet.addProperty("name", r.p("name", hw != null ? s(hw, "title") : task != null ? s(task, "title") : "练习"));
        } else {
            int kpId = r.pi("keypointId", 0);
            List<JsonObject> pool = kpId == 0 ? allOfCourse(r.state, courseId) : questionsUnder(r.state, courseId, kpId);
            // questions not yet answered right come first
            Map<Integer, Integer> graded = lastResults(r.state, uid);
            pool.sort((x, y) -> Integer.compare(graded.getOrDefault(i(x, "id"), 0) > 0 ? 1 : 0,
                    graded.getOrDefault(i(y, "id"), 0) > 0 ? 1 : 0));
            for (JsonObject q : pool.subList(0, Math.min(count, pool.size()))) {
                qids.add(i(q, "id"));
            }
            sheet.addProperty("type", SHEET_KEYPOINT);
            sheet.addProperty("keypointId", kpId);
            sheet.addProperty("requestNum", count);
            sheet.addProperty("name", kpId == 0 ? s(course, "name") : s(keypointName(r.state, kpId), "name"));
        }
        JsonObject ex = newExercise(r.state, uid, courseId, sheet, qids);
        ex.addProperty("treeId", r.pi("treeId", 0));
        return ex;
    }

    /** Questions of the list that lie only under optional keypoints the user has not selected. */
    private static Object outOfRange(Req r) {
        JsonObject c = course(r, r.var(0));
        JsonObject acc = r.me();
        JsonElement chosen = Backend.a2(acc, "optionalKeypoints").get(String.valueOf(i(c, "id")));
        JsonArray optional = new JsonArray();
        Misc.optional(a(r.state.get("keypointTrees", treeIdOf(r.state, acc, i(c, "id"))), "keypoints"), optional);
        Set<Integer> excluded = new LinkedHashSet<>();
        for (JsonElement k : optional) {
            int id = i(k.getAsJsonObject(), "id");
            if (chosen == null || !chosen.getAsJsonArray().contains(new com.google.gson.JsonPrimitive(id))) {
                excluded.addAll(subtree(r.state, id));
            }
        }
        JsonArray out = new JsonArray();
        for (int qid : r.ids("ids")) {
            JsonArray kps = a(r.state.get("questions", qid), "keypointIds");
            boolean inside = kps.size() == 0;
            for (JsonElement k : kps) {
                inside |= !excluded.contains(k.getAsInt());
            }
            if (!inside) {
                out.add(qid);
            }
        }
        return out;
    }

    static List<JsonObject> allOfCourse(State st, int courseId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("questions")) {
            if (i(e.getAsJsonObject(), "courseId") == courseId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /**
     * Applies answers sent by the client. The body is a JSON object {version, userAnswers (map or
     * array), status, save} or a bare array of answers. A version not above the stored one is a
     * conflict and changes nothing; status 1 (or submit) grades the exercise.
     */
    static JsonObject incr(Req r, JsonObject ex, boolean submit) {
        JsonElement body = r.text().isEmpty() ? new JsonObject() : r.json();
        JsonArray answers = new JsonArray();
        // the query's "version" is the app's version name (added to every URL); the exercise's comes in the body
        List<String> formVersion = r.form.get("version");
        long version = formVersion == null ? l(ex, "version") + 1 : Long.parseLong(formVersion.get(0));
        if (body.isJsonArray()) {
            answers = body.getAsJsonArray();
        } else if (body.isJsonObject()) {
            JsonObject o = body.getAsJsonObject();
            for (String key : new String[] {"userAnswers", "answers"}) {
                JsonElement e = o.get(key);
                if (e != null && e.isJsonArray()) {
                    answers.addAll(e.getAsJsonArray());
                } else if (e != null && e.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> me : e.getAsJsonObject().entrySet()) {
                        answers.add(me.getValue());
                    }
                }
            }
            if (o.has("version")) {
                version = o.get("version").getAsLong();
            }
            submit |= o.has("status") && (o.get("status").getAsInt() == SUBMITTED || o.get("status").getAsInt() == SUBMITTED_PART);
        }
        submit |= "1".equals(r.p("status")) || "true".equals(r.p("submit"));
        refuse(done(ex), 410, "exercise already submitted");
        if (version <= l(ex, "version") && !submit) {
            // stale answers: the server's copy moved on meanwhile
            return obj("conflicted", true, "version", l(ex, "version"), "answers", Backend.a2(ex, "userAnswers"));
        }
        JsonArray qids = a(o(ex, "sheet"), "questionIds");
        JsonObject stored = Backend.a2(ex, "userAnswers");
        for (JsonElement e : answers) {
            if (!e.isJsonObject()) {
                continue;
            }
            JsonObject ua = e.getAsJsonObject();
            int index = ua.has("questionIndex") ? i(ua, "questionIndex") : indexOf(qids, i(ua, "questionId"));
            refuse(index < 0 || index >= qids.size(), 400, "answer for a question not in the exercise");
            ua.addProperty("questionIndex", index);
            ua.addProperty("questionId", qids.get(index).getAsInt());
            stored.add(String.valueOf(index), ua);
        }
        ex.addProperty("version", Math.max(version, l(ex, "version")));
        ex.addProperty("updatedTime", System.currentTimeMillis());
        if (submit) {
            grade(r.state, ex);
        }
        return obj("conflicted", false, "version", l(ex, "version"), "answers", stored);
    }

    private static int indexOf(JsonArray ids, int id) {
        for (int k = 0; k < ids.size(); k++) {
            if (ids.get(k).getAsInt() == id) {
                return k;
            }
        }
        return -1;
    }

    /** 1 right, -1 wrong, 0 not answered. */
    static int gradeAnswer(JsonObject question, JsonObject userAnswer) {
        JsonObject given = userAnswer == null ? null : o(userAnswer, "answer");
        JsonObject right = o(question, "correctAnswer");
        if (given == null || right == null) {
            return 0;
        }
        if (i(right, "type") == 201) {
            String choice = s(given, "choice");
            if (choice == null || choice.trim().isEmpty()) {
                return 0;
            }
            return normChoice(choice).equals(normChoice(s(right, "choice"))) ? 1 : -1;
        }
        if (i(right, "type") == 206) {
            // error correction: the set of (word index, operation, corrected word) must match
            JsonArray mine = given.has("answers") ? given.getAsJsonArray("answers") : new JsonArray();
            return mine.size() == 0 ? 0 : corrections(mine).equals(corrections(a(right, "answers"))) ? 1 : -1;
        }
        if (i(right, "type") != 202) {
            return 0;
        }
        // blanks are joined by \u0001
        String blank = s(given, "blank");
        if (blank == null || blank.replace(BLANK_SEPARATOR, "").trim().isEmpty()) {
            return 0;
        }
        String[] mine = blank.split(BLANK_SEPARATOR, -1);
        String[] want = s(right, "blank").split(BLANK_SEPARATOR, -1);
        if (mine.length != want.length) {
            return -1;
        }
        for (int k = 0; k < want.length; k++) {
            if (!want[k].trim().equals(mine[k].trim())) {
                return -1;
            }
        }
        return 1;
    }

    static final String BLANK_SEPARATOR = "\u0001";

    private static Set<String> corrections(JsonArray answers) {
        Set<String> out = new java.util.TreeSet<>();
        for (JsonObject x : Backend.objs(answers)) {
            out.add(i(x, "index") + ":" + i(x, "operation") + ":" + String.valueOf(s(x, "target")).trim());
        }
        return out;
    }

    private static String normChoice(String c) {
        String[] parts = c.replace(" ", "").split(",");
        Arrays.sort(parts);
        return String.join(",", parts);
    }

    /** Grades every question of the exercise and marks it submitted. */
    static void grade(State st, JsonObject ex) {
        JsonArray qids = a(o(ex, "sheet"), "questionIds");
        JsonObject stored = Backend.a2(ex, "userAnswers");
        JsonArray reports = new JsonArray();
        int correct = 0;
        long time = 0;
        for (int k = 0; k < qids.size(); k++) {
            JsonObject q = st.get("questions", qids.get(k).getAsInt());
            JsonObject ua = o(stored, String.valueOf(k));
            int g = gradeAnswer(q, ua);
            correct += g > 0 ? 1 : 0;
            time += ua == null ? 0 : l(ua, "time");
            reports.add(obj("questionId", i(q, "id"), "questionIndex", k, "status", g, "time", ua == null ? 0 : i(ua, "time")));
        }
        ex.add("answerReports", reports);
        ex.addProperty("correctCount", correct);
        ex.addProperty("totalTime", time);
        ex.addProperty("status", Backend.a2(ex, "userAnswers").size() >= qids.size() ? SUBMITTED : SUBMITTED_PART);
        ex.addProperty("submittedTime", System.currentTimeMillis());
        Sync.touch(st, i(ex, "userId"), "/profile/keypoint-trees/courses/" + i(ex, "courseId"));
    }

    static JsonObject info(State st, JsonObject ex) {
        JsonObject sheet = o(ex, "sheet");
        int count = i(sheet, "questionCount");
        return obj("id", l(ex, "id"), "courseId", i(ex, "courseId"), "title", s(sheet, "name"), "type", i(sheet, "type"),
                "submitted", done(ex), "status", i(ex, "status"), "questionCount", count,
                "correctCount", i(ex, "correctCount"), "fullScore", done(ex) && i(ex, "correctCount") == count,
                "difficulty", difficulty(st, ex), "updatedTime", l(ex, "updatedTime"), "createdTime", l(ex, "createdTime"));
    }

    /** The mean difficulty of the exercise's questions. */
    static double difficulty(State st, JsonObject ex) {
        JsonArray qids = a(o(ex, "sheet"), "questionIds");
        double sum = 0;
        for (JsonElement q : qids) {
            JsonObject question = st.find("questions", q.getAsInt());
            sum += question == null ? 0 : question.get("difficulty").getAsDouble();
        }
        return qids.size() == 0 ? 0 : Math.round(100 * sum / qids.size()) / 100.0;
    }

    /** The user's exercises updated before the cursor, newest first. */
    static Object history(Req r, long oldest) {
        int uid = r.uid();
        int limit = r.pi("limit", 15);
        int courseFilter = r.pi("courseId", 0);
        int subjectFilter = r.pi("subjectId", -1);
        List<JsonObject> list = exercisesOf(r.state, uid);
        list.sort((x, y) -> Long.compare(l(y, "updatedTime"), l(x, "updatedTime")));
        JsonArray out = new JsonArray();
        for (JsonObject ex : list) {
            if (l(ex, "updatedTime") < oldest && (courseFilter == 0 || i(ex, "courseId") == courseFilter)
                    && (subjectFilter < 0 || subjectOf(r.state, i(ex, "courseId")) == subjectFilter) && out.size() < limit) {
                out.add(info(r.state, ex));
            }
        }
        return out;
    }

    /** The report of a submitted exercise, computed from its graded answers. */
    static JsonObject report(State st, JsonObject ex) {
        refuse(!done(ex), 404, "exercise not submitted");
        JsonObject sheet = o(ex, "sheet");
        int count = i(sheet, "questionCount");
        int correct = i(ex, "correctCount");
        int answered = 0;
        Map<Integer, int[]> perKp = new TreeMap<>();
        for (JsonObject ar : Backend.objs(a(ex, "answerReports"))) {
            answered += i(ar, "status") != 0 ? 1 : 0;
            for (JsonElement k : a(st.get("questions", i(ar, "questionId")), "keypointIds")) {
                int[] c = perKp.computeIfAbsent(k.getAsInt(), x -> new int[2]);
                c[0]++;
                c[1] += i(ar, "status") > 0 ? 1 : 0;
            }
        }
        JsonArray kps = new JsonArray();
        Map<Integer, JsonObject> tops = new LinkedHashMap<>();
        perKp.forEach((id, c) -> {
            JsonObject kp = keypointName(st, id);
            kp.addProperty("level", 1);
            kp.addProperty("questionCount", c[0]);
            kp.addProperty("correctCount", c[1]);
            int[] old = new int[2];
            for (JsonObject other : exercisesOf(st, i(ex, "userId"))) {
                if (done(other) && l(other, "id") != l(ex, "id") && l(other, "submittedTime") <= l(ex, "submittedTime")) {
                    countKp(st, other, id, old);
                }
            }
            int[] now = countKp(st, ex, id, old.clone());
            kp.addProperty("capacity", level(now[0], now[1]));
            kp.addProperty("oldCapacity", level(old[0], old[1]));
            // under the top keypoint of its tree, whose children a course's report reads
            int top = topOf(st, id);
            (top == id ? kps : tops.computeIfAbsent(top, t -> {
                JsonObject p = keypointName(st, t);
                int[] n = new int[2]; // the questions under it, each once
                for (JsonObject ar : Backend.objs(a(ex, "answerReports"))) {
                    if (a(st.get("questions", i(ar, "questionId")), "keypointIds").asList().stream().anyMatch(k -> topOf(st, k.getAsInt()) == t)) {
                        n[0]++;
                        n[1] += i(ar, "status") > 0 ? 1 : 0;
                    }
                }
                p.addProperty("questionCount", n[0]);
                p.addProperty("correctCount", n[1]);
                p.add("children", new JsonArray());
                kps.add(p);
                return p;
            }).getAsJsonArray("children")).add(kp);
        });
        JsonArray trends = new JsonArray();
        for (JsonObject other : exercisesOf(st, i(ex, "userId"))) {
            if (i(other, "courseId") == i(ex, "courseId") && done(other)) {
                int n = i(o(other, "sheet"), "questionCount");
                trends.add(obj("time", l(other, "submittedTime"), "score", n == 0 ? 0 : marks(st, other)[1]));
            }
        }
        double diff = difficulty(st, ex);
        // the paper's takers (of the same paper, mock exam or sheet): their mean score and the share this one beats
        double sum = 0;
        int takers = 0, beaten = 0;
        for (JsonObject other : Backend.objs(st.list("exercises"))) {
            JsonObject os = o(other, "sheet");
            boolean same = i(sheet, "paperId") > 0 ? i(os, "paperId") == i(sheet, "paperId")
                    : i(sheet, "jamId") > 0 ? i(os, "jamId") == i(sheet, "jamId") : l(os, "id") == l(sheet, "id");
            if (same && done(other)) {
                takers++;
                sum += marks(st, other)[1];
                beaten += i(other, "correctCount") < correct ? 1 : 0; // fewer right: not itself, nor a tie
            }
        }
        double low = 5, high = 1;
        for (JsonObject q : Backend.objs(st.list("questions"))) {
            if (i(q, "courseId") == i(ex, "courseId")) {
                low = Math.min(low, q.get("difficulty").getAsDouble());
                high = Math.max(high, q.get("difficulty").getAsDouble());
            }
        }
        double[] marks = marks(st, ex);
        // a full score earns a lottery card, claimed with its token
        JsonObject card = count > 0 && correct == count ? obj("type", 1, "awardId", 1, "imageId", "award1.png",
                "applyUrl", "", "token", "ex" + l(ex, "id")) : null;
        return obj("exerciseId", l(ex, "id"), "courseId", i(ex, "courseId"), "name", s(sheet, "name"),
                "sheetType", i(sheet, "type"), "questionCount", count, "correctCount", correct,
                "elapsedTime", i(ex, "totalTime"), "createdTime", l(ex, "submittedTime"), "fullMark", marks[0],
                "answerableMark", marks[0], "score", marks[1], "difficulty", diff,
                "difficultyInterval", Math.min(low, 1) + "," + Math.max(high, 5), "paperAverageScore", takers == 0 ? 0 : sum / takers,
                "paperScoreRank", takers == 0 ? 0 : Math.round(100.0 * beaten / takers),
                "answers", shown(a(ex, "answerReports")), "keypoints", kps, "trends", trends, "version", l(ex, "version"),
                "lotteryCard", card);
    }

    /** The exercise's full mark and score: a paper's questions score as its chapters give, others 5 each. */
    static double[] marks(State st, JsonObject ex) {
        JsonObject sheet = o(ex, "sheet");
        JsonObject scores = i(sheet, "paperId") > 0 ? paperScores(st.get("papers", i(sheet, "paperId"))) : new JsonObject();
        double[] marks = new double[2];
        for (JsonElement q : a(sheet, "questionIds")) {
            marks[0] += scores.has(q.getAsString()) ? scores.get(q.getAsString()).getAsDouble() : 5;
        }
        for (JsonObject ar : Backend.objs(a(ex, "answerReports"))) {
            String q = String.valueOf(i(ar, "questionId"));
            marks[1] += i(ar, "status") > 0 ? scores.has(q) ? scores.get(q).getAsDouble() : 5 : 0;
        }
        return marks;
    }

    /** The top keypoint of the tree that holds the keypoint (itself when none holds it). */
    static int topOf(State st, int kpId) {
        for (JsonElement t : st.list("keypointTrees")) {
            for (JsonObject k : Backend.objs(a(t.getAsJsonObject(), "keypoints"))) {
                if (subtree(st, i(k, "id")).contains(kpId)) {
                    return i(k, "id");
                }
            }
        }
        return kpId;
    }

    /** Adds the answered (and right) questions of the exercise under the keypoint. */
    static int[] countKp(State st, JsonObject ex, int kpId, int[] c) {
        for (JsonObject ar : Backend.objs(a(ex, "answerReports"))) {
            if (i(ar, "status") != 0 && a(st.get("questions", i(ar, "questionId")), "keypointIds").contains(new JsonPrimitive(kpId))) {
                c[0]++;
                c[1] += i(ar, "status") > 0 ? 1 : 0;
            }
        }
        return c;
    }

    /** Answer reports as the client reads them: an unanswered question has status 10. */
    static JsonArray shown(JsonArray reports) {
        JsonArray out = new JsonArray();
        for (JsonObject ar : Backend.objs(reports)) {
            JsonObject c = Backend.copy(ar);
            c.addProperty("status", i(ar, "status") == 0 ? 10 : i(ar, "status"));
            out.add(c);
        }
        return out;
    }

    /** One user's course report computed from the submitted exercises of the course. */
    static JsonObject courseStats(State st, int userId, int courseId) {
        int answered = 0, correct = 0, exercises = 0, time = 0;
        long updated = 0;
        Set<Long> days = new LinkedHashSet<>();
        JsonArray trends = new JsonArray();
        for (JsonObject ex : exercisesOf(st, userId)) {
            if (i(ex, "courseId") != courseId || !done(ex)) {
                continue;
            }
            exercises++;
            for (JsonElement e : a(ex, "answerReports")) {
                int g = i(e.getAsJsonObject(), "status");
                answered += g != 0 ? 1 : 0;
                correct += g > 0 ? 1 : 0;
            }
            time += i(ex, "totalTime");
            updated = Math.max(updated, l(ex, "submittedTime"));
            days.add(l(ex, "submittedTime") / Accounts.DAY);
            int n = i(o(ex, "sheet"), "questionCount");
            trends.add(obj("time", l(ex, "submittedTime"), "score", n == 0 ? 0 : 150 * i(ex, "correctCount") / n));
        }
        double forecast = answered == 0 ? 0 : Math.round(150.0 * correct / answered);
        return obj("courseId", courseId, "userId", userId, "answerCount", answered, "correctCount", correct,
                "exerciseCount", exercises, "exerciseDay", days.size(), "exerciseTime", time, "updatedTime", updated,
                "fullMark", 150, "forecastScore", forecast, "sigma", answered == 0 ? 0 : Math.round(150.0 / Math.sqrt(answered)),
                "trends", trends);
    }

    /** The user's report with the ranks among every user who practised the course (1 is first). */
    private static JsonObject userReport(Req r, JsonObject course, int userId) {
        r.uid(userId);
        int courseId = i(course, "id");
        JsonObject mine = courseStats(r.state, userId, courseId);
        int users = 0, scoreRank = 1, countRank = 1, maxCount = 0;
        double max = 0, sum = 0;
        for (JsonElement e : r.state.list("accounts")) {
            JsonObject other = courseStats(r.state, i(e.getAsJsonObject(), "id"), courseId);
            if (i(other, "answerCount") == 0) {
                continue;
            }
            users++;
            double f = other.get("forecastScore").getAsDouble();
            max = Math.max(max, f);
            sum += f;
            maxCount = Math.max(maxCount, i(other, "answerCount"));
            scoreRank += f > mine.get("forecastScore").getAsDouble() ? 1 : 0;
            countRank += i(other, "answerCount") > i(mine, "answerCount") ? 1 : 0;
        }
        mine.addProperty("totalUserCount", users);
        mine.addProperty("scoreRankIndex", scoreRank);
        mine.addProperty("countRankIndex", countRank);
        mine.addProperty("maxForecastScore", max);
        mine.addProperty("avgForecastScore", users == 0 ? 0 : Math.round(sum / users));
        mine.addProperty("maxQuestionCount", maxCount);
        mine.addProperty("lastYearMaxQuestionCount", maxCount);
        mine.addProperty("lastYearMaxScore", max);
        return mine;
    }

    /**
     * Answers per subject in each of `count` units (days with type 1, weeks with type 2) counting
     * back from `date` (a day number since 1970-01-01), in the order given (desc by default).
     */
    private static Object statistics(Req r) {
        int uid = r.uid();
        long from = r.pl("date", System.currentTimeMillis() / Accounts.DAY);
        int step = "2".equals(r.p("type")) ? 7 : 1;
        int count = Math.max(1, Math.min(r.pi("count", 7), 366));
        List<Map<Integer, int[]>> units = new ArrayList<>();
        for (int k = 0; k < count; k++) {
            units.add(new TreeMap<>());
        }
        for (JsonObject ex : exercisesOf(r.state, uid)) {
            long back = from + step - 1 - l(ex, "submittedTime") / Accounts.DAY; // unit k starts at date - step * k
            if (!done(ex) || back < 0 || back / step >= count) {
                continue;
            }
            int subject = subjectOf(r.state, i(ex, "courseId"));
            int[] c = units.get((int) (back / step)).computeIfAbsent(subject, x -> new int[2]);
            for (JsonElement e : a(ex, "answerReports")) {
                c[0] += i(e.getAsJsonObject(), "status") != 0 ? 1 : 0;
                c[1] += i(e.getAsJsonObject(), "status") > 0 ? 1 : 0;
            }
        }
        JsonArray out = new JsonArray();
        for (Map<Integer, int[]> unit : units) {
            JsonArray list = new JsonArray();
            unit.forEach((subject, c) -> list.add(obj("subjectId", subject, "answerCount", c[0], "correctCount", c[1])));
            out.add(list);
        }
        if ("asc".equalsIgnoreCase(r.p("order"))) {
            JsonArray rev = new JsonArray();
            for (int k = out.size() - 1; k >= 0; k--) {
                rev.add(out.get(k));
            }
            return rev;
        }
        return out;
    }

    static int subjectOf(State st, int courseId) {
        for (JsonElement e : st.list("subjects")) {
            for (JsonElement c : a(e.getAsJsonObject(), "courses")) {
                if (i(c.getAsJsonObject(), "id") == courseId) {
                    return i(e.getAsJsonObject(), "id");
                }
            }
        }
        return 0;
    }

    private static Object recommend(Req r) {
        JsonObject ex = exercise(r, r.pl("exerciseId", 0));
        Map<Integer, Integer> graded = lastResults(r.state, r.uid());
        Set<Integer> wrongKps = new LinkedHashSet<>();
        for (JsonElement e : a(ex, "answerReports")) {
            if (i(e.getAsJsonObject(), "status") < 0) {
                a(r.state.get("questions", i(e.getAsJsonObject(), "questionId")), "keypointIds").forEach(k -> wrongKps.add(k.getAsInt()));
            }
        }
        JsonArray out = new JsonArray();
        for (int kp : wrongKps) {
            JsonArray ids = new JsonArray();
            for (JsonObject q : questionsUnder(r.state, i(ex, "courseId"), kp)) {
                if (graded.getOrDefault(i(q, "id"), 0) <= 0) {
                    ids.add(i(q, "id"));
                }
            }
            if (ids.size() > 0) {
                out.add(obj("name", s(keypointName(r.state, kp), "name"), "keypointId", kp, "questionIds", ids,
                        "difficulty", 2.5, "category", 1, "description", "巩固错题所在知识点"));
            }
        }
        return out;
    }

    static JsonObject share(Req r, String title, String text, String what) {
        JsonObject acc = r.me();
        String id = r.p("id", what);
        String sharedId = Long.toString(i(acc, "id"), 36) + "-" + id;
        String url = "http://" + r.host.replaceAll(":\\d+$", "") + "/android/shares/" + sharedId;
        return obj("title", title, "text", text, "description", text, "shareUrl", url, "jumpUrl", url,
                "imageUrl", "http://" + r.host + "/android/ape/images/share.png", "thumbUrl",
                "http://" + r.host + "/android/ape/images/share.png", "sharedId", sharedId);
    }

    static JsonObject byIds(State st, String collection, List<Integer> ids) {
        JsonObject out = new JsonObject();
        for (int id : ids) {
            JsonObject o = st.find(collection, id);
            if (o != null) {
                out.add(String.valueOf(id), o);
            }
        }
        return out;
    }

    // ---- estimate ----

    /**
     * The user's estimate report of a paper: the one the user saved (marking each question right
     * or wrong), else one made from the last submitted exercise of the paper, else null. Scores
     * come from the paper's chapters.
     */
    static JsonObject estimateReportOf(State st, int uid, int paperId) {
        JsonObject paper = st.get("papers", paperId);
        JsonObject saved = o(Backend.a2(st.get("accounts", uid), "estimateReports"), String.valueOf(paperId));
        JsonArray marks = saved == null ? null : a(saved, "questionReports");
        if (saved == null) {
            for (JsonObject ex : exercisesOf(st, uid)) {
                marks = done(ex) && i(o(ex, "sheet"), "paperId") == paperId ? a(ex, "answerReports") : marks;
            }
        }
        if (marks == null) {
            return null;
        }
        JsonObject scores = paperScores(paper);
        JsonArray reports = new JsonArray();
        double total = 0;
        for (JsonObject m : Backend.objs(marks)) {
            JsonElement full = scores.get(String.valueOf(i(m, "questionId")));
            int status = i(m, "status");
            // a saved score counts up to the question's full score; an exercise's right answer counts in full
            double sc = full == null || status == 10 ? 0 : saved != null && m.has("score")
                    ? Math.max(0, Math.min(m.get("score").getAsDouble(), full.getAsDouble())) : status > 0 ? full.getAsDouble() : 0;
            total += sc;
            reports.add(obj("questionId", i(m, "questionId"), "status", saved == null && status == 0 ? 10 : status, "score", sc));
        }
        return obj("paperId", paperId, "status", saved == null ? 1 : i(saved, "status"), "questionReports", reports, "total", total);
    }

    static double estimateTotal(State st, int uid) {
        double total = 0;
        for (JsonObject pe : Backend.objs(st.list("estimates"))) {
            JsonObject rep = estimateReportOf(st, uid, i(pe, "paperId"));
            total += rep == null ? 0 : rep.get("total").getAsDouble();
        }
        return total;
    }

    private static Object estimate(Req r) {
        int uid = r.uid(r.intVar(0));
        JsonArray list = new JsonArray();
        boolean all = true;
        for (JsonObject e : Backend.objs(r.state.list("estimates"))) {
            JsonObject pe = Backend.copy(e);
            JsonObject rep = estimateReportOf(r.state, uid, i(pe, "paperId"));
            pe.addProperty("status", rep == null ? 0 : i(rep, "status"));
            pe.addProperty("score", rep == null ? 0 : rep.get("total").getAsDouble());
            all &= rep != null && i(rep, "status") == 1;
            list.add(pe);
        }
        double total = estimateTotal(r.state, uid);
        int better = 0, users = 0;
        for (JsonObject other : Backend.objs(r.state.list("accounts"))) {
            if (i(other, "id") != uid) {
                users++;
                better += estimateTotal(r.state, i(other, "id")) > total ? 1 : 0;
            }
        }
        JsonObject info = Accounts.userInfo(r.state, r.me(), false);
        JsonObject pi = o(info, Accounts.phaseKey(i(info, "phaseId")));
        return obj("year", pi == null ? 0 : i(pi, "examYear"), "score", total, "rank", better + 1,
                "beatRate", users == 0 ? 0 : (double) (users - better) / users, "status", all ? 1 : 0,
                "paperEstimates", list, "majorId", pi == null ? 0 : i(pi, "major"),
                "quizId", pi == null || o(pi, "quiz") == null ? 0 : i(o(pi, "quiz"), "id"));
    }

    private static Object estimateReport(Req r) {
        JsonObject rep = estimateReportOf(r.state, r.uid(r.intVar(0)), r.pi("paperId", 0));
        refuse(rep == null, 404, "paper not estimated");
        return rep;
    }

    /** Question id to its score, from the paper's chapters (a chapter's preset score is its full score). */
    static JsonObject paperScores(JsonObject paper) {
        JsonObject scores = new JsonObject();
        JsonArray qids = a(paper, "questionIds");
        int k = 0;
        for (JsonObject c : Backend.objs(a(paper, "chapters"))) {
            for (int n = 0; n < i(c, "questionCount") && k < qids.size(); n++, k++) {
                scores.addProperty(qids.get(k).getAsString(), c.get("presetScore").getAsDouble() / i(c, "questionCount"));
            }
        }
        return scores;
    }

    // ---- jam ----

    static JsonObject jamTimes(JsonObject jam) {
        if (!jam.has("startTime")) {
            long start = System.currentTimeMillis() + 60_000L * l(jam, "startOffsetMinutes");
            jam.addProperty("startTime", start);
            jam.addProperty("endTime", start + 60_000L * l(jam, "durationMinutes"));
            // as the app reads them: how long after the start entry stays open and hand-in is not yet allowed
            jam.addProperty("limitedEnterTime", 60_000L * l(jam, "enterMinutes"));
            jam.addProperty("limitedSubmitTime", 60_000L * l(jam, "submitMinutes"));
        }
        return jam;
    }

    static JsonObject jamExercise(State st, JsonObject jam, int uid) {
        for (JsonObject ex : exercisesOf(st, uid)) {
            if (i(o(ex, "sheet"), "jamId") == i(jam, "id")) {
                return ex;
            }
        }
        return null;
    }

    private static Object jam(Req r, int id) {
        JsonObject jam = jamTimes(r.state.get("jams", id));
        JsonObject out = Backend.copy(jam);
        JsonObject ex = jamExercise(r.state, jam, r.uid());
        long now = System.currentTimeMillis();
        out.addProperty("exerciseId", ex == null ? 0 : l(ex, "id"));
        out.addProperty("submitted", ex != null && done(ex));
        // 0 not started, 1 running, 2 ended (report being computed for a minute), 3 report ready
        out.addProperty("status", now < l(jam, "startTime") ? 0 : now < l(jam, "endTime") ? 1
                : now < l(jam, "endTime") + 60_000L ? 2 : 3);
        return out;
    }

    private static Object createJamExercise(Req r) {
        JsonObject jam = jamTimes(r.state.get("jams", r.intVar(0)));
        int uid = r.uid();
        long now = System.currentTimeMillis();
        JsonObject ex = jamExercise(r.state, jam, uid);
        if (ex != null) {
            return ex;
        }
        refuse(now < l(jam, "startTime"), 412, "not started");
        refuse(now > l(jam, "startTime") + l(jam, "limitedEnterTime"), 410, "entry closed");
        List<Integer> qids = new ArrayList<>();
        a(jam, "questionIds").forEach(e -> qids.add(e.getAsInt()));
        return newExercise(r.state, uid, i(jam, "courseId"), obj("type", SHEET_JAM, "name", s(jam, "name"), "jamId", i(jam, "id")), qids);
    }

    private static Object jamIncr(Req r) {
        JsonObject jam = jamTimes(r.state.get("jams", r.intVar(0)));
        JsonObject ex = exercise(r, r.longVar(1));
        refuse(System.currentTimeMillis() > l(jam, "endTime"), 410, "jam over");
        return incr(r, ex, false);
    }

    private static Object jamReport(Req r) {
        JsonObject jam = jamTimes(r.state.get("jams", r.intVar(0)));
        JsonObject ex = jamExercise(r.state, jam, r.uid());
        refuse(ex == null, 404, "not taken");
        if (System.currentTimeMillis() < l(jam, "endTime") + 60_000L) {
            return Backend.status(204);
        }
        if (!done(ex)) {
            grade(r.state, ex);
        }
        JsonObject rep = report(r.state, ex);
        int all = 0;
        for (JsonObject other : Backend.objs(r.state.list("exercises"))) {
            if (i(o(other, "sheet"), "jamId") == i(jam, "id") && done(other)) {
                all++;
            }
        }
        rep.addProperty("participantCount", all);
        return rep;
    }

    private static Object lockScreen(Req r) {
        int phase = r.pi("phaseId", 2);
        JsonObject all = o(r.state.db, "lockscreen");
        JsonObject out = new JsonObject();
        Map<Integer, Integer> graded = r.user() == null ? Map.of() : lastResults(r.state, i(r.user(), "id"));
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            if (i(courseById(r.state, Integer.parseInt(e.getKey())), "phaseId") != phase) {
                continue;
            }
            JsonArray ids = new JsonArray();
            for (JsonElement q : e.getValue().getAsJsonArray()) {
                if (graded.getOrDefault(q.getAsInt(), 0) <= 0) {
                    ids.add(q);
                }
            }
            out.add(e.getKey(), ids);
        }
        return out;
    }
}

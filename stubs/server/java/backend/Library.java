// Part of the stand-in backend (see Backend.java and ../../README.md).
package backend;

import static backend.Backend.a;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend.Req;

/** Papers, the notebook (wrong, collected and noted questions) and class replays. */
final class Library {
    private Library() {
    }

    static final int ITEM_QUESTION = 1, ITEM_MATERIAL = 2, ITEM_NOTE = 3;

    static void register(Backend b) {
        String p = "/ape-paper/android/";
        b.route("GET", p + "papers", Library::papers);
        b.route("GET", p + "papers/latest", r -> {
            List<JsonObject> list = Backend.objs(Accounts.filterPhase(r.state.list("papers"), r.pi("phaseId", 0)));
            list.sort((x, y) -> s(y, "date").compareTo(s(x, "date")));
            return Backend.arr(list.subList(0, Math.min(r.pi("limit", 10), list.size())));
        });
        b.route("GET", p + "paper-groups", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : Accounts.filterPhase(r.state.list("paperGroups"), r.pi("phaseId", 0))) {
                JsonObject g = Backend.copy(e.getAsJsonObject());
                int n = 0;
                for (JsonObject paper : Backend.objs(r.state.list("papers"))) {
                    n += i(paper, "groupId") == i(g, "id") ? 1 : 0;
                }
                g.addProperty("paperCount", n);
                out.add(g);
            }
            return out;
        });
        b.route("GET", p + "user-paper-metas", r -> {
            int uid = r.uid();
            JsonObject out = new JsonObject();
            for (int id : r.ids("paperIds")) {
                out.add(String.valueOf(id), paperMeta(r.state, uid, id));
            }
            return out;
        });
        b.route("GET", "/edu-paper/android/papers/{id}", r -> {
            JsonObject paper = r.state.get("papers", r.intVar(0));
            return obj("id", i(paper, "id"), "name", s(paper, "name"), "courseId", i(paper, "courseId"), "type", i(paper, "type"),
                    "date", s(paper, "date"), "shortName", s(paper, "shortName"), "chapters", a(paper, "chapters"),
                    "questionIds", a(paper, "questionIds"));
        });
        b.route("GET", "/edu-paper/android/papers/{id}/score-info", r -> {
            JsonObject paper = r.state.get("papers", r.intVar(0));
            JsonObject scores = new JsonObject();
            Practice.paperScores(paper).entrySet().forEach(e -> scores.add(e.getKey(), obj("score", e.getValue(), "grader", 0)));
            return obj("paperId", i(paper, "id"), "optionalGroups", new JsonArray(), "questionId2Score", scores);
        });
        // notebook
        String en = "/errornote/android";
        b.route("GET", en + "/collects", r -> {
            // the asked questions that are collected (all collected ones when none is asked)
            int uid = r.uid();
            List<Integer> ids = r.ids("ids").isEmpty() ? r.ids("questionIds") : r.ids("ids");
            JsonArray out = new JsonArray();
            for (JsonObject c : Backend.objs(r.state.list("collects"))) {
                if (i(c, "userId") == uid && (ids.isEmpty() || ids.contains(i(c, "questionId")))) {
                    out.add(i(c, "questionId"));
                }
            }
            return out;
        });
        b.route("POST", en + "/collects", r -> collect(r, r.pi("questionId", 0), true));
        b.route("PUT", en + "/collects/questions/{id}", r -> collect(r, r.intVar(0), true));
        b.route("POST", en + "/collects/questions/{id}", r -> collect(r, r.intVar(0), true));
        b.route("DELETE", en + "/collects/questions/{id}", r -> {
            // a pager's uncollect names its phase or course; the notebook's Delete names neither and takes the question out
            if (r.p("phaseId") == null && r.p("courseId") == null) {
                offWrongList(r, r.intVar(0));
            }
            return collect(r, r.intVar(0), false);
        });
        b.route("GET", en + "/collects/questions/{id}", r -> obj("questionId", r.intVar(0), "collect", collected(r.state, r.uid(), r.intVar(0))));
        b.route("GET", en + "/items", Library::items);
        b.route("GET", en + "/items/count", Library::counts);
        b.route("GET", en + "/keypoints/stat", Library::keypointStat);
        b.route("DELETE", en + "/items/materials/{m}/questions/{q}", r -> {
            offWrongList(r, r.intVar(1));
            collect(r, r.intVar(1), false);
            return null;
        });
        b.route("GET", en + "/notes", r -> {
            int uid = r.uid();
            List<Integer> ids = r.ids("questionIds").isEmpty() ? r.ids("ids") : r.ids("questionIds");
            // one entry per asked id, in order, null where the user has no note (all notes when none is asked)
            JsonArray out = new JsonArray();
            for (int id : ids) {
                out.add(noteOn(r.state, uid, id));
            }
            for (JsonObject n : ids.isEmpty() ? Backend.objs(r.state.list("notes")) : new ArrayList<JsonObject>()) {
                if (i(n, "userId") == uid) {
                    out.add(n);
                }
            }
            return out;
        });
        b.route("POST", en + "/notes", Library::addNote);
        b.route("PUT", en + "/notes/{id}", r -> {
            JsonObject n = ownNote(r);
            String content = s(r.jsonObject(), "content");
            refuse(content == null || content.trim().isEmpty(), 400, "empty note");
            n.addProperty("content", content);
            n.addProperty("updatedTime", System.currentTimeMillis());
            return n;
        });
        b.route("DELETE", en + "/notes/{id}", r -> {
            r.state.list("notes").remove(ownNote(r));
            return null;
        });
        // class replays (replay host)
        String ep = "/tutor-replay/android/solution/episodes/{id}/replay";
        b.route("GET", ep, Library::replayInfo);
        b.route("GET", ep + "/{kind}/{index}", r -> {
            File f = new File(new File(new File(new File(r.state.home, "replay"), r.var(0)), r.var(1)), r.var(2));
            if (!f.isFile() && r.var(1).equals("user-data-chunks")) {
                List<byte[]> chunks = boardChunks(episode(r));
                int n = Integer.parseInt(r.var(2));
                refuse(n >= chunks.size(), 404, "no chunk");
                return Backend.bytes("application/octet-stream", chunks.get(n));
            }
            refuse(!f.isFile(), 404, "no chunk");
            return Backend.bytes("application/octet-stream", Files.readAllBytes(f.toPath()));
        });
        b.route("GET", "/android/solution/episodes/{id}/resources/{rid}", r -> {
            File f = new File(new File(new File(new File(r.state.home, "replay"), r.var(0)), "resources"), r.var(1));
            refuse(!f.isFile(), 404, "no resource");
            return Backend.bytes("application/octet-stream", Files.readAllBytes(f.toPath()));
        });
    }

    private static Object papers(Req r) {
        List<Integer> ids = r.ids("ids");
        int course = r.pi("courseId", 0);
        int grade = r.pi("gradeId", 0);
        String comb = r.p("combination");
        JsonArray out = new JsonArray();
        for (JsonObject paper : Backend.objs(r.state.list("papers"))) {
            if (!ids.isEmpty() ? ids.contains(i(paper, "id"))
                    : (course == 0 || i(paper, "courseId") == course) && (grade == 0 || i(paper, "gradeId") == grade)
                    && (comb == null || comb.isEmpty() || String.valueOf(i(paper, "combination")).equals(comb))
                    && (r.pi("groupId", 0) == 0 || i(paper, "groupId") == r.pi("groupId", 0))) {
                out.add(paper);
            }
        }
        return out;
    }

    static JsonObject paperMeta(State st, int uid, int paperId) {
        st.get("papers", paperId);
        JsonObject last = null;
        int count = 0;
        for (JsonObject ex : Practice.exercisesOf(st, uid)) {
            if (i(o(ex, "sheet"), "paperId") == paperId) {
                last = ex;
                count++;
            }
        }
        return obj("paperId", paperId, "lastExerciseId", last == null ? 0 : l(last, "id"), "exerciseCount", count);
    }

    static boolean collected(State st, int uid, int questionId) {
        for (JsonObject c : Backend.objs(st.list("collects"))) {
            if (i(c, "userId") == uid && i(c, "questionId") == questionId) {
                return true;
            }
        }
        return false;
    }

    private static Object collect(Req r, int questionId, boolean on) {
        int uid = r.uid();
        JsonObject q = r.state.get("questions", questionId);
        boolean had = collected(r.state, uid, questionId);
        if (on && !had) {
            r.state.list("collects").add(obj("id", r.state.nextId("collects"), "userId", uid, "questionId", questionId,
                    "courseId", i(q, "courseId"), "createdTime", System.currentTimeMillis()));
        } else if (!on && had) {
            r.state.list("collects").asList().removeIf(e -> i(e.getAsJsonObject(), "userId") == uid
                    && i(e.getAsJsonObject(), "questionId") == questionId);
        }
        return obj("questionId", questionId, "collect", on);
    }

    /**
     * The user's marked questions: answered wrong (and not removed) or collected, each with its
     * flags, keyed by question id in the order first marked.
     */
    static Map<Integer, JsonObject> flags(State st, JsonObject acc) {
        int uid = i(acc, "id");
        Map<Integer, JsonObject> out = new LinkedHashMap<>();
        JsonArray removed = a(acc, "removedWrong");
        for (Map.Entry<Integer, Integer> e : Practice.lastResults(st, uid).entrySet()) {
            if (e.getValue() < 0 && !removed.contains(new JsonPrimitive(e.getKey()))) {
                out.put(e.getKey(), obj("questionId", e.getKey(), "wrong", true, "collected", false));
            }
        }
        for (JsonObject c : Backend.objs(st.list("collects"))) {
            if (i(c, "userId") == uid) {
                out.computeIfAbsent(i(c, "questionId"), q -> obj("questionId", q, "wrong", false)).addProperty("collected", true);
            }
        }
        return out;
    }

    /** Takes the question off the user's notebook (the wrong list that flags reads). */
    private static void offWrongList(Req r, int questionId) {
        JsonArray removed = a(r.me(), "removedWrong");
        if (!removed.contains(new JsonPrimitive(questionId))) {
            removed.add(questionId);
        }
    }

    /**
     * The notebook's items: a question (type 1, id the question's), a material with its marked
     * questions (type 2, id the material's), a note (type 3, id the note's); filtered by course and
     * keypoint (0: all).
     */
    static List<JsonObject> markedItems(State st, JsonObject acc, int course, int keypoint) {
        Map<String, JsonObject> items = new LinkedHashMap<>();
        long now = System.currentTimeMillis();
        for (JsonObject f : flags(st, acc).values()) {
            JsonObject q = st.get("questions", i(f, "questionId"));
            if (!within(st, q, course, keypoint)) {
                continue;
            }
            if (i(q, "materialId") == 0) {
                JsonObject it = obj("id", i(q, "id"), "type", ITEM_QUESTION, "updatedTime", now);
                it.add("wrong", f.get("wrong"));
                it.add("collected", f.get("collected"));
                items.put("q" + i(q, "id"), it);
            } else {
                JsonObject it = items.computeIfAbsent("m" + i(q, "materialId"),
                        k -> obj("id", i(q, "materialId"), "type", ITEM_MATERIAL, "updatedTime", now, "questionFlags", new JsonArray()));
                a(it, "questionFlags").add(f);
            }
        }
        for (JsonObject n : Backend.objs(st.list("notes"))) {
            if (i(n, "userId") == i(acc, "id") && within(st, st.get("questions", i(n, "questionId")), course, keypoint)) {
                items.put("n" + l(n, "id"), obj("id", l(n, "id"), "type", ITEM_NOTE, "updatedTime", l(n, "updatedTime"),
                        "noteQuestionId", i(n, "questionId"), "note", n));
            }
        }
        for (Map.Entry<String, JsonObject> e : items.entrySet()) {
            int qid = e.getKey().startsWith("q") ? i(e.getValue(), "id") : e.getKey().startsWith("n") ? i(e.getValue(), "noteQuestionId")
                    : i(a(e.getValue(), "questionFlags").get(0).getAsJsonObject(), "questionId");
            JsonObject q = st.get("questions", qid);
            e.getValue().addProperty("courseId", i(q, "courseId"));
            e.getValue().addProperty("phaseId", i(Practice.courseById(st, i(q, "courseId")), "phaseId"));
        }
        return new ArrayList<>(items.values());
    }

    static boolean within(State st, JsonObject q, int course, int keypoint) {
        if (course != 0 && i(q, "courseId") != course) {
            return false;
        }
        if (keypoint == 0) {
            return true;
        }
        for (JsonElement k : a(q, "keypointIds")) {
            if (Practice.subtree(st, keypoint).contains(k.getAsInt())) {
                return true;
            }
        }
        return false;
    }

    private static Object items(Req r) {
        int type = r.pi("type", 0);
        int phase = r.pi("phaseId", 0);
        int subject = r.pi("subjectId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject it : markedItems(r.state, r.me(), r.pi("courseId", 0), r.pi("keypointId", 0))) {
            if ((type == 0 || i(it, "type") == type) && (phase == 0 || i(it, "phaseId") == phase)
                    && (subject <= 0 || Practice.subjectOf(r.state, i(it, "courseId")) == subject)) {
                out.add(it);
            }
        }
        return out;
    }

    /** Subject id to {all: the number of marked items} in the phase asked for (a subject spans phases). */
    private static Object counts(Req r) {
        JsonObject out = new JsonObject();
        int phase = r.pi("phaseId", 0);
        for (JsonObject it : markedItems(r.state, r.me(), 0, 0)) {
            if (phase != 0 && i(it, "phaseId") != phase) {
                continue;
            }
            String subject = String.valueOf(Practice.subjectOf(r.state, i(it, "courseId")));
            JsonObject c = Backend.a2(out, subject);
            c.addProperty("all", i(c, "all") + 1);
        }
        return out;
    }

    /** The course's keypoint tree with the user's marked (wrong or collected) questions under each keypoint. */
    private static Object keypointStat(Req r) {
        JsonObject acc = r.me();
        int course = r.pi("courseId", 0);
        Map<Integer, JsonObject> marked = flags(r.state, acc);
        JsonObject tree = r.state.get("keypointTrees", Practice.treeIdOf(r.state, acc, course));
        JsonArray out = new JsonArray();
        for (JsonElement k : a(tree, "keypoints")) {
            out.add(qKeypoint(r.state, course, k.getAsJsonObject(), marked));
        }
        return out;
    }

    private static JsonObject qKeypoint(State st, int course, JsonObject kp, Map<Integer, JsonObject> marked) {
        JsonArray ids = new JsonArray();
        for (JsonObject q : Practice.questionsUnder(st, course, i(kp, "id"))) {
            if (marked.containsKey(i(q, "id"))) {
                ids.add(i(q, "id"));
            }
        }
        JsonArray children = new JsonArray();
        for (JsonElement c : a(kp, "children")) {
            JsonObject child = qKeypoint(st, course, c.getAsJsonObject(), marked);
            if (i(child, "count") > 0) {
                children.add(child);
            }
        }
        return obj("id", i(kp, "id"), "name", s(kp, "name"), "count", ids.size(), "itemCount", ids.size(),
                "optional", Backend.b(kp, "optional"), "hidden", false, "questionIds", ids, "children", children);
    }

    private static Object addNote(Req r) {
        int uid = r.uid();
        JsonObject body = r.jsonObject();
        int qid = i(body, "questionId");
        r.state.get("questions", qid);
        String content = s(body, "content");
        refuse(content == null || content.trim().isEmpty(), 400, "empty note");
        long now = System.currentTimeMillis();
        JsonObject n = obj("id", r.state.nextId("notes"), "userId", uid, "questionId", qid, "content", content,
                "accessories", body.has("accessories") ? body.get("accessories") : new JsonArray(), "createdTime", now, "updatedTime", now);
        // a question holds one note per user: the new one replaces the old
        r.state.list("notes").remove(noteOn(r.state, uid, qid));
        r.state.list("notes").add(n);
        return n;
    }

    static JsonObject noteOn(State st, int uid, int questionId) {
        for (JsonObject n : Backend.objs(st.list("notes"))) {
            if (i(n, "userId") == uid && i(n, "questionId") == questionId) {
                return n;
            }
        }
        return null;
    }

    private static JsonObject ownNote(Req r) {
        JsonObject n = r.state.get("notes", r.longVar(0));
        refuse(i(n, "userId") != r.uid(), 404, "not your note");
        return n;
    }

    private static JsonObject episode(Req r) {
        for (JsonObject e : Backend.objs(r.state.list("episodes"))) {
            if (l(e, "episodeId") == r.longVar(0)) {
                return Backend.copy(e);
            }
        }
        throw new Backend.Http(404, "no episode");
    }

    /**
     * The class's user data computed from the seed's "board": each entry a blank keynote page shown at "at" ms
     * with its pen strokes (x, y pairs) drawn a second apart after it; one chunk a page, the room info first.
     * Records: int64 time in ms, int32 length, type byte + the protobuf message (written below on the wire).
     */
    static List<byte[]> boardChunks(JsonObject ep) {
        JsonArray board = a(ep, "board");
        List<byte[]> chunks = new ArrayList<>();
        Proto keynote = new Proto().varint(1, l(ep, "episodeId")).varint(2, 1);
        Proto section = new Proto().varint(1, 1).varint(2, 0).varint(3, 1);
        for (int p = 0; p < board.size(); p++) {
            section.msg(4, new Proto().varint(1, p + 1).varint(2, 1));
        }
        for (int p = 0; p < board.size(); p++) {
            JsonObject page = board.get(p).getAsJsonObject();
            java.io.ByteArrayOutputStream chunk = new java.io.ByteArrayOutputStream();
            long at = l(page, "at");
            if (p == 0) {
                record(chunk, at, 1, new Proto().varint(1, i(ep, "teacherId")).varint(2, 0).msg(5, keynote.msg(3, section)));
            } else {
                record(chunk, at, 9, new Proto().varint(1, p + 1));
            }
            for (JsonElement s : a(page, "strokes")) {
                Proto stroke = new Proto().varint(1, 1).varint(2, p + 1).varint(3, i(ep, "teacherId"));
                JsonArray xy = s.getAsJsonArray();
                for (int k = 0; k + 1 < xy.size(); k += 2) {
                    stroke.msg(5, new Proto().float32(1, xy.get(k).getAsFloat()).float32(2, xy.get(k + 1).getAsFloat()));
                }
                record(chunk, at += 1000, 10, stroke);
            }
            chunks.add(chunk.toByteArray());
        }
        return chunks;
    }

    private static void record(java.io.ByteArrayOutputStream out, long time, int type, Proto message) {
        byte[] m = message.out.toByteArray();
        out.writeBytes(java.nio.ByteBuffer.allocate(13 + m.length).putLong(time).putInt(1 + m.length).put((byte) type).put(m).array());
    }

    /** A protobuf message on the wire: varint and fixed32 fields and embedded messages. */
    static final class Proto {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

        private void raw(long v) {
            for (; (v & ~0x7FL) != 0; v >>>= 7) {
                out.write((int) (v & 0x7F) | 0x80);
            }
            out.write((int) v);
        }

        Proto varint(int field, long v) {
            raw(field << 3);
            raw(v);
            return this;
        }

        Proto float32(int field, float v) {
            raw(field << 3 | 5);
            int b = Float.floatToIntBits(v);
            for (int k = 0; k < 4; k++) {
                out.write(b >>> 8 * k & 0xFF);
            }
            return this;
        }

        Proto msg(int field, Proto m) {
            raw(field << 3 | 2);
            raw(m.out.size());
            out.writeBytes(m.out.toByteArray());
            return this;
        }
    }

    /** The episode's info; chunk counts are the files the replay folder holds, else the computed board's. */
    private static Object replayInfo(Req r) {
        long id = r.longVar(0);
        JsonObject ep = episode(r);
        File dir = new File(new File(r.state.home, "replay"), String.valueOf(id));
        String[] kinds = {"userData", "user-data-chunks", "audioRtp", "audio-rtp-chunks", "audioRtcp", "audio-rtcp-chunks",
            "videoRtp", "video-rtp-chunks", "videoRtcp", "video-rtcp-chunks"};
        long size = 0;
        for (int k = 0; k < kinds.length; k += 2) {
            String[] files = new File(dir, kinds[k + 1]).list();
            ep.addProperty(kinds[k] + "ChunkCount", files == null ? 0 : files.length);
            if (files != null) {
                for (String f : files) {
                    size += new File(new File(dir, kinds[k + 1]), f).length();
                }
            }
        }
        if (ep.has("board") && i(ep, "userDataChunkCount") == 0) {
            List<byte[]> chunks = boardChunks(ep);
            ep.addProperty("userDataChunkCount", chunks.size());
            ep.addProperty("mediaInfo", java.util.Base64.getEncoder().encodeToString(
                    java.nio.ByteBuffer.allocate(12).putLong(l(ep, "durationMs")).putInt(chunks.size()).array()));
        }
        ep.addProperty("offlineSize", size);
        ep.addProperty("id", id);
        return ep;
    }
}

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

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import backend.Backend.Http;
import backend.Backend.Req;

/** Accounts, SMS codes, sessions, user info and settings, sync, versions, switches, images. */
final class Accounts {
    private Accounts() {
    }

    static final long DAY = 24L * 3600 * 1000;

    static void register(Backend b) {
        b.route("POST", "/accounts/android/login", r -> login(r, false));
        b.route("POST", "/accounts/android/trial/login", r -> login(r, true));
        b.route("POST", "/accounts/android/trial/register", Accounts::trialRegister);
        b.route("POST", "/verifier/android/sms", Accounts::sendCode);
        b.route("POST", "/accounts/android/password", Accounts::changePassword);
        b.route("POST", "/profile/android/locations", Accounts::location);
        b.route("GET", "/profile/android/user-info", r -> userInfo(r.state, r.me(), true));
        for (String m : new String[] {"PUT", "POST", "PATCH"}) {
            b.route(m, "/profile/android/user-info", Accounts::updateUserInfo);
        }
        b.route("GET", "/android/schools/{phase}/suggest", Accounts::suggestSchools);
        b.route("GET", "/edu-school/android/schools/{phase}/nearest", Accounts::nearestSchools);
        b.route("GET", "/ape-baggins/android/quizzes", r -> filterPhase(r.state.list("quizzes"), r.pi("phaseId", 0)));
        b.route("GET", "/ape-baggins/android/region-quiz", r -> Backend.a2(Backend.a2(r.state.db, "regionQuiz"), r.p("phaseId", "2")));
        b.route("GET", "/android/{exam}/users/quiz-range", r -> obj("ranges", a(r.me(), "quizRange")));
        b.route("POST", "/android/{exam}/users/quiz-range/update", r -> {
            refuse(!r.json().isJsonArray(), 400, "ranges expected");
            r.me().add("quizRange", r.json());
            return null;
        });
        b.route("GET", "/ape-profile/android/phases/{phase}/subjects", r -> userSubjects(r, r.intVar(0)));
        b.route("PUT", "/ape-profile/android/phases/{phase}/subjects/{subject}", Accounts::changeUserSubject);
        b.route("GET", "/ape-switch/android/switch", r -> {
            JsonObject sw = Backend.copy(o(r.state.db, "switch"));
            sw.addProperty("phaseId", r.pi("phaseId", 0));
            return sw;
        });
        // planet host
        b.route("POST", "/ping", r -> null);
        b.route("GET", "/apps/latest", r -> version(r, "latestApps"));
        b.route("GET", "/gray-apps/latest", r -> version(r, "grayApps"));
        b.route("POST", "/android/push/devices", Accounts::pushDevice);
        b.route("GET", "/ape-banner/android/banners", r -> filterPhase(r.state.list("banners"), r.pi("phaseId", 0)));
        b.route("GET", "/ape-splash/android/splashes", r -> filterPhase(r.state.list("splashes"), r.pi("phaseId", 0)));
        b.route("GET", "/ape-promotion/android/promotions", r -> filterPhase(r.state.list("promotions"), r.pi("phaseId", 0)));
        b.route("POST", "/android/{exam}/stat", r -> stat(r));
        b.route("POST", "/android/gaozhong/stat", r -> stat(r));
        b.route("POST", "/edu-semaphore/android/sync", Accounts::sync);
        b.route("POST", "/frog/android/events", r -> {
            // usage events: the last thousand are kept
            JsonArray events = r.state.list("frogEvents");
            r.json().getAsJsonArray().forEach(events::add);
            while (events.size() > 1000) {
                events.remove(0);
            }
            return null;
        });
        // images and resources (cdn and gallery hosts)
        // batches first: "batch" would also match {id}
        b.route("GET", "/android/tarzan/images/batch", r -> Images.batch(r.p("imageIds", ""), false));
        b.route("GET", "/android/ape/images/batch", r -> Images.batch(r.p("imageIds", ""), false));
        b.route("GET", "/android/tarzan/images/{id}", r -> Images.image(r, r.var(0)));
        b.route("GET", "/android/ape/images/{id}", r -> Images.image(r, r.var(0)));
        b.route("GET", "/android/ape/user-images/{id}", r -> Images.image(r, r.var(0)));
        b.route("GET", "/android/tutor/images/{id}", r -> Images.png(r.var(0), r.pi("width", 0), r.pi("height", 0)));
        b.route("GET", "/android/tarzan/svgs/batch", r -> Images.batch(r.p("imageIds", ""), true));
        b.route("GET", "/android/ape/svgs/batch", r -> Images.batch(r.p("imageIds", ""), true));
        b.route("GET", "/latex", r -> Images.png("latex:" + r.p("latex", ""), 0, 0));
        b.route("GET", "/latex/batch", r -> Images.batch(r.p("latexs", ""), false));
        b.route("POST", "/android/ape/images", r -> Images.upload(r, false));
        b.route("POST", "/android/ape/user-images/batch", r -> Images.upload(r, true));
        b.route("GET", "/android/ape/resources/{id}", r -> Images.resource(r, r.var(0)));
        // web pages opened in web views
        b.route("GET", "/faq5.0.0", r -> Images.page("FAQ", "Questions and answers about the app."));
        b.route("GET", "/daily", r -> Images.page("Daily", "Daily reading for phase " + r.pi("phaseId", 0)));
        b.route("GET", "/ape-web-page/{*}", r -> Images.page(r.var(0), "Web page " + r.var(0)));
        b.route("GET", "/m/gaozhong", r -> Images.page("Download", "Download the app."));
        b.route("GET", "/teacher", r -> Images.page("Teacher", "The teachers' app."));
        b.route("GET", "/napi/shareInfo", r -> Practice.share(r, "一起来练习", "邀请同学加入作业群", "group"));
        b.route("GET", "/apps/download/{name}", r -> Images.download(r.var(0)));
    }

    // ---- accounts ----

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** The client's rule for a new password: 6 to 32 characters with at least a digit and a letter. */
    static boolean passwordRule(String p) {
        return p != null && p.length() >= 6 && p.length() <= 32 && p.matches(".*\\d.*") && p.matches(".*[A-Za-z].*");
    }

    static String hex(String algorithm, String text) {
        try {
            byte[] d = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Whether the secret the client sent matches the account's password. The client sends its
     * hashed form of the typed password, so each form the client may send is accepted: the text,
     * its MD5, SHA-1 or SHA-256 in hex, or its Base64; an opaque credential stored by a password
     * change is compared as is.
     */
    static boolean passwordMatches(JsonObject account, String sent) {
        if (sent == null || sent.isEmpty()) {
            return false;
        }
        String opaque = s(account, "credential");
        if (opaque != null && opaque.equals(sent)) {
            return true;
        }
        String p = s(account, "password");
        if (p == null) {
            return false;
        }
        return p.equals(sent) || hex("MD5", p).equalsIgnoreCase(sent) || hex("SHA-1", p).equalsIgnoreCase(sent)
                || hex("SHA-256", p).equalsIgnoreCase(sent)
                || Base64.getEncoder().encodeToString(p.getBytes(StandardCharsets.UTF_8)).equals(sent);
    }

    /** Checks the SMS code sent to the phone (valid 30 minutes, used once). */
    static boolean codeMatches(State st, String phone, String code) {
        String[] sent = st.smsCodes.get(phone);
        if (sent == null || code == null || !sent[0].equals(code.trim())
                || System.currentTimeMillis() - Long.parseLong(sent[1]) > 30 * 60 * 1000L) {
            return false;
        }
        st.smsCodes.remove(phone);
        return true;
    }

    static JsonObject newAccount(State st, String phone, String email, boolean trial) {
        JsonObject acc = new JsonObject();
        acc.addProperty("id", st.nextId("accounts"));
        if (phone != null) {
            acc.addProperty("phone", phone);
        }
        if (email != null) {
            acc.addProperty("email", email);
        }
        acc.addProperty("trial", trial);
        acc.addProperty("createdTime", System.currentTimeMillis());
        st.list("accounts").add(acc);
        return acc;
    }

    private static Object login(Req r, boolean trialLogin) {
        State st = r.state;
        String phone = r.p("phone");
        String email = r.p("email");
        refuse(phone == null && email == null, 400, "phone or email required");
        JsonObject acc = phone != null ? st.accountByPhone(phone) : st.accountBy("email", email);
        String password = r.p("password");
        String code = r.p("verification");
        String token = r.p("token");
        if (password != null) {
            refuse(acc != null && s(acc, "password") == null && s(acc, "credential") == null, 412, "no password set");
            if (acc == null || !passwordMatches(acc, password)) {
                throw new Http(acc == null ? 404 : 401, "wrong account or password");
            }
        } else if (code != null) {
            refuse(phone == null || !codeMatches(st, phone, code), 401, "wrong code");
            if (acc == null) {
                // the first login by code registers the phone number
                acc = newAccount(st, phone, null, false);
            }
        } else if (token != null) {
            Integer id = st.persistents.get(token);
            refuse(acc == null || id == null || id != i(acc, "id"), 401, "bad token");
        } else {
            throw new Http(400, "no secret");
        }
        // a trial login carries the guest's profile (when the account has none) and exercises over
        JsonObject old = trialLogin ? r.user() : null;
        if (old != null && b(old, "trial")) {
            if (o(acc, "info") == null && o(old, "info") != null) {
                acc.add("info", old.get("info"));
            }
            for (JsonObject ex : Practice.exercisesOf(st, i(old, "id"))) {
                ex.addProperty("userId", i(acc, "id"));
            }
        }
        acc.addProperty("trial", false);
        return startSession(r, acc);
    }

    static JsonObject startSession(Req r, JsonObject acc) {
        String sess = r.state.token();
        String persistent = r.state.token();
        int id = i(acc, "id");
        r.state.sessions.put(sess, id);
        r.state.persistents.put(persistent, id);
        String domain = cookieDomain(r.host);
        String attrs = "; Path=/" + (domain == null ? "" : "; Domain=" + domain);
        r.setCookies.add(State.SESSION_COOKIE + "=" + sess + attrs);
        r.setCookies.add(State.PERSISTENT_COOKIE + "=" + persistent + attrs + "; Max-Age=31536000");
        return user(acc);
    }

    /** Cookies go to the parent domain of the host name (api, gallery and planet share it). */
    static String cookieDomain(String hostHeader) {
        String host = hostHeader.replaceAll(":\\d+$", "");
        if (host.matches("[\\d.]+") || !host.contains(".")) {
            return null;
        }
        String[] parts = host.split("\\.");
        return parts.length >= 3 ? "." + host.substring(host.indexOf('.') + 1) : null;
    }

    /** The User the login calls answer. */
    static JsonObject user(JsonObject acc) {
        JsonObject u = new JsonObject();
        u.addProperty("id", i(acc, "id"));
        u.addProperty("trial", b(acc, "trial"));
        u.addProperty("kefu", b(acc, "kefu"));
        String identity = s(acc, "phone") != null ? s(acc, "phone") : s(acc, "email");
        u.addProperty("identity", identity != null ? identity : "trial-" + i(acc, "id"));
        u.addProperty("phone", s(acc, "phone"));
        u.addProperty("email", s(acc, "email"));
        u.addProperty("createdTime", l(acc, "createdTime"));
        JsonObject info = o(acc, "info");
        u.addProperty("nickname", info == null ? null : s(info, "nickname"));
        u.addProperty("avatarId", info == null ? null : s(info, "avatarId"));
        return u;
    }

    private static Object trialRegister(Req r) {
        String deviceToken = r.p("deviceToken");
        // the client's signature of its trial token: 40 hex digits (SHA-1)
        refuse(deviceToken == null || !deviceToken.matches("[0-9a-fA-F]{40}"), 400, "bad deviceToken");
        JsonObject acc = r.state.accountBy("deviceToken", deviceToken);
        if (acc == null) {
            acc = newAccount(r.state, null, null, true);
            acc.addProperty("deviceToken", deviceToken);
        }
        return startSession(r, acc);
    }

    private static Object sendCode(Req r) {
        String phone = r.p("phone");
        refuse(!validPhone(phone), 400, "bad phone");
        String[] last = r.state.smsCodes.get(phone);
        if (last != null && System.currentTimeMillis() - Long.parseLong(last[1]) < 60 * 1000L) {
            // one code a minute; the client treats 403 as already sent
            throw new Http(403, "code already sent");
        }
        String code = String.format("%06d", r.state.random.nextInt(1000000));
        r.state.smsCodes.put(phone, new String[] {code, String.valueOf(System.currentTimeMillis())});
        // The code is only printed to standard output here, not texted to the phone as the SMS
        // verifier service does, so a tester reads it from this backend's console to log in by
        // code or to change a password.
        System.out.println("backend: SMS code for " + phone + ": " + code);
        return null;
    }

    private static Object changePassword(Req r) {
        String phone = r.p("phone", r.p("mobile"));
        String code = r.p("verification", r.p("vericode", r.p("code")));
        String password = r.p("password", r.p("newPassword"));
        JsonObject acc = r.state.accountByPhone(phone);
        refuse(acc == null, 404, "no such account");
        // 400: the client reads a wrong code on this call as such (401 would end its session)
        refuse(!codeMatches(r.state, phone, code), 400, "wrong code");
        refuse(password == null || password.isEmpty(), 400, "password required");
        String plain = passwordRule(password) ? password : null;
        if (plain == null) {
            try {
                String decoded = new String(Base64.getDecoder().decode(password), StandardCharsets.UTF_8);
                plain = passwordRule(decoded) ? decoded : null;
            } catch (IllegalArgumentException e) {
                plain = null;
            }
        }
        if (plain != null) {
            acc.addProperty("password", plain);
            acc.remove("credential");
        } else {
            // an encoded form the server cannot read back is kept and compared as sent
            acc.remove("password");
            acc.addProperty("credential", password);
        }
        return obj("userId", i(acc, "id"), "success", true);
    }

    // ---- user info ----

    static String phaseKey(int phase) {
        return phase == 1 ? "chuzhongInfo" : "gaozhongInfo";
    }

    /** The account's UserInfo (404 while it has none and may 404). */
    static JsonObject userInfo(State st, JsonObject acc, boolean notFound) {
        JsonObject info = o(acc, "info");
        if (info == null || i(info, "phaseId") == 0) {
            refuse(notFound, 404, "no user info yet");
            info = info == null ? new JsonObject() : info;
            acc.add("info", info);
        }
        info.addProperty("userId", i(acc, "id"));
        if (!info.has("nicknameUpdatedTime")) {
            info.addProperty("nicknameUpdatedTime", 0);
        }
        return info;
    }

    private static Object location(Req r) {
        JsonObject acc = r.me();
        double lat = Double.parseDouble(r.p("lat", "0"));
        double lng = Double.parseDouble(r.p("lng", "0"));
        JsonObject info = userInfo(r.state, acc, false);
        info.addProperty("lat", lat);
        info.addProperty("lng", lng);
        JsonObject school = nearest(r.state, i(info, "phaseId") == 1 ? 1 : 2, lat, lng, 1).stream().findFirst().orElse(null);
        // the province the user is in, from the nearest school
        if (school != null) {
            info.addProperty("province", s(school, "province"));
        }
        return info;
    }

    private static Object updateUserInfo(Req r) {
        JsonObject acc = r.me();
        JsonObject info = userInfo(r.state, acc, false);
        JsonObject change = r.jsonObject();
        if (change.has("nickname")) {
            String nick = change.get("nickname").getAsString().trim();
            refuse(nick.isEmpty() || nick.length() > 8, 400, "nickname length");
            for (JsonElement w : r.state.list("forbiddenWords")) {
                refuse(nick.contains(w.getAsString()), 403, "forbidden word");
            }
            for (JsonObject other : Backend.objs(r.state.list("accounts"))) {
                JsonObject oi = o(other, "info");
                refuse(other != acc && oi != null && nick.equals(s(oi, "nickname")), 409, "nickname taken");
            }
            long now = System.currentTimeMillis();
            long last = l(info, "nicknameUpdatedTime");
            if (s(info, "nickname") != null && last > 0 && now - last < 30 * DAY) {
                throw new Http(412, "nickname changed within 30 days");
            }
            if (s(info, "nickname") != null) {
                info.addProperty("nicknameUpdatedTime", now);
            }
            info.addProperty("nickname", nick);
        }
        if (change.has("phaseId")) {
            int phase = change.get("phaseId").getAsInt();
            refuse(phase != 1 && phase != 2, 400, "bad phase");
            info.addProperty("phaseId", phase);
            if (o(info, phaseKey(phase)) == null) {
                // the chosen phase's info, empty until the user fills it in
                info.add(phaseKey(phase), new JsonObject());
            }
        }
        if (change.has("avatarId")) {
            info.add("avatarId", change.get("avatarId"));
        }
        int phase = i(info, "phaseId") == 1 ? 1 : 2;
        for (Map.Entry<String, JsonElement> e : change.entrySet()) {
            String k = e.getKey();
            if (k.equals("chuzhongInfo") || k.equals("gaozhongInfo")) {
                for (Map.Entry<String, JsonElement> pe : e.getValue().getAsJsonObject().entrySet()) {
                    setPhaseField(r.state, info, k.equals("chuzhongInfo") ? 1 : 2, pe.getKey(), pe.getValue());
                }
            } else if (!k.equals("nickname") && !k.equals("phaseId") && !k.equals("avatarId") && !k.equals("userId")
                    && !k.equals("nicknameUpdatedTime")) {
                setPhaseField(r.state, info, phase, k, e.getValue());
            }
        }
        Sync.touch(r.state, i(acc, "id"), "/profile/userinfo");
        return info;
    }

    private static void setPhaseField(State st, JsonObject info, int phase, String key, JsonElement value) {
        JsonObject pi = o(info, phaseKey(phase));
        if (pi == null) {
            pi = new JsonObject();
            info.add(phaseKey(phase), pi);
        }
        if (key.equals("examYear")) {
            int y = value.getAsInt();
            refuse(y < 2000 || y > 2100, 400, "bad exam year");
            pi.addProperty("examYear", y);
        } else if (key.equals("schoolId") || key.equals("school")) {
            // the school goes out as its path: province, city, school (the client reads the last)
            JsonElement last = value.isJsonArray() ? value.getAsJsonArray().get(value.getAsJsonArray().size() - 1) : value;
            int schoolId = last.isJsonObject() ? i(last.getAsJsonObject(), "id") : last.getAsInt();
            // a negative id is "another school" in the city of that id
            JsonObject school = schoolId < 0 ? obj("id", schoolId, "name", "其他(" + s(st.get("cities", -schoolId), "name") + ")",
                    "cityId", -schoolId, "phaseId", phase) : st.get("schools", schoolId);
            refuse(i(school, "phaseId") != phase, 400, "school of another phase");
            JsonObject city = st.get("cities", i(school, "cityId"));
            pi.add("school", Backend.arr(List.of(obj("id", i(city, "provinceId"), "name", s(city, "province")),
                    obj("id", i(city, "id"), "name", s(city, "name")), obj("id", i(school, "id"), "name", s(school, "name")))));
            // outside 高中 the quiz goes with the school: the one its region maps to (高中 picks its own)
            JsonObject regions = phase == 1 ? o(o(st.db, "regionQuiz"), "1") : null;
            if (regions != null && regions.has(String.valueOf(i(city, "id")))) {
                pi.add("quiz", st.get("quizzes", regions.get(String.valueOf(i(city, "id"))).getAsInt()));
            }
        } else if (key.equals("quiz") || key.equals("quizId")) {
            int id = value.isJsonObject() ? i(value.getAsJsonObject(), "id") : value.getAsInt();
            pi.add("quiz", st.get("quizzes", id));
        } else {
            pi.add(key, value);
        }
    }

    private static Object suggestSchools(Req r) {
        int phase = r.var(0).equals("chuzhong") ? 1 : 2;
        String q = r.p("query", "");
        JsonArray out = new JsonArray();
        for (JsonObject sc : Backend.objs(r.state.list("schools"))) {
            if (i(sc, "phaseId") == phase && (s(sc, "name").contains(q) || q.contains(s(sc, "city")))) {
                out.add(sc);
            }
        }
        return out;
    }

    static List<JsonObject> nearest(State st, int phase, double lat, double lng, int limit) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : st.list("schools")) {
            if (i(e.getAsJsonObject(), "phaseId") == phase) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort((x, y) -> Double.compare(dist(x, lat, lng), dist(y, lat, lng)));
        return all.subList(0, Math.min(limit, all.size()));
    }

    private static double dist(JsonObject sc, double lat, double lng) {
        double dl = sc.get("lat").getAsDouble() - lat;
        double dg = sc.get("lng").getAsDouble() - lng;
        return dl * dl + dg * dg;
    }

    private static Object nearestSchools(Req r) {
        int phase = r.var(0).equals("chuzhong") ? 1 : 2;
        double lat = Double.parseDouble(r.p("lat", "0"));
        double lng = Double.parseDouble(r.p("lng", "0"));
        List<JsonObject> list = nearest(r.state, phase, lat, lng, r.pi("limit", 15));
        JsonObject city = list.isEmpty() ? null : r.state.find("cities", i(list.get(0), "cityId"));
        return obj("city", city, "schools", Backend.arr(list));
    }

    static JsonArray filterPhase(JsonArray items, int phase) {
        JsonArray out = new JsonArray();
        for (JsonObject o : Backend.objs(items)) {
            if (phase == 0 || !o.has("phaseId") || i(o, "phaseId") == phase) {
                out.add(o);
            }
        }
        return out;
    }

    // ---- subjects the user turned on or off ----

    static JsonObject userSubjectsOf(JsonObject acc, int phase) {
        JsonObject all = o(acc, "userSubjects");
        if (all == null) {
            all = new JsonObject();
            acc.add("userSubjects", all);
        }
        JsonObject mine = o(all, String.valueOf(phase));
        if (mine == null) {
            mine = new JsonObject();
            all.add(String.valueOf(phase), mine);
        }
        return mine;
    }

    /** A subject is in a phase when one of its courses is (a subject keeps one id across phases). */
    static boolean inPhase(JsonObject sub, int phase) {
        return Backend.objs(a(sub, "courses")).stream().anyMatch(c -> i(c, "phaseId") == phase);
    }

    private static Object userSubjects(Req r, int phase) {
        JsonObject mine = userSubjectsOf(r.me(), phase);
        JsonArray out = new JsonArray();
        for (JsonObject sub : Backend.objs(r.state.list("subjects"))) {
            if (!inPhase(sub, phase)) {
                continue;
            }
            JsonObject us = o(mine, String.valueOf(i(sub, "id")));
            out.add(us != null ? us : obj("id", i(sub, "id"), "status", 1, "sprint", 0));
        }
        return out;
    }

    private static Object changeUserSubject(Req r) {
        int phase = r.intVar(0);
        int subjectId = r.intVar(1);
        JsonObject sub = r.state.get("subjects", subjectId);
        refuse(!inPhase(sub, phase), 404, "subject not in phase");
        JsonObject mine = userSubjectsOf(r.me(), phase);
        JsonObject us = o(mine, String.valueOf(subjectId));
        if (us == null) {
            us = obj("id", subjectId, "status", 1, "sprint", 0);
            mine.add(String.valueOf(subjectId), us);
        }
        if (r.p("status") != null) {
            us.addProperty("status", r.pi("status", 1));
        }
        if (r.p("sprint") != null) {
            us.addProperty("sprint", r.pi("sprint", 0));
        }
        us.addProperty("updatedTime", System.currentTimeMillis());
        Sync.touch(r.state, r.uid(), "/profile/subjects/phases/" + phase);
        return us;
    }

    // ---- versions, stats, push ----

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int p = k < x.length ? Integer.parseInt(x[k].replaceAll("\\D", "0")) : 0;
            int q = k < y.length ? Integer.parseInt(y[k].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static Object version(Req r, String key) {
        String product = r.p("productId", "111");
        JsonObject v = o(o(r.state.db, key), product);
        refuse(v == null, 404, "no such product");
        JsonObject out = Backend.copy(v);
        String mine = r.p("version");
        if (mine != null && mine.matches("[\\d.]+")) {
            out.addProperty("supported", compareVersions(mine, s(v, "minVersion")) >= 0);
            out.addProperty("hasNewVersion", compareVersions(mine, s(v, "currentVersion")) < 0);
        } else {
            out.addProperty("supported", true);
        }
        return out;
    }

    private static Object stat(Req r) {
        JsonArray stats = r.state.list("stats");
        stats.add(obj("type", r.p("type"), "device", r.p("device"), "time", System.currentTimeMillis()));
        return null;
    }

    private static Object pushDevice(Req r) {
        JsonObject dev = r.jsonObject();
        JsonObject acc = r.user();
        JsonArray devices = r.state.list("pushDevices");
        dev.addProperty("id", r.state.nextId("pushDevices"));
        dev.addProperty("userId", acc == null ? 0 : i(acc, "id"));
        devices.add(dev);
        return dev;
    }

    // ---- resource sync ----

    private static Object sync(Req r) {
        int uid = r.uid();
        long cursor = 0;
        JsonElement body = r.json();
        if (body.isJsonObject() && body.getAsJsonObject().has("cursorTime")) {
            cursor = body.getAsJsonObject().get("cursorTime").getAsLong();
        }
        return obj("resources", Sync.since(r.state, uid, cursor), "serverTime", System.currentTimeMillis());
    }
}

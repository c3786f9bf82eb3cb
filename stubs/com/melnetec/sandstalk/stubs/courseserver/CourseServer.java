// Stand-in for the course server behind com.melnetec.sandstalk.net.AppApi (the app's back end, which cannot be had):
// the JDK's HTTP server on 127.0.0.1 serving exactly AppApi's routes from the seed data in courses.json, next to this file.
package com.melnetec.sandstalk.stubs.courseserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Courses are kept in memory, seeded once from courses.json: comments are stored newest first and
 * paged, each score is stored per user (the course gets their average), and a learning record is
 * opened by learning/start and updated or completed by its id. Requests act for the seed's "user".
 * Answers are AppApi's BaseResponse: code 1 with data, or code 0 with msg.
 */
public final class CourseServer {
    private static CourseServer shared;

    private final HttpServer http;
    private final String userId;
    private final String userName;
    private final Map<String, JsonObject> courses = new LinkedHashMap<>();
    private final Map<String, List<JsonObject>> comments = new HashMap<>();
    private final Map<String, Map<String, Integer>> scores = new HashMap<>();
    private final Map<Long, JsonObject> records = new LinkedHashMap<>();
    private long nextId = 1;

    /** The one server of this JVM, started on first use on an ephemeral port. */
    public static synchronized CourseServer shared() throws IOException {
        if (shared == null) shared = new CourseServer(0);
        return shared;
    }

    /** Runs it on its own: {@code CourseServer [port]}; point the app at the printed URL. */
    public static void main(String[] args) throws IOException {
        System.out.println("Course server at " + new CourseServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).url());
    }

    private CourseServer(int port) throws IOException {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                CourseServer.class.getResourceAsStream("courses.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        userId = seed.getAsJsonObject("user").get("id").getAsString();
        userName = seed.getAsJsonObject("user").get("name").getAsString();
        for (JsonElement e : seed.getAsJsonArray("courseWares")) {
            JsonObject c = e.getAsJsonObject();
            String id = c.get("id").getAsString();
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement m : (JsonArray) c.remove("comments")) list.add(comment(id, m.getAsJsonObject()));
            comments.put(id, list);
            Map<String, Integer> byUser = new HashMap<>();
            for (Map.Entry<String, JsonElement> s : ((JsonObject) c.remove("scores")).entrySet())
                byUser.put(s.getKey(), s.getValue().getAsInt());
            scores.put(id, byUser);
            JsonElement learning = c.remove("learning");
            if (learning != null) record(id, c.get("courseId").getAsString(), learning.getAsJsonObject());
            courses.put(id, c);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private void handle(HttpExchange ex) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject in = ex.getRequestMethod().equals("POST")
                    ? JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                    : query(ex.getRequestURI().getRawQuery());
            JsonElement data;
            synchronized (this) {
                data = route(ex.getRequestMethod() + " " + ex.getRequestURI().getPath(), in);
            }
            if (data == null) {
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
            }
            answer.addProperty("code", 1);
            answer.add("data", data);
            answer.addProperty("msg", "success");
            answer.addProperty("succ", true);
        } catch (IllegalArgumentException refused) {
            answer.addProperty("code", 0);
            answer.addProperty("msg", refused.getMessage());
            answer.addProperty("succ", false);
        }
        byte[] bytes = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The data of the answer (JsonNull for none), or null for a route AppApi does not have. */
    private JsonElement route(String route, JsonObject in) {
        switch (route) {
            case "POST /course/courseWare/detail": return detail(text(in, "id"));
            case "POST /course/comment/page": {
                List<JsonObject> all = comments(text(in, "id"));
                int current = Math.max(1, number(in, "current", 1)), size = Math.max(1, number(in, "size", 10));
                JsonArray page = new JsonArray();
                for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) page.add(all.get(i));
                JsonObject res = new JsonObject();
                res.add("records", page);
                res.addProperty("total", all.size());
                res.addProperty("current", current);
                res.addProperty("size", size);
                return res;
            }
            case "POST /course/comment/create": {
                String content = text(in, "content").trim();
                if (content.isEmpty()) throw new IllegalArgumentException("评论内容不能为空");
                JsonObject c = new JsonObject();
                c.addProperty("content", content);
                c.addProperty("createBy", userId);
                String id = text(in, "commentModuleId");
                comments(id).add(0, comment(id, c));
                return JsonNull.INSTANCE;
            }
            case "POST /course/score": {
                int score = number(in, "score", 0);
                if (score < 1 || score > 5) throw new IllegalArgumentException("评分须为1到5分");
                scores(text(in, "scoreModuleId")).put(userId, score);
                return JsonNull.INSTANCE;
            }
            case "GET /course/score/my":
                return new JsonPrimitive(scores(text(in, "scoreModuleId")).getOrDefault(userId, 0));
            case "POST /course/learning/start": {
                String courseWareId = text(in, "courseWareId");
                course(courseWareId);
                JsonObject last = lastRecord(courseWareId);
                boolean other = false;
                for (JsonObject r : records.values())
                    other |= r.get("status").getAsInt() == 1 && !r.get("courseWareId").getAsString().equals(courseWareId);
                JsonObject r = new JsonObject();
                r.addProperty("learningDuringTime", last == null ? 0 : last.get("learningDuringTime").getAsLong());
                r.addProperty("progressTime", last == null ? "0" : last.get("progressTime").getAsString());
                r.addProperty("status", last != null && last.get("status").getAsInt() == 2 ? 2 : 1);
                JsonObject res = new JsonObject();
                res.addProperty("learningDetailId", record(courseWareId, text(in, "courseId"), r));
                res.addProperty("userIsStudyingOtherFile", other);
                return res;
            }
            case "POST /course/learning/update":
            case "POST /course/learning/complete": {
                JsonObject r = records.get((long) number(in, "id", 0));
                if (r == null) throw new IllegalArgumentException("学习记录不存在");
                r.addProperty("learningDuringTime", Long.parseLong(text(in, "learningDuringTime")));
                r.addProperty("progressTime", text(in, "progressTime"));
                if (route.endsWith("complete")) {
                    r.addProperty("status", 2);
                    return JsonNull.INSTANCE;
                }
                JsonObject res = new JsonObject();
                res.addProperty("learningDetailId", r.get("id").getAsLong());
                return res;
            }
            default: return null;
        }
    }

    /** The course as ResCourseWareDetail names it, with the average score and the user's own score and learning. */
    private JsonObject detail(String id) {
        JsonObject d = course(id).deepCopy();
        Map<String, Integer> byUser = scores(id);
        double sum = 0;
        for (int s : byUser.values()) sum += s;
        d.addProperty("score", byUser.isEmpty() ? 0 : Math.round(sum / byUser.size() * 10) / 10.0);
        d.addProperty("hasScoreSelf", byUser.getOrDefault(userId, 0));
        JsonObject r = lastRecord(id);
        d.addProperty("learnNum", String.valueOf(d.remove("learners").getAsInt() + (r == null ? 0 : 1)));
        d.addProperty("learnStatus", r == null ? 0 : r.get("status").getAsInt());
        d.addProperty("learningDuringTime", r == null ? 0 : r.get("learningDuringTime").getAsLong());
        d.addProperty("progressTime", r == null ? "0" : r.get("progressTime").getAsString());
        return d;
    }

    private JsonObject course(String id) {
        JsonObject c = courses.get(id);
        if (c == null) throw new IllegalArgumentException("课件不存在");
        return c;
    }

    private List<JsonObject> comments(String id) {
        course(id);
        return comments.get(id);
    }

    private Map<String, Integer> scores(String id) {
        course(id);
        return scores.get(id);
    }

    /** The user's latest learning record of this course ware, or null. */
    private JsonObject lastRecord(String courseWareId) {
        JsonObject last = null;
        for (JsonObject r : records.values()) if (r.get("courseWareId").getAsString().equals(courseWareId)) last = r;
        return last;
    }

    private long record(String courseWareId, String courseId, JsonObject r) {
        long id = nextId++;
        r.addProperty("id", id);
        r.addProperty("courseWareId", courseWareId);
        r.addProperty("courseId", courseId);
        records.put(id, r);
        return id;
    }

    /** A stored comment as ResCommentPage names it; a seed comment carries its own author and time. */
    private JsonObject comment(String courseWareId, JsonObject c) {
        c.addProperty("id", String.valueOf(nextId++));
        c.addProperty("commentModule", "2");
        c.addProperty("commentModuleId", courseWareId);
        if (!c.has("createTime")) c.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        if (c.get("createBy").getAsString().equals(userId)) c.addProperty("createByName", userName);
        c.addProperty("likeNumber", "0");
        c.addProperty("isLike", true);
        return c;
    }

    private static String text(JsonObject in, String key) {
        JsonElement e = in.get(key);
        if (e == null || e.isJsonNull()) throw new IllegalArgumentException("缺少参数" + key);
        return e.getAsString();
    }

    private static int number(JsonObject in, String key, int missing) {
        try {
            return in.has(key) ? (int) Double.parseDouble(in.get(key).getAsString()) : missing;
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("参数" + key + "有误");
        }
    }

    private static JsonObject query(String raw) {
        JsonObject in = new JsonObject();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) in.addProperty(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return in;
    }
}

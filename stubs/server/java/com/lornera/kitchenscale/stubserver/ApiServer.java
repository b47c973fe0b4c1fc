// Stand-in for the kitchen-scale app's HTTP API back end (not available here): a MockWebServer with a
// Dispatcher serving every ApiService endpoint from in-memory state and seed.json (see notes/api.md).
// Envelope {code,msg,content}; success code 1, 1002 for a missing or wrong token.
package com.lornera.kitchenscale.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

public class ApiServer {
    /**
     * Result codes carried in the envelope's code field. FAIL comes from the two-argument check
     * and from argument parsing. BAD_TOKEN comes only from auth. LOGIN_ERROR comes only from
     * password login. NO_PERMISSION comes from the member and owner checks and from
     * updateGroupUser. handle also answers 9999 itself, for failNext and for unexpected
     * exceptions.
     */
    static final int OK = 1, FAIL = 0, BAD_TOKEN = 1002, LOGIN_ERROR = 10001, NO_PERMISSION = 10002;
    /**
     * KEYS, NAMES and UNITS are parallel arrays, and each Food.n follows the same order. Index 0
     * (f1) is energy per 100 g, which saveEatRecord uses as the default calorie source. analysis
     * turns the number after "f" into a slot of its 20-slot total array, so f6 adds to slot 6.
     */
    static final String[] KEYS = {"f1", "f6", "f7", "f8", "f9", "f10", "f11", "f12", "f13", "f14", "f15", "f16", "f17", "f18", "f19"};
    static final String[] NAMES = {"热量", "维生素A", "维生素B1", "维生素B2", "烟酸", "维生素C", "维生素E", "钙", "铁", "钠", "钾", "镁", "蛋白质", "脂肪", "碳水化合物"};
    static final String[] UNITS = {"大卡", "微克", "毫克", "毫克", "毫克", "毫克", "毫克", "毫克", "毫克", "毫克", "毫克", "毫克", "克", "克", "克"};
    /**
     * Indexed by condiment type minus 1 (1 oil, 2 salt, 3 sugar). LIMITS holds grams per person
     * per day in the same order, and tips, statistics and getGlobalWeight all read it.
     */
    static final String[] CONDIMENTS = {"油", "盐", "糖"};
    static final double[] LIMITS = {25, 6, 25};
    /**
     * Multiplier for the user's sports level 0..4. bmr clamps the level into that range before
     * indexing.
     */
    static final double[] ACTIVITY = {1.2, 1.375, 1.55, 1.725, 1.9};
    /**
     * Default breakfast, lunch and dinner windows, used by meal() for any window a device leaves
     * empty. The values are compared as strings, which orders them correctly because they are
     * zero-padded, and "24:00" sorts above every valid minute.
     */
    static final String[] MEAL_BEGIN = {"00:00", "10:31", "16:31"}, MEAL_END = {"10:30", "16:30", "24:00"};
    /**
     * Flattened key/value pairs: a key sits at an even index and its range string at the next one.
     * analysis finds a key with indexOf and reads at+1, and keys not listed get "0".
     */
    static final List<String> STANDARDS = Arrays.asList("f2", "30～40%", "f3", "15～25%", "f4", "15～25%", "f5", "25～35%",
            "f17", "10～15%", "f18", "20～30%", "f19", "50～65%");
    /**
     * Paths that may be called without a userId. If one of them does send a userId, auth still
     * checks its token.
     */
    static final List<String> OPEN = Arrays.asList("fogCloud/login/2", "fogCloud/getVerCode/2", "fogCloud/checkVerCode/2",
            "fogCloud/getAppVersion/2", "gx/getBlogCates/2", "gx/getBlogs/2", "gx/getBlog/2", "gx/getBlogComments/2", "gx/tags/2",
            "gx/getEatType/2", "gx/getEatVod/2");
    /**
     * The output patterns are zero-padded. The *_IN patterns accept one- or two-digit month, day,
     * hour and minute, and the parsed value is reformatted to the padded form before it is stored.
     */
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd"), MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"),
            SEC = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"), DAY_IN = DateTimeFormatter.ofPattern("yyyy-M-d"),
            MIN_IN = DateTimeFormatter.ofPattern("yyyy-M-d H:m");
    /**
     * Matches 00:00 to 23:59 plus the single value 24:00. saveReminder rejects 24:00 separately.
     */
    static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d|24:00");

    /**
     * Carries a result code and a message. handle catches it and answers that code and message
     * with no content.
     */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /**
     * q is the request's JSON object. u is null only on OPEN paths called without a userId. parts
     * is null unless the request was multipart.
     */
    interface Handler {
        Object handle(JsonObject q, User u, Map<String, FileStore.Part> parts);
    }

    /**
     * Profile numbers are kept as the strings the client sent. sex 0 means not set. mall collects
     * the fields that appLogin copies.
     */
    static class User {
        String id, mobile, password, token, openId, nickname = "", logo = "", birthday, height, weight, familyCount, sports;
        String mallToken, mallCookie;
        JsonObject mall = new JsonObject();
        int sex;
    }

    /**
     * The owner is moved to the front of members whenever they bind. begin, end and count are
     * indexed by meal 0..2, and an empty time means the default window applies. usage holds the
     * condiment events the scale reported.
     */
    static class Device {
        String id, name, version, icon, owner, groupName;
        int online = 1;
        long boundAt;
        List<String> members = new ArrayList<>();
        String[] begin = {"", "", ""}, end = {"", "", ""};
        int[] count = new int[3];
        List<Usage> usage = new ArrayList<>();
    }

    /**
     * time is always stored as "yyyy-MM-dd HH:mm", so perPerson can match a day by prefix and take
     * HH:mm with substring(11).
     */
    static class Usage { int type; double grams; String time; }

    /**
     * read is 0 while unread and becomes 1 through voiceRead.
     */
    static class Voice { String id, deviceId, userId, file, createtime; int sec, read; }

    static class Blog {
        int id, viewCount;
        String cateId, subject, logoType, logo, img = "", tags = "", content = "", pubtime, share_content = "";
    }

    static class Fav { String userId; int blogId; }

    static class Comment { int id, blogId, commentId; String userId, content, createtime; }

    /**
     * n holds values per 100 g in KEYS order. group is a key such as "f3", and analysis adds the
     * eaten weight to slot 3 for it.
     */
    static class Food { int id, typeId; String name, group; double[] n; }

    /**
     * date is "yyyy-MM-dd". calorie is stored already rounded to two decimals.
     */
    static class Eat { int id, vodId; String userId, date; double weight, calorie; }

    /**
     * type 1 is blood pressure (val1 systolic, val2 diastolic), type 2 blood sugar (val1 fasting,
     * val2 after meal), type 3 height in cm and weight in kg. curDate is "yyyy-MM-dd HH:mm", so
     * string order is time order.
     */
    static class Health { int id, type; String userId, curDate, val1, val2; }

    /**
     * runType is 1 for on and 0 for off. daySet is "0" or a comma list of weekdays 1-7.
     */
    static class Reminder { int id, type, remind, runType; String userId, curTime, daySet; }

    /**
     * A null target addresses every user. Read and deleted state is kept per user id, so one
     * user's actions do not change what others see.
     */
    static class Message {
        int id, type;
        String subject, content, url = "", createtime, target;
        Set<String> readBy = new HashSet<>(), deletedBy = new HashSet<>();
    }

    /**
     * expires is in epoch milliseconds.
     */
    static class Code { String code; int type; long expires; }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final MockWebServer server = new MockWebServer();
    private final FileStore files = new FileStore();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Random random = new Random();
    /**
     * Empty until start() runs. Every absolute URL in a response is built from base.
     */
    private String base = "";
    /**
     * seq is one counter shared by blogs, comments, eats, health records, reminders, voices and
     * uploaded file names, so those ids never collide across kinds. userSeq makes user ids
     * starting at "100001".
     */
    private int seq = 1000, userSeq = 100000;
    /**
     * A logical clock that is raised on each bind, so ownedDevice can pick the most recently bound
     * device.
     */
    private long clock;

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Code> codes = new HashMap<>();
    /**
     * Keeps each code after checkVerCode removes it from codes, so tests can still read it.
     */
    private final Map<String, String> lastCodes = new HashMap<>();
    /**
     * One-shot failures. A path in this set fails once and is then removed.
     */
    private final Set<String> failing = new HashSet<>();
    private final Map<String, String> bodies = new HashMap<>();
    private final Map<String, Device> devices = new LinkedHashMap<>();
    private final List<Voice> voices = new ArrayList<>();
    private final List<Blog> blogs = new ArrayList<>();
    private final List<Fav> favs = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Food> foods = new ArrayList<>();
    private final List<Eat> eats = new ArrayList<>();
    private final List<Health> healths = new ArrayList<>();
    private final List<Reminder> reminders = new ArrayList<>();
    private final List<Message> messages = new ArrayList<>();
    private final List<Map<String, Object>> feedbacks = new ArrayList<>();
    private JsonObject seed;

    /**
     * The seed must be loaded before any request arrives, because several handlers read seed and
     * the blog, food and message lists when they are called.
     */
    public ApiServer() {
        loadSeed();
        on("fogCloud/login/2", (q, u, p) -> login(q));
        on("fogCloud/getVerCode/2", (q, u, p) -> getVerCode(q));
        on("fogCloud/checkVerCode/2", (q, u, p) -> checkVerCode(q));
        on("fogCloud/resetPassword/2", (q, u, p) -> resetPassword(q, u));
        on("fogCloud/getAppVersion/2", (q, u, p) -> getAppVersion());
        on("fogCloud/appLogin/2", (q, u, p) -> appLogin(q, u));
        on("gx/saveUser/2", (q, u, p) -> saveUser(q, u));
        on("gx/getUser/2", (q, u, p) -> userInfo(u));
        on("fogCloud/bindDevice/2", (q, u, p) -> bindDevice(q, u));
        on("fogCloud/unbindDevice/2", (q, u, p) -> unbindDevice(q, u));
        on("fogCloud/deviceInfo/2", (q, u, p) -> deviceInfo(member(q, u)));
        on("fogCloud/deviceInfo2/2", (q, u, p) -> deviceInfo(member(q, u)));
        // Every device whose group contains the caller, in the order the devices were first
        // created.
        on("fogCloud/deviceList/2", (q, u, p) -> devices.values().stream().filter(d -> d.members.contains(u.id))
                .map(this::deviceInfo).collect(Collectors.toList()));
        // The assignment yields a String, which handle turns into an empty content object.
        on("fogCloud/updateDeviceName/2", (q, u, p) -> owner(q, u).name = need(q, "name", "请输入设备名称"));
        on("fogCloud/getGroupInfo/2", (q, u, p) -> groupInfo(member(q, u)));
        on("fogCloud/updateGroupName/2", (q, u, p) -> owner(q, u).groupName = need(q, "name", "请输入群组名称"));
        on("fogCloud/grantDevice/2", (q, u, p) -> grantDevice(q, u));
        on("fogCloud/updateGroupUser/2", (q, u, p) -> updateGroupUser(q, u));
        on("fogCloud/mqttInfo/2", (q, u, p) -> mqttInfo(u));
        on("fogCloud/voiceList/2", (q, u, p) -> voiceList(q, u));
        on("fogCloud/voiceRead/2", (q, u, p) -> voiceRead(q, u));
        on("fogCloud/getVoiceCount/2", (q, u, p) -> voiceCount(q, u));
        on("common/fileUpload", this::fileUpload);
        on("common/voiceUpload", this::voiceUpload);
        on("gx/getBlogCates/2", (q, u, p) -> seed.get("blogCates"));
        on("gx/getBlogs/2", (q, u, p) -> getBlogs(q, u));
        on("gx/getFavBlogs/2", (q, u, p) -> getFavBlogs(q, u));
        on("gx/getBlog/2", (q, u, p) -> getBlog(q, u));
        on("gx/getBlogComments/2", (q, u, p) -> getBlogComments(q));
        on("gx/saveBlogComment/2", (q, u, p) -> saveBlogComment(q, u));
        on("gx/blogFav/2", (q, u, p) -> blogFav(q, u));
        // Every distinct tag across all blogs, in blog order, each wrapped as {"tag": ...}.
        on("gx/tags/2", (q, u, p) -> blogs.stream().flatMap(b -> tagsOf(b).stream()).distinct()
                .map(t -> m("tag", t)).collect(Collectors.toList()));
        on("gx/getEatType/2", (q, u, p) -> seed.get("foodTypes"));
        on("gx/getEatVod/2", (q, u, p) -> getEatVod(q));
        on("gx/getEatRecords/2", (q, u, p) -> getEatRecords(q, u));
        on("gx/saveEatRecord/2", (q, u, p) -> saveEatRecord(q, u));
        // eat() only finds the caller's own record and throws otherwise, so a caller can remove
        // only their own entries.
        on("gx/removeEatRecord/2", (q, u, p) -> eats.remove(eat(u, integer(q, "gerId", -1))));
        on("gx/getEat/2", (q, u, p) -> getEat(member(q, u)));
        on("gx/saveEat/2", (q, u, p) -> saveEat(q, u));
        on("gx/getGlobalWeight/2", (q, u, p) -> m("weight1", LIMITS[0], "weight2", LIMITS[1], "weight3", LIMITS[2], "tips", tips(u)));
        on("gx/getEatDataForDay/2", (q, u, p) -> getEatDataForDay(q, u));
        on("rep/analysis/2", (q, u, p) -> analysis(q, u));
        on("rep/statistics/2", (q, u, p) -> statistics(q, u));
        on("gx/saveHealthRecord/2", (q, u, p) -> saveHealthRecord(q, u));
        on("gx/getHealthRecord/2", (q, u, p) -> getHealthRecord(q, u));
        on("rep/healthRecord/2", (q, u, p) -> repHealthRecord(q, u));
        on("gx/getLastHealthRecord/2", (q, u, p) -> getLastHealthRecord(q, u));
        on("gx/getReminders/2", (q, u, p) -> getReminders(q, u));
        on("gx/saveReminder/2", (q, u, p) -> saveReminder(q, u));
        on("gx/runReminder/2", (q, u, p) -> runReminder(q, u));
        on("gx/removeReminder/2", (q, u, p) -> reminders.remove(reminder(q, u)));
        // Sorted newest first by messagesOf, then paged with curPage and pageSize.
        on("gx/getMessages/2", (q, u, p) -> page(messagesOf(u, integer(q, "type")), q).stream()
                .map(x -> message(x, u)).collect(Collectors.toList()));
        on("gx/getMessage/2", (q, u, p) -> message(findMessage(q, u), u));
        // Adding to a set, so reading a message twice changes nothing.
        on("gx/readMessage/2", (q, u, p) -> findMessage(q, u).readBy.add(u.id));
        on("gx/removeMessage/2", (q, u, p) -> removeMessage(q, u));
        // Counts the caller's visible messages of the type that are still unread.
        on("gx/getMessageCount/2", (q, u, p) -> m("count", messagesOf(u, integer(q, "type")).stream()
                .filter(x -> !x.readBy.contains(u.id)).count()));
        on("gx/feedback/2", (q, u, p) -> feedback(q, u));
        // Lowers MockWebServer's logging to warnings so each request is not logged.
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
    }

    // ---------------------------------------------------------------- public API

    /** Starts on a free localhost port; returns the base URL "http://127.0.0.1:port/". */
    public String start() {
        // Port 0 lets the operating system choose a free port.
        return start(0);
    }

    public String start(int port) {
        // The dispatcher is installed before start so the first request is already routed through
        // handle.
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        try {
            // Binds to the loopback address only.
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        // getPort is read after start, so it is the real port even when 0 was asked for.
        base = "http://127.0.0.1:" + server.getPort() + "/";
        return base;
    }

    public String url() {
        return base;
    }

    public void shutdown() {
        try {
            server.shutdown();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The next request to this path fails with a server error (for tests of the app's error paths). */
    public synchronized void failNext(String path) {
        // A set: calling this twice before a request still fails only one request.
        failing.add(path);
    }

    /** The JSON body of the last request to this path, as it arrived. */
    public synchronized String lastBody(String path) {
        // handle stores the body before parsing it, so malformed bodies can be read here as well.
        return bodies.get(path);
    }

    /** The last verification code "sent by SMS" to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        return lastCodes.get(mobile);
    }

    /** What the scale reports: grams of condiment (1 oil, 2 salt, 3 sugar) used at time "yyyy-MM-dd HH:mm". */
    public synchronized void addCondiment(String deviceId, int type, double grams, String time) {
        // The time is parsed with MIN_IN and stored padded. Bad input throws a
        // DateTimeParseException straight to the caller, because this does not go through handle.
        // An unknown id creates a seed device with no owner or members.
        Usage x = new Usage();
        x.type = type;
        x.grams = grams;
        x.time = LocalDateTime.parse(time, MIN_IN).format(MIN);
        (devices.containsKey(deviceId) ? devices.get(deviceId) : newDevice(deviceId)).usage.add(x);
    }

    /** What the scale reports: it went offline (0) or came back online (1). */
    public synchronized void setOnline(String deviceId, int online) {
        // The device must already exist, either bound or created by addCondiment.
        devices.get(deviceId).online = online;
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = new ApiServer();
        // Uses the port given as the first argument, or 8080 when there is none.
        System.out.println("Kitchen-scale API stand-in at " + s.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080));
        // Nothing counts this latch down, so main blocks and the server keeps running until the
        // process is stopped.
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- plumbing

    private void on(String path, Handler h) {
        // A second registration of the same path replaces the first.
        routes.put(path, h);
    }

    private synchronized MockResponse handle(RecordedRequest r) {
        // Drops the leading slash and any query string, so "/gx/getUser/2?x=1" becomes
        // "gx/getUser/2".
        String path = r.getPath() == null ? "" : r.getPath().replaceFirst("^/", "").replaceFirst("\\?.*$", "");
        Handler h = routes.get(path);
        // Non-POST requests under files/ are served by FileStore with the Range header passed on.
        // A POST to files/ has no route and gets 404.
        if (!"POST".equals(r.getMethod()) && path.startsWith("files/")) {
            return files.serve(path.substring(6), r.getMethod(), r.getHeader("Range"));
        } else if (!"POST".equals(r.getMethod()) || h == null) {
            return new MockResponse().setResponseCode(404).setBody("not found: " + path);
        } else if (failing.remove(path)) {
            return reply(9999, "系统繁忙", null);
        }
        try {
            // For multipart requests the JSON comes from the part named "content", and its absence
            // means an empty object. parts keeps every part for the upload handlers.
            String ct = r.getHeader("Content-Type");
            byte[] body = r.getBody().readByteArray();
            Map<String, FileStore.Part> parts = null;
            String json = new String(body, StandardCharsets.UTF_8);
            if (ct != null && ct.startsWith("multipart/")) {
                parts = FileStore.multipart(ct, body);
                json = parts.containsKey("content") ? parts.get("content").text() : "";
            }
            bodies.put(path, json);
            JsonElement e = json.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(json);
            // JSON that is not an object answers code 0. Unparsable JSON throws a Gson exception,
            // which the RuntimeException branch answers with 9999.
            check(e.isJsonObject(), "请求格式错误");
            JsonObject q = e.getAsJsonObject();
            // auth runs before the handler, so a missing or wrong token fails with 1002 before any
            // state changes.
            Object content = h.handle(q, auth(q, OPEN.contains(path)), parts);
            // CommitBean endpoints answer an empty object (their handlers may return a side effect's value)
            boolean bean = content instanceof Map || content instanceof List || content instanceof JsonElement;
            // Only maps, lists and Gson elements pass through as content. A Boolean, String,
            // Integer or null from a handler becomes {}.
            return reply(OK, "成功", bean ? content : new LinkedHashMap<>());
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), null);
        } catch (RuntimeException ex) {
            // The stack trace goes to standard error, and the exception's text goes into msg.
            ex.printStackTrace();
            return reply(9999, "系统错误：" + ex, null);
        }
    }

    /**
     * With Gson's default settings a null map value is not written, so a failure's envelope has no
     * content key.
     */
    private MockResponse reply(int code, String msg, Object content) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(gson.toJson(m("code", code, "msg", msg, "content", content)));
    }

    /**
     * No userId on an OPEN path gives a null user. No userId elsewhere gives 1002. A userId whose
     * stored token differs from userToken also gives 1002.
     */
    private User auth(JsonObject q, boolean isOpen) {
        String id = str(q, "userId");
        if (empty(id)) {
            check(isOpen, BAD_TOKEN, "请先登录");
            return null;
        }
        User u = users.get(id);
        // loginBean issues a new token on every login, so a token from an earlier login of the
        // same user is rejected.
        check(u != null && u.token != null && u.token.equals(str(q, "userToken")), BAD_TOKEN, "登录已失效，请重新登录");
        return u;
    }

    /**
     * Reads seed.json from the classpath and, when it is not there, from a path relative to the
     * working directory.
     */
    private void loadSeed() {
        String text;
        try (InputStream in = ApiServer.class.getResourceAsStream("/seed.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; in != null && (n = in.read(b)) > 0; ) {
                out.write(b, 0, n);
            }
            text = in != null ? new String(out.toByteArray(), StandardCharsets.UTF_8)
                    : new String(Files.readAllBytes(Paths.get("stubs/server/resources/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        seed = JsonParser.parseString(text).getAsJsonObject();
        // Each "files/NAME" reference anywhere in the seed text gets a file generated by
        // FileStore, so the seeded URLs can be served.
        Matcher fm = Pattern.compile("files/([A-Za-z0-9_.\\-]+)").matcher(text);
        while (fm.find()) {
            files.generate(fm.group(1));
        }
        // Gson fills the fields by name. Fields missing from the seed keep the initial values the
        // classes declare, such as Blog.img "" and empty readBy sets.
        seed.getAsJsonArray("blogs").forEach(e -> blogs.add(gson.fromJson(e, Blog.class)));
        seed.getAsJsonArray("foods").forEach(e -> foods.add(gson.fromJson(e, Food.class)));
        seed.getAsJsonArray("messages").forEach(e -> messages.add(gson.fromJson(e, Message.class)));
    }

    /**
     * Takes alternating keys and values. Keys must be Strings, and an odd count throws
     * ArrayIndexOutOfBoundsException. The LinkedHashMap keeps argument order, so the JSON fields
     * come out in the order written.
     */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    static void check(boolean ok, String msg) {
        check(ok, FAIL, msg);
    }

    /**
     * Throws Fail with the given code when ok is false.
     */
    static void check(boolean ok, int code, String msg) {
        if (!ok) {
            throw new Fail(code, msg);
        }
    }

    /** A key as a string: numbers lose a trailing ".0" (1.0 → "1", 1.2345678E7 → "12345678"). */
    static String str(JsonObject q, String k) {
        JsonElement e = q.get(k);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        // Booleans and strings come back as their text. Objects and arrays come back as their JSON
        // text.
        if (e.isJsonPrimitive()) {
            JsonPrimitive p = e.getAsJsonPrimitive();
            return p.isNumber() ? plain(p.getAsBigDecimal()) : p.getAsString();
        }
        return e.toString();
    }

    static String plain(BigDecimal d) {
        // Zero at any scale gives "0". Otherwise 2.50 gives "2.5" and 100 gives "100" instead of
        // "1E+2".
        return d.compareTo(BigDecimal.ZERO) == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    static String need(JsonObject q, String k, String msg) {
        String s = str(q, k);
        // A missing or blank value fails with code 0 and msg. The value is returned trimmed.
        check(s != null && !s.trim().isEmpty(), msg);
        return s.trim();
    }

    static Double dbl(JsonObject q, String k) {
        String s = str(q, k);
        try {
            // A number sent as a string such as "12.5" is accepted, and blank counts as absent.
            // Text that is not a number fails with code 0.
            return s == null || s.trim().isEmpty() ? null : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(FAIL, "参数" + k + "格式错误");
        }
    }

    static Integer integer(JsonObject q, String k) {
        Double d = dbl(q, k);
        // Rounds half up, so 2.5 becomes 3 and 1.4 becomes 1.
        return d == null ? null : (int) Math.round(d);
    }

    static int integer(JsonObject q, String k, int def) {
        Integer i = integer(q, k);
        return i == null ? def : i;
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    static String or(String s, String def) {
        return empty(s) ? def : s;
    }

    static double round2(double d) {
        // 3.14159 × 100 = 314.159, which rounds to 314, giving 3.14.
        return Math.round(d * 100) / 100.0;
    }

    static String fmt(double d) {
        // Rounds to two decimals, then drops trailing zeros: 2.5 gives "2.5" and 3.0 gives "3".
        return plain(BigDecimal.valueOf(round2(d)));
    }

    static LocalDate day(String s) {
        try {
            // Only the text before the first space is parsed, so a date-time string gives its
            // date. Any parse error becomes a code 0 Fail with the input in the message.
            return LocalDate.parse(s.trim().split(" ")[0], DAY_IN);
        } catch (RuntimeException e) {
            throw new Fail(FAIL, "日期格式错误：" + s);
        }
    }

    static LocalDate day(JsonObject q, String k, LocalDate def) {
        String s = str(q, k);
        // An absent or empty value gives def and is not parsed.
        return empty(s) ? def : day(s);
    }

    static <T> List<T> page(List<T> list, JsonObject q) {
        // Without a pageSize the whole list is one page. With 25 items, pageSize 10 and curPage 3,
        // from is 20 and the page has 5 items, while curPage 4 starts at 25 and is empty. Values
        // below 1 are raised to 1.
        int cur = Math.max(1, integer(q, "curPage", 1)), size = Math.max(1, integer(q, "pageSize", list.size()));
        int from = Math.min(list.size(), (cur - 1) * size);
        // Copied out of the subList view, so the result does not change when the source list
        // changes.
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private String abs(String u) {
        // A relative path gets base in front, a full http(s) URL stays as is, and null gives "".
        return empty(u) || u.startsWith("http") ? or(u, "") : base + u;
    }

    private static String now() {
        // Server local time, as "yyyy-MM-dd HH:mm:ss".
        return LocalDateTime.now().format(SEC);
    }

    // ---------------------------------------------------------------- accounts

    private User byMobile(String mobile) {
        // The first user with that mobile in creation order, or null.
        return users.values().stream().filter(u -> u.mobile.equals(mobile)).findFirst().orElse(null);
    }

    private User newUser(String mobile) {
        User u = new User();
        // Ids are strings counting up from "100001".
        u.id = String.valueOf(++userSeq);
        u.mobile = mobile;
        users.put(u.id, u);
        return u;
    }

    /** The device the user owns (the last bound), else the last one whose group the user is in. */
    private Device groupDevice(User u) {
        Device own = ownedDevice(u);
        // reduce((a, b) -> b) keeps the last match in devices' insertion order.
        return own != null ? own : devices.values().stream().filter(d -> d.members.contains(u.id)).reduce((a, b) -> b).orElse(null);
    }

    private Device ownedDevice(User u) {
        // The owned device with the highest boundAt, which is the one bound most recently.
        return devices.values().stream().filter(d -> u.id.equals(d.owner)).max(Comparator.comparingLong(d -> d.boundAt)).orElse(null);
    }

    /** The nickname, or "用户" + the mobile's last 4 digits while none is set. */
    private static String name(User u) {
        // Needs a mobile of at least 4 characters. getVerCode only accepts 11-digit numbers.
        return or(u.nickname, "用户" + u.mobile.substring(u.mobile.length() - 4));
    }

    private static boolean complete(User u) {
        // True only when sex and all five other profile fields are set.
        return u.sex > 0 && !empty(u.birthday) && !empty(u.height) && !empty(u.weight) && !empty(u.familyCount) && !empty(u.sports);
    }

    /** Issues a fresh token and answers the LoginBean. */
    private Map<String, Object> loginBean(User u) {
        // A new token on every call replaces the user's previous one, which ends that earlier
        // session.
        u.token = UUID.randomUUID().toString().replace("-", "");
        Device own = ownedDevice(u), group = groupDevice(u);
        return m("userId", u.id, "userToken", u.token, "deviceId", own == null ? "" : own.id,
                "groupDev", group == null ? "" : group.id, "complete", complete(u));
    }

    private Object login(JsonObject q) {
        String other = str(q, "otherUserId");
        if (!empty(other)) {
            // Third-party login: an openId not linked to any user answers a bean of empty strings
            // with complete false instead of failing.
            User u = users.values().stream().filter(x -> other.equals(x.openId)).findFirst().orElse(null);
            return u != null ? loginBean(u) : m("userId", "", "userToken", "", "deviceId", "", "groupDev", "", "complete", false);
        }
        User u = byMobile(need(q, "loginname", "请输入手机号"));
        check(u != null, LOGIN_ERROR, "该手机号未注册");
        // A user with no password, such as one created through a third-party link, cannot log in
        // by password.
        check(u.password != null && u.password.equals(str(q, "password")), LOGIN_ERROR, "账号或密码错误");
        return loginBean(u);
    }

    private Object getVerCode(JsonObject q) {
        String mobile = need(q, "loginname", "请输入手机号");
        // Eleven digits starting with 1.
        check(mobile.matches("1\\d{10}"), "手机号格式不正确");
        int type = integer(q, "type", 1);
        check(type == 1 || type == 2, "验证码类型错误");
        // Type 1 accepts any number. Type 2 requires a registered number.
        check(type == 1 || byMobile(mobile) != null, "该手机号未注册");
        Code c = new Code();
        // Six digits, zero-padded, from 000000 to 999999.
        c.code = String.format("%06d", random.nextInt(1000000));
        c.type = type;
        c.expires = System.currentTimeMillis() + 10 * 60 * 1000;
        // A new code replaces any earlier one for this mobile.
        codes.put(mobile, c);
        lastCodes.put(mobile, c.code);
        System.out.println("[SMS to " + mobile + "] 您的验证码是 " + c.code + "，10分钟内有效。");
        return null;
    }

    private Object checkVerCode(JsonObject q) {
        String mobile = need(q, "loginname", "请输入手机号");
        Code c = codes.get(mobile);
        check(c != null && c.code.equals(need(q, "vercode", "请输入验证码")), "验证码错误");
        // A matching code is removed before the expiry check, so an expired code cannot be tried
        // again. A wrong code leaves the stored one in place.
        codes.remove(mobile);
        check(c.expires >= System.currentTimeMillis(), "验证码已过期，请重新获取");
        User u = byMobile(mobile);
        String other = str(q, "otherUserId");
        // Type 2 (password reset) needs an existing user. With otherUserId, the openId moves to
        // this mobile's user from any user that held it, and the nickname and logo are filled only
        // where empty. Otherwise this is registration, which refuses a user who already has a
        // password.
        if (c.type == 2) {
            check(u != null, "该手机号未注册");
        } else if (!empty(other)) {
            u = u != null ? u : newUser(mobile);
            users.values().stream().filter(x -> other.equals(x.openId)).forEach(x -> x.openId = null);
            u.openId = other;
            u.nickname = or(u.nickname, or(str(q, "otherName"), ""));
            u.logo = or(u.logo, or(str(q, "otherLogo"), ""));
        } else {
            check(u == null || u.password == null, "该手机号已注册");
            u = u != null ? u : newUser(mobile);
        }
        return loginBean(u);
    }

    private Object resetPassword(JsonObject q, User u) {
        String p1 = str(q, "password1");
        // The caller must be logged in, for example with the token from checkVerCode. Both entries
        // must match and be at least 6 characters. The returned String becomes {}.
        check(!empty(p1) && p1.equals(str(q, "password2")), "两次输入的密码不一致");
        check(p1.length() >= 6, "密码长度不能少于6位");
        return u.password = p1;
    }

    private Object saveUser(JsonObject q, User u) {
        Integer sex = integer(q, "sex"), sports = integer(q, "sports");
        check(sex == null || sex == 1 || sex == 2, "性别参数错误");
        check(sports == null || (sports >= 0 && sports <= 4), "运动量参数错误");
        // Checks only that these parse as numbers. They are stored below as the strings sent.
        Arrays.asList("height", "weight", "familyCount").forEach(k -> dbl(q, k));
        String birthday = str(q, "birthday");
        u.birthday = empty(birthday) ? u.birthday : day(birthday).format(DAY);
        u.sex = sex == null ? u.sex : sex;
        u.nickname = or(str(q, "nickname"), u.nickname);
        // A present logo key, even null or empty, sets the logo (empty clears it). An absent key
        // keeps the current logo.
        u.logo = q.has("logo") ? or(str(q, "logo"), "") : u.logo;
        u.height = or(str(q, "height"), u.height);
        u.weight = or(str(q, "weight"), u.weight);
        u.familyCount = or(str(q, "familyCount"), u.familyCount);
        u.sports = sports == null ? u.sports : String.valueOf(sports);
        return null;
    }

    private Map<String, Object> userInfo(User u) {
        // Unset height, weight, family count and sports are shown as 170, 60, 1 and 0, the same
        // defaults bmr uses.
        return m("nickname", name(u), "sex", u.sex, "birthday", or(u.birthday, ""), "height", or(u.height, "170"),
                "weight", or(u.weight, "60"), "familyCount", or(u.familyCount, "1"), "sports", or(u.sports, "0"),
                "logo", u.logo, "mobile", u.mobile, "bmr", bmr(u));
    }

    /** Mifflin-St Jeor × activity factor, rounded. */
    static long bmr(User u) {
        // Male, 60 kg, 170 cm, age 30, sports 0: (600 + 1062.5 − 150 + 5) × 1.2 = 1821. Female,
        // same figures: 1351.5 × 1.2 = 1621.8, which rounds to 1622. Any sex other than 2 counts
        // as male, and age defaults to 30 when there is no birthday.
        double kg = Double.parseDouble(or(u.weight, "60")), cm = Double.parseDouble(or(u.height, "170"));
        int age = empty(u.birthday) ? 30 : Period.between(day(u.birthday), LocalDate.now()).getYears();
        int s = Math.max(0, Math.min(4, Integer.parseInt(or(u.sports, "0"))));
        return Math.round((10 * kg + 6.25 * cm - 5 * age + (u.sex == 2 ? -161 : 5)) * ACTIVITY[s]);
    }

    private Object getAppVersion() {
        JsonObject v = seed.getAsJsonObject("version");
        // The url from the seed is made absolute with base.
        return m("version", v.get("version").getAsString(), "url", abs(v.get("url").getAsString()), "remark", v.get("remark").getAsString());
    }

    /** Mall single sign-on: one session per user, kept until the server restarts. */
    private Object appLogin(JsonObject q, User u) {
        // Copies only the listed profile keys that the request sends into u.mall. The token and
        // cookie are created once and reused on later calls.
        Arrays.asList("nickname", "sex", "logo").stream().filter(q::has).forEach(k -> u.mall.add(k, q.get(k)));
        if (u.mallToken == null) {
            u.mallToken = UUID.randomUUID().toString().replace("-", "");
            u.mallCookie = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        }
        return m("access_token", u.mallToken, "cookie_key", "open_cookie_kitchen", "cookie_value", u.mallCookie);
    }

    // ---------------------------------------------------------------- devices and voices

    private Device newDevice(String id) {
        // A new device takes its name, version and icon from the seed's device template. It has no
        // owner or members and is online.
        JsonObject s = seed.getAsJsonObject("device");
        Device d = new Device();
        d.id = id;
        d.name = s.get("name").getAsString();
        d.version = s.get("version").getAsString();
        d.icon = s.get("productIcon").getAsString();
        devices.put(id, d);
        return d;
    }

    private Device member(JsonObject q, User u) {
        // A missing device and a non-member both answer NO_PERMISSION.
        Device d = devices.get(need(q, "deviceId", "设备ID不能为空"));
        check(d != null && d.members.contains(u.id), NO_PERMISSION, "您不是该设备的成员");
        return d;
    }

    private Device owner(JsonObject q, User u) {
        Device d = member(q, u);
        check(u.id.equals(d.owner), NO_PERMISSION, "只有设备管理员可以操作");
        return d;
    }

    private Object bindDevice(JsonObject q, User u) {
        String id = need(q, "deviceId", "设备ID不能为空");
        Device d = devices.get(id);
        // The owner may bind their own device again. A device owned by someone else fails. A
        // device that exists without an owner, such as one made by addCondiment, can be claimed.
        check(d == null || d.owner == null || d.owner.equals(u.id), "设备已被绑定");
        if (d == null) {
            d = newDevice(id);
            // the scale starts reporting condiment use once it is set up (seed: scaleUsage)
            for (JsonElement e : seed.getAsJsonArray("scaleUsage")) {
                // Seeded usage is dated relative to today. addCondiment is synchronized on the
                // same object, and the lock handle already holds is reentrant, so this call
                // proceeds.
                JsonObject o = e.getAsJsonObject();
                addCondiment(id, o.get("type").getAsInt(), o.get("grams").getAsDouble(),
                        LocalDate.now().minusDays(o.get("daysAgo").getAsInt()).format(DAY) + " " + o.get("time").getAsString());
            }
        }
        d.owner = u.id;
        d.boundAt = ++clock;
        // Removing before inserting keeps one entry per user and puts the owner first in members.
        d.members.remove(u.id);
        d.members.add(0, u.id);
        return m("deviceId", id);
    }

    private Object unbindDevice(JsonObject q, User u) {
        Device d = owner(q, u);
        // Removes the device together with its group, meal settings and usage, then removes its
        // voices. The Boolean result becomes {}.
        devices.remove(d.id);
        return voices.removeIf(v -> v.deviceId.equals(d.id));
    }

    private Map<String, Object> deviceInfo(Device d) {
        return m("deviceId", d.id, "deviceName", d.name, "productIcon", abs(d.icon), "version", d.version, "online", d.online);
    }

    private Object groupInfo(Device d) {
        // Characters outside letters, digits, _ and - become "_" in the file name. The code image
        // is generated only the first time.
        String qr = "qr_" + d.id.replaceAll("[^A-Za-z0-9_-]", "_") + ".png";
        if (!files.has(qr)) {
            files.generateCode(qr, d.id);
        }
        // Each member id is looked up in users, and every id added to members comes from a user.
        List<Object> list = d.members.stream().map(users::get)
                .map(x -> m("userId", x.id, "nickname", name(x), "logo", x.logo)).collect(Collectors.toList());
        return m("name", or(d.groupName, "我的家庭"), "qrCode", base + "files/" + qr, "users", list);
    }

    private Object grantDevice(JsonObject q, User u) {
        Device d = devices.get(need(q, "deviceId", "设备ID不能为空"));
        check(d != null && d.owner != null, "设备不存在或未绑定");
        // Any logged-in user who knows a bound device's id joins its group, and joining again
        // changes nothing. The Boolean result becomes {}.
        return d.members.contains(u.id) || d.members.add(u.id);
    }

    /** Keys are not fixed by the app: memberId (or uid) = the member to remove (owner only); none = the caller leaves. */
    private Object updateGroupUser(JsonObject q, User u) {
        // Without deviceId, the caller's group device is written into q so member() can read it.
        if (!q.has("deviceId") && groupDevice(u) != null) {
            q.addProperty("deviceId", groupDevice(u).id);
        }
        Device d = member(q, u);
        // Target precedence is memberId, then uid, then the caller.
        String target = or(str(q, "memberId"), or(str(q, "uid"), u.id));
        check(target.equals(u.id) || u.id.equals(d.owner), NO_PERMISSION, "只有设备管理员可以操作");
        // The owner cannot be removed this way.
        check(!target.equals(d.owner), "管理员不能退出，请解绑设备");
        return d.members.remove(target);
    }

    private Object mqttInfo(User u) {
        Device d = groupDevice(u);
        // The password is the first 12 characters of the caller's current 32-character token. The
        // topic is named after the group device, or after the user when there is none.
        return m("host", "127.0.0.1", "port", 1883, "username", "app_" + u.id, "password", u.token.substring(0, 12),
                "clientId", "app_" + u.id + "_android", "topic", "kitchen/" + (d == null ? u.id : d.id));
    }

    private Object voiceList(JsonObject q, User u) {
        Device d = member(q, u);
        // read 2, the default, lists every voice. 0 or 1 lists only voices with that state.
        int read = integer(q, "read", 2);
        return voices.stream().filter(v -> v.deviceId.equals(d.id) && (read == 2 || v.read == read)).map(v -> m("voiceId", v.id,
                "voiceSource", "app", "url", base + "files/" + v.file, "deviceId", v.deviceId, "userClientId", v.userId,
                "userLogo", users.get(v.userId).logo, "voiceRead", v.read, "createtime", v.createtime, "voiceSec", v.sec))
                .collect(Collectors.toList());
    }

    private Object voiceRead(JsonObject q, User u) {
        String id = need(q, "voiceId", "语音ID不能为空");
        // Only voices on a device the caller belongs to. devices.get finds each voice's device
        // because unbinding removes its voices too.
        Voice v = voices.stream().filter(x -> x.id.equals(id) && devices.get(x.deviceId).members.contains(u.id))
                .findFirst().orElseThrow(() -> new Fail(FAIL, "语音不存在"));
        return v.read = 1;
    }

    /** Unread voices from others on the given device (default: the caller's device, else group device). */
    private Object voiceCount(JsonObject q, User u) {
        // Without a deviceId and with no group device, d is null and the count is 0.
        Device d = empty(str(q, "deviceId")) ? groupDevice(u) : member(q, u);
        return m("count", voices.stream().filter(v -> d != null && v.deviceId.equals(d.id) && v.read == 0 && !v.userId.equals(u.id)).count());
    }

    private static FileStore.Part filePart(Map<String, FileStore.Part> parts, String name) {
        // Uses the named part when present, otherwise the first part that has a filename. A
        // missing or empty part fails.
        FileStore.Part p = parts == null ? null : parts.containsKey(name) ? parts.get(name)
                : parts.values().stream().filter(x -> x.filename != null).findFirst().orElse(null);
        check(p != null && p.data.length > 0, "请选择要上传的文件");
        return p;
    }

    private Object fileUpload(JsonObject q, User u, Map<String, FileStore.Part> parts) {
        FileStore.Part p = filePart(parts, "avatar");
        // The extension comes from the upload's filename ("me.PNG" gives ".PNG"), with ".jpg" when
        // there is none. Characters other than letters, digits and dots are removed.
        String ext = p.filename != null && p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
        String name = "avatar_" + u.id + "_" + (++seq) + ext.replaceAll("[^A-Za-z0-9.]", "");
        files.put(name, p.data);
        return m("serverUrl", base + "files/", "fileName", name);
    }

    private Object voiceUpload(JsonObject q, User u, Map<String, FileStore.Part> parts) {
        Device d = member(q, u);
        FileStore.Part p = filePart(parts, "file");
        Voice v = new Voice();
        v.id = String.valueOf(++seq);
        v.file = "voice_" + v.id + ".amr";
        v.deviceId = d.id;
        v.userId = u.id;
        // A negative voiceSec is stored as 0.
        v.sec = Math.max(0, integer(q, "voiceSec", 0));
        v.createtime = now();
        files.put(v.file, p.data);
        voices.add(v);
        return m("serverUrl", base + "files/", "fileName", v.file);
    }

    // ---------------------------------------------------------------- recipes

    /** What the back office publishes: a picture recipe in category cateId, at time "yyyy-MM-dd HH:mm". */
    public synchronized void addBlog(String cateId, String subject, String tags, String pubtime) {
        Blog b = new Blog();
        b.id = ++seq;
        b.cateId = cateId;
        b.subject = subject;
        b.logoType = "0";
        b.logo = b.img = "files/blog1.png";
        b.tags = tags;
        // pubtime is sorted as text in getBlogs, so it should use the same format as the seeded
        // blogs.
        b.pubtime = pubtime;
        blogs.add(b);
    }

    private Blog blog(int id) {
        // An unknown id fails with code 0.
        return blogs.stream().filter(b -> b.id == id).findFirst().orElseThrow(() -> new Fail(FAIL, "食谱不存在"));
    }

    private static List<String> tagsOf(Blog b) {
        // " a, ,b" gives [a, b]. An empty tags string gives an empty list.
        return Arrays.stream(b.tags.split(",")).map(String::trim).filter(t -> !t.isEmpty()).collect(Collectors.toList());
    }

    /** No cateId: the app sets it when a category list opens the recipe, and only then may that list take the counters. */
    private Map<String, Object> blogBean(Blog b, User u) {
        // favCount and commentCount are counted at call time. fav is false when no user is logged
        // in.
        long favCount = favs.stream().filter(f -> f.blogId == b.id).count();
        boolean fav = u != null && favs.stream().anyMatch(f -> f.blogId == b.id && f.userId.equals(u.id));
        return m("id", b.id, "subject", b.subject, "logoType", b.logoType, "logo", abs(b.logo), "img", abs(b.img),
                "tags", b.tags, "content", b.content.replace("src=\"files/", "src=\"" + base + "files/"), "pubtime", b.pubtime,
                "share_content", b.share_content, "viewCount", b.viewCount, "favCount", favCount,
                "commentCount", comments.stream().filter(c -> c.blogId == b.id).count(), "fav", fav);
    }

    /** By category, by one tag or by keyword; newest first, paged. */
    private Object getBlogs(JsonObject q, User u) {
        // An empty keys string matches every blog, since contains("") is true. A tag must equal
        // one whole tag. The keyword search runs on the subject, the content with HTML tags
        // stripped, and the tags.
        String cate = str(q, "cateId"), tag = or(str(q, "tags"), "").trim(), keys = or(str(q, "keys"), "").trim();
        List<Blog> list = blogs.stream().filter(b -> (empty(cate) || cate.equals(b.cateId)) && (tag.isEmpty() || tagsOf(b).contains(tag))
                && (b.subject + " " + b.content.replaceAll("<[^>]*>", "") + " " + b.tags).contains(keys))
                .sorted(Comparator.comparing((Blog b) -> b.pubtime).thenComparingInt(b -> b.id).reversed()).collect(Collectors.toList());
        return page(list, q).stream().map(b -> blogBean(b, u)).collect(Collectors.toList());
    }

    private Object getFavBlogs(JsonObject q, User u) {
        // favs are kept in the order added, so reversing lists the most recent favourite first.
        List<Fav> mine = favs.stream().filter(f -> f.userId.equals(u.id)).collect(Collectors.toList());
        java.util.Collections.reverse(mine);
        return page(mine, q).stream().map(f -> blogBean(blog(f.blogId), u)).collect(Collectors.toList());
    }

    private Object getBlog(JsonObject q, User u) {
        Blog b = blog(integer(q, "blogId", -1));
        // The view counter rises only when view is 1.
        b.viewCount += integer(q, "view", 0) == 1 ? 1 : 0;
        return blogBean(b, u);
    }

    private Object getBlogComments(JsonObject q) {
        Blog b = blog(integer(q, "blogId", -1));
        List<Object> out = comments.stream().filter(c -> c.blogId == b.id).map(c -> {
            // parentName is the author of the comment being replied to, or "" for a top-level
            // comment.
            String parent = comments.stream().filter(p -> p.id == c.commentId).map(p -> name(users.get(p.userId))).findFirst().orElse("");
            User x = users.get(c.userId);
            return m("id", c.id, "commentId", c.commentId, "userId", c.userId, "nickname", name(x), "logo", x.logo,
                    "content", c.content, "createtime", c.createtime, "parentName", parent);
        }).collect(Collectors.toList());
        return page(out, q);
    }

    private Object saveBlogComment(JsonObject q, User u) {
        Blog b = blog(integer(q, "blogId", -1));
        Comment c = new Comment();
        c.content = need(q, "content", "评论内容不能为空");
        c.commentId = integer(q, "commentId", 0);
        // A commentId of 0 or less makes a top-level comment. A positive one must name a comment
        // on the same blog.
        check(c.commentId <= 0 || comments.stream().anyMatch(p -> p.id == c.commentId && p.blogId == b.id), "回复的评论不存在");
        c.id = ++seq;
        c.blogId = b.id;
        c.userId = u.id;
        c.createtime = now();
        return comments.add(c);
    }

    private Object blogFav(JsonObject q, User u) {
        Blog b = blog(integer(q, "blogId", -1));
        int opera = integer(q, "opera", 0);
        check(opera == 1 || opera == 2, "操作类型错误");
        // opera 1 adds the favourite only once, however often it is sent. opera 2 removes it. The
        // Boolean result becomes {}.
        boolean has = favs.stream().anyMatch(f -> f.blogId == b.id && f.userId.equals(u.id));
        if (opera == 1 && !has) {
            Fav f = new Fav();
            f.userId = u.id;
            f.blogId = b.id;
            favs.add(f);
        }
        return opera == 2 && favs.removeIf(f -> f.blogId == b.id && f.userId.equals(u.id));
    }

    // ---------------------------------------------------------------- foods and eating

    private Food food(int id) {
        return foods.stream().filter(f -> f.id == id).findFirst().orElseThrow(() -> new Fail(FAIL, "食物不存在"));
    }

    /** The food's per-100 g list; "热量" (f1) first. */
    private static List<Object> nutrients(Food f) {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < KEYS.length; i++) {
            // Each f.n must have at least KEYS.length values.
            list.add(m("name", NAMES[i], "value", f.n[i], "unit", UNITS[i], "key", KEYS[i]));
        }
        return list;
    }

    private Object getEatVod(JsonObject q) {
        Integer type = integer(q, "typeId");
        String key = or(str(q, "key"), "").trim();
        // An absent typeId matches every type, and an empty key matches every name.
        return page(foods.stream().filter(f -> (type == null || f.typeId == type) && f.name.contains(key))
                .map(f -> m("id", f.id, "name", f.name, "f", nutrients(f))).collect(Collectors.toList()), q);
    }

    private List<Eat> eatsOn(User u, LocalDate date) {
        String ds = date.format(DAY);
        // Matches the stored "yyyy-MM-dd" date exactly.
        return eats.stream().filter(e -> e.userId.equals(u.id) && e.date.equals(ds)).collect(Collectors.toList());
    }

    private Eat eat(User u, int id) {
        return eats.stream().filter(e -> e.id == id && e.userId.equals(u.id)).findFirst().orElseThrow(() -> new Fail(FAIL, "记录不存在"));
    }

    private Object getEatRecords(JsonObject q, User u) {
        return eatsOn(u, day(need(q, "curDate", "日期不能为空"))).stream().map(e -> m("id", e.id, "name", food(e.vodId).name,
                "weight", e.weight, "calorie", e.calorie, "f", nutrients(food(e.vodId)))).collect(Collectors.toList());
    }

    /** Items with gerId edit that record (its date is kept); others create a record dated curDate[0:10]. */
    private Object saveEatRecord(JsonObject q, User u) {
        JsonElement c = q.get("content");
        // content may be a JSON array or a string containing one.
        c = c != null && c.isJsonPrimitive() ? JsonParser.parseString(c.getAsString()) : c;
        check(c != null && c.isJsonArray() && c.getAsJsonArray().size() > 0, "没有要保存的记录");
        // Every item is checked first (weight, record, food, date) and the changes are queued.
        // They run only after all items pass, so one bad item saves nothing.
        List<Runnable> ops = new ArrayList<>();
        for (JsonElement e : c.getAsJsonArray()) {
            JsonObject it = e.getAsJsonObject();
            Double w = dbl(it, "weight"), cal = dbl(it, "calorie");
            check(w != null && w > 0, "重量无效");
            Integer ger = integer(it, "gerId");
            Eat r = ger != null ? eat(u, ger) : new Eat();
            // An edit keeps its food. A new item takes vodId, or id when vodId is absent.
            Food f = food(ger != null ? r.vodId : integer(it, "vodId", integer(it, "id", -1)));
            String date = ger != null ? r.date : day(need(it, "curDate", "日期不能为空")).format(DAY);
            ops.add(() -> {
                if (ger == null) {
                    r.id = ++seq;
                    r.userId = u.id;
                    r.vodId = f.id;
                    eats.add(r);
                }
                r.date = date;
                r.weight = w;
                // Without a calorie value: 150 g of a food with 120 kcal per 100 g gives 120 × 150
                // / 100 = 180.
                r.calorie = round2(cal != null ? cal : f.n[0] * w / 100);
            });
        }
        ops.forEach(Runnable::run);
        return null;
    }

    private Object getEat(Device d) {
        // Unset windows come back as empty strings, not as the defaults meal() uses.
        return m("beginTime1", d.begin[0], "endTime1", d.end[0], "beginTime2", d.begin[1], "endTime2", d.end[1],
                "beginTime3", d.begin[2], "endTime3", d.end[2], "count1", d.count[0], "count2", d.count[1], "count3", d.count[2]);
    }

    private Object saveEat(JsonObject q, User u) {
        Device d = member(q, u);
        for (int i = 1; i <= 3; i++) {
            for (String t : new String[]{str(q, "beginTime" + i), str(q, "endTime" + i)}) {
                // Empty values pass, and meaning keep-the-current-value below.
                check(empty(t) || TIME.matcher(t).matches(), "时间格式错误：" + t);
            }
            check(integer(q, "count" + i, 0) >= 0, "用餐人数不能为负");
        }
        for (int i = 0; i < 3; i++) {
            // An absent or empty time keeps the stored one, so a window cannot be cleared once
            // set. An absent count keeps the stored count.
            d.begin[i] = or(str(q, "beginTime" + (i + 1)), d.begin[i]);
            d.end[i] = or(str(q, "endTime" + (i + 1)), d.end[i]);
            d.count[i] = integer(q, "count" + (i + 1), d.count[i]);
        }
        return null;
    }

    /** The meal whose window holds HH:mm (app defaults for unset windows); in a gap, the last meal begun. */
    private static int meal(Device d, String hhmm) {
        // With the default windows, "12:00" is lunch (1). With custom windows 07:00–08:00,
        // 11:00–13:00 and 17:00–19:00, "09:30" falls in breakfast (0) as the last meal begun,
        // "20:00" falls in dinner (2), and "05:00" gives 0 because no meal has begun.
        int last = 0;
        for (int m = 0; m < 3; m++) {
            String b = or(d.begin[m], MEAL_BEGIN[m]), e = or(d.end[m], MEAL_END[m]);
            if (b.compareTo(hhmm) <= 0 && hhmm.compareTo(e) <= 0) {
                return m;
            }
            last = b.compareTo(hhmm) <= 0 ? m : last;
        }
        return last;
    }

    /** Diners of a meal: its count, else the owner's familyCount, else 1. */
    private int diners(Device d, int meal) {
        User o = d.owner == null ? null : users.get(d.owner);
        String family = o == null ? null : o.familyCount;
        // A familyCount of "3.5" counts as 3. A familyCount of "0" counts as 1.
        return d.count[meal] > 0 ? d.count[meal] : empty(family) ? 1 : Math.max(1, (int) Double.parseDouble(family));
    }

    /** Per-person grams used on a day: [condiment type-1][meal]. */
    private double[][] perPerson(Device d, LocalDate date) {
        double[][] r = new double[3][3];
        String ds = date.format(DAY);
        // With no device, every value is zero.
        for (Usage x : d == null ? new ArrayList<Usage>() : d.usage) {
            if (x.time.startsWith(ds) && x.type >= 1 && x.type <= 3) {
                int m = meal(d, x.time.substring(11));
                // 30 g of oil at a lunch with 3 diners adds 10 g per person.
                r[x.type - 1][m] += x.grams / diners(d, m);
            }
        }
        return r;
    }

    private static double sum(double[] a) {
        return a[0] + a[1] + a[2];
    }

    /** A warning when a condiment's 7-day per-person average is over its limit, else a seeded tip of the day. */
    private String tips(User u) {
        Device d = groupDevice(u);
        double[] week = new double[3];
        // Covers today and the six days before it. Each day counts one seventh, so days with no
        // usage lower the average.
        for (int i = 0; i < 7; i++) {
            double[][] r = perPerson(d, LocalDate.now().minusDays(i));
            for (int t = 0; t < 3; t++) {
                week[t] += sum(r[t]) / 7;
            }
        }
        for (int t = 0; t < 3; t++) {
            // Checks oil, then salt, then sugar, and the first over its limit gives the message.
            // Example: 210 g of oil per person over the week is 30 a day, which is over 25.
            if (week[t] > LIMITS[t]) {
                return "近7天人均每日用" + CONDIMENTS[t] + fmt(week[t]) + "克，超过建议的" + fmt(LIMITS[t]) + "克，请注意控制";
            }
        }
        JsonArray tips = seed.getAsJsonArray("tips");
        // With no warning, the tip is chosen by day of year, so it changes daily and repeats
        // through the seeded list.
        return tips.get(LocalDate.now().getDayOfYear() % tips.size()).getAsString();
    }

    private Object getEatDataForDay(JsonObject q, User u) {
        // Uses the requested device, which the caller must be a member of, rather than the group
        // device. tips is always empty here.
        double[][] r = perPerson(member(q, u), day(need(q, "curDate", "日期不能为空")));
        return m("weight1", round2(sum(r[0])), "weight2", round2(sum(r[1])), "weight3", round2(sum(r[2])), "tips", "");
    }

    private static List<LocalDate> range(JsonObject q, int back) {
        // endDate defaults to today and beginDate to back days before it. The span may be 0 to 400
        // days, and both ends are included, so it holds n + 1 days.
        LocalDate end = day(q, "endDate", LocalDate.now()), begin = day(q, "beginDate", end.minusDays(back));
        long n = ChronoUnit.DAYS.between(begin, end);
        check(n >= 0 && n <= 400, "日期范围错误");
        List<LocalDate> days = new ArrayList<>();
        for (LocalDate d = begin; !d.isAfter(end); d = d.plusDays(1)) {
            days.add(d);
        }
        return days;
    }

    /** Daily kcal over the range; food groups (g) and nutrients of endDate only. */
    private Object analysis(JsonObject q, User u) {
        List<LocalDate> days = range(q, 6);
        List<Object> calorie = days.stream().map(d -> m("date", d.format(DAY),
                "value", fmt(eatsOn(u, d).stream().mapToDouble(e -> e.calorie).sum()))).collect(Collectors.toList());
        double[] v = new double[20];
        // Food groups and nutrients come only from the last day of the range. Nutrient loop starts
        // at index 1, so energy (f1) is left out of these slots.
        for (Eat e : eatsOn(u, days.get(days.size() - 1))) {
            Food f = food(e.vodId);
            v[Integer.parseInt(f.group.substring(1))] += e.weight;
            for (int i = 1; i < KEYS.length; i++) {
                v[Integer.parseInt(KEYS[i].substring(1))] += f.n[i] * e.weight / 100;
            }
        }
        List<Object> vodStru = new ArrayList<>();
        // Lists the 18 keys f2 to f19. Keys without a standard, f6 to f16, get "0".
        for (int k = 2; k <= 19; k++) {
            int at = STANDARDS.indexOf("f" + k);
            vodStru.add(m("key", "f" + k, "value", round2(v[k]), "standard", at < 0 ? "0" : STANDARDS.get(at + 1)));
        }
        return m("calorie", calorie, "vodStru", vodStru);
    }

    /** One day: 早/中/晚 per person, leave = limit − total. A range: per day, leave = daily average. */
    private Object statistics(JsonObject q, User u) {
        int type = integer(q, "type", 0);
        check(type >= 1 && type <= 3, "统计类型错误");
        Device d = groupDevice(u);
        List<LocalDate> days = range(q, 0);
        List<Object> data = new ArrayList<>();
        double total = 0;
        for (LocalDate day : days) {
            double[] r = perPerson(d, day)[type - 1];
            // A single day gives three points (breakfast, lunch, dinner). A longer range gives one
            // summed point per day.
            for (double x : days.size() == 1 ? r : new double[]{sum(r)}) {
                data.add(m("date", day.format(DAY), "value", fmt(x)));
                total += x;
            }
        }
        // One day: leave is the limit minus the total, and can go negative. Three days of 6, 9 and
        // 0 g: total 15, leave 5.
        return m("data", data, "total", round2(total), "leave", round2(days.size() == 1 ? LIMITS[type - 1] - total : total / days.size()));
    }

    // ---------------------------------------------------------------- health records

    /** Display value: "s/d" for blood pressure, the present value for blood sugar, BMI (1 decimal) for type 3. */
    private static String val(Health h) {
        if (h.type != 3) {
            // Blood sugar shows val1 when set, otherwise val2.
            return h.type == 1 ? h.val1 + "/" + h.val2 : or(h.val1, h.val2);
        }
        double m = Double.parseDouble(h.val1) / 100;
        // 170 cm and 65 kg: 65 / 1.7² = 65 / 2.89 ≈ 22.49, which rounds half up to "22.5".
        return BigDecimal.valueOf(Double.parseDouble(h.val2) / (m * m)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    private static Map<String, Object> healthBean(Health h, String val1, String val2) {
        return m("id", h.id, "type", h.type, "curDate", h.curDate, "val", val(h), "val1", val1, "val2", val2);
    }

    private List<Health> healthOf(User u, int type, Predicate<Health> p) {
        // Ordered by curDate as text (time order, since the format is fixed), then by id.
        return healths.stream().filter(h -> h.userId.equals(u.id) && h.type == type && p.test(h))
                .sorted(Comparator.comparing((Health h) -> h.curDate).thenComparingInt(h -> h.id)).collect(Collectors.toList());
    }

    private static String positive(JsonObject q, String k) {
        Double d = dbl(q, k);
        check(d == null || d > 0, "数值必须大于0");
        // Returns the trimmed text as sent rather than the parsed number, so "5.0" stays "5.0".
        return d == null ? null : str(q, k).trim();
    }

    private Object saveHealthRecord(JsonObject q, User u) {
        int type = integer(q, "type", 0);
        check(type >= 1 && type <= 3, "记录类型错误");
        String cd;
        try {
            // The date must include a time, and it is stored padded as "yyyy-MM-dd HH:mm".
            cd = LocalDateTime.parse(need(q, "curDate", "时间不能为空"), MIN_IN).format(MIN);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Fail(FAIL, "时间格式错误，应为yyyy-MM-dd HH:mm");
        }
        String v1 = positive(q, "val1"), v2 = positive(q, "val2");
        // Types 1 and 3 need both values, and type 2 needs at least one.
        check(type == 2 || (v1 != null && v2 != null), type == 1 ? "请输入收缩压和舒张压" : "请输入身高和体重");
        check(type != 2 || v1 != null || v2 != null, "请输入血糖值");
        Integer id = integer(q, "id");
        // An id must name one of the caller's own records, and an edit may change its type.
        Health h = id == null ? new Health() : healths.stream().filter(x -> x.id == id && x.userId.equals(u.id)).findFirst()
                .orElseThrow(() -> new Fail(FAIL, "记录不存在"));
        if (id == null) {
            h.id = ++seq;
            h.userId = u.id;
            healths.add(h);
        }
        h.type = type;
        h.curDate = cd;
        h.val1 = v1;
        h.val2 = v2;
        return null;
    }

    private Object getHealthRecord(JsonObject q, User u) {
        String d = day(q, "curDate", LocalDate.now()).format(DAY);
        // The type defaults to 0, which no saved record has, so omitting it returns an empty list.
        return healthOf(u, integer(q, "type", 0), x -> x.curDate.startsWith(d)).stream()
                .map(h -> healthBean(h, h.val1, h.val2)).collect(Collectors.toList());
    }

    /** One point per day with records: the day's last record; sugar: last fasting / after-meal ("0" if none); BMI in val1. */
    private Object repHealthRecord(JsonObject q, User u) {
        int type = integer(q, "type", 0);
        List<LocalDate> days = range(q, 6);
        // Comparing against " 23:59" as text includes every record on the last day.
        String from = days.get(0).format(DAY), to = days.get(days.size() - 1).format(DAY) + " 23:59";
        TreeMap<String, List<Health>> byDay = new TreeMap<>();
        for (Health h : healthOf(u, type, x -> x.curDate.compareTo(from) >= 0 && x.curDate.compareTo(to) <= 0)) {
            byDay.computeIfAbsent(h.curDate.substring(0, 10), k -> new ArrayList<>()).add(h);
        }
        List<Object> out = new ArrayList<>();
        for (List<Health> list : byDay.values()) {
            // The day's last record in time order is the one shown.
            Health last = list.get(list.size() - 1);
            String fasting = "0", after = "0";
            for (Health h : list) {
                fasting = empty(h.val1) ? fasting : h.val1;
                after = empty(h.val2) ? after : h.val2;
            }
            // Type 3 puts the BMI in val1. Type 2 uses the latest non-empty fasting and after-meal
            // values across the day.
            out.add(type == 2 ? healthBean(last, fasting, after) : healthBean(last, type == 3 ? val(last) : last.val1, last.val2));
        }
        return out;
    }

    /** Per type, the latest record on or before the end of curDate. */
    private Object getLastHealthRecord(JsonObject q, User u) {
        // At most one record per type. A type with no records is left out.
        String limit = day(q, "curDate", LocalDate.now()).format(DAY) + " 23:59";
        List<Object> out = new ArrayList<>();
        for (int t = 1; t <= 3; t++) {
            List<Health> list = healthOf(u, t, x -> x.curDate.compareTo(limit) <= 0);
            if (!list.isEmpty()) {
                Health h = list.get(list.size() - 1);
                out.add(healthBean(h, h.val1, h.val2));
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- reminders

    private Reminder reminder(JsonObject q, User u) {
        int id = integer(q, "reId", -1);
        // Only the caller's reminders can be found, by reId.
        return reminders.stream().filter(r -> r.id == id && r.userId.equals(u.id)).findFirst().orElseThrow(() -> new Fail(FAIL, "提醒不存在"));
    }

    private Object getReminders(JsonObject q, User u) {
        int type = integer(q, "type", 0);
        return reminders.stream().filter(r -> r.userId.equals(u.id) && (type == 0 || r.type == type))
                .sorted(Comparator.comparing((Reminder r) -> r.curTime).thenComparingInt(r -> r.id))
                .map(r -> m("id", r.id, "type", r.type, "curTime", r.curTime, "daySet", r.daySet, "remind", r.remind, "runType", r.runType))
                .collect(Collectors.toList());
    }

    /** Adds a reminder (on); with reId, changes that one. */
    private Object saveReminder(JsonObject q, User u) {
        String time = need(q, "curTime", "请选择提醒时间");
        // 24:00 is not accepted for a reminder.
        check(TIME.matcher(time).matches() && !"24:00".equals(time), "时间格式错误：" + time);
        String daySet = or(str(q, "daySet"), "0").replace(" ", "");
        // For example "1,3,5". Spaces are removed first.
        check(daySet.matches("0|[1-7](,[1-7])*"), "重复日期格式错误");
        int type = integer(q, "type", 0);
        check(type == 1 || type == 2, "提醒类型错误");
        // Editing keeps the reminder's on/off state. A new reminder starts on.
        Reminder r = q.has("reId") ? reminder(q, u) : new Reminder();
        if (!q.has("reId")) {
            r.id = ++seq;
            r.userId = u.id;
            r.runType = 1;
            reminders.add(r);
        }
        r.type = type;
        r.curTime = time;
        r.daySet = daySet;
        // remind defaults to 1 for a one-time reminder (daySet "0") and to 2 for a repeating one.
        r.remind = integer(q, "remind", "0".equals(daySet) ? 1 : 2);
        return null;
    }

    private Object runReminder(JsonObject q, User u) {
        Reminder r = reminder(q, u);
        int run = integer(q, "run", -1);
        check(run == 0 || run == 1, "参数run错误");
        // The Integer result becomes {}.
        return r.runType = run;
    }

    // ---------------------------------------------------------------- messages and feedback

    private Map<String, Object> message(Message x, User u) {
        // isRead reflects only this user's reads.
        return m("id", x.id, "type", x.type, "subject", x.subject, "content", x.content, "url", or(x.url, ""),
                "createtime", x.createtime, "isRead", x.readBy.contains(u.id) ? 1 : 0);
    }

    /** Messages for everyone or for this user, not deleted by them, of the type if given; newest first. */
    private List<Message> messagesOf(User u, Integer type) {
        return messages.stream().filter(x -> (x.target == null || x.target.equals(u.id)) && !x.deletedBy.contains(u.id)
                && (type == null || x.type == type))
                .sorted(Comparator.comparing((Message x) -> x.createtime).thenComparingInt(x -> x.id).reversed()).collect(Collectors.toList());
    }

    private Message findMessage(JsonObject q, User u) {
        int id = integer(q, "msgId", -1);
        // Searches only the caller's visible messages, so messages deleted by the caller or
        // addressed to others are "not found".
        return messagesOf(u, null).stream().filter(x -> x.id == id).findFirst().orElseThrow(() -> new Fail(FAIL, "消息不存在"));
    }

    /** msgId "0" removes every message of the type. */
    private Object removeMessage(JsonObject q, User u) {
        // msgId "0" marks every visible message of the type as deleted, or every type when type is
        // absent. Other ids must name a visible message.
        List<Message> list = "0".equals(str(q, "msgId")) ? messagesOf(u, integer(q, "type")) : Arrays.asList(findMessage(q, u));
        list.forEach(x -> x.deletedBy.add(u.id));
        return null;
    }

    private Object feedback(JsonObject q, User u) {
        String remark = need(q, "remark", "请输入反馈内容");
        // At most 500 characters after trimming.
        check(remark.length() <= 500, "反馈内容不能超过500字");
        return feedbacks.add(m("userId", u.id, "remark", remark, "time", now()));
    }
}

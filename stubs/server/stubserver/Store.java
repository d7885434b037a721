// Stand-in for the app's backend (airConditionerService): what the server keeps in memory, the fixed lists
// read from stubs/server/data.json, and the values derived from them (names, flags, scores, VIP, purchases).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class Store {

    public static final String DATA_FILE = "stubs/server/data.json";

    /** Login codes issued by app/loginCode and not used yet: phone -> code (the SMS stand-in). */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Every order made by the buy endpoints and app/vip/openVip. Only {@link Order#paid} decides purchases and VIP. */
    public final List<Order> orders = new CopyOnWriteArrayList<>();

    final String base;
    final JsonObject data;
    final SecureRandom random = new SecureRandom();
    private final AtomicLong seq = new AtomicLong(1000);

    final Map<String, Long> codeSentAt = new ConcurrentHashMap<>();
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    final Map<String, FileRec> files = new LinkedHashMap<>();
    final Map<String, RealName> realNames = new LinkedHashMap<>();
    final Map<String, Company> companies = new LinkedHashMap<>();
    final Map<String, Proficient> proficients = new LinkedHashMap<>();
    final Map<String, Merchant> merchants = new LinkedHashMap<>();
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final Map<String, Job> jobs = new LinkedHashMap<>();
    final Map<String, Business> businesses = new LinkedHashMap<>();
    final List<Comment> businessComments = new ArrayList<>();
    final List<Comment> evaluations = new ArrayList<>();
    final Map<String, Notice> notices = new LinkedHashMap<>();
    final Map<String, VipArticle> articles = new LinkedHashMap<>();
    final Map<String, VipComment> articleComments = new LinkedHashMap<>();
    final List<Feedback> feedbacks = new ArrayList<>();
    /** "kind/userId/targetId" for collections, likes and read system notices. */
    final Set<String> collects = new HashSet<>(), likes = new HashSet<>(), sysRead = new HashSet<>();

    // ---- records ----

    public static class User {
        public String id, phone, name, headImgId, birthday, wechatNumber;
        public int sex;
        public long createdMs;
    }

    public static class FileRec {
        public String id, originalName, fileName, fileExt, contentType, gmtCreate;
        public int type;
        public byte[] bytes;
    }

    /** Identity checks: status 0 未认证, 1 认证中, 2 已认证, 3 认证失败. */
    public static class RealName {
        public String userId, realName, idNumber, phone, idCardFrontPhotoId, idCardBackPhotoId;
        public int status;
    }

    public static class Company {
        public String id, userId, name, creditCode, legalPersonName, legalPersonIdNumber, businessLicensePhotoId,
                idCardFrontPhotoId, idCardBackPhotoId, logoPhotoId, introduction, registrationCapital, registrationTime,
                industryId, sizeId, financingStatusId;
        public int status;
    }

    public static class Proficient {
        public String id, userId, name, phone, workExperience, expertiseArea, achievementExperience, idCardPhotoId;
        public int workAge, status;
        public boolean top;
        public List<String> certificatePhotoIds = new ArrayList<>(), typeIds = new ArrayList<>();
    }

    public static class Merchant {
        public String id, userId, name, classificationId, registrationTime, contactName, contactInformation, cityId,
                location, detailLocation, latitude, longitude, openingTime, closingTime, introduction,
                businessLicensePhotoId, logoPhotoId;
        public int status;
        public List<String> photoIds = new ArrayList<>();
    }

    public static class Goods {
        public String id, merchantId, name, photoId, price, gmtCreate, gmtModified;
        public int salesVolume;
        public boolean top;
    }

    /** A recruit (kind "recruit") or a job-seeking post (kind "wanted"). Status 1 on shelf, 3 下架. */
    public static class Job {
        public String id, kind, userId, companyId, title, cityId, location, position, detailLocation, latitude, longitude,
                contactName, contactInformation, educationId, experienceId, salaryId, jobContent, personalIntroduction,
                gmtCreate;
        public int contactAge, currentState, sex, workNature, status;
        public long createdMs;
        public List<String> photoIds = new ArrayList<>();
        public List<String> welfareIds = new ArrayList<>();
    }

    /** A service (type 1) or a demand (type 2). */
    public static class Business {
        public String id, userId, title, content, serviceTypeId, cityId, position, detailPosition, latitude, longitude,
                contactName, contactInformation, gmtCreate;
        public int type, isVisit, status;
        public long createdMs;
        public List<String> photoIds = new ArrayList<>();
    }

    /** A review of a business or an evaluation of an expert. */
    public static class Comment {
        public String id, targetId, userId, text, gmtCreate;
        public int score;
        public List<String> photoIds = new ArrayList<>();
    }

    /** An interaction notice: busType 1 a review of my service, 3 an evaluation of me as expert. */
    public static class Notice {
        public String id, toUserId, fromUserId, busId, commentId, title, publishTime;
        public int busType, isRead;
    }

    public static class VipArticle {
        public String id, userId, content, gmtCreate;
        public long createdMs;
        public List<String> photoIds = new ArrayList<>();
    }

    public static class VipComment {
        public String id, articleId, userId, comment, gmtCreate;
    }

    public static class Feedback {
        public String id, userId, content, phone, gmtCreate;
        public List<String> photoIds = new ArrayList<>();
    }

    /** An order from a buy endpoint. Nothing in the server sets {@code paid}: the billing stand-in answers unpaid. */
    public static class Order {
        public String id, userId, kind, targetId, amount;
        public int paymentMethod;
        public long createdMs;
        /** Set only by test code, standing in for a payment that went through. */
        public volatile boolean paid;

        @Override
        public String toString() {
            return "Order{" + id + " " + kind + "/" + targetId + " user " + userId + " " + amount + (paid ? " paid" : " unpaid") + "}";
        }
    }

    Store(String base) {
        this.base = base;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + DATA_FILE + " (run from the project root)", e);
        }
        seed();
    }

    // ---- seed records an operator would enter ----

    private void seed() {
        for (JsonElement e : arr("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.id = s(o, "id");
            u.phone = s(o, "phone");
            u.name = s(o, "name");
            u.headImgId = seedFile(s(o, "headImg"));
            u.sex = o.has("sex") ? o.get("sex").getAsInt() : 0;
            u.createdMs = System.currentTimeMillis();
            users.put(u.id, u);
        }
        for (JsonElement e : arr("experts")) {
            JsonObject o = e.getAsJsonObject();
            Proficient p = new Proficient();
            p.id = s(o, "id");
            p.userId = s(o, "userId");
            p.name = s(o, "name");
            p.phone = s(o, "phone");
            p.workAge = o.get("workAge").getAsInt();
            p.workExperience = s(o, "workExperience");
            p.expertiseArea = s(o, "expertiseArea");
            p.achievementExperience = s(o, "achievementExperience");
            p.top = o.has("top") && o.get("top").getAsBoolean();
            for (JsonElement c : o.getAsJsonArray("certificates")) p.certificatePhotoIds.add(seedFile(c.getAsString()));
            for (JsonElement t : o.getAsJsonArray("types")) p.typeIds.add(t.getAsString());
            p.status = 2;
            proficients.put(p.userId, p);
        }
        for (JsonElement e : arr("merchants")) {
            JsonObject o = e.getAsJsonObject();
            Merchant m = new Merchant();
            m.id = s(o, "id");
            m.userId = s(o, "userId");
            m.name = s(o, "name");
            m.classificationId = s(o, "classificationId");
            m.registrationTime = s(o, "registrationTime");
            m.contactName = s(o, "contactName");
            m.contactInformation = s(o, "contactInformation");
            m.cityId = s(o, "cityId");
            m.location = s(o, "location");
            m.detailLocation = s(o, "detailLocation");
            m.latitude = s(o, "latitude");
            m.longitude = s(o, "longitude");
            m.openingTime = s(o, "openingTime");
            m.closingTime = s(o, "closingTime");
            m.introduction = s(o, "introduction");
            m.logoPhotoId = seedFile(s(o, "logo"));
            for (JsonElement p : o.getAsJsonArray("photos")) m.photoIds.add(seedFile(p.getAsString()));
            m.status = 2;
            merchants.put(m.userId, m);
        }
        for (JsonElement e : arr("goods")) {
            JsonObject o = e.getAsJsonObject();
            Goods g = new Goods();
            g.id = s(o, "id");
            g.merchantId = s(o, "merchantId");
            g.name = s(o, "name");
            g.photoId = seedFile(s(o, "photo"));
            g.price = money(s(o, "price"));
            g.salesVolume = o.has("salesVolume") ? o.get("salesVolume").getAsInt() : 0;
            g.top = o.has("top") && o.get("top").getAsBoolean();
            g.gmtCreate = g.gmtModified = now();
            goods.put(g.id, g);
        }
        // pictures named in the content lists get file records, so they have ids and URLs like uploads
        for (String key : new String[]{"banners", "information", "knowledge", "videos"}) {
            for (JsonElement e : arr(key)) {
                JsonObject o = e.getAsJsonObject();
                for (String f : new String[]{"photo", "cover", "banner", "teacherHead", "video"}) {
                    if (o.has(f) && !o.get(f).isJsonNull()) o.addProperty(f + "Id", seedFile(o.get(f).getAsString()));
                }
            }
        }
    }

    private String seedFile(String name) {
        if (name == null || name.isEmpty()) return null;
        for (FileRec f : files.values()) if (name.equals(f.fileName)) return f.id;
        FileRec f = new FileRec();
        f.id = nextId();
        f.originalName = f.fileName = name;
        f.fileExt = ext(name);
        f.contentType = contentType(f.fileExt);
        f.gmtCreate = now();
        files.put(f.id, f);
        return f.id;
    }

    // ---- small helpers ----

    String nextId() {
        return String.valueOf(seq.incrementAndGet());
    }

    static String now() {
        return fmt(System.currentTimeMillis());
    }

    static String fmt(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : null;
    }

    static int i(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsInt() : 0;
    }

    JsonArray arr(String key) {
        JsonArray a = data.getAsJsonArray(key);
        return a == null ? new JsonArray() : a;
    }

    JsonObject find(String key, String id) {
        if (id == null) return null;
        for (JsonElement e : arr(key)) if (id.equals(s(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        return null;
    }

    /** The text of an option row, e.g. text("salaries", id, "salary"). */
    String text(String key, String id, String field) {
        JsonObject o = find(key, id);
        return o == null ? null : s(o, field);
    }

    /** A map built from key/value pairs, in order (answers are built from these). */
    static Map<String, Object> o(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String money(String s) {
        if (s == null || s.trim().isEmpty()) return "0.00";
        try {
            return String.format("%.2f", Double.parseDouble(s.trim()));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    static String ext(String name) {
        int i = name == null ? -1 : name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1).toLowerCase();
    }

    static String contentType(String ext) {
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }

    /** Page object {currPage, pageSize, totalCount, totalPage, extraParam, list}; no page/limit gives every row. */
    static Map<String, Object> page(List<?> rows, Integer page, Integer limit) {
        int total = rows.size();
        int p = page == null || page < 1 ? 1 : page;
        int l = limit == null || limit < 1 ? Math.max(total, 1) : limit;
        int from = Math.min(total, (p - 1) * l), to = Math.min(total, from + l);
        return o("currPage", p, "pageSize", l, "totalCount", total, "totalPage", (total + l - 1) / l,
                "extraParam", null, "list", new ArrayList<>(rows.subList(from, to)));
    }

    static Map<String, Object> page(List<?> rows, AirServer.Req r) {
        return page(rows, r.integer("page"), r.integer("limit"));
    }

    // ---- users, tokens, files ----

    User userByToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    String url(String fileId) {
        FileRec f = fileId == null ? null : files.get(fileId);
        return f == null ? null : base + AirServer.ROOT + "upload/" + f.id + "/" + f.fileName;
    }

    List<String> urls(List<String> fileIds) {
        List<String> out = new ArrayList<>();
        for (String id : fileIds) {
            String u = url(id);
            if (u != null) out.add(u);
        }
        return out;
    }

    List<Map<String, Object>> photoList(List<String> fileIds) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String id : fileIds) if (files.containsKey(id)) out.add(o("photoId", id, "photoPath", url(id)));
        return out;
    }

    /** Ids of uploaded files only: unknown ids are dropped. */
    List<String> known(List<String> fileIds) {
        List<String> out = new ArrayList<>();
        for (String id : fileIds) if (files.containsKey(id)) out.add(id);
        return out;
    }

    FileRec fileByUrlPath(String rest) {
        int slash = rest.indexOf('/');
        return files.get(slash < 0 ? rest : rest.substring(0, slash));
    }

    FileRec addFile(String originalName, String contentType, byte[] bytes) {
        FileRec f = new FileRec();
        f.id = nextId();
        f.originalName = originalName == null ? "file" : originalName;
        f.fileExt = ext(f.originalName);
        f.fileName = f.id + (f.fileExt.isEmpty() ? "" : "." + f.fileExt);
        f.contentType = contentType != null && !contentType.startsWith("application/octet") ? contentType : contentType(f.fileExt);
        f.type = f.contentType.startsWith("image/") ? 1 : f.contentType.startsWith("video/") ? 2 : 0;
        f.gmtCreate = now();
        f.bytes = bytes;
        files.put(f.id, f);
        return f;
    }

    String headUrl(String userId) {
        User u = userId == null ? null : users.get(userId);
        return u == null ? null : url(u.headImgId);
    }

    String userName(String userId) {
        User u = userId == null ? null : users.get(userId);
        return u == null ? null : u.name;
    }

    /** The static page file/NAME, from the "pages" of the data file. */
    String page(String name) {
        JsonObject pages = data.getAsJsonObject("pages");
        if (pages == null || !pages.has(name)) return null;
        JsonObject p = pages.getAsJsonObject(name);
        String title = s(p, "title");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3>" + s(p, "body") + "</body></html>";
    }

    // ---- places ----

    String cityName(String cityId) {
        if (cityId == null) return null;
        for (JsonElement p : arr("provinces")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cities")) {
                if (cityId.equals(s(c.getAsJsonObject(), "id"))) return s(c.getAsJsonObject(), "name");
            }
        }
        return null;
    }

    /** "" and "0" mean every city. */
    static boolean allCities(String cityId) {
        return cityId == null || cityId.isEmpty() || "0".equals(cityId);
    }

    static double distanceKm(String lat1, String lng1, String lat2, String lng2) {
        try {
            double a1 = Math.toRadians(Double.parseDouble(lat1)), a2 = Math.toRadians(Double.parseDouble(lat2));
            double dLat = a2 - a1, dLng = Math.toRadians(Double.parseDouble(lng2) - Double.parseDouble(lng1));
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(a1) * Math.cos(a2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
            return 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        } catch (RuntimeException e) {
            return Double.NaN;
        }
    }

    // ---- collections and likes ----

    boolean collected(String kind, User u, String targetId) {
        return u != null && collects.contains(kind + "/" + u.id + "/" + targetId);
    }

    int collectCount(String kind, String targetId) {
        int n = 0;
        for (String k : collects) if (k.startsWith(kind + "/") && k.endsWith("/" + targetId)) n++;
        return n;
    }

    boolean liked(String kind, User u, String targetId) {
        return u != null && likes.contains(kind + "/" + u.id + "/" + targetId);
    }

    int likeCount(String kind, String targetId) {
        int n = 0;
        for (String k : likes) if (k.startsWith(kind + "/") && k.endsWith("/" + targetId)) n++;
        return n;
    }

    // ---- orders: purchases and VIP follow paid orders only ----

    Order order(User u, String kind, String targetId, String amount, int paymentMethod) {
        Order o = new Order();
        o.id = nextId();
        o.userId = u.id;
        o.kind = kind;
        o.targetId = targetId;
        o.amount = money(amount);
        o.paymentMethod = paymentMethod;
        o.createdMs = System.currentTimeMillis();
        orders.add(o);
        System.out.println("[airServer] order " + o + " (billing stand-in: stays unpaid)");
        return o;
    }

    boolean purchased(String userId, String kind, String targetId) {
        if (userId == null || targetId == null) return false;
        for (Order o : orders) if (o.paid && o.userId.equals(userId) && o.kind.equals(kind) && targetId.equals(o.targetId)) return true;
        return false;
    }

    /** Users who paid for one thing (for video: the video alone or its serial). */
    List<String> buyers(String kind, String targetId, String serialId) {
        List<String> out = new ArrayList<>();
        for (Order o : orders) {
            boolean match = o.kind.equals(kind) && o.targetId.equals(targetId)
                    || serialId != null && o.kind.equals("serial") && o.targetId.equals(serialId);
            if (o.paid && match && !out.contains(o.userId) && users.containsKey(o.userId)) out.add(o.userId);
        }
        return out;
    }

    /** End of membership from paid VIP orders, each adding its plan's days; 0 when never a member. */
    long vipEndMs(String userId) {
        long end = 0;
        for (Order o : orders) {
            if (!o.paid || !o.kind.equals("vip") || !o.userId.equals(userId)) continue;
            JsonObject plan = find("vipPlans", o.targetId);
            long days = plan == null ? 0 : i(plan, "days");
            end = Math.max(end, o.createdMs) + days * 86400000L;
        }
        return end;
    }

    boolean isVip(String userId) {
        return userId != null && vipEndMs(userId) > System.currentTimeMillis();
    }

    // ---- identity checks ----

    int realNameStatus(String userId) {
        RealName r = realNames.get(userId);
        return r == null ? 0 : r.status;
    }

    int companyStatus(String userId) {
        Company c = companies.get(userId);
        return c == null ? 0 : c.status;
    }

    int proficientStatus(String userId) {
        Proficient p = proficients.get(userId);
        return p == null ? 0 : p.status;
    }

    int merchantStatus(String userId) {
        Merchant m = merchants.get(userId);
        return m == null ? 0 : m.status;
    }

    /**
     * The operator's review of an identity check (the app has no screen for it): kind is "realName", "company",
     * "proficient" or "merchant"; pass gives 已认证 (2), otherwise 认证失败 (3). Returns false when nothing was submitted.
     */
    public boolean review(String kind, String userId, boolean pass) {
        synchronized (this) {
            int status = pass ? 2 : 3;
            switch (kind) {
                case "realName": if (realNames.containsKey(userId)) { realNames.get(userId).status = status; return true; } return false;
                case "company": if (companies.containsKey(userId)) { companies.get(userId).status = status; return true; } return false;
                case "proficient": if (proficients.containsKey(userId)) { proficients.get(userId).status = status; return true; } return false;
                case "merchant": if (merchants.containsKey(userId)) { merchants.get(userId).status = status; return true; } return false;
                default: return false;
            }
        }
    }

    /** The id of the user holding this phone number, or null (for tests). */
    public String userIdOfPhone(String phone) {
        synchronized (this) {
            User u = userByPhone(phone);
            return u == null ? null : u.id;
        }
    }

    Company companyById(String id) {
        for (Company c : companies.values()) if (c.id.equals(id)) return c;
        return null;
    }

    Merchant merchantById(String id) {
        for (Merchant m : merchants.values()) if (m.id.equals(id)) return m;
        return null;
    }

    Proficient proficientById(String id) {
        for (Proficient p : proficients.values()) if (p.id.equals(id)) return p;
        return null;
    }

    /** Mean score of comments on a target, one decimal; 0 with none. */
    static double meanScore(List<Comment> list, String targetId) {
        int n = 0, sum = 0;
        for (Comment c : list) if (c.targetId.equals(targetId)) { n++; sum += c.score; }
        return n == 0 ? 0 : Math.round(sum * 10.0 / n) / 10.0;
    }
}

// Stand-in for the app's backend (airConditionerService): endpoints for sign-in and the user, uploads, places and
// option lists, the home page, news, knowledge, courses, experts, the members' blog, orders and notices.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import stubserver.AirServer.Handler;
import stubserver.AirServer.Refusal;
import stubserver.AirServer.Req;
import stubserver.Store.Comment;
import stubserver.Store.FileRec;
import stubserver.Store.Notice;
import stubserver.Store.Proficient;
import stubserver.Store.User;
import stubserver.Store.VipArticle;
import stubserver.Store.VipComment;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import static stubserver.Store.o;
import static stubserver.Store.s;
import static stubserver.Store.i;

class ContentApi {

    static final long CODE_TTL_MS = 5 * 60 * 1000L, RESEND_MS = 60 * 1000L;

    static void register(Map<String, Handler> routes, Store st) {
        ContentApi a = new ContentApi(st);

        // ---- sign-in and the user ----
        routes.put("app/loginCode", a::loginCode);
        routes.put("app/login", a::login);
        routes.put("app/user/info", r -> a.userBean(r.user()));
        routes.put("app/user/updateUserData", a::updateUser);
        routes.put("app/logoff", a::logoff);
        routes.put("app/user/getAllUnreadNoticeNum", r -> {
            User u = r.user();
            return o("unReadNoticeNum", a.sysUnread(u) + a.interactionUnread(u));
        });
        routes.put("app/file/upload", a::upload);

        // ---- places and option lists ----
        routes.put("app/location/getProvinceList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.arr("provinces")) out.add(o("id", s(e.getAsJsonObject(), "id"), "name", s(e.getAsJsonObject(), "name")));
            return out;
        });
        routes.put("app/location/getCityListByProvinceId", r -> {
            JsonObject p = st.find("provinces", r.id("provinceId"));
            return p == null ? new ArrayList<>() : p.getAsJsonArray("cities");
        });
        String[][] options = {{"app/airConditioner/getAirConditionerType", "airConditionerTypes"},
                {"app/work/getExperienceList", "experiences"}, {"app/work/getEducationList", "educations"},
                {"app/work/getWantedEducationList", "wantedEducations"}, {"app/work/getSalaryList", "salaries"},
                {"app/work/getWelfareList", "welfares"}, {"app/company/getCompanyIndustryList", "industries"},
                {"app/company/getCompanySizeList", "sizes"}, {"app/company/getCompanyFinancingStatusList", "financingStatuses"},
                {"app/business/typeOptions", "serviceTypes"}, {"app/vip/getVipPriceList", "vipPlans"}};
        for (String[] op : options) routes.put(op[0], r -> st.arr(op[1]));
        routes.put("app/merchant/getMerchantClassificationList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.arr("merchantClassifications")) {
                out.add(o("id", s(e.getAsJsonObject(), "id"), "classification", s(e.getAsJsonObject(), "name")));
            }
            return out;
        });

        // ---- home ----
        routes.put("app/homepage/getBannerList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.arr("banners")) {
                JsonObject b = e.getAsJsonObject();
                String link = s(b, "urlLink");
                if (link != null && !link.startsWith("http")) link = st.base + AirServer.ROOT + link;
                out.add(o("id", s(b, "id"), "photoId", s(b, "photoId"), "photoPath", st.url(s(b, "photoId")), "urlLink", link));
            }
            return out;
        });
        routes.put("app/homepage/topInformation", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject n : a.sorted("information", null)) if (n.has("top") && n.get("top").getAsBoolean()) out.add(a.info(n));
            return out;
        });
        routes.put("app/homepage/topProficient", r -> {
            List<Object> out = new ArrayList<>();
            for (Proficient p : a.experts(null, "1", 0)) if (p.top) out.add(a.expertBean(p));
            return out;
        });
        routes.put("app/homepage/topGoods", r -> {
            List<Object> out = new ArrayList<>();
            for (Store.Goods g : st.goods.values()) {
                Store.Merchant m = st.merchantById(g.merchantId);
                if (g.top && m != null && m.status == 2) out.add(PostApi.goodsBean(st, g));
            }
            return out;
        });

        // ---- news ----
        routes.put("app/information/getInformationClassification", r -> st.arr("informationClassifications"));
        routes.put("app/information/getInformationList", r -> {
            List<Object> rows = new ArrayList<>();
            for (JsonObject n : a.sorted("information", r.id("informationClassificationId"))) {
                rows.add(o("id", s(n, "id"), "title", s(n, "title"), "coverPhotoId", s(n, "coverId"),
                        "coverPhotoPath", st.url(s(n, "coverId")), "publishTime", s(n, "publishTime"), "readVolume", String.valueOf(i(n, "readVolume"))));
            }
            return o("page", Store.page(rows, r));
        });
        routes.put("app/information/getInformationDetail", r -> {
            JsonObject n = st.find("information", r.id("informationId"));
            if (n == null) throw new Refusal(404, "资讯不存在");
            n.addProperty("readVolume", i(n, "readVolume") + 1);
            return a.info(n);
        });

        // ---- knowledge ----
        routes.put("app/knowledge/getKnowledgeClassification", r -> st.arr("knowledgeClassifications"));
        routes.put("app/knowledge/getKnowledgeList", r -> {
            User u = r.optUser();
            List<Object> rows = new ArrayList<>();
            for (JsonObject k : a.sorted("knowledge", r.id("knowledgeClassificationId"))) rows.add(a.knowBean(k, u));
            return o("page", Store.page(rows, r));
        });
        routes.put("app/knowledge/getKnowledgeBannerList", r -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject k : a.sorted("knowledge", r.id("knowledgeClassificationId"))) {
                if (s(k, "bannerId") != null) {
                    out.add(o("id", s(k, "id"), "title", s(k, "title"), "bannerPhotoId", s(k, "bannerId"), "bannerPhotoPath", st.url(s(k, "bannerId"))));
                }
            }
            return out;
        });
        routes.put("app/knowledge/getKnowledgeDetail", r -> {
            User u = r.optUser();
            JsonObject k = a.knowledge(r.id("knowledgeId"));
            k.addProperty("readVolume", i(k, "readVolume") + 1);
            String id = s(k, "id");
            List<String> heads = new ArrayList<>();
            for (String b : st.buyers("knowledge", id, null)) heads.add(st.headUrl(b));
            return o("id", id, "title", s(k, "title"), "content", a.knowContent(k, u), "publishTime", s(k, "publishTime"),
                    "readVolume", i(k, "readVolume"), "price", Store.money(s(k, "price")), "isCharge", i(k, "isCharge"),
                    "isPurchased", u != null && st.purchased(u.id, "knowledge", id) ? 1 : 0,
                    "isCollect", st.collected("knowledge", u, id) ? 1 : 0, "buyerHeadImgPathList", heads);
        });
        routes.put("app/knowledge/collect", r -> a.collect("knowledge", r.user(), s(a.knowledge(r.id("knowledgeId")), "id"), true));
        routes.put("app/knowledge/cancelCollect", r -> a.collect("knowledge", r.user(), r.id("knowledgeId"), false));
        routes.put("app/knowledge/buyKnowledge", r -> {
            User u = r.user();
            JsonObject k = a.knowledge(r.id("knowledgeId"));
            if (i(k, "isCharge") == 0) throw new Refusal(400, "免费内容无需购买");
            if (st.purchased(u.id, "knowledge", s(k, "id"))) throw new Refusal(400, "您已购买过该内容");
            return a.pay(r, st.order(u, "knowledge", s(k, "id"), s(k, "price"), r.integer("paymentMethod", 0)), s(k, "title"));
        });

        // ---- courses ----
        routes.put("app/video/getSerialList", r -> {
            User u = r.optUser();
            List<Object> out = new ArrayList<>();
            for (JsonElement e : st.arr("videoSerials")) out.add(a.serialBean(e.getAsJsonObject(), u));
            return out;
        });
        routes.put("app/video/getVideoList", r -> {
            User u = r.optUser();
            String serialId = r.id("serialId");
            List<Object> rows = new ArrayList<>();
            for (JsonElement e : st.arr("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (serialId != null && !serialId.equals(s(v, "serialId"))) continue;
                rows.add(o("id", s(v, "id"), "title", s(v, "title"), "type", i(v, "type"), "unitPrice", Store.money(s(v, "unitPrice")),
                        "coverPhotoPath", st.url(s(v, "coverId")), "buyersNum", st.buyers("video", s(v, "id"), s(v, "serialId")).size(),
                        "isPurchased", a.videoPurchased(v, u) ? 1 : 0));
            }
            return r.has("page") ? Store.page(rows, r).get("list") : rows;
        });
        routes.put("app/video/getVideoDetail", r -> a.videoBean(a.video(r.id("videoId")), r.optUser()));
        routes.put("app/video/like", r -> a.like("video", r.user(), s(a.video(r.id("videoId")), "id"), true));
        routes.put("app/video/dislike", r -> a.like("video", r.user(), r.id("videoId"), false));
        routes.put("app/video/collectVideo", r -> a.collect("video", r.user(), s(a.video(r.id("videoId")), "id"), true));
        routes.put("app/video/cancelCollectVideo", r -> a.collect("video", r.user(), r.id("videoId"), false));
        routes.put("app/video/buySingleVideo", r -> {
            User u = r.user();
            JsonObject v = a.video(r.id("videoId"));
            if (i(v, "type") == 0) throw new Refusal(400, "免费课程无需购买");
            if (a.videoPurchased(v, u)) throw new Refusal(400, "您已购买过该课程");
            return a.pay(r, st.order(u, "video", s(v, "id"), s(v, "unitPrice"), r.integer("paymentMethod", 0)), s(v, "title"));
        });
        routes.put("app/video/buySerialVideo", r -> {
            User u = r.user();
            JsonObject serial = st.find("videoSerials", r.id("serialId"));
            if (serial == null) throw new Refusal(404, "课程系列不存在");
            if (st.purchased(u.id, "serial", s(serial, "id"))) throw new Refusal(400, "您已购买过该系列");
            return a.pay(r, st.order(u, "serial", s(serial, "id"), s(serial, "price"), r.integer("paymentMethod", 0)), s(serial, "name"));
        });

        // ---- experts ----
        routes.put("app/proficient/getProficientList", r -> {
            List<Object> rows = new ArrayList<>();
            String type = r.id("airConditionerType");
            for (Proficient p : a.experts("0".equals(type) ? null : type, r.id("sortType"), r.integer("sortMethod", 0))) rows.add(a.expertBean(p));
            return o("page", Store.page(rows, r));
        });
        routes.put("app/proficient/getProficientDetail", r -> a.expertBean(a.expert(r.id("proficientId"))));
        routes.put("app/proficient/getProficientEvaluation", r -> {
            Proficient p = a.expert(r.id("proficientId"));
            List<Object> rows = new ArrayList<>();
            for (int k = st.evaluations.size() - 1; k >= 0; k--) {
                Comment c = st.evaluations.get(k);
                if (!c.targetId.equals(p.id)) continue;
                rows.add(o("id", c.id, "userId", c.userId, "userName", st.userName(c.userId), "headImgPath", st.headUrl(c.userId),
                        "score", c.score, "evaluation", c.text, "publishTime", c.gmtCreate, "evaluationPhotoPathList", st.urls(c.photoIds),
                        "comment", null, "gmtCreate", c.gmtCreate, "photoPathList", new ArrayList<>()));
            }
            return Store.page(rows, r);
        });
        routes.put("app/proficient/authProficient", r -> {
            User u = r.user();
            Proficient p = st.proficients.get(u.id);
            if (p == null) {
                p = new Proficient();
                p.id = st.nextId();
                p.userId = u.id;
                st.proficients.put(u.id, p);
            } else if (p.status == 1) {
                throw new Refusal(400, "专家认证审核中，请耐心等待");
            }
            p.name = r.str("name");
            p.phone = r.str("phone");
            p.workAge = r.integer("workAge", 0);
            p.workExperience = r.str("workExperience");
            p.expertiseArea = r.str("expertiseArea");
            p.achievementExperience = r.str("achievementExperience");
            p.idCardPhotoId = r.id("idCardPhotoId");
            p.certificatePhotoIds = st.known(r.ids("certificatePhotoIdList"));
            p.typeIds = r.ids("airConditionerTypeList");
            p.status = 1;
            return "提交成功，等待审核";
        });
        routes.put("app/proficient/evaluate", r -> {
            User u = r.user();
            Proficient p = a.expert(r.id("proficientId"));
            if (p.userId.equals(u.id)) throw new Refusal(400, "不能评价自己");
            Comment c = a.comment(r, u, p.id, r.str("evaluation"));
            st.evaluations.add(c);
            a.notice(p.userId, u.id, 3, p.id, c.id, u.name + " 评价了您");
            return "评价成功";
        });

        // ---- members' blog (writing needs membership) ----
        routes.put("app/viparticle/list", r -> {
            User u = r.optUser();
            List<VipArticle> list = new ArrayList<>(st.articles.values());
            list.sort(Comparator.comparingLong((VipArticle v) -> v.createdMs).reversed());
            if ("2".equals(r.id("sortType"))) {
                list.sort(Comparator.comparingInt((VipArticle v) -> st.likeCount("vipArticle", v.id) + a.commentNum(v.id)).reversed());
            }
            List<Object> rows = new ArrayList<>();
            for (VipArticle v : list) rows.add(a.blogBean(v, u));
            return Store.page(rows, r);
        });
        routes.put("app/viparticle/info", r -> a.blogBean(a.article(r.id("vipArticleId")), r.optUser()));
        routes.put("app/viparticle/like", r -> a.like("vipArticle", a.vip(r), a.article(r.id("vipArticleId")).id, true));
        routes.put("app/viparticle/unlike", r -> a.like("vipArticle", r.user(), r.id("vipArticleId"), false));
        routes.put("app/viparticle/publish", r -> {
            User u = a.vip(r);
            String content = r.str("content");
            List<String> photos = st.known(r.ids("photoIdList"));
            if ((content == null || content.trim().isEmpty()) && photos.isEmpty()) throw new Refusal(400, "请输入内容");
            VipArticle v = new VipArticle();
            v.id = st.nextId();
            v.userId = u.id;
            v.content = content;
            v.photoIds = photos;
            v.createdMs = System.currentTimeMillis();
            v.gmtCreate = Store.fmt(v.createdMs);
            st.articles.put(v.id, v);
            return "发布成功";
        });
        routes.put("app/viparticle/comment/list", r -> {
            User u = r.optUser();
            String articleId = a.article(r.id("vipArticleId")).id;
            List<Object> rows = new ArrayList<>();
            for (VipComment c : st.articleComments.values()) {
                if (!c.articleId.equals(articleId)) continue;
                rows.add(0, o("id", c.id, "vipArticleId", c.articleId, "comment", c.comment, "createBy", c.userId,
                        "createByName", st.userName(c.userId), "headImgPath", st.headUrl(c.userId), "gmtCreate", c.gmtCreate,
                        "like", st.liked("vipComment", u, c.id) ? 1 : 0, "likeNum", st.likeCount("vipComment", c.id)));
            }
            return Store.page(rows, r);
        });
        routes.put("app/viparticle/comment/publish", r -> {
            User u = a.vip(r);
            VipArticle v = a.article(r.id("vipArticleId"));
            String text = r.str("comment");
            if (text == null || text.trim().isEmpty()) throw new Refusal(400, "请输入评论内容");
            VipComment c = new VipComment();
            c.id = st.nextId();
            c.articleId = v.id;
            c.userId = u.id;
            c.comment = text;
            c.gmtCreate = Store.now();
            st.articleComments.put(c.id, c);
            return "评论成功";
        });
        routes.put("app/viparticle/comment/like", r -> {
            User u = a.vip(r);
            VipComment c = st.articleComments.get(r.id("commentId"));
            if (c == null) throw new Refusal(404, "评论不存在");
            return a.like("vipComment", u, c.id, true);
        });
        routes.put("app/viparticle/comment/unlike", r -> a.like("vipComment", r.user(), r.id("commentId"), false));
        routes.put("app/vip/openVip", r -> {
            User u = r.user();
            JsonObject plan = st.find("vipPlans", r.id("vipId"));
            if (plan == null) throw new Refusal(404, "会员套餐不存在");
            return a.pay(r, st.order(u, "vip", s(plan, "id"), s(plan, "price"), r.integer("paymentMethod", 0)), s(plan, "name"));
        });

        // ---- notices ----
        routes.put("app/notice/getSystemNoticeOverview", r -> {
            User u = r.user();
            List<JsonObject> list = a.sorted("systemNotices", null);
            JsonObject last = list.isEmpty() ? null : list.get(0);
            return o("lastNoticeTitle", last == null ? null : s(last, "title"), "lastNoticeTime", last == null ? null : s(last, "publishTime"),
                    "unReadNum", a.sysUnread(u));
        });
        routes.put("app/notice/getSystemNoticeList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (JsonObject n : a.sorted("systemNotices", null)) {
                out.add(o("id", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "publishTime", s(n, "publishTime"),
                        "isRead", st.sysRead.contains(u.id + "/" + s(n, "id")) ? 1 : 0));
            }
            return out;
        });
        routes.put("app/notice/setNoticeRead", r -> {
            User u = r.user();
            JsonObject n = st.find("systemNotices", r.id("noticeId"));
            if (n == null) throw new Refusal(404, "通知不存在");
            st.sysRead.add(u.id + "/" + s(n, "id"));
            return "已读";
        });
        routes.put("app/interactionnotice/getInteractionNoticeOverview", r -> {
            User u = r.user();
            List<Notice> mine = a.myNotices(u);
            Notice last = mine.isEmpty() ? null : mine.get(0);
            return o("lastNoticeTitle", last == null ? null : last.title, "lastNoticeTime", last == null ? null : last.publishTime,
                    "unReadNum", a.interactionUnread(u));
        });
        routes.put("app/interactionnotice/getInteractionNoticeList", r -> {
            List<Object> out = new ArrayList<>();
            for (Notice n : a.myNotices(r.user())) {
                Comment c = a.noticeComment(n);
                out.add(o("id", n.id, "busId", n.busId, "busType", n.busType, "title", n.title, "publishName", st.userName(n.fromUserId),
                        "headImgPath", st.headUrl(n.fromUserId), "publishTime", n.publishTime, "isRead", n.isRead,
                        "score", c == null ? 0 : c.score, "content", c == null ? null : c.text));
            }
            return out;
        });
        routes.put("app/interactionnotice/getInteractionNoticeDetail", r -> {
            Notice n = a.notice(r.user(), r.id("noticeId"));
            n.isRead = 1;
            Comment c = a.noticeComment(n);
            Map<String, Object> m = o("publishName", st.userName(n.fromUserId), "headImgId", a.headId(n.fromUserId),
                    "headImgPath", st.headUrl(n.fromUserId), "publishTime", n.publishTime, "commentContent", c == null ? null : c.text,
                    "score", c == null ? 0 : c.score, "commentPhotoPathList", c == null ? new ArrayList<>() : st.urls(c.photoIds));
            if (n.busType == 1) {
                Store.Business b = st.businesses.get(n.busId);
                String cover = b == null || b.photoIds.isEmpty() ? null : b.photoIds.get(0);
                m.putAll(o("objectTitle", b == null ? null : b.title, "objectPhotoId", cover, "objectPhotoPath", st.url(cover),
                        "objectScore", Store.meanScore(st.businessComments, n.busId)));
            } else {
                Proficient p = st.proficientById(n.busId);
                m.putAll(o("objectTitle", p == null ? null : p.name, "objectPhotoId", p == null ? null : a.headId(p.userId),
                        "objectPhotoPath", p == null ? null : st.headUrl(p.userId), "objectScore", Store.meanScore(st.evaluations, n.busId)));
            }
            return m;
        });
    }

    final Store st;

    ContentApi(Store st) {
        this.st = st;
    }

    // ---- sign-in ----

    Object loginCode(Req r) {
        String phone = r.id("phone");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Refusal(400, "请输入正确的手机号码");
        Long sent = st.codeSentAt.get(phone);
        if (sent != null && System.currentTimeMillis() - sent < RESEND_MS) throw new Refusal(400, "验证码已发送，请稍后再试");
        // The login code is a random six-digit number that is only printed to standard output,
        // with no SMS sent; the phone has to match 1 followed by ten digits, a new code is refused
        // within a minute of the last, and the code expires after five minutes.
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.codes.put(phone, code);
        st.codeSentAt.put(phone, System.currentTimeMillis());
        System.out.println("[airServer] SMS stand-in: login code for " + phone + " is " + code);
        return "验证码已发送";
    }

    Object login(Req r) {
        String phone = r.id("phone"), code = r.id("phoneCode");
        String issued = phone == null ? null : st.codes.get(phone);
        Long sent = phone == null ? null : st.codeSentAt.get(phone);
        if (issued == null || sent == null || System.currentTimeMillis() - sent > CODE_TTL_MS) throw new Refusal(400, "验证码已失效，请重新获取");
        if (!issued.equals(code)) throw new Refusal(400, "验证码错误");
        st.codes.remove(phone);
        User u = st.userByPhone(phone);
        if (u == null) {
            u = new User();
            u.id = st.nextId();
            u.phone = phone;
            u.name = "用户" + phone.substring(phone.length() - 4);
            u.createdMs = System.currentTimeMillis();
            st.users.put(u.id, u);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        st.tokens.put(token, u.id);
        return o("token", token);
    }

    Map<String, Object> userBean(User u) {
        long end = st.vipEndMs(u.id);
        return o("id", u.id, "phone", u.phone, "name", u.name, "headImgId", u.headImgId, "headImgPath", st.url(u.headImgId),
                "sex", u.sex, "birthday", u.birthday, "wechatNumber", u.wechatNumber, "isVip", st.isVip(u.id) ? 1 : 0,
                "vipEndTime", end == 0 ? null : Store.fmt(end), "isCompanySettled", st.companyStatus(u.id) == 2 ? 1 : 0,
                "isMerchantSettled", st.merchantStatus(u.id) == 2 ? 1 : 0);
    }

    Object updateUser(Req r) {
        User u = r.user();
        if (r.has("name")) u.name = r.str("name");
        if (r.has("birthday")) u.birthday = r.str("birthday");
        if (r.has("wechatNumber")) u.wechatNumber = r.str("wechatNumber");
        if (r.has("sex")) u.sex = r.integer("sex", u.sex);
        if (r.id("headImgId") != null && st.files.containsKey(r.id("headImgId"))) u.headImgId = r.id("headImgId");
        return "修改成功";
    }

    /** Deletes the account: its tokens, records, posts, collections and likes. */
    Object logoff(Req r) {
        User u = r.user();
        String id = u.id;
        st.tokens.values().removeIf(id::equals);
        st.users.remove(id);
        st.realNames.remove(id);
        st.companies.remove(id);
        st.proficients.remove(id);
        Store.Merchant m = st.merchants.remove(id);
        if (m != null) st.goods.values().removeIf(g -> g.merchantId.equals(m.id));
        st.jobs.values().removeIf(j -> j.userId.equals(id));
        st.businesses.values().removeIf(b -> b.userId.equals(id));
        st.articles.values().removeIf(v -> v.userId.equals(id));
        st.notices.values().removeIf(n -> n.toUserId.equals(id) || n.fromUserId.equals(id));
        st.businessComments.removeIf(x -> x.userId.equals(id));
        st.evaluations.removeIf(x -> x.userId.equals(id));
        st.articleComments.values().removeIf(x -> x.userId.equals(id));
        st.collects.removeIf(k -> k.contains("/" + id + "/"));
        st.likes.removeIf(k -> k.contains("/" + id + "/"));
        st.sysRead.removeIf(k -> k.startsWith(id + "/"));
        st.codeSentAt.remove(u.phone);
        return "账号已注销";
    }

    Object upload(Req r) {
        if (r.files.isEmpty()) throw new Refusal(400, "请选择文件");
        List<Object> out = new ArrayList<>();
        for (Req.Part p : r.files) {
            FileRec f = st.addFile(p.fileName, p.contentType, p.bytes);
            out.add(o("id", f.id, "fileName", f.fileName, "originalName", f.originalName, "fileExt", f.fileExt, "path", st.url(f.id),
                    "type", f.type, "gmtCreate", f.gmtCreate, "gmtModified", f.gmtCreate));
        }
        return out;
    }

    // ---- shared steps ----

    Object collect(String kind, User u, String targetId, boolean on) {
        if (targetId == null) throw new Refusal(400, "参数错误");
        String key = kind + "/" + u.id + "/" + targetId;
        if (on) {
            st.collects.add(key);
            return "收藏成功";
        }
        st.collects.remove(key);
        return "已取消收藏";
    }

    Object like(String kind, User u, String targetId, boolean on) {
        if (targetId == null) throw new Refusal(400, "参数错误");
        String key = kind + "/" + u.id + "/" + targetId;
        if (on) {
            st.likes.add(key);
            return "点赞成功";
        }
        st.likes.remove(key);
        return "已取消点赞";
    }

    User vip(Req r) {
        User u = r.user();
        if (!st.isVip(u.id)) throw new Refusal(403, "需要开通会员才能使用该功能");
        return u;
    }

    /** What the payment SDK gets for an unpaid order: an Alipay order string (0) or WeChat pay fields (1). */
    Object pay(Req r, Store.Order order, String subject) throws Exception {
        // The nonce and the timestamp (seconds from the order's creation time) are produced here,
        // and the result goes straight back to the client, with no call to any payment gateway.
        String nonce = Long.toHexString(st.random.nextLong());
        String timestamp = String.valueOf(order.createdMs / 1000);
        // For paymentMethod 1 the WeChat fields come with the fixed partnerId "stub-partner" and a
        // prepayId made from "wx" plus the order id. There is no appId or package field, unlike
        // the parameters a WeChat Pay app request carries ("Sign=WXPay" as package), and WeChat
        // Pay signs with the merchant key (MD5 or HMAC-SHA256), not a bare SHA-256.
        if (order.paymentMethod == 1) {
            String prepayId = "wx" + order.id;
            String sign = sha("partnerId=stub&prepayId=" + prepayId + "&nonceStr=" + nonce + "&timestamp=" + timestamp);
            return o("partnerId", "stub-partner", "prepayId", prepayId, "nonceStr", nonce, "timestamp", timestamp, "sign", sign);
        }
        // Unlike an Alipay app-pay order string, which puts the amount and subject in a
        // URL-encoded biz_content and is signed with RSA2 and the merchant's private key, this
        // string has app_id "stub", raw unencoded values and a "sign" that is just the SHA-256 hex
        // of the text before it. A payment SDK cannot verify it.
        String body = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + order.id + "&subject=" + subject
                + "&total_amount=" + order.amount + "&timestamp=" + timestamp;
        return body + "&sign=" + sha(body);
    }

    static String sha(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("SHA-256").digest(s.getBytes("UTF-8"));
        return String.format("%064x", new BigInteger(1, d));
    }

    Comment comment(Req r, User u, String targetId, String text) {
        Comment c = new Comment();
        c.id = st.nextId();
        c.targetId = targetId;
        c.userId = u.id;
        c.text = text;
        c.score = Math.max(1, Math.min(5, r.integer("score", 5)));
        c.photoIds = st.known(r.ids("photoIdList"));
        c.gmtCreate = Store.now();
        return c;
    }

    /** An interaction notice for the owner of what was reviewed (none when reviewing one's own). */
    void notice(String toUserId, String fromUserId, int busType, String busId, String commentId, String title) {
        if (toUserId == null || toUserId.equals(fromUserId) || !st.users.containsKey(toUserId)) return;
        Notice n = new Notice();
        n.id = st.nextId();
        n.toUserId = toUserId;
        n.fromUserId = fromUserId;
        n.busType = busType;
        n.busId = busId;
        n.commentId = commentId;
        n.title = title;
        n.publishTime = Store.now();
        st.notices.put(n.id, n);
    }

    List<Notice> myNotices(User u) {
        List<Notice> out = new ArrayList<>();
        for (Notice n : st.notices.values()) if (n.toUserId.equals(u.id)) out.add(0, n);
        return out;
    }

    Notice notice(User u, String id) {
        Notice n = id == null ? null : st.notices.get(id);
        if (n == null || !n.toUserId.equals(u.id)) throw new Refusal(404, "通知不存在");
        return n;
    }

    Comment noticeComment(Notice n) {
        for (Comment c : n.busType == 1 ? st.businessComments : st.evaluations) if (c.id.equals(n.commentId)) return c;
        return null;
    }

    String headId(String userId) {
        User u = st.users.get(userId);
        return u == null ? null : u.headImgId;
    }

    int sysUnread(User u) {
        int n = 0;
        for (JsonElement e : st.arr("systemNotices")) if (!st.sysRead.contains(u.id + "/" + s(e.getAsJsonObject(), "id"))) n++;
        return n;
    }

    int interactionUnread(User u) {
        int n = 0;
        for (Notice x : st.notices.values()) if (x.toUserId.equals(u.id) && x.isRead == 0) n++;
        return n;
    }

    /** Rows of a content list in one classification (null = all), newest first. */
    List<JsonObject> sorted(String key, String classificationId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.arr(key)) {
            JsonObject o = e.getAsJsonObject();
            if (classificationId == null || classificationId.equals(s(o, "classificationId"))) out.add(o);
        }
        out.sort(Comparator.comparing((JsonObject o) -> s(o, "publishTime")).reversed());
        return out;
    }

    Map<String, Object> info(JsonObject n) {
        return o("id", s(n, "id"), "title", s(n, "title"), "content", s(n, "content"), "coverPhotoId", s(n, "coverId"),
                "coverPhotoPath", st.url(s(n, "coverId")), "publishTime", s(n, "publishTime"), "gmtCreate", s(n, "publishTime"),
                "gmtModified", s(n, "publishTime"), "readVolume", String.valueOf(i(n, "readVolume")),
                "informationClassificationId", s(n, "classificationId"));
    }

    JsonObject knowledge(String id) {
        JsonObject k = st.find("knowledge", id);
        if (k == null) throw new Refusal(404, "文章不存在");
        return k;
    }

    /** A paid article not bought shows its first paragraph only. */
    String knowContent(JsonObject k, User u) {
        String c = s(k, "content");
        if (i(k, "isCharge") == 0 || u != null && st.purchased(u.id, "knowledge", s(k, "id"))) return c;
        int end = c.indexOf("</p>");
        return end < 0 ? "" : c.substring(0, end + 4);
    }

    Map<String, Object> knowBean(JsonObject k, User u) {
        return o("id", s(k, "id"), "title", s(k, "title"), "content", knowContent(k, u), "coverPhotoId", s(k, "coverId"),
                "coverPhotoPath", st.url(s(k, "coverId")), "publishTime", s(k, "publishTime"), "readVolume", i(k, "readVolume"));
    }

    JsonObject video(String id) {
        JsonObject v = st.find("videos", id);
        if (v == null) throw new Refusal(404, "课程不存在");
        return v;
    }

    boolean videoPurchased(JsonObject v, User u) {
        return u != null && (st.purchased(u.id, "video", s(v, "id")) || st.purchased(u.id, "serial", s(v, "serialId")));
    }

    Map<String, Object> serialBean(JsonObject serial, User u) {
        return o("id", s(serial, "id"), "name", s(serial, "name"), "price", Store.money(s(serial, "price")),
                "originalPrice", Store.money(s(serial, "originalPrice")),
                "isPurchased", u != null && st.purchased(u.id, "serial", s(serial, "id")) ? 1 : 0);
    }

    Map<String, Object> videoBean(JsonObject v, User u) {
        String id = s(v, "id");
        JsonObject serial = st.find("videoSerials", s(v, "serialId"));
        List<String> buyers = st.buyers("video", id, s(v, "serialId")), heads = new ArrayList<>();
        for (String b : buyers) heads.add(st.headUrl(b));
        return o("id", id, "title", s(v, "title"), "type", i(v, "type"), "serialId", s(v, "serialId"),
                "unitPrice", Store.money(s(v, "unitPrice")), "serialPrice", serial == null ? null : Store.money(s(serial, "price")),
                "favorablePrice", s(v, "favorablePrice") == null ? "" : Store.money(s(v, "favorablePrice")),
                "coverPhotoPath", st.url(s(v, "coverId")), "videoPath", st.url(s(v, "videoId")), "introduction", s(v, "introduction"),
                "teacherName", s(v, "teacherName"), "teacherIntroduction", s(v, "teacherIntroduction"),
                "teacherHeadImgPath", st.url(s(v, "teacherHeadId")), "buyersNum", buyers.size(),
                "isPurchased", videoPurchased(v, u) ? 1 : 0, "isCollect", st.collected("video", u, id) ? 1 : 0,
                "isLike", st.liked("video", u, id) ? 1 : 0, "buyerUserHeadImgPath", heads);
    }

    /** Approved experts, filtered by air-conditioner type; sortType "0" work age, "1" score; sortMethod 0 high first, 1 low first. */
    List<Proficient> experts(String typeId, String sortType, int sortMethod) {
        List<Proficient> out = new ArrayList<>();
        for (Proficient p : st.proficients.values()) {
            if (p.status == 2 && st.users.containsKey(p.userId) && (typeId == null || p.typeIds.contains(typeId))) out.add(p);
        }
        Comparator<Proficient> c = "1".equals(sortType)
                ? Comparator.comparingDouble((Proficient p) -> Store.meanScore(st.evaluations, p.id))
                : Comparator.comparingInt((Proficient p) -> p.workAge);
        out.sort(sortMethod == 1 ? c : c.reversed());
        return out;
    }

    Proficient expert(String id) {
        Proficient p = id == null ? null : st.proficientById(id);
        if (p == null || p.status != 2) throw new Refusal(404, "专家不存在");
        return p;
    }

    Map<String, Object> expertBean(Proficient p) {
        List<String> skills = new ArrayList<>();
        for (String t : p.typeIds) {
            String name = st.text("airConditionerTypes", t, "name");
            if (name != null) skills.add(name);
        }
        return o("id", p.id, "userId", p.userId, "name", p.name, "headImgPath", st.headUrl(p.userId),
                "score", String.valueOf(Store.meanScore(st.evaluations, p.id)), "phone", p.phone, "workAge", p.workAge,
                "workExperience", p.workExperience, "expertiseArea", p.expertiseArea, "achievementExperience", p.achievementExperience,
                "isIdentityAuth", st.realNameStatus(p.userId) == 2 ? 1 : 0, "isCertificateAuth", p.status == 2 ? 1 : 0,
                "isVipAuth", st.isVip(p.userId) ? 1 : 0, "certificatePath", st.urls(p.certificatePhotoIds), "skillList", skills);
    }

    VipArticle article(String id) {
        VipArticle v = id == null ? null : st.articles.get(id);
        if (v == null) throw new Refusal(404, "帖子不存在");
        return v;
    }

    int commentNum(String articleId) {
        int n = 0;
        for (VipComment c : st.articleComments.values()) if (c.articleId.equals(articleId)) n++;
        return n;
    }

    Map<String, Object> blogBean(VipArticle v, User u) {
        return o("id", v.id, "content", v.content, "photoPathList", st.urls(v.photoIds), "createByName", st.userName(v.userId),
                "headImgPath", st.headUrl(v.userId), "gmtCreate", v.gmtCreate, "like", st.liked("vipArticle", u, v.id) ? 1 : 0,
                "likeNum", st.likeCount("vipArticle", v.id), "commentNum", commentNum(v.id));
    }
}

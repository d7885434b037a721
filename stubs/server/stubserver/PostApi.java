// Stand-in for the app's backend (airConditionerService): endpoints for what users write — identity checks,
// company info, recruit and job-seeking posts, services and demands with reviews, merchants and goods,
// collections and feedback.
package stubserver;

import stubserver.AirServer.Handler;
import stubserver.AirServer.Refusal;
import stubserver.AirServer.Req;
import stubserver.Store.Business;
import stubserver.Store.Comment;
import stubserver.Store.Company;
import stubserver.Store.Goods;
import stubserver.Store.Job;
import stubserver.Store.Merchant;
import stubserver.Store.RealName;
import stubserver.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stubserver.Store.o;

class PostApi {

    static void register(Map<String, Handler> routes, Store st) {
        PostApi a = new PostApi(st, new ContentApi(st));

        // ---- identity checks ----
        routes.put("app/auth/getAuthStatus", r -> {
            User u = r.user();
            return o("realNameAuthStatus", st.realNameStatus(u.id), "companyAuthStatus", st.companyStatus(u.id),
                    "proficientAuthStatus", st.proficientStatus(u.id));
        });
        routes.put("app/auth/realNameAuth", r -> {
            User u = r.user();
            RealName n = st.realNames.get(u.id);
            if (n != null && (n.status == 1 || n.status == 2)) throw new Refusal(400, n.status == 1 ? "实名认证审核中，请耐心等待" : "您已完成实名认证");
            if (n == null) n = new RealName();
            n.userId = u.id;
            n.realName = r.str("realName");
            n.idNumber = r.str("idNumber");
            n.phone = r.str("phone");
            n.idCardFrontPhotoId = r.id("idCardFrontPhotoId");
            n.idCardBackPhotoId = r.id("idCardBackPhotoId");
            n.status = 1;
            st.realNames.put(u.id, n);
            return "提交成功，等待审核";
        });

        // ---- company ----
        routes.put("app/company/authCompany", r -> {
            User u = r.user();
            Company c = st.companies.get(u.id);
            if (c != null && (c.status == 1 || c.status == 2)) throw new Refusal(400, c.status == 1 ? "企业认证审核中，请耐心等待" : "企业已认证");
            if (c == null) {
                c = new Company();
                c.id = st.nextId();
                c.userId = u.id;
                st.companies.put(u.id, c);
            }
            c.name = r.str("name");
            c.creditCode = r.str("creditCode");
            c.legalPersonName = r.str("legalPersonName");
            c.legalPersonIdNumber = r.str("legalPersonIdNumber");
            c.businessLicensePhotoId = r.id("businessLicensePhotoId");
            c.idCardFrontPhotoId = r.id("idCardFrontPhotoId");
            c.idCardBackPhotoId = r.id("idCardBackPhotoId");
            c.status = 1;
            return "提交成功，等待审核";
        });
        routes.put("app/company/isCompanyAuth", r -> {
            Company c = st.companies.get(r.user().id);
            if (c == null || c.status == 0 || c.status == 3) throw new Refusal(400, "请先进行企业认证");
            if (c.status == 1) throw new Refusal(400, "企业认证审核中，请耐心等待");
            if (c.logoPhotoId == null || c.industryId == null || c.sizeId == null || c.financingStatusId == null || c.introduction == null) {
                throw new Refusal(400, "请先完善企业信息");
            }
            return "企业已认证";
        });
        routes.put("app/company/getCompanyInfo", r -> {
            Company c = st.companies.get(r.user().id);
            if (c == null) throw new Refusal(404, "请先进行企业认证");
            return a.companyBean(c);
        });
        routes.put("app/company/getCompanyInfoByCompanyId", r -> {
            Company c = r.id("companyId") == null ? null : st.companyById(r.id("companyId"));
            if (c == null) throw new Refusal(404, "企业不存在");
            return a.companyBean(c);
        });
        routes.put("app/company/updateCompanyInfo", r -> {
            Company c = st.companies.get(r.user().id);
            if (c == null || c.status != 2) throw new Refusal(400, "请先进行企业认证");
            if (r.has("name")) c.name = r.str("name");
            if (r.id("logoPhotoId") != null && st.files.containsKey(r.id("logoPhotoId"))) c.logoPhotoId = r.id("logoPhotoId");
            if (r.has("introduction")) c.introduction = r.str("introduction");
            if (r.has("registrationCapital")) c.registrationCapital = r.str("registrationCapital");
            if (r.has("registrationTime")) c.registrationTime = r.str("registrationTime");
            if (r.id("industryId") != null) c.industryId = r.id("industryId");
            if (r.id("sizeId") != null) c.sizeId = r.id("sizeId");
            if (r.id("financingStatusId") != null) c.financingStatusId = r.id("financingStatusId");
            return "保存成功";
        });

        // ---- recruit (by a company) and wanted (by a person) ----
        for (String kind : new String[]{"recruit", "wanted"}) {
            String idKey = kind + "Id";
            routes.put("app/" + kind + "/collect", r -> a.c.collect(kind, r.user(), a.job(kind, r.id(idKey)).id, true));
            routes.put("app/" + kind + "/cancelCollect", r -> a.c.collect(kind, r.user(), r.id(idKey), false));
            routes.put("app/" + kind + "/offShelf", r -> {
                a.ownJob(kind, r).status = 3;
                return "已下架";
            });
            routes.put("app/" + kind + "/onShelf", r -> {
                a.ownJob(kind, r).status = 1;
                return "已上架";
            });
            routes.put("app/" + kind + "/delete", r -> {
                st.jobs.remove(a.ownJob(kind, r).id);
                return "已删除";
            });
            routes.put("app/" + kind + "/getRecruitInfo", r -> a.jobDetail(a.job(kind, r.id(idKey)), r.optUser()));
        }
        routes.put("app/recruit/getRecruitList", r -> a.jobList("recruit", r));
        routes.put("app/wanted/list", r -> a.jobList("wanted", r));
        routes.put("app/recruit/publishRecruitment", r -> a.saveJob("recruit", r, false));
        routes.put("app/recruit/updateRecruitment", r -> a.saveJob("recruit", r, true));
        routes.put("app/wanted/publish", r -> a.saveJob("wanted", r, false));
        routes.put("app/wanted/update", r -> a.saveJob("wanted", r, true));
        routes.put("app/recruit/getMyRecruitList", r -> a.myJobs("recruit", r));
        routes.put("app/wanted/getMyWantedList", r -> a.myJobs("wanted", r));

        // ---- services (type 1) and demands (type 2) ----
        routes.put("app/business/list", r -> {
            User u = r.optUser();
            Integer type = r.integer("type");
            String cityId = r.id("cityId"), lat = r.id("latitude"), lng = r.id("longitude");
            List<Business> list = new ArrayList<>();
            for (Business b : st.businesses.values()) {
                if (b.status == 1 && (type == null || b.type == type) && (Store.allCities(cityId) || cityId.equals(b.cityId))) list.add(0, b);
            }
            int sort = r.integer("sort", 1);
            if (sort == 1) list.sort(Comparator.comparingInt((Business b) -> st.collectCount("business", b.id)).reversed());
            if (sort == 2 && lat != null && lng != null) list.sort(Comparator.comparingDouble((Business b) -> a.far(lat, lng, b.latitude, b.longitude)));
            if (sort == 3) list.sort(Comparator.comparingDouble((Business b) -> Store.meanScore(st.businessComments, b.id)).reversed());
            List<Object> rows = new ArrayList<>();
            for (Business b : list) rows.add(a.businessItem(b, lat, lng));
            return Store.page(rows, r);
        });
        routes.put("app/business/info", r -> {
            User u = r.optUser();
            Business b = a.business(r.id("id"), u);
            return o("id", b.id, "type", b.type, "status", b.status, "title", b.title, "content", b.content,
                    "serviceType", st.text("serviceTypes", b.serviceTypeId, "label"), "serviceTypeId", b.serviceTypeId,
                    "city", st.cityName(b.cityId), "cityId", b.cityId, "position", b.position, "detailPosition", b.detailPosition,
                    "latitude", b.latitude, "longitude", b.longitude, "contactName", b.contactName, "contactInformation", b.contactInformation,
                    "isVisit", b.isVisit, "isCollect", st.collected("business", u, b.id) ? 1 : 0, "gmtCreate", b.gmtCreate,
                    "headImgId", a.c.headId(b.userId), "headImgPath", st.headUrl(b.userId), "photoList", st.photoList(b.photoIds));
        });
        routes.put("app/business/concat", r -> a.business(r.id("id"), r.optUser()).contactInformation);
        routes.put("app/business/add", r -> {
            User u = r.user();
            Business b = new Business();
            b.id = st.nextId();
            b.userId = u.id;
            b.type = r.integer("type", 1);
            b.title = r.str("title");
            b.content = r.str("content");
            b.serviceTypeId = r.id("serviceTypeId");
            b.cityId = r.id("cityId");
            b.position = r.str("position");
            b.detailPosition = r.str("detailPosition");
            b.latitude = r.id("latitude");
            b.longitude = r.id("longitude");
            b.contactName = r.str("contactName");
            b.contactInformation = r.str("contactInformation");
            b.isVisit = r.integer("isVisit", 0);
            b.photoIds = st.known(r.ids("photoIdList"));
            b.status = 1;
            b.createdMs = System.currentTimeMillis();
            b.gmtCreate = Store.fmt(b.createdMs);
            st.businesses.put(b.id, b);
            return "发布成功";
        });
        routes.put("app/business/getMyBusinessList", r -> {
            User u = r.user();
            Integer type = r.integer("type");
            List<Object> rows = new ArrayList<>();
            for (Business b : st.businesses.values()) {
                if (b.userId.equals(u.id) && (type == null || b.type == type)) rows.add(0, a.businessItem(b, null, null));
            }
            return Store.page(rows, r);
        });
        routes.put("app/business/offShelf", r -> {
            a.ownBusiness(r).status = 3;
            return "已下架";
        });
        routes.put("app/business/onShelf", r -> {
            a.ownBusiness(r).status = 1;
            return "已上架";
        });
        routes.put("app/business/delete", r -> {
            st.businesses.remove(a.ownBusiness(r).id);
            return "已删除";
        });
        routes.put("app/business/collect", r -> a.c.collect("business", r.user(), a.business(r.id("businessId"), null).id, true));
        routes.put("app/business/cancelCollect", r -> a.c.collect("business", r.user(), r.id("businessId"), false));
        routes.put("app/business/comment/list", r -> {
            String id = r.id("businessId");
            List<Object> rows = new ArrayList<>();
            for (Comment c : st.businessComments) {
                if (!c.targetId.equals(id)) continue;
                rows.add(0, o("id", c.id, "userId", c.userId, "userName", st.userName(c.userId), "headImgPath", st.headUrl(c.userId),
                        "score", c.score, "comment", c.text, "gmtCreate", c.gmtCreate, "photoPathList", st.urls(c.photoIds),
                        "evaluation", null, "publishTime", c.gmtCreate, "evaluationPhotoPathList", new ArrayList<>()));
            }
            return Store.page(rows, r);
        });
        routes.put("app/business/comment/add", r -> {
            User u = r.user();
            Business b = a.business(r.id("businessId"), u);
            if (b.userId.equals(u.id)) throw new Refusal(400, "不能评价自己发布的内容");
            Comment c = a.c.comment(r, u, b.id, r.str("comment"));
            st.businessComments.add(c);
            a.c.notice(b.userId, u.id, 1, b.id, c.id, u.name + " 评价了您的" + (b.type == 1 ? "服务" : "需求"));
            return "评价成功";
        });

        // ---- merchants and goods ----
        routes.put("app/merchant/getSupplyList", r -> {
            String cityId = r.id("cityId"), cls = r.id("classificationId");
            List<Object> rows = new ArrayList<>();
            for (Merchant m : st.merchants.values()) {
                if (m.status != 2 || !Store.allCities(cityId) && !cityId.equals(m.cityId)
                        || cls != null && !"0".equals(cls) && !cls.equals(m.classificationId)) continue;
                List<Object> goods = new ArrayList<>();
                for (Goods g : a.goodsOf(m.id)) goods.add(o("name", g.name, "photoPath", st.url(g.photoId), "price", g.price));
                rows.add(o("merchantId", m.id, "name", m.name, "classificationName", st.text("merchantClassifications", m.classificationId, "name"),
                        "businessHours", a.hours(m), "logoPhotoPath", st.url(m.logoPhotoId), "goodsList", goods));
            }
            return o("page", Store.page(rows, r));
        });
        routes.put("app/merchant/getMerchantInfoByMerchantId", r -> a.merchantBean(a.merchant(r.id("merchantId"), r.optUser())));
        routes.put("app/merchant/getSelfMerchantInfo", r -> a.merchantBean(a.ownMerchant(r.user())));
        routes.put("app/merchant/getGoodsListByMerchantId", r -> {
            Merchant m = a.merchant(r.id("merchantId"), r.optUser());
            List<Object> out = new ArrayList<>();
            for (Goods g : a.goodsOf(m.id)) out.add(goodsBean(st, g));
            return out;
        });
        routes.put("app/merchant/authMerchant", r -> {
            User u = r.user();
            Merchant m = st.merchants.get(u.id);
            if (m != null && (m.status == 1 || m.status == 2)) throw new Refusal(400, m.status == 1 ? "入驻申请审核中，请耐心等待" : "您已入驻");
            if (m == null) {
                m = new Merchant();
                m.id = st.nextId();
                m.userId = u.id;
                st.merchants.put(u.id, m);
            }
            a.fillMerchant(m, r);
            m.businessLicensePhotoId = r.id("businessLicensePhotoId");
            m.status = 1;
            return "提交成功，等待管理员审核";
        });
        routes.put("app/merchant/updateMerchantInfo", r -> {
            Merchant m = a.ownMerchant(r.user());
            if (r.id("merchantId") != null && !r.id("merchantId").equals(m.id)) throw new Refusal(403, "无权操作");
            a.fillMerchant(m, r);
            if (r.id("logoPhotoId") != null && st.files.containsKey(r.id("logoPhotoId"))) m.logoPhotoId = r.id("logoPhotoId");
            for (String p : st.known(r.ids("photoIdList"))) if (!m.photoIds.contains(p)) m.photoIds.add(p);
            return "保存成功";
        });
        routes.put("app/merchant/uploadGoods", r -> {
            Merchant m = a.ownMerchant(r.user());
            if (m.status != 2) throw new Refusal(400, "商家入驻审核通过后才能上传商品");
            Goods g = new Goods();
            g.id = st.nextId();
            g.merchantId = m.id;
            a.fillGoods(g, r);
            g.gmtCreate = g.gmtModified;
            st.goods.put(g.id, g);
            return "上传成功";
        });
        routes.put("app/merchant/updateGoods", r -> {
            a.fillGoods(a.ownGoods(r), r);
            return "修改成功";
        });
        routes.put("app/merchant/deleteGoods", r -> {
            st.goods.remove(a.ownGoods(r).id);
            return "删除成功";
        });

        // ---- my collections ----
        routes.put("app/collect/collectVideoList", r -> {
            User u = r.user();
            String serialId = r.id("videoSerialId");
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonElement e : st.arr("videos")) {
                com.google.gson.JsonObject v = e.getAsJsonObject();
                if (!st.collected("video", u, Store.s(v, "id")) || serialId != null && !serialId.equals(Store.s(v, "serialId"))) continue;
                out.add(o("id", Store.s(v, "id"), "title", Store.s(v, "title"), "type", Store.i(v, "type"),
                        "unitPrice", Store.money(Store.s(v, "unitPrice")), "coverPhotoPath", st.url(Store.s(v, "coverId")),
                        "buyersNum", st.buyers("video", Store.s(v, "id"), Store.s(v, "serialId")).size(),
                        "isPurchased", a.c.videoPurchased(v, u) ? 1 : 0));
            }
            return out;
        });
        routes.put("app/collect/collectKnowledgeList", r -> {
            User u = r.user();
            List<Object> out = new ArrayList<>();
            for (com.google.gson.JsonObject k : a.c.sorted("knowledge", r.id("knowledgeClassificationId"))) {
                if (st.collected("knowledge", u, Store.s(k, "id"))) out.add(a.c.knowBean(k, u));
            }
            return out;
        });
        routes.put("app/collect/collectBusinessList", r -> {
            User u = r.user();
            Integer type = r.integer("type");
            List<Object> out = new ArrayList<>();
            for (Business b : st.businesses.values()) {
                if (b.status == 1 && st.collected("business", u, b.id) && (type == null || b.type == type + 1)) out.add(a.businessItem(b, null, null));
            }
            return out;
        });
        routes.put("app/collect/collectRecruitList", r -> a.collectedJobs("recruit", r.user()));
        routes.put("app/collect/collectWantedList", r -> a.collectedJobs("wanted", r.user()));

        // ---- feedback ----
        routes.put("app/feedback/feedback", r -> {
            User u = r.user();
            String content = r.str("content");
            if (content == null || content.trim().isEmpty()) throw new Refusal(400, "请输入反馈内容");
            Store.Feedback f = new Store.Feedback();
            f.id = st.nextId();
            f.userId = u.id;
            f.content = content;
            f.phone = r.str("phone");
            f.photoIds = st.known(r.ids("photoIdList"));
            f.gmtCreate = Store.now();
            st.feedbacks.add(f);
            return "感谢您的反馈";
        });
    }

    final Store st;
    final ContentApi c;

    PostApi(Store st, ContentApi c) {
        this.st = st;
        this.c = c;
    }

    double far(String lat, String lng, String lat2, String lng2) {
        double d = Store.distanceKm(lat, lng, lat2, lng2);
        return Double.isNaN(d) ? Double.MAX_VALUE : d;
    }

    // ---- company ----

    Map<String, Object> companyBean(Company co) {
        List<Object> recruits = new ArrayList<>();
        for (Job j : st.jobs.values()) if ("recruit".equals(j.kind) && co.id.equals(j.companyId) && j.status == 1) recruits.add(0, jobItem(j));
        return o("companyId", co.id, "name", co.name, "logoPhotoId", co.logoPhotoId, "logoPhotoPath", st.url(co.logoPhotoId),
                "introduction", co.introduction, "legalPersonName", co.legalPersonName, "registrationCapital", co.registrationCapital,
                "registrationTime", co.registrationTime, "industry", st.text("industries", co.industryId, "name"), "industryId", co.industryId,
                "size", st.text("sizes", co.sizeId, "size"), "sizeId", co.sizeId,
                "financingStatus", st.text("financingStatuses", co.financingStatusId, "status"), "financingStatusId", co.financingStatusId,
                "recruitList", recruits);
    }

    // ---- recruit and wanted ----

    Job job(String kind, String id) {
        Job j = id == null ? null : st.jobs.get(id);
        if (j == null || !j.kind.equals(kind)) throw new Refusal(404, "信息不存在或已删除");
        return j;
    }

    Job ownJob(String kind, Req r) {
        Job j = job(kind, r.id(kind + "Id"));
        if (!j.userId.equals(r.user().id)) throw new Refusal(403, "无权操作");
        return j;
    }

    Object saveJob(String kind, Req r, boolean update) {
        User u = r.user();
        Job j;
        if (update) {
            j = job(kind, r.id("id"));
            if (!j.userId.equals(u.id)) throw new Refusal(403, "无权操作");
        } else {
            j = new Job();
            j.id = st.nextId();
            j.kind = kind;
            j.userId = u.id;
            j.status = 1;
            j.createdMs = System.currentTimeMillis();
            j.gmtCreate = Store.fmt(j.createdMs);
        }
        if ("recruit".equals(kind)) {
            Company co = st.companies.get(u.id);
            if (co == null || co.status != 2) throw new Refusal(400, "请先进行企业认证");
            j.companyId = co.id;
            j.jobContent = r.str("jobContent");
            // welfare ids picked in the form; an edit sends the labels it was shown (welfare texts) instead
            List<String> welfare = r.ids("welfareIdList");
            j.welfareIds = new ArrayList<>();
            for (com.google.gson.JsonElement w : st.arr("welfares")) {
                String id = Store.s(w.getAsJsonObject(), "id");
                if (welfare.contains(id) || welfare.contains(Store.s(w.getAsJsonObject(), "welfare"))) j.welfareIds.add(id);
            }
        } else {
            j.contactAge = r.integer("contactAge", 0);
            j.currentState = r.integer("currentState", 0);
            j.personalIntroduction = r.str("personalIntroduction");
        }
        j.title = r.str("title");
        j.cityId = r.id("cityId");
        j.location = r.str("location");
        j.position = r.str("position");
        j.detailLocation = r.str("detailLocation");
        j.latitude = r.id("latitude");
        j.longitude = r.id("longitude");
        j.contactName = r.str("contactName");
        j.contactInformation = r.str("contactInformation");
        j.educationId = r.id("educationId");
        j.experienceId = r.id("experienceId");
        j.salaryId = r.id("salaryId");
        j.sex = r.integer("sex", "recruit".equals(kind) ? 2 : 0);
        j.workNature = r.integer("workNature", 0);
        j.photoIds = st.known(r.ids("photoIdList"));
        st.jobs.put(j.id, j);
        return update ? "修改成功" : "发布成功";
    }

    String educationKey(Job j) {
        return "recruit".equals(j.kind) ? "educations" : "wantedEducations";
    }

    List<String> labels(Job j) {
        List<String> out = new ArrayList<>();
        out.add(j.workNature == 1 ? "兼职" : "全职");
        String exp = st.text("experiences", j.experienceId, "experience"), edu = st.text(educationKey(j), j.educationId, "education");
        if (exp != null) out.add(exp);
        if (edu != null) out.add(edu);
        for (String w : j.welfareIds) out.add(st.text("welfares", w, "welfare"));
        return out;
    }

    String city(Job j) {
        String name = st.cityName(j.cityId);
        return name == null ? "" : name;
    }

    Map<String, Object> jobItem(Job j) {
        return o("id", j.id, "title", j.title, "city", city(j), "salary", st.text("salaries", j.salaryId, "salary"),
                "jobContent", j.jobContent, "personalIntroduction", j.personalIntroduction, "labelList", labels(j),
                "photoPathList", st.urls(j.photoIds), "userHeadImgPath", st.headUrl(j.userId), "userName", st.userName(j.userId),
                "status", j.status);
    }

    Map<String, Object> jobDetail(Job j, User u) {
        Company co = j.companyId == null ? null : st.companyById(j.companyId);
        String sexText = j.sex == 0 ? "男" : j.sex == 1 ? "女" : "男女不限";
        boolean wanted = "wanted".equals(j.kind);
        return o("id", j.id, "title", j.title, "city", city(j), "cityId", j.cityId, "company", co == null ? null : co.name,
                "companyId", j.companyId, "contactName", j.contactName, "contactInformation", j.contactInformation,
                "contactAge", j.contactAge, "contactAgeText", wanted ? j.contactAge + "岁" : null,
                "currentStateText", wanted ? (j.currentState == 1 ? "已离职" : "在职") : null,
                "detailLocation", j.detailLocation, "location", j.location, "position", j.position,
                "latitude", j.latitude, "longitude", j.longitude,
                "education", st.text(educationKey(j), j.educationId, "education"), "educationId", j.educationId,
                "experience", st.text("experiences", j.experienceId, "experience"), "experienceId", j.experienceId,
                "salary", st.text("salaries", j.salaryId, "salary"), "salaryId", j.salaryId,
                "sex", j.sex, "sexText", sexText, "workNature", j.workNature, "workNatureText", j.workNature == 1 ? "兼职" : "全职",
                "jobContent", j.jobContent, "personalIntroduction", j.personalIntroduction, "labelList", labels(j),
                "photoList", st.photoList(j.photoIds), "isCollect", st.collected(j.kind, u, j.id) ? 1 : 0, "status", j.status,
                "headImgId", c.headId(j.userId), "userHeadImgPath", st.headUrl(j.userId), "userName", st.userName(j.userId));
    }

    /** On-shelf posts of a city ("" = all); sortType 1 推荐 (most collected), 2 附近 (by distance when a position is sent), 3 最新. */
    Object jobList(String kind, Req r) {
        String cityId = r.id("cityId"), lat = r.id("latitude"), lng = r.id("longitude");
        List<Job> list = new ArrayList<>();
        for (Job j : st.jobs.values()) {
            if (j.kind.equals(kind) && j.status == 1 && (Store.allCities(cityId) || cityId.equals(j.cityId))) list.add(0, j);
        }
        int sort = r.integer("sortType", 1);
        if (sort == 1) list.sort(Comparator.comparingInt((Job j) -> st.collectCount(kind, j.id)).reversed());
        if (sort == 2 && lat != null && lng != null) list.sort(Comparator.comparingDouble((Job j) -> far(lat, lng, j.latitude, j.longitude)));
        List<Object> rows = new ArrayList<>();
        for (Job j : list) rows.add(jobItem(j));
        return Store.page(rows, r);
    }

    Object myJobs(String kind, Req r) {
        User u = r.user();
        List<Object> rows = new ArrayList<>();
        for (Job j : st.jobs.values()) if (j.kind.equals(kind) && j.userId.equals(u.id)) rows.add(0, jobItem(j));
        return Store.page(rows, r);
    }

    List<Object> collectedJobs(String kind, User u) {
        List<Object> out = new ArrayList<>();
        for (Job j : st.jobs.values()) if (j.kind.equals(kind) && j.status == 1 && st.collected(kind, u, j.id)) out.add(0, jobItem(j));
        return out;
    }

    // ---- services and demands ----

    /** A post by id; an off-shelf post is seen only by its owner. */
    Business business(String id, User u) {
        Business b = id == null ? null : st.businesses.get(id);
        if (b == null || b.status != 1 && (u == null || !u.id.equals(b.userId))) throw new Refusal(404, "信息不存在或已下架");
        return b;
    }

    Business ownBusiness(Req r) {
        User u = r.user();
        Business b = business(r.id("businessId"), u);
        if (!b.userId.equals(u.id)) throw new Refusal(403, "无权操作");
        return b;
    }

    Map<String, Object> businessItem(Business b, String lat, String lng) {
        String cover = b.photoIds.isEmpty() ? null : b.photoIds.get(0);
        String distance = "";
        double d = lat == null || lng == null ? Double.NaN : Store.distanceKm(lat, lng, b.latitude, b.longitude);
        if (!Double.isNaN(d)) distance = d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d);
        return o("id", b.id, "type", b.type, "status", b.status, "title", b.title, "content", b.content,
                "serviceType", st.text("serviceTypes", b.serviceTypeId, "label"), "serviceTypeId", b.serviceTypeId,
                "coverPhotoId", cover, "coverPhotoPath", st.url(cover), "position", b.position, "detailPosition", b.detailPosition,
                "latitude", b.latitude, "longitude", b.longitude, "distance", distance, "headImgPath", st.headUrl(b.userId),
                "userName", st.userName(b.userId), "score", (float) Store.meanScore(st.businessComments, b.id));
    }

    // ---- merchants and goods ----

    /** A merchant by id; one not approved is seen only by its owner. */
    Merchant merchant(String id, User u) {
        Merchant m = id == null ? null : st.merchantById(id);
        if (m == null || m.status != 2 && (u == null || !u.id.equals(m.userId))) throw new Refusal(404, "商家不存在");
        return m;
    }

    Merchant ownMerchant(User u) {
        Merchant m = st.merchants.get(u.id);
        if (m == null) throw new Refusal(404, "您还没有申请入驻");
        return m;
    }

    Goods ownGoods(Req r) {
        Merchant m = ownMerchant(r.user());
        Goods g = r.id("goodsId") == null ? null : st.goods.get(r.id("goodsId"));
        if (g == null) throw new Refusal(404, "商品不存在");
        if (!g.merchantId.equals(m.id)) throw new Refusal(403, "无权操作");
        return g;
    }

    void fillMerchant(Merchant m, Req r) {
        m.name = r.str("name");
        m.classificationId = r.id("classificationId");
        m.registrationTime = r.str("registrationTime");
        m.contactName = r.str("contactName");
        m.contactInformation = r.str("contactInformation");
        if (r.id("cityId") != null) m.cityId = r.id("cityId");
        m.location = r.str("location");
        m.detailLocation = r.str("detailLocation");
        m.latitude = r.id("latitude");
        m.longitude = r.id("longitude");
        m.openingTime = r.str("openingTime");
        m.closingTime = r.str("closingTime");
        m.introduction = r.str("introduction");
    }

    void fillGoods(Goods g, Req r) {
        g.name = r.str("name");
        if (r.id("photoId") != null && st.files.containsKey(r.id("photoId"))) g.photoId = r.id("photoId");
        g.price = Store.money(r.str("price"));
        g.gmtModified = Store.now();
    }

    List<Goods> goodsOf(String merchantId) {
        List<Goods> out = new ArrayList<>();
        for (Goods g : st.goods.values()) if (g.merchantId.equals(merchantId)) out.add(g);
        return out;
    }

    String hours(Merchant m) {
        return (m.openingTime == null ? "" : m.openingTime) + "-" + (m.closingTime == null ? "" : m.closingTime);
    }

    Map<String, Object> merchantBean(Merchant m) {
        List<Object> photos = new ArrayList<>(st.photoList(m.photoIds));
        return o("merchantId", m.id, "name", m.name, "classificationId", m.classificationId,
                "classificationName", st.text("merchantClassifications", m.classificationId, "name"),
                "registrationTime", m.registrationTime, "contactName", m.contactName, "contactInformation", m.contactInformation,
                "location", m.location, "detailLocation", m.detailLocation, "openingTime", m.openingTime, "closingTime", m.closingTime,
                "businessHours", hours(m), "introduction", m.introduction, "logoPhotoPath", st.url(m.logoPhotoId), "photoList", photos);
    }

    static Map<String, Object> goodsBean(Store st, Goods g) {
        return o("id", g.id, "merchantId", g.merchantId, "name", g.name, "photoId", g.photoId, "photoPath", st.url(g.photoId),
                "price", g.price, "salesVolume", g.salesVolume, "gmtCreate", g.gmtCreate, "gmtModified", g.gmtModified);
    }
}

package com.pelverel.airconditioner.http;

public interface UrlConstant {

    /**
     * 服务器地址的设置（系统属性 airconditioner.server，如 http://127.0.0.1:8210）；未设置时用下面的默认地址
     */
    String SERVER = System.getProperty("airconditioner.server");

    String BASE_URL = (SERVER == null ? "https://203.0.113.10:8210" : SERVER) + "/airConditionerService/";

    String FILE_URL = (SERVER == null ? "https://203.0.113.10" : SERVER) + "/airConditionerService/file/";

    /**
     * 登录验证码
     */
    String LOGIN_CODE = BASE_URL + "app/loginCode";
    /**
     * 密码登录
     */
    String LOGIN = BASE_URL + "app/login";
    /**
     * 首页 - 广告轮播
     */
    String HOME_BANNER = BASE_URL + "app/homepage/getBannerList";
    /**
     * 首页 - 推荐资讯
     */
    String Top_INFO = BASE_URL + "app/homepage/topInformation";
    /**
     * 首页 - 专家
     */
    String TOP_EXPERT = BASE_URL + "app/homepage/topProficient";
    /**
     * 首页 - 推荐商品
     */
    String TOP_GOODS = BASE_URL + "app/homepage/topGoods";
    /**
     * 招聘发布须知
     */
    String ZPFBXZ = FILE_URL + "zpfbxz.html";
    /**
     * 业务需求发布须知
     */
    String YWXQFBXZ = FILE_URL + "ywxqfbxz.html";
    /**
     * 求职发布须知
     */
    String QZFBXZ = FILE_URL + "qzfbxz.html";
    /**
     * 隐私政策
     */
    String YSZC = FILE_URL + "yszc.html";
    /**
     * 商家入驻协议
     */
    String SJRZXY = FILE_URL + "sjrzxy.html";
    /**
     * 用户协议
     */
    String YHXY = FILE_URL + "yhxy.html";
    /**
     * 资料 - 文章类型
     */
    String INFO_CATEGORY = BASE_URL + "app/information/getInformationClassification";
    /**
     * 资料 - 文章列表
     */
    String INFO_LIST = BASE_URL + "app/information/getInformationList";
    /**
     * 资料 - 文章详情
     */
    String INFO_DETAIL = BASE_URL + "app/information/getInformationDetail";
    /**
     * 思路 - 文章类型
     */
    String KNOWLEDGE_CATEGORY = BASE_URL + "app/knowledge/getKnowledgeClassification";
    /**
     * 思路 - 文章列表
     */
    String KNOWLEDGE_LIST = BASE_URL + "app/knowledge/getKnowledgeList";
    /**
     * 思路 - 文章详情
     */
    String KNOWLEDGE_DETAIL = BASE_URL + "app/knowledge/getKnowledgeDetail";
    /**
     * 思路 - 轮播
     */
    String KNOWLEDGE_BANNER = BASE_URL + "app/knowledge/getKnowledgeBannerList";
    /**
     * 思路 - 购买
     */
    String BUY_KNOWLEDGE = BASE_URL + "app/knowledge/buyKnowledge";
    /**
     * 思路 - 收藏思路
     */
    String COLLECT_KNOWLEDGE = BASE_URL + "app/knowledge/collect";
    /**
     * 专家 - 列表
     */
    String EXPERT_LIST = BASE_URL + "app/proficient/getProficientList";
    /**
     * 专家 - 详情
     */
    String EXPERT_DETAIL = BASE_URL + "app/proficient/getProficientDetail";
    /**
     * 上传文件
     */
    String UPLOAD_FILE = BASE_URL + "app/file/upload";
    /**
     * 视频 - 列表
     */
    String GET_VIDEO_LIST = BASE_URL + "app/video/getVideoList";
    /**
     * 视频 - 详情
     */
    String GET_VIDEO_DETAIL = BASE_URL + "app/video/getVideoDetail";
    /**
     * 视频 - 类别
     */
    String GET_VIDEO_SORT = BASE_URL + "app/video/getSerialList";
    /**
     * 视频 - 详细类别
     */
    String GET_VIDEO_SORT_DETAIL = BASE_URL + "app/video/getDetailSerialListBySerialId";
    /**
     * 视频 - 喜欢视频
     */
    String LIKE_VIDEO = BASE_URL + "app/video/like";
    /**
     * 视频 - 不喜欢
     */
    String DISLIKE_VIDEO = BASE_URL + "app/video/dislike";
    /**
     * 个人中心 - 用户信息
     */
    String USER_INFO = BASE_URL + "app/user/info";
    /**
     * 个人中心 - 修改用户信息
     */
    String UPDATE_USER_INFO = BASE_URL + "app/user/updateUserData";
    /**
     * 个人中心 - 反馈
     */
    String FEEDBACK = BASE_URL + "app/feedback/feedback";
    /**
     * 个人中心 - 获取vip价格
     */
    String GET_VIP_PRICE = BASE_URL + "app/vip/getVipPriceList";
    /**
     * 个人中心 - 用户注销
     */
    String LOGOFF = BASE_URL + "app/logoff";
    /**
     * 个人中心 - 交互通知
     */
    String GET_INTERACTION_OVERVIEW = BASE_URL + "app/interactionnotice/getInteractionNoticeOverview";
    /**
     * 个人中心 - 系统通知
     */
    String GET_SYSMSG_OVERVIEW = BASE_URL + "app/notice/getSystemNoticeOverview";
    /**
     * 个人中心 - 系统通知列表
     */
    String GET_SYSMSG_LIST = BASE_URL + "app/notice/getSystemNoticeList";
    /**
     * 个人中心 - 交互通知列表
     */
    String GET_INTERACTION_LIST = BASE_URL + "app/interactionnotice/getInteractionNoticeList";
    /**
     * 个人中心 - 交互通知详情
     */
    String GET_INTERACTION_DETAIL = BASE_URL + "app/interactionnotice/getInteractionNoticeDetail";
    /**
     * 个人中心 - 商品列表
     */
    String GET_MERCHANT_GOODS_LIST = BASE_URL + "app/merchant/getGoodsListByMerchantId";
    /**
     * 个人中心 - 查询企业认证信息
     */
    String GET_COMPANY_INFO = BASE_URL + "app/company/getCompanyInfo";
    /**
     * 个人中心 - 根据企业id查询企业信息
     */
    String GET_COMPANY_INFO_BYID = BASE_URL + "app/company/getCompanyInfoByCompanyId";
    /**
     * 个人中心 - 更新企业认证信息
     */
    String UPDATE_COMPANY_INFO = BASE_URL + "app/company/updateCompanyInfo";
    /**
     * 个人中心 - 是否进行过企业认证
     */
    String IS_COMPANY_AUTH = BASE_URL + "app/company/isCompanyAuth";
    /**
     * 个人中心 - 企业认证参数 - 规模
     */
    String GET_COMPANY_SIZE_LIST = BASE_URL + "app/company/getCompanySizeList";
    /**
     * 个人中心 - 企业认证参数 - 行业
     */
    String GET_COMPANY_INDUSTRY_LIST = BASE_URL + "app/company/getCompanyIndustryList";
    /**
     * 个人中心 - 企业认证参数 - 融资阶段
     */
    String GET_COMPANY_FINA_STATE = BASE_URL + "app/company/getCompanyFinancingStatusList";
    /**
     * 招聘求职 - 工作经验
     */
    String GET_WORK_EXPERIENCE = BASE_URL + "app/work/getExperienceList";
    /**
     * 招聘求职 - 学历
     */
    String GET_EDU_LIST = BASE_URL + "app/work/getWantedEducationList";
    /**
     * 招聘求职 - 待遇
     */
    String GET_SALARY = BASE_URL + "app/work/getSalaryList";
    /**
     * 招聘求职 - 福利
     */
    String GET_WELFARE = BASE_URL + "app/work/getWelfareList";
    /**
     * 个人中心 - 企业认证
     */
    String AUTH_COMPANY = BASE_URL + "app/company/authCompany";
    /**
     * 活动 - 发布招聘
     */
    String PUBLISH_RECRUIT = BASE_URL + "app/recruit/publishRecruitment";
    /**
     * 活动 - 更新发布招聘
     */
    String UPDATE_RECRUIT = BASE_URL + "app/recruit/updateRecruitment";
    /**
     * 活动 - 发布求职
     */
    String PUBLISH_WANTED = BASE_URL + "app/wanted/publish";
    /**
     * 活动 - 更新求职
     */
    String UPDATE_WANTED = BASE_URL + "app/wanted/update";
    /**
     * 个人中心 - 商品删除
     */
    String DEL_GOODS = BASE_URL + "app/merchant/deleteGoods";
    /**
     * 个人中心 - 我发布的招聘
     */
    String GET_RECRUIT_PUBLISH = BASE_URL + "app/recruit/getMyRecruitList";
    /**
     * 个人中心 - 我发布的求职
     */
    String GET_WANTED_PUBLISH = BASE_URL + "app/wanted/getMyWantedList";
    /**
     * 个人中心 - 个人招聘下架
     */
    String OFFSHELF_RECRUIT = BASE_URL + "app/recruit/offShelf";
    /**
     * 个人中心 - 个人招聘上架
     */
    String ONSHELF_RECRUIT = BASE_URL + "app/recruit/onShelf";
    /**
     * 个人中心 - 个人求职下架
     */
    String OFFSHELF_WANTED = BASE_URL + "app/wanted/offShelf";
    /**
     * 个人中心 - 个人求职上架
     */
    String ONSHELF_WANTED = BASE_URL + "app/wanted/onShelf";
    /**
     * 个人中心 - 求职删除
     */
    String DELETE_WANTED = BASE_URL + "app/wanted/delete";
    /**
     * 个人中心 - 招聘删除
     */
    String DELETE_RECRUIT = BASE_URL + "app/recruit/delete";
    /**
     * 个人中心 - 我发布的服务
     */
    String GET_SERVICE_PUBLISH = BASE_URL + "app/business/getMyBusinessList";
    /**
     * 个人中心 - 删除服务
     */
    String DELETE_SERVICE = BASE_URL + "app/business/delete";
    /**
     * 服务 - 收藏
     */
    String COLLECT_SERVICE = BASE_URL + "app/business/collect";
    /**
     * 个人中心 - 服务下架
     */
    String OFFSHELF_SERVICE = BASE_URL + "app/business/offShelf";
    /**
     * 个人中心 - 服务上架
     */
    String ONSHELF_SERVICE = BASE_URL + "app/business/onShelf";
    /**
     * vip文章 - 详情
     */
    String BLOG_INFO = BASE_URL + "app/viparticle/info";
    /**
     * 个人中心 - 我的收藏 - 资料
     */
    String COLLECT_KNOW = BASE_URL + "app/collect/collectKnowledgeList";
    /**
     * 个人中心 - 我的收藏 - 课程
     */
    String COLLECT_COURSE = BASE_URL + "app/collect/collectVideoList";
    /**
     * 个人中心 - 我的收藏 - 需求
     */
    String COLLECT_WANTED_LIST = BASE_URL + "app/collect/collectWantedList";
    /**
     * 个人中心 - 我的收藏 - 招聘
     */
    String COLLECT_RECRUIT_LIST = BASE_URL + "app/collect/collectRecruitList";
    /**
     * 个人中心 - 我的收藏 - 商圈
     */
    String COLLECT_BUSINESS = BASE_URL + "app/collect/collectBusinessList";
    /**
     * 招聘求职 - 取消收藏
     */
    String CANCEL_COLLOECT_RECRUIT = BASE_URL + "app/recruit/cancelCollect";
    /**
     * 招聘求职 - 收藏
     */
    String COLLECT_RECRUIT = BASE_URL + "app/recruit/collect";
    /**
     * 招聘求职 - 文章详情
     */
    String GET_RECRUIT_INFO = BASE_URL + "app/recruit/getRecruitInfo";
    /**
     * 招聘求职 - 列表
     */
    String GET_RECRUIT_LIST = BASE_URL + "app/recruit/getRecruitList";
    /**
     * vip文章 - 点赞
     */
    String BLOG_LIKE = BASE_URL + "app/viparticle/like";
    /**
     * vip文章 - 评论列表
     */
    String BLOG_COMMENT_LIST = BASE_URL + "app/viparticle/comment/list";
    /**
     * vip文章 - 评论点赞
     */
    String COMMENT_LIKE = BASE_URL + "app/viparticle/comment/like";
    /**
     * vip文章 - 评论取消点赞
     */
    String COMMENT_UNLIKE = BASE_URL + "app/viparticle/comment/unlike";
    /**
     * vip文章 - 取消点赞
     */
    String BLOG_UNLIKE = BASE_URL + "app/viparticle/unlike";
    /**
     * vip文章 - 列表
     */
    String VIP_BLOG_LIST = BASE_URL + "app/viparticle/list";
    /**
     * 商家 - 供应列表
     */
    String GET_SUPPLY_LIST = BASE_URL + "app/merchant/getSupplyList";
    /**
     * vip文章 - 发布文章
     */
    String PUBLISH_BLOG = BASE_URL + "app/viparticle/publish";
    /**
     * vip文章 - 发表评论
     */
    String PUBLISH_COMMENT = BASE_URL + "app/viparticle/comment/publish";
    /**
     * 咨询 - 获取省
     */
    String GET_PROVINCE = BASE_URL + "app/location/getProvinceList";
    /**
     * 咨询 - 根据省获取市
     */
    String GET_CITY_BY_PROVINCE = BASE_URL + "app/location/getCityListByProvinceId";
    /**
     * 商家 - 分类列表
     */
    String GET_MERCHANT_SORT_LIST = BASE_URL + "app/merchant/getMerchantClassificationList";
    /**
     * 视频 - 开通vip
     */
    String OPEN_VIP = BASE_URL + "app/vip/openVip";
    /**
     * 视频 - 购买单个视频
     */
    String BUY_SINGLE_VIDEO = BASE_URL + "app/video/buySingleVideo";
    /**
     * 视频 - 购买整个剧集
     */
    String BUY_SERIAL_VIDEO = BASE_URL + "app/video/buySerialVideo";
    /**
     * 视频 - 收藏视频
     */
    String COLLECT_VIDEO = BASE_URL + "app/video/collectVideo";
    /**
     * 视频 - 取消收藏
     */
    String CANCEL_COLLECT_VISEO = BASE_URL + "app/video/cancelCollectVideo";
    /**
     * 商家 - 获取商家信息
     */
    String GET_MERCHANT_INFO = BASE_URL + "app/merchant/getMerchantInfo";
    /**
     * 商品 - 根据商家获取商品列表
     */
    String GET_GOODS_LIST = BASE_URL + "app/merchant/getGoodsListByMerchantId";
    /**
     * 商品 - 更新商品信息
     */
    String UPDATE_GOODS = BASE_URL + "app/merchant/updateGoods";
    /**
     * 商品 - 上传
     */
    String UPLOAD_GOODS = BASE_URL + "app/merchant/uploadGoods";
    /**
     * 获取学历列表
     */
    String GET_DEGREE = BASE_URL + "app/work/getEducationList";
    /**
     * 商家 - 更新商家信息
     */
    String UPDATE_MERCHANT_INFO = BASE_URL + "app/merchant/updateMerchantInfo";
    /**
     * 咨询 - 服务平台
     */
    String GET_SERVICE_LIST = BASE_URL + "app/business/list";
    /**
     * 服务 - 评论列表
     */
    String SERVICE_COMMENT_LIST = BASE_URL + "app/business/comment/list";
    /**
     * 服务 - 服务详情
     */
    String GET_SERVICE_DETAIL = BASE_URL + "app/business/info";
    /**
     * 招聘求职 - 取消收藏
     */
    String CANCEL_COLLECT_WANTED = BASE_URL + "app/wanted/cancelCollect";
    /**
     * 招聘求职 - 收藏
     */
    String COLLECT_WANTED = BASE_URL + "app/wanted/collect";
    /**
     * 招聘求职 - 文章详情
     */
    String GET_WANTED_INFO = BASE_URL + "app/wanted/getRecruitInfo";
    /**
     * 招聘求职 - 列表
     */
    String GET_WANTED_LIST = BASE_URL + "app/wanted/list";
    /**
     * 商家 - 根据商家id获取商家信息
     */
    String GET_SUPPLY_INFO = BASE_URL + "app/merchant/getMerchantInfoByMerchantId";
    /**
     * 服务 - 发布服务
     */
    String PUBLISH_SERVICE = BASE_URL + "app/business/add";
    /**
     * 服务 - 发表评论
     */
    String COMMENT_SERVICE = BASE_URL + "app/business/comment/add";
    /**
     * 订单 - 服务平台获取手机号
     */
    String GET_SERVICE_CONTACT = BASE_URL + "app/business/concat";
    /**
     * 订单 - 服务平台经营项目
     */
    String GET_SERVICE_TYPE = BASE_URL + "app/business/typeOptions";
    /**
     * 获取空调类型
     */
    String GET_AIR_TYPE = BASE_URL + "app/airConditioner/getAirConditionerType";
    /**
     * 商家 - 获取自己的商家信息
     */
    String GET_SELF_MERCHANT_INFO = BASE_URL + "app/merchant/getSelfMerchantInfo";
    /**
     * 个人中心 - 我发布的招聘
     */
    String GET_MY_RECRUIT_LIST = BASE_URL + "app/recruit/getMyRecruitList";
    /**
     * 个人中心 - 获取未读消息和通知总数
     */
    String GET_ALL_UNREAD = BASE_URL + "app/user/getAllUnreadNoticeNum";
    /**
     * 个人中心 - 系统通知设为已读
     */
    String SET_SYS_READ = BASE_URL + "app/notice/setNoticeRead";
    /**
     * 个人中心 - 交互通知设为已读
     */
    String SET_INTERACTION_READ = BASE_URL + "app/interactionnotice/setNoticeRead";
    /**
     * 个人中心 - 获取认证状态
     */
    String GET_AUTH_STATUS = BASE_URL + "app/auth/getAuthStatus";
    /**
     * 个人中心 - 更新实名认证信息
     */
    String REALNAME_AUTH = BASE_URL + "app/auth/realNameAuth";
    /**
     * 专家 - 获取评价
     */
    String GET_EXPERT_COMMENT = BASE_URL + "app/proficient/getProficientEvaluation";
    /**
     * 专家 - 评价
     */
    String EVALUATE_EXPERT = BASE_URL + "app/proficient/evaluate";
    /**
     * 个人中心 - 专家认证
     */
    String AUTH_EXPERT = BASE_URL + "app/proficient/authProficient";
    /**
     * 个人中心 商家 - 商家认证
     */
    String AUTH_MERCHANT = BASE_URL + "app/merchant/authMerchant";
    /**
     * 思路 - 取消收藏思路
     */
    String CANCEL_COLLECT_KNOWLEDGE = BASE_URL + "app/knowledge/cancelCollect";
    /**
     * 服务 - 取消收藏
     */
    String CANCEL_COLLECT_SERVICE = BASE_URL + "app/business/cancelCollect";

}

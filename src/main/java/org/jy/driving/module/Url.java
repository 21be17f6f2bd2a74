/*
 * Central catalogue of HTTP endpoint strings for the app's REST server and its static web pages.
 * Constants whose text ends in "=" or "/" are prefixes: a caller appends an id or path segment
 * before requesting them. The static methods build complete URLs by concatenating their arguments
 * into the path or query string exactly as given, with no encoding. Every value is built from
 * BASE_URL, except LOCATION_WEBSOCKET and the WEB_ pages, which are separate literals.
 */
package org.jy.driving.module;

/**
 * 该类所有的 url 全部 以  final  static 修饰，可以直接调用
 */
public class Url {
    /**
     * 定位 websocket
     */
    public static final String LOCATION_WEBSOCKET = "http://api.service.example";

    /**
     * Every BASE_URL + "..." constant and builder below is derived from this prefix, so changing
     * it moves all of them together. The trailing slash is required because the suffixes start
     * without one.
     */
    public static final String BASE_URL = "http://api.service.example/app/v2/";
    //--------------------个人信息----------------------
    /**
     * 获取个人信息地址
     */
    public static final String USER_INFO = BASE_URL + "user/info";
    //------------------------------------------------

    //--------------------认证登录--------------------
    /**
     * 获取验证码
     */
    public static final String CODE = BASE_URL + "user/login/code/";
    /**
     * 登录
     */
    public static final String LOGIN = BASE_URL + "user/login";
    /**
     * 用户认证登录
     */
    public static final String AUTH = BASE_URL + "user/login/auth";
    /**
     * 上传图片
     */
    public static final String UPLOAD_HEAD = BASE_URL + "user/uploadImage";
    /**
     * 意见反馈
     */
    public static final String FEEDBACk = BASE_URL + "user/feedback";
    /**
     * 签到
     */
    public static final String SIGN = BASE_URL + "user/sign";


    //---------------------------------------------------------------------------------

    /**
     * 首页广告信息
     */
    public static final String ADVS = BASE_URL + "index/advs?type=1&pageNo=1&pageSize=4";
    /**
     * 培训广告信息
     */
    public static final String TRAIN_ADVS = BASE_URL + "index/advs?type=2&pageNo=1&pageSize=4";
    /**
     * 新闻广告信息
     */
    public static final String NEWS_ADVS = BASE_URL + "index/advs?type=3&pageNo=1&pageSize=4";

    /**
     * 获取广告信息
     */
    public static String advs(int type) {
        // advs(1), advs(2) and advs(3) produce exactly ADVS, TRAIN_ADVS and NEWS_ADVS; paging is
        // fixed at page 1 with 4 items.
        return BASE_URL + "index/advs?type=" + type + "&pageNo=1&pageSize=4";
    }

    /**
     * 获取驾校列表
     */
    public static String getInstitution(String cityId, String regionId, int orderBy, String longitude, String latitude, int pageNo, int pageSize) {
        // Parameters go out in the fixed order cityId, regionId, orderBy, longitude, latitude,
        // pageNo, pageSize. A null String argument becomes the text "null" through Java string
        // concatenation.
        return BASE_URL + "index/institution?cityId=" + cityId + "&regionId=" + regionId + "&orderBy=" + orderBy
                + "&longitude=" + longitude + "&latitude=" + latitude + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取驾校
     */
    public static String getSchool(String institutionId) {
        // Puts the id in the path and fixes paging at page 1 with 5 items; it sends no
        // coordinates.
        return BASE_URL + "index/institution/" + institutionId + "?pageNo=1&pageSize=5";
    }

    /**
     * Overload for the same path that sends coordinates instead of paging, so the caller chooses
     * between the two by which arguments it has.
     */
    public static String getSchool(String institutionId, String longitude, String latitude) {
        // getSchool("7", "120.1", "30.2") gives index/institution/7?longitude=120.1&latitude=30.2.
        return BASE_URL + "index/institution/" + institutionId + "?longitude=" + longitude + "&latitude=" + latitude;
    }


    /**
     * 获取驾校标签
     */
    public static String getSchoolTag(String inscode) {
        // The tag count is fixed at limit=5 in the text; only inscode varies.
        return BASE_URL + "index/tag/hotTags?inscode=" + inscode + "&limit=5";
    }


    /**
     * 获取驾校评论
     */
    public static String getSchoolComment(String institutionId, int pageNo, int pageSize) {
        // The institution id is a path segment, followed by the usual pageNo/pageSize query.
        return BASE_URL + "index/institution/evaluates/" + institutionId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取驾校教练
     */
    public static String getCoachList(String institutionId, int pageNo, int pageSize) {
        // Same layout as getSchoolComment under the coach sub-path, so both page through one
        // institution's data the same way.
        return BASE_URL + "index/institution/coach/" + institutionId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取教练具体信息
     */
    public static String getCoachDetail(String coachId, int pageNo, int pageSize) {
        // Keyed by coach id rather than institution id, yet it still carries paging parameters.
        return BASE_URL + "index/coach/" + coachId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取城市列表
     */
    public static final String CITY_LIST = BASE_URL + "index/city";

    /**
     * 搜索城市 id
     */
    public static final String CITY_ID = BASE_URL + "index/city/search/";

    /**
     * 获取区县
     */
    public static final String REGION = BASE_URL + "index/city/region/";

    //--------------------新闻----------------------
    /**
     * 获取新闻类别
     */
    public static final String NEWS_TYPES = BASE_URL + "news/types";

    /**
     * 新闻轮播图
     */
    public static final String NEWS_BANNER = BASE_URL + "news/carousel?typeId=";
    /**
     * 获取新闻列表
     */
    public static String newsList(int typeId, int pageNo, int pageSize) {
        // newsList(2, 1, 10) gives news/list?typeId=2&pageNo=1&pageSize=10. NEWS_BANNER takes
        // typeId by appending it to the string instead.
        return BASE_URL + "news/list?typeId=" + typeId + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }
    /**
     * 喜欢新闻
     */
    public static final String NEWS_LIKE = BASE_URL + "news/like?newsId=";
    /**
     * 取消喜欢新闻
     */
    public static final String NEWS_UNLIKE = BASE_URL + "news/unLike?newsId=";
    /**
     * 新闻浏览数量
     */
    public static final String NEWS_ADD_BROWSE = BASE_URL + "news/browse?newsId=";
    /**
     * 新闻详情
     */
    public static final String NEWS_DETAIL = BASE_URL + "news/detail?newsId=";

    //--------------------------------------
    /**
     * 获取版本更新
     */
    public static String getUpdateVersion(int type, int clientOs, String clientVersion) {
        // type and clientOs are sent as integers, and clientVersion as raw text.
        return BASE_URL + "index/updateVersion?type=" + type + "&clientOs=" + clientOs + "&clientVersion=" + clientVersion;
    }


    /**
     * 喜欢收藏
     */
    public static String postLike(String num, int type, int option) {
        // Shares the user/collection path with getLikeList; only the query parameters (num, type,
        // option) tell the two apart here.
        return BASE_URL + "user/collection?num=" + num + "&type=" + type + "&option=" + option;
    }

    /**
     * 喜欢列表
     */
    public static String getLikeList(int type, int pageNo, int pageSize) {
        // Lists the same collection resource that postLike writes to, using paging plus type.
        return BASE_URL + "user/collection?pageNo=" + pageNo + "&pageSize=" + pageSize + "&type=" + type;
    }

    /**
     * 获取可预约教练
     */
    public static String subscribeCoachs(String query, int pageNo, int pageSize) {
        // query is inserted raw, so any spaces or '&' in it reach the server unchanged.
        return BASE_URL + "schedule/coachs?query=" + query + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取时间表
     */
    public static final String SUBSCRIBE_TIME = BASE_URL + "schedule/times";

    /**
     * 获取科目内容
     */
    public static String schduleUrl(String scheduleDate, int subjectId, int pageNo, int pageSize) {
        // Uses the plural "schedules/" root with the date and subject id as path segments. This
        // differs from courseInfo, which sends its values as query parameters under "schedule/".
        return BASE_URL + "schedules/" + scheduleDate + "/" + subjectId + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取具体课程信息
     */
    public static String courseInfo(String scheduleDate, String coachNum, String timesId, int pageNo, int pageSize) {
        // All five values are query parameters; timesId is a String here.
        return BASE_URL + "schedule/schedules?scheduleDate=" + scheduleDate + "&coachNum=" + coachNum + "&timesId="
                + timesId + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 信息列表
     */
    public static String message(int pageNo, int pageSize) {
        // Message paging; READ_MESSAGE and DELETE_MESSAGE act on the same user/messages root.
        return BASE_URL + "user/messages?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 读取消息
     */
    public static final String READ_MESSAGE = BASE_URL + "user/messages/read?messageId=";

    /**
     * 删除消息
     */
    public static final String DELETE_MESSAGE = BASE_URL + "user/messages/delete";

    /**
     * 预约班次
     */
    public static final String BESPEAK = BASE_URL + "schedules/bespeak?scheduleId=";

    /**
     * 预约班次（不带参数）
     */
    public static final String NEW_BESPEAK = BASE_URL + "schedules/bespeak";

    /**
     * 获取上课记录
     */
    public static String getClassRecord(int id, int pageNo, int pageSize) {
        // The int id is a path segment, for example getClassRecord(5, 1, 20) gives
        // classrecord/5?pageNo=1&pageSize=20.
        return BASE_URL + "classrecord/" + id + "?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取订单列表
     */
    public static String getOrder(int pageNo, int pageSize) {
        // Paged user orders; it is distinct from selfApplyOrder, which reads applyOrder/orders.
        return BASE_URL + "user/orders?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 学员评价
     */
    public static final String POST_EVALUATE = BASE_URL + "evaluate";

    /**
     * 获取评论列表
     */
    public static String getEvaluate(int pageNo, int pageSize) {
        // Read side of student evaluations, while POST_EVALUATE is a separate path without query.
        return BASE_URL + "student/evaluates?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = BASE_URL + "evaluates/order/";

    /**
     * 驾校评论
     */
    public static final String POST_SCHOOL_EVALUATE = BASE_URL + "institution/evaluate";


    /**
     * 微信支付
     */
    public static final String APPLY_ORDER = BASE_URL + "weixin/pay/applyOrder";
    /**
     * 轮询查看二维码支付情况
     */
    public static final String APPLY_CODE = BASE_URL + "weixin/pay/code/";


    //----------------------快速报名-------------------------------------------------------

    /**
     * 获取验证码
     */
    public static final String FAST_CODE = BASE_URL + "index/student/apply/code/";

    /**
     * 快速报名
     */
    public static final String FAST_APPLY = BASE_URL + "index/student/apply";

    //------------------------------------------------------------------------------------------
    /**
     * 首页班型详情
     */
    public static final String CLASS_DETAIL = BASE_URL + "index/classType/";

    //---------------------app 包含学员-----------------------

    // 自主报名信息
    /**
     * 获取最近一次报名
     */
    public static final String APPLY_INFO = BASE_URL + "user/apply/lastApply";

    //---------------------------------------------------------
    // 自主预约信息
    /**
     * 按日期查询预约
     */
    public static String dateCoach(String queryDate, int classStatus, int pageNo, int pageSize) {
        // Shares subscribe/mysubscribe with getMySubejct and only adds queryDate. Here classStatus
        // is an int.
        return BASE_URL + "subscribe/mysubscribe?queryDate=" + queryDate + "&classStatus=" + classStatus + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 自定义预约课程列表
     */
    public static String selfSubscribe(int classStatus, int pageNo, int pageSize) {
        // Same paging and classStatus shape as dateCoach, but on the listDate path.
        return BASE_URL + "subscribe/listDate?classStatus=" + classStatus + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 预约情况
     */
    public static String getMySubejct(String classStatus, int pageNo, int pageSize) {
        // Same path as dateCoach without a date filter. classStatus is a String here, so
        // non-numeric text can be sent.
        return BASE_URL + "subscribe/mysubscribe?classStatus=" + classStatus + "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 预约课程信息
     */
    public static final String CLASS_INFO = BASE_URL + "subscribe/classTimeInfo";

    /**
     * 获取预约信息
     */
    public static final String SELF_COACH_INFO = BASE_URL + "subscribe/subscribeDetail?id=";

    /**
     * 取消预约课程
     */
    public static final String SUBSCRIBE_CANCEL = BASE_URL + "subscribe/cancel?id=";

    /**
     * 操作课程评论
     */
    public static final String SELF_SUBSCRIBE_EVALUATE = BASE_URL + "subscribe/evaluate";

    /**
     * 查看课程评论
     */
    public static final String SELF_COACH_COMMENT = BASE_URL + "subscribe/viewEvaluate?evaluateId=";


    // 班车课列表
    /**
     * 获取班车课列表
     */
    public static final String SCHEDULE_BUS = BASE_URL + "schedule/scheduleBus";

    // 小车课列表
    public static final String SCHEDULE_CAR = BASE_URL + "schedule/scheduleCar";

    /**
     * 获取培训详情
     */
    public static final String TrainingDetail = BASE_URL + "scoreQuery/trainingDetail?studyId=";

    /**
     * 获取培训成绩
     */
    public static String scoreQuery(String idCard, String subject, int pageNo, int pageSize) {
        // idCard and subject are inserted as given; TrainingDetail above is a prefix that instead
        // needs a studyId appended.
        return BASE_URL + "scoreQuery/trainingResult?idCard=" + idCard + "&subject=" + subject +
                "&pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 获取自主报名订单
     */
    public static String selfApplyOrder(int pageNo, int pageSize) {
        // Pages the orders that APPLY_REFUND, APPLY_CANCEL and APPLY_CONTINUE act on; those three
        // constants each expect an order id appended after "?id=".
        return BASE_URL + "applyOrder/orders?pageNo=" + pageNo + "&pageSize=" + pageSize;
    }

    /**
     * 自助报名
     */
    public static final String WEB_SIGN = "http://web.service.example/app/vi/baoming.html";
    /**
     * 自助学车
     */
    public static final String WEB_STUDY = "http://web.service.example/app/vi/xueche.html";
    /**
     * 自助体验
     */
    public static final String WEB_EXPRIENCE = "http://web.service.example/app/vi/bt.html";
    /**
     * 常见问题
     */
    public static final String WEB_PROBLEM = "http://web.service.example/app/vi/wenti.html";

    /**
     * 申请退款
     */
    public static final String APPLY_REFUND = BASE_URL+"applyOrder/orders/refund?id=";
    /**
     * 取消订单
     */
    public static final String APPLY_CANCEL = BASE_URL+"applyOrder/orders/cancel?id=";
    /**
     * 继续订单
     */
    public static final String APPLY_CONTINUE = BASE_URL+"applyOrder/orders/continueOrder?id=";
}

/*
 * Central table of endpoint strings that the screens read directly as static fields. Entries are
 * either API endpoints returning data or HTML pages shown to the user, grouped by feature in the
 * order of the inline headings. Most are public static and not final, so an assignment anywhere
 * changes the value for every later reader. Only a few groups are final. Several strings are
 * prefixes that callers complete by appending an id or query text, so how each string ends decides
 * what a caller must add.
 */
package com.normera.framework.app;

/**
 * Holds no instance state; every member is static and is read without creating an object.
 */
public class UrlConfig {
    /*启动配置URL*/
    public static String launchApp_url = "http://api.sample-host.example/configuration/appConfig/getAppConfig";  /*启动配置*/
    /**
     * Like most fields here it is reassignable, so code that rewrites it redirects every later
     * request for all callers.
     */
    public static String firstLaunchAPP = "http://api.sample-host.example/configuration/installRecord";            /*启动统计*/

    /**
     * 登入
     */
    public static String login_url = "http://api.sample-host.example/userCommon/login";
    /**
     * 注册
     */
    public static String register_url = "http://api.sample-host.example/userCommon/register";
    /**
     * 忘记密码第一步
     */
    public static String forget_url = "http://api.sample-host.example/userCommon/forget/check";
    /**
     * 忘记密码第二步（获取验证码）
     */
    public static String forget_get_code = "http://api.sample-host.example/userCommon/forget/code";
    /**
     * 重置密码第三步
     */
    public static String reset_url = "http://api.sample-host.example/userCommon/forget/reset";

    /**
     * 获取邮箱验证码
     */
    public static String get_code = "http://api.sample-host.example/userCommon/send/email";
    /**
     * 意见反馈
     */
    public static String feedback_url = "http://api.sample-host.example/feedback";
    /**
     * 免责声明
     */
    public static String disclaimer_url = "http://static.sample-host.example/privacy_policy/disclaimer.html";


    /**
     * 风险告知
     */
    public static final String alerturl = "http://api.sample-host.example/advert/alert/getByType";
    /**
     * 顶部数据接口
     */
    public static String top_jrkddata_url = "http://api.sample-host.example/comNews/today/getOne";

    /**
     * 底部顶部接口
     */
    public static String bottom_jrkd_url = "http://api.sample-host.example/comNews/today/getTodaySale";
    /**
     * 中部接口
     */
    public static String middle_jrkd_url = "http://api.sample-host.example/comNews/today/getTodayDynamic";
    /**
     * 公告变动
     */
    public static String jrkd_ggbd_list_url = "http://api.sample-host.example/comNews/today/listTiger";
    /**
     * 今日快递龙虎榜
     */
    public static String jrkd_lhb_list_url = "http://api.sample-host.example/comNews/today/listNewDynamic";
    /**
     * 营业报表变动中长榜单
     */
    public static String jrkd_yybbd_list_url1 = "http://api.sample-host.example/comNews/today/listListMost";
    /**
     * The three list variants share one path prefix and differ only in the final segment, so a
     * caller chooses the list by picking the numbered field.
     */
    public static String jrkd_yybbd_list_url2 = "http://api.sample-host.example/comNews/today/listFinanciaStrength";
    public static String jrkd_yybbd_list_url3 = "http://api.sample-host.example/comNews/today/listGroupStrength";
    /**
     * 快读龙虎榜
     */
    public static String jrkd_lhb_detail_url = "http://static.sample-host.example/tiger/article-detail.html?id=110";
    /**
     * 快读龙虎榜使用指南
     */
    public static String jrkd_kdlhb_url = "http://static.sample-host.example/tiger/guide.html";

    /**
     * The path ends in listPage, a paginated list; paging values are not part of the string and
     * must be supplied by the caller.
     */
    public static String incident_url = "http://api.sample-host.example/latent/event/listPage";
    /**
     * Ends in "id=", so callers concatenate the event id. Used alone, it requests an empty id.
     */
    public static String incident_detail_url = "http://static.sample-host.example/latent/event-detail.html?id=";
    public static String article_url = "http://api.sample-host.example/latent/article/listPage";
    /**
     * The id is fixed inside the string, so this always opens the same article unless a caller
     * replaces the field.
     */
    public static String article_detail_url = "http://static.sample-host.example/latent/article-detail.html?id=1186195378140221440";
    /**
     * QFRI_list_url and QFRI_search_list_url hold identical strings. Any difference between list
     * and search comes from the parameters callers add, and reassigning one does not change the
     * other.
     */
    public static String QFRI_list_url = "http://api.sample-host.example/latent/common/list";
    public static String QFRI_detail_url = "http://static.sample-host.example/latent/event-detail.html?id=1197122418506862592";
    public static String QFRI_search_list_url = "http://api.sample-host.example/latent/common/list";
    /**
     * K线学习相关
     */
    /*kx*/
    public static String kxwd_kx_url1 = "http://static.sample-host.example/kline/xinsExam.html?main=1&second=1";
    /**
     * The kx pages differ only in the second parameter, 1 to 4, under main=1. The fifth entry is a
     * separate page with no query.
     */
    public static String kxwd_kx_url2 = "http://static.sample-host.example/kline/xinsExam.html?main=1&second=2";
    public static String kxwd_kx_url3 = "http://static.sample-host.example/kline/xinsExam.html?main=1&second=3";
    public static String kxwd_kx_url4 = "http://static.sample-host.example/kline/xinsExam.html?main=1&second=4";
    public static String kxwd_kx_url5 =  "http://static.sample-host.example/kline/laosj-dati_k.html";
    /*kdj*/
    public static String kxwd_kdj_url1 = "http://static.sample-host.example/kline/xinsExam.html?main=4&second=1";
    /**
     * The same scheme repeats per topic: main selects the topic (kx 1, jx 2, macd 3, kdj 4, boll
     * 5, rsi 6) and second selects the step, with a separate page as the last entry.
     */
    public static String kxwd_kdj_url2 = "http://static.sample-host.example/kline/xinsExam.html?main=4&second=2";
    public static String kxwd_kdj_url3 = "http://static.sample-host.example/kline/xinsExam.html?main=4&second=3";
    public static String kxwd_kdj_url4 = "http://static.sample-host.example/kline/laosj-dati_KDJ.html";
    /*jx*/
    public static String kxwd_jx_url1 = "http://static.sample-host.example/kline/xinsExam.html?main=2&second=1";
    public static String kxwd_jx_url2 = "http://static.sample-host.example/kline/xinsExam.html?main=2&second=2";
    public static String kxwd_jx_url3 = "http://static.sample-host.example/kline/xinsExam.html?main=2&second=3";
    public static String kxwd_jx_url4 = "http://static.sample-host.example/kline/laosj-dati_j.html";
    /*macd*/
    public static String kxwd_macd_url1 = "http://static.sample-host.example/kline/xinsExam.html?main=3&second=1";
    public static String kxwd_macd_url2 = "http://static.sample-host.example/kline/xinsExam.html?main=3&second=2";
    public static String kxwd_macd_url3 = "http://static.sample-host.example/kline/xinsExam.html?main=3&second=3";
    public static String kxwd_macd_url4 = "http://static.sample-host.example/kline/laosj-dati_m.html";
    /*boll*/
    public static String kxwd_boll_url1 = "http://static.sample-host.example/kline/xinsExam.html?main=5&second=1";
    public static String kxwd_boll_url2 = "http://static.sample-host.example/kline/xinsExam.html?main=5&second=2";
    public static String kxwd_boll_url3 = "http://static.sample-host.example/kline/xinsExam.html?main=5&second=3";
    public static String kxwd_boll_url4 = "http://static.sample-host.example/kline/laosj-dati_BOLL.html";
    /*rsi*/
    public static String kxwd_rsi_url1 = "http://static.sample-host.example/kline/xinsExam.html?main=6&second=1";
    public static String kxwd_rsi_url2 = "http://static.sample-host.example/kline/xinsExam.html?main=6&second=2";
    public static String kxwd_rsi_url3 = "http://static.sample-host.example/kline/xinsExam.html?main=6&second=3";
    public static String kxwd_rsi_url4 = "http://static.sample-host.example/kline/laosj-dati_RSI.html";

    /**
     * These six ranking endpoints end with "?", so callers append "name=value" pairs directly;
     * prefixing the appended text with another "?" would put two in the URL.
     */
    public static String macdlist_url = "http://api.sample-host.example/kline/macd/qualifying/queryTopList?";
    public static String klinelist_url = "http://api.sample-host.example/kline/qualifying/queryTopList?";
    public static String kdjlist_url = "http://api.sample-host.example/kline/kdj/qualifying/queryTopList?";
    public static String rsilist_url = "http://api.sample-host.example/kline/rsi/qualifying/queryTopList?";
    public static String jlinelist_url = "http://api.sample-host.example/kline/jline/qualifying/queryTopList?";
    public static String bolllist_url = "http://api.sample-host.example/kline/boll/qualifying/queryTopList?";
    /**
     * Both type and uid are already in the query, so this always asks for the ranking of one fixed
     * user and type unless the field is rewritten.
     */
    public static String personalpositiondetails_url = "http://api.sample-host.example/kline/common/qualifying/queryRanking?type=kline&uid=1169787116771941698";

    public static String articlelist_url = "http://api.sample-host.example/article/list";                //文章根据视频获取列表接口
    /**
     * Ends in "id=", so the article id is concatenated onto it.
     */
    public static String articlelistdetails_url = "http://api.sample-host.example/article/detail.html?id=";         //文章根据视频获取列表详情接口

    /**
     * Unlike most entries, this uses a numeric host with an explicit port. The theory list below
     * it also uses one, on a different host and port.
     */
    public static String kline_jinj_url = "http://203.0.113.11:8081/kline/jinj.html";          //K线理论基金会介绍

    //K线详情
    public static String klinetheory_url = "http://203.0.113.10:8866/kline/article/listPage?";            //K线理论列表接口
    /**
     * Detail page completed by appending an id; its list endpoint, klinetheory_url, ends in "?"
     * for appended parameters instead.
     */
    public static String klinetheorydetail_url = "http://203.0.113.11:8081/kline/article-detail.html?id=";        //K线理论列表详情接口

    /*汇金通*/
    public static String pj_yhlb_url ="http://api.sample-host.example/hui/bank/list";
    /**
     * exchangeratelist_url further down uses the same quotation path with a bankId parameter and
     * is final, while this one is reassignable.
     */
    public static String pj_pj_url = "http://api.sample-host.example/hui/quotation/list";


    //新股申购接口
    public static String purchase_url1 = "http://api.sample-host.example/newStock/purchase/list";              //新股申购列表接口
    /**
     * Returns the total separately from the list, so the count and the rows come from two
     * requests.
     */
    public static String purchase_url2 = "http://api.sample-host.example/newStock/purchase/count";             //新股申购列表总数接口
    public static String purchase_url3 = "http://api.sample-host.example/newStock/nolisted/list";               //未上市新股申购列表接口
    public static String purchase_url4 = "http://api.sample-host.example/newStock/listed/list";                //已上市新股申购列表接口
    //new 新股申购接口
    public static String purchase_datelist_url = "http://api.sample-host.example/newStock/date/list";          //新股申购分组日期列表接口
    public static String purchase_detail_url = "http://api.sample-host.example/newStock/detail";               //新股申购详情接口
    public static String purchase_reportlist_url = "http://api.sample-host.example/newStock/report/list";      //新股申购研究报告列表接口

    /**
     * The three tiger endpoints share a numeric host. getById carries no id in the string, so
     * callers must add it as a parameter.
     */
    public static String lhb_list_url = "http://203.0.113.10:8866/comNews/tiger/list/list";
    public static String lhb_byid_detail_url = "http://203.0.113.10:8866/comNews/tiger/list/detail/getById";
    public static String lhb_init_url = "http://203.0.113.10:8866/comNews/tiger/list/init";
    //A股动态
    public static final String subjectlist_url = "http://api.sample-host.example/comNews/subject/list?category=2";
    /**
     * From this group on, most fields are final and cannot be reassigned at runtime, unlike the
     * mutable entries above.
     */
    public static final String subjectldetail_url = "http://static.sample-host.example/subject/article-detail.html?id=";
    // 行业研报更多
    public static  final String industrylist_url = "http://203.0.113.10:8866/comNews/industry/list";
    /**
     * Both stock lists sit under the same industry path and differ only in the grouping they
     * request: by rating type or by industry.
     */
    public static  final String industry_listByRatingType_url = "http://203.0.113.10:8866/comNews/industry/stock/listByRatingType";
    public static  final String industry_listByIndustry_url = "http://203.0.113.10:8866/comNews/industry/stock/listByIndustry";
    //人气题材
    public static  final String comNewslistlabel_url = "http://api.sample-host.example/comNews/concept/list";
    /**
     * The news list and detail end in "id=" and need a concept id appended, while the label list
     * above them takes none.
     */
    public static  final String comNewslist_url = "http://api.sample-host.example/comNews/concept/news/list?id=";
    public static  final String comNewsdetail_url = "http://api.sample-host.example/comNews/concept/news/detail?id=";
    //外汇牌价
    public static  final String exchangeratelist_url = "http://203.0.113.10:8866/hui/quotation/list?bankId=";
    //智能研报
    public static String znyb_bottom_list_url ="http://203.0.113.10:8866/comNews/institutions/listInstitutionsArticle";
    /**
     * The research-report group is reassignable again and all on one numeric host. The two
     * recommend-institute lists differ only in the final path segment.
     */
    public static String znyb_jggz_list_url ="http://203.0.113.10:8866/comNews/institutions/listInstitutionsConcerned";
    public static String znyb_tjyjs_list_url1 ="http://203.0.113.10:8866/comNews/institutions/listTwoRecommendInstitute";
    public static String znyb_tjyjs_list_url2 ="http://203.0.113.10:8866/comNews/institutions/listMoreRecommendInstitute";
    public static String znyb_xgyb_list_url ="http://203.0.113.10:8866/comNews/institutions/listReport";
}

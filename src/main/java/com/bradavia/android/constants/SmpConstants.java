/*
 * Holds string codes grouped into three nested classes: LANMU and PINDAO hold numeric string ids,
 * while ARGUMENT holds text tags. Callers read the values directly as static fields, and nothing
 * here builds or checks them. A code gains meaning only where other code combines it with extra
 * parameters, as the PINDAO comments show for formats like Sy_686_155 or Gift_ plus an id.
 */
package com.bradavia.android.constants;

/**
 * Every field in this class and its nested classes is public static but not final. Any caller can
 * reassign a code at runtime, and every later reader sees the new value. They are not compile-time
 * constants, so they cannot be used as switch case labels.
 */
public class SmpConstants {
    /**
     * The only code declared directly on the outer class; the rest sit in LANMU, PINDAO and
     * ARGUMENT.
     */
    public static String SMP_ZHANDIAN_BIAOSHI = "636";
    /**
     * Numeric string ids, one per page name. Values are not unique across names, so a value alone
     * does not tell which field produced it.
     */
    public static class LANMU {
        public static String SMP_LOADING = "644";
        public static String SMP_HOME = "637";
        public static String SMP_JINGHUA = "638";
        public static String SMP_GAME_HOME = "739";
        public static String SMP_ACTIITY = "639";
        public static String SMP_GIFT_DETAIL = "754";
        public static String SMP_ACTIITY_MORE = "656";

        public static String SMP_ZUJI = "645";
        /**
         * Shares the value 639 with SMP_ACTIITY above, so both names send the same code.
         */
        public static String SMP_GIFT_PAGE = "639";
        public static String SMP_GIFT_MINE = "648";
        public static String SMP_NOTIF = "649";
        public static String SMP_GIFT_RECOMMEND = "646";


        public static String SMP_SEARCH_RESULT = "647";
        public static String SMP_FORUM_DETAIL = "651";
        public static String SMP_ACTIVITY_DETAIL = "654";
        public static String SMP_ARTICLE_DETAIL = "655";

        public static String SMP_USER_CENTER = "703";
        public static String SMP_SEARCH_PAGER = "726";
        public static String SMP_DOWN_LOAD = "727";
        public static String SMP_POST_DETAIL = "728";
        public static String SMP_CLASS_POST = "729";
        public static String SMP_COLLECT_POST = "733";
        public static String SMP_MY_POST = "734";
        public static String SMP_USER_POST = "735";

        public static String SMP_RANK_FIRST = "737";
        public static String SMP_RANK_SECOND = "738";

        public static String SMP_ARTICLE_LIST = "740";
        public static String SMP_GAME_LABEL = "757";

        public static String SMP_BAIDU_KNOW = "773";
        public static String SMP_GAME_GIFT = "774";

        public static String SMP_WEB = "779";
    }
    /**
     * Numeric string ids for finer areas within pages. Several entries carry comments describing
     * the extra parameter appended to the id when it is reported.
     */
    public static class PINDAO {
        ///////////////首页频道///////////////
        public static String SMP_HOME_WHEEL = "714";//轮播ID
        // 如需统计活动轮播参数：活动ID：如当前ActId=155 ，则统计参数为：Sy_686_155
        public static String SMP_ACTIVITY_WHEEL = "686";

        public static String SMP_HOME_AD1 = "721";
        public static String SMP_HOME_AD2 = "722";
        public static String SMP_HOME_AD3 = "723";
        public static String SMP_HOME_AD4 = "724";
        public static String SMP_HOME_AD5 = "725";//首页广告频道点击,3为最新，4为推荐，5为独家，6为即将
        public static String SMP_HOME_MAYBE_LIKE = "650";//猜你喜欢频道
        public static String SMP_GAME_HOME_LOAD = "768";//游戏主页


        ///////////////精华久分享///////////////
        public static String SMP_JINGHUA_AD1 = "676";
        public static String SMP_JINGHUA_AD2 = "677";
        public static String SMP_JINGHUA_AD3 = "678";
        public static String SMP_JINGHUA_AD4 = "679";

        ///////////////礼包中心///////////////
        public static String SMP_GIFT_HEAD = "741";//头部
        //精品推荐 ：族群为精品，附加参数（Gift_精华ID），如：Gift_1,Gift_2
        //最新独家：族群为最新，附加参数（Gift_最新ID），如：Gift_3，Gift_4，排除掉最新独家中的最新即为礼包独家
        //最新即将：族群为即将，附加参数（Gift_即将ID），如Gift_5，Gift_6，同上
        //编辑推荐：族群为编辑，附加参数（Gift_编辑ID），如Gift_7，Gift_8，同上
        public static String SMP_GIFT_NEW = "741"; //  附加参数Gift_最新ID
        /**
         * All five gift fields from SMP_GIFT_HEAD to SMP_GIFT_JIHUO hold 741. The sections are
         * told apart only by the Gift_ suffix described above, not by this id.
         */
        public static String SMP_GIFT_TUIJIAN = "741";//  附加参数Gift_精华ID
        public static String SMP_GIFT_DUJIA = "741";// 附加参数Gift_编辑ID
        public static String SMP_GIFT_JIHUO = "741";//  附加参数Gift_即将ID


        ///////////////相关内容///////////////
        public static String SMP_FORUM_DETAIL_AD = "652";//活动详情（论坛）
        public static String SMP_FORUM_DETAIL_TOP = "731";//帖子详情 顶
        public static String SMP_FORUM_DETAIL_TAB = "730";//帖子详情 tab
        /**
         * Holds the same value 730 as SMP_FORUM_DETAIL_TAB, so the two names produce identical
         * codes.
         */
        public static String SMP_FORUM_DETAIL_LIST = "730";//帖子列表


        public static String SMP_NOTIF_GIFT = "658";//提示 礼包，Gift_类型ID，如Gift_215,Gift_216,Gift_417;
        public static String SMP_NOTIF_ACTIVITY = "659";//提示 活动，Article_文章ID，如Article_1,Article_2;
        public static String SMP_NOTIF_JINGHUA = "661";//提示 精华，Essence_文章ID，如Essence_1;


        public static String SMP_JINGHUA_TYPE1 = "758";//精华-攻略 pull_18
        public static String SMP_JINGHUA_TYPE2 = "759";//精华-资讯 pull_10
        public static String SMP_JINGHUA_TYPE3 = "760";//精华-美图 pull_13
        public static String SMP_JINGHUA_TYPE4 = "762";//精华-视频 pull_7
        public static String SMP_JINGHUA_TYPE5 = "763";//精华-书评 pull_9
        public static String SMP_JINGHUA_TYPE6 = "764";//精华-话题 pull_8
        public static String SMP_JINGHUA_TYPE7 = "765";//精华-游戏 pull_16
        public static String SMP_JINGHUA_TYPE8 = "766";//精华-合作 pull_5
        /**
         * Following the comment's example, the category id and the sub-channel id are joined with
         * underscores after the list label. For example, category 18 with sub-channel 0 gives the
         * label followed by _18_0.
         */
        public static String SMP_JINGHUA_LIST = "680";//精华列表，格式：精华列表+分类ID+子频道ID，如 精华列表_18_0,精华列表_10_0
        public static String SMP_ACTIVITY_DETAIL_AD = "746";//活动列表-活动详情 顶
        public static String SMP_GIFT_DETAIL_AD = "756";//礼包-礼包详情 顶：族群为其它，附加参数（Gift_ID），如：Gift_457,Gift_259

        public static String SMP_XQ_LIBAO = "769";//详情-礼包
        public static String SMP_XQ_GONGLUE = "770";//详情-攻略
        public static String SMP_XQ_LUNTAN = "771";//详情-论坛
        public static String SMP_XQ_ZHIDAO = "772";//详情-知道

        public static String SMP_ARTICLE_LIST_AD = "767";//文章列表-文章详情顶部
        public static String SMP_HOME_MAYBE_LIKE_AD = "666";//猜你喜欢页面
    }
    /**
     * Text tags rather than numeric ids. Every SMP_UES_ field holds a value starting with ues-,
     * while the other entries mix casing styles (GiftDetail, down_load, ACTIVITY_JOIN), so values
     * must be compared exactly.
     */
    public static class ARGUMENT {
        public static String SMP_GIFT_DETAIL = "GiftDetail";
        public static String SMP_ACTIVTY_DETAIL = "ActivityDetail";
        public static String SMP_DOWN_LOAD = "down_load";
        public static String SMP_USER_PAGER = "user";
        public static String SMP_SEARCH_PAGER = "search";

        public static String SMP_HOME_BANNER = "sybanner";
        public static String SMP_USER_CENTER = "UserCenter";
        public static String SMP_UES_TOUXIANG = "ues-touxiang";
        public static String SMP_UES_XIAOXI = "ues-xiaoxi";
        public static String SMP_UES_SHOP= "ues-shop";
        public static String SMP_UES_ZHIDAO= "ues-zhidao";
        public static String SMP_UES_SUB= "ues-sub";
        public static String SMP_UES_HAOYOU= "ues-haoyou";
        public static String SMP_UES_SHOUCANG= "ues-shoucang";
        public static String SMP_UES_FIND= "ues-find";
        public static String SMP_UES_HELP= "ues-help";
        public static String SMP_UES_SETUP= "ues-setup";


        public static String SMP_UES_GIFE= "ues-libao";
        public static String SMP_UES_GAMESUB= "ues-dingyue";//游戏订阅
        public static String SMP_UES_TASK= "ues-renwu";
        public static String SMP_ACTIVITY_JOIN = "ACTIVITY_JOIN";//活动参与
    }
}

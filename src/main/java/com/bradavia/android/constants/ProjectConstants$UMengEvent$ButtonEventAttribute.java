/*
 * Holds the Chinese label strings that name individual button and screen actions, each a public
 * static final constant with no behaviour of its own. Most labels follow a section-action pattern
 * such as 礼包-领取, claiming a gift pack, so the part before the hyphen groups actions by screen.
 * Each value is a compile-time constant, so Java copies it into every class that reads it, and an
 * edited label only reaches those callers once they are recompiled. The class keeps no state and
 * needs no call order.
 */
package com.bradavia.android.constants;

/**
 * Declared final, so it cannot be subclassed.
 */
public final class ProjectConstants$UMengEvent$ButtonEventAttribute
{
	/**
	 * 关于搞趣
	 */
	public static final String ABOUT = "关于搞趣" ;
	/**
	 * 帮助与服务
	 */
	public static final String HELP_AND_SERVICE = "帮助与服务" ;
	/**
	 * 修改个性签名
	 */
	public static final String CAHNGE_SIGNATURE = "修改个性签名" ;
	/**
	 * 修改昵称
	 */
	public static final String CAHNGE_USERNAME = "修改昵称" ;
	/**
	 * 修改密码
	 */
	public static final String CAHNGE_PASSWORD = "修改密码" ;
	/**
	 * 完善个人资料
	 */
	public static final String CHANGE_INFO = "完善个人资料" ;

	/** 为我加油 */
	public static final String COME_ON = "为我加油" ;
	/** 我要上头条 */
	public static final String HEADLINGS = "我要上头条" ;
	/** 忘记密码 */
	public static final String FORGET_PWD = "忘记密码" ;

	/** 兑换规则 */
	public static final String RULE_EXPLAIN = "兑换规则" ;

	/**
	 * Constants from here on carry no doc comment, so the string is the only description, and its
	 * exact text, punctuation included, is the value callers get.
	 */
	public static final String LOADING_AD = "加载页广告" ;
	public static final String HOME_RECOMMOND_POST = "首页推荐帖子点击" ;
	public static final String AD_HOME_GONE = "首页屏蔽广告" ;
	public static final String AD_POST_GONE = "帖子列表屏蔽广告" ;
	public static final String HEADWHEEL = "轮播图" ;

	/**
	 * The five game-subscription labels share the 游戏订阅 prefix and differ only in the trailing
	 * action: more, search, add or cancel.
	 */
	public static final String GAME_SUBSCRIBLE = "游戏订阅" ;
	public static final String GAME_SUBSCRIBLE_MORE = "游戏订阅更多" ;
	public static final String GAME_SUBSCRIBLE_SEARCH = "游戏订阅搜索" ;
	public static final String GAME_SUBSCRIBLE_ADD = "游戏订阅添加" ;
	public static final String GAME_SUBSCRIBLE_CANCEL = "游戏订阅取消" ;

	public static final String BBS_ESSENCE = "搞趣精华" ;
	public static final String ACTIVITY_MORE = "活动-更多" ;
	/**
	 * The three 积分墙 labels use the hyphen to split the points-wall screen from the action:
	 * claiming a reward, opening or downloading an app.
	 */
	public static final String APP_DOWN_GET_REWARD = "积分墙-领取奖励" ;
	public static final String APP_DOWN_OPEN = "积分墙-打开" ;
	public static final String APP_DOWN_DOWN = "积分墙-下载" ;
	public static final String ACTIVITY_DETAIL = "活动详情" ;
	public static final String ACTIVITY_SHARE = "活动分享" ;
	public static final String ACTIVITY_ZAN = "活动-点赞" ;
	public static final String ACTIVITY_NOTIFY = "活动通知" ;
	/**
	 * ACTIVITY_JOIN_WEB_DOWN adds one more hyphenated level to ACTIVITY_JOIN_WEB, so labels can
	 * nest beyond two parts.
	 */
	public static final String ACTIVITY_JOIN_WEB = "活动-参与M站活动" ;
	public static final String ACTIVITY_JOIN_WEB_DOWN = "活动-参与M站活动-下载" ;
	public static final String FORUM_TOOL = "论坛-模拟器" ;
	public static final String FORUM_SIGN_OVERALL = "论坛-全局签到" ;
	public static final String FORUM_SIGN_PLATE = "论坛-板块签到" ;
	public static final String ACTIVITY_FULI = "活动-福利" ;
	public static final String ACTIVITY_BIG_PIC = "活动-大图" ;
	public static final String ACTIVITY_JOIN_FORUM = "活动-参与论坛活动" ;
	public static final String ACTIVITY_DOWN = "活动-下载" ;
	/**
	 * These three forum labels separate their parts with an em dash (—) rather than the ASCII
	 * hyphen used by the neighbouring forum labels, so matching or splitting labels on "-" treats
	 * them differently.
	 */
	public static final String FORUM_CLASS = "论坛—帖子分类" ;
	public static final String FORUM_LEVEL = "论坛—等级" ;
	public static final String FORUM_OPEN_GAME = "论坛—打开游戏/下载游戏" ;
	public static final String FORUM_POST_CLASS = "论坛-分类浏览" ;
	public static final String FORUM_POST = "论坛发帖" ;
	public static final String FORUM_NEW_LAND_POST = "论坛新大陆发帖" ;
	public static final String FORUM_BY_BROWSE = "论坛外链" ;
	/**
	 * The two posting labels record which card was applied to a post: a colour-change card or a
	 * pin-to-top card.
	 */
	public static final String FORUM_POST_COLOR = "论坛发帖-变身卡" ;
	public static final String FORUM_POST_TOP = "论坛发帖-置顶卡" ;
	public static final String FORUM_LIST_AD = "论坛-列表广告" ;

	/**
	 * Gift-pack labels mostly start with 礼包-; GIFT_CENTER is the exception, being the single word
	 * 礼包中心.
	 */
	public static final String GIFT_TAO_GROUP = "礼包-淘号换一组" ;
	public static final String GIFT_DUJIA = "礼包-独家" ;
	public static final String GIFT_TAO = "礼包-淘号" ;
	public static final String GIFT_DOWN_ADV = "礼包-下载推广" ;
	public static final String GIFT_DOWN = "礼包-下载" ;
	public static final String GIFT_YUYUE = "礼包-预约" ;
	public static final String GIFT_MINE = "礼包-我的礼包" ;
	public static final String GIFT_MY_GIFT = "礼包-我领取的礼包" ;
	public static final String GIFT_MY_YUYUE = "礼包-我预约的礼包" ;
	public static final String GIFT_DELETE_YUYUE = "礼包-取消预约" ;
	public static final String GIFT_GET = "礼包-领取" ;
	public static final String GIFT_RECOMMEND = "礼包-推荐" ;
	public static final String GIFT_NEW = "礼包-最新" ;
	public static final String GIFT_ACTIVITY = "礼包-活动" ;
	public static final String GIFT_CALL = "礼包-礼包召唤" ;
	public static final String GIFT_CENTER = "礼包中心" ;
	public static final String GIFT_COPY_KEY = "礼包-复制礼包码" ;
	/**
	 * User-center actions take the 用户中心- prefix, while MY_TASK has none.
	 */
	public static final String MY_TASK = "我的任务" ;
	public static final String USER_TASK_DETAIL = "用户中心-任务详情" ;
	public static final String USER_AVATER = "用户中心-修改头像" ;
	public static final String USER_APP_DOWN = "用户中心-积分墙" ;
	public static final String USER_LEVEL_EXPLAIN = "用户中心-等级规则" ;
	public static final String USER_ACTIVITY = "用户中心-活动" ;
	/**
	 * HER_FRIENDS and HER_THEME cover viewing another user's friends and topics, unlike the
	 * USER_MY_ labels further down for the user's own.
	 */
	public static final String HER_FRIENDS = "他的好友" ;
	public static final String HER_THEME = "他的主题" ;
	public static final String ADD_FRIEND = "添加好友" ;
	public static final String FORUM_DETAIL = "论坛详情" ;
	public static final String FORUM_COLLECT = "论坛收藏/取消" ;
	public static final String MY_FIND = "发现" ;
	public static final String MY_KNOW = "我的知道" ;
	/**
	 * The 图鉴 labels cover the catalogue screen: searching it, switching tabs and opening one
	 * entry.
	 */
	public static final String TOOL_LIST_SEARCH = "图鉴列表-搜索" ;
	public static final String TOOL_LIST_TAB = "图鉴列表-标签切换" ;
	public static final String TOOL_LIST_DETAIL = "图鉴详情" ;
	public static final String FORUM_GONGLUE = "论坛-攻略" ;
	public static final String FORUM_DEBATE = "论坛-PK台" ;
	public static final String FORUM_ACTIVITY = "论坛-活动" ;
	public static final String FORUM_GIFT = "论坛-礼包" ;
	public static final String FORUM_HEADER_AD = "论坛-头部广告" ;
	/**
	 * SEARCH is the bare label; the search labels that follow nest result types and their detail
	 * pages under 搜索-.
	 */
	public static final String SEARCH = "搜索" ;

	/** 综合搜索 */
	public static final String SEARCH_HOME = "综合搜索" ;
	/** 礼包搜索 */
	public static final String SEARCH_GIFT = "礼包搜索" ;
	/** 热门搜索 */
	public static final String SEARCH_HOT = "搜索-热门" ;
	/** 历史搜索 */
	public static final String SEARCH_HISTORY = "搜索-历史" ;
	/** 搜索-帖子 */
	public static final String SEARCH_POST = "搜索-帖子" ;
	/** 搜索-帖子详情 */
	public static final String SEARCH_POST_DETAIL = "搜索-帖子-详情" ;
	/** 搜索-用户 */
	public static final String SEARCH_USER = "搜索-用户" ;
	/** 搜索-用户详情 */
	public static final String SEARCH_USER_DETAIL = "搜索-用户-详情" ;
	/** 搜索-游戏 */
	public static final String SEARCH_GAME = "搜索-游戏" ;

	/** 开启二维码扫描 */
	public static final String ZXING = "二维码扫码" ;

	/** 意见反馈 */
	public static final String FEED_BACK = "意见反馈" ;
	/** 清理缓存 */
	public static final String CLEAR_CACHE = "清理缓存" ;

	/**
	 * 新浪账号登录
	 */
	public static final String LOGIN_SINA = "新浪账号登录" ;

	/**
	 * 腾讯账号登录
	 */
	public static final String LOGIN_TENCENT = "腾讯账号登录" ;

	/** 搞趣账号登录 */
	public static final String LOGIN_GAO = "搞趣账号登录" ;

	/** 签到-补签 */
	public static final String SIGN_IN_BU = "补签" ;
	/**
	 * These sit in the sign-in group with SIGN_IN_BU, whose make-up sign-in label is just 补签 with
	 * no prefix.
	 */
	public static final String SIGN_IN_GET = "连续签到奖励领取" ;
	public static final String SIGN_IN = "签到簿-签到" ;

	/** 帖子详情-发表评论 */
	public static final String POST_COMMENT = "帖子详情-评论" ;
	/** 赞 */
	public static final String POST_RECOMMEND = "帖子-点赞" ;
	/** 帖子详情-楼主 */
	public static final String POST_LANDLORD = "帖子详情-只看楼主" ;
	/**
	 * GIFT_LIST and GIFT_SEARCH carry the 论坛 prefix, so a forum gift search is labelled apart from
	 * the general SEARCH_GIFT value 礼包搜索.
	 */
	public static final String GIFT_LIST = "论坛礼包列表" ;
	public static final String GIFT_SHARE = "礼包分享" ;
	public static final String GIFT_MORE = "更多相关礼包" ;
	public static final String GIFT_DETAIL = "礼包详情" ;
	public static final String GIFT_SEARCH = "论坛礼包搜索" ;
	/**
	 * The four PK-table labels share the PK台- prefix: like, vote, reply and comment.
	 */
	public static final String DEBATE_RECOMMEND = "PK台-点赞" ;
	public static final String DEBATE_VOTE = "PK台-投票" ;
	public static final String DEBATE_REPLY = "PK台-回复" ;
	public static final String DEBATE_COMMENT = "PK台-评论" ;
	/**
	 * USER_MY_GIFT below is 我的礼包 without the 用户中心- prefix its neighbours use, and it differs from
	 * GIFT_MINE (礼包-我的礼包).
	 */
	public static final String USER_MY_COLLECT = "用户中心-我的收藏" ;
	public static final String USER_MY_FRIEND = "用户中心-我的好友" ;
	public static final String USER_MAGIC = "用户中心-换肤" ;
	public static final String USER_MY_THEME = "用户中心-我的主题" ;
	public static final String USER_MY_GIFT = "我的礼包" ;
	public static final String USER_SETTING = "用户中心-设置" ;
	public static final String USER_INFO = "用户信息" ;
	public static final String FORUM_MESSAGE = "消息" ;
	public static final String FORUM_NOTIFY = "通知" ;
	public static final String FORUM_NOTIFY_LIST = "通知列表" ;
	public static final String PUSH_SETTING = "推送设置" ;
	public static final String SYSTEM_INFO = "系统消息" ;

	/**
	 * Account labels cover logging in from the user center, registering and logging out;
	 * LOGIN_SINA, LOGIN_TENCENT and LOGIN_GAO above hold separate values.
	 */
	public static final String USER_TO_LOGIN = "用户中心-登录" ;
	public static final String REGIST = "搞趣账号注册" ;
	public static final String LOGIN_OUT = "退出账号" ;
	/**
	 * MY_BABY_COPY differs from GIFT_COPY_KEY only in its 我的宝物 prefix.
	 */
	public static final String MY_BABY_COPY = "我的宝物-复制礼包码" ;
	public static final String MY_BABY_CANCLE = "我的宝物-取消预订" ;
	public static final String MY_COLLECT_POST = "收藏的帖子" ;
	public static final String MY_COLLECT_ARTICLE = "收藏的文章" ;
	/**
	 * POST_DETAIL uses 帖子- while actions inside a post use 帖子详情-, so opening a post and acting
	 * within it carry different prefixes.
	 */
	public static final String POST_DETAIL = "帖子-详情" ;
	public static final String POST_REPORT = "帖子详情-投诉" ;
	public static final String POST_COPY = "帖子详情-复制" ;
	public static final String POST_SELECT_PIC = "帖子详情-图片选择" ;
	public static final String POST_AT_FRIENDS = "帖子详情-@好友" ;
	public static final String POST_SHARE = "帖子详情-帖子分享" ;
	public static final String POST_REVERSE = "帖子详情-倒叙浏览" ;
	public static final String POST_ADJUST_FONT = "帖子详情-调整字体" ;

	/**
	 * Article labels mix forms: collecting and sharing are single words, while comment actions use
	 * the 文章- prefix.
	 */
	public static final String ARTICLE_COLLECT = "文章收藏" ;
	public static final String ARTICLE_SEE_COMMENT = "文章-评论列表" ;
	public static final String ARTICLE_SEND_COMMENT = "文章-评论" ;
	public static final String ARTICLE_SHARE = "文章分享" ;
	/**
	 * The shop labels separate exchanging for items (道具) from exchanging for gift packs.
	 */
	public static final String SHOP_DAOJU_GET = "商城-道具兑换" ;
	public static final String SHOP_GIFT_GET = "商城-礼包兑换" ;

}

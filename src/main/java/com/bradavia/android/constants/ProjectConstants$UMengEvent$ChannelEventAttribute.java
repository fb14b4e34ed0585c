/*
 * Holds Chinese labels for the app's top-level sections as constants; USER_CENTER's value is 我的
 * rather than 用户中心.
 */
package com.bradavia.android.constants;

public class ProjectConstants$UMengEvent$ChannelEventAttribute
{

	/** 搞趣-》首页 */
	public static final String HOME = "首页" ;
	/** 搞趣-》社区 */
	public static final String FORUM = "社区" ;
	/** 搞趣-》礼包 */
	public static final String GIFT = "礼包" ;
	/** 搞趣-》活动 */
	public static final String ACTIVITYS = "活动" ;
	/** 搞趣-》福利 */
	public static final String FULI = "福利" ;
	/** 搞趣-》排行榜 */
	public static final String RANKING_LIST = "排行榜" ;
	/** 搞趣-》用户中心 */
	public static final String USER_CENTER = "我的" ;
}

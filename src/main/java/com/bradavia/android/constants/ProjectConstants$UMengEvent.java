/*
 * Two codes separate channel events ("002") from button-click events ("001").
 */
package com.bradavia.android.constants;

public final class ProjectConstants$UMengEvent
{
	/** 一级标题-统计渠道事件 */
	public static final String	CHANNEL_EVENT	= "002";
	/** 一级标题-统计按钮点击事件 */
	public static final String	BUTTON_EVENT	= "001";
}

/*
 * Computes values for laying out a month grid: whether a year is a leap year, how many days a
 * month has, and the weekday of the month's first day. The last two results are also kept in the
 * fields, which carry over between calls.
 */
package com.bradavia.android.helper;

import java.util.Calendar;

/***
 * 以下是打造日历表的方法
 */
public class SpecialCalendar
{
	private int daysOfMonth = 0; // 某月的天数

	private int weekdayOfMonth = 0; // 某月第一天为星期几
	
	// 标准的是否为闰年的实现方法
	public boolean isLeapYear(int year)
	{
		// Gregorian rule, e.g. 1900 gives false, 2000 true, 2024 true.
		return ((year % 100 == 0 && year % 400 == 0) || (year % 100 != 0 && year % 4 == 0));
	}
	
	/**
	 * 
	 * @description: 返回某月的天数，月份无效时返回上次计算的值
	 * @param isLeapyear
	 * @param month
	 * @return
	 */
	public int getDaysOfMonth(boolean isLeapyear, int month)
	{
		// month is 1-based; a value outside 1..12 matches no case and returns the previous result,
		// or 0 on the first call.
		switch (month)
		{
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysOfMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysOfMonth = 30;
			break;
		case 2:
			if (isLeapyear)
			{
				daysOfMonth = 29;
			}
			else
			{
				daysOfMonth = 28;
			}
		
		}
		return daysOfMonth;
	}
	
	/**
	 * 
	 * @description: 返回当月第一天是星期几
	 * @param year
	 * @param month
	 * @return
	 */
	public int getWeekdayOfMonth(int year, int month)
	{
		Calendar cal = Calendar.getInstance();
		// Calendar months are 0-based, hence month - 1; out-of-range values roll over, e.g. month
		// 13 becomes January of the next year.
		cal.set(year, month - 1, 1);
		// DAY_OF_WEEK runs from Sunday = 1, so subtracting 1 gives 0 for Sunday through 6 for
		// Saturday.
		weekdayOfMonth = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return weekdayOfMonth;
	}
}

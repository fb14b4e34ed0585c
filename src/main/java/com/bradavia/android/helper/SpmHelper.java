/*
 * Records page-usage events in a local database and uploads the stored batch to a statistics
 * endpoint. spmInit sets a 10-character random string and then uploads whatever records are
 * already saved. saveSpm builds one record as a string map and writes it through DbSpmHelper. That
 * record takes the page's start time from preferences and the shared random string as ContinuedID.
 * postSpm reads every stored record, posts them as one JSON body, and hands the still-open
 * DbSpmHelper to the response listener.
 */
package com.bradavia.android.helper;

import android.content.Context;

import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.DeleteSpmRecordResponseListener;

/**
 * @Package: com.bradavia.android.helper.SpmHelper
 * @Description: SPM初始化、保存SPM记录、发送SPM记录
 * 
 */
public class SpmHelper {
	private static String spmUrl = "http://apistat.portal.example/AppStat";


	public SpmHelper(){}

	/**
	 * @Description 初始化Spm对应的的数据，例如随机数等，并上传已保存的记录
	 * @system
	 */
	public static void spmInit(Context context,String pageName) {
		// Set before uploading so that later saveSpm calls copy this value into each record's
		// ContinuedID.
		SpmAgentHelper.setRandomString(10);
		postSpm(context, pageName);
	}
	/**
	 * @Description 保存数据到Spm
	 * @system 
	 * @param eventCommand
	 * @param eventSource
	 * @param eventArgument
	 */
	public static void saveSpm(Context context, String pageName, String scrollCount,String scrollInfo,String eventCommand, String eventSource,String targetSource,String eventArgument) {

		HashMap<String, String> _SpmRecord = new HashMap<String, String>();
		// network type
		_SpmRecord.put("NetworkType", String.valueOf(SpmAgentHelper.getNetWorkType(context)));
		// node start time
		_SpmRecord.put("CreateDate", PreferencesHelper.getInstance().getString("SPM_STAR_"+pageName));
		_SpmRecord.put("Continued", SpmAgentHelper.getContinued(pageName));
		// random key
		_SpmRecord.put("ContinuedID", SpmAgentHelper.getRandomString());
		// count of scroll
		_SpmRecord.put("ScrollCount", scrollCount);
		// info of scroll
		_SpmRecord.put("ScrollInfo", scrollInfo);
		_SpmRecord.put("EventCommand", eventCommand);
		_SpmRecord.put("EventSource", eventSource);
		_SpmRecord.put("TargetSource", targetSource);
		// event argument
		_SpmRecord.put("EventArgument", eventArgument);
		_SpmRecord.put("PageName", pageName);

		// The helper is opened, written and closed inside this call, so each saved record costs
		// one open and close cycle.
		DbSpmHelper dbSpmHelper = new DbSpmHelper(context);
		dbSpmHelper.open();
		dbSpmHelper.addSpmRecord(_SpmRecord);
		dbSpmHelper.close();
		SpmAgentHelper.initSource();
	}
	/**
	 * @Description 将数据库中的SPM数据读取上传
	 * @system 
	 */
	public static void postSpm(Context context,String pageName,Object... params) {
		
		DbSpmHelper dbSpmHelper = new DbSpmHelper(context);
		dbSpmHelper.open();
		
		ArrayList<HashMap<String, String>> spmRecord = dbSpmHelper.getSpmRecord();
		// Closing here matters because on the request path the close happens in the listener, and
		// no request is sent when the store is empty.
		if (spmRecord == null || spmRecord.size() <= 0) {
			dbSpmHelper.close();
			return;
		}
		
		RequestEntity.Builder builder = new RequestEntity.Builder();
		// All stored rows go out in one request as a JSON array, with headers built from the
		// context and page name.
		builder.setUrl(spmUrl)
				.setRequestHeaderMap(SpmAgentHelper.getHashSpmAgent(context, pageName))
				.setIsPostDirectly(true, "p")
				.setRequestParams(JsonHelper.toJson(spmRecord));
		
		// the listener closes the database helper when the request finishes
		RequestHelper.post(builder.getRequestEntity(), new DeleteSpmRecordResponseListener(dbSpmHelper));

	}
}

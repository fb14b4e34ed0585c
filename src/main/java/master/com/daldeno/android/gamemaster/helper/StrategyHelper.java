/*
 * Keeps the ids of read, praised and stepped-on strategies as string lists in memory, with a
 * preferences key for saving each list as one comma-joined string. init starts a
 * StrategyInitRunnable on a new thread. isHasStrategyId and addStrategyId look up and append ids
 * in a list the caller passes, and cacheStrategysIds writes such a list under a key.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.util.Log;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.List;

import unnamed.StrategyInitRunnable;

/**
 * 攻略Helper
 */
public class StrategyHelper {

	/** SP已阅读攻略Id的KEY */
	public static String sReadXml = "HAVE_READ_STRATEGY_IDS";
	/** SP已赞攻略Id的KEY */
	public static String sPraisexml = "HAVE_PRAISE_STRATEGY_IDS";
	/** SP已踩攻略Id的KEY */
	public static String sStepxml = "HAVE_STEP_STRATEGY_IDS";
	/** 内存中保留的阅读的攻略id */
	public static List<String> sReadListStrategyId;
	/** 内存中保留的赞的攻略id */
	public static List<String> sPraiseListStrategyId;
	/** 内存中保留的踩的攻略id */
	public static List<String> sStepListStrategyId;
	
	/**
	 * 初始化数据
	 */
	public static void init(){
		new Thread(new StrategyInitRunnable()).start();
	}
	
	/**
	 * 根据列表检测攻略是否存在
	 * @param strategyId
	 * @param attentionStrategyIds
	 * @return
	 */
	public static boolean isHasStrategyId(int strategyId, List<String> attentionStrategyIds){
		boolean isHave = false;
		// A null list starts init on another thread, and this call does not wait for it to finish.
		if(Helper.isNull(attentionStrategyIds)){
			init();
		}
		
		if(Helper.isEmpty(attentionStrategyIds)){
			return isHave;
		}
		
		try {
			// Ids are compared as strings, so 42 matches "42" but not " 42".
			isHave = attentionStrategyIds.contains(String.valueOf(strategyId));
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
		return isHave;
	}
	
	/**
	 * 阅读、赞或踩某个攻略
	 * @param strategyId
	 * @param attentionStrategyIds
	 */
	public static void addStrategyId(int strategyId, List<String> attentionStrategyIds){
		// Unlike the lookup, a null list does not trigger loading here; the id is dropped and an
		// error is logged.
		if(Helper.isNull(attentionStrategyIds)){
			Log.e(StrategyHelper.class.getSimpleName(), "You Must Call init Method First");
			return;
		}
		try {
			// The contains check keeps duplicates out; a fixed-size list throws
			// UnsupportedOperationException on add, which is only printed.
			if(!attentionStrategyIds.contains(String.valueOf(strategyId))){
				attentionStrategyIds.add(String.valueOf(strategyId));
			}
		} catch (UnsupportedOperationException e) {
			e.printStackTrace();
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		
	}

	/**记录关注的攻略*/
	public static void cacheStrategysIds(List<String> attentionStrategyIds, String sKey){
		// An empty list writes nothing, so the stored value keeps its old contents; otherwise ids
		// are joined with commas and no trailing comma, so ["3","7"] becomes "3,7".
		if(!Helper.isEmpty(attentionStrategyIds)){
			StringBuilder builder = new StringBuilder();
			for (int i = 0; i < attentionStrategyIds.size(); i++) {
				String element = attentionStrategyIds.get(i);
				builder.append(element);
				if(i!=attentionStrategyIds.size()-1){
					builder.append(",");
				}
			}
			PreferencesHelper.getInstance().putString(sKey,builder.toString());
		}
	}
	

	
}

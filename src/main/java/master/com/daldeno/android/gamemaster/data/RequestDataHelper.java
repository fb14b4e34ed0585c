package master.com.tmiao.android.gamemaster.data;

import android.content.Context;

import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's requests to its backend. Answers are plain JSON (no decrypting).
 */
public class RequestDataHelper {

	private static final String HOST = "http://gamemaster.example";

	/** The page of all games' gifts. */
	public static final String MORE_GIFT_URL = HOST + "/gift/more";

	/** Rows of one page of the paged lists. */
	public static final int PAGE_SIZE = 20;

	/** What the backend knows of a game: AppInfoDbEntity. */
	public static void requestAppInfo(Context context, String packageName, ResponseListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("packageName", packageName);
		get("/app/info", params, listener);
	}

	/** The game's gifts: GameGiftListRespEntity. */
	public static void requestGameGiftList(Context context, String pid, ResponseListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		get("/gift/list", params, listener);
	}

	/** A page (from 1) of the game's notices: an array of GameNoticeItemRespEntity, newest first. */
	public static void requestGameNoticeList(Context context, String pid, int page, ResponseListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(PAGE_SIZE));
		get("/notice/list", params, listener);
	}

	/** The game's strategy tags: an array of GameStrategyTagRespEntity. */
	public static void requestStrategyTags(Context context, String pid, ResponseListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		get("/strategy/tags", params, listener);
	}

	/**
	 * A page (from 1) of the game's strategies of a tag (0: all tags): an array of
	 * GameStrategryItemRespEntity, newest first.
	 */
	public static void requestStrategyList(Context context, String pid, int tagId, int page, ResponseListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid", pid);
		params.put("tagId", String.valueOf(tagId));
		params.put("page", String.valueOf(page));
		params.put("pageSize", String.valueOf(PAGE_SIZE));
		get("/strategy/list", params, listener);
	}

	/** Uploads the kept usage events, a JSON array of StatisticsInfoDbEntity, as the form field data. */
	public static void requestSendStatisticsEvent(Context context, String statisticsInfoJson, ResponseListener listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("data", statisticsInfoJson);
		RequestHelper.post(entity("/statistics/send", params), listener);
	}

	private static void get(String path, Map<String, String> params, ResponseListener listener) {
		RequestHelper.get(entity(path, params), listener);
	}

	private static RequestEntity entity(String path, Map<String, String> params) {
		return new RequestEntity.Builder().setUrl(HOST + path).setRequestHeader(RequestHelper.getUserAgent1())
				.setRequestParamsMap(params).setIsDecrypt(false).getRequestEntity();
	}
}

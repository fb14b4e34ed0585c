/*
 * Handles the game-list request. On success it parses the JSON and saves, marked as subscribed,
 * each game whose package name is not yet in the local database. It then sets a preference flag
 * recording that game data was fetched. On error it saves the AppInfoEntity instead. Both
 * callbacks return false whatever happens.
 */
package unnamed;

import android.content.Context;
import android.database.DatabaseUtils;

import com.android.volley.VolleyError;
import com.bradavia.android.entity.AppInfoEntity;
import com.bradavia.android.entity.response.GameListRespEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.receiver.AppInstallReceiver;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.List;

/**
 * 获取游戏列表数据回调
 */
public class GameListResponseListener implements ResponseListener {
	final Context context;
	final AppInfoEntity appInfo;
	final AppInstallReceiver installReceiver;
	
	public GameListResponseListener(AppInstallReceiver installReceiver, Context context, AppInfoEntity appInfo){
		this.installReceiver = installReceiver;
		this.context = context;
		this.appInfo = appInfo;
	}
	
	@Override
	public boolean onResponseSuccess(int gact, String response,
			Object... params) {
		GameListRespEntity gameListRespEntity = JsonHelper.fromJson(response, GameListRespEntity.class);
		if(gameListRespEntity.getSuccess()) {
			List<GameRespEntity> datas = gameListRespEntity.getData();
			// When data is null, nothing is saved and the KEY_IS_GAME flag is left as it was. An
			// empty list still sets the flag.
			if(Helper.isNotNull(datas)) {
				// Each package name is escaped with sqlEscapeString before it goes into the where
				// clause. A game is saved only when no row with that pkn exists, so repeated
				// responses add no duplicates.
				for (GameRespEntity gameRespEntity : datas) {
					//如果游戏在表中没有记录，则保存游戏信息
					List<GameRespEntity> gameRes = Gao7DbHelper.getDb(context).findAllByWhere(GameRespEntity.class, "pkn=" + DatabaseUtils.sqlEscapeString(String.valueOf(gameRespEntity.getPkn())));
					if(gameRes.size() == 0) {
						//默认设为关注
						gameRespEntity.setIssubscribe("1");
						Gao7DbHelper.getDb(context).save(gameRespEntity);
					}
				}

				//标记游戏数据已获取
				PreferencesHelper.getInstance().putBoolean("KEY_IS_GAME", true);
			}
			return false;
		}
        return false;
	}

	@Override
	public boolean onResponseError(int gact, String error,
			VolleyError exception, Object... params) {
		//访问出错，保存应用信息
        Gao7DbHelper.getDb(context).save(appInfo);
		return false;
	}

}

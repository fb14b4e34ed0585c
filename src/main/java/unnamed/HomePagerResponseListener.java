/*
 * Handles the response to the home page's game list request: each new game is stored in the local
 * database as subscribed, then the fragment loads its subscription list.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.bradavia.android.entity.response.GameListRespEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.helper.Gao7DbHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;

public class HomePagerResponseListener implements ResponseListener {
    final HomePagerFragment fragment;
    /**
     * When true, a successful response also stores KEY_IS_GAME as true in preferences.
     */
    final boolean isGame;

    public HomePagerResponseListener(HomePagerFragment fragment, boolean isGame) {
        this.fragment = fragment;
        this.isGame = isGame;
    }

    @Override
    public boolean onResponseSuccess(int requestCode, String requestInfo, Object... obs) {
        // A null parse or a response whose success flag is false skips everything below. No load
        // result is set, and subscribeLoaded keeps its old value.
        GameListRespEntity response = (GameListRespEntity) JsonHelper.fromJson(requestInfo, GameListRespEntity.class);
        if (Helper.isNotNull(response) && response.getSuccess()) {
            ArrayList<GameRespEntity> subscribleGames = response.getData();
            if (Helper.isNotNull(subscribleGames)) {
                for (GameRespEntity entity : subscribleGames) {
                    // A game is saved only if no stored row has the same pkn, so repeated
                    // responses do not duplicate rows. New rows get issubscribe "1".
                    if (Gao7DbHelper.getDb(this.fragment.getActivity())
                            .findAllByWhere(GameRespEntity.class, String.format("pkn='%s'", escapeSqlLiteral(entity.getPkn()))).size() == 0) {
                        entity.setIssubscribe("1");
                        Gao7DbHelper.getDb(this.fragment.getActivity()).save(entity);
                    }
                }
            }
            HomePagerFragment.setLoadResult(this.fragment, LoadResult.SUCCESS);
            if (this.isGame) {
                PreferencesHelper.getInstance().putBoolean("KEY_IS_GAME", true);
            }
            this.fragment.subscribeLoaded = true;
            // The success path sets subscribeLoaded before loading the subscription list, and
            // passes true twice, where the error path passes false twice.
            HomePagerFragment.callLoadSubscribeList(this.fragment, true, true);
        }
        // Both callbacks return false, whatever the outcome.
        return false;
    }

    /**
     * Doubles each single quote so the package name can sit inside the quoted where clause: a'b
     * becomes a''b. A null value turns into the text "null".
     */
    private static String escapeSqlLiteral(String value) {
        return String.valueOf(value).replace("'", "''");
    }

    @Override
    public boolean onResponseError(int requestCode, String requestInfo, VolleyError error, Object... obs) {
        // On a network error, FAIL is recorded and the subscription list is still loaded with both
        // flags false.
        HomePagerFragment.setLoadResult(this.fragment, LoadResult.FAIL);
        HomePagerFragment.callLoadSubscribeList(this.fragment, false, false);
        return false;
    }
}

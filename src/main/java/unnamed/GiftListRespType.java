/*
 * Gson type token that captures GameGiftListRespEntity as the parse target; subclassing TypeToken
 * lets it read that generic argument at runtime, and the view is kept as a field.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameGiftListRespEntity;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;

/**
 * @ClassName:GiftListRespType
 */

public class GiftListRespType extends TypeToken<GameGiftListRespEntity> {
    final GameGiftListView view;
    
    public GiftListRespType(GameGiftListView object) {
        super();
        this.view = object;
    }
}

package master.com.tmiao.android.gamemaster.entity.resp;

import java.util.List;

/**
 * Answer of gift/list: the game's gifts and the page where they are claimed.
 */
public class GameGiftListRespEntity {

	private String giftUrl;
	private List<GameGiftRespEntity> list;

	public String getGiftUrl() {
		return giftUrl;
	}

	public List<GameGiftRespEntity> getList() {
		return list;
	}
}

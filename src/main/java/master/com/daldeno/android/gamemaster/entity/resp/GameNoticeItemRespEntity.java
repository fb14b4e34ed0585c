package master.com.tmiao.android.gamemaster.entity.resp;

/**
 * One notice of a game (notice/list); time is epoch seconds as text.
 */
public class GameNoticeItemRespEntity {

	private int noticeId;
	private String title;
	private String pic;
	private String time;

	public String getTitle() {
		return title;
	}

	public String getPic() {
		return pic;
	}

	public String getTime() {
		return time;
	}
}

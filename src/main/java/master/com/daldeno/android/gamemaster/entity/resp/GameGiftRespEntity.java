package master.com.tmiao.android.gamemaster.entity.resp;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gift of a game. Start and end times are epoch seconds as text; remain is the number of
 * codes left, handOut the number given out. Parcelable, so the gift list hands it to the detail
 * page in a Bundle.
 */
public class GameGiftRespEntity implements Parcelable {

	private int giftId;
	private String packName;
	private String content;
	private String startTime;
	private String endTime;
	private int remain;
	private int handOut;

	public String getPackName() {
		return packName;
	}

	public String getContent() {
		return content;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getRemain() {
		return remain;
	}

	public int getHandOut() {
		return handOut;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(giftId);
		dest.writeString(packName);
		dest.writeString(content);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(remain);
		dest.writeInt(handOut);
	}

	public static final Parcelable.Creator<GameGiftRespEntity> CREATOR = new Parcelable.Creator<GameGiftRespEntity>() {
		@Override
		public GameGiftRespEntity createFromParcel(Parcel source) {
			GameGiftRespEntity entity = new GameGiftRespEntity();
			entity.giftId = source.readInt();
			entity.packName = source.readString();
			entity.content = source.readString();
			entity.startTime = source.readString();
			entity.endTime = source.readString();
			entity.remain = source.readInt();
			entity.handOut = source.readInt();
			return entity;
		}

		@Override
		public GameGiftRespEntity[] newArray(int size) {
			return new GameGiftRespEntity[size];
		}
	};
}

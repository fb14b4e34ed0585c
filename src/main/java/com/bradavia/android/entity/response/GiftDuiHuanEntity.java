/*
 * Holds one page of recommended gift packs with its page number, gift total and page total, each
 * filled from a JSON key of the same name; Hotpack declares the same four fields.
 */
package com.bradavia.android.entity.response;

import java.util.List;

public class GiftDuiHuanEntity {

	private List<GiftRecommendRespEntity> recommendGift;// 混合礼包实体类
	private int pageNum;// 页码
	/**
	 * Taken as sent and 0 when absent; neither this nor pageTotal is checked against the size of
	 * recommendGift.
	 */
	private int giftpageCount;// 礼包总数
	private int pageTotal;//页总数

	public List<GiftRecommendRespEntity> getRecommendGift() {
		return recommendGift;
	}

	public void setRecommendGift(
			List<GiftRecommendRespEntity> recommendGift) {
		this.recommendGift = recommendGift;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getGiftpageCount() {
		return giftpageCount;
	}

	public void setGiftpageCount(int giftpageCount) {
		this.giftpageCount = giftpageCount;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	
}

/*
 * Groups the welfare payload into welfareSlide, a list of RecommendEntity, and weekList, a list of
 * ActivityWeekRespEntity. Either list is null when the response omits it, and the getters return
 * the stored lists themselves.
 */
package com.bradavia.android.entity.response;

import java.util.List;

/**
 * Data of the welfare page: banner slides and the week's activities.
 */
public class FuliHomeDataEntity {

	private List<RecommendEntity> welfareSlide;

	private List<ActivityWeekRespEntity> weekList;

	public List<RecommendEntity> getWelfareSlide() {
		return welfareSlide;
	}

	public void setWelfareSlide(List<RecommendEntity> welfareSlide) {
		this.welfareSlide = welfareSlide;
	}

	public List<ActivityWeekRespEntity> getWeekList() {
		return weekList;
	}

	public void setWeekList(List<ActivityWeekRespEntity> weekList) {
		this.weekList = weekList;
	}
}

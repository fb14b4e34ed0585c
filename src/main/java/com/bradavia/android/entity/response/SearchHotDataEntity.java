/*
 * Wraps the hot-search payload: Gson fills searchHotList from the JSON key "searchHot". Each
 * element becomes a SearchHotRespEntity, and a missing key leaves the list null.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 热门搜索数据
 */
public class SearchHotDataEntity {

    @SerializedName("searchHot")
    private List<SearchHotRespEntity> searchHotList;

    public List<SearchHotRespEntity> getSearchHotList() {
        return searchHotList;
    }

    public void setSearchHotList(List<SearchHotRespEntity> searchHotList) {
        this.searchHotList = searchHotList;
    }

}

/*
 * One hot-search entry with an id and display text, both bound to JSON keys spelled like the
 * fields. Both stay Strings as sent, and a key missing from the JSON leaves its field null.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 热门搜索相应实体
 */
public class SearchHotRespEntity {

    @SerializedName("searchHotId")
    private String searchHotId;

    @SerializedName("searchHotText")
    private String searchHotText;

    public String getSearchHotId() {
        return searchHotId;
    }

    public void setSearchHotId(String searchHotId) {
        this.searchHotId = searchHotId;
    }

    public String getSearchHotText() {
        return searchHotText;
    }

    public void setSearchHotText(String searchHotText) {
        this.searchHotText = searchHotText;
    }
}

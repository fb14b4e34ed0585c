/*
 * Holds the searchResulsearch JSON array as a list of PostEntity. The serialized name must match
 * the server's key exactly as spelled.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchHomeDataRespEntity {
	@SerializedName("searchResulsearch")
	private List<PostEntity> searchResulsearch;

	public List<PostEntity> getSearchResulsearch() {
		return searchResulsearch;
	}

	public void setSearchResulsearch(List<PostEntity> searchResulsearch) {
		this.searchResulsearch = searchResulsearch;
	}
}

/*
 * Middle layer of the user-search response, reached through SearchUserCommonEntity.getData(). Gson
 * fills searchResultUsersList from the JSON key "searchResultUsers", and the list is null when
 * that key is absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchUserDataEntity {

    @SerializedName("searchResultUsers")
    private List<UserEntity> searchResultUsersList;



    public List<UserEntity> getSearchResultUsersList() {
        return searchResultUsersList;
    }

    public void setSearchResultUsersList(List<UserEntity> searchResultUsersList) {
        this.searchResultUsersList = searchResultUsersList;
    }
}

/*
 * Holds the parsed body of many different server responses in one flat class. Gson fills whichever
 * fields match keys in the JSON object and leaves the rest at their Java defaults, so each screen
 * reads only the getters for the keys its request returns. A field marked with @SerializedName
 * takes the quoted key; any other field takes the key spelled exactly like the field name. Nested
 * objects and lists are built from their own entity classes in the same pass. No accessor does
 * more than store or return one field, and no field depends on another, so calls may come in any
 * order.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson builds this through the implicit no-argument constructor, and no field has an initializer.
 * A fresh instance therefore has null references, zero ints and false booleans until
 * deserialization or a setter changes them.
 */
public class DataEntity {

	/**
	 * Filled from the JSON key midAd; it stays null when that key is absent or null, so callers
	 * must check before reading the nested entity.
	 */
	@SerializedName("midAd")
	private RecommendEntity midAdEntity; 
 
	
	public RecommendEntity getMidAdEntity() {
		return midAdEntity;
	}


	public void setMidAdEntity(RecommendEntity midAdEntity) {
		this.midAdEntity = midAdEntity;
	}

     /**
      * The JSON key thread fills this list, so neither the field name nor its accessors match the
      * key; look for thread when tracing where these posts come from.
      */
     @SerializedName("thread")
	private List<PostEntity> searchResulsearch;
     
     /**
      * Returns the stored list itself, not a copy, so a caller that adds to or clears it changes
      * what every later caller sees. The list is null rather than empty when the key was missing.
      */
     public List<PostEntity> getSearchResulsearch() {
		return searchResulsearch;
	}


	public void setSearchResulsearch(List<PostEntity> searchResulsearch) {
		this.searchResulsearch = searchResulsearch;
	}

	/**
	 * Declared without private, so code in the same package can read or assign it directly as well
	 * as through the accessors; Gson fills it either way.
	 */
	@SerializedName("subscribeList")
	List<GameSubscribeEntity> subscribeList;
	 
	public List<GameSubscribeEntity> getSubscribeList() {
		return subscribeList;
	}


	public void setSubscribeList(List<GameSubscribeEntity> subscribeList) {
		this.subscribeList = subscribeList;
	}

	
	public List<ArticlListEntity> getArticlListEntityList() {
		return articlListEntityList;
	}


	public void setArticlListEntityList(List<ArticlListEntity> articlListEntityList) {
		this.articlListEntityList = articlListEntityList;
	}

    
	/**
	 * Declared below its accessors, which does not matter because Gson binds by field. The key
	 * articleList fills it wherever it sits in the source.
	 */
	@SerializedName("articleList")
    private List<ArticlListEntity> articlListEntityList;
	
	
	/**
	 * Has no annotation, so only a JSON key spelled exactly recordCount fills it. A missing key
	 * leaves 0, which a caller cannot tell apart from a real value of zero.
	 */
	private int recordCount;
	
	public int getRecordCount() {
		return recordCount;
	}


	public void setRecordCount(int recordCount) {
		this.recordCount = recordCount;
	}
	
	@SerializedName("packList")
	private List<PackRespEntity> packList;

	public List<PackRespEntity> getPackList() {
		return packList;
	}


	public void setPackList(List<PackRespEntity> packList) {
		this.packList = packList;
	}

	/**
	 * The JSON key is messages, not msgList; renaming the field is harmless as long as the
	 * annotation keeps the key text.
	 */
	@SerializedName("messages")
    private List<MesssageEntity> msgList;
	public List<MesssageEntity> getMsgList() {
		return msgList;
	}


	public void setMsgList(List<MesssageEntity> msgList) {
		this.msgList = msgList;
	}
	/**
	 * Declared as an int rather than a boolean, so the JSON must carry a number here; 0 is also
	 * what a missing key produces.
	 */
	@SerializedName("isNew")
	private int isNew;
	public int getIsNew() {
		return isNew;
	}


	public void setIsNew(int isNew) {
		this.isNew = isNew;
	}

	/**
	 * Same pattern as isNew: an int read from a key of the same name, 0 when absent.
	 */
	@SerializedName("isCollection")
	private int isCollection;
	

	public int getIsCollection() {
		return isCollection;
	}


	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}

	/**
	 * The key begins with a capital P. Gson matches keys case-sensitively, so a key spelled
	 * plateClass would leave this list null.
	 */
	@SerializedName("PlateClass")
	private List<PlateClassEntity> classList;
	
	public List<PlateClassEntity> getClassList() {
		return classList;
	}


	public void setClassList(List<PlateClassEntity> classList) {
		this.classList = classList;
	}

	@SerializedName("imgB")
	private String imgB;
	public String getImgB() {
		return imgB;
	}


	public void setImgB(String imgB) {
		this.imgB = imgB;
	}
	/**
	 * A single nested object, not a list; Gson builds one HomeAdvRespEntity from the object under
	 * advertisement, or leaves null.
	 */
	@SerializedName("advertisement")
	private HomeAdvRespEntity advertisement;
	
	public HomeAdvRespEntity getAdvertisement() {
		return advertisement;
	}


	public void setAdvertisement(HomeAdvRespEntity advertisement) {
		this.advertisement = advertisement;
	}

	//工具查询
	@SerializedName("guideList")
	private List<ToolListGuideListRespEntity> guideList;
	/**
	 * guideList and typeList come from two separate keys and are filled independently, so one can
	 * be present while the other is null.
	 */
	@SerializedName("typeList")
	private List<ToolListDataRespEntity> typeList;
	
	public List<ToolListGuideListRespEntity> getGuideList() {
		return guideList;
	}


	public void setGuideList(List<ToolListGuideListRespEntity> guideList) {
		this.guideList = guideList;
	}


	public List<ToolListDataRespEntity> getTypeList() {
		return typeList;
	}


	public void setTypeList(List<ToolListDataRespEntity> typeList) {
		this.typeList = typeList;
	}

	//开机屏
	private String adName;
	/**
	 * pictureUrl and adType name their keys explicitly while adName, link and timeKeep rely on
	 * their field names. Both forms bind the same way when the spellings agree, but renaming an
	 * unannotated field silently changes its key.
	 */
	@SerializedName("pictureUrl")
	private String pictureUrl;
	private String link;
	private int timeKeep;
	@SerializedName("adType")
	private int adType;
	
	/**
	 * Built from the JSON array under mallpack, one GiftDuiHuanEntity per element.
	 */
	@SerializedName("mallpack")
	private List<GiftDuiHuanEntity> mallpack;
	
	
	
	/**
	 * bbsActionId and bbsActionTitle are separate keys; a missing id reads as 0 and a missing
	 * title as null.
	 */
	@SerializedName("bbsActionId")
	private int bbsActionId;
	@SerializedName("bbsActionTitle")
	private String bbsActionTitle;

	
	/**
	 * Unannotated, so it is read from the key actionType; it is distinct from adType above, and
	 * each takes its own key.
	 */
	private int actionType;
	public String getAdName() {
		return adName;
	}


	public void setAdName(String adName) {
		this.adName = adName;
	}


	public String getPictureUrl() {
		return pictureUrl;
	}


	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}


	public String getLink() {
		return link;
	}


	public void setLink(String link) {
		this.link = link;
	}


	public int getTimeKeep() {
		return timeKeep;
	}


	public void setTimeKeep(int timeKeep) {
		this.timeKeep = timeKeep;
	}


	public int getAdType() {
		return adType;
	}


	public void setAdType(int adType) {
		this.adType = adType;
	}

	public List<GiftDuiHuanEntity> getMallpack() {
		return mallpack;
	}


	public void setMallpack(List<GiftDuiHuanEntity> mallpack) {
		this.mallpack = mallpack;
	}
	
	
	public int getBbsActionId() {
		return bbsActionId;
	}


	public void setBbsActionId(int bbsActionId) {
		this.bbsActionId = bbsActionId;
	}


	public String getBbsActionTitle() {
		return bbsActionTitle;
	}


	public void setBbsActionTitle(String bbsActionTitle) {
		this.bbsActionTitle = bbsActionTitle;
	}


	public int getActionType() {
		return actionType;
	}


	public void setActionType(int actionType) {
		this.actionType = actionType;
	}


	/**
	 * The JSON key userlist fills useridlist; the extra id in the Java name has no counterpart in
	 * the key.
	 */
	@SerializedName("userlist")
	private List<ActivityZanListRespEntity> useridlist;

	public List<ActivityZanListRespEntity> getUseridlist() {
		return useridlist;
	}


	public void setUseridlist(List<ActivityZanListRespEntity> useridlist) {
		this.useridlist = useridlist;
	}
	
	
	/**
	 * usernum has no annotation and takes its own name as key, while packCount names its key
	 * explicitly.
	 */
	private int usernum;
	@SerializedName("packCount")
	private int packCount;
	
	public int getUsernum() {
		return usernum;
	}


	public void setUsernum(int usernum) {
		this.usernum = usernum;
	}


	public int getPackCount() {
		return packCount;
	}


	public void setPackCount(int packCount) {
		this.packCount = packCount;
	}

	@SerializedName("udate")
	private String udate;
	
	public String getUdate() {
		return udate;
	}


	public void setUdate(String udate) {
		this.udate = udate;
	}
	
	/**
	 * A JSON array of strings becomes this array. The getter hands back the array itself, so
	 * writing into its elements changes this object.
	 */
	@SerializedName("quickReply")
	private String[] quickReply;
	
	
	public String[] getQuickReply() {
		return quickReply;
	}


	public void setQuickReply(String[] quickReply) {
		this.quickReply = quickReply;
	}

	/**
	 * The key is spelled seachTitle, matching the field; if the field is renamed, the annotation
	 * must keep that exact spelling.
	 */
	@SerializedName("seachTitle")
	private String seachTitle;
	
	
	public String getSeachTitle() {
		return seachTitle;
	}


	public void setSeachTitle(String seachTitle) {
		this.seachTitle = seachTitle;
	}


	private String actionName;
	
	public String getActionName() {
		return actionName;
	}


	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	/**
	 * Gson binds through the field, not the accessors, so the JSON key is isZan even though the
	 * methods are isZan() and setZan().
	 */
	private boolean isZan;
	
	public boolean isZan() {
		return isZan;
	}


	public void setZan(boolean isZan) {
		this.isZan = isZan;
	}

	//抽奖
	@SerializedName("UserPrizeList")
	private List<UserPrizeListResp> UserPrizeList;
	public List<UserPrizeListResp> getUserPrizeList() {
		return UserPrizeList;
	}


	/**
	 * The field starts with a capital letter, so it differs from the lowercase parameter and the
	 * assignment needs no this qualifier.
	 */
	public void setUserPrizeList(List<UserPrizeListResp> userPrizeList) {
		UserPrizeList = userPrizeList;
	}
	
	
	/**
	 * The JSON key getRewardList is stored as one String, not as a list. The get prefix belongs to
	 * the key; getRewardList() below is the accessor named after the field.
	 */
	@SerializedName("getRewardList")
	private String rewardList;
	
	
	public String getRewardList() {
		return rewardList;
	}


	public void setRewardList(String rewardList) {
		this.rewardList = rewardList;
	}

	/**
	 * Filled from actionRewardList; the field name activityReward does not match that key.
	 */
	@SerializedName("actionRewardList")
	private List<ActivityRewardRespEntity> activityReward;
	
	
	public List<ActivityRewardRespEntity> getActivityReward() {
		return activityReward;
	}


	public void setActivityReward(List<ActivityRewardRespEntity> activityReward) {
		this.activityReward = activityReward;
	}

	//活动详情
	private int actionId;
	/**
	 * actionId and activityid are two separate fields filled from two different keys, so setting
	 * one leaves the other unchanged.
	 */
	private int activityid;
	/**
	 * startTime and endTime stay raw strings; nothing here parses them as dates, so format and
	 * ordering checks fall to callers.
	 */
	private String startTime;
	private String endTime;
	private String introduce;
	private String actionRule;
	private int productId;
	private String productIcon;
	private String productName;
	private String productDesc;
	/**
	 * The iOS and Android download URLs arrive in separate keys, and either may be null
	 * independently.
	 */
	private String iosDownloadUrl;
	private String androidDownloadUrl;
	/**
	 * attendNum, orderNum and isRelease are plain ints that read 0 when their keys are missing.
	 */
	private int attendNum;
	private int orderNum;
	private int isRelease;
	private String actionUrl;
	
	public int getActionId() {
		return actionId;
	}


	public void setActionId(int actionId) {
		this.actionId = actionId;
	}


	public int getActivityid() {
		return activityid;
	}


	public void setActivityid(int activityid) {
		this.activityid = activityid;
	}


	public String getStartTime() {
		return startTime;
	}


	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	public String getEndTime() {
		return endTime;
	}


	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}


	public String getIntroduce() {
		return introduce;
	}


	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}


	public String getActionRule() {
		return actionRule;
	}


	public void setActionRule(String actionRule) {
		this.actionRule = actionRule;
	}


	public int getProductId() {
		return productId;
	}


	public void setProductId(int productId) {
		this.productId = productId;
	}


	public String getProductIcon() {
		return productIcon;
	}


	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}


	public String getProductName() {
		return productName;
	}


	public void setProductName(String productName) {
		this.productName = productName;
	}


	public String getProductDesc() {
		return productDesc;
	}


	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}


	public String getIosDownloadUrl() {
		return iosDownloadUrl;
	}


	public void setIosDownloadUrl(String iosDownloadUrl) {
		this.iosDownloadUrl = iosDownloadUrl;
	}


	public String getAndroidDownloadUrl() {
		return androidDownloadUrl;
	}


	public void setAndroidDownloadUrl(String androidDownloadUrl) {
		this.androidDownloadUrl = androidDownloadUrl;
	}


	public int getAttendNum() {
		return attendNum;
	}


	public void setAttendNum(int attendNum) {
		this.attendNum = attendNum;
	}


	public int getOrderNum() {
		return orderNum;
	}


	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}


	public int getIsRelease() {
		return isRelease;
	}


	public void setIsRelease(int isRelease) {
		this.isRelease = isRelease;
	}


	public String getActionUrl() {
		return actionUrl;
	}


	public void setActionUrl(String actionUrl) {
		this.actionUrl = actionUrl;
	}

	//渠道注册
	private String name;
	/**
	 * name, channelName and channelType have no annotation and take their keys from their field
	 * names.
	 */
	private String channelName;
	private String channelType;

	public String getName() {
		return name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getChannelName() {
		return channelName;
	}


	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}


	public String getChannelType() {
		return channelType;
	}


	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	
	//版本更新
	
	@SerializedName("update")
	private UpdateRespEntity update;
	

	public UpdateRespEntity getUpdate() {
		return update;
	}


	public void setUpdate(UpdateRespEntity update) {
		this.update = update;
	}

	

	/**
	 * Kept as a String while pageCount below is an int, so a caller must parse it before doing
	 * arithmetic and handle null.
	 */
	private String totalcount;

	public String getTotalcount() {
		return totalcount;
	}


	public void setTotalcount(String totalcount) {
		this.totalcount = totalcount;
	}


	@SerializedName("comlist")
	private List<CommentRespEntity> comlist;
	

	public List<CommentRespEntity> getComlist() {
		return comlist;
	}


	public void setComlist(List<CommentRespEntity> comlist) {
		this.comlist = comlist;
	}

	/**
	 * Bound to pageCount, which is separate from pageNum, pageTotal and giftpageCount further
	 * down; each comes from its own key.
	 */
	@SerializedName("pageCount")
	private int pageCount;
	

	public int getPageCount() {
		return pageCount;
	}


	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}


	@SerializedName("question")
	private String question;
	@SerializedName("answer")
	private String answer;

	public String getQuestion() {
		return question;
	}


	public void setQuestion(String question) {
		this.question = question;
	}


	public String getAnswer() {
		return answer;
	}


	public void setAnswer(String answer) {
		this.answer = answer;
	}
	
	/**
	 * Unannotated, so the key must be forumList exactly; each element becomes a HomeTabRespEntity.
	 */
	private List<HomeTabRespEntity> forumList;
	
	
	public List<HomeTabRespEntity> getForumList() {
		return forumList;
	}


	public void setForumList(List<HomeTabRespEntity> forumList) {
		this.forumList = forumList;
	}

	//礼包列表
	private List<ForumGiftGrouppackEntity> grouppack;
	
	
	public List<ForumGiftGrouppackEntity> getGrouppack() {
		return grouppack;
	}


	public void setGrouppack(List<ForumGiftGrouppackEntity> grouppack) {
		this.grouppack = grouppack;
	}


	/**
	 * The five fields below are unannotated; the two counts read 0 and the three strings null when
	 * absent.
	 */
	private String icon;
	private int giftCount;
	private int hotCount;
	private String giftUrl;
	private String hotGiftUrl;
	public String getIcon() {
		return icon;
	}


	public void setIcon(String icon) {
		this.icon = icon;
	}


	public int getGiftCount() {
		return giftCount;
	}


	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}


	public int getHotCount() {
		return hotCount;
	}


	public void setHotCount(int hotCount) {
		this.hotCount = hotCount;
	}


	public String getGiftUrl() {
		return giftUrl;
	}


	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}


	public String getHotGiftUrl() {
		return hotGiftUrl;
	}


	public void setHotGiftUrl(String hotGiftUrl) {
		this.hotGiftUrl = hotGiftUrl;
	}
	
	/**
	 * The key AppList begins with a capital letter and will not match appList.
	 */
	@SerializedName("AppList")
	private List<AppTaskListRespEntity> appTaskList;
	
	
	public List<AppTaskListRespEntity> getAppTaskList() {
		return appTaskList;
	}


	public void setAppTaskList(List<AppTaskListRespEntity> appTaskList) {
		this.appTaskList = appTaskList;
	}


	/**
	 * Takes its key from the field name adverList.
	 */
	private List<ActivityAdverListRespEntity> adverList;
	
	
	public List<ActivityAdverListRespEntity> getAdverList() {
		return adverList;
	}


	public void setAdverList(List<ActivityAdverListRespEntity> adverList) {
		this.adverList = adverList;
	}


	//活动中心
	@SerializedName("weekPlay")
	private List<ActivityWeekRespEntity> weekList;
	
	
	public List<ActivityWeekRespEntity> getWeekList() {
		return weekList;
	}


	public void setWeekList(List<ActivityWeekRespEntity> weekList) {
		this.weekList = weekList;
	}


	/**
	 * Filled from everyonePlay, the companion of weekPlay above; the two lists are independent.
	 */
	@SerializedName("everyonePlay")
	private List<ActivityPlayRespEntity> playList;
	
	
	public List<ActivityPlayRespEntity> getPlayList() {
		return playList;
	}


	public void setPlayList(List<ActivityPlayRespEntity> playList) {
		this.playList = playList;
	}

	private int actionMark;
	
	
	public int getActionMark() {
		return actionMark;
	}


	public void setActionMark(int actionMark) {
		this.actionMark = actionMark;
	}


	private int newCount;
	
	
	public int getNewCount() {
		return newCount;
	}


	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}

	
	
	/**
	 * No annotation, so the key is recommendGift, one GiftRecommendRespEntity per element.
	 */
	private List<GiftRecommendRespEntity> recommendGift;
	
	
	public List<GiftRecommendRespEntity> getRecommendGift() {
		return recommendGift;
	}


	public void setRecommendGift(List<GiftRecommendRespEntity> recommendGift) {
		this.recommendGift = recommendGift;
	}

	/**
	 * pageNum is filled as sent; nothing here checks it against pageTotal or pageCount.
	 */
	private int pageNum;
	
	public int getPageNum() {
		return pageNum;
	}


	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	private int giftpageCount;
	public int getGiftpageCount() {
		return giftpageCount;
	}


	public void setGiftpageCount(int giftpageCount) {
		this.giftpageCount = giftpageCount;
	}

	
	private int pageTotal;
	
	public int getPageTotal() {
		return pageTotal;
	}


	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}
	//特惠专区  
	@SerializedName("groupreservepack")
	private List<GroupreservepackEntity> groupreservepackList;
	
	/**
	 * kfqq and hzqq are kept as Strings, so their text arrives exactly as in the JSON.
	 */
	@SerializedName("kfqq")
	private String kfqq;
	@SerializedName("hzqq")
	private String hzqq;
	
	public List<GroupreservepackEntity> getGroupreservepackList() {
		return groupreservepackList;
	}


	public void setGroupreservepackList(
			List<GroupreservepackEntity> groupreservepackList) {
		this.groupreservepackList = groupreservepackList;
	}


	public String getKfqq() {
		return kfqq;
	}


	public void setKfqq(String kfqq) {
		this.kfqq = kfqq;
	}


	public String getHzqq() {
		return hzqq;
	}


	public void setHzqq(String hzqq) {
		this.hzqq = hzqq;
	}
	
	
}

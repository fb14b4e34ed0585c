/*
 * Lists the sub-categories of one forum plate whose id and name arrive in the fragment arguments.
 * The name becomes the title, and the id is sent as fid in the SubForums request made when the
 * view is created and again on each global reload. onResponseSuccess fills the list with a fresh
 * ForumClassAdapter over the returned plate types and hides the loading overlay. Item clicks go to
 * a listener built with this fragment, and the static getListView lets code outside the class
 * reach the list.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ForumClassAdapter;
import com.bradavia.android.entity.response.ForumClassRespEntity;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;

import unnamed.ForumClassItemClickListener;

/**
 * 论坛版块分类 页面
 */
public class ForumClassFragment extends BaseFragment{
	private ListView			listView;
	/**
	 * 监听
	 */
	private AdapterView.OnItemClickListener	itemClickListener	= new ForumClassItemClickListener(this);
	
	private String				plateId;
	private String				plateName;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// getArguments must not be null here, so the fragment has to be created with an arguments
		// bundle.
		plateId = getArguments().getString("KEY_FORUM_PLATE_ID");
		plateName = getArguments().getString("KEY_FORUM_PLATE_NAME");
		getDetailActivity().setDetailTitle(plateName);
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.frg_forum_class, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		loadSubForums();
	}

	@Override
	public void globalReload(){
		super.globalReload();
		loadSubForums();
	}

	@Override
	public boolean onResponseSuccess(int tag, String response, Object... args){
		ForumClassRespEntity forumClassRespEntity = JsonHelper.fromJson(response, ForumClassRespEntity.class);
		// A response that does not parse shows the server error and leaves the list as it was.
		if(Helper.isNull(forumClassRespEntity)){
			showServerError();
			return false;
		}
		// A new adapter is set on every success, so a reload replaces the rows instead of adding
		// to them.
		listView.setAdapter(new ForumClassAdapter(getActivity(), forumClassRespEntity.getForumClassData().getPlateTypes()));
		hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int tag, String response, VolleyError ex, Object... args){
		return super.onResponseError(tag, response, ex, args);
	}

	public static ListView getListView(ForumClassFragment forumClassFragment) {
		return forumClassFragment.listView;
	}
	/**
	 * 初始化界面
	 * */
	private void initViews(View pview){
		// The divider height set below is in pixels, not dp.
		listView = (ListView) pview.findViewById(R.id.page_forum_classify_listview);
		listView.setOnItemClickListener(itemClickListener);
		// 分割线高度
		listView.setDividerHeight(20);
	}

	/**
	 * 加载论坛的子分类
	 */
	private void loadSubForums(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "SubForums");
		params.put("m", "app");
		params.put("fid", plateId);

		get("http://api.example/index.php?isdrivers=1", params);
	}
	
}

/*
 * Builds a tabbed pager of game-subscription categories from a server index. onViewCreated wires
 * the title-bar and search clicks and calls requestIndex, and each type in the reply becomes one
 * child page: the first a GameSubscribleMineFragment, the rest GameSubscribleListFragment, each
 * given its type entity as an argument. A second request, sent on every resume and reload with
 * request code 1050, asks whether there are new notifications and stores the answer under
 * KEY_NEW_MSG in preferences. onResponseSuccess tells the two replies apart by the code in
 * args[0].
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.GameSubscribeIndexEntity;
import com.bradavia.android.entity.response.GameSubscribeTypeEntity;
import com.bradavia.android.widget.BounceBackViewPager;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GameSubscribleIndexClickListener;

public class GameSubscribleIndexFragment extends BaseFragment{

    BounceBackViewPager viewPager;
    TextTabPageIndicator tabIndicator;

    /**
     * Tab selected once the pager is built; 1 unless the KEY_TYPE argument replaces it.
     */
    int tabIndex=1;

    View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDetailActivity().hideActionBar();
        if(Helper.isNotNull(getArguments())){
            // Bundle.getInt returns 0 for a missing key, so arguments without KEY_TYPE select the
            // first tab rather than keeping 1.
            tabIndex=getArguments().getInt("KEY_TYPE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscribleindex, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindClickListeners(view);
        // Only the index is requested here; the notification request comes from onResume, which
        // runs after view creation.
        requestIndex();
    }

    @Override
    public boolean onResponseSuccess(int requestId, String response, Object... args) {
        boolean result=true;
        int code=0;
        // Requests sent without an extra code, such as requestIndex, arrive with empty args and
        // are treated as code 0.
        if (args.length != 0) {
            code = (Integer) args[0];
        }
        if (code == 1050) {
            CommonEntity respResultEntity = JsonHelper.fromJson(response, CommonEntity.class);
            if (Helper.isNotNull(respResultEntity)) {
                DataEntity data = respResultEntity.getData();
                if (Helper.isNotNull(data)) {
                    // isNew equal to 1 sets the flag true and any other value sets it false; a
                    // null entity or data leaves the stored flag unchanged.
                    if(data.getIsNew()==1){
                        PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", true);
                    }else{
                        PreferencesHelper.getInstance().putBoolean("KEY_NEW_MSG", false);
                    }
                }
            }
        }else{
            GameSubscribeIndexEntity respEntity = JsonHelper.fromJson(response, GameSubscribeIndexEntity.class);

            if(Helper.isNotNull(respEntity)){
                // A code other than "0" shows the error view, but the reply still goes on to the
                // type list below and pages are built if it is present.
                if("0".equals(respEntity.getResultCode())){
                    hideGlobalLoading();
                }else{
                    showGlobalError();
                }
            }
            if(Helper.isNull(respEntity)){
                showServerError();
                result=false;
            }else{
                // A missing data block is handled like a missing type list.
                List<GameSubscribeTypeEntity> typeList = Helper.isNull(respEntity.getData()) ? null : respEntity.getData().getArray();
                // Without a type list no pager is built and false is returned.
                if(Helper.isNull(typeList)){
                    showGlobalError();
                    result=false;
                }else{
                    int size=typeList.size();
                    List<Fragment> fragmentList = new ArrayList<Fragment>();
                    for(int i=0;i<size;i++){
                        GameSubscribeTypeEntity entity = typeList.get(i);
                        // Example: three types give a mine page at index 0 and list pages at 1 and
                        // 2, so the default tabIndex of 1 opens the first list page.
                        if(i==0){
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("KEY_GAMESUB_TYPE_ENTITY", entity);
                            GameSubscribleMineFragment fragment = new GameSubscribleMineFragment();
                            fragment.setArguments(bundle);
                            fragmentList.add(fragment);
                        }else {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("KEY_GAMESUB_TYPE_ENTITY", entity);
                            GameSubscribleListFragment fragment = new GameSubscribleListFragment();
                            fragment.setArguments(bundle);
                            fragmentList.add(fragment);
                        }
                    }
                    
                    // The reply can arrive after the view is gone; then the pages are dropped and
                    // false is returned.
                    if(Helper.isNull(getView())){
                        result=false;
                    }else{
                        // Pager and indicator are looked up on each successful reply and made
                        // visible only now, so they stay hidden until the index loads.
                        viewPager=(BounceBackViewPager) getView().findViewById(R.id.fragment_expandlist_viewpager);
                        tabIndicator=(TextTabPageIndicator) getView().findViewById(R.id.fragment_expandlist_indicator);
                        viewPager.setVisibility(View.VISIBLE);
                        tabIndicator.setVisibility(View.VISIBLE);
                        // The child fragment manager makes the pages belong to this fragment
                        // rather than to the activity.
                        viewPager.setAdapter(new PagerListFragmentAdapter(getChildFragmentManager(), fragmentList));
                        tabIndicator.setViewPager(viewPager);
                        tabIndicator.setCurrentItem(tabIndex);
                    }
                }
            }
        }
        return result;
    }

    @Override
    public void onGlobalReload() {
        super.onGlobalReload();
        requestIndex();
        // Reload sends both requests again, since either may have been the one that failed.
        requestNewMsgStatus();
    }

    /**
     * Static entry used by the click listener to reach the private goBack.
     */
    public static void pressBack(GameSubscribleIndexFragment f) {
        f.goBack();
    }

    private void goBack() {
        getDetailActivity().onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        requestNewMsgStatus();
    }

    @Override
    public boolean onResponseError(int requestId, String response, VolleyError error, Object... args) {
        return super.onResponseError(requestId, response, error, args);
    }

    private void bindClickListeners(View view) {
        view.findViewById(R.id.title_bar_msg)
                .setOnClickListener(clickListener);
        view.findViewById(R.id.sublistindex_btn_search).setOnClickListener(clickListener);
        view.findViewById(R.id.title_bar_back_btn).setOnClickListener(clickListener);
        contentView = view.findViewById(R.id.fragment_subscrible_container);
    }
    /**
     * Initialised at construction, so it is ready when bindClickListeners runs in onViewCreated.
     */
    private View.OnClickListener clickListener = new GameSubscribleIndexClickListener(this);

    private void requestIndex(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "SubscribeIndex");
        params.put("m", "subscribe");
        // Product ids come from preferences, with an empty string when none are stored.
        params.put("productsIdStr", PreferencesHelper.getInstance().getString("KEY_PRODUCT_ID_LIST",""));
        get("http://appassistantapi.example/index.php?isdrivers=1", params);
    }
    
    /**
     * The code 1050 passed to get comes back as args[0] and routes the reply to the notification
     * branch of onResponseSuccess.
     */
    private void requestNewMsgStatus(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "IsMemberNotiNew");
        params.put("m", "notification");
        get("http://appassistantapi.example/index.php?isdrivers=1", params, 1050);
    }
}

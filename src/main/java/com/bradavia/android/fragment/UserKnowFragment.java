/*
 * Shows a list of guessed questions on a screen with no action bar. On view creation it shows the
 * loading overlay, wires two layouts, the title and the enter button to one shared listener, and
 * requests the questions. A parsed reply with questions fills the list through MaybeYouKnowAdapt,
 * and the list height is then set by hand from the measured rows. Time on screen is recorded
 * between onResume and onPause, and onPause also saves an analytics record for this screen.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.DetailFragmentActivity;
import com.bradavia.android.adapter.MaybeYouKnowAdapt;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.MaybeYouKnowDataEntity;
import com.bradavia.android.entity.response.MaybeYouKnowRespEntity;
import com.bradavia.android.entity.response.MaybeYouknowDetailEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.UserKnowClickListener;

/**
 * Fragment为引导的猜你会fragment
 * 
 */
public class UserKnowFragment extends BaseFragment
{
    private ListView listView;

    private RelativeLayout firstLayout;

    private RelativeLayout secondLayout;

    /**
     * Questions from the last non-empty reply; showQuestions replaces them.
     */
    private List<MaybeYouknowDetailEntity> questions;

    private View.OnClickListener clickListener = new UserKnowClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, before the view exists.
        getDetailActivity().hideActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_user_know, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {

        super.onViewCreated(view, savedInstanceState);
        // The overlay is shown before the request, so it covers the screen until a reply handler
        // hides it.
        showGlobalLoading();
        initViews(view);
        requestGuessQuestions();
    }

    /**
     * Static accessor so the click listener built with this fragment can reach the host activity.
     */
    public static DetailFragmentActivity getHostActivity(UserKnowFragment userKnowFragment)
    {
        return userKnowFragment.getDetailActivity();
    }

    private void initViews(View view)
    {

        listView = (ListView) view.findViewById(R.id.listView);
        firstLayout = (RelativeLayout) view.findViewById(R.id.first_layout);
        secondLayout = (RelativeLayout) view.findViewById(R.id.second_layout);
        firstLayout.setOnClickListener(clickListener);
        secondLayout.setOnClickListener(clickListener);

        view.findViewById(R.id.title_layout).setOnClickListener(clickListener);
        view.findViewById(R.id.enter).setOnClickListener(clickListener);

    }

    /**
     * 得到返回的结果
     */
    @Override
    public boolean onResponseSuccess(int reqId, String result, Object... params)
    {
        // 先解析信息返回码
        MaybeYouKnowRespEntity maybeYouKnowRespEntity = JsonHelper.fromJson(result, MaybeYouKnowRespEntity.class);

        // A reply that cannot be parsed shows the server error view and returns false before any
        // hideGlobalLoading call.
        if (Helper.isNull(maybeYouKnowRespEntity))
        {
            showServerError();
            return false;
        }
        if (Helper.isNotEmpty(maybeYouKnowRespEntity.getMaybeYouKnow()))
        {
            showQuestions(maybeYouKnowRespEntity.getMaybeYouKnow());
            hideGlobalLoading();
        }
        // Reached for an empty question list too, so the overlay is hidden whether or not
        // questions were shown.
        hideGlobalLoading();
        // Returns the base class result rather than a fixed true.
        return super.onResponseSuccess(reqId, result, params);
    }

    @Override
    public boolean onResponseError(int reqId, String error, VolleyError errorEntity, Object... params)
    {

        // Only delegates, so failures get the base class handling.
        return super.onResponseError(reqId, error, errorEntity, params);
    }

    /**
     * 显示问题列表
     * 
     * @param maybeYouKnowDataEntity
     */
    private void showQuestions(MaybeYouKnowDataEntity maybeYouKnowDataEntity)
    {
        questions = maybeYouKnowDataEntity.getQuestion();
        // An empty question list leaves the ListView without an adapter, and the height is not
        // recalculated.
        if (questions.isEmpty())
        {
            return;
        }
        listView.setAdapter(new MaybeYouKnowAdapt(getActivity(), questions));
        // Must come after setAdapter, because the height is computed from the adapter's rows.
        setListViewHeightBasedOnChildren(listView);
    }

    /** 请求 */
    private void requestGuessQuestions()
    {
        HashMap<String, String> requestParams = new HashMap<String, String>();
        requestParams.put("a", "GuessQuestion");
        requestParams.put("m", "know");
        String requestUrl = "http://appapi.example/index.php?isdrivers=1";
        get(requestUrl, requestParams);
    }

    /**
     * listView 动态计算listview 的高度
     * 
     * @param listView
     */
    public void setListViewHeightBasedOnChildren(ListView listView)
    {

        ListAdapter listAdapter = listView.getAdapter();
        // Without an adapter the layout height is left unchanged.
        if (listAdapter == null)
        {

            return;

        }
        int totalHeight = 0;

        for (int i = 0; i < listAdapter.getCount(); i++)
        {

            // Each row is built fresh, with no recycled view, so it can be measured on its own.
            View listItem = listAdapter.getView(i, null, listView);

            // measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural size
            // whatever the list width.
            listItem.measure(0, 0);

            totalHeight += listItem.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // Rows, plus one divider between each pair, plus a fixed 350 px. For example, three rows
        // of 100 px with 2 px dividers give 300 + 2 × 2 + 350 = 654.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1)) + 350;

        listView.setLayoutParams(params);

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Paired with getEndDate in onPause, both keyed by the simple class name.
        SpmAgentHelper.getCreateDate(getClass().getSimpleName());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        SpmAgentHelper.getEndDate(getClass().getSimpleName());
        // The source column and channel are read from preferences, each defaulting to "0" when
        // absent.
        SpmHelper.saveSpm(
                getActivity(),
                getClass().getSimpleName(),
                "0",
                "",
                "",
                SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
                SpmAgentHelper.getTargetSource("0"),
                SpmAgentHelper.getEventArgument("0", "0", SmpConstants.ARGUMENT.SMP_UES_ZHIDAO, "0"));

    }
}

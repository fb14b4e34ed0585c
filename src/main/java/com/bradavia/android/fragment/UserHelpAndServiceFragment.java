/*
 * Shows the help and service page. It has three clickable rows that share one listener, an "about"
 * label built from the app name, and two QQ number fields filled from the server. The info request
 * is sent once the views are found, and its reply writes both QQ fields only when the result code
 * is "0". Page timing starts in onResume and ends in onPause, where a page record is saved with
 * the help argument.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;

import unnamed.HelpAndServiceClickListener;

public class UserHelpAndServiceFragment extends BaseFragment
{
	/**
	 * These fields are assigned in initViews and written by onResponseSuccess, so the request must
	 * not be sent before initViews has run.
	 */
	TextView					qqHzText;
	TextView					qqKfText;
	private View.OnClickListener	clickListener	= new HelpAndServiceClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.fragment_title_help_service);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_user_help_and_service, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Loading is hidden before the request goes out, so the page shows its layout defaults
		// while the QQ numbers are being fetched.
		hideGlobalLoading();
		requestServiceInfo();
	}

	private void initViews(View view)
	{
		RelativeLayout firstLayout = (RelativeLayout) view.findViewById(R.id.lay_user_help_and_service_one);
		RelativeLayout secondLayout = (RelativeLayout) view.findViewById(R.id.lay_user_help_and_service_two);
		RelativeLayout thirdLayout = (RelativeLayout) view.findViewById(R.id.lay_user_help_and_service_three);
		TextView aboutWeText = (TextView) view.findViewById(R.id.txt_user_help_and_service_about_us);
		// The label is 关于 followed by the app name string resource, so it changes whenever that
		// resource does.
		aboutWeText.setText("关于" + ResourceHelper.getString(R.string.app_name));
		qqHzText = (TextView) view.findViewById(R.id.txt_user_help_and_service_qq_qunhao);
		qqKfText = (TextView) view.findViewById(R.id.txt_user_help_and_service_qq_kefu);

		firstLayout.setOnClickListener(clickListener);
		secondLayout.setOnClickListener(clickListener);
		thirdLayout.setOnClickListener(clickListener);
	}

	@Override
	public boolean onResponseSuccess(int id, String response, Object... params)
	{
		CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
		// "0" means success. Any other code leaves both QQ texts as the layout defines them. A
		// response that does not parse to an entity leaves them too.
		if (entity != null && entity.getResultCode().equals("0"))
		{
			DataEntity dataEntity = entity.getData();
			qqHzText.setText(dataEntity.getHzqq());
			qqKfText.setText(dataEntity.getKfqq());
		}
		// Returns true for every reply, so an unparsable body is not reported as a server error
		// here, unlike the other pages.
		return true;
	}

	@Override
	public boolean onResponseError(int id, String response, VolleyError error, Object... params)
	{
		return super.onResponseError(id, response, error, params);
	}

	/**
	 * 获取帮助与服务信息
	 */
	private void requestServiceInfo()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		// The friends page uses the same endpoint, and the two requests differ only in the a and m
		// parameters.
		params.put("a", "InformationInfo");
		params.put("m", "systeminfo");
		get("http://api.example/index.php?isdrivers=1", params);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		SpmAgentHelper.getCreateDate(getClass().getSimpleName());
	}

	@Override
	public void onPause()
	{
		super.onPause();

		/************************** POS ****************************/
		SpmAgentHelper.getEndDate(getClass().getSimpleName());
		// Both stored source values default to "0" when unset; this record differs from the find
		// page's only in its event argument.
		String source = PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0");
		String spmC = PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0");
		SpmHelper.saveSpm(
				getActivity(), getClass().getSimpleName(), "0",
				"", "",
				SpmAgentHelper.getEventSource(source, spmC),
				SpmAgentHelper.getTargetSource("0"),
				SpmAgentHelper.getEventArgument("0", "0",
						SmpConstants.ARGUMENT.SMP_UES_HELP, "0"));
	}
}

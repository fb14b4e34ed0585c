/*
 * Shows the app name and installed version on an about screen. onCreate sets the detail title and
 * onCreateView inflates the layout. onViewCreated then finds both text views, reads the name from
 * resources and the version name from the package manager for this app's own package, and hides
 * the loading overlay.
 */
package com.bradavia.android.fragment;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.ResourceHelper;

/**
 * 关于我们
 * 
 */
public class AboutUsFragment extends BaseFragment {
	private TextView appNameView;
	private TextView versionView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.text_navi_item_about_us);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.util_custom_menu_about_us, container,
				false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		appNameView = (TextView) view.findViewById(R.id.menuAboutUsAppNameTxt);
		versionView = (TextView) view.findViewById(R.id.menuAboutUsVersionTxt);

		String appName = ResourceHelper.getString(R.string.app_name);

		// The version is read at runtime from the installed package info; flag 0 asks for no extra
		// data.
		PackageManager pm = getActivity().getPackageManager();
		PackageInfo packageInfo = null;
		try {
			packageInfo = pm.getPackageInfo(getActivity().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String versionName = packageInfo.versionName;
		appNameView.setText(appName);
		// The version name gets the prefix "Ver" with no space, so version 2.1 shows as Ver2.1.
		versionView.setText("Ver" + versionName);

		hideGlobalLoading();
	}
}

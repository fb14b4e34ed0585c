/*
 * Handles the one action button of a task row, using the button's current label as the row's
 * state: download, then open, then claim reward, ending at received. Each click first needs a
 * download URL and a logged-in user. It then acts on the label and sets the next label and
 * background. Along the way it reports to the server through the adapter and sets flags on the
 * shared task entity. When beanTask is true and the entity says beans were already taken,
 * downloading goes straight to the received look.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

import com.bradavia.android.R;
import com.bradavia.android.adapter.UserAppDownAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.AppTaskListRespEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

public class AppTaskDownloadClickListener implements View.OnClickListener {
    final UserAppDownAdapter adapter;
    final String downloadUrl;
    /**
     * When true, the entity's isIsGetBeans flag decides whether a download leads to the open label
     * or straight to received.
     */
    final boolean beanTask;
    final AppTaskListRespEntity taskEntity;
    final String packageName;
    final String taskId;

    public AppTaskDownloadClickListener(UserAppDownAdapter adapter, String downloadUrl, boolean beanTask, AppTaskListRespEntity taskEntity, String packageName, String taskId) {
        this.adapter = adapter;
        this.downloadUrl = downloadUrl;
        this.beanTask = beanTask;
        this.taskEntity = taskEntity;
        this.packageName = packageName;
        this.taskId = taskId;
    }

    @Override
    public void onClick(View v) {
        // An empty download URL ends the click with a toast, before any login check.
        if (downloadUrl.equals("")) {
            ToastHelper.showToast("暂无下载");
            return;
        }
        // Users who are not logged in skip all of this and are sent to the login screen in the
        // final else branch.
        if (CurrentUser.getInstance().born()) {
            Button btn = (Button) v;
            // The download step runs only while the label reads the download text. The URL opens
            // through an ACTION_VIEW intent, so the download is left to whatever activity on the
            // device handles that URL.
            if (Helper.isNotNull(downloadUrl) && btn.getText().equals("下载")) {
                ProjectHelper.sendUMengEvent(UserAppDownAdapter.getAdapterContext(adapter), "001", "积分墙-下载");
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                UserAppDownAdapter.getAdapterContext(adapter).startActivity(intent);
                if (!beanTask) {
                    btn.setText("打开");
                } else {
                    if (taskEntity.isIsGetBeans()) {
                        btn.setText("已领取");
                        btn.setBackgroundResource(R.drawable.bg_btn_task_received);
                    } else {
                        btn.setText("打开");
                    }
                }
                // This matches exactly the two cases above that set the open label, giving them
                // the open background; the received case already set its own.
                if (!beanTask || !taskEntity.isIsGetBeans()) {
                    btn.setBackgroundResource(R.drawable.bg_btn_task_open);
                }
                taskEntity.setDownPhone(true);

            } else {
                // Installation is checked by package name before the label is read, so the open
                // step can refuse while the app is missing.
                boolean isInstalled = ProjectHelper.isInstallByread(UserAppDownAdapter.getAdapterContext(adapter), packageName);
                if (btn.getText().equals("打开")) {
                    if (isInstalled) {
                        HashMap<String, String> requestParam = new HashMap<String, String>();
                        requestParam.put("task", taskId);
                        // The open is reported to the server with the task id through the
                        // adapter's get helper before the app is launched.
                        adapter.get("http://card.appportal.example/App/IntegralMark?isdrivers=1", requestParam);
                        //启动应用
                        ProjectHelper.launchApp(UserAppDownAdapter.getAdapterContext(adapter), packageName);
                        ProjectHelper.sendUMengEvent(UserAppDownAdapter.getAdapterContext(adapter), "001", "积分墙-打开");
                        btn.setText("领取奖励");
                        taskEntity.setDownPhone(true);
                    } else {
                        // The label stays on open here, so the same button works again once the
                        // app is installed.
                        ToastHelper.showToast("正在下载中或者您的应用未安装");
                    }

                } else if (btn.getText().equals("领取奖励")) {
                    ProjectHelper.sendUMengEvent(UserAppDownAdapter.getAdapterContext(adapter), "001", "积分墙-领取奖励");
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("typeid", "7");
                    // Claiming sends two requests: a finish-task call with typeid 7 whose callback
                    // is the adapter, then a bean check for this task id passed the code 10001.
                    RequestEntity requestEntity = new RequestEntity.Builder().setUrl("http://card.appportal.example/app/NBbsFinishTask?isdrivers=1").setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(params).getRequestEntity();
                    RequestHelper.get(requestEntity, this.adapter);
                    HashMap<String, String> requestParam = new HashMap<String, String>();
                    requestParam.put("task", taskId);
                    adapter.get("http://card.appportal.example/App/IsGetGeans?isdrivers=1", requestParam, 10001);
                    // The label switches to received as soon as the requests are sent, without
                    // waiting for either reply.
                    btn.setText("已领取");
                    btn.setBackgroundResource(R.drawable.bg_btn_task_received);
                }
            }

        } else {
            ProjectHelper.switchToDetailActivity(UserAppDownAdapter.getAdapterContext(adapter), UserToLoginFragment.class.getName(), null);
        }
    }
}

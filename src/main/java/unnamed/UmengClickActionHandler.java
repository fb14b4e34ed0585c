/*
 * Sends every notification click action the push library reports, whether a custom action, a plain
 * message, an app launch, an activity or a URL, to one shared handler,
 * ProjectHelper.dealWithUmengMsg. None of these overrides calls super. So the library's default
 * behaviour for these actions does not run, and the shared handler alone decides what each click
 * does.
 */
package unnamed;

import android.content.Context;

import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.helper.ProjectHelper;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class UmengClickActionHandler extends UmengNotificationClickHandler {
    final ProjectApplication application;

    public UmengClickActionHandler(ProjectApplication application) {
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        ProjectHelper.dealWithUmengMsg(context, uMessage);
    }

    @Override
    public void handleMessage(Context context, UMessage uMessage) {
        ProjectHelper.dealWithUmengMsg(context, uMessage);
    }

    @Override
    public void launchApp(Context context, UMessage uMessage) {
        ProjectHelper.dealWithUmengMsg(context, uMessage);
    }

    @Override
    public void openActivity(Context context, UMessage uMessage) {
        ProjectHelper.dealWithUmengMsg(context, uMessage);
    }

    @Override
    public void openUrl(Context context, UMessage uMessage) {
        ProjectHelper.dealWithUmengMsg(context, uMessage);
    }

}

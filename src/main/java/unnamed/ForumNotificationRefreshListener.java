/*
 * Reloads ForumNotificationragment on pull-down and picks the loader from its notify type. The
 * page goes back to 1 first. Type 1 calls callLoadNews and any other type calls callLoadTypeList,
 * both with 10001. The footer callback is empty.
 */
package unnamed;

import com.bradavia.android.fragment.ForumNotificationragment;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ForumNotificationRefreshListener implements PullToRefreshListView.OnRefreshListener {
    final ForumNotificationragment fragment;

    public ForumNotificationRefreshListener(
            ForumNotificationragment fragment) {
        this.fragment = fragment;
    }

    public void onRefresh() {
        ForumNotificationragment.setPageNum(fragment, 1);
        // The tab listener sets this type, so a refresh repeats the load of the selected tab.
        if (ForumNotificationragment.getNotifyType(fragment) == 1)
            ForumNotificationragment.callLoadNews(fragment,
                    10001);
        else
            ForumNotificationragment.callLoadTypeList(fragment,
                    10001);
    }

    public void onRefreshFooter() {
    }
}

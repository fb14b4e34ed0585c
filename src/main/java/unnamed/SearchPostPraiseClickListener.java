/*
 * Praise toggle for a post row in search results. Each click sends an analytics event and applies
 * the double-click guard. For the praise area it then either sends the user to login, or flips the
 * post's praise state. Flipping means sending a praise or withdraw request and updating the row's
 * icon, count and the post entity in place, without waiting for the reply.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.adapter.SearchPostAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;

import java.util.HashMap;

public class SearchPostPraiseClickListener implements View.OnClickListener {

    private int position;

    /**
     * Captured from adapter.getItem(position) at construction, so clicks keep toggling this object
     * even if the adapter's data changes later.
     */
    private PostEntity post;

    final SearchPostAdapter adapter;

    /**
     * The row view searched for txv_post_up and btn_post_up; both ids must exist in it, or
     * findViewById returns null.
     */
    private View itemView;

    public SearchPostPraiseClickListener(SearchPostAdapter a, int position, View item) {
        adapter = a;
        this.position = position;
        // The adapter must already hold an item at this position when the listener is built.
        this.post = adapter.getItem(position);
        this.itemView = item;
    }

    @Override
    public void onClick(View v) {
        // Sent before the id and login checks, so every click is counted, including ones that end
        // at the login screen.
        ProjectHelper.sendUMengEvent(SearchPostAdapter.contextOf(adapter), "001", "帖子-点赞");
        // Applied on every path, before the branching.
        ProjectHelper.disableViewDoubleClick(v);
        // Only lin_post_up is handled; on any other view the click still logs the event and
        // applies the guard, but does nothing else.
        switch (v.getId()) {
            case R.id.lin_post_up:
                // A user who fails born() gets the login screen, and the praise state stays as it
                // was.
                if (!CurrentUser.getInstance().born()) {
                    ProjectHelper.switchToDetailActivity(SearchPostAdapter.contextOf(adapter),
                            UserToLoginFragment.class.getName(), null);
                    return;
                }

                // Toggle the praise state: withdraw if already praised, otherwise praise
                if (post.getIsPraise() == 1) {

                    // commendtype 0 asks the server to withdraw the praise for this thread id.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("a", "ThreadRecommend");
                    params.put("m", "thread");
                    params.put("commendtype", "0");
                    params.put("tid", post.getPostId());
                    RequestEntity requestEntity = new RequestEntity.Builder()

                            .setUrl("http://api.host.example/index.php?isdrivers=1")
                            .setRequestHeader(ProjectHelper.getUserAgent1())
                            .setRequestParamsMap(params).getRequestEntity();
                    RequestHelper.get(requestEntity, adapter);
                    TextView publishText = (TextView) this.itemView
                            .findViewById(R.id.txv_post_up);
                    ImageView imageView = (ImageView) this.itemView.findViewById(R.id.btn_post_up);
                    imageView.setImageResource(R.drawable.lab_icon_praise_normal);
                    // Decrements the entity first and then shows the result, so the label and
                    // entity agree, e.g. 10 becomes 9.
                    post.setPraiseNum((post.getPraiseNum() - 1L));
                    publishText.setText(String.valueOf(post.getPraiseNum()));
                    // Flipped last, so the next click takes the other branch.
                    post.setIsPraise(0);

                    // Runs after the new icon is set, so the new image is what animates.
                    ProjectHelper.startScaleAnimation(imageView);

                } else {

                    // The same request as the withdraw branch, with commendtype 1 to add a praise.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("a", "ThreadRecommend");
                    params.put("m", "thread");
                    params.put("tid", post.getPostId());
                    params.put("commendtype", "1");
                    RequestEntity requestEntity = new RequestEntity.Builder()

                            .setUrl("http://api.host.example/index.php?isdrivers=1")
                            .setRequestHeader(ProjectHelper.getUserAgent1())
                            .setRequestParamsMap(params).getRequestEntity();
                    RequestHelper.get(requestEntity, adapter);

                    TextView hitText = (TextView) this.itemView.findViewById(R.id.txv_post_up);
                    ImageView imageView = (ImageView) this.itemView.findViewById(R.id.btn_post_up);
                    imageView.setImageResource(R.drawable.lab_icon_praise_done);
                    // Incremented on the entity before display, e.g. 9 becomes 10, matching the
                    // decrement in the other branch.
                    post.setPraiseNum((post.getPraiseNum() + 1L));
                    hitText.setText(String.valueOf(post.getPraiseNum()));
                    // Setting 1 sends the next click to the withdraw branch.
                    post.setIsPraise(1);

                    ProjectHelper.startScaleAnimation(imageView);
                }

                break;

            default:
                break;
        }
    }
}

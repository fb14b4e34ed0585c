/*
 * Toggles the praise on a forum post. It sends an analytics event, then, for the praise layout and
 * a logged-in user, sends a GET request whose commendtype is 0 to withdraw or 1 to add. It then
 * updates the row's count, icon and the post entity straight away and plays a scale animation.
 * Without login it opens the login fragment.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;

import java.util.HashMap;

/**
 * 赞 *
 */
public class PostPraiseClickListener implements View.OnClickListener {
    final ForumPostsAdapter adapter;
    private View itemView;
    /**
     * Taken from the adapter once, in the constructor, so clicks act on this entity even if the
     * adapter's data changes later.
     */
    private PostEntity post;
    private int position;

    public PostPraiseClickListener(ForumPostsAdapter adapter, int position, View convertView) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.post = adapter.getItem(this.position);
        // Row view in which the praise text and icon are found.
        this.itemView = convertView;
    }

    @Override
    public void onClick(View v) {
        ProjectHelper.sendUMengEvent(ForumPostsAdapter.accessContext(adapter), "001", "帖子-点赞");
        ProjectHelper.disableViewDoubleClick(v);
        // Only the layout_Praise id acts. Any other id falls to default after the analytics event
        // and the double-click call.
        switch (v.getId()) {
            case R.id.layout_Praise: {
                if (CurrentUser.getInstance().born()) {
                    // isPraise 1 means already praised, so this branch withdraws the praise with
                    // commendtype 0, and the else branch sends 1.
                    if (post.getIsPraise() == 1) {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("a", "ThreadRecommend");
                        params.put("m", "thread");
                        params.put("commendtype", "0");
                        params.put("tid", post.getPostId());

                        RequestEntity request = new RequestEntity.Builder().setUrl("http://appassistantapi.example/index.php?isdrivers=1")
                                .setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(params).getRequestEntity();
                        // The adapter is passed to RequestHelper.get with the request. The row is
                        // updated below without waiting for a response.
                        RequestHelper.get(request, adapter);

                        TextView praiseText = (TextView) itemView.findViewById(R.id.txtPraise);
                        ImageView praiseIcon = (ImageView) itemView.findViewById(R.id.imgPraise);
                        praiseIcon.setImageResource(R.drawable.icon_post_favor);
                        // The count drops at once, for example from 5 to 4, and the text shows
                        // "4". Setting isPraise to 0 makes the next click take the adding branch.
                        post.setPraiseNum(post.getPraiseNum() - 1);
                        praiseText.setText(String.valueOf(post.getPraiseNum()));
                        post.setIsPraise(0);
                        ProjectHelper.startScaleAnimation(praiseIcon);
                    } else {
                        HashMap<String, String> params = new HashMap<String, String>();
                        params.put("a", "ThreadRecommend");
                        params.put("m", "thread");
                        params.put("tid", post.getPostId());
                        params.put("commendtype", "1");
                        RequestEntity request = new RequestEntity.Builder().setUrl("http://appassistantapi.example/index.php?isdrivers=1")
                                .setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(params).getRequestEntity();
                        RequestHelper.get(request, adapter);

                        TextView praiseText = (TextView) itemView.findViewById(R.id.txtPraise);
                        ImageView praiseIcon = (ImageView) itemView.findViewById(R.id.imgPraise);

                        praiseIcon.setImageResource(R.drawable.icon_post_favor_selected);
                        // The count rises at once, for example from 4 to 5. Setting isPraise to 1
                        // makes the next click withdraw.
                        post.setPraiseNum(post.getPraiseNum() + 1);
                        praiseText.setText(String.valueOf(post.getPraiseNum()));
                        post.setIsPraise(1);
                        ProjectHelper.startScaleAnimation(praiseIcon);
                    }
                } else {
                    // When born() is false, no request is sent and the count is left unchanged.
                    ProjectHelper.switchToDetailActivity(ForumPostsAdapter.accessContext(adapter), UserToLoginFragment.class.getName(), null);
                }

                break;
            }
            default:
                break;
        }

    }

}

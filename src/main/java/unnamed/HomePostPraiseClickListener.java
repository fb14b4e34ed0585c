/*
 * Toggles the like state of one post in a list row. Every click logs an event and goes through the
 * double-click guard. For the like button id, a guest is sent to login. Otherwise a
 * ThreadRecommend GET is sent through RequestHelper with the adapter passed along. The row's icon
 * and count and the held PostEntity are then updated locally. The request sends commendtype 0 from
 * the branch that clears the like and 1 from the branch that sets it.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.R;
import com.bradavia.android.adapter.HomePostsAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;

import java.util.HashMap;

/**
 * 点赞按钮监听
 */
public class HomePostPraiseClickListener implements android.view.View.OnClickListener
{
    final HomePostsAdapter adapter;

    private int                    position;
    
    private PostEntity             post;

    /**
     * Row view in which the like icon and count text are looked up by id on each click.
     */
    private View                   itemView;

    public HomePostPraiseClickListener(final HomePostsAdapter _adapter, final int _position,
                                    final View _itemView)
    {
        this.adapter = _adapter;this.position = _position;
        // The post is fetched once here, so every later click acts on this same PostEntity object,
        // even if the adapter's data for this position changes.
        this.post = adapter.getItem(this.position);
        this.itemView = _itemView;
    }

    @Override
    public void onClick(View v)
    {
        // 统计事件
        ProjectHelper.sendUMengEvent(HomePostsAdapter.getContext(this.adapter), "001", "帖子-点赞");

        // Runs on every click, before the id check and the login check.
        ProjectHelper.disableViewDoubleClick(v);

        // Only lin_post_up is handled. Clicks from any other view only get the event and
        // double-click steps above.
        switch (v.getId())
        {
        case R.id.lin_post_up:
        {
            // When born() is false, the login screen opens and no request or UI change happens.
            if (!CurrentUser.getInstance().born())
            {
                ProjectHelper.switchToDetailActivity(HomePostsAdapter.getContext(adapter),
                                                     UserToLoginFragment.class.getName(),
                                                     null);
            }
            else
            {
                // Only 1 counts as already liked. Any other value, 0 included, takes the like
                // branch.
                int _praised = this.post.getIsPraise();

               

                // 判读是否被赞
                if (_praised == 1)
                {
                    // 取消赞
                    HashMap<String, String> _params = new HashMap<String, String>();
                    _params.put("a", "ThreadRecommend");
                    _params.put("m", "thread");
                    _params.put("tid", this.post.getPostId());
                    // 0 is the value sent from the branch that clears the like.
                    _params.put("commendtype", String.valueOf(0));

                    // 发送
                    RequestEntity _reqestEntity = new RequestEntity.Builder()
                    // 设置地址
                            .setUrl("http://api.example/index.php?isdrivers=1")
                            // 设置消息头
                            .setRequestHeader(ProjectHelper.getUserAgent1())
                            // 设置内容
                            .setRequestParamsMap(_params)
                            // 请求
                            .getRequestEntity();

                    // The request goes out first, and the count and icon change right away without
                    // waiting for the server's answer here.
                    RequestHelper.get(_reqestEntity, adapter);

                    // 取消赞
                    TextView _text = (TextView) this.itemView.findViewById(R.id.txv_post_up);

                    ImageView _icon = (ImageView) this.itemView.findViewById(R.id.btn_post_up);
                    _icon.setImageResource(R.drawable.ic_post_praise_normal);
                    // The count is lowered and stored back on the post, so 5 becomes 4 and the
                    // text shows "4".
                    this.post.setPraiseNum(this.post.getPraiseNum() - 1);
                    _text.setText(String.valueOf(this.post.getPraiseNum()));
                    // Clearing the flag makes the next click on this listener take the like
                    // branch.
                    this.post.setIsPraise(0);
                    
                    ProjectHelper.startScaleAnimation(_icon);
                }
                else
                {
                    // 点赞
                    HashMap<String, String> _params = new HashMap<String, String>();
                    _params.put("a", "ThreadRecommend");
                    _params.put("m", "thread");
                    _params.put("tid", this.post.getPostId());
                    // 1 is the value sent from the branch that sets the like.
                    _params.put("commendtype", String.valueOf(1));

                    // 发送
                    RequestEntity _reqestEntity = new RequestEntity.Builder()
                    // 设置地址
                            .setUrl("http://api.example/index.php?isdrivers=1")
                            // 设置消息头
                            .setRequestHeader(ProjectHelper.getUserAgent1())
                            // 设置内容
                            .setRequestParamsMap(_params)
                            // 请求
                            .getRequestEntity();

                    // As in the other branch, the local update follows at once without waiting for
                    // a response here.
                    RequestHelper.get(_reqestEntity, adapter);
                    
                    // 点赞
                    TextView _text = (TextView) this.itemView.findViewById(R.id.txv_post_up);

                    ImageView _icon = (ImageView) this.itemView.findViewById(R.id.btn_post_up);
                    _icon.setImageResource(R.drawable.ic_post_praise_done);
                    // The count is raised and stored back on the post, so 4 becomes 5 and the text
                    // shows "5".
                    this.post.setPraiseNum(this.post.getPraiseNum() + 1);
                    _text.setText(String.valueOf(this.post.getPraiseNum()));
                    // Setting the flag makes the next click take the unlike branch.
                    this.post.setIsPraise(1);
                    
                    ProjectHelper.startScaleAnimation(_icon);
                }
            }
        }
        }
    }
}

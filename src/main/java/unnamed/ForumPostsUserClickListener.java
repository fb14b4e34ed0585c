/*
 * Opens UserInfoFragment for the author of a post. The author's id goes into a Bundle that is
 * handed to the detail activity through ProjectHelper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.UserInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 点击
 * 在用户信息 *
 */
public class ForumPostsUserClickListener implements View.OnClickListener {

	final ForumPostsAdapter adapter;
	final PostEntity post;

	public ForumPostsUserClickListener(ForumPostsAdapter adapter, PostEntity post) {
		super();
		this.adapter = adapter;
		this.post = post;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Uses the same key as FriendInfoClickListener. A post without a user would throw a
		// NullPointerException here.
		bundle.putString("KEY_COMMENT_USER_BBSID", post.getPostUser().getUserId());
		ProjectHelper.switchToDetailActivity(ForumPostsAdapter.accessContext(adapter), UserInfoFragment.class.getName(), bundle);
	}

}

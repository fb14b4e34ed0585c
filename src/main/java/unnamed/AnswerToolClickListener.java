/*
 * Search button handler for AnswerToolFragment: reads and trims the keyword input, shows a toast
 * when it is empty, and otherwise stores the keyword, hides the keyboard, swaps in a fresh adapter
 * and requests answers for that keyword.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.R;
import com.bradavia.android.adapter.ToolAnswerAdapter;
import com.bradavia.android.fragment.tool.AnswerToolFragment;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class AnswerToolClickListener implements OnClickListener {
	final AnswerToolFragment fragment;

	public AnswerToolClickListener(AnswerToolFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String query = AnswerToolFragment.getKeywordInput(this.fragment).getText().toString().trim();
		// Trimming first means a query made only of spaces counts as empty and triggers the toast.
		if (Helper.isEmpty(query)) {
			ToastHelper.showToast(R.string.tv_query_null, new Object[0]);
		} else {
			AnswerToolFragment.setKeyword(this.fragment, query);
			AppHelper.hideSoftInputFromWindow(v);
			// The old adapter's data is cleared before it is replaced.
			AnswerToolFragment.getAdapter(this.fragment).clearData();
			AnswerToolFragment.setAdapter(this.fragment, new ToolAnswerAdapter(this.fragment.getActivity()));
			AnswerToolFragment.requestAnswers(this.fragment, AnswerToolFragment.getKeyword(this.fragment));
			AnswerToolFragment.getAdapter(this.fragment).notifyDataSetChanged();
		}
	}
}

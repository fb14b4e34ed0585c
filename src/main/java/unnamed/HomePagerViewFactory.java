package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bradavia.android.R;
import com.bradavia.android.fragment.HomePagerFragment;

/**
 * Builds the TextViews that the home page's ViewSwitcher swaps between.
 */
public class HomePagerViewFactory implements ViewSwitcher.ViewFactory {
    final HomePagerFragment fragment;

    public HomePagerViewFactory(HomePagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View makeView() {
        // Each call returns a fresh view, because a ViewSwitcher needs two separate child views.
        TextView textView = new TextView(this.fragment.getActivity());
        textView.setTextSize(14.0f);
        // valueOf("END") resolves to TruncateAt.END, so text too long for the single line ends in
        // an ellipsis. The size of 14 is in sp.
        textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
        textView.setGravity(51);
        textView.setTextColor(this.fragment.getResources().getColor(R.color.headline_text));
        textView.setSingleLine();
        return textView;
    }
}

/*
 * Applies the font size picked in a radio group to the post web view by calling a page script,
 * stores the size, and closes the font dialog.
 */
package unnamed;

import android.widget.RadioGroup;

import com.bradavia.android.R;
import com.bradavia.android.fragment.ForumPostDetailFragment;

public class FontSizeCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final ForumPostDetailFragment fragment;

    public FontSizeCheckedListener(ForumPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each option passes one size (24, 20, 16 or 14) to the page's change_font_size script and
        // stores the same number through setFontSize, so the page and the stored value stay in
        // step.
        switch (checkedId) {
            case R.id.reb_post_detail_font_extral_large:
                ForumPostDetailFragment.getWebView().loadUrl("javascript:change_font_size(24)");
                ForumPostDetailFragment.setFontSize(24);
                break;
            case R.id.reb_post_detail_font_large:
                ForumPostDetailFragment.getWebView().loadUrl("javascript:change_font_size(20)");
                ForumPostDetailFragment.setFontSize(20);
                break;
            case R.id.reb_post_detail_font_middle:
                ForumPostDetailFragment.getWebView().loadUrl("javascript:change_font_size(16)");
                ForumPostDetailFragment.setFontSize(16);
                break;
            case R.id.reb_post_detail_font_little:
                ForumPostDetailFragment.getWebView().loadUrl("javascript:change_font_size(14)");
                ForumPostDetailFragment.setFontSize(14);
                break;
            default:
                break;
        }
        // Runs after every change, including an unknown id, so the dialog closes even when no size
        // was applied.
        ForumPostDetailFragment.getFontDialog(fragment).dismiss();
    }
}

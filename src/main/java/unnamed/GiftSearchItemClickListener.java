/*
 * Click handler that opens gift detail for a search item, turning the int it was built with into
 * text and passing LANMU.SMP_SEARCH_RESULT as the source.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.SearchGiftSearchAdater;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.helper.ProjectHelper;

public class GiftSearchItemClickListener implements View.OnClickListener {

    final SearchGiftSearchAdater adapter;

    /**
     * Stored as given; it is converted to a string only when the click happens.
     */
    final int position;

    public GiftSearchItemClickListener(SearchGiftSearchAdater a, int data) {
        adapter = a;
        position = data;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        // The int is sent as decimal text, e.g. 7 becomes "7", together with the context taken
        // from the adapter.
        ProjectHelper.switchToGiftDetail(SearchGiftSearchAdater.getContext(adapter),
                String.valueOf(position), LANMU.SMP_SEARCH_RESULT);
    }
}

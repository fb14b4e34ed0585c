/*
 * Holds a linear container plus content, footer and title texts.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

public class ContainerTextHolder {
	public LinearLayout	container;
	public TextView		contentText;
	public TextView		footerText;
	public TextView		titleText;
}

// Stand-in for appcompat-v7's SearchView: the platform SearchView, whose query listener,
// isIconified and onActionViewCollapsed the app calls.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Unlike appcompat's own widget, extends platform SearchView.
 */
public class SearchView extends android.widget.SearchView
{
	public SearchView(Context context)
	{
		super(context);
	}
	public SearchView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}

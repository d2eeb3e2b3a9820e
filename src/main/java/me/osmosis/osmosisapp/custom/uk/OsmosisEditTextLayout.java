package me.osmosis.osmosisapp.custom.uk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The note editor's container. When the soft keyboard closes, the layout grows back; if the
 * header still reads "Done" and no save popup is showing, edit mode ends as the header's Done does.
 */
public class OsmosisEditTextLayout extends LinearLayout {

	private static TextView addView;
	private static Dialog editPopUp;

	public OsmosisEditTextLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static void setWidgetContext(Context context, Activity activity, TextView addTextView,
			ImageView plusImageView) {
		addView = addTextView;
	}

	public static void setEditPopUP(Context context, Dialog dialog) {
		editPopUp = dialog;
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		if (oldHeight > 0 && height > oldHeight && addView != null
				&& addView.getText().toString().equalsIgnoreCase("Done")
				&& (editPopUp == null || !editPopUp.isShowing())) {
			addView.performClick();
		}
	}
}

/*
 * Inflates a custom toast layout, puts the exit message into its text view, and shows it briefly,
 * centred vertically, all inside the constructor; cancelToast can then hide that same toast before
 * its short duration ends.
 */
package com.lorvovel;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solrivo.R;

/**
 * This custom toast can be used from any class to show the exit message toast
 */
public class CustomToast {

	Toast toast;

	public CustomToast(Context context) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View layout = inflater.inflate(R.layout.row_toast, null);

		TextView toastText = (TextView) layout.findViewById(R.id.tvCustomToast);

		toastText.setText(R.string.exit_msg);

		toast = new Toast(context);
		toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		// The toast is shown here, so creating an instance is what displays the message.
		toast.show();
	}

	public void cancelToast() {
		if (toast != null) {
			toast.cancel();
		}
	}
}

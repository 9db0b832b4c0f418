/*
 * Callback that passes the View that was clicked to onLayoutClick.
 */
package com.ixdaro;

import android.view.View;

public interface OnLayoutClickListener {

	public void onLayoutClick(View view);
}

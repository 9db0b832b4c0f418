/*
 * Callback that hands the clicked View to the implementer's onViewClick.
 */
package com.ixdaro;

import android.view.View;

public interface OnCustomViewClick {
	
	public void onViewClick(View obj);

}

/*
 * Callback taking a touch state; TouchableWrapper sends true on press and false on release or
 * cancel.
 */
package com.ixdaro;

public interface onTouchListener {

	public void onTouch(boolean touched);
	
}

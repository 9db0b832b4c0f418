/*
 * Callback that reports an enabled or disabled state as one boolean.
 */
package com.ixdaro;

public interface OnEnableListener {

	public void onEnable(boolean enable);
	
}

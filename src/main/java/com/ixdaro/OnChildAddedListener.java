package com.ixdaro;

/**
 * Callback for a container that reports each added child by its index.
 */
public interface OnChildAddedListener {
	
	/**
	 * Called with the index of a child added to the container.
	 */
	
	public void OnChildAdded(int index);
	
}

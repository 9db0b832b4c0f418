/*
 * Frame container that reports press state to an optional onTouchListener as touch events pass
 * through, then dispatches each event normally.
 */
package com.lorvovel;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixdaro.onTouchListener;

public class TouchableWrapper extends FrameLayout {
	
	private onTouchListener touchListener;
	
	public TouchableWrapper(Context context) {
		super(context);
	}
	
	@Override 
	public boolean dispatchTouchEvent(MotionEvent event) { 
		// Down reports true, up and cancel report false; moves and any other action report
		// nothing.
		switch (event.getAction()) { 
		case MotionEvent.ACTION_DOWN: 
			setMapTouched(true);
			break; 
		case MotionEvent.ACTION_UP: 
		case MotionEvent.ACTION_CANCEL:
			setMapTouched(false);
			break; 
		} 
		return super.dispatchTouchEvent(event); 
	}
	
	public void setMapTouched(boolean touched)
	{
		// With no listener set, the report is dropped.
		if(touchListener != null)
		{
			touchListener.onTouch(touched);
		}
	}
	
	public void setTouchListener(onTouchListener listener)
	{
		this.touchListener = listener;
	}
}

package com.lorvovel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ExScrollView widget is inherited from ScrollView that allows the user to scroll vertically only and here we have added some customization like
 * preventing the scroll when the user touches inside one of the restricted views
 */
public class ExScrollView extends ScrollView {

	// Class member variable to store view
	private View view1, view2, view3;

	public ExScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Touch events inside a restricted view are not intercepted, so that view keeps handling them
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// With no restricted views set, scrolling behaves exactly like a plain ScrollView.
		if (view1 == null && view2 == null && view3 == null) {
			return super.onInterceptTouchEvent(ev);
		} else if (inView1Region(ev.getRawX(), ev.getRawY(), view1) || inView2Region(ev.getRawX(), ev.getRawY(), view2)
				|| inView3Region(ev.getRawX(), ev.getRawY(), view3)) {
			// Not intercepting leaves the whole gesture with the touched child, so the scroll view
			// does not scroll for it.
			return false;
		} else {
			return super.onInterceptTouchEvent(ev);
		}
	}

	/**
	 * Checks whether the touch point lies on the first view
	 * 
	 * @param viewA
	 *            - view for which this scroll restriction is applied
	 */
	private boolean inView1Region(float ViewX, float viewY, View viewA) {

		// A null view never matches, so an unset slot restricts nothing.
		if (checkViewRegion(ViewX, viewY, viewA)) {
			return true;
		}

		return false;

	}

	/**
	 * Checks whether the given screen point lies inside the view
	 * 
	 * @param ViewX
	 *            - X co-ordinate
	 * @param viewY
	 *            - Y co-ordinate
	 * @param viewA
	 *            - view to check against
	 * @return boolean
	 */
	private boolean checkViewRegion(float ViewX, float viewY, View viewA) {

		// Raw event coordinates and getLocationOnScreen are both in screen pixels, so they can be
		// compared directly.
		if (viewA != null) {
			// FetchCoordinate of layout on screen
			int[] mCoordBuffer = new int[] { 0, 0 };

			// get the view location on screen
			viewA.getLocationOnScreen(mCoordBuffer);
			int finalViewX = mCoordBuffer[0] + viewA.getWidth();
			int finalViewY = mCoordBuffer[1] + viewA.getHeight();

			// The comparisons are strict, so a touch exactly on the view's edge counts as outside.
			// For example, a 100 px wide view at x = 50 matches only x between 51 and 149.
			if ((finalViewX > ViewX) && (finalViewY > viewY) && (mCoordBuffer[0] < ViewX) && (mCoordBuffer[1] < viewY)) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * This set view1 to restrict scroll
	 * 
	 * @param view1RestrictScroll
	 *            - view for which this scroll restriction is applied
	 */
	public void setView1ToRestrictScroll(View view1RestrictScroll) {
		this.view1 = view1RestrictScroll;
	}

	/**
	 * Checks whether the touch point lies on view2
	 * 
	 * @param viewA
	 *            - view for which this scroll restriction is applied
	 */
	private boolean inView2Region(float ViewX, float viewY, View viewA) {

		if (checkViewRegion(ViewX, viewY, viewA)) {
			return true;
		}

		return false;

	}

	/**
	 * This set view2 to restrict scroll
	 * 
	 * @param view2RestrictScroll
	 *            - view for which this scroll restriction is applied
	 */
	public void setView2ToRestrictScroll(View view2RestrictScroll) {
		this.view2 = view2RestrictScroll;
	}

	/**
	 * Checks whether the touch point lies on view3
	 * 
	 * @param viewA
	 *            - view for which this scroll restriction is applied
	 */
	private boolean inView3Region(float ViewX, float viewY, View viewA) {

		if (checkViewRegion(ViewX, viewY, viewA)) {
			return true;
		}

		return false;

	}

	/**
	 * This set view3 to restrict scroll
	 * 
	 * @param view3RestrictScroll
	 *            - view for which this scroll restriction is applied
	 */
	public void setView3ToRestrictScroll(View view3RestrictScroll) {
		this.view3 = view3RestrictScroll;
	}
}

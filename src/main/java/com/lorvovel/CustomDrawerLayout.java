package com.lorvovel;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solrivo.R;

/**
 * This CustomDrawerLayout class adds a toggle listener that moves the main content along with the drawer while it slides
 */
public class CustomDrawerLayout extends DrawerLayout {

	/**
	 * The toggle created by setToggleListener is kept here; it stays null until that method runs.
	 */
	private ActionBarDrawerToggle actionBarDrawerToggle;
	Context context;
	private RelativeLayout mainMenu;

	public CustomDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public CustomDrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public CustomDrawerLayout(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void setDrawerElevation(float elevation) {
		super.setDrawerElevation(elevation);
	}

	/**
	 * This function is used to set the Layout property for showing nice animation
	 * 
	 * @param activity
	 * @param toggleRel
	 *            - layout that is translated while the drawer slides
	 */
	public void setToggleListener(Activity activity, final RelativeLayout toggleRel) {	
		// A null toolbar is passed, and app_name serves as both the open and the close
		// description.
		actionBarDrawerToggle = new ActionBarDrawerToggle(activity, this, null, R.string.app_name, R.string.app_name) {

			@Override
			public void onDrawerClosed(View drawerView) {
				super.onDrawerClosed(drawerView);
			}

			@Override
			public void onDrawerOpened(View drawerView) {
				super.onDrawerOpened(drawerView);
			}

			@Override
			public void onDrawerSlide(View drawerView, float slideOffset) {
				super.onDrawerSlide(drawerView, slideOffset);
				// The content moves by the visible part of the drawer, e.g. offset 0.5 on a 600 px
				// drawer moves it 300 px.
				toggleRel.setTranslationX(slideOffset * drawerView.getWidth());
				// The drawer is raised over the moved content so that content cannot draw on top
				// of it.
				bringChildToFront(drawerView);
				// A new layout pass is asked for so the changed child order is applied.
				requestLayout();
			}
		};
		// Registering the toggle as the drawer listener means a later call to this method replaces
		// the earlier toggle.
		setDrawerListener(actionBarDrawerToggle);
	}

}

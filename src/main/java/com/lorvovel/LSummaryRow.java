/*
 * Builds, entirely in code, a table row of six single-line text cells for batsman, runs, balls,
 * fours, sixes and strike rate, separated by thin divider views. Every constructor calls init,
 * which reads the device width and a resolution code from Shared, sizes the cells from that width,
 * and adds a top horizontal line followed by the cell row. setCustomText later fills all six cells
 * from a ScoreData and paints them in one color, replacing the placeholder labels set in init.
 */
package com.lorvovel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.common.Shared;
import com.solrivo.R;
import com.data.ScoreData;

public class LSummaryRow extends LinearLayout {
	/**
	 * Kept so that init can create child views and read resources.
	 */
	Context context;
	/**
	 * Pixels taken off the device width; stays 0 unless the resolution code is 3 or 4.
	 */
	int MARGIN;
 
	ExTextView tvBatsman, tvRuns,tvBalls, tvFours, tvSixes, tvStrikeRate;

	public LSummaryRow(Context context) {
		super(context);
		this.context = context;
		init();
	}
 
	public LSummaryRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}
 
	public LSummaryRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}
 
 
 
	/**
	 * Must run once per instance; a second call would append another divider and cell row, and the
	 * text-view fields would then point only at the newest cells.
	 */
	public void init() {    
		
		setGravity(Gravity.CENTER_VERTICAL);
        setOrientation(VERTICAL);
		
		int width = Shared.getInstance().getDeviceWidth(context);
		int res = Shared.getInstance().getDeviceResolution(context);
		
		// resolution codes 3 and 4 reserve a margin from the usable width
		if(res == 3)
		{
			// Example: a width of 1000 with code 3 becomes 850, so the batsman cell is 850*2/6 =
			// 283 and each other cell is 850/6 = 141, since integer division drops the remainder.
			MARGIN = 150;
			width = width - MARGIN;
		}
		else if (res == 4)
		{
			MARGIN = 220;	
			width = width - MARGIN;
		}
		
		// Full-width, 2-pixel-tall params for the top separator line.
		android.widget.LinearLayout.LayoutParams lp = new android.widget.LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, 2);

		/********************** First Line Separator ****************************/
		View hl = new View(context);
		hl.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		
		addView(hl, lp);
		
		/*********************************** Second Line Entry *******************************************/
		LinearLayout lr = new LinearLayout(context);
		// lp is reused here for the inner row, which fills its parent in both directions.
		lp = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        lr.setLayoutParams(lp);
        
		LinearLayout.LayoutParams lr1 = new LinearLayout.LayoutParams(width*2/6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		tvBatsman = new ExTextView(context, false);
		// Only the batsman cell gets a 20-pixel left inset and vertical-only centering, so names
		// sit to the left while the numbers are centered.
		tvBatsman.setPadding(20, 0, 0, 0);
		// Placeholder labels like this one stay visible until setCustomText overwrites them.
		tvBatsman.setText("labelText");
		tvBatsman.setGravity(Gravity.CENTER_VERTICAL);
		tvBatsman.setTextSize(14);
		tvBatsman.setClickable(false);
		tvBatsman.setSingleLine(true);
		
		lr.addView(tvBatsman, lr1);
		
		// Each divider is a 2-pixel-wide view stretched to the row height and colored from
		// divider_line_color.
		LinearLayout.LayoutParams vl = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
		// vertical divider
		View vl1 = new View(context);
		vl1.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		
		lr.addView(vl1, vl);
		
		LinearLayout.LayoutParams lr3 = new LinearLayout.LayoutParams(width/6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		tvRuns = new ExTextView(context, false);
		tvRuns.setText("R");
		tvRuns.setGravity(Gravity.CENTER);
		tvRuns.setTextSize(14);
		tvRuns.setClickable(false);
		tvRuns.setSingleLine(true);
		
		lr.addView(tvRuns, lr3);
		
		LinearLayout.LayoutParams vl3 = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
		// vertical divider
		View vl4 = new View(context);
		vl4.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		lr.addView(vl4, vl3);		
		
		LinearLayout.LayoutParams lr2 = new LinearLayout.LayoutParams(width/6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		tvBalls = new ExTextView(context, false);
		tvBalls.setText("B");
		tvBalls.setGravity(Gravity.CENTER);
		tvBalls.setTextSize(14);
		tvBalls.setClickable(false);
		tvBalls.setSingleLine(true);
		
		lr.addView(tvBalls, lr2);
		
		LinearLayout.LayoutParams vl5 = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
		// vertical divider
		View vl6 = new View(context);
		vl6.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		lr.addView(vl6, vl5);
		
		
		LinearLayout.LayoutParams l4 = new LinearLayout.LayoutParams(width/6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		tvFours = new ExTextView(context, false);
		tvFours.setText("4s");
		tvFours.setGravity(Gravity.CENTER);
		tvFours.setTextSize(14);
		tvFours.setClickable(false);
		tvFours.setSingleLine(true);
		
		lr.addView(tvFours, l4);

		// vertical divider
		LinearLayout.LayoutParams vl7 = new LinearLayout.LayoutParams(2, LayoutParams.MATCH_PARENT);
		View vl8 = new View(context);
		vl8.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		lr.addView(vl8, vl7);
		
		LinearLayout.LayoutParams l5 = new LinearLayout.LayoutParams(width/6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		tvSixes = new ExTextView(context, false);
		tvSixes.setText("6s");
		tvSixes.setGravity(Gravity.CENTER);
		tvSixes.setTextSize(14);
		tvSixes.setClickable(false);
		tvSixes.setSingleLine(true);
		
		lr.addView(tvSixes, l5);

		// vertical divider
		LinearLayout.LayoutParams vl9 = new LinearLayout.LayoutParams(1, LayoutParams.MATCH_PARENT);
		View vl10 = new View(context);
		vl10.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		lr.addView(vl10, vl9);
		
		
		LinearLayout.LayoutParams l6 = new LinearLayout.LayoutParams(width/6, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		tvStrikeRate = new ExTextView(context, false);
		tvStrikeRate.setText("SR");
		tvStrikeRate.setGravity(Gravity.CENTER);
		tvStrikeRate.setTextSize(14);
		tvStrikeRate.setClickable(false);
		tvStrikeRate.setSingleLine(true);
		
		lr.addView(tvStrikeRate, l6);
		
		// Added without explicit params, so the row keeps the MATCH_PARENT params set on it
		// earlier.
		addView(lr);
	}
	
	/**
	 * Copies six ScoreData values into the cells in column order, taking the balls cell from
	 * getBowls, and applies the same color to every cell; obj must not be null, because each
	 * getter is called on it directly.
	 */
	public void setCustomText(ScoreData obj, int color)
	{
		tvBatsman.setText(obj.getBatsman());
		tvBatsman.setTextColor(color);
		tvRuns.setText(obj.getRuns());
		tvRuns.setTextColor(color);
		tvBalls.setText(obj.getBowls());
		tvBalls.setTextColor(color);
		tvFours.setText(obj.getFours());
		tvFours.setTextColor(color);
		tvSixes.setText(obj.getSixes());
		tvSixes.setTextColor(color);
		tvStrikeRate.setText(obj.getStrikeRate());
		tvStrikeRate.setTextColor(color);
		
	}
	
	
}

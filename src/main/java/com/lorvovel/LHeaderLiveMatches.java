/*
 * A header bar for a match, built in code: a menu or back image on the left, then a vertical block
 * with the two team names around a small vs label, a summary line beneath them, and a one-pixel
 * divider along the bottom. The image choice depends on isMenuIcon, so the two-argument
 * constructor reads that attribute before init. Taps on the image go to the OnCustomViewClick
 * listener, and setHeaderItemsText later replaces the initial texts and reveals the vs label.
 */
package com.lorvovel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solrivo.R;
import com.ixdaro.OnCustomViewClick;

public class LHeaderLiveMatches extends RelativeLayout {

	// Variable declaration here
	ExTextView tvTeamOne, vs, tvTeamTwo, tvSummary;
	Context context;

	/**
	 * Null until setOnCustomClickListener is called; until then, image taps are ignored.
	 */
	private OnCustomViewClick onCustomViewClick;

	// Custom attribute
	private boolean isMenuIcon;

	public void setOnCustomClickListener(OnCustomViewClick onCustomViewClick) {
		this.onCustomViewClick = onCustomViewClick;
	}

	public LHeaderLiveMatches(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LHeaderLiveMatches(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.header_row);
		// The menu icon defaults to true when the attribute is missing.
		isMenuIcon = typedArray.getBoolean(R.styleable.header_row_menuIcon, true);
		typedArray.recycle();
		init();
	}

	/**
	 * Reads no attributes, so isMenuIcon keeps its default of false and the back icon is shown.
	 */
	public LHeaderLiveMatches(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {

		RelativeLayout.LayoutParams imgParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL);

		imgParams.setMargins(25, 0, 0, 0);

		ImageView img = new ImageView(context);
		img.setPadding(10, 10, 40, 10);

		// Picks the menu icon when the attribute is true or missing in the two-argument
		// constructor, and the back icon otherwise.
		if (isMenuIcon) {
			img.setImageResource(R.drawable.menu);
		} else {
			img.setImageResource(R.drawable.back_icon);
		}

		img.setClickable(false);
		img.setLayoutParams(imgParams);
		img.setId(1000);

		addView(img);

		// Setting a click listener makes the image clickable again, so the earlier
		// setClickable(false) does not block these taps; v is the image view.
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onCustomViewClick != null) {
					onCustomViewClick.onViewClick(v);
				}
			}
		});

		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setGravity(Gravity.CENTER_VERTICAL);
		mainLayout.setOrientation(LinearLayout.VERTICAL);

		LayoutParams mainLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Places the text block to the right of the image through the id 1000 assigned above.
		mainLayoutParams.addRule(RelativeLayout.RIGHT_OF, img.getId());
		mainLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

		mainLayout.setLayoutParams(mainLayoutParams);

		// Text layout start here
		LinearLayout textLayout = new LinearLayout(context);
		textLayout.setOrientation(LinearLayout.HORIZONTAL);
		textLayout.setGravity(Gravity.BOTTOM);

		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		textLayout.setLayoutParams(textParams);

		tvTeamOne = new ExTextView(context, false);
		// This one params object is reused for tvTeamOne, vs and tvTeamTwo, so all three share the
		// same 25-pixel left margin; the later setMargins calls repeat the same values on the
		// shared object.
		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		labelParams.setMargins(25, 0, 0, 0);

		tvTeamOne.setText("AUS");
		tvTeamOne.setTextSize(14);
		tvTeamOne.setTextColor(0xFFFFFFFF);
		tvTeamOne.setClickable(false);
		tvTeamOne.setSingleLine(true);
		tvTeamOne.setLayoutParams(labelParams);

		textLayout.addView(tvTeamOne);

		vs = new ExTextView(context, false);
		labelParams.setMargins(25, 0, 0, 0);
		vs.setText(context.getString(R.string.vs_capital));
		vs.setGravity(Gravity.BOTTOM);
		vs.setTextSize(9);
		vs.setTextColor(0xFFFFFFFF);
		vs.setClickable(false);
		vs.setSingleLine(true);
		vs.setLayoutParams(labelParams);
		// Hidden but still taking up its space until a non-empty first team name is set.
		vs.setVisibility(View.INVISIBLE);
		textLayout.addView(vs);

		tvTeamTwo = new ExTextView(context, false);
		labelParams.setMargins(25, 0, 0, 0);
		tvTeamTwo.setText("IND");
		tvTeamTwo.setTextSize(14);
		tvTeamTwo.setTextColor(0xFFFFFFFF);
		tvTeamTwo.setClickable(false);
		tvTeamTwo.setSingleLine(true);
		tvTeamTwo.setLayoutParams(labelParams);
		textLayout.addView(tvTeamTwo);

		mainLayout.addView(textLayout);
		// Text layout end here

		// Add summary
		LinearLayout.LayoutParams tvDateParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		tvDateParams.setMargins(25, 0, 0, 0);

		tvSummary = new ExTextView(context, false);
		tvSummary.setText("5th ODI Kolkota, Sep 13, 2015");
		tvSummary.setTextSize(12);
		tvSummary.setTextColor(0xFFFFFFFF);
		tvSummary.setClickable(false);
		tvSummary.setSingleLine(true);
		tvSummary.setLayoutParams(tvDateParams);
		mainLayout.addView(tvSummary);

		addView(mainLayout);

		// Layout bottom line start here
		android.widget.RelativeLayout.LayoutParams viewParams = new android.widget.RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		// One pixel high, full width and aligned to the parent's bottom edge, so the background
		// color draws a divider under the whole header.
		viewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		viewParams.setMargins(0, 0, 0, 0);

		View view = new View(context);
		view.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		view.setLayoutParams(viewParams);

		addView(view);
		// Layout bottom line end here
	}

	/**
	 * Setting header texts from this method
	 * 
	 * @param teamOneName
	 *            - first team name
	 * @param teamTwoName
	 *            - second team name
	 * @param summaryValue
	 *            - match summary
	 */
	public void setHeaderItemsText(String teamOneName, String teamTwoName, String summaryValue) {

		tvTeamOne.setText(teamOneName);
		tvTeamTwo.setText(teamTwoName);
		tvSummary.setText(summaryValue);
		// Long second team names are cut to a single line with an ellipsis at the end.
		tvTeamTwo.setSingleLine(true);
		tvTeamTwo.setMaxLines(1);
		tvTeamTwo.setEllipsize(TextUtils.TruncateAt.END);
		// teamOneName must not be null because its length is read; an empty name leaves vs as it
		// was, and nothing here hides it again once shown.
		if (teamOneName.length() > 0) {
			vs.setVisibility(View.VISIBLE);
		}

	}
}

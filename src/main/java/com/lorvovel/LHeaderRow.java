/*
 * A vertical header built in code: a row holding a menu or back image and a large white
 * single-line title, followed by a one-pixel divider line. Only the two-argument constructor reads
 * the label, menuIcon and bold attributes, and it does so before init because init uses those
 * fields. Taps on the image are passed to the OnCustomViewClick listener when one is set.
 */
package com.lorvovel;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solrivo.R;
import com.ixdaro.OnCustomViewClick;

/**
 * This class is inherited from linear layout which will add the header to our body content This page also handles the custom attributes like header
 * title, icon set
 */
public class LHeaderRow extends LinearLayout {

	// Variable declaration here
	Context context;

	// Custom attribute
	private String labelText;
	/**
	 * These fields stay false when no attributes are read, so the one- and three-argument
	 * constructors produce a back icon and a non-bold, empty title.
	 */
	private boolean isMenuIcon, isBold;

	private OnCustomViewClick onCustomViewClick;

	public LHeaderRow(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	public void setOnCustomClickListener(OnCustomViewClick onCustomViewClick) {
		this.onCustomViewClick = onCustomViewClick;
	}

	public LHeaderRow(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// The menu icon defaults to true.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.header_row);
		labelText = typedArray.getString(R.styleable.header_row_label);
		// A missing menuIcon attribute means true, and a missing bold attribute means false.
		isMenuIcon = typedArray.getBoolean(R.styleable.header_row_menuIcon, true);
		isBold = typedArray.getBoolean(R.styleable.header_row_bold, false);
		typedArray.recycle();
		init();
	}

	public LHeaderRow(Context context) {
		super(context);
		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	private void init() {

		setGravity(Gravity.CENTER_VERTICAL);
		setOrientation(VERTICAL);

		LinearLayout mainLayout = new LinearLayout(context);
		mainLayout.setOrientation(HORIZONTAL);

		LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		imgParams.setMargins(25, 0, 0, 0);

		ImageView img = new ImageView(context);
		img.setPadding(20, 20, 40, 20);

		if (isMenuIcon) {
			img.setImageResource(R.drawable.menu);
		} else {
			img.setImageResource(R.drawable.back_icon);
		}
		img.setClickable(false);
		img.setLayoutParams(imgParams);
		mainLayout.addView(img);

		// Attaching the listener makes the image clickable despite setClickable(false); v is the
		// image view.
		img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (onCustomViewClick != null) {
					onCustomViewClick.onViewClick(v);
				}
			}
		});

		LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		// The bold flag is passed to ExTextView's constructor as its second argument.
		ExTextView tvLabel = new ExTextView(context, isBold);
		labelParams.setMargins(25, 0, 0, 0);
		tvLabel.setText(labelText);
		tvLabel.setGravity(Gravity.CENTER);

		tvLabel.setTextSize(24);
		tvLabel.setTextColor(0xFFFFFFFF);
		tvLabel.setClickable(false);
		tvLabel.setSingleLine(true);
		tvLabel.setLayoutParams(imgParams);
		mainLayout.addView(tvLabel);

		addView(mainLayout);

		// The divider gets its own horizontal layout, placed below mainLayout because this view
		// stacks its children vertically.
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(HORIZONTAL);

		// One pixel high across the full width, with 20 pixels above it; only the background color
		// makes it visible.
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
		viewParams.setMargins(0, 20, 0, 0);

		View view = new View(context);
		view.setBackgroundColor(context.getResources().getColor(R.color.divider_line_color));
		view.setLayoutParams(viewParams);
		linearLayout.addView(view);

		addView(linearLayout);
	}

}

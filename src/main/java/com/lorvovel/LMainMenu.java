/*
 * A horizontal menu entry built in code: an 80 by 80 pixel icon chosen by the imgType attribute,
 * followed by a white label taken from the menuText attribute. The two-argument constructor reads
 * both attributes before init, which depends on them.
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

public class LMainMenu extends LinearLayout {

	// Variable declaration here
	View view;
	ExTextView tvLabel;
	ImageView imageView;
	Context context;

	// Custom attribute
	int imgType;
	String text;

	public LMainMenu(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public LMainMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.main_menu);
		// A missing imgType gives 0, which is the trend icon; a missing menuText gives null and an
		// empty label.
		imgType = typedArray.getInt(R.styleable.main_menu_imgType, 0);
		text = typedArray.getString(R.styleable.main_menu_menuText);
		typedArray.recycle();
		init();
	}

	/**
	 * Reads no attributes, so imgType is 0 and text is null here as well.
	 */
	public LMainMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	@SuppressWarnings("deprecation")
	public void init() {
		setOrientation(HORIZONTAL);

		LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgParams.setMargins(45, 0, 45, 0);
		imgParams.gravity = Gravity.CENTER_VERTICAL;

		// These fixed sizes replace the WRAP_CONTENT values passed to the constructor above.
		imgParams.width = 80;
		imgParams.height = 80;

		imageView = new ImageView(context);

		switch (imgType) {
		case 0:
			imageView.setImageResource(R.drawable.trend);
			break;
		case 1:
			imageView.setImageResource(R.drawable.scorecard);
			break;
		case 2:
			imageView.setImageResource(R.drawable.series);
			break;
		case 3:
			imageView.setImageResource(R.drawable.news);
			break;
		case 4:
			imageView.setImageResource(R.drawable.setting);
			break;
		// Values outside 0 to 4 leave the image view without a drawable, though it still takes its
		// fixed size and margins.
		default:
			break;
		}

		imageView.setLayoutParams(imgParams);
		addView(imageView);

		LayoutParams valueParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		valueParams.gravity = Gravity.CENTER_VERTICAL;
		valueParams.setMargins(45, 0, 0, 0);

		// ExTextView gets true as its second argument here, whereas the header classes pass false
		// or the bold attribute.
		tvLabel = new ExTextView(context, true);
		tvLabel.setTextColor(0xFFFFFFFF);
		tvLabel.setText(text);
		tvLabel.setAllCaps(true);
		tvLabel.setTextSize(17);
		tvLabel.setLayoutParams(valueParams);
		tvLabel.setAllCaps(false);
		addView(tvLabel);
	}
}

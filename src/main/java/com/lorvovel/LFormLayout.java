/*
 * A clickable form row built entirely in code: a left icon picked from the styled viewIcon
 * attribute, a right arrow, and a single-line white label between them, taken from the label
 * attribute. The attribute-reading constructors fill those fields before init, because init uses
 * them to choose the icon and the label text. Clicks on the whole row are passed to the
 * OnCustomViewClick listener if one has been set.
 */
package com.lorvovel;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solrivo.R;
import com.ixdaro.OnCustomViewClick;

public class LFormLayout extends RelativeLayout {

	// Variable declaration here
	TextView tvLabel;
	ImageView img, icon;
	Context context;

	// Custom attribute
	String labelText, labelIcon;
	/**
	 * Stays null until setOnCustomViewClickListener is called, and until then row clicks do
	 * nothing.
	 */
	OnCustomViewClick onCustomViewClick;

	public LFormLayout(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public void setOnCustomViewClickListener(OnCustomViewClick onCustomViewClickListener) {
		this.onCustomViewClick = onCustomViewClickListener;
	}

	public LFormLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		// A missing attribute gives null.
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormView);

		// Both values come back null when the attribute is missing, which gives an empty label and
		// the fallback icon.
		labelText = typedArray.getString(R.styleable.FormView_label);
		labelIcon = typedArray.getString(R.styleable.FormView_viewIcon);
		typedArray.recycle();
		init();
	}

	public LFormLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.FormView);

		labelText = typedArray.getString(R.styleable.FormView_label);
		labelIcon = typedArray.getString(R.styleable.FormView_viewIcon);
		typedArray.recycle();
		init();

	}

	private void init() {

		LayoutParams imgParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imgParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		imgParams.addRule(RelativeLayout.CENTER_VERTICAL);
		imgParams.setMargins(0, 0, 45, 0);

		img = new ImageView(context);
		img.setImageResource(R.drawable.arrow);
		img.setClickable(false);
		img.setLayoutParams(imgParams);
		// The fixed ids 1000 and 2000 let the label's RIGHT_OF and LEFT_OF rules refer to the
		// arrow and the icon.
		img.setId(1000);

		addView(img);

		LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
		iconParams.setMargins(45, 20, 0, 20);

		icon = new ImageView(context);

		// Only the exact value "about" selects the about icon; any other value, including null,
		// shows the terms icon.
		if ("about".equals(labelIcon)) {
			icon.setImageResource(R.drawable.about);
		} else {
			icon.setImageResource(R.drawable.terms_condition);
		}
		icon.setClickable(false);
		icon.setLayoutParams(iconParams);
		icon.setId(2000);

		addView(icon);

		LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		labelParams.addRule(RelativeLayout.CENTER_VERTICAL);
		labelParams.addRule(RelativeLayout.RIGHT_OF, icon.getId());
		labelParams.addRule(RelativeLayout.LEFT_OF, img.getId());
		labelParams.setMargins(25, 0, 25, 0);

		tvLabel = new TextView(context);
		tvLabel.setText(labelText);
		tvLabel.setTextSize(18);
		tvLabel.setText(labelText);
		tvLabel.setTextColor(0xFFFFFFFF);
		tvLabel.setClickable(false);
		tvLabel.setSingleLine(true);
		tvLabel.setEllipsize(TextUtils.TruncateAt.END);
		addView(tvLabel, labelParams);

		// The listener sits on the row itself and the children are marked non-clickable, so a tap
		// anywhere on the row reaches it, and the row is what arrives as v.
		setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (onCustomViewClick != null) {
					onCustomViewClick.onViewClick(v);
				}
			}
		});
	}

	/**
	 * Setting label name from this method
	 * 
	 * @param value
	 *            - label name
	 */
	public void setLabelValue(String value) {
		// Replaces the label text that was read from the attribute during construction.
		tvLabel.setText(value);
	}
}

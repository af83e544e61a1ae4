/*
 * Builds a navigation bar in code: a left button, a full-width centered title, and a right button
 * on a fixed background. The XML constructor first reads optional texts and background ids into
 * fields, and initContent then builds the child views from them. That order matters because
 * initContent only sees values that are already stored. A button with no text gets a zero-size
 * layout. The text setters later give it wrap-content size, a 10-pixel side margin, and the button
 * text size, and make it visible. Getters return the child views so callers can configure them
 * further.
 */
package com.valbevan.vssmobile;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valbevan.spymobile.R;

public class UINavigationBar extends RelativeLayout {

	/**
	 * Both sizes go through setTextSize(float), which treats them as scaled pixels.
	 */
	private final static float TVTITLESIZE = 22;
	private final static float BTNTEXTSIZE = 18;

	private Button m_btnLeft = null;
	private Button m_btnRight = null;
	private TextView m_tvTitle = null;

	private String m_strBtnLeft = null;
	private String m_strBtnRight = null;
	private String m_strTitle = null;

	/**
	 * A value of 0 means no resource was given, and initContent then uses the default button
	 * backgrounds.
	 */
	private int m_leftDrawable = 0;
	private int m_rightDrawable = 0;

	/**
	 * With no attributes, all texts stay null, so both buttons get zero size and the default
	 * backgrounds.
	 */
	public UINavigationBar(Context context) {
		super(context);
		initContent();
	}

	public UINavigationBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttributes(attrs);
		initContent();
	}

	private void initAttributes(AttributeSet attributeSet) {
		if (attributeSet != null) {
			Context context = getContext();
			// The getText and getResourceId indexes below follow this array's order: 0 left text,
			// 1 right text, 2 title, 3 left drawable, 4 right drawable. Reorder both together.
			TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
					new int[] { R.attr.btn_leftText, R.attr.btn_rightText,
							R.attr.tv_title, R.attr.left_drawable,
							R.attr.right_drawable });
			CharSequence btnleftText = typedArray.getText(0);
			CharSequence btnrightText = typedArray.getText(1);
			CharSequence title = typedArray.getText(2);
			m_leftDrawable = typedArray.getResourceId(3, 0);
			m_rightDrawable = typedArray.getResourceId(4, 0);
			// The values are already copied into locals and fields, so the array can be recycled
			// here.
			typedArray.recycle();

			if (btnleftText != null) {
				m_strBtnLeft = btnleftText.toString();
			}
			if (btnrightText != null) {
				m_strBtnRight = btnrightText.toString();
			}
			if (title != null) {
				m_strTitle = title.toString();
			}
		}
	}

	private void initContent() {
		this.setBackgroundResource(R.drawable.common_navi_bg);

		Context context = getContext();

		m_btnLeft = new Button(context);
		// Tag 1 marks the left button and tag 2 the right one, so getTag can tell them apart.
		m_btnLeft.setTag(1);
		m_btnLeft.setVisibility(View.INVISIBLE);
		if (m_leftDrawable != 0) {
			m_btnLeft.setBackgroundResource(m_leftDrawable);
		} else {
			m_btnLeft.setBackgroundResource(R.drawable.common_navi_btnback);
		}
		m_btnLeft.setTextColor(Color.WHITE);
		if (m_strBtnLeft != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(10, 0, 0, 0);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			m_btnLeft.setLayoutParams(layoutParams);
			m_btnLeft.setText(m_strBtnLeft);
			m_btnLeft.setTextSize(BTNTEXTSIZE);
			m_btnLeft.setVisibility(View.VISIBLE);
		} else {
			// A zero-by-zero size keeps a button without text from taking space in the bar.
			m_btnLeft.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		this.addView(m_btnLeft);

		m_tvTitle = new TextView(context);
		// The title fills the whole bar, and centering comes from its gravity.
		RelativeLayout.LayoutParams tlayoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		tlayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		m_tvTitle.setLayoutParams(tlayoutParams);
		m_tvTitle.setTextColor(Color.WHITE);
		m_tvTitle.setTextSize(TVTITLESIZE);
		if (m_strTitle != null) {
			m_tvTitle.setText(m_strTitle);
		}
		m_tvTitle.setGravity(Gravity.CENTER);
		m_btnLeft.setVisibility(View.VISIBLE);
		// Index 0 puts the title first among the children, so the buttons added around it are
		// drawn over it.
		this.addView(m_tvTitle, 0);

		m_btnRight = new Button(context);
		m_btnRight.setTag(2);
		m_btnRight.setVisibility(View.INVISIBLE);
		m_btnRight.setBackgroundResource(R.drawable.common_navi_btnright);
		m_btnRight.setTextColor(Color.WHITE);
		if (m_rightDrawable != 0) {
			m_btnRight.setBackgroundResource(m_rightDrawable);
		} else {
			m_btnRight.setBackgroundResource(R.drawable.common_navi_btnright);
		}
		if (m_strBtnRight != null) {
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, 10, 0);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			m_btnRight.setLayoutParams(layoutParams);
			m_btnRight.setText(m_strBtnRight);
			m_btnRight.setTextSize(BTNTEXTSIZE);
			m_btnRight.setVisibility(View.VISIBLE);
		} else {
			m_btnRight.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		this.addView(m_btnRight);
	}

	public Button getBtn_left() {
		return m_btnLeft;
	}

	public Button getBtn_right() {
		return m_btnRight;
	}

	public TextView getTv_title() {
		return m_tvTitle;
	}

	public String getStrBtnLeft() {
		return m_strBtnLeft;
	}

	/**
	 * Rebuilds the left button's layout because a bar created without left text gave it zero size.
	 * For example, calling this with "Back" on such a bar makes the button wrap its text, sit 10
	 * pixels from the left edge, and become visible.
	 */
	public void setStrBtnLeft(String strBtnLeft) {
		this.m_strBtnLeft = strBtnLeft;
		this.m_btnLeft.setText(strBtnLeft);
		// XML中未设置文字时按钮大小为0，代码设置文字后也要显示
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(10, 0, 0, 0);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		m_btnLeft.setLayoutParams(layoutParams);
		m_btnLeft.setTextSize(BTNTEXTSIZE);
		m_btnLeft.setVisibility(View.VISIBLE);
	}

	public String getStrBtnRight() {
		return m_strBtnRight;
	}

	/**
	 * Mirrors setStrBtnLeft for the right side, with a 10-pixel right margin and alignment to the
	 * right edge.
	 */
	public void setStrBtnRight(String strBtnRight) {
		this.m_strBtnRight = strBtnRight;
		this.m_btnRight.setText(strBtnRight);
		// XML中未设置文字时按钮不可见且大小为0，代码设置文字后也要显示
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutParams.setMargins(0, 0, 10, 0);
		layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		m_btnRight.setLayoutParams(layoutParams);
		m_btnRight.setTextSize(BTNTEXTSIZE);
		m_btnRight.setVisibility(View.VISIBLE);
	}

	public String getStrTitle() {
		return m_strTitle;
	}

	public void setStrTitle(String strTitle) {
		// Only the title text changes; its size and layout from initContent stay as they were.
		this.m_strTitle = strTitle;
		this.m_tvTitle.setText(strTitle);
	}

	public int getLeft_drawable() {
		return m_leftDrawable;
	}

	public void setLeft_drawable(int left_drawable) {
		m_leftDrawable = left_drawable;
	}

	public int getRight_drawable() {
		return m_rightDrawable;
	}

	public void setRight_drawable(int right_drawable) {
		m_rightDrawable = right_drawable;
	}

}

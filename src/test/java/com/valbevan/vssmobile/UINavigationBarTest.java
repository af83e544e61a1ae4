/*
 * Builds UINavigationBar directly, once from XML-style attributes and once from an empty set with
 * texts given in code, and checks its title, button texts, visibility and the drawable ids it
 * keeps.
 */
package com.valbevan.vssmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.valbevan.spymobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UINavigationBarTest {

	@Test
	public void readsTitleTextsAndDrawablesFromAttributes() {
		// Drawables are given as resource references, which the bar is expected to hand back as
		// resource ids.
		AttributeSet attrs = Robolectric.buildAttributeSet()
				.addAttribute(R.attr.tv_title, "Devices")
				.addAttribute(R.attr.btn_leftText, "Back")
				.addAttribute(R.attr.left_drawable, "@drawable/main_home_selected")
				.addAttribute(R.attr.right_drawable, "@drawable/main_more_selected")
				.build();
		UINavigationBar bar = new UINavigationBar(RuntimeEnvironment.getApplication(), attrs);

		assertEquals("Devices", bar.getTv_title().getText().toString());
		assertEquals("Back", bar.getBtn_left().getText().toString());
		assertEquals(View.VISIBLE, bar.getBtn_left().getVisibility());
		assertEquals(R.drawable.main_home_selected, bar.getLeft_drawable());
		assertEquals(R.drawable.main_more_selected, bar.getRight_drawable());
		// a right button without text stays hidden
		assertEquals(View.INVISIBLE, bar.getBtn_right().getVisibility());
	}

	@Test
	public void textSetInCodeShowsButtonsDeclaredWithoutText() {
		// An empty attribute set declares both buttons without text.
		UINavigationBar bar = new UINavigationBar(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
		bar.setStrBtnLeft("Back");
		bar.setStrBtnRight("Delete all");
		// An exact 480 by 80 measure and layout give the buttons real sizes, so a width above zero
		// shows each button was laid out with its text, not just marked visible.
		bar.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
		bar.layout(0, 0, 480, 80);
		for (Button button : new Button[] { bar.getBtn_left(), bar.getBtn_right() }) {
			assertEquals(View.VISIBLE, button.getVisibility());
			assertTrue(button.getWidth() > 0);
		}
		assertEquals("Delete all", bar.getBtn_right().getText().toString());
	}
}

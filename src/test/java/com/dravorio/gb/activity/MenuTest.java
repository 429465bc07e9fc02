/*
 * Drives the menu, channel choice and options screens in Robolectric and checks which screen each
 * button starts and which static values of Constant and Holder each click leaves behind. Those
 * statics outlive a single test, so each test sets the ones it checks before acting and does not
 * rely on the order tests run in. Each started intent is popped from the activity's queue, so
 * every click that starts a screen is followed by exactly one read of it.
 */
package com.dravorio.gb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dravorio.gb.R;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	/**
	 * Pops the next started intent from the shadow's queue, so reads after two clicks return their
	 * targets in click order. A click that starts nothing leaves the queue empty, and this then
	 * fails on a null.
	 */
	private static String next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void launcherShowsTheMeasuredMenuWhichOpensOptionsAndPlay() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dravorio.gb");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// Zeroed first, so the 800 asserted below can only come from the measurement MainActivity
		// makes in onCreate and not from a value an earlier test left.
		Constant.screenWidth = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		assertEquals(800, Constant.screenWidth);
		assertEquals(480, Constant.screenHeight);
		// The options click does not finish the menu, so the same activity can still take the play
		// click next.
		main.findViewById(R.id.optionButton).performClick();
		assertEquals(OptionActivity.class.getName(), next(main));
		main.findViewById(R.id.playButton).performClick();
		assertEquals(SelectingActivity.class.getName(), next(main));
	}

	@Test
	public void eachPlaneOpensPlayWithItsChannelAndBackReturnsToTheMenu() {
		SelectingActivity selecting = Robolectric.setupActivity(SelectingActivity.class);
		// Pairs each plane button with the channel count it must pass: channel35Plane 3 and
		// channel4Plane 4, both as the "channel" extra and in Constant.CHANNEL.
		int[][] planes = { { R.id.channel35Plane, 3 }, { R.id.channel4Plane, 4 } };
		for (int[] plane : planes) {
			selecting.findViewById(plane[0]).performClick();
			Intent intent = shadowOf(selecting).getNextStartedActivity();
			assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(plane[1], intent.getIntExtra("channel", 0));
			assertEquals(plane[1], Constant.CHANNEL);
		}
		// The menu finished itself when play was pressed, so back has to start a fresh menu as
		// well as finish the channel screen.
		selecting.findViewById(R.id.backButton).performClick();
		assertEquals(MainActivity.class.getName(), next(selecting));
		assertTrue(selecting.isFinishing());
	}

	/**
	 * Resource id the background drawable was loaded from, which is how these checks tell a lit
	 * (green) button from an unlit (gray) one.
	 */
	private static int image(Activity activity, int id) {
		return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void eachOptionLightsItsButtonAndSetsItsValue() {
		// The menu is set up first because it measures the screen, and OptionActivity fixes
		// screen-scaled sizes when its class loads.
		Robolectric.setupActivity(MainActivity.class);
		// Starting from option a and mode 1 for both settings makes every later assertion a change
		// from a known state.
		Holder.optionID = 0;
		Constant.rotateMode = Constant.MODEL1;
		Constant.aileronMode = Constant.MODEL1;
		OptionActivity options = Robolectric.setupActivity(OptionActivity.class);
		// The buttons' own ids: c 1, b 2, a 3, stick modes 4 and 5, aileron modes 6 and 7.
		options.findViewById(1).performClick();
		// The stored value runs opposite to the button id: c (id 1) stores 2, b (id 2) stores 1, a
		// (id 3) stores 0, that is 3 minus the id.
		assertEquals(2, Holder.optionID);
		assertEquals(R.drawable.c_green, image(options, 1));
		assertEquals(R.drawable.b_gray, image(options, 2));
		assertEquals(R.drawable.a_gray, image(options, 3));
		options.findViewById(2).performClick();
		assertEquals(1, Holder.optionID);
		assertEquals(R.drawable.b_green, image(options, 2));
		assertEquals(R.drawable.c_gray, image(options, 1));
		// Pressing a twice checks that clicking the option already lit keeps it selected instead
		// of toggling it off.
		options.findViewById(3).performClick();
		options.findViewById(3).performClick();
		assertEquals(0, Holder.optionID);
		assertEquals(R.drawable.a_green, image(options, 3));
		assertEquals(R.drawable.b_gray, image(options, 2));

		// Stick-mode buttons 4 and 5 store 1 and 2 in rotateMode, and aileron buttons 6 and 7
		// store 1 and 2 in aileronMode. Both pairs use the model1 and model2 images, lighting one
		// and graying the other.
		options.findViewById(5).performClick();
		assertEquals(2, Constant.rotateMode);
		assertEquals(R.drawable.model2_green, image(options, 5));
		assertEquals(R.drawable.model1_gray, image(options, 4));
		options.findViewById(4).performClick();
		assertEquals(1, Constant.rotateMode);
		assertEquals(R.drawable.model1_green, image(options, 4));
		assertEquals(R.drawable.model2_gray, image(options, 5));
		options.findViewById(7).performClick();
		assertEquals(2, Constant.aileronMode);
		assertEquals(R.drawable.model2_green, image(options, 7));
		assertEquals(R.drawable.model1_gray, image(options, 6));
		options.findViewById(6).performClick();
		assertEquals(1, Constant.aileronMode);
		assertEquals(R.drawable.model1_green, image(options, 6));

		// Back only finishes the options screen, leaving the menu that started it underneath.
		options.findViewById(R.id.backButton).performClick();
		assertTrue(options.isFinishing());
	}
}

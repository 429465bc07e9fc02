/*
 * Opens the play screen through the channel choice, then drives its throttle, rudder and buttons
 * with dispatched touches and clicks. It checks the static fields of Holder and Constant, the
 * button images and, through RecordingAudioTrack, the symbols actually written to the audio track.
 * Because that state is static, reset restores modes and flags before each test. leave then stops
 * playback, waits for the output task and destroys the throttle's surface after it. Touches go to
 * the activity in coordinates taken from each view's hit rectangle, so normal dispatch delivers
 * them to the view under that point.
 */
package com.dravorio.gb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravorio.gb.R;
import com.dravorio.gb.RecordingAudioTrack;
import com.dravorio.gb.activity.widget.Rudder;
import com.dravorio.gb.activity.widget.Throttle;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;
import com.dravorio.gb.tools.MathUtils;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class PlayActivityTest {
	/** Speed 0, ID 2, every stick centred, spi 32, no lamp, auto or missile: nibbles 0,0,A,0,2,0,2,0,8 and checksum A. */
	private static final long NEUTRAL = 5372920085L;
	/**
	 * Kept so a test can drive later lifecycle steps such as pause and stop.
	 */
	private ActivityController<PlayActivity> controller;
	private PlayActivity activity;
	private Throttle throttle;
	private Rudder rudder;

	/**
	 * These statics survive between tests in the same process, so a test that switches a mode to
	 * MODEL2 would otherwise carry it into the next one.
	 */
	@Before
	public void reset() {
		Constant.rotateMode = Constant.MODEL1;
		Constant.aileronMode = Constant.MODEL1;
		Holder.autoRun = false;
		Holder.optionID = 0;
		Holder.lamp = 0;
		RecordingAudioTrack.clear();
	}

	@After
	public void leave() throws Exception {
		// Cleared before waiting on audioOutput, the same order TestModelActivityTest follows
		// after stop, so the output task is told to end before the test blocks on it.
		Constant.isPlaying = false;
		if (activity.audioOutput != null) {
			activity.audioOutput.get();
		}
		// Undoes the surfaceCreated calls made in play, for the surface the throttle registered
		// callbacks on.
		surface(throttle).iterator().next().surfaceDestroyed(null);
	}

	/** Chooses the plane on the channel screen and opens the play screen it starts. */
	private void play(int plane) {
		SelectingActivity selecting = Robolectric.setupActivity(SelectingActivity.class);
		selecting.findViewById(plane).performClick();
		// Built from the intent the channel screen really started, so the play screen gets the
		// channel extra that the plane click set.
		controller = Robolectric.buildActivity(PlayActivity.class, shadowOf(selecting).getNextStartedActivity())
				.setup();
		activity = controller.get();
		ViewGroup layout = activity.findViewById(R.id.relativeLayout);
		// The throttle and rudder are found by type among the layout's direct children. If either
		// is absent its field stays null and the first use of it fails.
		for (int i = 0; i < layout.getChildCount(); i++) {
			if (layout.getChildAt(i) instanceof Throttle) {
				throttle = (Throttle) layout.getChildAt(i);
			} else if (layout.getChildAt(i) instanceof Rudder) {
				rudder = (Rudder) layout.getChildAt(i);
			}
		}
		// The fake surface holder never calls its callbacks by itself, so each registered callback
		// is told here that the surface exists.
		for (SurfaceHolder.Callback callback : surface(throttle)) {
			callback.surfaceCreated(shadowOf(throttle).getFakeSurfaceHolder());
		}
	}

	private static java.util.Set<SurfaceHolder.Callback> surface(Throttle throttle) {
		ShadowSurfaceView view = shadowOf(throttle);
		return view.getFakeSurfaceHolder().getCallbacks();
	}

	/**
	 * Maximum music volume comes first, because below maximum the power button shows a dialog
	 * instead of powering on.
	 */
	private void powerOn() {
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);
		activity.findViewById(R.id.powerButton).performClick();
	}

	private static Rect rect(View view) {
		Rect rect = new Rect();
		view.getHitRect(rect);
		return rect;
	}

	/**
	 * Sent through the activity rather than a view, so ordinary dispatch chooses the view under
	 * (x, y).
	 */
	private void touch(int action, int x, int y) {
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	private void tap(View view) {
		Rect r = rect(view);
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
	}

	private static int image(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	/**
	 * Polls for up to 300 × 20 ms, about six seconds, for the output to clear isPlaying, then
	 * fails if it is still set.
	 */
	private static void awaitStop() throws InterruptedException {
		for (int i = 0; i < 300 && Constant.isPlaying; i++) {
			Thread.sleep(20);
		}
		assertFalse(Constant.isPlaying);
	}

	@Test
	public void powerStreamsTheSymbolAndPowerAgainSendsEightNeutralSymbols() throws Exception {
		play(R.id.channel4Plane);
		Rect r = rect(throttle);
		// A touch at the throttle's top sets speed 140, and the lamp click sets lamp 1, so the
		// live symbol differs from NEUTRAL and the two can be told apart in the stream.
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.top + 1);
		touch(MotionEvent.ACTION_UP, r.centerX(), r.top + 1);
		activity.findViewById(R.id.lampButton).performClick();
		View power = activity.findViewById(R.id.powerButton);
		powerOn();
		assertTrue(activity.powerOn && Constant.isPlaying);
		assertEquals(R.drawable.power_orange, image(power));
		long symbol = Holder.getSymbol();
		// Waits for two decoded frames and compares the second with the symbol Holder builds now.
		assertEquals(symbol, (long) RecordingAudioTrack.awaitSymbols(2).get(1));

		// After the second press the output sends eight neutral frames before it stops, so the
		// ninth frame from the end is the last one carrying the real controls.
		power.performClick();
		awaitStop();
		// Waits for the output task to finish, so no frame arrives after the symbols are read.
		activity.audioOutput.get();
		List<Long> sent = RecordingAudioTrack.symbols();
		assertEquals(symbol, (long) sent.get(sent.size() - 9));
		for (long neutral : sent.subList(sent.size() - 8, sent.size())) {
			assertEquals(NEUTRAL, neutral);
		}
		assertFalse(activity.powerOn);
		assertEquals(R.drawable.power_blue, image(power));
	}

	@Test
	public void belowMaximumVolumeTheDialogRaisesItInsteadOfPoweringOn() {
		play(R.id.channel4Plane);
		AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		int max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// One step below maximum is already enough to bring up the dialog.
		am.setStreamVolume(AudioManager.STREAM_MUSIC, max - 1, 0);
		activity.findViewById(R.id.powerButton).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs pending main-looper tasks before the volume is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(max, am.getStreamVolume(AudioManager.STREAM_MUSIC));
		// The dialog's positive button only raises the volume; the user must press power again.
		assertFalse(activity.powerOn || Constant.isPlaying);
	}

	@Test
	public void throttleHeightGivesSpeedAndSidewaysTheAileron() {
		// Height sets speed: the top gives 140, the bottom 0 and the middle a value between. In
		// aileron mode 1, sideways movement sets pl, with 2 at the right edge and 14 at the left.
		// In mode 2 it sets leftRight instead, 58 at the right edge, and pl stays at its centre
		// value 8.
		play(R.id.channel4Plane);
		Rect r = rect(throttle);
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.top + 1);
		assertEquals(140, Holder.speed);
		touch(MotionEvent.ACTION_MOVE, r.centerX(), r.centerY());
		assertTrue(Holder.speed > 0 && Holder.speed < 140);
		touch(MotionEvent.ACTION_MOVE, r.centerX(), r.bottom - 1);
		assertEquals(0, Holder.speed);
		touch(MotionEvent.ACTION_MOVE, r.right - 1, r.centerY());
		assertEquals(2, Holder.pl);
		touch(MotionEvent.ACTION_MOVE, r.left + 1, r.centerY());
		assertEquals(14, Holder.pl);
		Constant.aileronMode = Constant.MODEL2;
		touch(MotionEvent.ACTION_MOVE, r.right - 1, r.centerY());
		assertEquals(58, Holder.leftRight);
		assertEquals(8, Holder.pl);
	}

	@Test
	public void threeChannelThrottleLeavesTheAileronCentred() {
		play(R.id.channel35Plane);
		Rect r = rect(throttle);
		// With the channel35Plane choice a top-right touch still gives full speed, but pl stays at
		// its centre value 8.
		touch(MotionEvent.ACTION_DOWN, r.right - 1, r.top + 1);
		assertEquals(140, Holder.speed);
		assertEquals(8, Holder.pl);
	}

	@Test
	public void rudderFollowsTheFingerWithinItsCircleAndRecentresOnRelease() {
		play(R.id.channel4Plane);
		Rect r = rect(rudder);
		// rudderCenterX and rudderCenterY are in the rudder's own coordinates, so the view's left
		// and top are added to make the touch point.
		int x = r.left + Constant.rudderCenterX, y = r.top + Constant.rudderCenterY;
		touch(MotionEvent.ACTION_DOWN, x, y);
		// 32 is the centre of the 6-bit stick fields, whose range is 0 to 63.
		assertEquals(32, Holder.leftRight);
		assertEquals(32, Holder.frontBack);
		// A point 100 px right and 100 px down lies outside the circle. The knob stops on the
		// circle of radius ballRunRadius, allowing 1 px for rounding, and leftRight falls to 9
		// while frontBack rises to 54.
		touch(MotionEvent.ACTION_MOVE, x + 100, y + 100);
		Point knob = rudder.mRockerPosition;
		assertEquals(Constant.ballRunRadius,
				MathUtils.getLength(Constant.rudderCenterX, Constant.rudderCenterY, knob.x, knob.y), 1);
		assertEquals(9, Holder.leftRight);
		assertEquals(54, Holder.frontBack);
		touch(MotionEvent.ACTION_UP, x + 100, y + 100);
		assertEquals(new Point(Constant.rudderCenterX, Constant.rudderCenterY), rudder.mRockerPosition);
		assertEquals(32, Holder.leftRight);
		assertEquals(32, Holder.frontBack);

		// In aileron mode 2 the rudder's sideways motion goes to pl instead: 50 px right gives 3,
		// and leftRight stays centred at 32.
		Constant.aileronMode = Constant.MODEL2;
		touch(MotionEvent.ACTION_DOWN, x + 50, y);
		assertEquals(3, Holder.pl);
		assertEquals(32, Holder.leftRight);
	}

	@Test
	public void sensorButtonSteersByTiltUntilTappedAgain() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		// The fake accelerometer is added before the play screen opens. A tilt of 5 on the y axis
		// then moves leftRight from 32 to 16 and leaves frontBack at 32.
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		play(R.id.channel4Plane);
		View button = activity.findViewById(R.id.sensorButton);
		button.performClick();
		assertTrue(shadowOf(sensors).hasListener(rudder.lsn));
		assertEquals(R.drawable.sensor_red, image(button));
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] { 0, 5, 0 }).build());
		assertEquals(16, Holder.leftRight);
		assertEquals(32, Holder.frontBack);
		// The second press removes the listener and recentres leftRight.
		button.performClick();
		assertFalse(shadowOf(sensors).hasListener(rudder.lsn));
		assertEquals(32, Holder.leftRight);
		assertEquals(R.drawable.sensor_green, image(button));
	}

	@Test
	public void trimmersStepSpiWithinItsRangeAndMoveTheMark() {
		play(R.id.channel4Plane);
		View add = activity.findViewById(R.id.rightTrimmer);
		View decrease = activity.findViewById(R.id.leftTrimmer);
		// Read by reflection under this field name, so renaming the field breaks this test.
		ImageView mark = ReflectionHelpers.getField(activity, "graduationView");
		// spi starts at 32 and each tap moves it by one, capped 10 either side. 1 + 12 taps would
		// reach 45 but stop at 42 (mark_right10), and 25 taps down would reach 17 but stop at 22
		// (mark_left10).
		tap(add);
		assertEquals(33, Holder.spi);
		assertEquals(R.drawable.mark_right1, shadowOf(mark.getDrawable()).getCreatedFromResId());
		for (int i = 0; i < 12; i++) {
			tap(add);
		}
		assertEquals(42, Holder.spi);
		assertEquals(R.drawable.mark_right10, shadowOf(mark.getDrawable()).getCreatedFromResId());
		for (int i = 0; i < 25; i++) {
			tap(decrease);
		}
		assertEquals(22, Holder.spi);
		assertEquals(R.drawable.mark_left10, shadowOf(mark.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lampButtonTogglesTheLamp() {
		play(R.id.channel4Plane);
		View lamp = activity.findViewById(R.id.lampButton);
		lamp.performClick();
		assertEquals(1, Holder.lamp);
		lamp.performClick();
		assertEquals(0, Holder.lamp);
	}

	@Test
	public void aHeldMissileFiresUntilLifted() {
		play(R.id.channel4Plane);
		View left = activity.findViewById(R.id.leftMissile);
		View right = activity.findViewById(R.id.rightMissile);
		Rect r = rect(left);
		// Holding the left missile sets con1 and holding the right sets con0. Each returns to 0 on
		// release, the left image going back to red and the right to normal.
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		assertEquals(1, Holder.con1);
		assertEquals(R.drawable.left_missile_pressed, image(left));
		touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
		assertEquals(0, Holder.con1);
		assertEquals(R.drawable.left_missile_red, image(left));
		r = rect(right);
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		assertEquals(1, Holder.con0);
		assertEquals(R.drawable.right_missile_pressed, image(right));
		touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
		assertEquals(0, Holder.con0);
		assertEquals(R.drawable.right_missile_normal, image(right));
	}

	@Test
	public void autoRunsOnlyWhileTransmittingAndAStickTouchCancelsIt() throws Exception {
		play(R.id.channel4Plane);
		View auto = activity.findViewById(R.id.autoButton);
		tap(auto);
		assertFalse(Holder.autoRun);
		powerOn();
		tap(auto);
		assertTrue(Holder.autoRun);
		assertEquals(R.drawable.auto_orange, image(auto));
		// Bit 15 of the symbol is bit 14 after the end bit. Lamp is 0 here, so only auto can set
		// it.
		assertEquals(1, Holder.getSymbol() >> 15 & 1);
		tap(auto);
		assertFalse(Holder.autoRun);
		tap(auto);
		Rect r = rect(throttle);
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		assertFalse(Holder.autoRun);
		touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
		assertTrue(Holder.autoRun);
		r = rect(rudder);
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.centerY());
		touch(MotionEvent.ACTION_UP, r.centerX(), r.centerY());
		assertFalse(Holder.autoRun);
		assertEquals(R.drawable.auto_normal, image(auto));
	}

	@Test
	public void stickModeTwoSwapsTheSticksOverTheRotatedBackground() {
		// Set before play so the screen is laid out swapped: the throttle sits right of the rudder
		// over the rotated background, and its height still sets speed.
		Constant.rotateMode = Constant.MODEL2;
		play(R.id.channel4Plane);
		assertTrue(rect(throttle).left > rect(rudder).right);
		assertEquals(R.drawable.channel4_rotated, image(activity.findViewById(R.id.relativeLayout)));
		Rect r = rect(throttle);
		touch(MotionEvent.ACTION_DOWN, r.centerX(), r.top + 1);
		assertEquals(140, Holder.speed);
	}

	@Test
	public void backReturnsToTheChannelChoiceAndClosesTheOutput() throws Exception {
		play(R.id.channel4Plane);
		powerOn();
		activity.findViewById(R.id.backButton).performClick();
		assertEquals(SelectingActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		controller.pause().stop();
		assertFalse(activity.powerOn);
		awaitStop();
	}
}

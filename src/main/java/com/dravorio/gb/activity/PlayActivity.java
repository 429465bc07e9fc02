/*
 * Runs the flight-control screen. onCreate builds the channel 3 or channel 4 layout, adds a
 * Throttle and a Rudder, and wires the click listeners. onTouchEvent then maps each pointer onto
 * the throttle, rudder, trim, auto and missile widgets and writes the results into the static
 * Holder fields. Power-on starts an AudioOutput, and stop() clears power through Holder.closed().
 * onResume registers the headset receiver that onStop unregisters, and onStop also restores the
 * system volume saved in onCreate.
 */
package com.dravorio.gb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dravorio.gb.R;
import com.dravorio.gb.activity.widget.Rudder;
import com.dravorio.gb.activity.widget.Throttle;
import com.dravorio.gb.controller.AudioOutput;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;
import com.dravorio.gb.tools.MathUtils;
import com.dravorio.gb.tools.ScreenUtil;

public class PlayActivity extends Activity {
	// Output ************************************************************
	public AudioOutput audioOutput;

	// Widgets need to detect touch
	private View[] multiTouchViews = new View[8];
	// Widgets
	private Rudder rudder;
	private Throttle throttle;
	private ImageView graduationView, addButton, decreaseButton, lampButton, leftMissile, rightMissile, autoButton;
	private ImageView powerButton;
	private ImageButton sensorButton;

	/**
	 * Toggled by PowerOnListener and cleared by stop().
	 */
	public boolean powerOn = false;

	// Parameter
	private int channel;
	private int trimmerCount;
	/**
	 * Remembers that the user switched auto mode on. A throttle touch turns auto mode off, and
	 * lifting that finger in onTouchEvent can restore it. A rudder touch or a second press of the
	 * auto button clears this flag.
	 */
	private boolean isAutoPressed = false;
	// Sensor余下部分在Rudder类里
	public boolean sensorOn = false;
	// Rect of throttle moving area
	private Rect throttleMoveZone, throttleParamZone;
	private int progress = 0;// Throttle progress;0~140

	// Receiver
	private AudioManager am;
	private int currentSystemVolume;
	protected boolean headSetExist;
	/**
	 * Reads the "state" extra of ACTION_HEADSET_PLUG broadcasts: 0 clears headSetExist, 1 or 2
	 * sets it, and any other value or a missing extra leaves it as it was.
	 */
	private final BroadcastReceiver headSetReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			/*
			 * 检查广播是否带有state的额外内容，不存在就退出
			 */
			if (intent.hasExtra("state")) {
				if (intent.getIntExtra("state", 0) == 0)
					headSetExist = false;
				else if (intent.getIntExtra("state", 0) == 1
						|| intent.getIntExtra("state", 0) == 2)
					headSetExist = true;
			}
		}
	};
	/**
	 * Rebuilt on each touch event; entry i holds the widget hit by pointer index i, or null when
	 * that pointer hit none.
	 */
	View[] pointer;
	/**
	 * Pointer id last seen on each missile, or -1; compared after the pointer loop to detect a
	 * finger sliding off a missile.
	 */
	private int lastLeftMissileIndex = -1, lastRightMissileIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// Falls back to Constant.CHANNEL when the extra is absent; only CHANNEL3 and CHANNEL4 pick
		// a layout below.
		channel = intent.getIntExtra("channel", Constant.CHANNEL);
		int layout = 0;
		int backgroundSource = 0;
		// 根据通道按钮恢复界面
		if (channel == Constant.CHANNEL3) {
			Holder.CHANNEL = Constant.CHANNEL3;
			layout = R.layout.channel35_playing;
			backgroundSource = R.drawable.channel35_rotated;
		} else if (channel == Constant.CHANNEL4) {
			Holder.CHANNEL = Constant.CHANNEL4;
			layout = R.layout.channel4_playing;
			backgroundSource = R.drawable.channel4_rotated;
		}
		setContentView(layout);
		ScreenUtil.measureScreen(this);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
		// The rotated background is applied only in rotate mode MODEL2; otherwise the layout keeps
		// its own background.
		if (Constant.rotateMode == Constant.MODEL2) {
			relativeLayout.setBackgroundResource(backgroundSource);
		}
		// Throttle and Rudder widget
		throttle = new Throttle(this);
		rudder = new Rudder(this);

		relativeLayout.addView(throttle);
		relativeLayout.addView(rudder);

		addButton = (ImageView) findViewById(R.id.rightTrimmer);
		decreaseButton = (ImageView) findViewById(R.id.leftTrimmer);
		lampButton = (ImageView) findViewById(R.id.lampButton);
		autoButton = (ImageView) findViewById(R.id.autoButton);
		leftMissile = (ImageView) findViewById(R.id.leftMissile);
		rightMissile = (ImageView) findViewById(R.id.rightMissile);
		// getWidgetTouched tests only the views listed here, so a view left out never reacts to
		// touches there.
		multiTouchViews = new View[] { throttle, rudder, addButton,
				decreaseButton, lampButton, leftMissile, rightMissile,
				autoButton };

		sensorButton = (ImageButton) findViewById(R.id.sensorButton);
		sensorButton.setOnClickListener(new SensorButtonClickListener());
		powerButton = (ImageView) findViewById(R.id.powerButton);
		powerButton.setOnClickListener(new PowerOnListener());
		// graduations for trimmer
		RelativeLayout.LayoutParams trimmerLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		trimmerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		trimmerLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The bottom margin is Constant.markMarginBottom scaled by Constant.scaleHeight, truncated
		// to whole pixels.
		trimmerLayoutParams.setMargins(0, 0, 0,
				(int) (Constant.scaleHeight * Constant.markMarginBottom));
		graduationView = new ImageView(this);
		graduationView.setLayoutParams(trimmerLayoutParams);
		graduationView.setImageResource(R.drawable.mark_middle);
		relativeLayout.addView(graduationView);
		// 返回按钮
		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(PlayActivity.this, SelectingActivity.class);
				PlayActivity.this.startActivity(intent);
				finish();
			}
		});
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		// Saved so onStop can put the system stream back at this level.
		currentSystemVolume = am.getStreamVolume(AudioManager.STREAM_SYSTEM);
		lampButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips Holder.lamp between 0 and 1; any other value is left unchanged.
				if (Holder.lamp == 1)
					Holder.lamp = 0;
				else if (Holder.lamp == 0)
					Holder.lamp = 1;
			}
		});

		// Cached once because onTouchEvent clamps and scales every throttle touch against these
		// zones, in throttle-local coordinates.
		throttleParamZone = throttle.getParamZone();
		throttleMoveZone = throttle.moveZone;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void setRequestedOrientation(int requestedOrientation) {
		super.setRequestedOrientation(requestedOrientation);
	}

	// ---------------------------Override Methods---------------------
	@Override
	protected void onResume() {
		super.onResume();
		Holder.isClosed = false;
		registerReceiver(headSetReceiver, new IntentFilter(
				Intent.ACTION_HEADSET_PLUG));
		// Returns the trim indicator to the middle whenever the screen comes back with an offset.
		if (trimmerCount != 0) {
			trimmerCount = 0;
			graduationView.setImageResource(R.drawable.mark_middle);
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(headSetReceiver);
		// Calling stop() here means output is powered off and the button shows off whenever the
		// screen stops.
		stop();
		am.setStreamVolume(AudioManager.STREAM_SYSTEM, currentSystemVolume, 0);
	}

	/**
	 * Stop Emitting sound
	 */
	public void stop() {
		// stop() is also the off path of PowerOnListener, so it resets the power button image and
		// auto mode as well.
		powerOn = false;
		Holder.closed();
		powerButton.setBackgroundResource(R.drawable.power_blue);
		autoOFF();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Raw action values are compared, so only a first finger or a down of pointer index 0 or 1
		// reaches getWidgetTouched. The trim and auto buttons therefore act once per press, not on
		// moves.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			getWidgetTouched(event.getX(), event.getY());
		} else if (event.getAction() == MotionEvent.ACTION_POINTER_DOWN) {
			getWidgetTouched(event.getX(0), event.getY(0));
		} else if (event.getAction() == MotionEvent.ACTION_POINTER_2_DOWN) {
			getWidgetTouched(event.getX(1), event.getY(1));
		}
		Rect rThrottle = new Rect(), rRudder = new Rect(), rLMissile = new Rect(), rRMissile = new Rect();
		throttle.getHitRect(rThrottle);
		rudder.getHitRect(rRudder);
		leftMissile.getHitRect(rLMissile);
		rightMissile.getHitRect(rRMissile);
		// Each holds the pointer id found on that widget in this event, or -1 when no pointer is
		// on it.
		int pointThrottle = -1, pointRudder = -1, pointLMissile = -1, pointRMissile = -1;
		pointer = new View[event.getPointerCount()];
		for (int i = 0; i < event.getPointerCount(); i++) {
			int tmpX = (int) event.getX(i);
			int tmpY = (int) event.getY(i);

			if (rThrottle.contains(tmpX, tmpY)) {
				// A throttle touch suspends auto mode but leaves isAutoPressed set, so the release
				// code below can resume it.
				if (Holder.autoRun) {
					autoOFF();
				}
				pointThrottle = event.getPointerId(i);
				pointer[i] = throttle;
				int throttleXZone = tmpX - rThrottle.left;
				int throttleYZone = tmpY - rThrottle.top;
				// Y is first kept inside moveZone, then mapped through paramZone. Above its top
				// the speed is full Holder.speedMax, at or below its bottom it is 0, and between
				// it is linear. Example: top 20, bottom 220, y 120 gives (220-120)/200 = 0.5 of
				// speedMax, truncated.
				if (throttleYZone < throttleMoveZone.top) {
					throttleYZone = throttleMoveZone.top;
				} else if (throttleYZone > throttleMoveZone.bottom) {
					throttleYZone = throttleMoveZone.bottom;
				}
				if (throttleYZone < throttleParamZone.top) {
					progress = Holder.speedMax;
				} else if (throttleYZone >= throttleParamZone.bottom) {
					progress = 0;
				} else {
					float unitSize = (float) (throttleParamZone.bottom - throttleYZone)
							/ (throttleParamZone.bottom - throttleParamZone.top);
					progress = (int) (Holder.speedMax * unitSize);
				}
				Holder.speed = progress;
				// Only channel 4 clamps X into paramZone; on other channels the raw local X is
				// passed on.
				if (channel == Constant.CHANNEL4) {// 4通道,添加了方向控制
					if (throttleXZone < throttleParamZone.left) {
						throttleXZone = throttleParamZone.left;
					} else if (throttleXZone > throttleParamZone.right) {
						throttleXZone = throttleParamZone.right;
					}
				}
				// Receives the X position and the widget width on every throttle touch; the knob
				// is then drawn at the clamped point.
				Holder.setSpAndPl(throttleXZone, throttle.width);
				throttle.mRockerPosition.set(throttleXZone, throttleYZone);
			} else if (rRudder.contains(tmpX, tmpY)) {// rudder touched
				if (Holder.autoRun) {
					autoOFF();
					// Unlike a throttle touch, a rudder touch cancels auto mode outright, so
					// release will not resume it.
					isAutoPressed = false;
				}
				// While the sensor drives the rudder, a rudder touch ends handling at once. This
				// skips the remaining pointers and the missile, release and recentering steps
				// below.
				if (sensorOn) {
					return true;
				}
				pointer[i] = rudder;
				pointRudder = event.getPointerId(i);
				int rudderXZone = tmpX - rRudder.left;
				int rudderYZone = tmpY - rRudder.top;
				int radius = MathUtils.getLength(Constant.rudderCenterX,
						Constant.rudderCenterY, rudderXZone, rudderYZone);// 求出控制点和原点的距离
				if (radius < Constant.ballRunRadius) {// 如果小于摇杆运动的区域半径
					rudder.mRockerPosition.set(rudderXZone, rudderYZone);
				} else {// 如果大于摇杆运动的区域半径
					rudder.mRockerPosition = MathUtils
							.getBorderPoint(rudder.mCtrlPoint, new Point(
									rudderXZone, rudderYZone),
									Constant.ballRunRadius);
					// Capping the radius keeps the value passed to setLsAndFb within
					// ballRunRadius.
					radius = Constant.ballRunRadius;
				}
				// The angle is taken after any clamping, so it matches the knob as drawn.
				float radian = MathUtils.getUnsignedRadian(
						rudder.mCtrlPoint, rudder.mRockerPosition);
				Holder.setLsAndFb(radian, radius);
			} else if (rLMissile.contains(tmpX, tmpY)) {
				pointLMissile = event.getPointerId(i);
				pointer[i] = leftMissile;
				// The flag and pressed image are set only on the first event of a press, not on
				// each move.
				if (Holder.con1 == 0) {
					leftMissile
							.setBackgroundResource(R.drawable.left_missile_pressed);
					Holder.con1 = 1;
				}
				lastLeftMissileIndex = pointLMissile;
			} else if (rRMissile.contains(tmpX, tmpY)) {
				pointRMissile = event.getPointerId(i);
				pointer[i] = rightMissile;
				if (Holder.con0 == 0) {
					rightMissile
							.setBackgroundResource(R.drawable.right_missile_pressed);
					Holder.con0 = 1;
				}
				lastRightMissileIndex = pointRMissile;
			}
		}
		// 手指滑动的时候让上一个点触点导弹取消
		if (lastLeftMissileIndex != -1) {
			// No pointer of this event is on the left missile, so the press is released.
			if (pointLMissile == -1) { // 当前手指滑动到了控件外面
				// Reset to -1, since pointLMissile is -1 in this branch.
				lastLeftMissileIndex = pointLMissile;
				Holder.con1 = 0;
				leftMissile.setBackgroundResource(R.drawable.left_missile_red);
			}
		}
		// The loop already copies the id when the right missile is touched. These values therefore
		// differ only when the missile was held before and no pointer is on it now, which releases
		// it like the left missile.
		if (lastRightMissileIndex != pointRMissile) {
			lastRightMissileIndex = pointRMissile;
			Holder.con0 = 0;
			rightMissile.setBackgroundResource(R.drawable.right_missile_normal);

		}
		// Release handling depends on which pointer id was lifted
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// On the last finger up, auto mode resumes only if this gesture touched the throttle
			// and isAutoPressed still holds. All controls then recenter and both missiles release.
			if ((pointThrottle == 0 || pointThrottle == 1) && isAutoPressed) {
				autoON();
			}
			setThrottleCenter();
			setRudderCenter();
			Holder.con0 = 0;
			rightMissile.setBackgroundResource(R.drawable.right_missile_normal);
			Holder.con1 = 0;
			leftMissile.setBackgroundResource(R.drawable.left_missile_red);
		} else if (pointThrottle == 1 & event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
			if (isAutoPressed && event.getPointerCount() == 1) {
				autoON();
			}
			setThrottleCenter();
		} else if (pointThrottle == 1 & event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			setThrottleCenter();
		} else if (pointThrottle == 0 & event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			if (isAutoPressed && event.getPointerCount() == 1) {
				autoON();
			}
			setThrottleCenter();
		} else if (pointRudder == 0 & event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			setRudderCenter();
		} else if (pointRudder == 1 & event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
			setRudderCenter();
		} else if (pointLMissile == 0 & event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			Holder.con1 = 0;
			leftMissile.setBackgroundResource(R.drawable.left_missile_red);
		} else if (pointLMissile == 1 & event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
			Holder.con1 = 0;
			leftMissile.setBackgroundResource(R.drawable.left_missile_red);
		} else if (pointRMissile == 0 & event.getAction() == MotionEvent.ACTION_POINTER_UP) {
			Holder.con0 = 0;
			rightMissile.setBackgroundResource(R.drawable.right_missile_normal);
		} else if (pointRMissile == 1 & event.getAction() == MotionEvent.ACTION_POINTER_2_UP) {
			Holder.con0 = 0;
			rightMissile.setBackgroundResource(R.drawable.right_missile_normal);
		}
		// Recenter widgets that no pointer is touching
		if (pointThrottle == -1) {
			// Any widget with no pointer in this event is recentered, so sliding off or releasing
			// sends it home.
			setThrottleCenter();
		}
		if (pointRudder == -1) {
			setRudderCenter();
		}
		return super.onTouchEvent(event);
	}

	private void setRudderCenter() {
		try {
			// Also passes 0, 0 to Holder.setLsAndFb, matching the centered knob.
			rudder.mRockerPosition.x = Constant.rudderCenterX;
			rudder.mRockerPosition.y = Constant.rudderCenterY;
			Holder.setLsAndFb(0, 0);
		} catch (Exception e) {
		}
	}

	private void setThrottleCenter() {
		try {
			// Only X is reset, so the throttle height and Holder.speed keep their last values when
			// the finger leaves.
			throttle.mRockerPosition.x = Constant.throttleCenterX;
		} catch (Exception e) {
		}
	}

	private void getWidgetTouched(float x, float y) {
		Rect rect = new Rect();

		// Each listed widget whose hit rect holds the point is checked. Only the trim and auto
		// buttons act here; the rest are handled per pointer in onTouchEvent or by click
		// listeners.
		for (View v : multiTouchViews) {
			v.getHitRect(rect);
			if (rect.contains((int) x, (int) y)) {
				if (v.equals(addButton)) {
					// 设定动画效果
					v.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.trimmer_anim));
					getWidgetEffect(v);
				} else if (v.equals(decreaseButton)) {
					// 设定动画效果
					v.startAnimation(AnimationUtils.loadAnimation(this,
							R.anim.trimmer_anim));
					getWidgetEffect(v);
				} else if (v.equals(autoButton)) {
					// The auto button toggles. It turns on only while Constant.isPlaying is set by
					// power-on, and turning it off also clears isAutoPressed.
					if (Holder.autoRun == false) {
						if (Constant.isPlaying) {
							isAutoPressed = true;
							autoON();
						}
					} else {
						isAutoPressed = false;
						autoOFF();
					}
				}
			}
		}
	}

	private void getWidgetEffect(View v) {
		if (v.equals(addButton)) {
			// trimmerCount stays within -10..10, so each value has a graduation image in the
			// switch below.
			if (trimmerCount < 10) {
				++trimmerCount;
			} else {
				trimmerCount = 10;
			}
		} else if (v.equals(decreaseButton)) {
			if (trimmerCount > -10) {
				--trimmerCount;
			} else {
				trimmerCount = -10;
			}
		}
		// Trim is stored as an offset from Holder.spiInit cast to byte; for example, a count of -3
		// gives spiInit - 3.
		Holder.spi = (byte) (trimmerCount + Holder.spiInit);
		switch (trimmerCount) {
		case -10:
			graduationView.setImageResource(R.drawable.mark_left10);
			break;
		case -9:
			graduationView.setImageResource(R.drawable.mark_left9);
			break;
		case -8:
			graduationView.setImageResource(R.drawable.mark_left8);
			break;
		case -7:
			graduationView.setImageResource(R.drawable.mark_left7);
			break;
		case -6:
			graduationView.setImageResource(R.drawable.mark_left6);
			break;
		case -5:
			graduationView.setImageResource(R.drawable.mark_left5);
			break;
		case -4:
			graduationView.setImageResource(R.drawable.mark_left4);
			break;
		case -3:
			graduationView.setImageResource(R.drawable.mark_left3);
			break;
		case -2:
			graduationView.setImageResource(R.drawable.mark_left2);
			break;
		case -1:
			graduationView.setImageResource(R.drawable.mark_left1);
			break;
		case 0:
			graduationView.setImageResource(R.drawable.mark_middle);
			break;
		case 1:
			graduationView.setImageResource(R.drawable.mark_right1);
			break;
		case 2:
			graduationView.setImageResource(R.drawable.mark_right2);
			break;
		case 3:
			graduationView.setImageResource(R.drawable.mark_right3);
			break;
		case 4:
			graduationView.setImageResource(R.drawable.mark_right4);
			break;
		case 5:
			graduationView.setImageResource(R.drawable.mark_right5);
			break;
		case 6:
			graduationView.setImageResource(R.drawable.mark_right6);
			break;
		case 7:
			graduationView.setImageResource(R.drawable.mark_right7);
			break;
		case 8:
			graduationView.setImageResource(R.drawable.mark_right8);
			break;
		case 9:
			graduationView.setImageResource(R.drawable.mark_right9);
			break;
		case 10:
			graduationView.setImageResource(R.drawable.mark_right10);
			break;
		}
	}

	public void autoON() {
		Holder.autoRun = true;
		// Each activation restarts Holder.autoCount at 8.
		Holder.autoCount = 8;
		autoButton.setBackgroundResource(R.drawable.auto_orange);
	}

	public void autoOFF() {
		Holder.autoRun = false;
		autoButton.setBackgroundResource(R.drawable.auto_normal);
	}

	public class PowerOnListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// When powered, the press routes to stop(); otherwise it tries to power on.
			if (powerOn == true) {
				stop();
			} else {
				final int maxMusicVolume = am
						.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				int currentVolume = am
						.getStreamVolume(AudioManager.STREAM_MUSIC);
				// Below the maximum music volume, a dialog only offers to raise it. Choosing OK
				// sets the volume and RESULT_OK but leaves power off, so a second press is needed
				// to start output.
				if (currentVolume < maxMusicVolume) {
					new AlertDialog.Builder(PlayActivity.this)
							.setMessage("Maximum the volume?")
							.setPositiveButton("OK",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(
												DialogInterface dialog,
												int whichButton) {
											am.setStreamVolume(
													AudioManager.STREAM_MUSIC,
													maxMusicVolume,
													AudioManager.FLAG_SHOW_UI);
											PlayActivity.this
													.setResult(RESULT_OK);
										}
									}).show();
				} else { // Power on
					// reset throttle
					throttle.mRockerPosition.y = throttle.thumbMin;
					// reset trimmer
					trimmerCount = 0;
					graduationView.setImageResource(R.drawable.mark_middle);
					powerOn = true;
					Holder.isClosed = false;
					autoOFF();
					// change button image to "ON"
					powerButton.setBackgroundResource(R.drawable.power_orange);
					// start output
					audioOutput = new AudioOutput();
					Constant.isPlaying = true;
					audioOutput.execute();
				}
			}
		}
	}

	/**
	 * 传感器调节的Listener
	 * 
	 */
	public class SensorButtonClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			if (sensorOn == true) {
				sensorButton.setBackgroundResource(R.drawable.sensor_green);
				rudder.disableSensor();
				sensorOn = false;
				Holder.sensorOn = sensorOn;
				// Turning the sensor off recenters the rudder knob and passes 0, 0 to
				// Holder.setLsAndFb.
				setRudderCenter();
			} else {
				sensorButton.setBackgroundResource(R.drawable.sensor_red);
				rudder.enableSensor();
				sensorOn = true;
				// Holder.sensorOn mirrors this field; onTouchEvent reads the field to ignore
				// rudder touches while the sensor is on.
				Holder.sensorOn = sensorOn;
			}
		}
	}
}

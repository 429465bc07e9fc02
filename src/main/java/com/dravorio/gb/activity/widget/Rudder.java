/*
 * Shows a ball on a transparent surface whose position follows the accelerometer, and passes the
 * ball's angle and distance from a fixed centre to Holder. The constructor sizes and places the
 * view, stores the centre and radius in Constant, and builds a sensor listener that moves
 * mRockerPosition. A drawing thread, started in surfaceCreated and stopped in surfaceDestroyed,
 * redraws the ball at mRockerPosition about every 30 ms. The listener gets events only between
 * enableSensor and disableSensor, and disableSensor recentres the ball.
 */
package com.dravorio.gb.activity.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.dravorio.gb.R;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;
import com.dravorio.gb.tools.MathUtils;

public class Rudder extends SurfaceView implements Runnable, SurfaceHolder.Callback{
	public static final int ACTION_RUDDER = 1;
	public static final int ACTION_ATTACK = 2;
	/**
	 * Instance sizes are fractions of the screen size in Constant, read once when each object is
	 * built.
	 */
	private int height = (int) (Constant.screenHeight * Constant.throttleHeightRate);
	private int top = (int) (Constant.screenHeight * Constant.throttleTopRate);
	private int width = (int) (Constant.screenWidth * Constant.throttleWidthRate);
	private int margin = (int) (Constant.screenWidth * Constant.throttleLeftRate);
	/**
	 * Static, so it is computed once at class load and shared by all instances; it sets how far
	 * the ball moves per unit of sensor reading.
	 */
	private static int ballRunRadius = (int) (Constant.screenHeight * Constant.innerDiameterRate / 2);
	private static final int centerToSide = (int) (Constant.centerToSidePX * Constant.scaleWidth);
	public SensorManager sensorMgr;
	private Sensor sensor;
	public Rudder(Context context) {
		super(context);
		RelativeLayout.LayoutParams wheelParams = new RelativeLayout.LayoutParams(width, height);
		Point centerPoint;
		// MODEL2 pins the view to the left edge, with the centre centerToSide from the screen's
		// left side and converted to view coordinates by subtracting the margin; otherwise
		// everything is mirrored to the right edge. Example: centerToSide 200 and margin 50 give x
		// = 150, or width - 150 when mirrored.
		if(Constant.rotateMode == Constant.MODEL2){
			wheelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			wheelParams.setMargins(margin, top, 0, 0);
			centerPoint = new Point(centerToSide - margin, height / 2);
		}else{
			wheelParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			wheelParams.setMargins(0, top, margin, 0);
			centerPoint = new Point(width - (centerToSide - margin), height / 2);
		}
		wheelParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Centre and radius are published to Constant so other code, and disableSensor, can reuse
		// them.
		Constant.rudderCenterX = centerPoint.x;
		Constant.rudderCenterY = centerPoint.y;
		this.setLayoutParams(wheelParams);
		mWheelRadius = ballRunRadius;
		Constant.ballRunRadius = Rudder.ballRunRadius;
		this.setKeepScreenOn(true); // 设置屏幕敞亮
		mHolder = this.getHolder();
		mHolder.addCallback(this);
		mThread = new Thread(this);

		mPaint = new Paint();
		mPaint.setColor(Color.GREEN);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.STROKE);// 设置画笔为空心

		paintRed = new Paint();
		paintRed.setColor(Color.RED);
		paintRed.setAntiAlias(true);

		// mRockerPosition is where the ball is drawn and mCtrlPoint the fixed centre it is
		// measured from; both start at the centre.
		mRockerPosition = new Point();
		testPoint = new Point();
		mRockerPosition.set(centerPoint.x, centerPoint.y);
		mCtrlPoint = new Point();
		mCtrlPoint.set(centerPoint.x, centerPoint.y);

		setFocusable(true);
		setFocusableInTouchMode(true);
		setZOrderOnTop(true);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		sensorMgr = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		ball = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ball);
		lsn = new SensorEventListener() {
			public void onSensorChanged(SensorEvent e) {
				sensorX = e.values[0];
				sensorY = e.values[1];

				// Axes are crossed: the Y reading moves the ball horizontally and X vertically.
				// Each unit is ballRunRadius/10 pixels, so with a radius of 100 a Y reading of 5
				// shifts x by 50; readings are not clamped to the circle.
				sensorXinCirle = mCtrlPoint.x + ballRunRadius / 10.0f * sensorY;
				sensorYinCirle = mCtrlPoint.y + ballRunRadius / 10.0f * sensorX;
				mRockerPosition.x = (int) sensorXinCirle;
				mRockerPosition.y = (int) sensorYinCirle;
				// Holder receives the angle and distance from the centre, not the raw readings.
				float radianUnsigned = MathUtils.getUnsignedRadian(mCtrlPoint, mRockerPosition);
				int len = MathUtils.getLength(mCtrlPoint.x, mCtrlPoint.y, sensorXinCirle, sensorYinCirle);
				Holder.setLsAndFb(radianUnsigned, len);

			}

			public void onAccuracyChanged(Sensor s, int accuracy) {
			}
		};
	}

	public Rudder(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private Thread mThread;
	/** 用于绘图的自定义画笔 */
	private Paint mPaint;
	private Paint paintRed;

	/** SurfaceHolder */
	private SurfaceHolder mHolder;
	private Bitmap ball;
	/** 摇杆的圆心 */
	public Point mRockerPosition;
	public Point testPoint;
	/** 摇杆背景的圆心 */
	public Point mCtrlPoint;
	/** 摇杆背景半径 */
	public int mWheelRadius = 0;

	/** 绘制进程的中止 */

	private volatile boolean isStop = false;
	public interface RudderListener{
		/**
		 * 
		 * @param action ACTION_RUDDER or ACTION_ATTACK
		 * @param radian
		 * @param percent
		 */
		public abstract void onSteeringWheelChanged(int action, double radian, int percent);
	}
	private float sensorX;
	private float sensorY;
	private float sensorXinCirle;
	private float sensorYinCirle;
	public float radianUnsigned;
	/** 摇动Listener */
	public RudderListener listener = null;

	public void setRudderListener(RudderListener rockerListener) {
		listener = rockerListener;
	}
	
	/**
	 * Runs on the thread from surfaceCreated; mRockerPosition is written by the sensor callback
	 * and read here without locking.
	 */
	@Override
	public void run() {
		while (!isStop) {
			Canvas canvas = null;
			try {
				canvas = mHolder.lockCanvas();

				// 图片背景透明
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				drawImage(canvas, ball, mRockerPosition.x, mRockerPosition.y,
						ball.getWidth(), ball.getHeight(), 0, 0);
			} catch (Exception e) {
				// If lockCanvas returns null, drawing throws and is caught here; the loop simply
				// tries again next frame.
				e.printStackTrace();
			} finally {

				if (canvas != null) {
					mHolder.unlockCanvasAndPost(canvas);
				}
			}

			try {
				Thread.sleep(30);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A Thread can be started only once, so each new surface gets a new one; isStop is reset
		// first or the loop would exit at once.
		isStop = false;

		mThread = new Thread(this);

		mThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isStop = true;
		// Interrupting ends the 30 ms sleep early so the loop sees isStop sooner.
		mThread.interrupt();
	}

	/**
	 * Draws the w×h region at (bx, by) of the bitmap centred on (x, y); a 40×40 ball at (150, 100)
	 * fills 130–170 by 80–120.
	 */
	public void drawImage(Canvas canvas, Bitmap blt, int x, int y, int w, int h,
			int bx, int by) {
		// 定义矩阵对象
		Rect src = new Rect();
		// 定义矩阵对象
		Rect dst = new Rect();
		// 选取指定位图的区域
		src.left = bx;
		src.top = by;
		src.right = bx + w;
		src.bottom = by + h;
		// 设定绘画区域
		dst.left = x - w / 2;
		dst.top = y - h / 2;
		dst.right = w / 2 + x;
		dst.bottom = h / 2 + y;
		// 绘制矩阵
		canvas.drawBitmap(blt, src, dst, null);
	}
	public static boolean sensorOn = false;
	public  void enableSensor(){
		sensorMgr.registerListener(lsn, sensor, SensorManager.SENSOR_DELAY_GAME);
	}
	/**
	 * Besides stopping updates, puts the ball back at the centre the constructor stored.
	 */
	public void disableSensor(){
		sensorMgr.unregisterListener(lsn, sensor);
		mRockerPosition.x = Constant.rudderCenterX;
		mRockerPosition.y = Constant.rudderCenterY;
	}
	public SensorEventListener lsn;
}

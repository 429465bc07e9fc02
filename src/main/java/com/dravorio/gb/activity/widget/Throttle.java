/*
 * Draws a throttle ball on a transparent surface and turns its vertical position into a progress
 * value from 0 to max. The constructor picks the size and placement from the channel and rotate
 * mode, and computes the rectangles that bound the ball's centre. surfaceCreated puts the ball at
 * the bottom and starts a drawing thread. Every 30 ms that thread clamps mRockerPosition, which
 * other code may move, into bounds, updates progress and redraws, until surfaceDestroyed stops it.
 */
package com.dravorio.gb.activity.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.RelativeLayout;

import com.dravorio.gb.R;
import com.dravorio.gb.tools.Constant;

public class Throttle extends SurfaceView implements Runnable, SurfaceHolder.Callback{
	public int width;
	public int height;
	private int top;
	public int margin;
	private int centerToSide;
	/**
	 * Half the ball width as a fraction of screen width, scaled by the device DPI relative to
	 * DisplayMetrics.DENSITY_HIGH.
	 */
	public int ballRadius = (int) (Constant.ballWidthRate /2 * Constant.screenWidth * Constant.DPI / DisplayMetrics.DENSITY_HIGH);
	public Point mRockerPosition;
	private int paramBottom;
	/** 用于绘制ball的进程 */
	private Thread mThread;
	/** SurfaceHolder */
	private SurfaceHolder mHolder;
	private Bitmap thumb;
	public Rect touchRect;
	public Point mBottomPoint;
	/**
	 * zero, scaled by scaleHeight, is how far above the bottom paramZone stops; zeroZone is the
	 * band above thumbMin where progress is forced to 0; max is the progress at the top.
	 */
	private static final int zero = 30;
	private static final int zeroZone = 20;
	public static final float max=140;
	public int progress;
	private int seekBarHeight;
	private int channel = Constant.CHANNEL;
	public Throttle(Context context) {
		super(context);
		this.setKeepScreenOn(true); // 设置屏幕敞亮
		mHolder = this.getHolder();
		mHolder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setZOrderOnTop(true);
		mHolder.setFormat(PixelFormat.TRANSPARENT);
		thumb = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.ball);
		// CHANNEL3 uses fixed pixel sizes scaled by scaleWidth/scaleHeight; CHANNEL4 uses the same
		// screen fractions as Rudder.
		if(channel == Constant.CHANNEL3){
			width = (int) (Constant.throttle1DWidth * Constant.scaleWidth );
			height = (int) (Constant.throttle1DHeight * Constant.scaleHeight);
			margin = (int) (Constant.throttle1DLeft * Constant.scaleWidth );
			top = (int) (Constant.throttle1DTop * Constant.scaleHeight );
			centerToSide = (int) (Constant.throttle1DcenterToLeft * Constant.scaleWidth);
		} else if(channel == Constant.CHANNEL4){
			width = (int) (Constant.screenWidth * Constant.throttleWidthRate );
			height = (int) (Constant.screenHeight * Constant.throttleHeightRate);
			margin = (int) (Constant.screenWidth * Constant.throttleLeftRate );
			top = (int) (Constant.screenHeight * Constant.throttleTopRate );
			centerToSide = (int) (Constant.throttleCenterToLeft2D * Constant.scaleWidth);
		}
		RelativeLayout.LayoutParams throttleParams = new RelativeLayout.LayoutParams(width, height);
		Constant.wheelMargin = margin;
		Constant.ballRadius = ballRadius;
		// Placement mirrors Rudder: MODEL2 puts the throttle on the right.
		if(Constant.rotateMode == Constant.MODEL2){
			throttleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			throttleParams.setMargins(0, top, margin, 0);
		}else{
			throttleParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			throttleParams.setMargins(margin, top, 0, 0);
		}
		throttleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		this.setLayoutParams(throttleParams);

		// Bounds keep the ball's centre half a ball inside the view. Y grows downward, so
		// thumbMin, the lowest position, is larger than thumbMax.
		horizonMin = (int) (Constant.ballWidthRate * Constant.screenWidth /2 );
		horizonMax = (int) (width - Constant.ballWidthRate * Constant.screenWidth /2);
		thumbMin = (int) (height - Constant.ballHeightRate * Constant.screenHeight /2); 
		paramBottom = (int) (thumbMin - zero * Constant.scaleHeight);
		thumbMax = (int) (Constant.ballHeightRate * Constant.screenHeight /2);
		// paramZone matches moveZone but ends zero*scaleHeight above the bottom.
		paramZone = new Rect(horizonMin, thumbMax, horizonMax, paramBottom);
		moveZone = new Rect(horizonMin, thumbMax, horizonMax, thumbMin);
 }
	public static int initialX;

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

	}
	private int horizonMin;
	private int horizonMax;
	private int thumbMax;
	public int thumbMin;
	private Rect paramZone;
	public Rect moveZone;

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		int[] location = new int[2];
		// Height and hit rect are read here because the view has been laid out once its surface
		// exists.
		seekBarHeight = this.getHeight();
		this.getLocationOnScreen(location);
		touchRect = new Rect();
		this.getHitRect(touchRect);
		if(Constant.rotateMode == Constant.MODEL1){
			// The ball starts at the bottom (progress 0); its x is stored in Constant so CHANNEL3
			// can pin it.
			mRockerPosition = new Point( centerToSide - margin, thumbMin);
		}else if(Constant.rotateMode == Constant.MODEL2){
			mRockerPosition = new Point( width - (centerToSide - margin), thumbMin);
		}
		Constant.throttleCenterX = mRockerPosition.x;
		isStop = false;
		mThread = new Thread(this);
		mThread.start();
		initialX = this.getPaddingLeft() + thumb.getWidth() / 2;

}
	public Rect getParamZone() {
		return paramZone;
	}
	private volatile boolean isStop;	
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		isStop = true;
		mThread.interrupt();
	}
	@Override
	public void run() {
		
		float scale;
		while (!isStop) {
			Canvas canvas = null;
			try {
				// 获得canvas对象
				canvas = mHolder.lockCanvas();
				// 得到触点的Y坐标
				int thumbY = mRockerPosition.y;
				// Coordinates are captured before clamping, so progress below uses this frame's
				// unclamped y.
				int thumbx = mRockerPosition.x;
				// 背景颜色
				canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
				// 禁止越界
				if (thumbY < thumbMax ) {
					mRockerPosition.y = thumbMax ;
				} else if (thumbY > 
				thumbMin ) {
					mRockerPosition.y = thumbMin;
				}
				if(channel == Constant.CHANNEL4){
					if (thumbx < horizonMin ) {
						mRockerPosition.x = horizonMin ;
					} else if (thumbx > horizonMax ) {
						mRockerPosition.x = horizonMax;
					}	
				} else if(channel == Constant.CHANNEL3){
					// CHANNEL3 is single-axis: x is held at the starting centre.
					mRockerPosition.x = Constant.throttleCenterX;
				}
				
				// 在滑杆的最低和最小矩形之间线性分布相应的Progress值；否则为0
				if(thumbY < thumbMin - zeroZone   && thumbY >= thumbMax){
					scale = (float) (seekBarHeight - 2 * zeroZone - thumbY) / (thumbMin- 2 * zeroZone);
					progress = (int) (max * scale);
				}else if(thumbY >= thumbMin - zeroZone ){
					progress = 0;
				}
				drawImage(canvas, thumb, mRockerPosition.x, mRockerPosition.y, thumb.getWidth(),
						thumb.getHeight(), 0, 0);
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (canvas != null) {
					// 将画好的画布提交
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
	/**
	 * Same centring as Rudder: the bitmap region is drawn with its middle at (x, y).
	 */
	private void drawImage(Canvas canvas, Bitmap bitmap, int x, int y, int w, int h,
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
		canvas.drawBitmap(bitmap, src, dst, null);
	}
	
	/**
	 * Returns the value computed by the drawing thread's last frame.
	 */
	public int getProgress(){
		return progress;
	}
	
}

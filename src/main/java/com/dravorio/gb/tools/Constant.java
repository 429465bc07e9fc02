/*
 * Holds app-wide static settings: layout sizes and ratios measured against an 800×480 background,
 * screen metrics filled by ScreenUtil, mode choices read by Holder, and the isPlaying flag that
 * keeps AudioOutput's loop running.
 */
package com.dravorio.gb.tools;

import android.graphics.Point;

public class Constant
{
	public static final int ON = 0b00000000;
	public static final int OFF = 0b00000001;
	
	public static final int CHANNEL4 = 4;
	public static final int CHANNEL3 = 3;
	
	public static final int MODEL1=1;
	public static final int MODEL2=2;
	
	
	public static int screenHeight;
	public static int screenWidth;
	public static int DPI;
	
	public static final float backgroundWidth = 800.f;		//背景的宽度
	public static final float backgroundHeight = 480.f;		//背景的高度
	public static float scaleWidth = 0;		//屏幕宽度∕背景宽度
	public static float scaleHeight = 0;		//屏幕高度∕背景高度
	
	public static final int throttle1DWidth = 210;
	public static final int throttle1DHeight = 324;
	public static final int throttle1DLeft = 23;
	public static final int throttle1DTop = 78;
	/**
	 * 23 + 210/2 = 128, the throttle centre's distance from the left edge.
	 */
	public static final int throttle1DcenterToLeft = throttle1DLeft+throttle1DWidth/2;
	public static final int throttle1DHalfHeight = throttle1DHeight/2;
	
	public static int throttleCenterX;
	//油门定位：1D左顶角向左23、向下78，宽210，高324
	public static float throttleLeftRate = 0.025f;
	/**
	 * 90/480 = 0.1875, so the half-height rate below is 0.3125 and the full height rate is 0.625.
	 */
	public static float throttleTopRate = (float) (90.0/backgroundHeight);
	public static float throttleHalfHeightRate = (float) (0.5-throttleTopRate);
	public static float throttleHeightRate = throttleHalfHeightRate*2;
	public static float throttleWidthRate = 300.f/backgroundWidth;
	public static float throttleCenterToLeft2D = 175.f;
	
	//舵机定位
	public static float ballHeightRate = (float) (87.0/backgroundHeight);
	public static float ballWidthRate = (float) (86.0/backgroundWidth);
	public static int rudderCenterX = 0 ;
	public static int rudderCenterY = 0 ;
	public static int wheelMargin;
	
	public static final float innerDiameterRate=0.37916666f;
	public static final int centerToSidePX = 175;
	public static Point rudderCenter;
	public static int rotateMode=MODEL1; //升力 下压运作模式，默认升力
	/**
	 * MODEL1 makes Holder set leftRight in setLsAndFb and pl in setSpAndPl, and MODEL2 swaps the
	 * two.
	 */
	public static int aileronMode=MODEL1; //副翼舵运作模式
	/**
	 * Holder sets this false after the closing symbols have been sent, which ends the audio loop.
	 */
	public static boolean isPlaying=false;	//音频播放
	public static boolean sensorOn = false;

	public final static int markMarginBottom=32;
	protected static int ID = 0x00;
	public static int CHANNEL=0;
	
	public static int ballRadius=0;
	/**
	 * Holder divides by ballRunRadius, so it needs a real value before the stick methods run.
	 */
	public static int ballRunRadius=0;
}

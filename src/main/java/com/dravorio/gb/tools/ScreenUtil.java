/*
 * Reads the display metrics through the context, which must be an Activity, and stores density,
 * pixel size and screen-to-background scale factors in Constant.
 */
package com.dravorio.gb.tools;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtil
{
	public static void measureScreen(Context context)
	{
		DisplayMetrics dm = new DisplayMetrics(); 
		((Activity) context).getWindowManager().getDefaultDisplay().
				getMetrics(dm);
				
		Constant.DPI = dm.densityDpi;
		
		Constant.screenHeight = dm.heightPixels;
		Constant.screenWidth = dm.widthPixels;
		// 屏幕缩放率
		Constant.scaleHeight = Constant.screenHeight / Constant.backgroundHeight;
		Constant.scaleWidth = Constant.screenWidth / Constant.backgroundWidth;
	}
}

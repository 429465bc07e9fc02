package com.dravorio.gb.tools;

import android.graphics.Point;

/**
 * Geometry of the rudder stick, in the views' own coordinates (y grows downward).
 */
public class MathUtils
{
	/**
	 * Distance between two points, truncated to int. Int arguments widen to float.
	 */
	public static int getLength(float x1, float y1, float x2, float y2)
	{
		return (int) Math.sqrt((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1));
	}

	/**
	 * Angle of p around centre, in [0, 2π). A point right of centre gives 0 and one below it π/2.
	 */
	public static float getUnsignedRadian(Point centre, Point p)
	{
		double radian = Math.atan2(p.y - centre.y, p.x - centre.x);
		return (float) (radian < 0 ? radian + 2 * Math.PI : radian);
	}

	/**
	 * The point at radius from centre in the direction of p.
	 */
	public static Point getBorderPoint(Point centre, Point p, int radius)
	{
		double radian = Math.atan2(p.y - centre.y, p.x - centre.x);
		return new Point(centre.x + (int) Math.round(radius * Math.cos(radian)),
				centre.y + (int) Math.round(radius * Math.sin(radian)));
	}
}

/*
 * Pins MathUtils' angle, border-point and length results on small round numbers around the centre
 * (10, 10), in view coordinates where y grows downward.
 */
package com.dravorio.gb.tools;

import static org.junit.Assert.assertEquals;

import android.graphics.Point;

import org.junit.Test;

public class MathUtilsTest {
	private static final Point CENTRE = new Point(10, 10);

	@Test
	public void angleGrowsFromRightTowardDownAndWrapsIntoZeroToTwoPi() {
		assertEquals(0, MathUtils.getUnsignedRadian(CENTRE, new Point(20, 10)), 1e-6);
		// (20, 20) is right of and below the centre, so π/4. (20, 0) is above and right, so atan2
		// gives −π/4, which wraps to 7π/4.
		assertEquals(Math.PI / 4, MathUtils.getUnsignedRadian(CENTRE, new Point(20, 20)), 1e-6);
		assertEquals(Math.PI, MathUtils.getUnsignedRadian(CENTRE, new Point(0, 10)), 1e-6);
		assertEquals(5 * Math.PI / 4, MathUtils.getUnsignedRadian(CENTRE, new Point(0, 0)), 1e-6);
		assertEquals(7 * Math.PI / 4, MathUtils.getUnsignedRadian(CENTRE, new Point(20, 0)), 1e-6);
	}

	@Test
	public void borderPointLiesOnTheCircleTowardThePoint() {
		// (70, 90) lies 60 right and 80 down, at distance 100. Half of that offset, (30, 40),
		// reaches radius 50, so the result is (40, 50).
		assertEquals(new Point(40, 50), MathUtils.getBorderPoint(CENTRE, new Point(70, 90), 50));
		assertEquals(new Point(10, -40), MathUtils.getBorderPoint(CENTRE, new Point(10, -200), 50));
	}

	@Test
	public void lengthIsTheDistanceTruncated() {
		assertEquals(5, MathUtils.getLength(0, 0, 3, 4));
		// √(2.25 + 0.25) ≈ 1.58 is truncated to 1, not rounded to 2.
		assertEquals(1, MathUtils.getLength(0, 0, 1.5f, 0.5f));
	}
}

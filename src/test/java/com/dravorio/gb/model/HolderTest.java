/*
 * Checks the bit layout of Holder's symbol, its closing sequence and the clamping of full stick
 * and throttle deflection into each field. Each check sets Holder's and Constant's static fields
 * directly and reads the results.
 */
package com.dravorio.gb.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravorio.gb.tools.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HolderTest {
	@Test
	public void symbolPacksTheFieldsThenAChecksumAndTheEndBit() {
		Holder.isClosed = false;
		Holder.speed = 100;
		Holder.optionID = 1;
		Holder.leftRight = 40;
		Holder.con1 = 1;
		Holder.con0 = 0;
		Holder.frontBack = 20;
		Holder.lamp = 1;
		Holder.autoRun = true;
		Holder.spi = 30;
		Holder.pl = 5;
		// Bit 0 is an end bit 1, and nothing is set above bit 40. Shifted past the end bit, the
		// body holds pl in bits 4–7, spi 8–13, auto 14, lamp 15, frontBack 16–21, con0 22, con1
		// 23, leftRight 24–29, optionID 30–31 and speed 32–39. Bits 0–3 hold the checksum.
		long symbol = Holder.getSymbol();
		assertEquals(0, symbol >> 41);
		assertEquals(1, symbol & 1);
		long body = symbol >> 1;
		assertEquals(100, body >> 32 & 0xFF);
		assertEquals(1, body >> 30 & 3);
		assertEquals(40, body >> 24 & 0x3F);
		assertEquals(1, body >> 23 & 1);
		assertEquals(0, body >> 22 & 1);
		assertEquals(20, body >> 16 & 0x3F);
		assertEquals(1, body >> 15 & 1);
		assertEquals(1, body >> 14 & 1);
		assertEquals(30, body >> 8 & 0x3F);
		assertEquals(5, body >> 4 & 0xF);
		// The checksum nibble makes the ten body nibbles add up to a multiple of 16. For the
		// neutral symbol the nibbles 0,0,A,0,2,0,2,0,8 sum to 22, so checksum A brings the total
		// to 32.
		int sum = 0;
		for (int i = 0; i < 10; i++) {
			sum += body >> 4 * i & 0xF;
		}
		assertEquals(0, sum % 16);
	}

	@Test
	public void closingSendsEightNeutralSymbolsWithoutAutoThenStopsPlayback() {
		Holder.speed = 100;
		Holder.lamp = 1;
		Holder.con0 = 0;
		Holder.con1 = 0;
		Holder.autoRun = true;
		Constant.isPlaying = true;
		// The next eight symbols are neutral whatever speed, lamp and auto hold, and playback
		// continues through them. The ninth call stops playback, clears isClosed and leaves speed
		// at 0.
		Holder.closed();
		for (int i = 0; i < 8; i++) {
			// Nibbles 0,0,A,0,2,0,2,0,8 and checksum A.
			assertEquals(5372920085L, Holder.getSymbol());
			assertTrue(Constant.isPlaying);
		}
		Holder.getSymbol();
		assertFalse(Constant.isPlaying);
		assertFalse(Holder.isClosed);
		assertEquals(0, Holder.speed);
	}

	@Test
	public void fullStickDeflectionStaysInsideEachField() {
		Constant.ballRunRadius = 100;
		Constant.aileronMode = Constant.MODEL1;
		// Full deflection of radius 100 gives 63 at π for leftRight and at π/2 for frontBack, the
		// top of the 6-bit range. In mode 2 the same push gives pl 15, the top of its 4 bits.
		Holder.setLsAndFb((float) Math.PI, 100);
		assertEquals(63, Holder.leftRight);
		Holder.setLsAndFb((float) (Math.PI / 2), 100);
		assertEquals(63, Holder.frontBack);
		Constant.aileronMode = Constant.MODEL2;
		Holder.setLsAndFb((float) Math.PI, 100);
		assertEquals(15, Holder.pl);
		// Four-channel throttle on a 1280x720 screen at 320 dpi: width 480, ball radius 91,
		// centre 248, sideways range 68 to 412.
		Holder.CHANNEL = Constant.CHANNEL4;
		Constant.ballRadius = 91;
		Constant.throttleCenterX = 248;
		// At the ends of the sideways range the throttle gives leftRight 63 in mode 2, and pl 15
		// at the left end in mode 1.
		Holder.setSpAndPl(412, 480);
		assertEquals(63, Holder.leftRight);
		Constant.aileronMode = Constant.MODEL1;
		Holder.setSpAndPl(68, 480);
		assertEquals(15, Holder.pl);
		// The same throttle on a 1920x1080 screen at 480 dpi: ball radius 206, centre 372, right
		// edge 617.
		Constant.ballRadius = 206;
		Constant.throttleCenterX = 372;
		// On the larger screen the right edge reaches pl 0 without going below it.
		Holder.setSpAndPl(617, 720);
		assertEquals(0, Holder.pl);
	}
}

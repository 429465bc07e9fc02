package com.dravorio.gb;

import android.media.AudioTrack;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioTrack;

/**
 * Records what AudioOutput writes (ShadowAudioTrack does not shadow short writes) and takes as
 * long as the real blocking write would. symbols() decodes it as the plane's receiver would.
 */
@Implements(AudioTrack.class)
public class RecordingAudioTrack extends ShadowAudioTrack {
	private static short[] samples = new short[0];
	private static int count;

	public static synchronized void clear() {
		count = 0;
	}

	@Implementation
	protected int native_write_short(short[] data, int offset, int size, int format, boolean blocking)
			throws InterruptedException {
		synchronized (RecordingAudioTrack.class) {
			if (count + size > samples.length) {
				samples = java.util.Arrays.copyOf(samples, 2 * (count + size));
			}
			System.arraycopy(data, offset, samples, count, size);
			count += size;
		}
		Thread.sleep(size * 1000L / 44100);
		return size;
	}

	/**
	 * The symbols of the whole frames so far. A frame is a long silence, two sync pulses and 41
	 * bits; a high run of about 35 samples is a 1 and one of about 18 a 0. The sample or two that
	 * follow a frame's last bit are no pulse.
	 */
	public static synchronized List<Long> symbols() {
		List<Long> symbols = new ArrayList<>();
		int runs = -1, high = 0, low = 0;
		long symbol = 0;
		for (int i = 0; i < count; i++) {
			if (samples[i] != 0) {
				high++;
				low = 0;
				continue;
			}
			if (high > 8) {
				runs++;
				if (runs > 2) {
					symbol = 2 * symbol + (high > 26 ? 1 : 0);
				}
			}
			high = 0;
			if (++low == 100) {
				if (runs == 43) {
					symbols.add(symbol);
				}
				runs = 0;
				symbol = 0;
			}
		}
		if (runs == 43) {
			symbols.add(symbol);
		}
		return symbols;
	}

	/** Waits until the output has sent n whole frames. */
	public static List<Long> awaitSymbols(int n) throws InterruptedException {
		for (int i = 0; i < 300 && symbols().size() < n; i++) {
			Thread.sleep(20);
		}
		return symbols();
	}
}

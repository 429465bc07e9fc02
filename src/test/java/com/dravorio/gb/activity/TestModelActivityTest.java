/*
 * Opens TestModelActivity with RecordingAudioTrack in place of the audio track. It checks that
 * send shows a fixed symbol and streams it, and that stop ends the stream.
 */
package com.dravorio.gb.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dravorio.gb.R;
import com.dravorio.gb.RecordingAudioTrack;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingAudioTrack.class)
public class TestModelActivityTest {
	@Test
	public void sendShowsAndStreamsTheFixedSymbolUntilStop() throws Exception {
		// Static state, possibly left set by another test, so it is put to known values first.
		Holder.optionID = 0;
		Holder.autoRun = false;
		Holder.isClosed = false;
		RecordingAudioTrack.clear();
		TestModelActivity activity = Robolectric.buildActivity(TestModelActivity.class).setup().get();
		activity.findViewById(R.id.button).performClick();
		// Nibbles 8,C,3,F,F,F,B,F,F: speed 140, lamp and both missiles, the other fields full; checksum 3.
		assertEquals("1204738293735", ((TextView) activity.findViewById(R.id.show)).getText().toString());
		// The first decoded frame must already be that symbol, and the number on screen is its
		// decimal form.
		assertEquals(1204738293735L, (long) RecordingAudioTrack.awaitSymbols(1).get(0));
		activity.findViewById(R.id.stop).performClick();
		assertFalse(Constant.isPlaying);
		// A bounded wait: the test fails if the output task has not ended within five seconds
		// after stop.
		activity.audioOutput.get(5, TimeUnit.SECONDS);
	}
}

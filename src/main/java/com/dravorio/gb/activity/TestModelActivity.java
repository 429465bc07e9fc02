/*
 * Test screen that presets the static Holder fields to fixed values. Each press of the first
 * button shows Holder.getSymbol() and starts a new AudioOutput, and the stop button only clears
 * Constant.isPlaying.
 */
package com.dravorio.gb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dravorio.gb.R;
import com.dravorio.gb.controller.AudioOutput;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;

public class TestModelActivity extends Activity {
	/**
	 * Holds only the most recent AudioOutput; each press replaces the reference.
	 */
	AudioOutput audioOutput = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.test_layout);
		Button btn = (Button) findViewById(R.id.button);
		Button stopBtn = (Button) findViewById(R.id.stop);
		final TextView show = (TextView) findViewById(R.id.show);

		// Presets run once in onCreate, before any output starts.
		Holder.speed = Holder.speedMax;
		Holder.ID = 2;
		Holder.lamp = 1;
		Holder.con0 = 1;
		Holder.con1 = 1;
		Holder.con2 = 1;
		Holder.leftRight = 127;
		Holder.frontBack = 127;
		Holder.spi = 127;
		Holder.pl = 15;

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				show.setText("" + Holder.getSymbol());
				audioOutput = new AudioOutput();
				Constant.isPlaying = true;
				audioOutput.execute();
			}
		});
		stopBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Constant.isPlaying = false;
			}
		});
	}
}

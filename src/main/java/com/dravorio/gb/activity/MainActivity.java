package com.dravorio.gb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.dravorio.gb.R;
import com.dravorio.gb.tools.ScreenUtil;

/**
 * The menu. It measures the screen first, because OptionActivity and Rudder fix screen-scaled
 * sizes when their classes load.
 */
public class MainActivity extends Activity implements View.OnClickListener{
	private ImageButton playButton;
	private ImageButton optionButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		ScreenUtil.measureScreen(this);
		playButton=(ImageButton)findViewById(R.id.playButton);
		optionButton=(ImageButton)findViewById(R.id.optionButton);
		playButton.setOnClickListener(this);
		optionButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		if(v.equals(playButton)){
			Intent intent=new Intent();
			intent.setClass(this, SelectingActivity.class);
			startActivity(intent);
			// SelectingActivity's back button starts a new menu.
			finish();
		}else if(v.equals(optionButton)){
			Intent intent=new Intent();
			intent.setClass(this, OptionActivity.class);
			// OptionActivity's back button only finishes, so the menu stays below it.
			startActivity(intent);
		}
	}
}

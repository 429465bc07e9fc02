/*
 * Lets the user pick a channel 3 or channel 4 model. Each choice stores the channel in
 * Constant.CHANNEL and passes the same value as the "channel" extra that PlayActivity reads. This
 * screen stays on the back stack after a choice, while the back button opens MainActivity and
 * finishes it.
 */
package com.dravorio.gb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.dravorio.gb.R;
import com.dravorio.gb.tools.Constant;

public class SelectingActivity extends Activity implements View.OnClickListener{
	private ImageButton channel35plane;
	private ImageButton channel4plane;
	private ImageButton backButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.selecting_layout);
		channel35plane=(ImageButton)findViewById(R.id.channel35Plane);
		channel4plane=(ImageButton)findViewById(R.id.channel4Plane);
		channel35plane.setOnClickListener(this);
		channel4plane.setOnClickListener(this);
		backButton=(ImageButton)findViewById(R.id.backButton);
		backButton.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		// Plane buttons are matched by view id and the back button by identity; a click from any
		// other view does nothing.
		if(v.getId()==channel35plane.getId()){
			Intent intent=new Intent();
			intent.setClass(this, PlayActivity.class);
			Constant.CHANNEL=Constant.CHANNEL3;
			intent.putExtra("channel", Constant.CHANNEL3);
			startActivity(intent);
		}else if(v.getId()==channel4plane.getId()){
			Intent intent=new Intent();
			intent.setClass(this, PlayActivity.class);
			Constant.CHANNEL=Constant.CHANNEL4;
			intent.putExtra("channel", Constant.CHANNEL4);
			startActivity(intent);
		}else if(v.equals(backButton)){
			Intent intent=new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
		
		
	}
}

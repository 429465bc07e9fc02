/*
 * Builds an options screen that adds three channel buttons and two pairs of mode buttons in code,
 * placing each row from the bottom-right corner with margins scaled from the background image's
 * design size to the screen. Each click writes the choice into shared static state
 * (Holder.optionID, Constant.rotateMode or Constant.aileronMode) and then calls one of the two
 * lightOn overloads. lightOn swaps backgrounds so that only the chosen button in its row shows
 * green. onCreate creates every button in a row before it first calls lightOn for that row,
 * because lightOn sets the background of each button in the row. The back button only finishes the
 * activity, since choices are already stored at click time.
 */
package com.dravorio.gb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.dravorio.gb.R;
import com.dravorio.gb.model.Holder;
import com.dravorio.gb.tools.Constant;

public class OptionActivity extends Activity {

	private ImageButton aButton, bButton, cButton;
	private ImageButton stickModel1, stickModel2, aileronModel1, aileronModel2;

	private static final String STICKMODE = "stick";
	private static final String AILERONMODE = "aileron";
	/**
	 * View ids for the buttons made in code, so that LEFT_OF rules can refer to a sibling. These
	 * small values cannot collide with the layout's R.id values, which all lie in the 0x7f07xxxx
	 * range.
	 */
	private static final int cBtn = 1;
	private static final int bBtn = 2;
	private static final int aBtn = 3;
	private static final int SM1_ID = 4;
	private static final int SM2_ID = 5;
	private static final int AILERONMODEL1_ID = 6;
	private static final int AILERONMODEL2_ID = 7;

	/**
	 * Converts a position measured in background-image pixels to screen pixels as screen * design
	 * / background. For example, a screenHeight of 480 and a backgroundHeight of 320 give
	 * channelBottom = 480 * 304 / 320 = 456. Being static, these are computed once when the class
	 * loads, so Constant's screen and background sizes must already be set by then, and later
	 * changes are not picked up.
	 */
	private static final int channelBottom = (int) (Constant.screenHeight * 304 / Constant.backgroundHeight);
	private static final int right = (int) (Constant.screenWidth * 50 / Constant.backgroundWidth);
	private static final int interval = (int) (Constant.screenWidth * 30 / Constant.backgroundWidth);
	private static final int stickBottom = (int) (Constant.screenHeight * 216 / Constant.backgroundHeight);
	private static final int aileronBottom = (int) (Constant.screenHeight * 101 / Constant.backgroundHeight);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.optioin_layout);
		RelativeLayout optionLayout = (RelativeLayout) findViewById(R.id.optionLayout);

		aButton = new ImageButton(this);
		bButton = new ImageButton(this);
		cButton = new ImageButton(this);

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// cButton anchors the channel row at the bottom-right. bButton and aButton then chain
		// leftward through LEFT_OF, each one interval apart.
		cButton.setId(cBtn);// cButton id = 1
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, right, channelBottom);
		cButton.setLayoutParams(params);
		optionLayout.addView(cButton);
		cButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The guard skips the redraw when this button is already selected. Note that
				// cButton selects optionID 2, while its view id is 1.
				if (Holder.optionID != 2) {
					Holder.optionID = 2;
					lightOn(Holder.optionID);
				}
			}

		});

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		bButton.setId(bBtn);// bButton id = 2
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.LEFT_OF, cBtn);
		params.setMargins(0, 0, interval, channelBottom);
		// Passing params to addView here has the same effect as calling setLayoutParams and then
		// addView, as the other buttons do.
		optionLayout.addView(bButton, params);
		bButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Holder.optionID != 1) {
					Holder.optionID = 1;
					lightOn(Holder.optionID);
				}
			}
		});

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		aButton.setId(aBtn);// aButton id = 3
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.LEFT_OF, bBtn);
		params.setMargins(0, 0, interval, channelBottom);
		aButton.setLayoutParams(params);
		optionLayout.addView(aButton);
		aButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Holder.optionID != 0) {
					Holder.optionID = 0;
					lightOn(Holder.optionID);
				}
			}
		});

		// Paints the channel row to match the stored choice once all three buttons exist. If
		// optionID is not 0, 1 or 2, the switch has no default, so every button in the row stays
		// without a background.
		lightOn(Holder.optionID);

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);// stikModel2初始化

		// Model 2 is anchored at the right edge of its row, and model 1 is placed to its left by
		// referring to SM2_ID. Both start gray until the call after all four buttons are built.
		stickModel2 = new ImageButton(this);
		stickModel2.setId(SM2_ID);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, right, stickBottom);
		stickModel2.setLayoutParams(params);
		stickModel2.setBackgroundResource(R.drawable.model2_gray);
		optionLayout.addView(stickModel2);
		stickModel2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constant.rotateMode != Constant.MODEL2) {
					Constant.rotateMode = Constant.MODEL2;
					lightOn(STICKMODE, Constant.rotateMode);
				}
			}

		});// 通过设置Constant.rotateMode来区分转轮模式1还是模式2

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);// stikModel初始化
		stickModel1 = new ImageButton(this);
		stickModel1.setId(SM1_ID);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.LEFT_OF, SM2_ID);
		params.setMargins(0, 0, interval, stickBottom);
		stickModel1.setLayoutParams(params);
		stickModel1.setBackgroundResource(R.drawable.model1_gray);
		optionLayout.addView(stickModel1);
		stickModel1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constant.rotateMode != Constant.MODEL1) {
					Constant.rotateMode = Constant.MODEL1;
					lightOn(STICKMODE, Constant.rotateMode);
				}
			}
		});// 通过设置Constant.rotateMode来区分转轮模式1还是模式2

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);// aileronModel2初始化

		aileronModel2 = new ImageButton(this);
		aileronModel2.setId(AILERONMODEL2_ID);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		params.setMargins(0, 0, right, aileronBottom);
		aileronModel2.setLayoutParams(params);
		aileronModel2.setBackgroundResource(R.drawable.model2_gray);
		optionLayout.addView(aileronModel2);
		aileronModel2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constant.aileronMode != Constant.MODEL2) {
					Constant.aileronMode = Constant.MODEL2;
					lightOn(AILERONMODE, Constant.aileronMode);
				}
			}

		});// 通过设置Constant.aileronMode来区分aileron模式1还是模式2

		params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);// aileronModel1初始化

		aileronModel1 = new ImageButton(this);
		aileronModel1.setId(AILERONMODEL1_ID);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		params.addRule(RelativeLayout.LEFT_OF, AILERONMODEL2_ID);
		params.setMargins(0, 0, interval, aileronBottom);
		aileronModel1.setLayoutParams(params);
		aileronModel1.setBackgroundResource(R.drawable.model1_gray);
		optionLayout.addView(aileronModel1);
		aileronModel1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Constant.aileronMode != Constant.MODEL1) {
					Constant.aileronMode = Constant.MODEL1;
					lightOn(AILERONMODE, Constant.aileronMode);
				}
			}
		});// 通过设置Constant.aileronMode来区分aileron模式1还是模式2

		// Colors both mode rows from the stored static settings now that all four mode buttons
		// exist. Both rows use this one overload, told apart by the STICKMODE or AILERONMODE key.
		lightOn(STICKMODE, Constant.rotateMode);// 加载遥控模式设置
		lightOn(AILERONMODE, Constant.aileronMode);// 加载左右模式设置 rotateMode
													// aileronMode

		ImageButton backButton = (ImageButton) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No saving step is needed here, because every click has already written its
				// choice into the static fields.
				OptionActivity.this.finish();
			}

		});
	}// onCreate finish

	/**
	 * Selects the row by string equality, then handles only the literal modes 1 and 2. Any other
	 * mode, or an unknown key, leaves the backgrounds unchanged.
	 */
	protected void lightOn(String id, int mode) {
		if (id.equals(AILERONMODE)) {
			switch (mode) {
			case 1:
				aileronModel1.setBackgroundResource(R.drawable.model1_green);
				aileronModel2.setBackgroundResource(R.drawable.model2_gray);
				break;
			case 2:
				aileronModel2.setBackgroundResource(R.drawable.model2_green);
				aileronModel1.setBackgroundResource(R.drawable.model1_gray);
				break;
			}
		} else if (id.equals(STICKMODE)) {
			switch (mode) {
			case 1:
				stickModel1.setBackgroundResource(R.drawable.model1_green);
				stickModel2.setBackgroundResource(R.drawable.model2_gray);
				break;
			case 2:
				stickModel2.setBackgroundResource(R.drawable.model2_green);
				stickModel1.setBackgroundResource(R.drawable.model1_gray);
				break;
			}
		}
	}

	/**
	 * Maps optionID 0, 1 and 2 to a green aButton, bButton and cButton respectively, and grays the
	 * other two buttons.
	 */
	protected void lightOn(int optionID) {
		switch (optionID) {
		case 0:
			aButton.setBackgroundResource(R.drawable.a_green);
			bButton.setBackgroundResource(R.drawable.b_gray);
			cButton.setBackgroundResource(R.drawable.c_gray);
			break;
		case 1:
			bButton.setBackgroundResource(R.drawable.b_green);
			aButton.setBackgroundResource(R.drawable.a_gray);
			cButton.setBackgroundResource(R.drawable.c_gray);
			break;
		case 2:
			cButton.setBackgroundResource(R.drawable.c_green);
			aButton.setBackgroundResource(R.drawable.a_gray);
			bButton.setBackgroundResource(R.drawable.b_gray);
			break;
		}
	}
}

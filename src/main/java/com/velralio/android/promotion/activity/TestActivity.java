/*
 * Minimal subclass that leaves initContentView empty and sets the act_test layout after the base
 * onCreate finishes.
 */
package com.velralio.android.promotion.activity;

import android.os.Bundle;

import com.velralio.android.promotion.R;

public class TestActivity extends PluginBaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_test);
	}
	
	@Override
	protected void initContentView() {

	}

}

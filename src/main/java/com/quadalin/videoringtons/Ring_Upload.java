package com.quadalin.videoringtons;

import android.os.Bundle;

import c.b.k.l;

/**
 * Screen that only shows activity_upload and has no logic of its own.
 */
public class Ring_Upload extends l {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
	}
}

/*
 * Shows the activity_upload layout and has no other behaviour.
 */
package com.quadalin.videoringtons;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Ring_Upload extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload);
	}
}

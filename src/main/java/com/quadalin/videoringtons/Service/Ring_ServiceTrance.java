/*
 * Sets its layout and finishes straight away, so no activity stays on screen.
 */
package com.quadalin.videoringtons.Service;

import android.app.Activity;
import android.os.Bundle;

import com.quadalin.videoringtons.R;

public class Ring_ServiceTrance extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_servicetrans_);
        finish();
    }
}

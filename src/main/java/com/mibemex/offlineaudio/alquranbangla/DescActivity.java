package com.mibemex.offlineaudio.alquranbangla;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows a namaz or tawba item: the "header" and "desc" extras from listclass.
 */
public class DescActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.desc_activity);
        ((TextView) findViewById(R.id.descHeader)).setText(getIntent().getStringExtra("header"));
        ((TextView) findViewById(R.id.descText)).setText(getIntent().getStringExtra("desc"));
    }
}

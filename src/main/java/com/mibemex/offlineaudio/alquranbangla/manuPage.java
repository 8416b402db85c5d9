/*
 * Menu screen with three buttons. Each tap first stores its category number in the static
 * Levelseet.categoryID and then starts listclass, so the value is already in place when that
 * screen is created.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velvonix.Levelseet;

/**
 * The menu the splash opens: Quran, namaz or tawba, each listed by listclass.
 */
public class manuPage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manu_page);
        findViewById(R.id.quranBtn).setOnClickListener(categoryListener(1));
        findViewById(R.id.namazBtn).setOnClickListener(categoryListener(2));
        findViewById(R.id.tawbaBtn).setOnClickListener(categoryListener(3));
    }

    /**
     * Quran passes 1, namaz 2 and tawba 3. Each returned listener keeps its own number, so one
     * factory serves all three buttons.
     */
    private View.OnClickListener categoryListener(final int categoryID) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Levelseet.categoryID = categoryID;
                startActivity(new Intent(manuPage.this, listclass.class));
            }
        };
    }
}

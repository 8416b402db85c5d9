/*
 * A runnable demo rather than an assertion. It launches with the shipped stub settings, builds
 * whatever screen the splash starts and prints that screen's class name. It then prints the text
 * of each shown TextView, found by walking the view tree depth first.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import settingsserver.SettingsServer;

/**
 * Starts the app with the shipped settings and prints the screen it reaches; run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        SettingsServer server = new SettingsServer(new File("stubs/settingsserver"));
        AppRun.launch(server);
        Activity screen = AppRun.open(AppRun.nextStarted());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        server.stop();
    }

    /**
     * Hidden views and views that are not text are skipped. Groups are visited child by child in
     * index order, so the printed lines follow the tree.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

package com.mibemex.offlineaudio.alquranbangla;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import com.sqldb.PMSharedPrefUtil;
import com.velvonix.Levelseet;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Supplier;

import settingsserver.SettingsServer;

/**
 * Runs the app as Android would: the settings server stand-in, the manifest's launcher, and the
 * screens that each step starts.
 */
final class AppRun {
    static final String SETTINGS = "{\"appSettings\":{\"config\":{\"version\":%d,\"majorUpdate\":%b,"
            + "\"newpkg\":\"%s\",\"updateText\":\"Please update\"},\"notification\":[%s]}}";

    /** Serves a folder whose QuranBangla/photo.php holds the given settings. */
    static SettingsServer serve(String settings) throws Exception {
        File folder = Files.createTempDirectory("settings").toFile();
        new File(folder, "QuranBangla").mkdir();
        Files.write(new File(folder, "QuranBangla/photo.php").toPath(), settings.getBytes(StandardCharsets.UTF_8));
        return new SettingsServer(folder);
    }

    /** Points the "url" setting at the server, then launches the manifest's launcher activity. */
    static Activity launch(SettingsServer server) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        PMSharedPrefUtil.setSetting(app, "url", server.url());
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the UI thread until the app starts another activity, waiting up to ten seconds. */
    static Intent nextStarted() throws Exception {
        return await(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs the UI thread until the splash's thread and the settings fetch give a result. */
    static <T> T await(Supplier<T> result) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle(20);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        return null;
    }

    /** Taps a shown list row as a finger would. */
    static void tap(ListView list, int position) {
        list.setSelection(position);
        idle(0);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, 0);
        idle(0);
    }

    /** Taps a row of the Quran list and returns the choice dialog that it shows. */
    static DialogFragment choiceDialog(int row) {
        Levelseet.categoryID = 1;
        listclass list = Robolectric.buildActivity(listclass.class).setup().get();
        tap(list.findViewById(R.id.list_data), row);
        return (DialogFragment) list.getSupportFragmentManager().getFragments().get(0);
    }

    /** Opens a surah from the Quran list through its choice dialog (R.id.surahBtn or R.id.tafsirBtn). */
    static MainActivity openSurah(int row, int choice) throws Exception {
        choiceDialog(row).requireView().findViewById(choice).performClick();
        return open(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Runs the UI thread for the given time, as animations and the player's ticks need. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }
}

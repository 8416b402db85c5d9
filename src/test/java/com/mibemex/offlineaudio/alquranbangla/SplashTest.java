/*
 * Launches the app's launcher activity through AppRun against a local settings server and checks
 * how the fetched settings steer the splash. A matching config, a failed fetch or no network lead
 * straight to manuPage. A higher version or a new package raises an update or install dialog. A
 * notification appears as the promoted app in the Quran choice dialog. Every test starts from a
 * fresh AppManager and stops its server afterwards, so parsed settings and open ports do not carry
 * over between tests.
 */
package com.mibemex.offlineaudio.alquranbangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritelor.datamodel.AppManager;
import com.pritelor.utils.PromptRunnable;
import com.sqldb.PMSharedPrefUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import settingsserver.SettingsServer;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * Prefix of every Play store details URL; the package name follows.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=";
    private SettingsServer server;

    @Before
    public void emptySettings() {
        // Replaces the static AppManager singleton so settings parsed by one test are not seen by
        // the next.
        AppManager.setInstance(new AppManager());
    }

    @After
    public void stopServer() {
        // The field stays null when a test fails before creating a server.
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Serves the given settings, launches the app and waits up to ten seconds for the latest
     * dialog. It returns null if no dialog appears in that time.
     */
    private Dialog prompt(String settings) throws Exception {
        server = AppRun.serve(settings);
        AppRun.launch(server);
        return AppRun.await(ShadowDialog::getLatestDialog);
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static String started(Intent intent) {
        // Store links are intents with data but no component, so this returns the class name for
        // activities and the URI string otherwise, which lets both kinds be compared as text.
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.getDataString();
    }

    @Test
    public void startShowsTheAnimationThenTheMenu() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Both settings already hold values before any launch: the text size is the medium
        // dimension's resource id and url is the default base. AppRun.launch overwrites url, so it
        // is read first.
        assertEquals(R.dimen.textsize_mediam, PMSharedPrefUtil.getIntSetting(app, "textSize", 0));
        assertEquals("http://apps.example/php/allApps/", PMSharedPrefUtil.getSetting(app, "url"));
        // The stubs folder holds the shipped settings, whose config reports version 5.
        server = new SettingsServer(new File("stubs/settingsserver"));
        Activity splash = AppRun.launch(server);
        // The splash animation is already running when the launcher activity has been set up.
        assertTrue(((AnimationDrawable) splash.findViewById(R.id.SplashImageView).getBackground()).isRunning());
        assertEquals(manuPage.class.getName(), started(AppRun.nextStarted()));
        // After starting the menu, the splash finishes itself.
        assertTrue(splash.isFinishing());
        // Version 5 raises no prompt here, while the other tests use 6 to make one appear.
        assertEquals(5, AppManager.getInstance().getAppSettings().getConfig().getVersion().intValue());
    }

    @Test
    public void newerVersionPromptsAnUpdateThatCanBeCancelled() throws Exception {
        // Format arguments: version 6, not major, empty package and no notifications. The higher
        // version alone triggers the update dialog.
        Dialog update = prompt(String.format(AppRun.SETTINGS, 6, false, "", ""));
        assertEquals("Update & Install", text(update, R.id.textTitle));
        assertEquals("Please update", text(update, R.id.textMsg));
        assertEquals("Update", text(update, R.id.textOK));
        // textcancle is the cancel button's id; cancelling lets the splash continue to the menu.
        update.findViewById(R.id.textcancle).performClick();
        assertEquals(manuPage.class.getName(), started(AppRun.nextStarted()));
    }

    @Test
    public void majorUpdateHidesCancelAndOkOpensTheStorePage() throws Exception {
        // With majorUpdate true the cancel button is hidden, and OK opens the store page of this
        // app's own package.
        Dialog update = prompt(String.format(AppRun.SETTINGS, 6, true, "", ""));
        assertEquals(View.GONE, update.findViewById(R.id.textcancle).getVisibility());
        update.findViewById(R.id.textOK).performClick();
        assertEquals(STORE + "com.mibemex.offlineaudio.alquranbangla", started(AppRun.nextStarted()));
    }

    @Test
    public void newPackagePromptsItsInstall() throws Exception {
        // Version 5 with a non-empty newpkg raises an install prompt for that package instead. It
        // also has no cancel, and OK opens that package's page.
        Dialog install = prompt(String.format(AppRun.SETTINGS, 5, false, "com.example.other", ""));
        assertEquals("Install", text(install, R.id.textOK));
        assertEquals(View.GONE, install.findViewById(R.id.textcancle).getVisibility());
        install.findViewById(R.id.textOK).performClick();
        assertEquals(STORE + "com.example.other", started(AppRun.nextStarted()));
    }

    @Test
    public void failedFetchOrAnErrorPageGoesToTheMenu() throws Exception {
        // An empty folder serves no settings file, so the fetch fails, yet the splash still moves
        // on to the menu.
        server = new SettingsServer(Files.createTempDirectory("empty").toFile());
        AppRun.launch(server);
        assertEquals(manuPage.class.getName(), started(AppRun.nextStarted()));
        // The first server is stopped before the field is replaced, so stopServer only has the
        // second one left to stop.
        server.stop();
        // An HTML error page is fetched but is not valid settings JSON, and it also leads to the
        // menu.
        server = AppRun.serve("<html><body>Service unavailable</body></html>");
        AppRun.launch(server);
        assertEquals(manuPage.class.getName(), started(AppRun.nextStarted()));
    }

    @Test
    public void offlineGoesStraightToTheMenu() throws Exception {
        // Offline, even settings that demand a major update raise no dialog, and the splash goes
        // on to the menu.
        AppRun.offline();
        server = AppRun.serve(String.format(AppRun.SETTINGS, 6, true, "", ""));
        AppRun.launch(server);
        assertEquals(manuPage.class.getName(), started(AppRun.nextStarted()));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void offlineSettingsLoadShowsTheConnectionAlert() throws Exception {
        server = new SettingsServer(new File("stubs/settingsserver"));
        AppRun.offline();
        Activity menu = Robolectric.buildActivity(manuPage.class).setup().get();
        // Calls data_load directly from the menu while offline. The connection alert shows, titled
        // with the app name, and the PromptRunnable passed in never runs.
        final boolean[] ran = {false};
        ((applicationClass) menu.getApplication()).data_load(menu, server.url() + "QuranBangla/photo.php", 1, new PromptRunnable() {
            public void run() {
                ran[0] = true;
            }
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(menu.getString(R.string.app_name), shadowOf(alert).getTitle().toString());
        assertEquals(menu.getString(R.string.internetConnection), shadowOf(alert).getMessage().toString());
        assertFalse(ran[0]);
    }

    @Test
    public void loadedSettingsPromoteTheirApp() throws Exception {
        // Version 5 and an empty newpkg raise no prompt, so the launch goes on to the menu. The
        // single notification carries a title, an image URL and the package to link to.
        server = AppRun.serve(String.format(AppRun.SETTINGS, 5, false, "",
                "{\"title\":\"Prayer times\",\"image\":\"http://127.0.0.1:9/promo.png\",\"link\":\"com.example.prayer\"}"));
        AppRun.launch(server);
        // Waiting for the menu start makes sure the settings have been loaded before the choice
        // dialog is built.
        AppRun.nextStarted();
        // choiceDialog builds a fresh Quran list, taps row 0 and returns the dialog that tap
        // opens.
        View dialog = AppRun.choiceDialog(0).requireView();
        assertEquals("Prayer times", ((TextView) dialog.findViewById(R.id.filename)).getText().toString());
        // The promo image is clickable and opens the store page of the notification's link
        // package.
        dialog.findViewById(R.id.vp_promot).performClick();
        assertEquals(STORE + "com.example.prayer", started(AppRun.nextStarted()));
    }

    @Test
    public void withoutPromotedAppsTheIconAndHomepageShow() throws Exception {
        server = new SettingsServer(new File("stubs/settingsserver"));
        AppRun.launch(server);
        AppRun.nextStarted();
        // The stub settings have no notifications, so the dialog falls back to the homepage string
        // and the app icon.
        View dialog = AppRun.choiceDialog(0).requireView();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.homepage), ((TextView) dialog.findViewById(R.id.filename)).getText().toString());
        assertEquals(R.drawable.icon, shadowOf(((ImageView) dialog.findViewById(R.id.vp_promot)).getDrawable()).getCreatedFromResId());
    }
}

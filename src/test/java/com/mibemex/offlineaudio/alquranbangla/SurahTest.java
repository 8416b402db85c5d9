/*
 * Robolectric tests for the surah screen MainActivity, opened through the Quran list's choice
 * dialog in meaning or tafsir mode. Playback uses ShadowMediaPlayer, with both raw clips
 * registered before each test as 6-second sources. Advancing the main Looper with AppRun.idle
 * therefore drives both the player's position and the verse highlight. The private mediaPlayer and
 * surah_audio_line_num fields are read by reflection. The tests cover verse rows, timing lists,
 * highlight movement, seeking, the go-to dialog, text size, sharing, back confirmation and the
 * busy overlay.
 */
package com.mibemex.offlineaudio.alquranbangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pritelor.utils.BusyDialog;
import com.sqldb.PMSharedPrefUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurahTest {

    @Before
    public void registerAudio() {
        // Robolectric's media player stands in for the device's: each placeholder lasts 6 s
        Context app = RuntimeEnvironment.getApplication();
        // Each raw resource is looked up by name and registered under its android.resource URI,
        // lasting 6000 ms with no preparation delay.
        for (String raw : new String[]{"surah_1", "surah_2"}) {
            int id = app.getResources().getIdentifier(raw, "raw", app.getPackageName());
            // Media info is keyed by data source, so only a player given this same URI form picks
            // up the 6000 ms length.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(6000, 0));
        }
    }

    /**
     * list_data holds one row per verse.
     */
    private static ListView verses(MainActivity screen) {
        return screen.findViewById(R.id.list_data);
    }

    /**
     * Builds a fresh row view from the adapter instead of reading a shown child, so it reflects
     * the adapter's current state even for rows off screen.
     */
    private static View row(MainActivity screen, int position) {
        return verses(screen).getAdapter().getView(position, null, verses(screen));
    }

    /**
     * Returns the index of the row whose background is the highlight colour #c0dbff, or -1 if none
     * is. If several match, the last one wins. Every row background must be a ColorDrawable for
     * the cast to succeed.
     */
    private static int highlighted(MainActivity screen) {
        int found = -1;
        for (int i = 0; i < verses(screen).getAdapter().getCount(); i++) {
            if (((ColorDrawable) row(screen, i).getBackground()).getColor() == Color.parseColor("#c0dbff")) {
                found = i;
            }
        }
        return found;
    }

    /**
     * Reads the screen's private mediaPlayer field.
     */
    private static MediaPlayer player(MainActivity screen) {
        return ReflectionHelpers.getField(screen, "mediaPlayer");
    }

    /** Presses a toolbar button and lets its elastic animation end. */
    private static void press(MainActivity screen, int button) {
        screen.findViewById(button).performClick();
        AppRun.idle(500);
    }

    @Test
    public void quranRowOpensTheChosenMode() throws Exception {
        // Row 0 with surahBtn opens surah 1 in meaning mode. Row 1 with tafsirBtn opens surah 2 in
        // tafsir mode with the raw resource surah_2. Both modes are checked through their intent
        // extras.
        MainActivity meaning = AppRun.openSurah(0, R.id.surahBtn);
        assertEquals("আল-ফাতিহা", ((TextView) meaning.findViewById(R.id.surahName)).getText().toString());
        assertEquals(1, meaning.getIntent().getIntExtra("surah", 0));
        assertEquals("meaning", meaning.getIntent().getStringExtra("tag"));
        MainActivity tafsir = AppRun.openSurah(1, R.id.tafsirBtn);
        assertEquals("আল-বাকারা", ((TextView) tafsir.findViewById(R.id.surahName)).getText().toString());
        assertEquals("surah_2", tafsir.getIntent().getStringExtra("raw"));
        assertEquals("tafsir", tafsir.getIntent().getStringExtra("tag"));
    }

    @Test
    public void meaningModeShowsTransliterationAndMeaningWithPlay() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // Surah 1 has four verse rows. The play button is shown in meaning mode.
        assertEquals(4, verses(screen).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.pause_btn).getVisibility());
        View verse = row(screen, 1);
        // Row 1 is verse 2. Its name, transliteration source line and meaning are checked as
        // shown.
        assertEquals("الآية 2", ((TextView) verse.findViewById(R.id.name)).getText().toString());
        assertEquals(View.VISIBLE, verse.findViewById(R.id.source).getVisibility());
        assertEquals("Ayat 2 of surah 1", ((TextView) verse.findViewById(R.id.source)).getText().toString());
        assertEquals("সূরা আল-ফাতিহা, আয়াত ২ এর অর্থ।", ((TextView) verse.findViewById(R.id.english_tran)).getText().toString());
    }

    @Test
    public void tafsirModeShowsTafseerWithoutPlay() throws Exception {
        MainActivity screen = AppRun.openSurah(1, R.id.tafsirBtn);
        // Surah 2 has three rows. Tafsir mode hides the play button and each row's
        // transliteration, and shows the tafseer, here two lines joined by a newline.
        assertEquals(3, verses(screen).getAdapter().getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.pause_btn).getVisibility());
        View verse = row(screen, 0);
        assertEquals(View.GONE, verse.findViewById(R.id.source).getVisibility());
        assertEquals("সূরা আল-বাকারা, আয়াত ১ এর ব্যাখ্যা।\nএখানে দ্বিতীয় লাইন।", ((TextView) verse.findViewById(R.id.english_tran)).getText().toString());
    }

    @Test
    public void verseTimingsLineUpWithEachSurahsVerses() throws Exception {
        // Checks both surahs opened in meaning mode.
        for (int row = 0; row < 2; row++) {
            MainActivity screen = AppRun.openSurah(row, R.id.surahBtn);
            List<Integer> timings = ReflectionHelpers.getField(screen, "surah_audio_line_num");
            // one start per verse row, then the end of the 6 s audio
            assertEquals(verses(screen).getAdapter().getCount() + 1, timings.size());
            // The first verse starts at 0 ms.
            assertEquals(0, (int) timings.get(0));
            // Strictly increasing starts give every verse a window of its own, between its start
            // and the next.
            for (int i = 1; i < timings.size(); i++) {
                assertTrue(timings.get(i) > timings.get(i - 1));
            }
            assertEquals(6000, (int) timings.get(timings.size() - 1));
        }
    }

    @Test
    public void playingMovesTheHighlightAndTheEndRewinds() throws Exception {
        // surah 1 verses start at 0, 1500, 3000 and 4500 ms; its audio ends at 6000 ms
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // The first press starts playback from 0.
        press(screen, R.id.pause_btn);
        assertTrue(player(screen).isPlaying());
        // The idles add up to 2100, 4100 and 5100 ms, which fall in the windows [1500,3000),
        // [3000,4500) and [4500,6000). The highlight should therefore be on rows 1, 2 and 3 in
        // turn. At 6100 ms the 6000 ms clip has ended.
        AppRun.idle(2100);
        assertEquals(1, highlighted(screen));
        AppRun.idle(2000);
        assertEquals(2, highlighted(screen));
        AppRun.idle(1000);
        assertTrue(player(screen).isPlaying());
        assertEquals(3, highlighted(screen));
        AppRun.idle(1000);
        // At the end the player stops, rewinds to 0 and the highlight returns to row 0.
        assertFalse(player(screen).isPlaying());
        assertEquals(0, player(screen).getCurrentPosition());
        assertEquals(0, highlighted(screen));
    }

    @Test
    public void pauseStopsTheHighlight() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        press(screen, R.id.pause_btn);
        // The second press pauses the player.
        press(screen, R.id.pause_btn);
        assertFalse(player(screen).isPlaying());
        // Three seconds of clock time while paused must leave the highlight on row 0.
        AppRun.idle(3000);
        assertEquals(0, highlighted(screen));
    }

    @Test
    public void highlightOnlyMovesForward() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // Tapping row 3 highlights it. The player is then moved back to 0 directly, and 2100 ms of
        // play, which lies in row 1's window, must not pull the highlight back from row 3.
        AppRun.tap(verses(screen), 3);
        player(screen).seekTo(0);
        press(screen, R.id.pause_btn);
        AppRun.idle(2100);
        assertEquals(3, highlighted(screen));
    }

    @Test
    public void reloadGoesBackToTheFirstVerse() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        press(screen, R.id.pause_btn);
        AppRun.idle(2100);
        // Reload rewinds into verse 1's window, below 1500 ms, and resets the highlight to row 0.
        // Another 2100 ms of play moves it to row 1 again.
        press(screen, R.id.reload_btn);
        assertEquals(0, highlighted(screen));
        assertTrue(player(screen).getCurrentPosition() < 1500);
        AppRun.idle(2100);
        assertEquals(1, highlighted(screen));
    }

    @Test
    public void tappingAVerseSeeksToIt() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // Tapping row 2 highlights it and seeks to its start, 3000 ms.
        AppRun.tap(verses(screen), 2);
        assertEquals(2, highlighted(screen));
        assertEquals(3000, player(screen).getCurrentPosition());
    }

    @Test
    public void goToSelectsANumberInRangeAndRefusesOthers() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // The go-to dialog is the screen's only fragment, so index 0 finds it.
        press(screen, R.id.goto_btn);
        DialogFragment gotoOption = (DialogFragment) screen.getSupportFragmentManager().getFragments().get(0);
        EditText number = gotoOption.requireView().findViewById(R.id.filename1);
        View go = gotoOption.requireView().findViewById(R.id.surahBtn);
        // An empty field is refused with a toast.
        go.performClick();
        assertEquals("You did not enter any number!!", ShadowToast.getTextOfLatestToast());
        // With four rows the valid range is 0 to 3. A 4 is refused with a toast, the field is
        // cleared and the dialog stays added.
        number.setText("4");
        go.performClick();
        assertEquals("Please select from 0 -3", ShadowToast.getTextOfLatestToast());
        assertEquals("", number.getText().toString());
        assertTrue(gotoOption.isAdded());
        // A 3 closes the dialog, highlights row 3 and seeks to its start, 4500 ms.
        number.setText("3");
        go.performClick();
        // Idling runs the pending fragment transaction of the dismissal, so isAdded turns false.
        AppRun.idle(0);
        assertFalse(gotoOption.isAdded());
        assertEquals(3, highlighted(screen));
        assertEquals(4500, player(screen).getCurrentPosition());
    }

    @Test
    public void goToAnEarlierVerseWhilePlayingMovesOnFromThere() throws Exception {
        // After 3100 ms of play row 2 is highlighted. Going to verse 0 highlights row 0 and seeks
        // to 0, so 2600 ms later the highlight has moved only to row 1. The forward-only rule
        // therefore counts from the new position.
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        press(screen, R.id.pause_btn);
        AppRun.idle(3100);
        assertEquals(2, highlighted(screen));
        press(screen, R.id.goto_btn);
        View gotoOption = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).requireView();
        ((EditText) gotoOption.findViewById(R.id.filename1)).setText("0");
        gotoOption.findViewById(R.id.surahBtn).performClick();
        assertEquals(0, highlighted(screen));
        AppRun.idle(2600);
        assertEquals(1, highlighted(screen));
    }

    @Test
    public void goToDialogIsRecreatedWithTheScreen() throws Exception {
        // A second controller is built from the opened surah's intent so that recreate can be
        // driven on it. After recreation the fragment manager restores the GotoOption dialog.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                AppRun.openSurah(0, R.id.surahBtn).getIntent()).setup();
        press(controller.get(), R.id.goto_btn);
        controller.recreate();
        assertTrue(controller.get().getSupportFragmentManager().getFragments().get(0) instanceof GotoOption);
    }

    /**
     * At a 360 by 640 dp screen with native graphics, text is measured with real fonts. Each
     * dialog button label must then fit on one line, and the number field's hint must fit inside
     * its padded width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void choiceAndGoToDialogsFitTheirLabelsAt360dp() throws Exception {
        View choice = AppRun.choiceDialog(0).requireView();
        AppRun.idle(0);
        assertEquals(1, ((TextView) choice.findViewById(R.id.surahBtn)).getLineCount());
        assertEquals(1, ((TextView) choice.findViewById(R.id.tafsirBtn)).getLineCount());
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        press(screen, R.id.goto_btn);
        View gotoOption = ((DialogFragment) screen.getSupportFragmentManager().getFragments().get(0)).requireView();
        assertEquals(1, ((TextView) gotoOption.findViewById(R.id.surahBtn)).getLineCount());
        assertEquals(1, ((TextView) gotoOption.findViewById(R.id.tafsirBtn)).getLineCount());
        EditText number = gotoOption.findViewById(R.id.filename1);
        assertTrue(number.getPaint().measureText(number.getHint().toString())
                <= number.getWidth() - number.getTotalPaddingLeft() - number.getTotalPaddingRight());
    }

    @Test
    public void eachTextSizeIsSavedAndRedrawsTheVerses() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        float previous = 0;
        // Seven sizes, rows 0 to 6 of the text size list, are picked in turn.
        for (int size = 0; size < 7; size++) {
            press(screen, R.id.setting_btn);
            AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textList), size);
            AppRun.idle(500);
            // Picking a size closes the dialog.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            // The saved setting is a dimension resource id, converted here to pixels. Each size
            // must be strictly larger than the one before, and the first shown verse must already
            // use it.
            float saved = screen.getResources().getDimension(PMSharedPrefUtil.getIntSetting(screen, "textSize", 0));
            assertTrue(saved > previous);
            assertEquals(saved, ((TextView) verses(screen).getChildAt(0).findViewById(R.id.english_tran)).getTextSize(), 0.01);
            previous = saved;
        }
    }

    @Test
    public void withoutExtrasTextSizeStillRedrawsAndTheScreenCloses() throws Exception {
        // Built without extras, the screen still applies a text size and hides the play button. It
        // is then closed fully.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        press(controller.get(), R.id.setting_btn);
        AppRun.tap(ShadowDialog.getLatestDialog().findViewById(R.id.textList), 0);
        AppRun.idle(500);
        assertEquals(View.GONE, controller.get().findViewById(R.id.pause_btn).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void closingTextSizeChangesNothing() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        press(screen, R.id.setting_btn);
        Dialog sizes = ShadowDialog.getLatestDialog();
        sizes.findViewById(R.id.textClose).performClick();
        assertFalse(sizes.isShowing());
        // Closing without a choice leaves the default medium size saved.
        assertEquals(R.dimen.textsize_mediam, PMSharedPrefUtil.getIntSetting(screen, "textSize", 0));
    }

    @Test
    public void shareSendsTheComposedVerse() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // Sharing row 0 wraps the send intent in a chooser.
        verses(screen).getChildAt(0).findViewById(R.id.Share).performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The text holds the surah name and verse name, then the labelled transliteration, meaning
        // and tafseer, each followed by blank lines, and ends with the app's store link.
        assertEquals("আল-ফাতিহা\n\nالآية 1\n\n"
                + "Transliteration : \nAyat 1 of surah 1\n\n"
                + "Meaning : \nসূরা আল-ফাতিহা, আয়াত ১ এর অর্থ।\n\n"
                + "Tafseer : \nসূরা আল-ফাতিহা, আয়াত ১ এর ব্যাখ্যা।\nএখানে দ্বিতীয় লাইন।\n\n\n\n"
                + "http://play.google.com/store/apps/details?id=com.mibemex.offlineaudio.alquranbangla",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // Back opens a confirm dialog. The negative button keeps the screen, and the positive one
        // finishes it.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Want To Exit?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle(0);
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(0);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void busyOverlayShowsItsTextAndDismisses() throws Exception {
        MainActivity screen = AppRun.openSurah(0, R.id.surahBtn);
        // The overlay shows the given text. dismis, named as it stands, hides it again.
        BusyDialog busy = new BusyDialog(screen, false, "Loading");
        busy.show();
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertEquals("Loading", ((TextView) overlay.findViewById(R.id.busytextview)).getText().toString());
        busy.dismis();
        assertFalse(overlay.isShowing());
    }
}

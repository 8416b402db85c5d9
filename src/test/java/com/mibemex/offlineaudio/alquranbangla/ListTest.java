/*
 * Robolectric tests that drive the static Levelseet.categoryID from the menu into listclass. They
 * check each category's title, rows and banner container, that an unknown category lists nothing,
 * and that namaz and tawba rows pass their header and text on to DescActivity. Each test sets the
 * field itself before building listclass, because listclass reads whatever value it finds.
 */
package com.mibemex.offlineaudio.alquranbangla;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.velvonix.Levelseet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ListTest {

    @Test
    public void menuOpensEachCategory() {
        Activity menu = Robolectric.buildActivity(manuPage.class).setup().get();
        int[] buttons = {R.id.quranBtn, R.id.namazBtn, R.id.tawbaBtn};
        // Button order matches the category numbers: index 0 (Quran) gives 1, index 1 (namaz)
        // gives 2, index 2 (tawba) gives 3.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each loop pass sees only
            // the start made by its own click.
            assertEquals(listclass.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
            assertEquals(i + 1, Levelseet.categoryID);
        }
    }

    @Test
    public void eachCategoryListsItsRowsUnderItsTitle() {
        String[] titles = {"আল কুরআন", "নামাজ শিক্ষা", "তওবা বিস্তারিত"};
        String[] firstRows = {"আল-ফাতিহা", "ওযুর নিয়ম", "তওবা কী"};
        for (int i = 0; i < titles.length; i++) {
            Levelseet.categoryID = i + 1;
            listclass list = Robolectric.buildActivity(listclass.class).setup().get();
            ListView rows = list.findViewById(R.id.list_data);
            assertEquals(titles[i], list.getSupportActionBar().getTitle());
            // Each category is expected to hold exactly two rows. The first row's name view is
            // compared with firstRows.
            assertEquals(2, rows.getAdapter().getCount());
            assertEquals(firstRows[i], ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.name)).getText().toString());
            // With the default network the ad container is shown. bannerContainerIsGoneOffline
            // checks the reverse.
            assertEquals(View.VISIBLE, list.findViewById(R.id.layout_adview).getVisibility());
        }
    }

    @Test
    public void otherCategoryListsNothingAndCloses() {
        // 0 matches no category, so no adapter is set. The controller is then run through pause,
        // stop and destroy, and the field is reset to 1 so later code finds a valid category.
        Levelseet.categoryID = 0;
        ActivityController<listclass> controller = Robolectric.buildActivity(listclass.class).setup();
        assertEquals(null, ((ListView) controller.get().findViewById(R.id.list_data)).getAdapter());
        controller.pause().stop().destroy();
        Levelseet.categoryID = 1;
    }

    @Test
    public void bannerContainerIsGoneOffline() {
        // Clears the active network before listclass is built, so the screen sees no connection
        // from its first layout.
        AppRun.offline();
        Levelseet.categoryID = 1;
        listclass list = Robolectric.buildActivity(listclass.class).setup().get();
        assertEquals(View.GONE, list.findViewById(R.id.layout_adview).getVisibility());
    }

    @Test
    public void namazAndTawbaRowsOpenTheirText() throws Exception {
        String[][] expected = {{"ওযুর নিয়ম", "ওযু শুরু করার আগে নিয়ত করুন, তারপর হাত, মুখ ও পা ধুয়ে নিন।"},
                {"তওবার শর্ত", "ভুল ছেড়ে দেওয়া, অনুতপ্ত হওয়া এবং আর না করার প্রতিজ্ঞা করা।"}};
        // row 0 goes through the ad stand-in, row 1 straight on
        for (int row = 0; row < 2; row++) {
            // row + 2 pairs row 0 with namaz (2) and row 1 with tawba (3), so each category is
            // tapped at a different row.
            Levelseet.categoryID = row + 2;
            listclass list = Robolectric.buildActivity(listclass.class).setup().get();
            AppRun.tap(list.findViewById(R.id.list_data), row);
            // The tap starts DescActivity. AppRun.open builds it from that same intent so the
            // header and desc extras reach the screen.
            Intent details = shadowOf(list).getNextStartedActivity();
            Activity desc = AppRun.open(details);
            assertEquals(DescActivity.class, desc.getClass());
            assertEquals(expected[row][0], ((TextView) desc.findViewById(R.id.descHeader)).getText().toString());
            assertEquals(expected[row][1], ((TextView) desc.findViewById(R.id.descText)).getText().toString());
        }
    }
}

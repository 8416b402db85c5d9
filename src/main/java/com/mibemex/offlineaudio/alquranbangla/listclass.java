/*
 * Activity that lists the entries of one of three categories stored in a local SQLite database,
 * choosing the category from the static Levelseet.categoryID. onCreate opens the database and runs
 * the matching query, and the cursor reader turns each row into a map in all_data before
 * showData_listView_surah binds the list with a page code: 1 for chapters, 11 for the text-only
 * categories. Tapping a chapter opens a VideoPreview dialog and then MainActivity; tapping a text
 * item opens DescActivity. On even positions an ad is shown first and the next screen starts when
 * it closes; onDestroy releases the cursor and database.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.velvonix.Levelseet;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdClickListener;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.print;
import com.pritelor.view.dialog;
import com.sqldb.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class listclass extends AppCompatActivity
{
    /**
     * One map per list row, keyed id, number, name and name_hidden, plus arabic, verses, area,
     * start and raw for chapters; click handlers read it by list position, so its order must match
     * the adapter's.
     */
    private ArrayList<HashMap<String, String>> all_data = new ArrayList<HashMap<String, String>>();
    private ListView listView;
    /**
     * Assigned only by tafsirDialog.
     */
    Dialog tafsir_popup;
    private LinearLayout add_lay;
    AdControllerPanel_test adControllerPanel_test;
    private Context con;

    /**
     * Stays null until databaseOpen runs, which happens only for category 1, 2 or 3.
     */
    public DatabaseHelper myDbHelper;
    /**
     * Holds the cursor from the last query so that databaseClose can close it.
     */
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line has to stay above
        // it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.listclass);
        // Replaces the thread policy with one that permits every operation, so the synchronous
        // database reads below, done on the UI thread, raise no StrictMode penalty.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // Kept for the connectivity check below.
        con = this;
        //For Variable catching
        listView = findViewById(R.id.list_data);
        add_lay = findViewById(R.id.layout_adview);
        adControllerPanel_test = new AdControllerPanel_test(this);
        //Toolber Start
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is non-null here because the toolbar was just installed as the support
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //Upper code is use for Back button in ToolBar
        //Cataloge wise list view according to Islamic Category
        //Database table select and get some value

        all_data.clear();
        //ad load
        if(NetInfo.isOnline(con)){
            // The banner loads only when online; offline the ad container is hidden so it takes up
            // no space.
            adControllerPanel_test.LoadAdaptiveBanner(this, add_lay);
        }else {
            add_lay.setVisibility(View.GONE);
        }

        // Any categoryID other than 1, 2 or 3 leaves the list without an adapter, the title unset
        // and the database unopened.
        if(Levelseet.categoryID==1)
        {
            databaseOpen();
            QueryExecuteQuran();
            getSupportActionBar().setTitle("আল কুরআন");
        }
        else if(Levelseet.categoryID==2)
        {
            databaseOpen();
            QueryExecuteNamaj();
            getSupportActionBar().setTitle("নামাজ শিক্ষা");
        }
        else if(Levelseet.categoryID==3)
        {
            databaseOpen();
            QueryExecuteTawba();
            getSupportActionBar().setTitle("তওবা বিস্তারিত");
        }
    }
    @Override
    protected void onPause()
    {
        super.onPause();
        // Only a hint to the runtime; collection is not guaranteed.
        System.gc();
    }
    //=========================================On Resume===========================================
    @Override
    protected void onResume()
    {
        super.onResume();
    }
    //=========================================On Destroy==========================================
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Releases the cursor and database helper opened by databaseOpen.
        databaseClose();
        finish();
        System.gc();
    }
    //===============================Database Open Part===================================

    public void databaseOpen()
    {
        // Creation must come before opening so the database file exists; a failed creation becomes
        // an Error that ends the activity, and a failed open is passed on unchanged.
        myDbHelper = new DatabaseHelper(this);
        try
        {
            myDbHelper.createDataBase();
        }
        catch (IOException ioe)
        {
            throw new Error("Unable to create database");
        }
        try
        {
            myDbHelper.openDataBase();
        }
        catch (SQLException sqle) {
            throw sqle;
        }
    }
    //===============================Database Close Part===================================
    public void databaseClose()
    {
        // Null when no query has run yet.
        if(cursor!=null)
        {
            cursor.close();
        }
        // A category other than 1, 2 or 3 never opened the database.
        if(myDbHelper==null)
        {
            return;
        }
        try
        {
            myDbHelper.close();
        }
        finally
        {
            myDbHelper.close();
        }
    }
    //===============================Query for Excuting Quran==============================
    public void QueryExecuteQuran()
    {
        // Joins each chapter with its verses and groups by chapter_id, giving one row per chapter;
        // hidden_name is a bare column in a grouped query, so SQLite takes it from one of that
        // chapter's verse rows.
        final String quranQuery= "select a.id as id,a.bn_sl as chapter_id,a.ar_name as ar_name,a.bn_name as bn_name, a.type as type,a.verse_count as verse_count,a.start as start,a.raw as raw,b.bn_name as hidden_name from chapter a,verses b WHERE a.chapter_id = b.chapter_id group by a.chapter_id order by a.id ASC ";
        print.message("query"+quranQuery);
        // The cursor is stored in the field, not a local, so onDestroy can close it.
        cursor = myDbHelper.query(quranQuery);
        try
        {
            // Any exception while reading rows is caught and ignored, so such a failure leaves the
            // list without an adapter.
            CursorcalculationQuran(cursor);
        }
        catch (Exception e) {

        }

    }
    //===========================================calculation For Quran=====================================
    public void CursorcalculationQuran(Cursor cursor)
    {
        if(cursor!=null)
        {
            // On an empty result moveToFirst fails and isFirst is false, so the loop is skipped
            // and an empty list is still bound.
            cursor.moveToFirst();
            if(cursor.isFirst())
            {
                do
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The keys read here must match the column aliases in the query;
                    // getColumnIndex gives -1 for an unknown name and getString then throws.
                    map.put("id", cursor.getString(cursor.getColumnIndex("id")));
                    // number takes the chapter_id alias, which is the bn_sl column, and area takes
                    // type; the adapter and click handlers read these keys.
                    map.put("number", cursor.getString(cursor.getColumnIndex("chapter_id")));
                    map.put("arabic", cursor.getString(cursor.getColumnIndex("ar_name")));
                    map.put("name", cursor.getString(cursor.getColumnIndex("bn_name")));
                    map.put("name_hidden", cursor.getString(cursor.getColumnIndex("hidden_name")));
                    map.put("verses", cursor.getString(cursor.getColumnIndex("verse_count")));
                    map.put("area", cursor.getString(cursor.getColumnIndex("type")));
                    map.put("start", cursor.getString(cursor.getColumnIndex("start")));
                    map.put("raw", cursor.getString(cursor.getColumnIndex("raw")));
                    all_data.add(map);
                }while(cursor.moveToNext());
            }
            // Page 1 selects the chapter view in the adapter and the VideoPreview path on click.
            showData_listView_surah(1);          //Calling of catagory list view
        }
    }
    //===============================Query for Excuting Namj==============================
    public void QueryExecuteNamaj()
    {
        // Aliases map the namaz columns onto id, title and desc so the reader below can use the
        // same keys as the Tawba reader.
        String namajExecute = "select sl as id,title as title,desc as desc from namaz order by sl ASC";
        print.message("query"+namajExecute);
        cursor = myDbHelper.query(namajExecute);
        try
        {
            CursorcalculationNamaj(cursor);
        }
        catch (Exception e) {

        }

    }
    //===========================================calculation For Namaj=====================================
    public void CursorcalculationNamaj(Cursor cursor)
    {
        if(cursor!=null)
        {
            cursor.moveToFirst();
            if(cursor.isFirst())
            {
                do

                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", cursor.getString(cursor.getColumnIndex("id")));
                    // Both id and number come from the sl column.
                    map.put("number", cursor.getString(cursor.getColumnIndex("id")));
                    map.put("name", cursor.getString(cursor.getColumnIndex("title")));
                    // name_hidden holds the full description, which a click sends to DescActivity
                    // as the desc extra.
                    map.put("name_hidden", cursor.getString(cursor.getColumnIndex("desc")));
                    all_data.add(map);
                }while(cursor.moveToNext());
            }
            // Page 11 is shared with the Tawba list, which fills the same keys.
            showData_listView_surah(11);           //Calling of catagory list view
        }
    }
    //===============================Query for Excuting Tawba==============================
    public void QueryExecuteTawba()
    {
        // Columns are aliased to the same names as the namaz query so both readers and page 11
        // treat the rows alike.
        String tawbaQuery = "select ID as id,Title as title,Content as desc from Tawba2 order by id ASC";
        print.message("query"+tawbaQuery);
        cursor = myDbHelper.query(tawbaQuery);
        try
        {
            CursorcalculationTawba(cursor);
        }
        catch (Exception e)
        {

        }

    }
    //===========================================calculation For Tawba=====================================
    public void CursorcalculationTawba(Cursor cursor)
    {
        if(cursor!=null)
        {
            cursor.moveToFirst();
            if(cursor.isFirst())
            {
                do
                {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", cursor.getString(cursor.getColumnIndex("id")));
                    map.put("number", cursor.getString(cursor.getColumnIndex("id")));
                    map.put("name", cursor.getString(cursor.getColumnIndex("title")));
                    map.put("name_hidden", cursor.getString(cursor.getColumnIndex("desc")));
                    all_data.add(map);
                }while(cursor.moveToNext());
            }
            showData_listView_surah(11);        //Calling of catagory list view
        }
    }
    //List View Showing
    public void showData_listView_surah(final int page)
    {
        // A new adapter is built on each call; page tells it which row layout to use and is
        // captured by the click listener.
        imageAdapter adp = new imageAdapter(this, all_data, page);
        listView.setAdapter(adp);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, final int position, long l)
            {

                // For chapters, the VideoPreview dialog is shown first, and the tag it returns on
                // dismiss is passed to MainActivity.
                if(page==1)
                {
                    final FragmentManager fragmentManager = getSupportFragmentManager();
                    final VideoPreview videoPreview = new VideoPreview();
                    videoPreview.show(fragmentManager, new VideoPreview.onDialogActionListener() {
                        @Override
                        public void onDimiss(String tag) {

                            // Even positions wait for the ad and start MainActivity when it
                            // closes; odd ones start at once. For example position 4 goes through
                            // the ad and position 3 does not.
                            if (position % 2 == 0) {
                                adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        Intent itemclick;
                                        itemclick = new Intent(listclass.this, MainActivity.class);
                                        // The id text is parsed to an int here; text that is not a
                                        // number throws NumberFormatException.
                                        itemclick.putExtra("surah", Integer.parseInt(all_data.get(position).get("id")));
                                        itemclick.putExtra("name", all_data.get(position).get("name_hidden"));
                                        itemclick.putExtra("raw", all_data.get(position).get("raw"));
                                        itemclick.putExtra("tag", tag);
                                        startActivity(itemclick);
                                    }
                                });
                            } else {
                                Intent itemclick;
                                itemclick = new Intent(listclass.this, MainActivity.class);
                                itemclick.putExtra("surah", Integer.parseInt(all_data.get(position).get("id")));
                                itemclick.putExtra("name", all_data.get(position).get("name_hidden"));
                                itemclick.putExtra("raw", all_data.get(position).get("raw"));
                                itemclick.putExtra("tag", tag);
                                startActivity(itemclick);
                            }

                        }
                    });
                }
                else if(page==11)
                {
                    // Same even-odd rule as chapters: positions 0, 2, 4 and so on show an ad
                    // before DescActivity opens.
                    if (position % 2 == 0) {
                        adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                            @Override
                            public void onAdClosed() {
                                Intent details;
                                details = new Intent(listclass.this, DescActivity.class);
                                // header carries the title and desc the full text.
                                details.putExtra("header", all_data.get(position).get("name"));
                                details.putExtra("desc", all_data.get(position).get("name_hidden"));
                                startActivity(details);
                            }
                        });
                    } else {
                        Intent details;
                        details = new Intent(listclass.this, DescActivity.class);
                        details.putExtra("header", all_data.get(position).get("name"));
                        details.putExtra("desc", all_data.get(position).get("name_hidden"));
                        startActivity(details);
                    }
                }
            }
        });
    }
    //================================== Tafsir Dialog Show=============================================
    private void tafsirDialog(final int position)
    {
        // Width is the screen width minus 10 pixels; height is what remains after halving with
        // integer division, so a 1081-pixel screen gives 1081 - 540 = 541.
        tafsir_popup = dialog.showBottomDialog(this, R.layout.tafsir_dialog, getwidth()-10,(getHeight()-(getHeight()/2)),-1,-1);
        tafsir_popup.setCancelable(true);
        // The surah button opens MainActivity with the tag meaning and the tafsir button with the
        // tag tafsir; both follow the even-odd ad rule.
        final Button surahBtn =tafsir_popup.findViewById(R.id.surahBtn);
        Button tafsirBtn =tafsir_popup.findViewById(R.id.tafsirBtn);
        surahBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position % 2 == 0) {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent itemclick;
                            itemclick = new Intent(listclass.this, MainActivity.class);
                            itemclick.putExtra("surah", Integer.parseInt(all_data.get(position).get("id")));
                            itemclick.putExtra("name", all_data.get(position).get("name_hidden"));
                            itemclick.putExtra("raw", all_data.get(position).get("raw"));
                            itemclick.putExtra("tag", "meaning");
                            startActivity(itemclick);
                        }
                    });
                } else {
                    Intent itemclick;
                    itemclick = new Intent(listclass.this, MainActivity.class);
                    itemclick.putExtra("surah", Integer.parseInt(all_data.get(position).get("id")));
                    itemclick.putExtra("name", all_data.get(position).get("name_hidden"));
                    itemclick.putExtra("raw", all_data.get(position).get("raw"));
                    itemclick.putExtra("tag", "meaning");
                    startActivity(itemclick);
                }

            }
        });
        tafsirBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (position % 2 == 0) {
                    adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent itemclick;
                            itemclick = new Intent(listclass.this, MainActivity.class);
                            itemclick.putExtra("surah", Integer.parseInt(all_data.get(position).get("id")));
                            itemclick.putExtra("name", all_data.get(position).get("name_hidden"));
                            itemclick.putExtra("raw", all_data.get(position).get("raw"));
                            itemclick.putExtra("tag", "tafsir");
                            startActivity(itemclick);
                        }
                    });
                } else {
                    Intent itemclick;
                    itemclick = new Intent(listclass.this, MainActivity.class);
                    itemclick.putExtra("surah", Integer.parseInt(all_data.get(position).get("id")));
                    itemclick.putExtra("name", all_data.get(position).get("name_hidden"));
                    itemclick.putExtra("raw", all_data.get(position).get("raw"));
                    itemclick.putExtra("tag", "tafsir");
                    startActivity(itemclick);
                }

            }
        });
    }
    //=========================================Mobile Screen Width==================================
    public int getwidth()
    {
        // Reads the default display's metrics in pixels, not just the activity window's size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }
    //===========================================Mobile Screen Height===============================
    public int getHeight()
    {
        // Same metrics as getwidth, but returns the height in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }
}

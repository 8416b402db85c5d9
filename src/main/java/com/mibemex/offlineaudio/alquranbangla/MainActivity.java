/*
 * Shows one surah's verses in a list and plays its bundled audio, moving a highlight to the verse
 * being recited. onCreate reads the intent extras, opens the database, loads the verse rows into
 * all_data, reads the verse start times into surah_audio_line_num, builds the list adapter and
 * then creates the player. Later seeks and highlights use the adapter and the times, so this order
 * matters. A row's position in all_data and its index in surah_audio_line_num stand for the same
 * verse. While audio plays, sendData polls the player once a second and advances checkFinish, the
 * shared index of the highlighted row.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.velvonix.GenerateRandom;
import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.XmlParser.XMLTime;
import com.pritelor.adapter.imageAdapter;
import com.pritelor.add.AdClickListener;
import com.pritelor.add.AdControllerPanel_test;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.print;
import com.skydoves.elasticviews.ElasticAnimation;
import com.skydoves.elasticviews.ElasticFinishListener;
import com.sqldb.DatabaseHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

public class MainActivity extends AppCompatActivity implements imageAdapter.customButtonListener {


	private Context con;
	private ListView listView;
	private LinearLayout add_lay;
	/**
	 * Replaced each time showData_listView runs; selectListview writes the selected index into it,
	 * so it must exist before any selection is made.
	 */
	imageAdapter adapter_search;
	private TextView surahName;
	/**
	 * Copied from the "tag" extra; "meaning" in any case selects the adapter mode with the pause
	 * button, and any other value, null included, hides that button.
	 */
	private String tag;

	applicationClass mApplication;
	Dialog numberShow_popup;
	private MediaPlayer mediaPlayer;
	/**
	 * Verse start offsets handed to seekTo, so they are read as milliseconds; index i is the start
	 * of row i in all_data.
	 */
	private ArrayList<Integer> surah_audio_line_num;
	public ImageButton m_pauseButton, m_gotoButton, m_settingButton,m_reloadBtoon;

	public DatabaseHelper myDbHelper;
	private Cursor cursor;

	XmlPullParser xmlPullParser;
	/**
	 * One map per verse row with keys id, arabic, transliteration, tafseer and meaning; list
	 * positions double as verse indexes for seeking and goto.
	 */
	private ArrayList<HashMap<String, String>> all_data = new ArrayList<>();
	AdControllerPanel_test adControllerPanel_test;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 // Window features must be requested before setContentView, so this comes first.
		 requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_main);

		con = this;
		listView = findViewById(R.id.list_data);
		add_lay = findViewById(R.id.layout_adview);
		mApplication = (applicationClass) getApplicationContext();

		m_pauseButton = findViewById(R.id.pause_btn);
		m_pauseButton.setOnClickListener(mPauseListener);
		m_reloadBtoon=findViewById(R.id.reload_btn);
		m_reloadBtoon.setOnClickListener(mReloadListener);
		m_settingButton = findViewById(R.id.setting_btn);
		m_settingButton.setOnClickListener(mSettingListener);
		m_gotoButton = findViewById(R.id.goto_btn);
		m_gotoButton.setOnClickListener(mGotoListener);

		surahName = findViewById(R.id.surahName);
		all_data.clear();
		// Placeholder so onPause and onDestroy always have a player, even without extras.
		// initializeMediaPlayer releases and replaces it.
		mediaPlayer = new MediaPlayer();



		adControllerPanel_test = new AdControllerPanel_test(this);


		// Offline, no banner is requested and the ad area is removed from the layout.
		if (NetInfo.isOnline(con)) {
			adControllerPanel_test.LoadAdaptiveBanner(this, add_lay);
		} else {
			add_lay.setVisibility(View.GONE);
		}

		// Without extras nothing is loaded: the list, the times and the audio stay empty, and only
		// the placeholder player exists.
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			// A missing surah number defaults to 0, which becomes chapter_id 0 in the query.
			int surah_number = bd.getInt("surah", 0);
			String raw = bd.getString("raw");
			String name = bd.getString("name");
			surahName.setText(name);
			tag = bd.getString("tag");
			databaseOpen();
			QueryExecute(surah_number);
			// Finds the audio by its resource name in res/raw; getIdentifier returns 0 when no
			// resource has that name.
			int raw_id = this.getResources().getIdentifier(raw,
					"raw", this.getPackageName());
			initializeMediaPlayer(raw_id);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Leaving the screen pauses audio and stops the ticker. onResume does nothing, so playback
		// restarts only through the pause button.
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			m_pauseButton.setBackgroundResource(R.drawable.play);
			handler_test.removeCallbacks(sendData);
		}

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Release errors are ignored so that exit still closes the database.
		try {
			mediaPlayer.release();
		} catch (Exception rr) {
		}
		exit();
	}
	/**
	 * The toggle runs when the 400 ms bounce animation finishes, not at the moment of the tap.
	 */
	private View.OnClickListener mPauseListener = new View.OnClickListener() {
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							updatePausePlay(mediaPlayer);
						}
					})
					.doAction();
		}
	};
	private View.OnClickListener mReloadListener = new View.OnClickListener() {
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							// checkFinish must be reset first because the ticker only moves the
							// highlight forward. Otherwise the highlight would stay on a later
							// verse.
							checkFinish=0;
							selectListview(0);
							mediaPlayer.seekTo(surah_audio_line_num.get(0));
							// The ticker is restarted only if audio is already playing; a paused
							// player just moves to the first verse and waits.
							if (mediaPlayer.isPlaying()) {
								mediaPlayer.start();
								handler_test.removeCallbacks(sendData);
								handler_test.postDelayed(sendData, 1000);
							}
						}
					})
					.doAction();
		}
	};

	private View.OnClickListener mSettingListener = new View.OnClickListener() {
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							// Event.textSize receives the screen size. When it reports "success",
							// the list is rebuilt with a new adapter, and showData_listView
							// reselects checkFinish so the highlight survives.
							Event event = new Event();
							event.setOnEventListener(new OnEventListener() {
								@Override
								public void callback_(String value) {
									if (value.equalsIgnoreCase("success")) {
										showData_listView();
									}
								}
							});
							event.textSize(getApplicationContext(), con, getwidth(), getHeight());
						}
					})
					.doAction();
		}
	};
	private View.OnClickListener mGotoListener = new View.OnClickListener() {
		public void onClick(View v) {
			new ElasticAnimation(v)
					.setScaleX(1.2f)
					.setScaleY(1.2f)
					.setDuration(400)
					.setOnFinishListener(new ElasticFinishListener() {
						@Override
						public void onFinished() {
							FragmentManager fm = getSupportFragmentManager();
							// The prompt shows the valid index range; for 7 verses it reads "0 -
							// 6".
							GotoOption editNameDialogFragment = new GotoOption("Enter Number Between 0 - " + (all_data.size() - 1));
							editNameDialogFragment.show(fm, new GotoOption.onDialogActionListener() {
								@Override
								public void onDimiss(String actionName, EditText editText) {
									if (actionName.equalsIgnoreCase("confirm")) {
										// An empty field only shows a toast, and the dialog stays
										// open.
										if (editText.getText().toString().matches("")) {
											Toast.makeText(MainActivity.this, "You did not enter any number!!", Toast.LENGTH_SHORT).show();
										} else {

											int number = Integer.parseInt(editText.getText().toString());
											// Valid indexes run from 0 to size minus 1. With 7
											// verses, entering 7 clears the field and leaves the
											// dialog open for another try. A valid entry sets
											// checkFinish before selecting, so the ticker
											// continues forward from that verse.
											if (number < all_data.size() & number >= 0) {
												checkFinish=number;
												selectListview(number);
												mediaPlayer.seekTo(surah_audio_line_num.get(number));
												editNameDialogFragment.dismiss();
											} else {
												editText.setText("");
												Toast.makeText(con, "Please select from 0 -" + (all_data.size() - 1), Toast.LENGTH_SHORT).show();
											}
										}
									}
								}
							});
						}
					})
					.doAction();
		}
	};

	/**
	 * Toggles playback and the button icon. Pending sendData callbacks are removed before a new
	 * one is posted, so repeated presses leave a single ticker chain.
	 */
	public void updatePausePlay(MediaPlayer mp) {

		if (mp.isPlaying()) {
			mp.pause();
			m_pauseButton.setBackgroundResource(R.drawable.play);
			handler_test.removeCallbacks(sendData);
		} else {
			mp.start();
			m_pauseButton.setBackgroundResource(R.drawable.pause);
			handler_test.removeCallbacks(sendData);
			handler_test.postDelayed(sendData, 1000);
		}
	}

	/**
	 * Releases the current player (on first use, the onCreate placeholder) and builds one for the
	 * raw resource. On completion the position returns to 0, the icon goes back to play, row 0 is
	 * highlighted and the ticker stops, so the next press replays from the start.
	 */
	public void initializeMediaPlayer(int raw_id) {
		try {
			mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, raw_id);
			mediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			public void onCompletion(MediaPlayer mp) {
				checkFinish=0;
				mediaPlayer.seekTo(0);
				m_pauseButton.setBackgroundResource(R.drawable.play);
				selectListview(0);
				handler_test.removeCallbacks(sendData);
			}
		});
	}

	/**
	 * createDataBase must succeed before openDataBase. An IOException becomes an Error and a
	 * SQLException is rethrown, so either failure propagates out of onCreate.
	 */
	public void databaseOpen() {
		myDbHelper = new DatabaseHelper(this);
		try {
			myDbHelper.createDataBase();
		} catch (IOException ioe) {
			throw new Error("Unable to create database");
		}
		try {
			myDbHelper.openDataBase();
		} catch (SQLException sqle) {
			throw sqle;
		}
	}

	public void databaseClose() {

		// The cursor is null when no query ran, for example without extras.
		if (cursor != null) {
			cursor.close();
		}
		// Without extras the database was never opened.
		if (myDbHelper == null) {
			return;
		}
		try {
			myDbHelper.close();
		} finally {

			myDbHelper.close();
		}
	}

	/**
	 * surah_number is an int, so only digits enter the SQL text. Ascending verse_id puts list
	 * positions in verse order, which the index-matched times rely on. An exception while reading
	 * stops loading at that row and skips the rest of Cursorcalculation.
	 */
	public void QueryExecute(int surah_number) {
		String Query = "select  verse_id,ar,transliteration,bn_tafseer,bayaan from verses where chapter_id = "
				+ surah_number + " order by verse_id ASC;";
		print.message("query" + Query);
		cursor = myDbHelper.query(Query);
		try {
			Cursorcalculation(cursor,surah_number);
		} catch (Exception e) {

		}
	}

	/**
	 * On an empty cursor moveToFirst fails and isFirst is false, so no rows are added, yet
	 * dataCollect still runs and an empty list is shown. Each column is looked up by name for
	 * every row.
	 */
	public void Cursorcalculation(Cursor cursor,int surah_number) {

		if (cursor != null) {
			cursor.moveToFirst();
			if (cursor.isFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("id", cursor.getString(cursor
							.getColumnIndex("verse_id")));
					// fails the row early when verse_id is not numeric
					Integer.parseInt(cursor.getString(cursor
							.getColumnIndex("verse_id")));
					map.put("arabic", cursor.getString(cursor
							.getColumnIndex("ar")));
					map.put("transliteration", cursor.getString(cursor
							.getColumnIndex("transliteration")));
					map.put("tafseer", cursor.getString(cursor
							.getColumnIndex("bn_tafseer")));
					map.put("meaning", cursor.getString(cursor
							.getColumnIndex("bayaan")));
					all_data.add(map);
				} while (cursor.moveToNext());
			}
			dataCollect(surah_number);
		}
	}

	/**
	 * Loads this surah's verse start times from the audio XML resource, then builds the list. It
	 * must run after the rows are in all_data, because the adapter is built from them.
	 */
	private void dataCollect(int surah_number) {
		xmlPullParser = getResources().getXml(R.xml.audio);
		surah_audio_line_num = XMLTime.getVerseTimes(this, xmlPullParser, surah_number, "");
		showData_listView();

	}


	/**
	 * Builds a fresh adapter over all_data on each call: mode 2 with the pause button for the
	 * "meaning" tag, and mode 22 without it for any other tag. It then reselects checkFinish and
	 * registers the row tap handler again.
	 */
	public void showData_listView() {
		if ("meaning".equalsIgnoreCase(tag)) {
			adapter_search = new imageAdapter(this, all_data, 2);
			m_pauseButton.setVisibility(View.VISIBLE);
		} else {
			adapter_search = new imageAdapter(this, all_data, 22);
			m_pauseButton.setVisibility(View.GONE);
		}

		adapter_search.setCustomButtonListner(MainActivity.this);
		listView.setAdapter(adapter_search);
		selectListview(checkFinish);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view,
								 final int position, long id) {
				// A tap moves checkFinish to that row before seeking, so the ticker continues
				// forward from the tapped verse and does not hold an older, higher index.
				checkFinish=position;
				selectListview(position);
				mediaPlayer.seekTo(surah_audio_line_num.get(position));

			}
		});
	}

	/**
	 * setSelection is posted so that it runs after the list has laid out its rows, which matters
	 * right after setAdapter. The adapter's selected index is set at once, without waiting for the
	 * post.
	 */
	public void selectListview(final int number) {
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		listView.post(new Runnable() {
			@Override
			public void run() {
				listView.setSelection(number);
				print.message("number" + number);
			}
		});
		listView.setSelected(true);
		adapter_search.setSelectedIndex(number);

	}

	/**
	 * Handles only the "share" action; other values do nothing. The message holds the surah name,
	 * then the tapped row's non-empty fields in the order Arabic, transliteration, meaning,
	 * tafseer, and ends with a store link.
	 */
	@Override
	public void onButtonClickListner(int position, String value) {
		String surah = "", body = "";

		if (value.equalsIgnoreCase("share")) {

			if (!mApplication.isEmptyString(surahName.getText().toString())) {
				surah = surahName.getText().toString();
			}
			if (!mApplication.isEmptyString(all_data.get(position).get("arabic"))) {
				body += all_data.get(position).get("arabic") + "\n\n";
			}

			if (!mApplication.isEmptyString(all_data.get(position).get("transliteration"))) {
				// Html.fromHtml turns the stored transliteration markup into plain text for the
				// shared message.
				body = body + "Transliteration : \n" + Html.fromHtml(all_data.get(position).get("transliteration")) + "\n\n";
			}
			if (!mApplication.isEmptyString(all_data.get(position).get("meaning"))) {
				body = body + "Meaning : \n" + all_data.get(position).get("meaning") + "\n\n";
			}
			if (!mApplication.isEmptyString(all_data.get(position).get("tafseer"))) {
				// The literal text -r-n becomes a newline, and a backslash followed by & becomes
				// an apostrophe.
				body = body + "Tafseer : \n" + all_data.get(position).get("tafseer").replace("-r-n", "\n").replace("\\&", "'") + "\n\n";
			}
			body += "\n\n" +
					"http://play.google.com/store/apps/details?id=" + "com.mibemex.offlineaudio.alquranbangla";
			shareText(surah, surah + "\n\n" + body);
		}
	}

	/**
	 * subject is not put on the intent; the surah name reaches the target app only because the
	 * caller puts it at the start of text. The chooser offers every app that accepts plain text.
	 */
	public void shareText(String subject, String text) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, text);
		startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Full display width in pixels; with getHeight it sizes the text-size dialog.
	 */
	public int getwidth() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}

	public int getHeight() {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.heightPixels;
	}

	/**
	 * Used by both the back confirmation and onDestroy; it closes the database before finishing.
	 */
	public void exit() {
		databaseClose();
		this.finish();
	}

	public void alartboxBackBtn(final String title, final String message) {

		// setCancelable(false) below means back or an outside touch cannot dismiss the dialog;
		// only its two buttons can.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(title);
		builder.setCancelable(false);
		builder.setMessage(message);
		builder.setIcon(R.drawable.icon);

		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();
						// An ad is shown only when getRandom(4) returns 2, and the screen exits
						// after that ad closes; any other value exits at once.
						int add_count = GenerateRandom.getRandom(4);
						if (add_count == 2) {
							adControllerPanel_test.showOnAdLoad(new AdClickListener.CustomAdListener() {
								@Override
								public void onAdClosed() {
									exit();
								}
							});
						} else {
							exit();
						}

					}
				});

		builder.setNegativeButton("Not Yet",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						dialog.dismiss();

					}
				});

		builder.show();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back presses are consumed and turned into the exit confirmation. Key repeats fall
		// through, so holding the key opens only one dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			alartboxBackBtn(surahName.getText().toString(), "Are You Want To Exit?");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Index of the highlighted verse row. The ticker only raises it, so every jump backward
	 * (reload, goto, tap, completion) sets it explicitly.
	 */
	int checkFinish=0;
	/**
	 * Created on the main thread during construction, so sendData runs on the UI thread and may
	 * touch views.
	 */
	Handler handler_test = new Handler();
	/**
	 * Once a second, finds the pair of verse times that brackets the playback position and
	 * highlights the earlier verse if its index is above checkFinish. With times [0, 5000, 12000]
	 * and position 7000, i = 2 matches and row 1 is highlighted. A position past the last time
	 * matches no pair and leaves the highlight alone. An exception is printed and skips the
	 * repost, which ends the chain until play is pressed again.
	 */
	private Runnable sendData = new Runnable() {
		public void run() {
			try {
				int mCurrentPosition = mediaPlayer.getCurrentPosition();
				for (int i = 1; i < surah_audio_line_num.size(); i++) {
					if (mCurrentPosition >= surah_audio_line_num.get(i - 1)
							&& mCurrentPosition <= surah_audio_line_num.get(i)) {
						if(checkFinish<(i-1)) {
							checkFinish=(i-1);
							selectListview((i - 1));
						}
						break;
					}
				}
				handler_test.removeCallbacks(sendData);
				handler_test.postDelayed(sendData, 1000);

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

}

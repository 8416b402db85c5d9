/*
 * Shows an animated splash image, waits about 1.2 seconds on a background thread, then picks the
 * next step. Offline, it opens manuPage at once. Online, it loads settings from a URL built from
 * the stored "url" setting. The loaded Config can lead to an install prompt for another package or
 * to an update prompt when this build's version code is older. Otherwise, and whenever the load
 * fails, it continues to manuPage.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.pritelor.EventListener.Event;
import com.pritelor.EventListener.OnEventListener;
import com.pritelor.datamodel.AppManager;
import com.pritelor.datamodel.Config;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.Utilss;
import com.sqldb.PMSharedPrefUtil;

public class SplashScreenActivity extends Activity {
    Context con;
    private applicationClass apps;
    private Thread splashThresd;

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // hide the window title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.screen);
        apps=(applicationClass)getApplication();
        con=this;
     final ImageView mImageView = findViewById(R.id.SplashImageView);

        // The flag drawable must be an animation list, because its background is cast to
        // AnimationDrawable below.
        mImageView.setBackgroundResource(R.drawable.flag);
    	// get the background and start the animation
    	final AnimationDrawable frameAnimation =(AnimationDrawable)mImageView.getBackground();
    	// start is posted so that the animation begins after the view is attached to the window.
    	mImageView.post(new Runnable(){
    	@Override
    	public void run()
    	{
    	frameAnimation.start();
    	}
    	});
    	  splashThresd = new Thread() {
              @Override
              public void run() {
                try {
                  // wait needs the thread's own monitor, hence the synchronized block; an
                  // interrupt just ends the delay early.
                  synchronized (this) {
                    wait(1200);
                  }
                } catch (InterruptedException ex) {
                }
                if(NetInfo.isOnline(con)) {
                    // A fixed path is appended to the stored base address, and loadUrl is called
                    // from this background thread.
                    loadUrl(PMSharedPrefUtil.getSetting(getApplicationContext(), "url") + "QuranBangla/photo.php");
                }
                else
                {
                  goToManuPage();
                  }

              }
            };
        splashThresd.start();
    }
    /**
     * mypv is this build's version code. A non-empty newpkg always leads to an install prompt and
     * skips the version check. Otherwise an older build gets an update prompt whose last argument
     * is the config's major-update flag; for example, mypv 5 against version 7 prompts. An equal
     * or newer build, or a failed load, goes to manuPage.
     */
    private void loadUrl(String url) {
        final int mypv=BuildConfig.VERSION_CODE;
        apps.data_load(con, url, 1, new PromptRunnable() {
            public void run() {
                boolean success = getValue();
                if (success) {
                    Config config = AppManager.getInstance().getAppSettings().getConfig();
                    if (config.getNewpkg().length() > 0) {
                        updateInstall(con, config.getNewpkg(), "Install", config.getUpdateText(), true);
                        return;
                    }
                    int pv = config.getVersion().intValue();
                    if (mypv < pv) {
                        if (config.getMajorUpdate()) {
                            updateInstall(con, "com.mibemex.offlineaudio.alquranbangla", "Update", config.getUpdateText(), true);
                        } else {
                            updateInstall(con, "com.mibemex.offlineaudio.alquranbangla", "Update", config.getUpdateText(), false);
                        }
                    }else {
                        goToManuPage();
                    }
                }else {
                    goToManuPage();
                }
            }
        });
    }
    /**
     * The prompt is sized to the screen minus 50 px in width and 100 px in height. On "success",
     * pkgName goes to Utilss.gotoGoogleplayApp and the splash stays open; any other result
     * continues to manuPage.
     */
    private void updateInstall(final Context context, final String pkgName, String buttonLabel,String text, boolean versionCheck){

        Event event=new Event();
            event.setOnEventListener(new OnEventListener() {
                public void callback_(String value) {
                    if (value
                            .equalsIgnoreCase("success")){
                        Utilss.gotoGoogleplayApp(context,pkgName);
                    }else{
                        goToManuPage();
                    }
                }
            });
            event.alertBoxCredit(getApplicationContext(),con,"Update & Install",text,buttonLabel,versionCheck,(getwidth()-50),(getHeight()-100));


        }
    /**
     * finish removes the splash from the back stack, so pressing back in manuPage does not return
     * here.
     */
    public void  goToManuPage(){
        Intent intent = new Intent();
        intent.setClass(SplashScreenActivity.this, manuPage.class);
        startActivity(intent);
        finish();
    }


    /**
     * Full display width in pixels, used to size the update prompt.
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

    // swallow touches so the splash screen cannot be skipped
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }
}

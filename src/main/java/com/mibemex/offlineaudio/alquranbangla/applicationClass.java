/*
 * Application subclass that writes two default settings at startup and offers helpers that screens
 * share: a blank-text test, a toast kept on screen for about five seconds, and a JSON download. A
 * download goes from data_load to getallChanel, which checks connectivity, fetches the URL on an
 * asynTask and passes the reply to dataAdd. dataAdd parses the reply into the AppManager singleton
 * and reports the outcome through the caller's PromptRunnable, always calling setValue before run.
 */
package com.mibemex.offlineaudio.alquranbangla;

import android.app.Application;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.pritelor.asyntask.AsyncResponse;
import com.pritelor.asyntask.asynTask;
import com.pritelor.datamodel.AppManager;
import com.pritelor.utils.NetInfo;
import com.pritelor.utils.PromptRunnable;
import com.pritelor.utils.print;
import com.pritelor.view.AlertMessage;
import com.sqldb.PMSharedPrefUtil;

public class applicationClass extends Application
{
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Runs on every launch, so these values overwrite any saved ones; textSize stores the
        // dimension resource id, not a size in pixels.
        PMSharedPrefUtil.setSetting(getApplicationContext(), "textSize", R.dimen.textsize_mediam);
        PMSharedPrefUtil.setSetting(getApplicationContext(), "url", "http://apps.example/php/allApps/");
    }
    //=====================empty string check=================================
    public boolean isEmptyString(String text)
    {
        // Treats null, blank text and the literal word null (after trimming) as empty; for example
        // "  null " returns true and " a " returns false.
        return (text==null || text.trim().equals("null") || text.trim().length() <= 0);
    }
    //********************************* Toast Wide Releted *******************************
    public void showToast(Context context, String msg)
    {
        Toast toast = Toast.makeText(context,msg,Toast.LENGTH_LONG);
        CountDownTimer toastCountDown;

        // Each one-second tick shows the toast again, which keeps a long toast up for about five
        // seconds until onFinish cancels it.
        toastCountDown = new CountDownTimer(5000/*Tost time count in milisecond 5 * 1000 */, 1000)
        {
            public void onTick(long millisUntilFinished)
            {
                toast.show();
            }
            public void onFinish()
            {
                toast.cancel();
            }
        };
        toast.show();//Show toast
        toastCountDown.start();//Start count down to hide
    }
    /************** catagory List Data ******************/
    public void data_load(Context context, String url, int mode, PromptRunnable runnable)
    {
        getallChanel(url, context,mode, runnable);
    }
    /**********************Online Rading every tanel list************/
    public void getallChanel(String url, final Context con, final int mode, final PromptRunnable postrun)
    {
        // When offline, an alert is shown and the callback is never run, so callers get no result
        // at all in that case.
        if(!NetInfo.isOnline(con)){
            AlertMessage.showMessage(con, ""+con.getString(R.string.app_name), ""+con.getString(R.string.internetConnection));
            return;
        }
        try {
            print.message("video list URL: "+url.trim());
            new asynTask(new AsyncResponse() {
                @Override
                public void processFinish(String response) {
                    if(response!=null){
                        dataAdd(response, con, mode, postrun);
                    }else{
                        // A null reply is reported to the caller as failure through the same
                        // callback.
                        postrun.setValue(false);
                        postrun.run();
                    }
                }
            }).execute(url);
        }catch (Exception e){
            // An exception while starting the task is only printed, and the callback is not run.
            e.printStackTrace();
        }
    }
    /********************* Server to Channel Data ADDEd ************/
    public void dataAdd(String results, Context con,int mode, PromptRunnable postrun){
    final Gson gson = new Gson();
    // Only mode 1 parses the reply and runs the callback.
    if(mode==1){
        try {
            AppManager.setInstance(gson.fromJson(results, AppManager.class));
        } catch (JsonSyntaxException e) {
            // A reply that is not JSON, such as an error page, fails like no reply.
            postrun.setValue(false);
            postrun.run();
            return;
        }
        // On success the raw JSON text is passed on as well as the parsed singleton.
        postrun.setrowData(results);
        postrun.setValue(true);
        postrun.run();
    }
}
}

/*
 * Runnable that carries a flag, a row string and a PrayerTime object. Scheduling code sets them,
 * and a subclass's run() reads them. All three start as false or null.
 */
package com.pritelor.utils;

import com.pritelor.datamodel.prayer.PrayerTime;

public class PromptRunnable implements Runnable
 {
    private boolean value;
  private   PrayerTime objData_Prayer;
  private  String rowData;

    public void setValue(boolean i) {
        value= i;
    }
    public boolean getValue() {
        return    value;
    }

     public void setrowData(String i) {
        rowData= i;
    }
    public String getrowData() {
        return    rowData;
    }


     public void setValuePrayerObj(PrayerTime i) {
         objData_Prayer= i;
    }
    public PrayerTime getObjPrayerdata() {
        return    objData_Prayer;
    }
    public void run()
    {
        // Callers override this; on its own it does nothing.
    }
}

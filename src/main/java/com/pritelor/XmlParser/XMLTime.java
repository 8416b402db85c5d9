package com.pritelor.XmlParser;

import android.content.Context;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;

/**
 * Reads verse start times from res/xml/audio.xml, where each surah element holds one verse
 * element per verse, in order, with its start in milliseconds, then an end element with the
 * length of its audio.
 */
public class XMLTime {
    /**
     * Returns the starts of the given surah's verses, then the end of its audio; entry i is the
     * start of verse row i.
     */
    public static ArrayList<Integer> getVerseTimes(Context context, XmlPullParser parser, int surah, String str) {
        ArrayList<Integer> times = new ArrayList<>();
        boolean inSurah = false;
        try {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    if (parser.getName().equals("surah")) {
                        inSurah = parser.getAttributeValue(null, "id").equals(String.valueOf(surah));
                    } else if (inSurah && (parser.getName().equals("verse") || parser.getName().equals("end"))) {
                        times.add(Integer.parseInt(parser.getAttributeValue(null, "time")));
                    }
                } else if (event == XmlPullParser.END_TAG && inSurah && parser.getName().equals("surah")) {
                    break;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return times;
    }
}

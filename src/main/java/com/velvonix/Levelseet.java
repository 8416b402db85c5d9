/*
 * Holds mutable static values shared across the app: a category id starting at 1, and a prayer
 * calendar URL prefix ending in "?" so query parameters can be appended.
 */
package com.velvonix;

public class Levelseet{
    public  static int categoryID = 1;
    public static String prayer_url  = "http://api.aladhan.com/v1/calendar?";
}

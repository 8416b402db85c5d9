/*
 * Declares no fields or methods, so it holds no prayer data.
 */
package com.pritelor.datamodel.prayer;

public class PrayerTime {
}

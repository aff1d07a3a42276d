/*
 * Process-wide string cache keyed by string and held in one static list, where each entry expires
 * five minutes after it was stored. Both reads and writes drop expired entries first, and a write
 * replaces any entry with the same key.
 */
package com.branolia.fastapp;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class TimedCache {
	public String key;
	public String value;
	private long createdAt;
	public TimedCache(String key, String value) {
		this.key = key;
		this.value = value;
		createdAt = Calendar.getInstance().getTimeInMillis();
	}

	private static ArrayList cache = new ArrayList();
	
	public static void removeExpired() {
		for (int i=0; i<cache.size(); i++) {
			TimedCache tc = ((TimedCache) cache.get(i));
			if (!tc.isFresh()) {
				// Stepping i back after removal keeps the element that shifted into slot i from
				// being skipped.
				cache.remove(i);
				i--;
			}
		}
	}

	public static void removeByKey(String key) {
		for (Iterator it = cache.iterator(); it.hasNext();) {
			TimedCache tc = (TimedCache) it.next();
			if (tc.key.equals(key))
				it.remove();
		}
	}
	
	public static void put(String key, String value) {
		removeByKey(key);
		removeExpired();
		// The oldest entry is evicted only when more than 20 remain, so the list peaks at 21: 21
		// entries drop to 20, then the add makes 21 again.
		if (cache.size()>20)
			cache.remove(0);
		cache.add(new TimedCache(key, value));		
	}

	public static String get(String key) {
		removeExpired();
		for (Object o:cache) {
			TimedCache tc = (TimedCache) o;
			if (tc.key.equals(key))
					return tc.value;
		}
		return null;
	}
	
	public boolean isFresh() {
		long currentTime = Calendar.getInstance().getTimeInMillis();
		long diffTime = currentTime - createdAt;
		// 300000 ms is five minutes.
		return diffTime <  300000;
	}

}

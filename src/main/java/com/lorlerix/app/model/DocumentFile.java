/*
 * Describes a local file for display with a fixed PDF icon, and formats file sizes and elapsed
 * times as Persian text.
 */
package com.lorlerix.app.model;

import com.lorlerix.R;

import java.io.File;
import java.util.Locale;

public class DocumentFile {
	
	public File file;
	public int icon;
	public String name;
	
	public DocumentFile(File file, String name) {
		this.file = file;
		this.name = name;
		icon = R.drawable.pdf;		
	}
	
	/**
	 * Works up from seconds by integer division and uses the largest unit that fits; months count
	 * as 30 days and years as 365, e.g. 400 days gives 1 year and 45 days gives 1 month.
	 */
	public static String timeAgo(long now, long time) {
		String f = "";  
		// A time later than now gives a negative count, which falls through to the seconds text.
		long seconds = (now - time) / 1000;  
		if (seconds > 59) {   
			long minutes = seconds / 60;   
			if (minutes > 59) {    
				long hours = minutes / 60;    
				if (hours > 23) {     
					long days = hours / 24;     
					if (days > 29) {      
						if (days > 364) {        
							f = (days / 365) + " سال پیش";       
						} else {        
							f = (days / 30) + " ماه پیش";       
						}     
					} else {      
						f = String.valueOf(days) + " روز پیش";     
					}    
				} else {     
					f = String.valueOf(hours) + " ساعت پیش";    
				}   
			} else {     
				f = String.valueOf(minutes) + " دقیقه پیش";   
			}  
		} else {   
			f = String.valueOf(seconds) + " ثانیه پیش";  
		}
	
		return f;
	}

	
	public String sizeText() {
		long fileSize = file.length();
		
		String txt = "";
		
		// Sizes below 1 MiB are truncated to whole bytes or KiB; larger ones get one or two
		// decimals, e.g. 1572864 bytes gives "1.5" megabytes.
		if (fileSize < 1024)
			txt = fileSize + " بایت";
		else if (fileSize < 1024*1024)
			txt = (fileSize/1024) + " کیلوبایت";
		else if (fileSize < 1024*1024*1024) {
			// Locale.US keeps the decimal separator a period whatever the device locale is.
			txt = String.format(Locale.US, "%.1f", fileSize / (1024.0*1024)) + " مگابایت";
		} else {
			txt = String.format(Locale.US, "%.2f", fileSize / (1024.0*1024*1024)) + " گیگابایت";
		}
		
		return txt;
	}
		
}

/*
 * Static string helpers for emptiness and number checks, Arabic-to-Persian letter forms and URL
 * encoding.
 */
package com.branolia.fastapp;

import java.net.URLEncoder;

public class StringUtils {
	
	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	public static String toPersian(String s) {
		if (s == null)
			return null;
		
		// Swaps the Arabic kaf and yeh forms for their Persian counterparts.
		s = s.replace("ك", "ک");
		s = s.replace("ي", "ی");
		return s;
	}
	
	public static boolean isNumeric(String str) {  
		try {  
			// Null, blank or out-of-range text such as "99999999999" makes parseInt throw, giving
			// false.
			Integer.parseInt(str);  
			return true;
		} catch(Exception e) {
			return false; 
		}
	}
	
	public static String encodeUrl(String url) {
		try {
			// URLEncoder turns spaces into "+", so "a b" becomes "a%20b"; a literal "+" was
			// already encoded as "%2B" and is untouched.
			url = URLEncoder.encode(url, "utf-8").replace("+", "%20");
			return url;
		} catch (Exception e) {
			return null;
		}
	}
	
}

/*
 * Blocking HTTP helpers: a text GET and a form POST that return the UTF-8 body after
 * StringUtils.toPersian, a GET that can reuse TimedCache entries, and a file download for an
 * ImageItem. Each request carries a FastPage cookie built from the telephony device ID, and
 * timeouts are given in milliseconds. The text methods rethrow any failure unchecked through
 * sneakyThrow, while downloadFile reports failure only as false.
 */
package com.branolia.fastapp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.http.util.ByteArrayBuffer;

public class NetworkUtils {

	/**
	 * Used both as the read chunk size and as the buffer size for copies: 8192 bytes.
	 */
	private static int bufferSize = 8192;
	
	public static String fetchText(String url) {
        String result = null;
		try {
			URL u = new URL(url);
	        HttpURLConnection con = (HttpURLConnection) u.openConnection();
	        // Allows 60 s to connect and 60 s per read before a timeout exception.
	        con.setConnectTimeout(60*1000);
	        con.setReadTimeout(60*1000);
			con.setRequestMethod("GET");
			con.setRequestProperty("Cookie", "FastPage=" + SystemServiceHelper.getTelephonyManager().getDeviceId());
			con.connect();
			try {
		        InputStream in = con.getInputStream();
	            try {
	                ByteArrayBuffer baf = new ByteArrayBuffer(bufferSize);
	                byte[] buffer = new byte[bufferSize];
	                int current = 0;
	                // read returns -1 only at end of stream, so a zero-length read appends nothing
	                // and the loop goes on.
	                while ((current = in.read(buffer, 0, buffer.length)) >= 0) {
	                	baf.append(buffer, 0, current);
	                }
	                result = new String(baf.toByteArray(), "UTF-8");
                	result = StringUtils.toPersian(result);
	            }
	            finally {
	            	in.close();
	            }
	        }
	        finally {
	        	con.disconnect();
	        }
		}
		catch (Exception e) {
			// Checked exceptions such as IOException leave here undeclared. Writing throw lets the
			// compiler treat this as the end of the method, so result is returned only on success.
			throw sneakyThrow(e);
		}
		return result;
	}

	public static String postForm(String url, HashMap<String, String> data) {
		String result = null;
		try {
	  		// Builds key=value pairs joined by &, with each side URL-encoded, and a null value
	  		// gives key= with nothing after it. For example, {a="x y", b=null} yields a=x+y&b= or
	  		// b=&a=x+y, since HashMap order is unspecified.
	  		String postData = "";
            Iterator i = data.keySet().iterator();
	  		while (i.hasNext()) {
	  			Object o = i.next();
	  			if (!postData.equals(""))
	  				postData += "&";
	  			postData += URLEncoder.encode(o.toString(), "utf-8") + "=";
	  			if (data.get(o) != null)
	  				postData += URLEncoder.encode(data.get(o), "utf-8");
	  		}
			// Content-Length must be the byte count of the UTF-8 body, not its character count, so
			// it is taken from these bytes.
			byte[] contentBytes = postData.getBytes("utf-8");
			URL u = new URL(url);
	        HttpURLConnection con = (HttpURLConnection) u.openConnection();
	        con.setDoOutput(true);
	        con.setConnectTimeout(60*1000);
	        con.setReadTimeout(60*1000);
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			con.setRequestProperty("Content-Length", Integer.toString(contentBytes.length));
			con.setRequestProperty("Cookie", "FastPage=" + SystemServiceHelper.getTelephonyManager().getDeviceId());
			con.setRequestMethod("POST");
			con.connect();
			try {
		        OutputStream out = con.getOutputStream();
	            try {
	            	out.write(contentBytes, 0, contentBytes.length);
	            	out.flush();
	            	out.close();
	            	// The response is read only after the body has been written and the output
	            	// closed.
	            	InputStream in = con.getInputStream();
	            	try {
		                ByteArrayBuffer baf = new ByteArrayBuffer(bufferSize);
		                byte[] buffer = new byte[bufferSize];
		                int current = 0;
		                while ((current = in.read(buffer, 0, buffer.length)) >= 0) {
		                	baf.append(buffer, 0, current);
		                }
		                result = new String(baf.toByteArray(), "UTF-8");
		                result = StringUtils.toPersian(result);
	            	}
	            	finally {
	            		in.close();
	            	}
	            }
	            finally {
	            	out.close();
	            }
	        }
	        finally {
	        	con.disconnect();
	        }
		}
		catch (Exception e) {
			throw sneakyThrow(e);
		}
		return result;
	}
	
	/**
	 * With cache set, a stored body less than five minutes old is returned, and a missing or empty
	 * entry triggers a fetch whose result is stored. Without cache, TimedCache is neither read nor
	 * written.
	 */
	public static String fetchTextCached(String url, boolean cache) {
		String result;
		// load data
		if (cache) {
			result = TimedCache.get(url);
			if (StringUtils.isEmpty(result)) {
				result = NetworkUtils.fetchText(url);
				TimedCache.put(url, result);
			}			
		}
		else
			result = NetworkUtils.fetchText(url);
		return result;
	}

	public static boolean downloadFile(final ImageItem item) {
		try {
			File file = item.getLocalFile();
			// An existing file counts as done, without any network request.
			if (file.exists()) {
				return true;
			}
			boolean success = true;
			// The URL is plain concatenation, so item.url must already end with whatever separator
			// fileName needs.
			HttpURLConnection con = (HttpURLConnection) new URL(item.url+item.fileName).openConnection();
	        con.setConnectTimeout(60*1000);
	        // Reads time out after 30 s here, half the limit used by the text methods.
	        con.setReadTimeout(30*1000);
			con.setRequestProperty("Cookie", "FastPage=" + SystemServiceHelper.getTelephonyManager().getDeviceId());
	        con.setDoInput(true);
	        con.connect();
			try {
		        InputStream input = con.getInputStream();
		        try {
		            BufferedInputStream bis = new BufferedInputStream(input, bufferSize);
		            try {
			            FileOutputStream output = new FileOutputStream(file);
			            try {
				            BufferedOutputStream bos = new BufferedOutputStream(output, bufferSize);
				            try {
					            byte[] buffer = new byte[bufferSize];
					        	int current = 0;
					            while ((current = bis.read(buffer, 0, buffer.length)) >= 0) {
					            	bos.write(buffer, 0, current);
					            }
				            }
				            finally {
					            bos.close();
				            }
			            }
			            finally {
				            output.close();
			            }
		            }
		            finally {
			            bis.close();
		            }
		        }
		        finally {
		        	input.close();
		        }
			}
			catch (Exception e) {
				success = false;
				// A failed copy removes the partial file, since otherwise the exists check above
				// would take it as a complete download next time.
				file.delete();
			}
			finally {
				con.disconnect();
			}
			return success;
		}
		catch (Exception e) {
		}
		// Reached when the file lookup, opening or connecting throws; the error is dropped and
		// only false is returned.
		return false;
	}

	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}

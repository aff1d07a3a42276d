/*
 * Records ticket purchases and keeps the most recent 50 in the "buys" setting as a JSON array of
 * [title, date, ticketId, quantity] arrays. toJson and fromJson convert one record in that order.
 * loadPurchases reads them all back, or only those whose TicketN.pdf exists in the public
 * Downloads folder. savePurchase appends one record and rewrites the whole setting.
 */
package com.lorlerix.app.model;

import android.os.Environment;

import com.branolia.fastapp.FastApp;
import com.branolia.fastapp.StringUtils;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class PurchasedTicket {
	
	public String title, date;
	public int ticketId, quantity;
	
	public PurchasedTicket(String title, String date, int ticketId, int quantity) {
		this.title = title;
		this.date = date;
		this.ticketId = ticketId;
		this.quantity = quantity;
	}

	public JSONArray toJson() {
		JSONArray jArr = new JSONArray();
		jArr.put(title);
		jArr.put(date);
		jArr.put(ticketId);
		jArr.put(quantity);
		return jArr;
	}

	public static PurchasedTicket fromJson(JSONArray jArr) throws JSONException {
		return new PurchasedTicket(jArr.getString(0), jArr.getString(1), jArr.getInt(2), jArr.getInt(3));
	}

	public static ArrayList loadPurchases(boolean showAll) throws JSONException {
		String text = FastApp.getSetting("buys");
		// An empty setting yields an empty list instead of a parse error.
		JSONArray jArr = StringUtils.isEmpty(text) ? new JSONArray() : new JSONArray(text);
		ArrayList list = new ArrayList();
		for (int i = 0; i < jArr.length(); i++) {
			PurchasedTicket ticket = fromJson(jArr.getJSONArray(i));
			
			if (showAll) {
				list.add(ticket);
			} else {
				// e.g. ticketId 42 is kept only if Ticket42.pdf exists in Downloads.
				File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Ticket" + ticket.ticketId + ".pdf");
				if (f.exists())
					list.add(ticket);				
			}
		}
		return list;
	}
	
	public static void savePurchase(PurchasedTicket ticket) throws JSONException {
		// Loads with showAll so tickets without a downloaded PDF are not dropped when the setting
		// is rewritten.
		ArrayList all = loadPurchases(true);
		all.add(ticket);
		
		// Drops the oldest entry at index 0; e.g. 50 stored plus one new gives 51, trimmed back to
		// 50.
		if (all.size() > 50) {
			all.remove(0);
		}
		
		JSONArray jArr = new JSONArray();
		for (int i = 0; i < all.size(); i++) {
			jArr.put(((PurchasedTicket)all.get(i)).toJson());
		}
		
		FastApp.setSetting("buys", jArr.toString());
	}
	
	
}

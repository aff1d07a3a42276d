/*
 * Callbacks that a client of a bound AppService gets on connect and on refresh.
 */
package com.branolia.fastapp;

public interface ServiceCallback {
	void onConnected(AppService service);
	void onRefreshed(AppService service);
}

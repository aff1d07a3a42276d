package com.branolia.fastapp;

public interface ServiceCallback {
	void onConnected(AppService service);
	void onDisconnected(AppService service);
}

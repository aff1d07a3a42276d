package com.branolia.fastapp;

/**
 * Runnable that hands the service held by the connector's binder to the connector's callback
 * through onConnected.
 */
class ServiceConnectedTask implements Runnable {
	final ServiceConnector connection;
	ServiceConnectedTask(ServiceConnector connection) {
		this.connection = connection;
	}
	public void run() {
		connection.callback.onConnected(connection.binder.service);
	}
}

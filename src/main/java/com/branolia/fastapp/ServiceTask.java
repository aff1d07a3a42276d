/*
 * Calls the service's runTask over and over until its stopRequested flag is set, and ends quietly
 * if interrupted.
 */
package com.branolia.fastapp;

class ServiceTask implements Runnable {
	final AppService service;
	ServiceTask(AppService service) {
		this.service = service;
	}
	public void run() {
		try {
			while (!service.stopRequested)
				service.runTask();
		}
		catch (InterruptedException e) {
		}
	}
}

/*
 * Lets one thread block until another calls signal or a timeout passes, by polling a volatile flag
 * once per second.
 */
package com.branolia.fastapp;

import java.util.Calendar;

public class SignalWaiter {
	private volatile boolean signaled;
	public void signal() {
		signaled = true;
	}
	public void await(long timeOutSeconds) throws InterruptedException {
		// Resetting the flag here means a signal sent before await starts is lost, and a zero
		// timeout returns without sleeping.
		signaled = false;
		Calendar c = Calendar.getInstance();
		long started = c.getTimeInMillis();
		long timeOut = timeOutSeconds * 1000;
		while (!signaled && Calendar.getInstance().getTimeInMillis() < started + timeOut) {
			Thread.sleep(1000); // wait 1 sec
		}
	}
}

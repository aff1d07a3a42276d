package com.lorlerix.app;

/**
 * Runnable whose run does nothing, holding the MainActivity it was built with.
 */
class EmptyRunnable implements Runnable {
    final MainActivity activity;

    EmptyRunnable(MainActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}

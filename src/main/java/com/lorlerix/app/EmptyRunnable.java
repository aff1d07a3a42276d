package com.lorlerix.app;

class EmptyRunnable implements Runnable {
    final MainActivity activity;

    EmptyRunnable(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    @Override
    public void run() {
    }
}

package com.lorlerix.app;

/**
 * Runs on a background thread, waits 300 ms (an interrupted sleep just ends early), then calls
 * refreshNow on the activity's data service, read again after the wait.
 */
class SyncDelayRunnable implements Runnable {
    final SyncClickListener listener;

    SyncDelayRunnable(SyncClickListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void run() {
        try
        {
            Thread.sleep(300);
        }
        catch (Exception e) {
        }
        listener.activity.dataService.refreshNow();
    }
}

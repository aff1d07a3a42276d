package com.lorlerix.app;

class SyncDelayRunnable implements Runnable {
    final SyncClickListener listener;

    SyncDelayRunnable(SyncClickListener syncclicklistener)
    {
        listener = syncclicklistener;
    }

    @Override
    public void run() {
        try
        {
            Thread.sleep(300);
        }
        catch (Exception e) {
        }
        listener.activity.dataService.scheduleAlarm();
    }
}

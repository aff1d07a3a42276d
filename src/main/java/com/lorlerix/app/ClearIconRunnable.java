/*
 * When run, drops a concert item's icon and view references by setting both fields to null.
 */
package com.lorlerix.app;

class ClearIconRunnable implements Runnable {
    final ConcertItemView item;

    ClearIconRunnable(ConcertItemView item) {
        this.item = item;
    }

    public void run() {
        this.item.icon = null;
        this.item.view = null;
    }
}

/*
 * Requests a layout pass on the owning AdapterListView whenever it is run.
 */
package com.dalvatra.lib.widget;

class RequestLayoutRunnable implements Runnable {
  final AdapterListView owner;

  RequestLayoutRunnable(AdapterListView searchView) {
    this.owner = searchView;
  }

  @Override
  public void run() {
    this.owner.requestLayout();
  }
}

/*
 * Forwards Aria download events to MainActivity: setListener stores the activity, then running
 * updates go to running and completion goes to taskComplete.
 */
package com.syvovio.crlgeneral;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class MainActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private MainActivity obj;

  @Override
  public void onTaskComplete(DownloadTask t) {
    obj.taskComplete(t);
  }

  @Override
  public void onTaskRunning(DownloadTask t) {
    obj.running(t);
  }

  @Override
  public void setListener(Object object) {
    obj = (MainActivity) object;
  }
}

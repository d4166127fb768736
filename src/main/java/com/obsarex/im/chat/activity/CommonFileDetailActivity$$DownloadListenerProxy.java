/*
 * Forwards Aria's download callbacks for one CommonFileDetailActivity to that activity's handlers.
 * setListener stores the target in obj, and it must be called before any callback arrives, because
 * every callback dereferences obj.
 */
package com.obsarex.im.chat.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class CommonFileDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private CommonFileDetailActivity obj;

  @Override
  public void setListener(Object object) {
    obj = ((CommonFileDetailActivity) object);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task);
  }

  @Override
  public void onPre(DownloadTask task) {
    obj.onDownloadPre(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    obj.onDownloadPaused(task);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    // Resume is routed to the same handler as stop, so both only make the activity redraw its
    // buttons. The failure's exception is not passed on.
    obj.onDownloadPaused(task);
  }
}

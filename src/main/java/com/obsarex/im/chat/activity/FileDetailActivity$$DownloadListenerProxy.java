/*
 * Forwards Aria download callbacks to a FileDetailActivity. setListener casts and stores the
 * target, and each callback calls the matching onDownload method on it. Resume and stop share one
 * handler, and the failure's exception is not passed on.
 */
package com.obsarex.im.chat.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class FileDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  private FileDetailActivity obj;

  /**
   * Must be called before any callback arrives, because every callback dereferences obj without a
   * null check.
   */
  public void setListener(Object o) {
    obj = (com.obsarex.im.chat.activity.FileDetailActivity) o;
  }

  public void onTaskRunning(DownloadTask task) {
    obj.onDownloadRunning(task);
  }

  public void onPre(DownloadTask task) {
    obj.onDownloadPre(task);
  }

  public void onTaskComplete(DownloadTask task) {
    obj.onDownloadComplete(task);
  }

  public void onTaskResume(DownloadTask task) {
    obj.onDownloadStopOrResume(task);
  }

  public void onTaskStop(DownloadTask task) {
    obj.onDownloadStopOrResume(task);
  }

  public void onTaskFail(DownloadTask task, Exception e) {
    obj.onDownloadFail(task);
  }
}

/*
 * Forwards Aria's download-complete events to the QrCodeActivity passed to setListener. If no key
 * set is stored under "taskComplete", onTaskComplete calls taskComplete for every task. Otherwise
 * it calls it only for tasks whose key is in that set.
 */
package com.lornera.kitchenscale.view.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class QrCodeActivity$$DownloadListenerProxy
    extends AptNormalTaskListener<DownloadTask> {
  public QrCodeActivity$$DownloadListenerProxy() {
  }

  private QrCodeActivity obj;

  /**
   * 任务完成事件映射的key
   */
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override public void setListener(Object o) {
    QrCodeActivity tTarget = (QrCodeActivity) o;
    obj = tTarget;
  }

  @Override public void onTaskComplete(DownloadTask task) {
    Set<String> keys = keyMapping.get("taskComplete");
    if (keys == null) {
      obj.taskComplete(task);
      return;
    }
    if (keys.contains(task.getKey())) {
      obj.taskComplete(task);
    }
  }
}

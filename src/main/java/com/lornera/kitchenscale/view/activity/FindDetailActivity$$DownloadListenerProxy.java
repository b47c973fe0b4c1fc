/*
 * Forwards download-completion callbacks to a FindDetailActivity. setListener must run first to
 * supply the activity. onTaskComplete then filters each finished task by the key set stored under
 * "taskComplete" in keyMapping, if there is one, and calls the activity's taskComplete.
 */
package com.lornera.kitchenscale.view.activity;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FindDetailActivity$$DownloadListenerProxy extends AptNormalTaskListener<DownloadTask> {
  public FindDetailActivity$$DownloadListenerProxy() {
  }

  private FindDetailActivity activity;
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void setListener(Object targetObj) {
    activity = (FindDetailActivity) targetObj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    // With no set under this name every task is passed on; with one, only tasks whose key the set
    // contains are passed on.
    Set<String> mapping = keyMapping.get("taskComplete");
    if (mapping != null) {
      if (mapping.contains(task.getKey())) {
        activity.taskComplete(task);
      }
    } else {
      activity.taskComplete(task);
    }
  }
}

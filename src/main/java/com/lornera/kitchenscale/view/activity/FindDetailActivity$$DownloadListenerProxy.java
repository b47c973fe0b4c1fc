package com.lornera.kitchenscale.view.activity;

import com.arialyy.aria.core.download.DownloadTask;
import com.arialyy.aria.core.inf.AbsNormalEntity;
import com.arialyy.aria.core.scheduler.AbsSchedulerListener;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class FindDetailActivity$$DownloadListenerProxy extends AbsSchedulerListener<DownloadTask, AbsNormalEntity> {
  private FindDetailActivity activity;
  private Map<String, Set<String>> keyMapping = new HashMap<>();

  @Override
  public void setListener(Object targetObj) {
    activity = (FindDetailActivity) targetObj;
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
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

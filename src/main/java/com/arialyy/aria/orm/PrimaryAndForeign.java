package com.arialyy.aria.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 主键同时也是外键
 */
@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME) public @interface PrimaryAndForeign {
  /**
   * 关联表
   */
  Class<? extends DbEntity> table();

  /**
   * 关联表中被关联的字段
   */
  String column();
}

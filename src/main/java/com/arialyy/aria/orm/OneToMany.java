/*
 * Runtime field annotation tying a field to a related DbEntity table and the key field of the one
 * side.
 */
package com.arialyy.aria.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface OneToMany {
  /**
   * 相关联的表的类
   */
  Class<? extends DbEntity> table();

  /**
   * 一方的主键字段
   */
  String key();
}

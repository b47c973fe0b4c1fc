/*
 * Runtime field annotation naming the element class of a list field whose items are not entities.
 */
package com.arialyy.aria.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 如果子字段不是实体类，则使用改注解
 * 当父类实体的字段是列表时，对列表中的元素进行描述
 */

@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME) public @interface NormalList {
  Class clazz();
}

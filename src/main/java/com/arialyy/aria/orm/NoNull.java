/*
 * Runtime field annotation that marks a column as not null; its value defaults to true.
 */
package com.arialyy.aria.orm;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 该字段不为null，用于数据库中设置not null
 */
@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME) public @interface NoNull {
  boolean value() default true;
}

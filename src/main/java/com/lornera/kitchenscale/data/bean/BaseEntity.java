/*
 * Empty serializable base type, so subclasses can use Java serialization.
 */
package com.lornera.kitchenscale.data.bean;

import java.io.Serializable;

public class BaseEntity implements Serializable{
}

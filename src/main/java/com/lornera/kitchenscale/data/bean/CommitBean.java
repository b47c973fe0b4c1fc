/*
 * Empty, serializable payload type that ApiService uses for calls returning no typed fields.
 */
package com.lornera.kitchenscale.data.bean;

public class CommitBean extends  BaseEntity{
}

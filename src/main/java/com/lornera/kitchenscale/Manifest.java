/*
 * Holds the app's custom permission name as a string constant.
 */
package com.lornera.kitchenscale;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.lornera.kitchenscale.permission.JPUSH_MESSAGE";
  }
}

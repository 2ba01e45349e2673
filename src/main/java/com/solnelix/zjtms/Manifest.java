/*
 * Holds the app's custom receive-permission name as a string constant.
 */
package com.solnelix.zjtms;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.solnelix.zjtms.permission.MIPUSH_RECEIVE";
  }
}

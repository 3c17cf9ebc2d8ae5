package com.garrevia.smartscreenfilter.bluelightfilter;

public final class Manifest {
  /**
   * Custom permission name used to receive endpoint messages.
   */
  public static final class permission {
    /**
     * Permission required to receive endpoint messages
     */
    public static final String C2D_MESSAGE = "com.garrevia.smartscreenfilter.bluelightfilter.permission.C2D_MESSAGE";
  }
}

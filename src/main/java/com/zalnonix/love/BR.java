/*
 * Integer ids for bindable variables, used by setVariable and the id-to-name table.
 */
package com.zalnonix.love;

public class BR {
  public static final int _all = 0;

  public static final int listener = 1;

  public static final int model = 2;
}

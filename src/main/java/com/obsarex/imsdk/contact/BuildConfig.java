package com.obsarex.imsdk.contact;

public final class BuildConfig {

  public static final Boolean DEFAULT_TRUE = true;
  public static final Boolean DEFAULT_FALSE = false;

  public static final Boolean ALIAS_TRUE = DEFAULT_TRUE;
  public static final Boolean ALIAS_FALSE = DEFAULT_FALSE;

  public static final Boolean ALIAS_OF_ALIAS = ALIAS_TRUE;
}

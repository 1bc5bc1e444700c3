package com.caldania.awtzf;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}

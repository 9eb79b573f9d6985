package com.fenmeto.usejio4gon3g;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}

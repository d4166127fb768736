package cn.obsarex.im;

/**
 * Build flags of the app module, written by hand with the fields the code reads. IS_DEBUG selects
 * the start through the stored enterprise id / server setting (SplashActivity.launchApp); the other
 * branch has no built-in server address. FALSE_FLAG is the constant false handed to SpManager and
 * LoggerUploadUtil.
 */
public final class BuildConfig {
  public static final boolean IS_DEBUG = true;
  public static final boolean FALSE_FLAG = false;
}

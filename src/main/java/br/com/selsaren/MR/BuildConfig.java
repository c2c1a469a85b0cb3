package br.com.selsaren.MR;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.selsaren.MR";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "v_eldorado_V2_QAS";
  public static final int VERSION_CODE = 26;
  public static final String VERSION_NAME = "MR_026";
  public static final String FLAVOR_SIGLA = "ELDQ.2";
}

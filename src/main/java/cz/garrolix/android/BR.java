package cz.garrolix.android;

/**
 * A generated class to help link XML attribute values to
 * fields/methods on the Objects used in data binding.
 */
@SuppressWarnings("AlternateClassNameUtilCheck")
public class BR {
  /**
   * Id 0 stands for every bound property, so notifying it refreshes all bindings.
   */
  public static final int _all = 0;
}

/*
 * Supplies SessionData to dependency injection; each get() builds a new SessionData instead of
 * reusing one.
 */
package cz.garrolix.android.mobile.core.entity;

import dagger.internal.Factory;

public final class SessionData_Factory implements Factory<SessionData> {
  @Override
  public SessionData get() {
    return newInstance();
  }

  public static SessionData_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SessionData newInstance() {
    return new SessionData();
  }

  /**
   * This class is loaded only on the first create() call, so the shared factory is created lazily
   * and without locking.
   */
  private static final class InstanceHolder {
    private static final SessionData_Factory INSTANCE = new SessionData_Factory();
  }
}

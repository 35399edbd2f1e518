/*
 * Dagger factory for CommandRunner, which takes no dependencies. create returns a single factory
 * from a holder class that the JVM initialises on first access, while get builds a new
 * CommandRunner on every call.
 */
package cz.garrolix.android.resourceinfo;

import dagger.internal.Factory;

public final class CommandRunner_Factory implements Factory<CommandRunner> {
  @Override
  public CommandRunner get() {
    return newInstance();
  }

  public static CommandRunner_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CommandRunner newInstance() {
    return new CommandRunner();
  }

  private static final class InstanceHolder {
    private static final CommandRunner_Factory INSTANCE = new CommandRunner_Factory();
  }
}

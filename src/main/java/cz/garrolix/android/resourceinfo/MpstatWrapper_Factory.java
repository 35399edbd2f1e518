/*
 * Dagger factory for MpstatWrapper. get() takes a CommandRunner from its provider on every call
 * and passes it to newInstance, which calls the constructor. create wraps the provider in a new
 * factory.
 */
package cz.garrolix.android.resourceinfo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MpstatWrapper_Factory implements Factory<MpstatWrapper> {
  private final Provider<CommandRunner> commandRunnerProvider;

  public MpstatWrapper_Factory(Provider<CommandRunner> commandRunnerProvider) {
    this.commandRunnerProvider = commandRunnerProvider;
  }

  @Override
  public MpstatWrapper get() {
    return newInstance(commandRunnerProvider.get());
  }

  public static MpstatWrapper_Factory create(
      Provider<CommandRunner> commandRunnerProvider) {
    return new MpstatWrapper_Factory(commandRunnerProvider);
  }

  public static MpstatWrapper newInstance(CommandRunner commandRunner) {
    return new MpstatWrapper(commandRunner);
  }
}

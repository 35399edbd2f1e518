package cz.garrolix.android.screenmanager.screens;

import javax.inject.Inject;

/**
 * EpgScreen takes no arguments, so each create() only builds a new screen.
 */
public final class EpgScreenFactory {
  @Inject
  public EpgScreenFactory() {
  }

  public EpgScreen create() {
    return new EpgScreen();
  }
}

/*
 * Creates VodEntryScreen objects from an entry id, with or without a replay flag. It holds no
 * state, and both arguments are primitives, so nothing is null-checked.
 */
package cz.garrolix.android.screenmanager.screens;

import javax.inject.Inject;

public final class VodEntryScreenFactory {
  @Inject
  public VodEntryScreenFactory() {
  }

  public VodEntryScreen create(long entryId, boolean replay) {
    return new VodEntryScreen(entryId, replay);
  }

  public VodEntryScreen create(long entryId) {
    return new VodEntryScreen(entryId);
  }
}

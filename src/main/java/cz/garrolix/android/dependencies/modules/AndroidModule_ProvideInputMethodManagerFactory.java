/*
 * Dagger factory for InputMethodManager. Each get resolves a Context from its provider, passes it
 * to AndroidModule.provideInputMethodManager and refuses a null result.
 */
package cz.garrolix.android.dependencies.modules;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AndroidModule_ProvideInputMethodManagerFactory implements Factory<InputMethodManager> {
  private final AndroidModule module;

  private final Provider<Context> contextProvider;

  public AndroidModule_ProvideInputMethodManagerFactory(AndroidModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public InputMethodManager get() {
    // Both the context lookup and the module call run on every get; this factory keeps no manager
    // between calls.
    return provideInputMethodManager(module, contextProvider.get());
  }

  public static AndroidModule_ProvideInputMethodManagerFactory create(AndroidModule module, Provider<Context> contextProvider) {
    return new AndroidModule_ProvideInputMethodManagerFactory(module, contextProvider);
  }

  /**
   * A null from the module makes checkNotNull throw NullPointerException with the message below.
   */
  public static InputMethodManager provideInputMethodManager(AndroidModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideInputMethodManager(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Fills CrashDialogFragment's styledResourceProvider field. The Provider stored by create or the
 * constructor is only asked for a value when injectMembers runs. That value is then assigned
 * through the static setter.
 */
package cz.garrolix.android.fragment;

import cz.garrolix.android.mobile.core.util.StyledResourceProvider;

import dagger.MembersInjector;

import javax.inject.Named;
import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "cast",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CrashDialogFragment_MembersInjector implements MembersInjector<CrashDialogFragment> {
  private final Provider<StyledResourceProvider> styledResourceProvider;

  public CrashDialogFragment_MembersInjector(
      Provider<StyledResourceProvider> styledResourceProvider) {
    this.styledResourceProvider = styledResourceProvider;
  }

  public static MembersInjector<CrashDialogFragment> create(
      Provider<StyledResourceProvider> styledResourceProvider) {
    return new CrashDialogFragment_MembersInjector(styledResourceProvider);
  }

  @Override
  public void injectMembers(CrashDialogFragment instance) {
    injectStyledResourceProvider(instance, styledResourceProvider.get());
  }

  // Carries the "activity" name qualifier, so the provider handed in should supply the
  // StyledResourceProvider bound under that name, not an unqualified one.
  @Named("activity")
  public static void injectStyledResourceProvider(CrashDialogFragment instance,
      StyledResourceProvider styledResourceProvider) {
    instance.styledResourceProvider = styledResourceProvider;
  }
}

/*
 * Dagger factory for the white "backArrow" vector drawable, which has two inputs. get() fetches a
 * DrawableProvider and then a ColorProvider, in that order, and passes both to
 * ResourcesModule.provideBackArrowDrawable, which loads and tints the drawable. Each direct get()
 * builds and tints a fresh drawable; sharing one instance depends on the @Singleton scope applied
 * by the component.
 */
package cz.garrolix.android.dependencies.modules;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import cz.garrolix.android.utils.ColorProvider;
import cz.garrolix.android.utils.DrawableProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule_ProvideBackArrowDrawableFactory implements Factory<VectorDrawableCompat> {
  private final ResourcesModule module;

  private final Provider<DrawableProvider> drawableProvider;

  private final Provider<ColorProvider> colorProvider;

  public ResourcesModule_ProvideBackArrowDrawableFactory(ResourcesModule module,
      Provider<DrawableProvider> drawableProvider, Provider<ColorProvider> colorProvider) {
    this.module = module;
    this.drawableProvider = drawableProvider;
    this.colorProvider = colorProvider;
  }

  @Override
  public VectorDrawableCompat get() {
    return provideBackArrowDrawable(module, drawableProvider.get(), colorProvider.get());
  }

  public static ResourcesModule_ProvideBackArrowDrawableFactory create(ResourcesModule module,
      Provider<DrawableProvider> drawableProvider, Provider<ColorProvider> colorProvider) {
    return new ResourcesModule_ProvideBackArrowDrawableFactory(module, drawableProvider, colorProvider);
  }

  /**
   * The module calls setColorFilter on the drawable before returning it, so a null drawable would
   * already throw there. This check only guards the module's return value itself.
   */
  public static VectorDrawableCompat provideBackArrowDrawable(ResourcesModule instance,
      DrawableProvider drawableProvider, ColorProvider colorProvider) {
    return Preconditions.checkNotNull(instance.provideBackArrowDrawable(drawableProvider, colorProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Dagger factory for DrmUrlUtil. Each get resolves a StringTemplateEvaluator from its provider and
 * passes it to the constructor.
 */
package cz.garrolix.android.drm;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DrmUrlUtil_Factory implements Factory<DrmUrlUtil> {
  private final Provider<StringTemplateEvaluator> stringTemplateEvaluatorProvider;

  public DrmUrlUtil_Factory(Provider<StringTemplateEvaluator> stringTemplateEvaluatorProvider) {
    this.stringTemplateEvaluatorProvider = stringTemplateEvaluatorProvider;
  }

  @Override
  public DrmUrlUtil get() {
    // The evaluator is fetched on every call, and a new DrmUrlUtil is returned each time.
    return newInstance(stringTemplateEvaluatorProvider.get());
  }

  public static DrmUrlUtil_Factory create(Provider<StringTemplateEvaluator> stringTemplateEvaluatorProvider) {
    return new DrmUrlUtil_Factory(stringTemplateEvaluatorProvider);
  }

  /**
   * Builds the instance directly from an evaluator the caller already holds.
   */
  public static DrmUrlUtil newInstance(StringTemplateEvaluator stringTemplateEvaluator) {
    return new DrmUrlUtil(stringTemplateEvaluator);
  }
}

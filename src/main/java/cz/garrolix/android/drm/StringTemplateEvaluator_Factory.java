/*
 * Dagger factory that builds StringTemplateEvaluator objects from two providers of
 * String-to-String functions, a Base64 encoder and a parameter encoder. create wraps the
 * providers, and get passes their values to newInstance, which calls the constructor directly and
 * can be used without any provider.
 */
package cz.garrolix.android.drm;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class StringTemplateEvaluator_Factory implements Factory<StringTemplateEvaluator> {
  private final Provider<Function1<? super String, String>> base64EncoderProvider;

  private final Provider<Function1<? super String, String>> paramEncoderProvider;

  public StringTemplateEvaluator_Factory(
      Provider<Function1<? super String, String>> base64EncoderProvider,
      Provider<Function1<? super String, String>> paramEncoderProvider) {
    this.base64EncoderProvider = base64EncoderProvider;
    this.paramEncoderProvider = paramEncoderProvider;
  }

  @Override
  public StringTemplateEvaluator get() {
    // Both providers are read on every call, Base64 first, matching the constructor order, and
    // this factory keeps no evaluator between calls.
    return newInstance(base64EncoderProvider.get(), paramEncoderProvider.get());
  }

  public static StringTemplateEvaluator_Factory create(
      Provider<Function1<? super String, String>> base64EncoderProvider,
      Provider<Function1<? super String, String>> paramEncoderProvider) {
    return new StringTemplateEvaluator_Factory(base64EncoderProvider, paramEncoderProvider);
  }

  public static StringTemplateEvaluator newInstance(
      Function1<? super String, String> base64Encoder,
      Function1<? super String, String> paramEncoder) {
    return new StringTemplateEvaluator(base64Encoder, paramEncoder);
  }
}

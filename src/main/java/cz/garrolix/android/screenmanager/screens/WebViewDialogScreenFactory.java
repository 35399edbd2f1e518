package cz.garrolix.android.screenmanager.screens;

import javax.inject.Inject;

/**
 * The header may be null (the screen then removes the title); the URL may not.
 */
public final class WebViewDialogScreenFactory {
  @Inject
  public WebViewDialogScreenFactory() {
  }

  public WebViewDialogScreen create(String header, String url) {
    return new WebViewDialogScreen(header, checkNotNull(url, 2));
  }

  /**
   * @throws NullPointerException if the argument is null.
   */
  private static <T> T checkNotNull(T argument, int index) {
    if (argument == null) {
      throw new NullPointerException("@AutoFactory method argument is null but is not marked @Nullable. Argument index: " + index);
    }
    return argument;
  }
}

package jp.calvedex.modules.at.app;

import java.io.IOException;

/**
 * Opens a URL in the system's web browser.
 */
public class BrowserLauncher {

  /**
   * Hands the URL to the desktop's browser through xdg-open.
   * @throws IOException when xdg-open cannot be started
   */
  public static void openURL(String url) throws IOException {
    new ProcessBuilder("xdg-open", url).start();
  }
}

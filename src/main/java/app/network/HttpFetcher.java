package app.network;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Executes HTTP requests.
 *
 */
public final class HttpFetcher implements Fetcher {

  /**
   * Creates a new fetcher.
   */
  public HttpFetcher() {
  }

  /**
   * Fetches the given URL with a GET request.
   *
   * @param url The URL to fetch.
   * @return The response wrapping the opened connection.
   */
  public HttpResponse open(String url) throws IOException {
      // Only http and https URLs yield an HttpURLConnection, and other schemes fail this cast.
      // connect() runs before returning, so connection errors surface here as IOException.
      final HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      connection.setRequestMethod("GET");
      connection.connect();
      return new HttpResponse(connection);
  }
}

package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

/**
 * Wrapper for a single HTTP connection.
 *
 */
public final class HttpResponse implements Closeable {
  /**
   * close() disconnects this connection, so read the stream or error text before closing.
   */
  private final HttpURLConnection connection;

  /**
   * Creates a new HTTP response wrapper.
   *
   * @param connection The Java-style HTTP connection.
   */
  public HttpResponse(HttpURLConnection connection) {
    this.connection = connection;
  }

  /**
   * Returns the input stream of the connection.
   *
   * @return The input stream.
   * @throws IOException If the connection couldn't be established.
   */
  public InputStream getStream() throws IOException {
    return connection.getInputStream();
  }

  /**
   * Returns the content type of the connection.
   *
   * @return The content type of the response.
   */
  public String getContentType() {
    return connection.getContentType();
  }

  /**
   * Retrieves the error message for the connection.
   *
   * @return The error message, or null if the request was successful.
   */
  public String getErrorMessage() {
    // An IOException while reading the status or error body is logged, and its message is returned
    // in place of the error text.
    try {
      if (isSuccessful()) {
        return null;
      }
      StringBuilder errorString = new StringBuilder();
      errorString.append("Unable to fetch ")
          .append(connection.getURL())
          .append(". Failed with ")
          .append(connection.getResponseCode())
          .append("\n");

      InputStream errorStream = connection.getErrorStream();
      if (errorStream == null) {
        return errorString.toString();
      }
      BufferedReader reader =
          new BufferedReader(new InputStreamReader(errorStream));
      try {
        StringBuilder errorBuffer = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          errorBuffer.append(line).append('\n');
        }

        return errorString.append(errorBuffer.toString()).toString();
      } finally {
        try {
          // Close errors are swallowed so they cannot replace the error text being returned.
          reader.close();
        } catch (Exception ignored) {
        }
      }
    } catch (IOException e) {
      logging.Logger.error("get error failed ", e);
      return e.getMessage();
    }
  }

  @Override
  public void close() {
    connection.disconnect();
  }

  /**
   * Checks if the request was successful.
   *
   * @return Whether the request was successful.
   */
  public boolean isSuccessful() {
    try {
      // Integer division maps 200 to 299 onto 2, so any 2xx counts as success; an unreadable
      // status counts as failure.
      return connection.getResponseCode() / 100 == 2;
    } catch (IOException e) {
      return false;
    }
  }
}

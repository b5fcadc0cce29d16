package app.network;

import java.io.IOException;

/** Opens a URL for reading (HttpFetcher: a plain GET). */
public interface Fetcher {
  HttpResponse open(String url) throws IOException;
}

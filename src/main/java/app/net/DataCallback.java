package app.net;

/**
 * Receives response text from CacheLoader, whether it is fresh from the server or cached.
 */
public interface DataCallback {
	void onData(String data);
	
}

/*
 * Builds preference URIs by appending an optional preferences name and key to the provider's base
 * URI. The base URI is resolved once per factory, and each builder adds its segments in
 * name-then-key order.
 */
package app.selravio.flashlight.cache;

import android.content.Context;
import android.net.Uri;

class UriFactory {
	private Context context;
	private final Uri baseUri;

	public UriFactory(Context context) {
		this.context = context;
		this.baseUri = ProviderUri.getUri(context);
	}

	public UriBuilder newBuilder() {
		return new UriBuilder(this.context);
	}

	public final class UriBuilder {
		private String key;
		private String prefsName;

		public UriBuilder(Context context) {
			UriFactory.this.context = context.getApplicationContext();
		}

		public Uri build() {
			Uri.Builder builder = UriFactory.this.baseUri.buildUpon();
			if (this.prefsName != null) {
				builder.appendPath(this.prefsName);
			}
			if (this.key != null) {
				builder.appendPath(this.key);
			}
			return builder.build();
		}

		public UriBuilder setKey(String key) {
			this.key = key;
			return this;
		}

		public UriBuilder setPrefsName(String prefsName) {
			this.prefsName = prefsName;
			return this;
		}
	}
}

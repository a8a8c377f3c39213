package app.selravio.flashlight.cache;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Process;

import app.selravio.flashlight.contentprovider.InfoProvider;

import java.util.List;

public class ProviderUri {
	static String mAuthority;

	public static synchronized String getAuthority(Context context) {
		// Cached after the first call, so later package changes are not seen within the process.
		if (mAuthority != null)
			return mAuthority;

		PackageManager mPackageManager = context.getPackageManager();
		List<ProviderInfo> providers = mPackageManager.queryContentProviders(
				context.getPackageName(), Process.myUid(), 0);
		if (providers != null) {
			for (ProviderInfo provider : providers) {
				// Matches by provider class name, so the authority declared for that class is used
				// whatever its value.
				if (provider.name.equals(InfoProvider.class.getName())) {
					mAuthority = provider.authority;
					return mAuthority;
				}
			}
		}
		// Fall back to the default authority when the provider is not registered
		mAuthority = "com.localInfoProvider";
		return mAuthority;
	}

	public static Uri getUri(Context context) {
		return buildUri(context, "preferences");
	}

	public static Uri buildUri(Context context, String path) {
		return Uri.withAppendedPath(
				Uri.parse("content://" + getAuthority(context)), path);
	}

}

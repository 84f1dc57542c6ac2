/*
 * Stand-in for Google sign-in (a sign-in service, not run here), with only the members the
 * launcher calls. Nobody is ever signed in.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;

public class GoogleSignIn {
	public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
		return new GoogleSignInClient();
	}

	public static GoogleSignInAccount getLastSignedInAccount(Context context) {
		return null;
	}
}

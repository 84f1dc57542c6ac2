/*
 * Stand-in for Google sign-in (a sign-in service, not run here), with only the members the
 * launcher calls. Nobody is ever signed in.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
	public Intent getSignInIntent() {
		return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
	}

	public void signOut() {
	}
}

/*
 * Stand-in for Google sign-in (a sign-in service, not run here), with only the members the
 * launcher calls. Nobody is ever signed in.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
	public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

	public static final class Builder {
		public Builder(GoogleSignInOptions options) {
		}

		public Builder requestEmail() {
			return this;
		}

		public GoogleSignInOptions build() {
			return new GoogleSignInOptions();
		}
	}
}

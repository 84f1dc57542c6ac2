/*
 * Stand-in for Google Play services tasks (part of the sign-in service, not run here): a task
 * that has already succeeded with its result.
 */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
	void onSuccess(T result);
}

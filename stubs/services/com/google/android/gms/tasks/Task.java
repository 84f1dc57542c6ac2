/*
 * Stand-in for Google Play services tasks (part of the sign-in service, not run here): a task
 * that has already succeeded with its result.
 */
package com.google.android.gms.tasks;

public class Task<T> {
	private final T result;

	public Task(T result) {
		this.result = result;
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
		listener.onSuccess(result);
		return this;
	}
}

/*
 * Stand-in for the monitoring runtime library, which cannot be had here: a weak reference that
 * caches its referent's identity hash, so that it can key a table by identity after the referent
 * is gone.
 */
package com.runtimeverification.rvmonitor.java.rt.ref;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class CachedWeakReference extends WeakReference<Object> {
	private final int hash;

	public CachedWeakReference(Object referent, ReferenceQueue<Object> queue) {
		super(referent, queue);
		this.hash = System.identityHashCode(referent);
	}

	@Override
	public int hashCode() {
		return hash;
	}

	/** Equal to itself, and to another reference to the same live object. */
	@Override
	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof CachedWeakReference)) {
			return false;
		}
		Object referent = get();
		return referent != null && referent == ((CachedWeakReference) other).get();
	}
}

/*
 * Stand-in for the monitoring runtime library, which cannot be had here: stands for a binding
 * where an event arrived before any monitor existed, with the time of that event.
 */
package com.runtimeverification.rvmonitor.java.rt.tablebase;

public abstract class DisableHolder {
	private final long tau;
	private long disable = -1;

	protected DisableHolder(long tau) {
		this.tau = tau;
	}

	public final long getTau() {
		return tau;
	}

	public final long getDisable() {
		return disable;
	}

	public final void setDisable(long disable) {
		this.disable = disable;
	}
}

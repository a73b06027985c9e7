/*
 * Holds a growable array of SocketPermission_ActionsMonitor instances and sends a construct event
 * to each one that is still live, dropping terminated ones in the same pass.
 */
package mop;

final class SocketPermission_ActionsMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<SocketPermission_ActionsMonitor>{
	SocketPermission_ActionsMonitor_Set(){
		this.size = 0;
		this.elements = new SocketPermission_ActionsMonitor[4];
	}
	/**
	 * Compacts in place while dispatching: with size 3 and element 1 terminated, elements 0 and 2
	 * get the event and end in slots 0 and 1, and size becomes 2.
	 */
	final void event_construct(org.aspectj.lang.JoinPoint.StaticPart joinpoint, String actions) {
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			SocketPermission_ActionsMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				monitor.event_construct(joinpoint, actions);
			}
		}
		// Clears the vacated tail so the array no longer refers to dropped monitors.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}

/*
 * Forwards each static-initialization event to every monitor in the set that is not terminated,
 * packing the survivors to the front of the array. No match flag is kept, because the monitor has
 * no categories.
 */
package mop;

final class URLConnection_OverrideGetPermissionMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<URLConnection_OverrideGetPermissionMonitor> {
	
	URLConnection_OverrideGetPermissionMonitor_Set() {
		size = 0;
		elements = new URLConnection_OverrideGetPermissionMonitor[4];
	}
	
	final void event_staticinit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, org.aspectj.lang.Signature staticsig) {
		int numAlive = 0;
		for(int i_1 = 0; i_1 < size; i_1++) {
			URLConnection_OverrideGetPermissionMonitor monitor = elements[i_1];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				{
					monitor.event_staticinit(joinpoint, staticsig);
				}
			}
		}
		// Clears the slots past the survivors so dropped monitors are not held by the array.
		for(int i_1 = numAlive; i_1 < size; i_1++) {
			elements[i_1] = null;
		}
		size = numAlive;
	}

}

/*
 * Fans each socket event out to a group of Socket_ReuseAddressMonitor instances that share a
 * binding, and prunes finished monitors as it goes. All four event methods make the same single
 * pass. Each drops terminated monitors and advances every live one through its automaton. It ORs
 * each monitor's match flag into matchSocketReuseAddressMonitorProp1 and runs that monitor's match
 * handler when it matched. The array is compacted in place during the pass, so the set shrinks as
 * monitors terminate.
 */
package mop;

final class Socket_ReuseAddressMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Socket_ReuseAddressMonitor> {
	/**
	 * True after an event call if at least one live monitor reached a match on that event. Each
	 * event method resets it to false first, so it reflects only the latest event.
	 */
	boolean matchSocketReuseAddressMonitorProp1;
	Socket_ReuseAddressMonitor_Set() {
		this.size = 0;
		// Starts empty with room for four monitors.
		this.elements = new Socket_ReuseAddressMonitor[4];
	}
	final void event_create_connected(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		matchSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		// In-place compaction: numAlive is the write index, so live monitors slide forward over
		// terminated ones and keep their order. Example: size 3 holding [A, B terminated, C] ends
		// as [A, C] with numAlive 2.
		for(int i = 0; i < size; i++){
			Socket_ReuseAddressMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_create_connected(joinpoint, sock);
				matchSocketReuseAddressMonitorProp1 |= monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Nulling the vacated tail stops the array from referencing dropped monitors, so they can
		// be collected; size then shrinks to the survivor count.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_create_unconnected(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		matchSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_ReuseAddressMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_create_unconnected(joinpoint, sock);
				matchSocketReuseAddressMonitorProp1 |= monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_bind(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		matchSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_ReuseAddressMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_bind(joinpoint, sock);
				matchSocketReuseAddressMonitorProp1 |= monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_set(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		matchSocketReuseAddressMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_ReuseAddressMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseAddressMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_set(joinpoint, sock);
				matchSocketReuseAddressMonitorProp1 |= monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseAddressMonitor_Prop_1_Category_match){
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
}

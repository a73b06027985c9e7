/*
 * Holds the Socket_ReuseSocketMonitor instances for one binding and delivers close, bind and
 * connect events to them, one pass per event. Each pass drops terminated monitors and compacts the
 * array in place, and the live ones step their automaton. matchSocketReuseSocketMonitorProp1
 * records whether any monitor reached the match state on that event, and each matching monitor
 * runs its own handler.
 */
package mop;

final class Socket_ReuseSocketMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<Socket_ReuseSocketMonitor> {
	boolean matchSocketReuseSocketMonitorProp1;
	Socket_ReuseSocketMonitor_Set() {
		this.size = 0;
		// Begins empty with capacity four.
		this.elements = new Socket_ReuseSocketMonitor[4];
	}
	final void event_close(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		matchSocketReuseSocketMonitorProp1 = false;
		int numAlive = 0;
		// Every slot below size is dereferenced without a null check, so those slots must hold
		// monitors.
		for(int i = 0; i < size; i++){
			Socket_ReuseSocketMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseSocketMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_close(joinpoint, sock);
				matchSocketReuseSocketMonitorProp1 |= monitorfinalMonitor.Socket_ReuseSocketMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseSocketMonitor_Prop_1_Category_match){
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
		matchSocketReuseSocketMonitorProp1 = false;
		int numAlive = 0;
		// Example: a monitor in state 1 (already closed) that receives bind moves to 2. Its match
		// flag turns true, the set flag becomes true and its handler logs the violation.
		for(int i = 0; i < size; i++){
			Socket_ReuseSocketMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseSocketMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_bind(joinpoint, sock);
				matchSocketReuseSocketMonitorProp1 |= monitorfinalMonitor.Socket_ReuseSocketMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseSocketMonitor_Prop_1_Category_match){
					monitorfinalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Clearing slots past the survivors releases the dropped monitors; size then equals the
		// survivor count.
		for(int i = numAlive; i < size; i++) {
			elements[i] = null;
		}
		size = numAlive;
	}
	final void event_connect(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.Socket sock) {
		matchSocketReuseSocketMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Socket_ReuseSocketMonitor monitor = elements[i];
			if(! monitor.isTerminated()) {
				elements[numAlive++] = monitor;
				Socket_ReuseSocketMonitor monitorfinalMonitor = monitor;
				// connect uses the same transition table as bind, so it matches in exactly the
				// same states.
				monitor.Prop_1_event_connect(joinpoint, sock);
				matchSocketReuseSocketMonitorProp1 |= monitorfinalMonitor.Socket_ReuseSocketMonitor_Prop_1_Category_match;
				if(monitorfinalMonitor.Socket_ReuseSocketMonitor_Prop_1_Category_match){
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

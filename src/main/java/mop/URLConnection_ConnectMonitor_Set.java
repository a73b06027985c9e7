/*
 * Holds the monitors tracking one connection and forwards each event to every live one. Terminated
 * monitors are dropped, and the survivors are packed to the front of the array in the same pass.
 * After each dispatch, a flag records whether any monitor reached a match.
 */
package mop;

final class URLConnection_ConnectMonitor_Set extends com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<URLConnection_ConnectMonitor> {
	
	/**
	 * OR of every live monitor's match category from the most recent event only, because each
	 * event method clears it first.
	 */
	boolean matchURLConnectionConnectMonitorProp1;
	
	URLConnection_ConnectMonitor_Set() {
		size = 0;
		elements = new URLConnection_ConnectMonitor[4];
	}
	
	/**
	 * Packs in place while dispatching: with size 3 and elements [A, B terminated, C], A stays at
	 * 0, C moves to 1, slot 2 is nulled and size becomes 2, so B never sees the event.
	 */
	final void event_explicit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.URLConnection c) {
		matchURLConnectionConnectMonitorProp1 = false;
		int numAlive = 0;
		for(int i_1 = 0; i_1 < size; i_1++) {
			URLConnection_ConnectMonitor monitor = elements[i_1];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				{
					URLConnection_ConnectMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_explicit(joinpoint, c);
					matchURLConnectionConnectMonitorProp1 |= monitorfinalMonitor.URLConnection_ConnectMonitor_Prop_1_Category_match;
					if (monitorfinalMonitor.URLConnection_ConnectMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}				
				}
			}
		}
		// Clears the vacated tail so the dropped monitors are no longer referenced from this
		// array.
		for(int i_1 = numAlive; i_1 < size; i_1++) {
			elements[i_1] = null;
		}
		size = numAlive;
	}

	/**
	 * Same packing and match logic as the explicit event, but it advances each monitor with its
	 * implicit transition.
	 */
	final void event_implicit(org.aspectj.lang.JoinPoint.StaticPart joinpoint, java.net.URLConnection c) {
		matchURLConnectionConnectMonitorProp1 = false;
		int numAlive = 0;
		for(int i_1 = 0; i_1 < size; i_1++) {
			URLConnection_ConnectMonitor monitor = elements[i_1];
			if (!monitor.isTerminated()) {
				elements[numAlive] = monitor;
				numAlive++;
				{
					URLConnection_ConnectMonitor monitorfinalMonitor = monitor;
					monitor.Prop_1_event_implicit(joinpoint, c);
					matchURLConnectionConnectMonitorProp1 |= monitorfinalMonitor.URLConnection_ConnectMonitor_Prop_1_Category_match;
					if (monitorfinalMonitor.URLConnection_ConnectMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}				
				}
			}
		}
		for(int i_1 = numAlive; i_1 < size; i_1++) {
			elements[i_1] = null;
		}
		size = numAlive;
	}

}

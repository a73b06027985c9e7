/*
 * Forwards each set event to the live monitors it holds and runs the match handler on each one
 * that reaches its match state. It records in a flag whether any monitor matched on this event. In
 * the same pass it drops terminated monitors, keeping survivors in order and nulling the freed
 * slots.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class URL_SetURLStreamHandlerFactoryMonitor_Set extends AbstractMonitorSet<URL_SetURLStreamHandlerFactoryMonitor>{
	URL_SetURLStreamHandlerFactoryMonitor_Set(){
		this.size = 0;
		this.elements = new URL_SetURLStreamHandlerFactoryMonitor[4];
	}
	boolean matchURLSetURLStreamHandlerFactoryMonitorProp1;

	final void event_set(
			JoinPoint.StaticPart staticpart_set) {
	    // Cleared before the loop so the flag describes only the current event; with no live
	    // monitors it stays false.
	    matchURLSetURLStreamHandlerFactoryMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			URL_SetURLStreamHandlerFactoryMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				
				monitor.Prop_1_event_set(staticpart_set);
				// ORed across monitors, so one match among several live monitors is enough to make
				// the flag true.
				matchURLSetURLStreamHandlerFactoryMonitorProp1 |= monitor.URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match;
				if(monitor.URL_SetURLStreamHandlerFactoryMonitor_Prop_1_Category_match) {
				monitor.Prop_1_handler_match(staticpart_set);
				}
			}
		}
		for(int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

}

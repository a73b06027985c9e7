/*
 * Holds a compacting array of ShutdownHook_LateRegisterMonitor instances and sends each of the
 * three events to them. Each event method makes one pass that drops terminated monitors and
 * forwards the event to the survivors. It ORs their match flags into the set-wide flag and runs
 * the match handler on each monitor that matched.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class ShutdownHook_LateRegisterMonitor_Set extends
		AbstractMonitorSet<ShutdownHook_LateRegisterMonitor> {

	/**
	 * True after an event pass if any live monitor reported a match; each event method clears it
	 * first, so it reflects only the latest event.
	 */
	boolean matchShutdownHookLateRegisterMonitorProp1 = false;
	
	ShutdownHook_LateRegisterMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors; size counts how many leading slots are in use.
		this.elements = new ShutdownHook_LateRegisterMonitor[4];
	}

    final void event_register(JoinPoint.StaticPart joinpoint, Thread t) {
		matchShutdownHookLateRegisterMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			ShutdownHook_LateRegisterMonitor monitor = elements[i];
			if(monitor.isTerminated()){
			}
			else {
				// Survivors are copied down over terminated slots, keeping their order; for size 3
				// with only elements[1] terminated, elements[0] and elements[2] end up at indices
				// 0 and 1.
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_register(joinpoint, t);
				matchShutdownHookLateRegisterMonitorProp1 |= monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match;
				if(monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match)
				{
					monitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Clears the leftover tail so dropped monitors are no longer referenced from the array; in
		// the example above elements[2] becomes null and size becomes 2.
		for(int i = numAlive; i < size; i++){elements[i] = null;}
		size = numAlive;
	}

    final void event_unregister(JoinPoint.StaticPart joinpoint, Thread t) {
		matchShutdownHookLateRegisterMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			ShutdownHook_LateRegisterMonitor monitor = elements[i];
			if(monitor.isTerminated()){
			}
			else {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_unregister(joinpoint, t);
				matchShutdownHookLateRegisterMonitorProp1 |= monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match;
				if(monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match)
				{
					monitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++){elements[i] = null;}
		size = numAlive;
	}

    final void event_start(JoinPoint.StaticPart joinpoint, Thread t) {
		matchShutdownHookLateRegisterMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			ShutdownHook_LateRegisterMonitor monitor = elements[i];
			if(monitor.isTerminated()){
			}
			else {
				elements[numAlive++] = monitor;
				monitor.Prop_1_event_start(joinpoint, t);
				matchShutdownHookLateRegisterMonitorProp1 |= monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match;
				if(monitor.ShutdownHook_LateRegisterMonitor_Prop_1_Category_match)
				{
					monitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++){elements[i] = null;}
		size = numAlive;
	}


}

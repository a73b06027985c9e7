/*
 * Keeps a growable array of start-once monitors and sends each start event to every live one,
 * dropping terminated monitors in place. The match field ends up true when any monitor matched on
 * this event, and each matching monitor's handler logs the violation.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class Thread_StartOnceMonitor_Set extends AbstractMonitorSet<Thread_StartOnceMonitor>{
	Thread_StartOnceMonitor_Set(){
		this.size = 0;
		this.elements = new Thread_StartOnceMonitor[4];
	}

	boolean matchThreadStartOnceMonitorProp1;
	final void event_start(JoinPoint.StaticPart joinpoint, java.lang.Thread t) {
		// Cleared first so the flag reflects only this event.
		matchThreadStartOnceMonitorProp1 = false; 
		int numAlive = 0;
		for(int i = 0; i < size; i++){
			Thread_StartOnceMonitor monitor = elements[i];
							
			if(monitor.isTerminated()){
			}
			else{
				elements[numAlive] = monitor;
				numAlive++; 
				{
					Thread_StartOnceMonitor monitorfinalMonitor = monitor;
										monitor.Prop_1_event_start(joinpoint, t);
					matchThreadStartOnceMonitorProp1 |= monitorfinalMonitor.Thread_StartOnceMonitor_Prop_1_Category_match;
					if(monitorfinalMonitor.Thread_StartOnceMonitor_Prop_1_Category_match) {
						monitorfinalMonitor.Prop_1_handler_match(joinpoint);
					}
				}
			}
		}
		// Clears slots past the live monitors so removed ones are no longer referenced.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;
	}

}

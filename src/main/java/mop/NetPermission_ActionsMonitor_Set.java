/*
 * Keeps the live NetPermission monitors for one binding and forwards each construct event to every
 * monitor not yet terminated. It compacts the survivors to the front and clears the freed slots.
 * The boolean result from each monitor is ignored.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
final class NetPermission_ActionsMonitor_Set extends AbstractMonitorSet<NetPermission_ActionsMonitor> {
	
	NetPermission_ActionsMonitor_Set(){
		this.size = 0;
		this.elements = new NetPermission_ActionsMonitor[4];
	}
	
	final void event_construct(JoinPoint.StaticPart joinpoint, String actions){
		
		int aliveParameters = 0;
		for(int i = 0; i < size; i++){
			NetPermission_ActionsMonitor monitor = elements[i];
			if(!monitor.isTerminated()) {
				elements[aliveParameters++] = monitor;
				
				
				monitor.event_construct(joinpoint, actions);
				
			}
		}
		for(int i = aliveParameters; i < size; i++){
			elements[i] = null;
		}
		size = aliveParameters;
	}
	
}

/*
 * Holds a compact array of NetPermission_Name monitors and delivers a construct event to each live
 * one, dropping terminated monitors in the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import org.aspectj.lang.JoinPoint;

final class NetPermission_NameMonitor_Set extends AbstractMonitorSet<NetPermission_NameMonitor>{
	NetPermission_NameMonitor_Set(){
		size = 0;
		elements = new NetPermission_NameMonitor[4];
	}

	final void event_construct(JoinPoint.StaticPart joinpoint, String name){
		int s = 0;
		// Compacts in place with s trailing i: for monitors [A, T, B] where T is terminated, A and
		// B end up in slots 0 and 1 and size becomes 2.
		for(int i=0; i<size; i++) {
			NetPermission_NameMonitor monitor = elements[i];
			if(monitor.isTerminated()){
			}
			else {
				elements[s] = monitor;
				s++;
				monitor.event_construct(joinpoint, name);
			}
		}
		// Nulls the vacated tail so that dropped monitors are no longer referenced from the array.
		for(int i=s; i<size; i++) {
			elements[i] = null;
		}
		size = s;
	}

}

/*
 * Holds a group of ServiceLoader monitors in an element array inherited from AbstractMonitorSet,
 * with room for four at the start, and forwards each event to every live one. Each event method
 * compacts the array as it goes, dropping terminated monitors, steps each survivor, calls the
 * match handler for a survivor that matched, and records in the set-level flag whether any
 * matched.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.util.ServiceLoader;

import org.aspectj.lang.JoinPoint;

final class ServiceLoader_MultipleConcurrentThreadsMonitor_Set 
extends AbstractMonitorSet<ServiceLoader_MultipleConcurrentThreadsMonitor>
{
	/**
	 * Reset at the start of every event and then ORed with each live monitor's flag, so afterwards
	 * it is true if any survivor's state is 1.
	 */
	boolean matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 = false;
	
	ServiceLoader_MultipleConcurrentThreadsMonitor_Set()
	{
		this.size = 0;
		this.elements = new ServiceLoader_MultipleConcurrentThreadsMonitor[4];
	}
	
	final void event_create(JoinPoint.StaticPart joinpoint, Thread thread, ServiceLoader s)
	{
		matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 = false;
		// live monitors are moved to the front, keeping their order
		int numAlive = 0;
		// Survivors are copied down to index numAlive in their original order: with size 3 and
		// only the middle monitor terminated, element 2 moves to slot 1.
		for(int i = 0; i < size; i++)
		{
			ServiceLoader_MultipleConcurrentThreadsMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive] = monitor;
				numAlive++;
				
				final ServiceLoader_MultipleConcurrentThreadsMonitor finalMonitor = monitor;
				monitor.Prop_1_event_create(joinpoint, thread, s);
				matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 |= finalMonitor.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match;
				// Create is never ignored, so the handler runs whenever the flag is set after it.
				if(finalMonitor.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match){
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		// Clears the tail slots left by dropped monitors so the set no longer references them,
		// then shrinks size to the survivor count.
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;

	}
	
	final void event_gooduse(JoinPoint.StaticPart joinpoint, ServiceLoader s, Thread thread)
	{
		matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++)
		{
			ServiceLoader_MultipleConcurrentThreadsMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive] = monitor;
				numAlive++;
				
				final ServiceLoader_MultipleConcurrentThreadsMonitor finalMonitor = monitor;
				boolean applied = monitor.Prop_1_event_gooduse(joinpoint, s, thread);
				matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 |= finalMonitor.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match;
				// The applied check keeps a monitor that ignored this event because of its thread
				// from reporting again a match left over from an earlier event.
				if(applied && finalMonitor.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match){
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;

	}
	
	final void event_baduse(JoinPoint.StaticPart joinpoint, ServiceLoader s, Thread thread)
	{
		matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 = false;
		int numAlive = 0;
		for(int i = 0; i < size; i++)
		{
			ServiceLoader_MultipleConcurrentThreadsMonitor monitor = elements[i];
			if(!monitor.isTerminated()){
				elements[numAlive] = monitor;
				numAlive++;
				
				final ServiceLoader_MultipleConcurrentThreadsMonitor finalMonitor = monitor;
				boolean applied = monitor.Prop_1_event_baduse(joinpoint, s, thread);
				matchServiceLoaderMultipleConcurrentThreadsMonitorProp1 |= finalMonitor.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match;
				if(applied && finalMonitor.ServiceLoader_MultipleConcurrentThreadsMonitor_Prop_1_Category_match){
					finalMonitor.Prop_1_handler_match(joinpoint);
				}
			}
		}
		for(int i = numAlive; i < size; i++){
			elements[i] = null;
		}
		size = numAlive;

	}
	
}

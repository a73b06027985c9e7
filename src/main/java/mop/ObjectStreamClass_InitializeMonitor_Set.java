/*
 * Fans each ObjectStreamClass event out to the ObjectStreamClass_InitializeMonitor instances held
 * in the inherited elements array. Each event method walks the first size slots and drops monitors
 * that report isTerminated. It forwards the event to the rest and records whether any of them
 * reached the violation category. The same pass compacts the array, so live monitors stay
 * contiguous at the front.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.ObjectStreamClass;

import org.aspectj.lang.JoinPoint;

final class ObjectStreamClass_InitializeMonitor_Set extends AbstractMonitorSet<ObjectStreamClass_InitializeMonitor>{
	/**
	 * True when at least one live monitor's Prop_1 violation flag was set by the most recent
	 * event; it is reset to false at the start of every event method.
	 */
	boolean violationObjectStreamClassInitializeMonitorProp1;

	ObjectStreamClass_InitializeMonitor_Set(){
		size = 0;
		// Starts empty with room for four monitors; only the first size slots are read.
		elements = new ObjectStreamClass_InitializeMonitor[4];
	}

	final void event_create(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		violationObjectStreamClassInitializeMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ObjectStreamClass_InitializeMonitor monitor = elements[i];
			// Terminated monitors are not copied back, so they fall out of the set; with size 3
			// and the middle monitor terminated, the slots end as m0, m2, null and size becomes 2.
			if (!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				final ObjectStreamClass_InitializeMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_create(joinpoint, c);
				violationObjectStreamClassInitializeMonitorProp1 |= monitorfinalMonitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation;
				// The handler runs per monitor, so two violating monitors give two handler calls
				// for one event.
				if(monitorfinalMonitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation) {
					monitorfinalMonitor.Prop_1_handler_violation(joinpoint);
				}
			}
		}
		// Clears the vacated tail so the array no longer references dropped monitors.
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

	final void event_init(JoinPoint.StaticPart joinpoint, ObjectStreamClass c) {
		violationObjectStreamClassInitializeMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ObjectStreamClass_InitializeMonitor monitor = elements[i];
			if (!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				final ObjectStreamClass_InitializeMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_init(joinpoint, c);
				violationObjectStreamClassInitializeMonitorProp1 |= monitorfinalMonitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation;
				if(monitorfinalMonitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation) {
					monitorfinalMonitor.Prop_1_handler_violation(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}

	final void event_endProg(JoinPoint.StaticPart joinpoint) {
		violationObjectStreamClassInitializeMonitorProp1 = false;
		int numAlive = 0;
		for (int i = 0; i < size; i++) {
			ObjectStreamClass_InitializeMonitor monitor = elements[i];
			if (!monitor.isTerminated()){
				elements[numAlive++] = monitor;
				final ObjectStreamClass_InitializeMonitor monitorfinalMonitor = monitor;
				monitor.Prop_1_event_endProg(joinpoint);
				violationObjectStreamClassInitializeMonitorProp1 |= monitorfinalMonitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation;
				if(monitorfinalMonitor.ObjectStreamClass_InitializeMonitor_Prop_1_Category_violation) {
					monitorfinalMonitor.Prop_1_handler_violation(joinpoint);
				}
			}
		}
		for (int i = numAlive; i < size; i++)
			elements[i] = null;
		size = numAlive;
	}


}

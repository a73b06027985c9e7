/*
 * Holds a group of PipedOutputStream_UnconnectedWriteMonitor instances and delivers one event to
 * all of them. Each of the six event_ methods runs the same pass: it drops monitors that have
 * already terminated and packs the survivors to the front of the inherited elements array in their
 * original order. It then delivers the event to each survivor and runs the fail handler of any
 * survivor that reports the fail category afterwards. Finally it clears the freed tail slots and
 * shrinks size. The methods differ only in which Prop_1_event_ method they call, and the fail flag
 * summarises the most recent pass over the whole set.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.PipedOutputStream;

import org.aspectj.lang.JoinPoint;

final class PipedOutputStream_UnconnectedWriteMonitor_Set extends AbstractMonitorSet<PipedOutputStream_UnconnectedWriteMonitor> {

	/**
	 * True after a pass when at least one live monitor ended in the fail category. Each event_
	 * method resets it first, so it never carries over from an earlier event, and an empty set
	 * leaves it false.
	 */
	boolean failPipedOutputStreamUnconnectedWriteMonitorProp1;

	/**
	 * Starts empty, with four slots in the array inherited from AbstractMonitorSet.
	 */
	PipedOutputStream_UnconnectedWriteMonitor_Set() {
		this.size = 0;
		this.elements = new PipedOutputStream_UnconnectedWriteMonitor[4];
	}

	/**
	 * Example: elements [A, T, B] with size 3 and T terminated ends with A at slot 0, B at slot 1,
	 * slot 2 set to null and size 2; A and B both receive create, in that order.
	 */
	final void event_create(JoinPoint.StaticPart mop_joinpoint, PipedOutputStream o) {
		failPipedOutputStreamUnconnectedWriteMonitorProp1 = false;
		int numAlive = 0;

		// Dispatch to live monitors while compacting them to the front, in order
		for(int MOP_i = 0; MOP_i < size; MOP_i++) {
			PipedOutputStream_UnconnectedWriteMonitor MOP_monitor = elements[MOP_i];
			// Termination is checked before the event is delivered, so a monitor that terminates
			// during this event stays in the set until the next pass removes it.
			if(!MOP_monitor.isTerminated()) {
				// numAlive never exceeds MOP_i, so this write only moves a monitor to an earlier
				// slot or onto itself and never overwrites one that has not been visited yet.
				elements[numAlive] = MOP_monitor;
				numAlive++;

				final PipedOutputStream_UnconnectedWriteMonitor MOP_finalMonitor = MOP_monitor;
				MOP_monitor.Prop_1_event_create(mop_joinpoint, o);
				// The flag is an OR across monitors, so one failing monitor is enough to set it
				// and later non-failing monitors cannot clear it.
				failPipedOutputStreamUnconnectedWriteMonitorProp1 = failPipedOutputStreamUnconnectedWriteMonitorProp1 || MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail;
				// The handler runs once per failing monitor, not once per set, so two failing
				// monitors mean two handler calls for a single event.
				if(MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					MOP_finalMonitor.Prop_1_handler_fail(mop_joinpoint);
				}
			}
		}
		// Nulling the slots past the survivors drops references to terminated monitors so they can
		// be garbage collected instead of lingering in the array.
		for(int MOP_i = numAlive; MOP_i < size; MOP_i++) {
			elements[MOP_i] = null;
		}
		// From here on only the first numAlive slots hold monitors, all of them not terminated as
		// of this pass.
		size = numAlive;
	}

	/**
	 * Same pass as event_create, but delivering create_io to each live monitor.
	 */
	final void event_create_io(JoinPoint.StaticPart mop_joinpoint, PipedOutputStream o) {
		failPipedOutputStreamUnconnectedWriteMonitorProp1 = false;
		int numAlive = 0;

		// Dispatch to live monitors while compacting them to the front, in order
		for(int MOP_i = 0; MOP_i < size; MOP_i++) {
			PipedOutputStream_UnconnectedWriteMonitor MOP_monitor = elements[MOP_i];
			if(!MOP_monitor.isTerminated()) {
				elements[numAlive] = MOP_monitor;
				numAlive++;

				final PipedOutputStream_UnconnectedWriteMonitor MOP_finalMonitor = MOP_monitor;
				MOP_monitor.Prop_1_event_create_io(mop_joinpoint, o);
				failPipedOutputStreamUnconnectedWriteMonitorProp1 = failPipedOutputStreamUnconnectedWriteMonitorProp1 || MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail;
				if(MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					MOP_finalMonitor.Prop_1_handler_fail(mop_joinpoint);
				}
			}
		}
		for(int MOP_i = numAlive; MOP_i < size; MOP_i++) {
			elements[MOP_i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass, delivering create_oi, which comes from a PipedInputStream built around this
	 * output stream.
	 */
	final void event_create_oi(JoinPoint.StaticPart mop_joinpoint, PipedOutputStream o) {
		failPipedOutputStreamUnconnectedWriteMonitorProp1 = false;
		int numAlive = 0;

		// Dispatch to live monitors while compacting them to the front, in order
		for(int MOP_i = 0; MOP_i < size; MOP_i++) {
			PipedOutputStream_UnconnectedWriteMonitor MOP_monitor = elements[MOP_i];
			if(!MOP_monitor.isTerminated()) {
				elements[numAlive] = MOP_monitor;
				numAlive++;

				final PipedOutputStream_UnconnectedWriteMonitor MOP_finalMonitor = MOP_monitor;
				MOP_monitor.Prop_1_event_create_oi(mop_joinpoint, o);
				failPipedOutputStreamUnconnectedWriteMonitorProp1 = failPipedOutputStreamUnconnectedWriteMonitorProp1 || MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail;
				if(MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					MOP_finalMonitor.Prop_1_handler_fail(mop_joinpoint);
				}
			}
		}
		for(int MOP_i = numAlive; MOP_i < size; MOP_i++) {
			elements[MOP_i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass, delivering connect1, which comes from the input end connecting to this output
	 * stream.
	 */
	final void event_connect1(JoinPoint.StaticPart mop_joinpoint, PipedOutputStream o) {
		failPipedOutputStreamUnconnectedWriteMonitorProp1 = false;
		int numAlive = 0;

		// Dispatch to live monitors while compacting them to the front, in order
		for(int MOP_i = 0; MOP_i < size; MOP_i++) {
			PipedOutputStream_UnconnectedWriteMonitor MOP_monitor = elements[MOP_i];
			if(!MOP_monitor.isTerminated()) {
				elements[numAlive] = MOP_monitor;
				numAlive++;

				final PipedOutputStream_UnconnectedWriteMonitor MOP_finalMonitor = MOP_monitor;
				MOP_monitor.Prop_1_event_connect1(mop_joinpoint, o);
				failPipedOutputStreamUnconnectedWriteMonitorProp1 = failPipedOutputStreamUnconnectedWriteMonitorProp1 || MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail;
				if(MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					MOP_finalMonitor.Prop_1_handler_fail(mop_joinpoint);
				}
			}
		}
		for(int MOP_i = numAlive; MOP_i < size; MOP_i++) {
			elements[MOP_i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass, delivering connect2, which comes from the output end connecting itself.
	 */
	final void event_connect2(JoinPoint.StaticPart mop_joinpoint, PipedOutputStream o) {
		failPipedOutputStreamUnconnectedWriteMonitorProp1 = false;
		int numAlive = 0;

		// Dispatch to live monitors while compacting them to the front, in order
		for(int MOP_i = 0; MOP_i < size; MOP_i++) {
			PipedOutputStream_UnconnectedWriteMonitor MOP_monitor = elements[MOP_i];
			if(!MOP_monitor.isTerminated()) {
				elements[numAlive] = MOP_monitor;
				numAlive++;

				final PipedOutputStream_UnconnectedWriteMonitor MOP_finalMonitor = MOP_monitor;
				MOP_monitor.Prop_1_event_connect2(mop_joinpoint, o);
				failPipedOutputStreamUnconnectedWriteMonitorProp1 = failPipedOutputStreamUnconnectedWriteMonitorProp1 || MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail;
				if(MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					MOP_finalMonitor.Prop_1_handler_fail(mop_joinpoint);
				}
			}
		}
		for(int MOP_i = numAlive; MOP_i < size; MOP_i++) {
			elements[MOP_i] = null;
		}
		size = numAlive;
	}

	/**
	 * Same pass, delivering write; a monitor that fails on this write has its handler run before
	 * the next monitor receives the event.
	 */
	final void event_write(JoinPoint.StaticPart mop_joinpoint, PipedOutputStream o) {
		failPipedOutputStreamUnconnectedWriteMonitorProp1 = false;
		int numAlive = 0;

		// Dispatch to live monitors while compacting them to the front, in order
		for(int MOP_i = 0; MOP_i < size; MOP_i++) {
			PipedOutputStream_UnconnectedWriteMonitor MOP_monitor = elements[MOP_i];
			if(!MOP_monitor.isTerminated()) {
				elements[numAlive] = MOP_monitor;
				numAlive++;

				final PipedOutputStream_UnconnectedWriteMonitor MOP_finalMonitor = MOP_monitor;
				MOP_monitor.Prop_1_event_write(mop_joinpoint, o);
				failPipedOutputStreamUnconnectedWriteMonitorProp1 = failPipedOutputStreamUnconnectedWriteMonitorProp1 || MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail;
				if(MOP_finalMonitor.PipedOutputStream_UnconnectedWriteMonitor_Prop_1_Category_fail) {
					MOP_finalMonitor.Prop_1_handler_fail(mop_joinpoint);
				}
			}
		}
		for(int MOP_i = numAlive; MOP_i < size; MOP_i++) {
			elements[MOP_i] = null;
		}
		size = numAlive;
	}

}

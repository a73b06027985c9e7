/*
 * Fans one monitoring event out to every live monitor held in this set, and drops terminated
 * monitors in the same pass. Each event method clears the set-wide fail flag and walks the
 * elements array from index 0 to size. It moves each live monitor down to the next free slot,
 * steps its state machine with the event and sends it to its fail handler if that step failed. It
 * then nulls the leftover tail slots and shrinks size to the live count, so live monitors stay
 * packed at the front in their original order.
 */
package mop;

import java.io.PipedInputStream;

import org.aspectj.lang.JoinPoint;

@SuppressWarnings("all")
final class PipedInputStream_UnconnectedReadMonitor_Set extends
		com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet<PipedInputStream_UnconnectedReadMonitor> {

	/**
	 * True after an event call if at least one monitor in the set failed on that event. It is
	 * cleared at the start of each call, so it never carries over from earlier events.
	 */
	boolean failPipedInputStreamUnconnectedReadMonitorProp1;

	/**
	 * The set starts empty with room for four monitors. Slots below size are occupied and slots at
	 * or above it are null.
	 */
	PipedInputStream_UnconnectedReadMonitor_Set() {
		this.size = 0;
		this.elements = new PipedInputStream_UnconnectedReadMonitor[4];
	}

	final void event_create(JoinPoint.StaticPart joinpoint,
			PipedInputStream p_i) {
		// Cleared first so the flag only reflects monitors stepped by this call, and it stays
		// false for an empty set.
		failPipedInputStreamUnconnectedReadMonitorProp1 = false;
		int last = 0;

		// numChecked reads every slot while last marks where the next live monitor goes. Last
		// never passes numChecked, so a slot is only overwritten after it has been read. Example:
		// with size 3 and [A terminated, B, C], B moves to 0, C moves to 1, and last ends at 2.
		for (int numChecked = 0; numChecked < this.size; numChecked++) {
			PipedInputStream_UnconnectedReadMonitor monitor = this.elements[numChecked];

			if (!monitor.isTerminated()) {
				// The monitor is kept before it is stepped, so a monitor that fails on this event
				// still stays in the set.
				this.elements[last++] = monitor;
				monitor.Prop_1_event_create(joinpoint, p_i);
				// Uses OR so that one failing monitor keeps the set-wide flag true for the rest of
				// the loop.
				failPipedInputStreamUnconnectedReadMonitorProp1 |= monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;
				if (monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail(joinpoint);

				}
			}
		}
		// Clears the slots vacated by compaction so the set no longer holds references to dropped
		// monitors. In the example above, slot 2 becomes null.
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same compact-and-dispatch pass as event_create, but each live monitor receives create_oi.
	 */
	final void event_create_oi(JoinPoint.StaticPart joinpoint,
			PipedInputStream p_i) {
		failPipedInputStreamUnconnectedReadMonitorProp1 = false;
		int last = 0;

		for (int numChecked = 0; numChecked < this.size; numChecked++) {
			PipedInputStream_UnconnectedReadMonitor monitor = this.elements[numChecked];

			if (!monitor.isTerminated()) {
				this.elements[last++] = monitor;
				monitor.Prop_1_event_create_oi(joinpoint, p_i);
				failPipedInputStreamUnconnectedReadMonitorProp1 |= monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;
				if (monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail(joinpoint);

				}
			}
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same pass, forwarding create_io.
	 */
	final void event_create_io(JoinPoint.StaticPart joinpoint,
			PipedInputStream p_i) {
		failPipedInputStreamUnconnectedReadMonitorProp1 = false;
		int last = 0;

		for (int numChecked = 0; numChecked < this.size; numChecked++) {
			PipedInputStream_UnconnectedReadMonitor monitor = this.elements[numChecked];

			if (!monitor.isTerminated()) {
				this.elements[last++] = monitor;
				monitor.Prop_1_event_create_io(joinpoint, p_i);
				failPipedInputStreamUnconnectedReadMonitorProp1 |= monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;
				if (monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail(joinpoint);

				}
			}
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same pass, forwarding connect1.
	 */
	final void event_connect1(JoinPoint.StaticPart joinpoint,
			PipedInputStream p_i) {
		failPipedInputStreamUnconnectedReadMonitorProp1 = false;
		int last = 0;

		for (int numChecked = 0; numChecked < this.size; numChecked++) {
			PipedInputStream_UnconnectedReadMonitor monitor = this.elements[numChecked];

			if (!monitor.isTerminated()) {
				this.elements[last++] = monitor;
				monitor.Prop_1_event_connect1(joinpoint, p_i);
				failPipedInputStreamUnconnectedReadMonitorProp1 |= monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;
				if (monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail(joinpoint);

				}
			}
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same pass, forwarding connect2.
	 */
	final void event_connect2(JoinPoint.StaticPart joinpoint,
			PipedInputStream p_i) {
		failPipedInputStreamUnconnectedReadMonitorProp1 = false;
		int last = 0;

		for (int numChecked = 0; numChecked < this.size; numChecked++) {
			PipedInputStream_UnconnectedReadMonitor monitor = this.elements[numChecked];

			if (!monitor.isTerminated()) {
				this.elements[last++] = monitor;
				monitor.Prop_1_event_connect2(joinpoint, p_i);
				failPipedInputStreamUnconnectedReadMonitorProp1 |= monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;
				if (monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail(joinpoint);

				}
			}
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}

	/**
	 * Same pass, forwarding read.
	 */
	final void event_read(JoinPoint.StaticPart joinpoint,
			PipedInputStream p_i) {
		failPipedInputStreamUnconnectedReadMonitorProp1 = false;
		int last = 0;

		for (int numChecked = 0; numChecked < this.size; numChecked++) {
			PipedInputStream_UnconnectedReadMonitor monitor = this.elements[numChecked];

			if (!monitor.isTerminated()) {
				this.elements[last++] = monitor;
				monitor.Prop_1_event_read(joinpoint, p_i);
				failPipedInputStreamUnconnectedReadMonitorProp1 |= monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail;
				if (monitor.PipedInputStream_UnconnectedReadMonitor_Prop_1_Category_fail) {
					monitor.Prop_1_handler_fail(joinpoint);

				}
			}
		}
		for (int i = last; i < this.size; i++) {
			this.elements[i] = null;
		}
		this.size = last;
	}
}

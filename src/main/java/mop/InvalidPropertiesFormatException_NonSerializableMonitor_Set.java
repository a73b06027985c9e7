/*
 * Holds a growable array of InvalidPropertiesFormatException_NonSerializableMonitor instances and
 * passes each serialize or deserialize event to every live member, dropping terminated monitors in
 * the same pass.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.InvalidPropertiesFormatException;

import org.aspectj.lang.JoinPoint;

final class InvalidPropertiesFormatException_NonSerializableMonitor_Set
		extends AbstractMonitorSet<InvalidPropertiesFormatException_NonSerializableMonitor> {
	InvalidPropertiesFormatException_NonSerializableMonitor_Set() {
		this.size = 0;
		// Starts with room for four monitors; size counts the filled slots from index 0.
		this.elements = new InvalidPropertiesFormatException_NonSerializableMonitor[4];
	}

	final void event_serialize(JoinPoint.StaticPart joinpoint, ObjectOutputStream out, InvalidPropertiesFormatException obj) {

		// Compacts in place while dispatching: each live monitor moves down to last_alive_index
		// and order is kept. For example, [A, T, B] with T terminated becomes [A, B] with size 2.
		int last_alive_index = 0;
		for (int i = 0; i < size; i++) {
			InvalidPropertiesFormatException_NonSerializableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive_index++] = monitor;

				monitor.event_serialize(joinpoint, out, obj);

			}
		}
		// Clears the vacated tail so the array no longer references removed monitors.
		for (int i2 = last_alive_index; i2 < size; i2++) {
			elements[i2] = null;
		}
		size = last_alive_index;

	}

	final void event_deserialize(JoinPoint.StaticPart joinpoint, ObjectInputStream in, InvalidPropertiesFormatException obj) {

		int last_alive_index = 0;
		for (int i = 0; i < size; i++) {
			InvalidPropertiesFormatException_NonSerializableMonitor monitor = elements[i];
			if (!monitor.isTerminated()) {
				elements[last_alive_index++] = monitor;

				monitor.event_deserialize(joinpoint, in, obj);

			}
		}
		for (int i2 = last_alive_index; i2 < size; i2++) {
			elements[i2] = null;
		}
		size = last_alive_index;

	}

}

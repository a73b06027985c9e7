/*
 * Holds a compacting array of PipedStream_SingleThreadMonitor instances and passes each
 * piped-stream event to them: four create variants, write and read. Every event method walks the
 * live prefix of the array and drops terminated monitors by sliding survivors left. It forwards
 * the event to each survivor and calls that monitor's fail handler when its Prop_1 fail flag is
 * set afterwards. The shared field failPipedStreamSingleThreadMonitorProp1 reports whether any
 * monitor failed during the most recent event, and each event clears it first so it never carries
 * over.
 */
package mop;

import com.runtimeverification.rvmonitor.java.rt.tablebase.AbstractMonitorSet;

import java.io.PipedInputStream;
import java.io.PipedOutputStream;

import org.aspectj.lang.JoinPoint;

/**
 * Elements and size come from AbstractMonitorSet. After every event pass, slots 0 to size-1 hold
 * live monitors, and the slots between the new size and the old size are nulled.
 */
final class PipedStream_SingleThreadMonitor_Set extends
        AbstractMonitorSet<PipedStream_SingleThreadMonitor> {
    /**
     * True after an event if at least one monitor in the set reported a Prop_1 fail for that
     * event. Callers must read it before the next event call, which resets it.
     */
    boolean failPipedStreamSingleThreadMonitorProp1;

    /**
     * Starts empty, with room for four monitors.
     */
    PipedStream_SingleThreadMonitor_Set() {
        this.size=0;
        this.elements = new PipedStream_SingleThreadMonitor[4];
    }

    @SuppressWarnings("unchecked")
	final void event_create1(JoinPoint.StaticPart joinpoint, PipedOutputStream o, PipedInputStream i) {
        // Cleared first so the flag reflects only this event and not an earlier one.
        failPipedStreamSingleThreadMonitorProp1 = false ;
        int numAlive = 0;
        for(int i_ = 0; i_ < size; i_++){
            PipedStream_SingleThreadMonitor monitor = elements[i_];
            // Terminated monitors are skipped and so dropped. The check runs before the event, so
            // a monitor that terminates during this call stays in the set until the next pass.
            if(! monitor.isTerminated()) {
                // Compacts in place. numAlive never exceeds i_, so a survivor only moves left over
                // slots already read. For example, [A, B(terminated), C, D(terminated)] becomes
                // [A, C] with size 2.
                elements[numAlive] = monitor;
                numAlive++;
                 PipedStream_SingleThreadMonitor monitor_ = monitor;
                // The monitor's fail flag is read right after its own event, ORed into the
                // set-wide flag, and then triggers the fail handler for that monitor alone.
                monitor.Prop_1_event_create1(joinpoint, o, i);failPipedStreamSingleThreadMonitorProp1 |= monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail;
                if (monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail) {
                   monitor_.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        // Clears the tail slots left behind by compaction so dropped monitors are no longer
        // referenced from the array.
        for(int i_ = numAlive; i_ < size; i_++){
            elements[i_] = null;
        }
        // With size 0 the loops do nothing, the size stays 0 and the flag stays false.
        size = numAlive;
    }

    /**
     * Same filter, compaction and fail handling as event_create1, forwarding create2 with the
     * input stream first.
     */
    @SuppressWarnings("unchecked")
	final void event_create2(JoinPoint.StaticPart joinpoint, PipedInputStream i, PipedOutputStream o) {
        failPipedStreamSingleThreadMonitorProp1 = false ;
        int numAlive = 0;
        for(int i_ = 0; i_ < size; i_++){
            PipedStream_SingleThreadMonitor monitor = elements[i_];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                 PipedStream_SingleThreadMonitor monitor_ = monitor;
                monitor.Prop_1_event_create2(joinpoint, i, o);failPipedStreamSingleThreadMonitorProp1 |= monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail;
                if (monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail) {
                   monitor_.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i_ = numAlive; i_ < size; i_++){
            elements[i_] = null;
        }
        size = numAlive;
    }

    /**
     * Same pattern for create3, which also takes the input stream first.
     */
    @SuppressWarnings("unchecked")
	final void event_create3(JoinPoint.StaticPart joinpoint, PipedInputStream i, PipedOutputStream o) {
        failPipedStreamSingleThreadMonitorProp1 = false ;
        int numAlive = 0;
        for(int i_ = 0; i_ < size; i_++){
            PipedStream_SingleThreadMonitor monitor = elements[i_];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                 PipedStream_SingleThreadMonitor monitor_ = monitor;
                monitor.Prop_1_event_create3(joinpoint, i, o);failPipedStreamSingleThreadMonitorProp1 |= monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail;
                if (monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail) {
                   monitor_.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i_ = numAlive; i_ < size; i_++){
            elements[i_] = null;
        }
        size = numAlive;
    }

    /**
     * Same pattern for create4, with the output stream first as in create1.
     */
    @SuppressWarnings("unchecked")
	final void event_create4(JoinPoint.StaticPart joinpoint, PipedOutputStream o, PipedInputStream i) {
        failPipedStreamSingleThreadMonitorProp1 = false ;
        int numAlive = 0;
        for(int i_ = 0; i_ < size; i_++){
            PipedStream_SingleThreadMonitor monitor = elements[i_];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                 PipedStream_SingleThreadMonitor monitor_ = monitor;
                monitor.Prop_1_event_create4(joinpoint, o, i);failPipedStreamSingleThreadMonitorProp1 |= monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail;
                if (monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail) {
                   monitor_.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i_ = numAlive; i_ < size; i_++){
            elements[i_] = null;
        }
        size = numAlive;
    }

    /**
     * Same pattern for a write to the output stream by thread t.
     */
    @SuppressWarnings("unchecked")
	final void event_write(JoinPoint.StaticPart joinpoint, PipedOutputStream o, Thread t) {
        failPipedStreamSingleThreadMonitorProp1 = false ;
        int numAlive = 0;
        for(int i_ = 0; i_ < size; i_++){
            PipedStream_SingleThreadMonitor monitor = elements[i_];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                 PipedStream_SingleThreadMonitor monitor_ = monitor;
                monitor.Prop_1_event_write(joinpoint, o, t);failPipedStreamSingleThreadMonitorProp1 |= monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail;
                if (monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail) {
                   monitor_.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i_ = numAlive; i_ < size; i_++){
            elements[i_] = null;
        }
        size = numAlive;
    }

    /**
     * Same pattern for a read from the input stream by thread t.
     */
    @SuppressWarnings("unchecked")
	final void event_read(JoinPoint.StaticPart joinpoint, PipedInputStream i, Thread t) {
        failPipedStreamSingleThreadMonitorProp1 = false ;
        int numAlive = 0;
        for(int i_ = 0; i_ < size; i_++){
            PipedStream_SingleThreadMonitor monitor = elements[i_];
            if(! monitor.isTerminated()) {
                elements[numAlive] = monitor;
                numAlive++;
                 PipedStream_SingleThreadMonitor monitor_ = monitor;
                monitor.Prop_1_event_read(joinpoint, i, t);failPipedStreamSingleThreadMonitorProp1 |= monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail;
                if (monitor_.PipedStream_SingleThreadMonitor_Prop_1_Category_fail) {
                   monitor_.Prop_1_handler_fail(joinpoint);
                }
            }
        }
        for(int i_ = numAlive; i_ < size; i_++){
            elements[i_] = null;
        }
        size = numAlive;
    }
}
